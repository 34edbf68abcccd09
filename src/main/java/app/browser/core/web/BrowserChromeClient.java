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
    final WebViewHelper browserView;

    Button orientationButton;
    List<Pair<Integer, Integer>> pairList = new ArrayList<>();


    BrowserChromeClient(WebViewHelper browserView) {
        super();
        this.browserView = browserView;
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        ((Activity) this.browserView.context).runOnUiThread(new PermissionRunnable(this, permissionRequest));
    }

    // Maps the requested resources to a single runtime permission and asks for it
    final void requestPermissions(String[] resources) {
        String permission = "";
        for (String resource : resources) {
            if (resource.contains(StringDecoder.decode("")) || resource.contains(StringDecoder.decode(""))) {
                permission = StringDecoder.decode("");
            }

            if (resource.contains(StringDecoder.decode("")) || resource.contains(StringDecoder.decode(""))) {
                permission = StringDecoder.decode("");
            }
        }
        if (!"".equals(permission)) {

            PermissionHelper.requestPermissions(this.browserView.context, new ToastResultCallback(this), permission);
        }
    }


    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        try {
            new ClickableDialog(this.browserView.context).setTitleEx(this.browserView.context.getString(R.string.egacddgcees)).setMessageEx(message).setPositiveButton(this.browserView.context.getString(R.string.caefhefbefg), new JsConfirmDialogListener(this, jsResult)).setNegativeButton(this.browserView.context.getString(R.string.bbdcgciiebe), new CancelJsResultListener(this, jsResult)).show();
        } catch (Exception exc) {
        }
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocationPermissionsCallback) {
        try {
            new ClickableDialog(this.browserView.context).setTitleEx(this.browserView.context.getString(R.string.egacddgcees)).setMessageEx(new StringBuilder(StringDecoder.decode("")).append(new URL(origin).getHost()).append(StringDecoder.decode("")).toString()).setPositiveButton(StringDecoder.decode(""), new GeoPermissionClickListener(this, geolocationPermissionsCallback, origin)).setNegativeButton(StringDecoder.decode(""), new DismissClickListener(this)).show();
        } catch (Exception exc) {
        }
        super.onGeolocationPermissionsShowPrompt(origin, geolocationPermissionsCallback);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        new ClickableDialog(this.browserView.context).setTitleEx(this.browserView.context.getString(R.string.bbcfaabjebt)).setMessageEx(message).setTitleIcon(R.drawable.fgibfdjcecoicon_question).setPositiveButton(this.browserView.context.getString(R.string.caefhefbefg), new JsConfirmListener(this, jsResult)).setNegativeButton(this.browserView.context.getString(R.string.bbdcgciiebe), new JsCancelListener(this, jsResult)).show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        EventBus.sendEvent(new BusEvent<>(BrowserApp.requestCodeStorage));
        showVideoFullScreen(view, customViewCallback);
        super.onShowCustomView(view, customViewCallback);
    }

    private void showVideoFullScreen(View xCustomView, IX5WebChromeClient.CustomViewCallback xCustomViewCallback) {
        BrowserApp.isInitialized = true;
        ((Activity) this.browserView.context).setRequestedOrientation(BrowserApp.showAds ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (this.browserView.context instanceof BrowserActivity) {
            ((BrowserActivity) this.browserView.context).showFullScreen(true);
        }

        if (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
            xCustomViewCallback.onCustomViewHidden();
        } else {
            this.browserView.mWebView.setVisibility(View.GONE);
            if (this.browserView.xCustomView != null) {
                xCustomViewCallback.onCustomViewHidden();
                return;
            }
            if (xCustomView.getParent() != null) {
                ((ViewGroup) xCustomView.getParent()).removeView(xCustomView);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.browserView.xCustomView = xCustomView;
            ((ViewGroup) ((Activity) this.browserView.context).getWindow().getDecorView()).addView(this.browserView.xCustomView, layoutParams);
            this.browserView.xCustomViewCallback = xCustomViewCallback;
        }
        if (AppConfig.replaceflag_IS_SHOW_DIRECTION) {
            // Button in the top right corner for switching the screen orientation
            this.orientationButton = new Button(this.browserView.context);
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(DisplayUtils.dp2px(browserView.context, 105), DisplayUtils.dp2px(browserView.context, 35));
            marginLayoutParams.setMargins(0, DisplayUtils.dp2px(browserView.context, 35), 0, 0);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(marginLayoutParams);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.orientationButton.setText(StringDecoder.decode(""));
            this.orientationButton.setLayoutParams(layoutParams2);

            ((ViewGroup) ((Activity) this.browserView.context).getWindow().getDecorView()).addView(this.orientationButton);
            this.orientationButton.setOnClickListener(new OrientationButtonListener(this));
            this.orientationButton.setText(((Activity) this.browserView.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? StringDecoder.decode("") : StringDecoder.decode(""));
            this.orientationButton.setVisibility(View.VISIBLE);
            this.orientationButton.bringToFront();
            new HintCountDownTimer(this, 60000L, 1000L).start();
        }
    }

    @Override
    public void onHideCustomView() {
        if (!AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {

            if (this.browserView.xCustomView == null) {
                return;
            }

            ((Activity) this.browserView.context).setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            this.browserView.xCustomView.setVisibility(View.GONE);

            ((ViewGroup) ((Activity) this.browserView.context).getWindow().getDecorView()).removeView(this.browserView.xCustomView);
            this.browserView.xCustomView = null;
            this.browserView.xCustomViewCallback.onCustomViewHidden();
            this.browserView.mWebView.setVisibility(View.VISIBLE);
            if (this.browserView.context instanceof BrowserActivity) {
                ((BrowserActivity) this.browserView.context).showFullScreen(false);
            }
        }

        if (this.orientationButton != null) {
            ((ViewGroup) ((Activity) this.browserView.context).getWindow().getDecorView()).removeView(this.orientationButton);
            this.orientationButton = null;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (this.browserView.mCurProgress >= 95 && newProgress >= 40) {
            this.browserView.anim(this.browserView.mCurProgress, 100, 100);
        }
        if (newProgress >= 40 && this.browserView.progressBar.getVisibility() == View.VISIBLE) {
            this.browserView.progressBar.setVisibility(View.GONE);
        }
        if (newProgress >= 60 && this.browserView.mWebView.getVisibility() != View.VISIBLE) {
            this.browserView.mWebView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, newProgress);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        ((BrowserActivity) this.browserView.context).uploadCallback = valueCallback;
        ((BrowserActivity) this.browserView.context).openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        ((BrowserActivity) this.browserView.context).uploadCallback = valueCallback;
        ((BrowserActivity) this.browserView.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        ((BrowserActivity) this.browserView.context).uploadCallback = valueCallback;
        ((BrowserActivity) this.browserView.context).openImageChooserActivity();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        ((BrowserActivity) this.browserView.context).filePathCallbackAboveL = valueCallback;
        ((BrowserActivity) this.browserView.context).openImageChooserActivity();
        return true;
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (this.browserView.xprogressvideo == null) {
            this.browserView.xprogressvideo = LayoutInflater.from(this.browserView.context).inflate(R.layout.cabaejaceci, null);
        }
        return this.browserView.xprogressvideo;
    }


    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        browserView.addHistory(webView, title);
        browserView.currTitle = title;


        if (browserView.webViewPage != null) {
            browserView.webViewPage.onReceivedTitle(browserView.currTitle);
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
