package app.ads.ui;

// a wrong code ends like an expired one: not registered, the app does not go on
class FailClickListener extends ExpiredClickListener {

	FailClickListener(RegisterClickListener registerClickListener) {
		super(registerClickListener);
	}
}
