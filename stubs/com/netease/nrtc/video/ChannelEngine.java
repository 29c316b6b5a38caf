// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): ChannelEngine.
package com.netease.nrtc.video;

import android.content.Context;

import com.netease.nrtc.stats.DecodeStatInfo;
import com.netease.nrtc.video.core.VideoChannelInfo;
import com.netease.nrtc.video.core.VideoEngineListener;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.render.IVideoRender;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote side of video: one entry per received channel with its state, renderer and frame
 * count. There is no decoder here; pushed frames are counted, not decoded.
 */
public class ChannelEngine {

    private final Context context;
    private final VideoEngineListener listener;
    private final Map<Long, VideoChannelInfo> channels = new HashMap<>();
    private final Map<Long, IVideoRender> renders = new HashMap<>();
    private final Map<Long, Long> recordings = new HashMap<>();
    private int deviceOrientation;
    private boolean autoRotate;
    private EglBase.Context sharedEglContext;

    public ChannelEngine(Context context, VideoEngineListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public synchronized void dispose() {
        channels.clear();
        renders.clear();
        recordings.clear();
    }

    public synchronized void createChannel(long channel, int version) {
        if (!channels.containsKey(channel)) {
            channels.put(channel, new VideoChannelInfo(channel, version));
        }
    }

    public synchronized void destroyChannel(long channel) {
        channels.remove(channel);
        renders.remove(channel);
        recordings.remove(channel);
    }

    public synchronized boolean isChannelReady(long channel) {
        return channels.containsKey(channel);
    }

    public synchronized VideoChannelInfo getChannelInfo(long channel) {
        return channels.get(channel);
    }

    public synchronized void startReceiving(long channel) {
        VideoChannelInfo info = channels.get(channel);
        if (info != null) {
            info.receiving = true;
        }
    }

    public synchronized void stopReceiving(long channel) {
        VideoChannelInfo info = channels.get(channel);
        if (info != null) {
            info.receiving = false;
        }
    }

    public synchronized boolean isReceiving(long channel) {
        VideoChannelInfo info = channels.get(channel);
        return info != null && info.receiving;
    }

    public synchronized void startRendering(long channel) {
        VideoChannelInfo info = channels.get(channel);
        if (info != null) {
            info.rendering = true;
        }
    }

    public synchronized void stopRendering(long channel) {
        VideoChannelInfo info = channels.get(channel);
        if (info != null) {
            info.rendering = false;
        }
    }

    public synchronized void setProtocolVersion(long channel, int version) {
        VideoChannelInfo info = channels.get(channel);
        if (info != null) {
            info.protocolVersion = version;
        }
    }

    public synchronized void setRemoteProtocolVersion(long channel, int version) {
        VideoChannelInfo info = channels.get(channel);
        if (info != null) {
            info.remoteProtocolVersion = version;
        }
    }

    public synchronized void setVideoCodecInfo(long channel, int codecType) {
        VideoChannelInfo info = channels.get(channel);
        if (info != null) {
            info.codecType = codecType;
        }
    }

    public synchronized void setDeviceOrientation(int orientation) {
        deviceOrientation = orientation;
    }

    public synchronized void setVideoAutoRotate(boolean auto) {
        autoRotate = auto;
    }

    /** Restarts the decoders: the frame counts start again. */
    public synchronized void refreshCodec() {
        for (VideoChannelInfo info : channels.values()) {
            info.framesReceived = 0;
        }
    }

    /** Binds a renderer to a channel; false when the channel does not exist. */
    public synchronized boolean setupRemoteRenderer(long channel, IVideoRender render, boolean mirror, int reason) {
        if (!channels.containsKey(channel)) {
            return false;
        }
        if (render == null) {
            renders.remove(channel);
        } else {
            renders.put(channel, render);
        }
        return true;
    }

    /** Counts a received frame of a receiving channel. */
    public synchronized void pushReceivedFrame(long channel, int supportShared, byte[] data, int rotate, boolean hardwareCodec) {
        VideoChannelInfo info = channels.get(channel);
        if (info == null || !info.receiving || data == null) {
            return;
        }
        info.framesReceived++;
        info.lastRotation = rotate;
    }

    /** A snapshot needs a channel that has received a frame. */
    public synchronized boolean takeSnapshot(long channel) {
        VideoChannelInfo info = channels.get(channel);
        return info != null && info.framesReceived > 0;
    }

    public synchronized DecodeStatInfo getDecodeStats(long channel) {
        VideoChannelInfo info = channels.get(channel);
        if (info == null) {
            return null;
        }
        DecodeStatInfo stats = new DecodeStatInfo();
        stats.channel = channel;
        stats.frames = info.framesReceived;
        stats.codecType = info.codecType;
        return stats;
    }

    public synchronized boolean registerAvRecording(long channel, long id) {
        if (!channels.containsKey(channel)) {
            return false;
        }
        recordings.put(channel, id);
        return true;
    }

    public synchronized void setSharedEglContext(EglBase.Context ctx) {
        sharedEglContext = ctx;
    }
}
