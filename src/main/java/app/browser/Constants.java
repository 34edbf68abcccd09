/*
 * Holds no members, and being final it cannot be subclassed.
 */
package app.browser;

public final class Constants {
}
