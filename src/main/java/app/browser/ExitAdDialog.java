/*
 * An exit dialog that can carry an express ad: setAd takes the ad's view, detaches it from any
 * parent it still has, adds it to the dialog's ad frame and makes that frame visible.
 */
package app.browser;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class ExitAdDialog extends ClickableDialog {
	final BrowserActivity browserActivity;

	ExitAdDialog(BrowserActivity browserActivity) {
		super(browserActivity);
		this.browserActivity = browserActivity;
	}

	void setAd(TTNativeExpressAd ad) {
		View adView = ad.getExpressAdView();
		// the same cached ad may still sit in an earlier exit dialog
		if (adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		// Without a view of this id in the dialog's content, adFrame is null and addView throws a
		// NullPointerException; a view that still had a parent would make addView throw
		// IllegalStateException.
		ViewGroup adFrame = (ViewGroup) findViewById(R.id.dialog_ad_frame);
		adFrame.addView(adView);
		adFrame.setVisibility(View.VISIBLE);
	}
}
