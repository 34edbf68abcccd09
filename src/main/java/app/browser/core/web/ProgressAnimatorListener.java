/*
 * Hides WebViewHelper's progress bar when a progress animation ends, but only if the helper's
 * mCurProgress is 100 at that moment.
 */
package app.browser.core.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ProgressAnimatorListener extends AnimatorListenerAdapter {
    final WebViewHelper webContent;

    ProgressAnimatorListener(WebViewHelper webContent) {
        this.webContent = webContent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The check runs at the end of the animation, so if a newer load is below 100 by then, the
        // bar stays shown.
        if (webContent.mCurProgress == 100) {
            webContent.progressBar.setVisibility(View.GONE);
        }
    }
}
