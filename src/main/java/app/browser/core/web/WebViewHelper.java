/*
 * Configures a SwipeBackWebView for browsing and drives its progress bar. The constructor's init
 * applies web settings (JS bridge, image blocking, stored text zoom), styles the progress bar and
 * attaches the page and chrome clients built in the field initializers. refreshProgress and anim
 * move the bar with one ValueAnimator that is replaced on each call, and loadUrl records each
 * requested URL. The static helpers save base64 data through Base64SaveTask on the UI thread and
 * build random file names.
 */
package app.browser.core.web;

import app.browser.R;
import app.browser.AppConfig;
import app.ads.ui.ConfigurableWebView;
import app.ads.ui.NetworkUtils;
import app.ads.ui.SpHelper;
import app.ads.ui.UiUtils;
import app.browser.BrowserActivity;
import com.browser.app.model.ForbidRule;
import app.browser.StringDecoder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WebViewHelper {
    public int mCurProgress = 0;
    Context context;
    public BrowserActivity webViewPage;
    public SwipeBackWebView mWebView;
    ProgressBar progressBar;
    Callback callback;
    String currTitle;
    View myNormalView;
    View xCustomView;
    View xprogressvideo;
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    ValueAnimator backTopAni;
    private int top_search_height;
    private com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile;
    private WebSettings settings;
    private ValueCallback<Uri[]> mFilePathCallback;

    private ArrayList<String> loadHistoryUrls = new ArrayList<String>();
    private List<String> mForbitList;
    private List<ForbidRule> mForbitRules;

    private boolean isNohistory = false;

    /**
     * Field initializers run before the constructor body, so both clients exist, already holding
     * this helper, before init attaches them to the web view.
     */
    public WebViewClient mWebViewClient = new PageWebViewClient(this);
    public WebChromeClient mWebChromeClient = new BrowserChromeClient(this);

    /**
     * init uses the web view, the progress bar and the context, so all three must be non-null.
     */
    public WebViewHelper(BrowserActivity webViewPage, SwipeBackWebView mWebView, ProgressBar progressBar, Context context) {
        this.webViewPage = webViewPage;
        this.mWebView = mWebView;
        this.progressBar = progressBar;
        this.context = context;

        init();
    }


    /*
     * 将图片的base64字符串解密成图片数据并保存到本地
     */
    public static void base64ToFile(Context context, final String imgBase64, final String fileName) {
        ((BrowserActivity) context).runOnUiThread(new Base64SaveTask(context, fileName, imgBase64));
    }

    /**
     * Picks length characters from stuff with rand.nextInt(36), so stuff needs at least 36
     * characters, and puts a second decoded string in front of them. Length 4 yields that prefix
     * followed by four random characters.
     */
    static String getRandomString(int length) {
        Random rand = new Random();
        StringBuilder sb = new StringBuilder(length);
        String stuff = StringDecoder.decode("");
        for (int i = 0; i < length; i++) {
            int randIndex = rand.nextInt(36);
            sb.append(stuff.charAt(randIndex));
        }
        StringBuilder result = new StringBuilder(StringDecoder.decode(""));
        result.append(sb.toString());
        return result.toString();
    }

    /**
     * Works only after initWebSettings has assigned settings; before that, settings is null.
     */
    public void setTextSize(int size) {
        settings.setTextZoom(size);
    }

    /**
     * initWebSettings must come first because loadImage and setTextSize both use the settings
     * field it assigns.
     */
    private void init() {
        initWebSettings(mWebView);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(0x56, 0x92, 0xa5));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);

        top_search_height = context.getResources().getDimensionPixelSize(R.dimen.top_search_height);
    }

    private void initWebSettings(ConfigurableWebView webView) {
        settings = webView.getSettings();

        webView.addJavascriptInterface(new JsBridge(this), StringDecoder.decode(""));

        loadImage();

        UiUtils.TEXTSIZE = SpHelper.getInt(UiUtils.getContext(),
                AppConfig.KEY_TEXT_SIZE, UiUtils.TEXTSIZE);
        // Stored sizes below 50 are replaced: a stored 30 becomes UiUtils.NORMAL, which is also
        // written back so the next start reads the corrected value.
        if (UiUtils.TEXTSIZE < 50) {
            UiUtils.TEXTSIZE = UiUtils.NORMAL;
            SpHelper.putInt(UiUtils.getContext(), AppConfig.KEY_TEXT_SIZE, UiUtils.TEXTSIZE);
        }
        // 设置文字缩放
        setTextSize(UiUtils.TEXTSIZE);
        webView.setSetting();
    }

    /**
     * 读取无痕浏览设置
     */
    public void initNopicture() {
        // Reads the KEY_NO_HISTORY preference into isNohistory, false when it is absent.
        isNohistory = SpHelper.getBoolean(UiUtils.getContext(), AppConfig.KEY_NO_HISTORY, false);
    }


    /**
     * 根据设置决定是否加载网络图片
     */
    private void loadImage() {
        // 0 加载图片 1 仅在wifi环境下加载图片 其他 不加载图片
        if (AppConfig.imageLoadMode == 0) {
            settings.setBlockNetworkImage(false);
        } else if (AppConfig.imageLoadMode == 1) {
            // The Wi-Fi flag is read only when init calls this, so a later network change does not
            // alter image blocking.
            if (NetworkUtils.isWifiAvailable) {
                settings.setBlockNetworkImage(false);
            } else {
                settings.setBlockNetworkImage(true);
            }
        } else {
            settings.setBlockNetworkImage(true);
        }
    }

    public void setForbitList(List<String> forbit) {
        mForbitList = forbit;
    }

    public void setForbitRules(List<ForbidRule> forbit) {
        mForbitRules = forbit;
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }

    /**
     * Resets the bar to 0 and animates it toward 95 over 400 ms.
     */
    public void refreshProgress() {
        mCurProgress = 0;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        anim(0, 95, 400);
    }

    final void anim(int from, int to, int duration) {
        // Only one animator runs at a time. A running one loses its update listeners before
        // cancel, so it stops feeding values to the bar, while its ProgressAnimatorListener still
        // gets the cancel and end callbacks.
        if (backTopAni != null && backTopAni.isRunning()) {
            backTopAni.removeAllUpdateListeners();
            backTopAni.cancel();
        }
        backTopAni = ValueAnimator.ofInt(from, to);
        backTopAni.addUpdateListener(new ProgressUpdateListener(this));
        backTopAni.addListener(new ProgressAnimatorListener(this));
        backTopAni.setDuration(duration);
        backTopAni.setInterpolator(new DecelerateInterpolator());
        backTopAni.start();
    }

    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
            // The URL is appended on every call, duplicates included, but only when mWebView is
            // non-null.
            loadHistoryUrls.add(url);
        }
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            // Resumes JavaScript timers as well as the page; onPause here pauses only the page.
            mWebView.resumeTimers();
        }
    }

    public com.tencent.smtt.sdk.ValueCallback<Uri> getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }

    final void addHistory(WebView view, String url) {
    }

}
