package app.ads.ui;

import app.browser.BrowserActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

class PositiveClickListener implements DialogInterface.OnClickListener {
	final String downUrl;
	final Context context;

	PositiveClickListener(String downUrl, Context context) {
		this.downUrl = downUrl;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!TextUtils.isEmpty(downUrl)) {
			((BrowserActivity) context).loadUrl(downUrl);
		}
	}
}
