/*
 * Base observer for the AV chat SDK's state callbacks, used by extending it and overriding only
 * the events a caller needs. Every void callback has an empty body, so any event that is not
 * overridden is dropped. The three frame filters are the only methods that return a value. The
 * video-frame and audio-frame filters return true only when the object is a
 * BelmeZoActivity.StateObserver. The VideoFrame overload always returns false. SnapshotManager
 * extends this with an anonymous class that forwards a few events to its listeners.
 */
package avchat.state;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

import java.util.Map;
import java.util.Set;

/**
 * AVChatStateObserver 的空实现, 子类按需覆盖
 */
public class DeviceEventListener implements AVChatStateObserver {

    /**
     * Audio route changes, such as a Bluetooth headset connecting, are ignored unless a subclass
     * overrides this.
     */
    @Override
    public void onAudioDeviceChanged(int device,  Set<Integer> availables, boolean bluetoothConnect) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy){

    }

    @Override
    public void onSessionStats(AVChatSessionStats sessionStats) {
    }

    /**
     * Empty here; SnapshotManager's observer overrides this to pass the join to its
     * CallEventListener.
     */
    @Override
    public void onJoinedChannel(final int code, final String channelName, final String account, final int event) {
    }

    @Override
    public void onLeaveChannel() {

    }

    /**
     * Empty here; SnapshotManager's observer overrides this to log the join and forward it.
     */
    @Override
    public void onUserJoined(final String account) {
    }

    /**
     * Empty here; SnapshotManager's observer forwards this to its CallEventListener.
     */
    @Override
    public void onUserLeave(final String account, final int event) {
    }

    @Override
    public void onConnectionTypeChanged(final int netType) {
    }

    @Override
    public void onDeviceEvent(final int code, final String desc) {
    }

    /**
     * A server disconnect is dropped by default, so a subclass that must react to it has to
     * override this.
     */
    @Override
    public void onDisconnectServer(final int code) {
    }

    /**
     * Quality reports are discarded here; nothing in this base keeps network statistics.
     */
    @Override
    public void onNetworkQuality(final String account, final int quality, final AVChatNetworkStats stats) {
    }

    /**
     * Empty here; SnapshotManager's observer logs this and forwards it to its CallEventListener.
     */
    @Override
    public void onCallEstablished() {
    }

    @Override
    public void onVideoFpsReported(final String account, final int fps) {
    }


    /**
     * Only BelmeZoActivity.StateObserver returns true here, including any subclass of it.
     * Every other observer reports false for this filter.
     */
    @Override
    public boolean onVideoFrameFilter(final AVChatVideoFrame frame, final boolean maybeDualInput) {
        return (this instanceof BelmeZoActivity.StateObserver);
    }

    /**
     * This overload always returns false, even for BelmeZoActivity.StateObserver, unlike the
     * other frame filters.
     */
    @Override
    public boolean onVideoFrameFilter(VideoFrame videoFrame, VideoFrame[] videoFrame2, VideoFilterParameter videoFilterParameter) {
        return false;
    }

    @Override
    public boolean onAudioFrameFilter(final AVChatAudioFrame frame) {

        // This uses the same instanceof test as the AVChatVideoFrame filter, so the audio and that
        // video filter always give the same answer for a given observer.
        return (this instanceof BelmeZoActivity.StateObserver);
    }

    @Override
    public void onAudioEffectPlayEvent(final int id, final int event) {

    }

    @Override
    public void onAudioEffectPreload(final int soundId, final int errCode) {

    }

    @Override
    public void onAudioMixingEvent(final int event) {


    }

    @Override
    public void onAudioMixingProgressUpdated(long timestamp, final long period) {


    }

    @Override
    public void onAVRecordingStart(String roomId, String uid) {

    }

    @Override
    public void onAVRecordingCompletion(String roomId, String uid) {

    }

    /**
     * The storage warning is ignored by default, so recording continues without notice unless a
     * subclass overrides this.
     */
    @Override
    public void onLowStorageSpaceWarning(long availableSize) {

    }


    @Override
    public void onAudioRecordingStart(String errorPath) {

    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {

    }

    @Override
    public void onLiveEvent(int liveEvent) {

    }

    @Override
    public void onRemotePublishVideo(final String account, final int[] streams) {

    }

    @Override
    public void onPublishVideoResult(final int error) {
    }

    /**
     * Empty here; SnapshotManager's observer overrides this to log each known failure code.
     */
    @Override
    public void onUnpublishVideoResult(final int error) {
    }

    /**
     * Empty here; SnapshotManager's observer overrides this to deliver the result once to its
     * SnapshotListener.
     */
    @Override
    public void onTakeSnapshotResult(final String account, final boolean success, final String file) {
    }

    @Override
    public void onSubscribeVideoResult(final String account, final int error, final int stream) {
    }

    @Override
    public void onUnsubscribeVideoResult(final String account, final int error, final int stream) {
    }

    @Override
    public void onUnsubscribeAudioResult(final int error) {
    }

    @Override
    public void onSubscribeAudioResult(final int error) {
    }

    @Override
    public void onProtocolIncompatible(int status) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {

    }

    @Override
    public void onFirstVideoFrameRendered(String user) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String user, int width, int height, int rotate) {

    }

    @Override
    public void onRemoteUnpublishVideo(final String account) {
    }
}
