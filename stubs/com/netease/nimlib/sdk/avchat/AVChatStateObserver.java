// Stand-in for the NIM audio/video chat SDK (com.netease.nimlib.sdk.avchat): engine events of the current call, called on the observer in the order a real call produces them.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

import java.util.Map;
import java.util.Set;

public interface AVChatStateObserver {
    void onAudioDeviceChanged(int device, Set<Integer> availables, boolean bluetoothConnect);
    void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);
    void onSessionStats(AVChatSessionStats sessionStats);
    void onJoinedChannel(int code, String channelName, String account, int event);
    void onLeaveChannel();
    void onUserJoined(String account);
    void onUserLeave(String account, int event);
    void onConnectionTypeChanged(int netType);
    void onDeviceEvent(int code, String desc);
    void onDisconnectServer(int code);
    void onNetworkQuality(String account, int quality, AVChatNetworkStats stats);
    void onCallEstablished();
    void onVideoFpsReported(String account, int fps);
    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);
    boolean onVideoFrameFilter(VideoFrame videoFrame, VideoFrame[] outputFrames, VideoFilterParameter filterParameter);
    boolean onAudioFrameFilter(AVChatAudioFrame frame);
    void onAudioEffectPlayEvent(int id, int event);
    void onAudioEffectPreload(int soundId, int errCode);
    void onAudioMixingEvent(int event);
    void onAudioMixingProgressUpdated(long timestamp, long period);
    void onAVRecordingStart(String roomId, String uid);
    void onAVRecordingCompletion(String roomId, String uid);
    void onLowStorageSpaceWarning(long availableSize);
    void onAudioRecordingStart(String errorPath);
    void onAudioRecordingCompletion(String filePath);
    void onLiveEvent(int liveEvent);
    void onRemotePublishVideo(String account, int[] streams);
    void onPublishVideoResult(int error);
    void onUnpublishVideoResult(int error);
    void onTakeSnapshotResult(String account, boolean success, String file);
    void onSubscribeVideoResult(String account, int error, int stream);
    void onUnsubscribeVideoResult(String account, int error, int stream);
    void onUnsubscribeAudioResult(int error);
    void onSubscribeAudioResult(int error);
    void onProtocolIncompatible(int status);
    void onFirstVideoFrameAvailable(String account);
    void onFirstVideoFrameRendered(String user);
    void onVideoFrameResolutionChanged(String user, int width, int height, int rotate);
    void onRemoteUnpublishVideo(String account);
}
