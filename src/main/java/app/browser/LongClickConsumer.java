/*
 * Consumes every long click by returning true, so the view's default long-press handling never
 * runs.
 */
package app.browser;

import android.view.View;

class LongClickConsumer implements View.OnLongClickListener {
	final BrowserActivity browserActivity;

	LongClickConsumer(BrowserActivity browserActivity) {
		this.browserActivity = browserActivity;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
