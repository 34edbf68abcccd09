/*
 * Per-frame update: as the fraction rises from 0 to 1, the header layout moves up by slideDistance
 * and fades out while the WebView rises from slideDistance to 0.
 */
package app.browser.core.web;

import android.animation.ValueAnimator;

class SwipeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeBackWebView swipeBackWebView;

    SwipeAnimatorListener(SwipeBackWebView swipeBackWebView) {
        this.swipeBackWebView = swipeBackWebView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float currentPlayValue = (float) animation.getAnimatedValue();
        // At fraction 0.5 with slideDistance 50, the header sits at -25 px with alpha 0.5 and the
        // WebView at 25 px.
        swipeBackWebView.layout.setTranslationY(-swipeBackWebView.slideDistance * currentPlayValue);
        swipeBackWebView.layout.setAlpha(1 - currentPlayValue);
        swipeBackWebView.setTranslationY(swipeBackWebView.slideDistance * (1 - currentPlayValue));
    }
}
