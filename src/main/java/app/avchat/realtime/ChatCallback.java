package app.avchat.realtime;

import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * What the call service reports to the call screen: each realtime spend reply, and the result of
 * the snapshot review of the video.
 */
public interface ChatCallback {

    /** A realtime spend reply; null when the request failed. */
    void onResponse(HttpBaseResponse response);

    /**
     * A snapshot review result: true when the image was found illegal and the call must end, false
     * when the video may be shown.
     */
    void onStateChange(boolean free);
}
