package mx.com.zaltavan.shoppingapp.common;

/**
 * Receives the Result of work handed to the executor.
 */
public interface ExecutorCallback<T> {
    void onComplete(Result<T> result);
}
