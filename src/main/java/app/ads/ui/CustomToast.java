/*
 * Toast subclass whose view is a plain TextView, plus static showToast overloads taking string or
 * resource-id messages that pass only the context and message to ToastUtils.showLongToast.
 */
package app.ads.ui;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast {
    private static CustomToast toastInstance;
    private static CustomToast backupToastInstance;

    TextView textView;
    /**
     * The TextView is built and installed as the toast's view here, so setText below has a target
     * for the instance's whole life.
     */
    public CustomToast(Context context) {
        super(context);
        textView = new TextView(context);
        setView(textView);
    }

    public static void showToast(Context context, String message, int duration) {
        ToastUtils.showLongToast(context, message);
    }

    public static void showToast(Context context, String message, int duration,boolean newInstance) {
        ToastUtils.showLongToast(context, message);
    }

    public static void showToast(Context context, int message, int duration) {
        ToastUtils.showLongToast(context, message);
    }
    public static void showToast(Context context, int message, int duration,boolean newInstance) {
        ToastUtils.showLongToast(context, message);
    }

    @Override
    public void setText(CharSequence s) {
        textView.setText(s);
    }
}
