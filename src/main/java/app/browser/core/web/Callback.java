/*
 * Single-method callback that receives one result of any type.
 */
package app.browser.core.web;

public interface Callback {
    void call(Object t);
}
