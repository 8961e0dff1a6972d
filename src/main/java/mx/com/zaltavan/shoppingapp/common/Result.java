package mx.com.zaltavan.shoppingapp.common;

/**
 * Outcome of work run on the executor: either Success with its data or Error with the exception.
 */
public abstract class Result<T> {
    private Result() {
    }

    public static final class Success<T> extends Result<T> {
        public T data;

        public Success(T data) {
            this.data = data;
        }
    }

    public static final class Error<T> extends Result<T> {
        public Exception exception;

        public Error(Exception exception) {
            this.exception = exception;
        }
    }
}
