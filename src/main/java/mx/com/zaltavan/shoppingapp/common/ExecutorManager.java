package mx.com.zaltavan.shoppingapp.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background pool shared by the app's callers.
 */
public class ExecutorManager {
    private static ExecutorService executorService;

    public static synchronized ExecutorService getExecutorServiceInstance() {
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(4);
        }
        return executorService;
    }
}
