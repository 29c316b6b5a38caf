/*
 * Generic AVChatCallback whose three methods do nothing, so success results, failure codes and
 * exceptions are all dropped.
 */
package module.app.main.feature.call.state;

import com.netease.nimlib.sdk.avchat.AVChatCallback;

/**
 * Callback for a call operation whose outcome nobody waits for (e.g. hanging up a rejected call).
 */
public class EmptyCallback<T> implements AVChatCallback<T> {

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onException(Throwable exception) {
    }
}
