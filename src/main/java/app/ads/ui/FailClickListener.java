package app.ads.ui;

import android.content.DialogInterface;

class FailClickListener implements DialogInterface.OnClickListener {
	final RegisterClickListener registerClickListener;

	FailClickListener(RegisterClickListener registerClickListener) {
		this.registerClickListener = registerClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// not registered: the app does not go on
		registerClickListener.context.finish();
	}
}
