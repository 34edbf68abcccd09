/*
 * Base class for the app's services: it records a per-class tag when constructed and the
 * application context in onCreate. Every Logger call is sent on to DebugLog under that tag.
 */
package app.browser.core.base;

import app.ads.ui.DebugLog;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseService extends Service implements Logger {

    protected Context mContext;

    private String tag;

    public BaseService() {
        // getClass() returns the concrete subclass, so each service logs under its own full class
        // name.
        tag = this.getClass().getName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // mContext stays null until onCreate runs, so subclasses must not read it from their
        // constructors.
        mContext = this.getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service can only be used through start
        // requests.
        return null;
    }

    @Override
    public void log(String msg) {
        DebugLog.log(tag, msg);
    }

    @Override
    public void logError(String msg) {
        DebugLog.errorLog(tag, msg);
    }

    @Override
    public void log(String msg, Throwable tr) {
        DebugLog.log(tag, msg, tr);
    }

    @Override
    public void logError(String msg, Throwable tr) {
        DebugLog.errorLog(tag, msg, tr);
    }

    @Override
    public void logError(Throwable tr) {
        DebugLog.errorLog(tag, tr);
    }


}
