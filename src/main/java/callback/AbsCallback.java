/*
 * T is the type of the command's result.
 */
package callback;

/** The outcome of one command sent by the LAN client. */
public interface AbsCallback<T> {
    void onFailure(Throwable e);

    void onSuccess(T result);
}
