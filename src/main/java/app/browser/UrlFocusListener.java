/*
 * Switches the address bar between editing and display. Gaining focus clears the box, while losing
 * focus shows a shortened page title and hides the keyboard.
 */
package app.browser;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UrlFocusListener implements View.OnFocusChangeListener {
	final BrowserActivity browserActivity;

	UrlFocusListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (browserActivity.mainWebView == null) {
			return;
		}
		// Focus changes are ignored while no web view exists, and the box is not cleared on focus
		// when no page URL is loaded.
		if (hasFocus) {
			if (browserActivity.mainWebView.getUrl() == null) {
				return;
			}
			browserActivity.searchEdit.setText("");
		}
		else {
			String title = browserActivity.mainWebView.getTitle();
			// Titles longer than 14 characters are cut to their first 14 plus "...", so a
			// 20-character title displays as 17 characters.
			if (title != null && title.length() > 14) {
				browserActivity.searchEdit.setText(title.subSequence(0, 14) + "...");
			}
			else {
				browserActivity.searchEdit.setText(title);
			}
			InputMethodManager inputManager = browserActivity.getSystemService(InputMethodManager.class);
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
}
