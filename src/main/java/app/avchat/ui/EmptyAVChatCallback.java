/*
 * No-op AVChatCallback for calls whose success, failure code or exception need no handling.
 */
package app.avchat.ui;

import com.netease.nimlib.sdk.avchat.AVChatCallback;

public class EmptyAVChatCallback<T> implements AVChatCallback<T> {

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onFailed(int code) {

    }

    @Override
    public void onException(Throwable throwable) {

    }
}
