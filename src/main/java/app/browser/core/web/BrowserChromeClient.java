/*
 * Bridges page events from the web view to the hosting activity. It shows dialogs for script
 * alerts, confirms and location prompts, hands permission and file-chooser requests to the
 * activity, and moves video into and out of full screen. It shares state with WebViewHelper: it
 * reads that helper's context, web view and progress bar, and writes its custom-view fields,
 * current title and video loading view. Full screen starts in onShowCustomView, which stores the
 * custom view and its callback, and ends in onHideCustomView, which needs those stored fields to
 * remove the view. The context is cast to Activity throughout, so it must be one.
 */
package app.browser.core.web;

import app.browser.R;
import app.browser.util.DisplayUtils;
import app.browser.BrowserApp;
import app.ads.ui.PermissionHelper;
import app.ads.ui.EventBus;
import app.ads.ui.BusEvent;
import app.browser.BrowserActivity;
import app.browser.ClickableDialog;
import app.browser.AppConfig;
import app.browser.StringDecoder;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class BrowserChromeClient extends WebChromeClient {
    /**
     * Helper that owns the web view, progress bar and custom-view fields this client reads and
     * writes.
     */
    final WebViewHelper webContent;

    /**
     * Set only while full-screen video is showing with orientation switching enabled;
     * onHideCustomView removes it from the decor view and clears it.
     */
    Button orientationButton;
    List<Pair<Integer, Integer>> pairList = new ArrayList<>();


    BrowserChromeClient(WebViewHelper webContent) {
        super();
        this.webContent = webContent;
    }

    /**
     * The handling is posted to the UI thread through PermissionRunnable, which receives this
     * client and the request.
     */
    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        ((Activity) this.webContent.context).runOnUiThread(new PermissionRunnable(this, permissionRequest));
    }

    // Maps the requested resources to a single runtime permission and asks for it
    final void requestPermissions(String[] resources) {
        // Each match overwrites this value, so when several resources match, the later one in the
        // array decides which permission is asked for.
        String permission = "";
        for (String resource : resources) {
            if (resource.contains(StringDecoder.decode("")) || resource.contains(StringDecoder.decode(""))) {
                permission = StringDecoder.decode("");
            }

            if (resource.contains(StringDecoder.decode("")) || resource.contains(StringDecoder.decode(""))) {
                permission = StringDecoder.decode("");
            }
        }
        // If no resource matched, permission keeps its starting value and no request is made;
        // otherwise the outcome goes to a ToastResultCallback.
        if (!"".equals(permission)) {

            PermissionHelper.requestPermissions(this.webContent.context, new ToastResultCallback(this), permission);
        }
    }


    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        try {
            // Both buttons get the JsResult, so either one can complete the page's alert. An
            // exception while building or showing the dialog is swallowed, and returning true
            // still tells the web view that this client handles the alert.
            new ClickableDialog(this.webContent.context).setTitleEx(this.webContent.context.getString(R.string.egacddgcees)).setMessageEx(message).setPositiveButton(this.webContent.context.getString(R.string.caefhefbefg), new JsConfirmDialogListener(this, jsResult)).setNegativeButton(this.webContent.context.getString(R.string.bbdcgciiebe), new CancelJsResultListener(this, jsResult)).show();
        } catch (Exception exc) {
        }
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocationPermissionsCallback) {
        try {
            // Only the host part of the origin goes into the message, so a malformed origin makes
            // new URL throw and no dialog appears. The positive listener gets the callback and the
            // origin to answer the prompt; the negative one only dismisses.
            new ClickableDialog(this.webContent.context).setTitleEx(this.webContent.context.getString(R.string.egacddgcees)).setMessageEx(new StringBuilder(StringDecoder.decode("")).append(new URL(origin).getHost()).append(StringDecoder.decode("")).toString()).setPositiveButton(StringDecoder.decode(""), new GeoPermissionClickListener(this, geolocationPermissionsCallback, origin)).setNegativeButton(StringDecoder.decode(""), new DismissClickListener(this)).show();
        } catch (Exception exc) {
        }
        // The superclass handler runs after the dialog is shown, and also when building the dialog
        // failed.
        super.onGeolocationPermissionsShowPrompt(origin, geolocationPermissionsCallback);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        // Unlike onJsAlert, this call is not wrapped in try, so exceptions reach the caller.
        // Returning true leaves jsResult to be answered by JsConfirmListener or JsCancelListener.
        new ClickableDialog(this.webContent.context).setTitleEx(this.webContent.context.getString(R.string.bbcfaabjebt)).setMessageEx(message).setTitleIcon(R.drawable.fgibfdjcecoicon_question).setPositiveButton(this.webContent.context.getString(R.string.caefhefbefg), new JsConfirmListener(this, jsResult)).setNegativeButton(this.webContent.context.getString(R.string.bbdcgciiebe), new JsCancelListener(this, jsResult)).show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        EventBus.sendEvent(new BusEvent<>(BrowserApp.requestCodeStorage));
        showVideoFullScreen(view, customViewCallback);
        super.onShowCustomView(view, customViewCallback);
    }

    private void showVideoFullScreen(View xCustomView, IX5WebChromeClient.CustomViewCallback xCustomViewCallback) {
        // This flag is set to true on every full-screen entry and is not reset in this class.
        BrowserApp.isInitialized = true;
        ((Activity) this.webContent.context).setRequestedOrientation(BrowserApp.showAds ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (this.webContent.context instanceof BrowserActivity) {
            ((BrowserActivity) this.webContent.context).showFullScreen(true);
        }

        // In in-browser mode the custom view is refused at once and nothing is attached, but the
        // orientation and full-screen changes above still apply.
        if (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
            xCustomViewCallback.onCustomViewHidden();
        } else {
            // The web view is hidden before the duplicate check, so a second request while a
            // custom view is showing leaves the web view hidden and ends only the new request.
            this.webContent.mWebView.setVisibility(View.GONE);
            if (this.webContent.xCustomView != null) {
                xCustomViewCallback.onCustomViewHidden();
                return;
            }
            // A view can have only one parent, and addView would throw IllegalStateException if it
            // still had one.
            if (xCustomView.getParent() != null) {
                ((ViewGroup) xCustomView.getParent()).removeView(xCustomView);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.webContent.xCustomView = xCustomView;
            ((ViewGroup) ((Activity) this.webContent.context).getWindow().getDecorView()).addView(this.webContent.xCustomView, layoutParams);
            // onHideCustomView later calls this stored callback to tell the page that the view is
            // gone.
            this.webContent.xCustomViewCallback = xCustomViewCallback;
        }
        if (AppConfig.replaceflag_IS_SHOW_DIRECTION) {
            // Button in the top right corner for switching the screen orientation
            this.orientationButton = new Button(this.webContent.context);
            // The button is 105 by 35 dp and sits 35 dp below the top edge; dp2px converts these
            // sizes for the current screen density.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(DisplayUtils.dp2px(webContent.context, 105), DisplayUtils.dp2px(webContent.context, 35));
            marginLayoutParams.setMargins(0, DisplayUtils.dp2px(webContent.context, 35), 0, 0);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(marginLayoutParams);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.orientationButton.setText(StringDecoder.decode(""));
            this.orientationButton.setLayoutParams(layoutParams2);

            ((ViewGroup) ((Activity) this.webContent.context).getWindow().getDecorView()).addView(this.orientationButton);
            this.orientationButton.setOnClickListener(new OrientationButtonListener(this));
            // This label, chosen from the current orientation, replaces the text set above.
            this.orientationButton.setText(((Activity) this.webContent.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? StringDecoder.decode("") : StringDecoder.decode(""));
            this.orientationButton.setVisibility(View.VISIBLE);
            this.orientationButton.bringToFront();
            // Counts down 60 seconds, ticking once per second.
            new HintCountDownTimer(this, 60000L, 1000L).start();
        }
    }

    @Override
    public void onHideCustomView() {
        // In-browser mode never attaches a custom view, so only the orientation button needs
        // removing.
        if (!AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {

            // Null means no full-screen view is active. Returning here also skips removing the
            // orientation button below.
            if (this.webContent.xCustomView == null) {
                return;
            }

            ((Activity) this.webContent.context).setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            this.webContent.xCustomView.setVisibility(View.GONE);

            ((ViewGroup) ((Activity) this.webContent.context).getWindow().getDecorView()).removeView(this.webContent.xCustomView);
            // Clearing the field lets a later onShowCustomView attach a new view instead of
            // refusing it as a duplicate.
            this.webContent.xCustomView = null;
            this.webContent.xCustomViewCallback.onCustomViewHidden();
            this.webContent.mWebView.setVisibility(View.VISIBLE);
            if (this.webContent.context instanceof BrowserActivity) {
                ((BrowserActivity) this.webContent.context).showFullScreen(false);
            }
        }

        if (this.orientationButton != null) {
            ((ViewGroup) ((Activity) this.webContent.context).getWindow().getDecorView()).removeView(this.orientationButton);
            this.orientationButton = null;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // Once mCurProgress has reached 95, any update at 40 or more starts the animation. For
        // example, mCurProgress 96 and newProgress 80 call anim(96, 100, 100).
        if (this.webContent.mCurProgress >= 95 && newProgress >= 40) {
            this.webContent.anim(this.webContent.mCurProgress, 100, 100);
        }
        // The progress bar hides at 40 and the web view appears at 60. A value of 50 therefore
        // hides the bar but leaves the web view's visibility unchanged.
        if (newProgress >= 40 && this.webContent.progressBar.getVisibility() == View.VISIBLE) {
            this.webContent.progressBar.setVisibility(View.GONE);
        }
        if (newProgress >= 60 && this.webContent.mWebView.getVisibility() != View.VISIBLE) {
            this.webContent.mWebView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, newProgress);
    }

    /**
     * All three openFileChooser overloads and onShowFileChooser open the same image chooser. The
     * overloads store a single-Uri callback in uploadCallback and ignore acceptType and capture.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        ((BrowserActivity) this.webContent.context).uploadCallback = valueCallback;
        ((BrowserActivity) this.webContent.context).openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        ((BrowserActivity) this.webContent.context).uploadCallback = valueCallback;
        ((BrowserActivity) this.webContent.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        ((BrowserActivity) this.webContent.context).uploadCallback = valueCallback;
        ((BrowserActivity) this.webContent.context).openImageChooserActivity();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        ((BrowserActivity) this.webContent.context).filePathCallbackAboveL = valueCallback;
        ((BrowserActivity) this.webContent.context).openImageChooserActivity();
        // onShowFileChooser stores an array callback in filePathCallbackAboveL instead. Returning
        // true means the activity must call that callback later.
        return true;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The view is inflated once and cached on the helper, so later calls return the same view.
        if (this.webContent.xprogressvideo == null) {
            this.webContent.xprogressvideo = LayoutInflater.from(this.webContent.context).inflate(R.layout.cabaejaceci, null);
        }
        return this.webContent.xprogressvideo;
    }


    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // Each received title adds a history entry before currTitle is updated. The page listener
        // is optional and is notified only when set.
        webContent.addHistory(webView, title);
        webContent.currTitle = title;


        if (webContent.webViewPage != null) {
            webContent.webViewPage.onReceivedTitle(webContent.currTitle);
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        return super.onCreateWindow(webView, isDialog, isUserGesture, message);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(webView, url, precomposed);
    }


}
