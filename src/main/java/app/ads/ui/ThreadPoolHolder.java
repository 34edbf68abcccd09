/*
 * Lazily creates one shared SerialExecutor(5, 10, 3L) under a lock, so concurrent first callers
 * all get the same instance.
 */
package app.ads.ui;

public class ThreadPoolHolder {

    private static SerialExecutor threadProxyPool;
    private static Object object = new Object();

    public static SerialExecutor getThreadProxyPool() {
        synchronized (object) {
            if (threadProxyPool == null) {
                threadProxyPool = new SerialExecutor(5, 10, 3L);
            }
            return threadProxyPool;
        }
    }
}
