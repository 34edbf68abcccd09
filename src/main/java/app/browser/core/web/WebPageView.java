/*
 * Builds one browser page: it inflates the page layout, creates a SwipeBackWebView beneath the
 * layout's other children, and sets its top margin by full-screen mode. The search area and reload
 * icon get listeners that hold this instance, and getView tags the root layout with it so holders
 * can get back to it. onTouch lets a view be dragged by moving its FrameLayout margins.
 */
package app.browser.core.web;

import app.browser.R;
import app.browser.BrowserActivity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class WebPageView extends Activity implements View.OnTouchListener {
    public FrameLayout rootLayout;
    public Activity activity;
    public String url;
    public BrowserActivity webViewPage;
    SwipeBackWebView webView;
    private ImageView micIcon;
    private ProgressBar progressBar;
    private View searchBgView;
    private RelativeLayout webViewRoot;


    /**
     * The context must be an Activity, or the cast throws. webViewPage stays null for any other
     * Activity, which makes setFullScreenWebViewLayoutParam a no-op.
     */
    public WebPageView(Context activity) {
        this.activity = (Activity) activity;
        if (activity instanceof BrowserActivity) {
            this.webViewPage = (BrowserActivity) activity;
        }
        initView();
    }

    public View getView() {
        //把当前实例存入根布局的tag
        rootLayout.setTag(this);
        return rootLayout;
    }

    public View initView() {
        // 找view
        rootLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.web_page_view, null);
        micIcon = (ImageView) rootLayout.findViewById(R.id.mike_icon);
        searchBgView = rootLayout.findViewById(R.id.rl_searchbg);
        progressBar = (ProgressBar) rootLayout.findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);

        webViewRoot = (RelativeLayout) rootLayout.findViewById(R.id.rl_webview_root);

        //设置webview容器
        webView = new SwipeBackWebView(activity);
        RelativeLayout.LayoutParams webLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webLP);
        // Index 0 places the web view first among webViewRoot's children, so the others draw on
        // top of it.
        webViewRoot.addView(webView, 0);
        // Must come after the line above, since it replaces the full-size layout params just set.
        setFullScreenWebViewLayoutParam();

        //设置搜索框和刷新按钮点击监听
        searchBgView.setOnClickListener(new SearchClickListener(this));
        micIcon.setOnClickListener(new ReloadClickListener(this));

        activity.registerForContextMenu(webViewRoot);
        return rootLayout;
    }


    final void showSearch(String url) {

    }


    /**
     * Outside full-screen mode the web view's top margin equals top_bar_height, leaving room for
     * the top bar; in full-screen mode the margin is 0.
     */
    public void setFullScreenWebViewLayoutParam() {
        int statusBarHeight = activity.getResources().getDimensionPixelSize(R.dimen.top_bar_height);
        if (webViewPage == null) {
            return;
        }
        if (webViewPage.isFullScreenMode()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = 0;
            webView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = statusBarHeight;
            webView.setLayoutParams(params);
        }
    }

    /**
     * Drag state kept between onTouch calls: the raw touch position at ACTION_DOWN and the
     * finger's offset from the view's margins.
     */
    private int downRawX;
    private int downOffsetX;
    private int downOffsetY;
    private int downRawY;
    boolean isMoved;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int curRawX = (int) event.getRawX();
        int curRawY = (int) event.getRawY();
        FrameLayout.LayoutParams lp;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                // ACTION_MOVE subtracts this offset again, so the view keeps its position under
                // the finger. A down at raw x 300 with leftMargin 100 gives offset 200, and a move
                // to x 350 sets leftMargin to 150.
                downOffsetX = curRawX - lp.leftMargin;
                downOffsetY = curRawY - lp.topMargin;
                downRawX = curRawX;
                downRawY = curRawY;
                isMoved = false;
                break;
            // ACTION_UP falls through to the next break, so nothing changes and isMoved keeps its
            // value from the gesture.
            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE: {
                lp = (FrameLayout.LayoutParams) v.getLayoutParams();

                int newLeft = curRawX - downOffsetX;
                int newTop = curRawY - downOffsetY;

                lp.leftMargin = newLeft;
                lp.topMargin = newTop;
                int offX = 250;
                int offY = 250;
                lp.rightMargin = -offX;
                lp.bottomMargin = -offY;
                v.setLayoutParams(lp);
                // A move counts as a drag only once the finger is more than 10 px from the down
                // point on either axis. From then on, returning true consumes the events.
                if (Math.abs(curRawX - downRawX) > 10 || Math.abs(curRawY - downRawY) > 10) {
                    isMoved = true;
                }
                rootLayout.invalidate();
            }
            break;
        }
        return isMoved;
    }

    public SwipeBackWebView getWebView() {
        return webView;
    }


}
