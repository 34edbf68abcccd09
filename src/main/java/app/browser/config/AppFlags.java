/*
 * A constant debug switch, set to false.
 */
package app.browser.config;

public class AppFlags {
    public static final boolean DEBUG = false;
}
