/*
 * Consumes the search key while the dialog is shown; every other key passes on to normal handling.
 */
package app.ads.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyBlocker implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
