/*
 * Loads whatever is typed in the search box as soon as Enter goes down.
 */
package app.browser;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
	final BrowserActivity browserActivity;

	EnterKeyListener(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Checking for ACTION_DOWN keeps one press from loading twice, because Enter also sends an
		// ACTION_UP.
		if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			String url = browserActivity.searchEdit.getText().toString();
			browserActivity.loadUrl(url);
		}
		// Returning false lets the edit text handle the key normally as well.
		return false;
	}
}
