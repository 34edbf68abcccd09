/*
 * Single-method hook for handing an arbitrary result object back to a caller.
 */
package app.ads.ui;

public interface Callback
{
    void CallBack(Object obj);
}
