/*
 * Dialog confirm handler that opens its URL in the browser, which must be a BrowserActivity; a
 * null or empty URL does nothing.
 */
package app.ads.ui;

import app.browser.BrowserActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

class PositiveClickListener implements DialogInterface.OnClickListener {
	final String url;
	final Context context;

	PositiveClickListener(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!TextUtils.isEmpty(url)) {
			((BrowserActivity) context).loadUrl(url);
		}
	}
}
