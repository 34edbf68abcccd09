/*
 * Text watcher on the search box whose only work is in afterTextChanged, where it reads the
 * current text after each edit.
 */
package app.browser;

import android.text.Editable;
import android.text.TextWatcher;

class UrlTextWatcher implements TextWatcher {
	final BrowserActivity browserActivity;

	UrlTextWatcher(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable etd) {
		// Reads from searchEdit rather than the etd argument, and a null editable leaves content
		// null so the check below is skipped.
		String content = browserActivity.searchEdit.getText() != null ? browserActivity.searchEdit.getText().toString() : null;
		if (content != null) {
			browserActivity.searchEdit.getText().toString().equalsIgnoreCase("");
		}
	}
}
