/*
 * Base class for the app's dialogs: both constructors pass the context to the platform Dialog and
 * then store it along with a per-class tag. Every Logger method has an empty body, so log calls
 * made from a subclass do nothing.
 */
package app.browser.core.base;

import android.app.Dialog;
import android.content.Context;

public abstract class BaseDialog extends Dialog implements Logger {

    protected Context mContext;

    protected String tag;

    public BaseDialog(Context context) {
        super(context);
        init(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        // getClass() returns the concrete subclass, so the tag is that subclass's full name, not
        // BaseDialog.
        tag = this.getClass().getName();
        mContext = context;

    }

    // Dialogs do not log anything.
    @Override
    public void log(String msg) {
    }


    @Override
    public void logError(String msg) {
    }

    @Override
    public void log(String msg, Throwable tr) {
    }

    @Override
    public void logError(String msg, Throwable tr) {
    }

    @Override
    public void logError(Throwable tr) {
    }

}
