/*
 * Five logging calls, plain or error, with or without a Throwable.
 */
package app.browser.core.base;

public interface Logger {

	void log(String msg);

	void logError(String msg);

	void log(String msg, Throwable tr);

	void logError(String msg, Throwable tr);

	void logError(Throwable tr);
}
