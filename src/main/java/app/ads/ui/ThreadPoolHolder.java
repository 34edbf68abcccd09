package app.ads.ui;

public class ThreadPoolHolder {

    private static ThreadProxyPool threadProxyPool;
    private static Object object = new Object();

    public static ThreadProxyPool getThreadProxyPool() {
        synchronized (object) {
            if (threadProxyPool == null) {
                threadProxyPool = new ThreadProxyPool(5, 10, 3L);
            }
            return threadProxyPool;
        }
    }
}
