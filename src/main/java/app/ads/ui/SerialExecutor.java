/*
 * Runs submitted tasks one at a time, in submission order, on a single-thread executor created on
 * first use. The constructor's pool-size and keep-alive arguments are not used.
 */
package app.ads.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SerialExecutor {
    private ExecutorService threadPoolExecutor;

    public SerialExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime)
    {
    }

    public void execute(Runnable command)
    {
        // A null command is dropped without an error.
        if (command == null)
        {
            return;
        }

        // A fresh executor replaces a shut-down one, so submission still works after a shutdown.
        if (threadPoolExecutor == null || threadPoolExecutor.isShutdown())
        {
            threadPoolExecutor = Executors.newSingleThreadExecutor();
        }

        threadPoolExecutor.execute(command);
    }
}
