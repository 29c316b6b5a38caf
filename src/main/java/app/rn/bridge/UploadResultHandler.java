/*
 * Maps a Qiniu upload completion onto the JS promise: a non-null, OK response resolves it, and
 * anything else rejects it with code "upload_failed".
 */
package app.rn.bridge;

import com.facebook.react.bridge.Promise;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * Settles the upload promise: a successful upload resolves with the key it was stored under, any
 * other outcome rejects with the given message.
 */
public final class UploadResultHandler implements UpCompletionHandler {
    public final Promise promise;
    public final String key;
    public final String failMessage;

    public UploadResultHandler(Promise promise, String key, String failMessage) {
        this.promise = promise;
        this.key = key;
        this.failMessage = failMessage;
    }

    @Override
    final public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info != null && info.isOK()) {
            // Resolves with the key given at construction, not the key the uploader passes back,
            // so JS gets the name it asked for.
            promise.resolve(this.key);
        } else {
            promise.reject("upload_failed", failMessage, null);
        }
    }
}
