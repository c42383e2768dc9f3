package love.wintrue.com.agr.http;

/**
 * The answer of a task, on the main thread: the parsed data, or a code and a readable message.
 */
public abstract class AbstractHttpResponseHandler<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(String code, String msg);
}
