package app.ads.ui;

import android.os.Message;

/**
 * Receives every message that TimeoutHandler gets, on the main thread.
 */
interface AdLifecycle {
    void handleMsg(Message msg);
}
