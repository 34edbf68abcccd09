package app.browser;

/**
 * The app's hidden strings: their text is not part of this source, so each one is returned as it is given.
 */
public final class StringDecoder {

	public static String decode(String text) {
		return text;
	}
}
