/*
 * Wraps the X5 WebView so that one call to setSetting applies the app's browsing setup:
 * JavaScript, DOM and database storage, a cache mode chosen from current connectivity, an optional
 * custom user agent, and fullscreen options passed through the X5 extension. The attribute-set
 * constructor also attaches WebViewTouchListener to the inner view, but the plain constructor does
 * not. Neither constructor calls setSetting, so callers must invoke it after construction.
 */
package app.ads.ui;

import app.browser.AppConfig;
import app.browser.StringDecoder;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class ConfigurableWebView extends WebView {

	public ConfigurableWebView(Context context, AttributeSet attr) {
		super(context, attr);
		// getView gives the inner view that actually receives touches; making it clickable lets
		// the touch listener get the full event stream.
		View view = getView();
		view.setClickable(true);
		view.setOnTouchListener(new WebViewTouchListener(this));
	}

	public ConfigurableWebView(Context context) {
		super(context);
	}

	public void setSetting() {
		WebSettings settings = this.getSettings();

		// 支持js
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);

		// 文本的缩放
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 页面大小的缩放
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);

		// 设置是否缩小到全屏状态
		settings.setUseWideViewPort(true);

		// 设置支持多窗口
		settings.setSupportMultipleWindows(false);
		settings.setLoadWithOverviewMode(true);

		// An empty AppConfig value leaves the engine's default user agent in place.
		if (!"".equals(AppConfig.replaceflag_UserAgent)) {
			settings.setUserAgentString(AppConfig.replaceflag_UserAgent);
		}

		// 设置缓存模式
		if (NetworkUtils.isNetworkConnected(this.getContext())) {
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);

		// 视频播放相关参数
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		settings.setAppCacheEnabled(true);
		// Long.MAX_VALUE sets no practical limit on app-cache size.
		settings.setAppCacheMaxSize(Long.MAX_VALUE);
		settings.setAppCachePath(this.getContext().getApplicationContext().getDir(StringDecoder.decode(""),
				Context.MODE_MULTI_PROCESS)
				.getPath()); // 设置缓存路径
		settings.setDatabasePath(this
				.getContext()
				.getDir(StringDecoder.decode(""), Context.MODE_MULTI_PROCESS)
				.getPath());

		// allow passive mixed content (images, media) as browsers do
		settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		settings.setLoadsImagesAutomatically(true);

		// Raises rendering priority; the scroll-bar change below applies only when an X5 extension
		// is available.
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		// 全屏播放参数
		enableX5FullscreenFunc();
		// 禁用滚动条渐显渐隐
		IX5WebViewExtension ix5 = this.getX5WebViewExtension();
		if (ix5 != null) {
			ix5.setScrollBarFadingEnabled(false);
		}
	}

	private void enableX5FullscreenFunc() {

		// Does nothing when the extension is null. Otherwise two boolean flags and one int are
		// sent as a Bundle to invokeMiscMethod.
		if (this.getX5WebViewExtension() != null) {
			Bundle data = new Bundle();

			data.putBoolean(StringDecoder.decode(""), true);
			data.putBoolean(StringDecoder.decode(""), false);
			data.putInt(StringDecoder.decode(""), 1);
			this.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decode(""), data);

		}
	}

}
