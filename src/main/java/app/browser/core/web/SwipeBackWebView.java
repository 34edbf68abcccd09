/*
 * WebView subclass that decides touch interception by where a gesture began and animates a header
 * layout in or out. dispatchTouchEvent records the down point and, on moves, lets parents
 * intercept only gestures that started in the left fifth of the screen. anim drives
 * SwipeAnimatorListener to hide or show the header given to setTwoHead, and canScrollHorizontally
 * works out the scroll edges from the scroll metrics.
 */
package app.browser.core.web;

import app.browser.BrowserActivity;
import app.ads.ui.CommonUtils;
import app.ads.ui.ConfigurableWebView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class SwipeBackWebView extends ConfigurableWebView {
    private float downX;
    private float downY;
    public BrowserActivity webViewPage;
    /**
     * Stays -1 until setParent assigns an index.
     */
    public int parentIndex = -1;
    RelativeLayout layout;
    View headView;
    /**
     * Pixels the header and WebView travel during anim, read by SwipeAnimatorListener.
     */
    int slideDistance = 50;
    /**
     * The header's target state, so anim ignores repeated calls for the state it already has.
     */
    private boolean visible = true;
    private ValueAnimator animator;
    protected int contentHeight;
    private OnTouchListener touchListener;

    public SwipeBackWebView(Context context) {
        super(context);
    }

    public SwipeBackWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeBackWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not passed on, because the two-argument super constructor is used.
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Parent interception is blocked by default; the move branch below may allow it again.
        requestDisallowInterceptTouchEvent(true);
        if (touchListener != null) {
            // The external listener sees every event first but cannot consume it, because its
            // return value is ignored.
            touchListener.onTouch(this, ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // downX is the raw x from ACTION_DOWN. On a 1080 px wide screen, gestures that
                // start left of x=216 may be taken over by a parent.
                if (downX < (CommonUtils.screenWidth * 1.0f / 5.0f)) {
                    requestDisallowInterceptTouchEvent(false);
                } else {
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downX = ev.getRawX();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTwoHead(RelativeLayout layout, View headView) {
        this.layout = layout;
        this.headView = headView;
        // Posted to the layout's queue, so it runs on a later main-thread pass instead of during
        // this call.
        layout.post(new LayoutSizeUpdater(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * anim(true) brings the header back with the fraction going from 1 to 0, and anim(false) hides
     * it going from 0 to 1. setTwoHead must be called first, because layout is dereferenced.
     */
    public void anim(boolean animshow) {
        if (visible == animshow) return;
        // A running animation is cancelled, so two animators never write the same translations at
        // once.
        if (animator != null && animator.isRunning()) animator.cancel();
        visible = animshow;
        float start = 0f;
        float end = 1f;
        if (animshow) {
            start = 1f;
            end = 0f;
        }
        animator = ValueAnimator.ofFloat(start, end);
        layout.requestLayout();
        animator.addUpdateListener(new SwipeAnimatorListener(this));
        animator.setDuration(120);
        animator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        final int offset = computeHorizontalScrollOffset();
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        // With no overflow content, neither direction can scroll.
        if (range == 0) return false;
        // A negative direction asks about scrolling left, which is allowed while the offset is
        // above 0.
        if (direction < 0) {
            return offset > 0;
        } else {
            // With range 500, offset 499 already counts as the right edge, since the check is
            // offset < 499.
            return offset < range - 1;
        }
    }

    public void setWebViewPage(BrowserActivity webViewPage) {
        this.webViewPage = webViewPage;
    }

    public void setParent(int index) {
        this.parentIndex = index;
    }

    public void setOnTouchListenerWebview(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
