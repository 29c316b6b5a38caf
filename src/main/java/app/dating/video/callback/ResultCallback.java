/*
 * Reports either an error code and message or a typed success value.
 */
package app.dating.video.callback;

public interface ResultCallback<T> {
    void onError(int errorCode, String errorMessage);

    void onSuccess(T data);
}
