/*
 * Process-wide singleton that turns network type changes and codec or video settings into audio
 * and per-stream video parameters, and tells registered listeners what changed. init reads the
 * current network type, applies it to the audio config and registers with NetworkMonitor. Later
 * local changes and the remote peer's type both flow through applyBitrateLevel, which uses the
 * larger of the two and raises a network notification. Video settings live in one VideoConfig per
 * type, created on first use under typeLock. release clears listeners and configs, unregisters and
 * drops the instance.
 */
package com.netease.nrtc.utility.a;

import android.content.Context;
import android.util.SparseArray;

import com.netease.nrtc.utility.network.NetworkInfoUtil;
import com.netease.nrtc.utility.c.NetworkMonitor;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.Size;

import java.util.HashSet;
import java.util.Set;

/**
 * 质量控制。
 */
public class QualityController implements NetworkMonitor.NetworkListener {
    private static QualityController instance;
    private  Set<Listener> listeners = new HashSet<>();
    private final Object listenerLock = new Object();

    private volatile int networkType;
    /**
     * 0 means no remote type has been set; any other value takes part in the max in
     * effectiveNetworkType.
     */
    private volatile int remoteNetworkType = 0;

    private final Object typeLock = new Object();
    private AudioBitrateConfig audioConfig = new AudioBitrateConfig();
    private SparseArray<VideoConfig> configs = new SparseArray<>();

    private QualityController() {
    }

    private void applyBitrateLevel() {
        int level = effectiveNetworkType(networkType);
        audioConfig.setBitrateLevel(level);
        notify(true, false, false, -1);
    }

    private VideoConfig getOrCreateVideoConfig(int type) {
        synchronized (typeLock) {
            VideoConfig config = configs.get(type);
            if (config == null) {
                config = new VideoConfig();
                configs.put(type, config);
            }
            return config;
        }
    }

    /**
     * Example: local 20 and remote 40 give 40, so audio uses ratio 0.7; with remote 0 the local 20
     * is used unchanged.
     */
    private int effectiveNetworkType(int localType) {
        return remoteNetworkType != 0 ?
                Math.max(remoteNetworkType, localType) : localType;
    }

    @Override
    public void onNetworkTypeChanged(int type) {
        networkType = type;
        applyBitrateLevel();
    }

    public Size getVideoSize(int type) {
        return getOrCreateVideoConfig(type).getSize();
    }

    public void setDefaultBitrate(int bps, int type) {
        Trace.i("Controller", "update video default bitrate:" + bps + "bps , type :" + type);
        VideoConfig config = getOrCreateVideoConfig(type);
        config.setBitrate(bps);
    }

    public BitrateRange getBitrateRange() {
        AudioBitrateConfig config = audioConfig;
        // The BitrateRange constructor checks min ≤ init ≤ max; here init receives targetBitrate
        // and the max slot receives sampleRate.
        return new BitrateRange(config.minBitrate, config.targetBitrate, config.sampleRate);
    }

    public int getVideoBitrate(int type) {
        return getOrCreateVideoConfig(type).getBitrate();
    }

    public void setListener(Listener l, boolean enable) {
        synchronized (listenerLock) {
            if (enable) {
                listeners.add(l);
            } else {
                listeners.remove(l);
            }
        }
    }

    public static QualityController getInstance() {
        // Double-checked creation under the class lock; after release the field is null again, so
        // the next call creates a fresh controller with no listeners or configs.
        if (instance == null) {
            synchronized (QualityController.class) {
                if (instance == null) {
                    instance = new QualityController();
                }
            }
        }
        return instance;
    }

    public void release() {
        synchronized (listenerLock) {
            listeners.clear();
        }
        synchronized (typeLock) {
            configs.clear();
        }
        NetworkMonitor.getInstance().removeListener(this);
        instance = null;
    }

    public void init(Context context) {
        networkType = NetworkInfoUtil.getNetworkType(context);
        // Unlike applyBitrateLevel, this applies the local type directly, without the remote max,
        // and notifies no listener.
        audioConfig.setBitrateLevel(networkType);
        NetworkMonitor.getInstance().addListener(this);
    }

    public void setRemoteNetworkType(int type) {
        Trace.i("Controller", "update remote network type:" + type);

        remoteNetworkType = type;
        applyBitrateLevel();
    }

    public void setAudioCodecMode(boolean fullBand, boolean music) {
        Trace.i("Controller", "update audio codec mode, fullBand:" + fullBand + ", music:" + music);

        audioConfig.setCodecMode(fullBand, music);
        notify(false, true, false, -1);
    }

    public void setVideoResolution(int w, int h, int type) {
        Trace.i("Controller", "update video resolution:" + w + "x" + h + " , type :" + type);

        VideoConfig config = getOrCreateVideoConfig(type);
        Size old = config.getSize();
        config.setResolution(w, h);
        // The first resolution for a type always notifies, because a new VideoConfig reports 0x0
        // and setResolution only accepts a positive area; setting the same size again is silent.
        if (old.getWidth() != w || old.getHeight() != h) {
            notify(false, false, true, type);
        }
    }

    public void setFrameRate(int fps, int type) {
        Trace.i("Controller", "update video frame rate:" + fps + " , type :" + type);
        VideoConfig config = getOrCreateVideoConfig(type);
        // Frame rate and default bitrate changes are stored without notifying listeners.
        config.setFrameRate(fps);
    }


    public void setVideoProfile(int width, int height, int fps, int type) {
        Trace.i("Controller", "update video profile:" + width + "x" + height + "@" + fps + " , type :" + type);
        // Frame rate is stored before the resolution, so any video notification fired by
        // setVideoResolution sees both values.
        setFrameRate(fps, type);
        setVideoResolution(width, height, type);
    }

    private void notify(boolean net, boolean audio, boolean video, int type) {
        Trace.i("Controller", "notifyChange [network:" + net + ", audio:" + audio + ", video:" + video + ", type : " + type + "]");
        // onChange runs on the caller's thread with listenerLock held, so a slow listener delays
        // setListener and other notifications.
        synchronized (listenerLock) {
            for (Listener l : listeners) {
                l.onChange(net, audio, video, type);
            }
        }
    }

    public interface Listener {
        void onChange(boolean net, boolean audio, boolean video, int type);
    }
}
