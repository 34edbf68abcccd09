/*
 * Routes every web-page file chooser request into the activity's shared chooser flow. The older
 * single-Uri overloads store their callback in uploadCallback. onShowFileChooser stores its
 * Uri-array callback in filePathCallbackAboveL instead. Both paths then call
 * openFileChooseProcess.
 */
package app.browser;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class FileChooserClient extends WebChromeClient {
	final BrowserActivity host;

	FileChooserClient(BrowserActivity host) {
		this.host = host;
	}

	public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
		host.uploadCallback = valueCallback;
		host.openFileChooseProcess();
	}

	public void openFileChooser(ValueCallback<Uri> valueCallback) {
		host.uploadCallback = valueCallback;
		host.openFileChooseProcess();
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		host.uploadCallback = uploadMsg;
		host.openFileChooseProcess();
	}

	@Override
	public boolean onShowFileChooser(WebView webView,
	                                 ValueCallback<Uri[]> filePathCallback,
	                                 WebChromeClient.FileChooserParams fileChooserParams) {
		host.filePathCallbackAboveL = filePathCallback;
		host.openFileChooseProcess();
		// Returning true tells the web view the chooser is being handled, so it expects the stored
		// callback to be answered.
		return true;
	}
}
