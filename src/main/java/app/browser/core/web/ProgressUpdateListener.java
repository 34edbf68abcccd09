/*
 * Animator update hook that copies each animated integer into the helper's progress bar and
 * mirrors it in mCurProgress.
 */
package app.browser.core.web;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WebViewHelper webContent;

    ProgressUpdateListener(WebViewHelper webContent) {
        this.webContent = webContent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an integer animator such as ValueAnimator.ofInt; a float animator would
        // throw here.
        int currentValue = (Integer) animation.getAnimatedValue();
        this.webContent.progressBar.setProgress(currentValue);
        this.webContent.mCurProgress = currentValue;
    }
}
