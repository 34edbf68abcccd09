package app.browser;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class FileChooserClient extends WebChromeClient {
	final WebPageHost host;

	FileChooserClient(WebPageHost host) {
		this.host = host;
	}

	public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
		host.uploadMessage = host.uploadMessage;
		host.openFileChooseProcess();
	}

	public void openFileChooser(ValueCallback<Uri> valueCallback) {
		host.uploadMessage = host.uploadMessage;
		host.openFileChooseProcess();
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		host.uploadMessage = host.uploadMessage;
		host.openFileChooseProcess();
	}

	@Override
	public boolean onShowFileChooser(WebView webView,
	                                 ValueCallback<Uri[]> filePathCallback,
	                                 WebChromeClient.FileChooserParams fileChooserParams) {
		host.filePathCallback = filePathCallback;
		host.openFileChooseProcess();
		return true;
	}
}
