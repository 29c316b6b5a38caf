/*
 * Feeds encoded video packets to a decoder and sends the decoded frames either to a built-in
 * renderer or, when one is set, to a custom render listener. All of this is driven from one
 * dedicated handler thread. Public methods only post runnables to that thread. Lifecycle calls and
 * packets go through plain posts, while setter-style calls go through handleMessage, which holds
 * them in a pending queue while the consumer is STOPED and hands them over on start. initialize
 * must come first, because every post is dropped until it has run; uninitialize stops the
 * consumer, releases the decoder and renderer, and quits the thread. Decoder callbacks are posted
 * back to the consumer thread, where frames are rendered, size and fps are reported through the
 * StatusListener, and errors, key-frame requests and frame timestamps go to the ConsumerListener.
 */
package com.tencent.liteav.videoengine.consumer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.util.ThreadHandler;
import com.tencent.liteav.videobase.render.RenderTypes;
import com.tencent.liteav.videobase.render.SnapshotListener;
import com.tencent.liteav.videobase.packet.NalPacket;
import com.tencent.liteav.videobase.status.EventCode;
import com.tencent.liteav.videobase.status.StatusListener;
import com.tencent.liteav.videobase.status.StatusType;
import com.tencent.liteav.videobase.frame.PixelFrame;
import com.tencent.liteav.videobase.utils.FpsCounter;
import com.tencent.liteav.videobase.utils.Rotation;
import com.tencent.liteav.videobase.utils.TaskQueue;
import com.tencent.liteav.videoengine.render.CustomRenderListener;
import com.tencent.liteav.videoengine.render.VideoRenderer;
import com.tencent.liteav.videoengine.decoder.VideoDecodeController;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.nio.ByteBuffer;

/**
 * 视频消费者，负责解码并渲染视频数据
 */
public class VideoConsumer {

    private static final String TAG = "VideoConsumer";

    /**
     * Receives decode errors, key-frame requests and rendered frame timestamps; it is written and
     * read only inside tasks that run on the consumer thread, and uninitialize clears it.
     */
    private ConsumerListener mListener;
    /**
     * Handler of the consumer thread created by initialize; it is set and cleared under the object
     * lock together with mInitialized, and postTaskInternal reads it under the same lock.
     */
    private ThreadHandler mHandler;
    /**
     * Decoder and renderer are created by the task that initialize posts, so both stay null until
     * that task has run.
     */
    private VideoDecodeController mDecodeController;
    private VideoRenderer mRenderer;
    /**
     * When both are non-null, decoded frames go to mCustomRenderer instead of mRenderer.
     */
    private CustomRenderListener mCustomRenderListener;
    private CheckedListener mCustomRenderer;
    /**
     * Written under the object lock; it is true from initialize until the uninitialize task runs,
     * and every post is dropped while it is false.
     */
    private volatile boolean mInitialized = false;
    private Rotation mRenderRotation = Rotation.NORMAL;
    private boolean mMirror = false;
    /**
     * Setter tasks that reached handleMessage while STOPED, kept until startInternal hands them to
     * runAll.
     */
    private final TaskQueue mPendingTasks = new TaskQueue();
    private final StatusListener mStatusListener;
    private final FpsCounter mFpsCounter;
    /**
     * Set by the first accepted packet and reset by stopInternal, so the first-frame event fires
     * once per start.
     */
    private boolean mFirstFrameReceived = false;
    /**
     * Changed only by the lifecycle tasks: start acts only from STOPED, pause only from STARTED,
     * resume only from PAUSED, and stop from either of the other two.
     */
    private ConsumerState mState = ConsumerState.STOPED;
    /**
     * Last size reported to the status listener; it starts at 0 and is not reset on stop, so a
     * restart at the same size reports nothing new.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * 构造方法
     *
     * @param statusListener 状态消息回调
     */
    public VideoConsumer(final StatusListener statusListener) {
        mStatusListener = statusListener;
        // countFrame is called once per accepted packet, so the rate forwarded by reportFps counts
        // packets received, not frames rendered.
        mFpsCounter = new FpsCounter("VideoConsumer", 1000, new FpsCounter.OnFpsListener() {
            @Override
            public void onFpsChange(double fpsMeasured) {
                reportFps(fpsMeasured);
            }
        });
    }

    /**
     * 启动视频拉流
     */
    public void start() {
        // Lifecycle calls use plain posts, so they run even while STOPED instead of being
        // deferred; the state checks are inside the internal methods.
        postTask(new Runnable() {
            @Override
            public void run() {
                startInternal();
            }
        }, "start");
    }

    /**
     * 暂停视频拉流
     */
    public void pause() {
        postTask(new Runnable() {
            @Override
            public void run() {
                pauseInternal();
            }
        }, "pause");
    }

    /**
     * 恢复视频拉流
     */
    public void resume() {
        postTask(new Runnable() {
            @Override
            public void run() {
                resumeInternal();
            }
        }, "resume");
    }

    /**
     * 停止视频拉流
     */
    public void stop() {
        postTask(new Runnable() {
            @Override
            public void run() {
                stopInternal();
            }
        }, "stop");
    }

    /**
     * 释放内部资源
     */
    public void uninitialize() {
        // stop() posts its own task before this one, and both go to the same queue, so decoding
        // and rendering are stopped before the resources below are released.
        stop();
        postTask(new Runnable() {
            @Override
            public void run() {
                // A second uninitialize queued before the first has run finds the flag already
                // false and returns here.
                if (!mInitialized) {
                    TXCLog.w(TAG, "videoConsumer is not initialized!");
                    return;
                }
                TXCLog.i(TAG, "uninitialize videoConsumer");
                if (mRenderer != null) {
                    mRenderer.setDisplayView((TXCloudVideoView) null);
                    mRenderer = null;
                }
                if (mDecodeController != null) {
                    mDecodeController.uninitialize();
                    mDecodeController = null;
                }
                mListener = null;
                mCustomRenderListener = null;
                // Clearing the flag and quitting the looper under the lock means any later
                // postTaskInternal sees mInitialized false and drops its task.
                synchronized (VideoConsumer.this) {
                    mInitialized = false;
                    if (mHandler != null) {
                        mHandler.quitLooper();
                        mHandler = null;
                    }
                }
            }
        }, "uninitialize");
    }

    /**
     * 初始化内部资源
     */
    public void initialize() {
        // A repeated call returns at the check below without starting a second thread.
        synchronized (VideoConsumer.this) {
            if (mInitialized) {
                TXCLog.w(TAG, "videoConsumer is initialized!");
                return;
            }
            TXCLog.i(TAG, "initialize videoConsumer");
            HandlerThread handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            // Messages reach VideoConsumer.handleMessage through this callback, which is how
            // setter tasks are deferred while STOPED.
            mHandler = new ThreadHandler(handlerThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    return VideoConsumer.this.handleMessage(msg);
                }
            });
            mInitialized = true;

            // Decoder and renderer are built on the consumer thread so the renderer is bound to
            // that thread's looper. Tasks posted right after initialize run after this one
            // because the queue is FIFO.
            postTask(new Runnable() {
                @Override
                public void run() {
                    createDecoderAndRenderer();
                }
            }, "initialize");
        }
    }

    /**
     * Starts the renderer, then the decoder with mDecodeListener, then any custom renderer, and
     * then releases the deferred setters before the state becomes STARTED.
     */
    private void startInternal() {
        TXCLog.i(TAG, "start");
        if (mState != ConsumerState.STOPED) {
            TXCLog.w(TAG, "video consumer is started.");
            return;
        }

        if (mRenderer != null) {
            mRenderer.start();
        }

        if (mDecodeController != null) {
            mDecodeController.start(mDecodeListener);
        }

        if (mCustomRenderer != null) {
            mCustomRenderer.start();
        }
        // Example: setDisplayView and then setScaleType, both called before start, wait in
        // mPendingTasks and are handed to runAll here in that order.
        mPendingTasks.runAll();
        mState = ConsumerState.STARTED;
    }

    /**
     * Only the renderer is paused; the decoder keeps receiving and decoding packets, but
     * onDecodeFrame drops its output while the state is PAUSED.
     */
    private void pauseInternal() {
        TXCLog.i(TAG, "pause , current status is " + mState);
        if (mState != ConsumerState.STARTED) {
            return;
        }
        if (mRenderer != null) {
            mRenderer.pause();
        }
        mState = ConsumerState.PAUSED;
    }

    private void resumeInternal() {
        TXCLog.i(TAG, "resume , current status is " + mState);
        // Resume only acts from PAUSED. Only the renderer was paused, so only the renderer is
        // started again.
        if (mState != ConsumerState.PAUSED) {
            return;
        }
        if (mRenderer != null) {
            mRenderer.start();
        }
        mState = ConsumerState.STARTED;
    }

    /**
     * The state is set to STOPED first, so later frames are dropped by onDecodeFrame and later
     * packets by appendPacketInternal. The custom renderer is stopped but kept, so the next start
     * restarts it.
     */
    private void stopInternal() {
        TXCLog.i(TAG, "stop");
        if (mState == ConsumerState.STOPED) {
            return;
        }
        mState = ConsumerState.STOPED;
        mFirstFrameReceived = false;
        mFpsCounter.stop();

        if (mDecodeController != null) {
            mDecodeController.stop();
        }

        if (mRenderer != null) {
            mRenderer.stop();
        }

        if (mCustomRenderer != null) {
            mCustomRenderer.stop();
        }
    }

    /**
     * The decoder is initialized here but only started later, by startInternal.
     */
    private void createDecoderAndRenderer() {
        mDecodeController = new VideoDecodeController(mStatusListener);
        mDecodeController.initialize();
        mRenderer = new VideoRenderer(mHandler.getLooper(), mStatusListener);
    }

    /**
     * Plain post: the Runnable is not placed in the message's obj, so handleMessage never defers
     * it, and it runs whatever the state.
     */
    private void postTask(final Runnable task, final String taskName) {
        postTaskInternal(task, taskName, false);
    }

    /**
     * Tasks posted before initialize or after uninitialize are dropped with a log line. Callers
     * receive no error.
     */
    private void postTaskInternal(final Runnable task, final String taskName, boolean allowRenderingThread) {
        // 初始化之前直接抛弃runnable
        Handler handler;
        // mInitialized and mHandler are read together under the lock that uninitialize uses to
        // clear them. Without it, a caller could see mInitialized true while mHandler was already
        // nulled.
        synchronized (this) {
            if (!mInitialized) {
                TXCLog.w(TAG, "runOnConsumerThread before initialize! " + taskName);
                return;
            }
            handler = mHandler;
        }

        if (handler == null) {
            TXCLog.w(TAG, "ignore runnable: " + taskName);
            return;
        }
        // Setter tasks travel as message 1 with the Runnable in obj, which is the form
        // handleMessage looks for, so they are held while STOPED; the two 0 arguments are never
        // read.
        if (allowRenderingThread) {
            handler.sendMessage(handler.obtainMessage(1, 0, 0, task));
        } else {
            handler.post(task);
        }
    }

    /**
     * Returning true marks every message as handled. A Runnable that arrives while STOPED is
     * queued rather than run.
     */
    private boolean handleMessage(Message msg) {
        if (msg.obj instanceof Runnable) {
            Runnable task = (Runnable) msg.obj;
            if (mState == ConsumerState.STOPED) {
                mPendingTasks.add(task);
            } else {
                if (task != null) {
                    task.run();
                }
            }
        }
        return true;
    }

    private void reportFps(double fpsMeasured) {
        mStatusListener.updateStatus(StatusType.STATUS_VIDEO_CONSUMER_RECEIVE_FPS, fpsMeasured);
    }

    /**
     * Example: the stored size is 0x0 and a 1280x720 frame arrives, so both statuses are sent and
     * stored; a second 1280x720 frame sends nothing; a 720x1280 frame sends both again.
     */
    private void notifyVideoSize(int width, int height) {
        if (mVideoWidth != width || mVideoHeight != height) {
            if (mStatusListener != null) {
                mStatusListener.updateStatus(StatusType.STATUS_VIDEO_CONSUMER_WIDTH, width);
                mStatusListener.updateStatus(StatusType.STATUS_VIDEO_CONSUMER_HEIGHT, height);
            }
            mVideoWidth = width;
            mVideoHeight = height;
        }
    }

    /**
     * Each callback hops to the consumer thread with a plain post, so mListener and the renderers
     * are touched only there; error and key-frame callbacks are delivered whatever the state.
     */
    private final VideoDecodeController.VideoDecodeControllerListener mDecodeListener = new VideoDecodeController.VideoDecodeControllerListener() {
        @Override
        public void onDecodeFailed(final EventCode errorCode) {
            VideoConsumer.this.runOnConsumerThread(new Runnable() {
                @Override
                public void run() {
                    notifyDecodeFailed(errorCode);
                }
            }, "onDecodeFailed");
        }

        @Override
        public void onDecodeFrame(final PixelFrame frame, long timestampPts) {
            if (frame == null) {
                return;
            }
            // The state is checked on the calling thread before posting, and the posted task does
            // not check again, so a frame posted just before pause or stop still renders. Frames
            // that arrive while not STARTED are dropped here, before any retain.
            if (mState != ConsumerState.STARTED) {
                return;
            }
            // The retain keeps the frame alive across the thread hop; renderDecodedFrame releases
            // it after rendering.
            frame.retain();
            VideoConsumer.this.runOnConsumerThread(new Runnable() {
                @Override
                public void run() {
                    // 外部对此渲染接口有修改，调用外部接口传渲染数据，否则用默认内部接口渲染
                    renderDecodedFrame(frame);
                }
            }, "onDecodeFrame");
        }

        @Override
        public void onDecodeSEI(final ByteBuffer seiData) {
        }

        @Override
        public void onRequestKeyFrame() {
            VideoConsumer.this.runOnConsumerThread(new Runnable() {
                @Override
                public void run() {
                    notifyKeyFrameRequest();
                }
            }, "onRequestKeyFrame");
        }

        // Custom rendering needs both the listener and CheckedListener; otherwise mRenderer draws
        // the frame. The timestamp callback reports the frame's own timestamp, not the
        // timestampPts passed to onDecodeFrame.
        private void renderDecodedFrame(final PixelFrame frame) {
            updateVideoSize(frame.getWidth(), frame.getHeight());

            if (mCustomRenderListener != null && mCustomRenderer != null) {
                mCustomRenderer.renderFrame(frame);
            } else if (mRenderer != null) {
                mRenderer.renderFrame(frame);
            } else {
                TXCLog.w(TAG, "onDecodeFrame error mVideoRenderer is null!");
            }
            if (mListener != null) {
                mListener.onFrameTimestamp(frame.getTimestamp());
            }
            frame.release();
        }

        private void notifyKeyFrameRequest() {
            if (mListener != null) {
                mListener.onRequestKeyFrame();
            }
        }

        private void notifyDecodeFailed(EventCode errorCode) {
            if (mListener != null) {
                // ordinal() is the constant's position in EventCode, so reordering that enum
                // changes the number listeners receive.
                mListener.onDecodeError(errorCode.ordinal());
            }
        }
    };

    private void runOnConsumerThread(Runnable runnable, String taskName) {
        postTask(runnable, taskName);
    }

    private void updateVideoSize(final int width, final int height) {
        notifyVideoSize(width, height);
    }

    /**
     * 发送视频流数据
     *
     * @param packet 媒体数据包
     */
    public void appendPacket(final NalPacket packet) {
        // Packets use a plain post, so while STOPED they are not deferred but dropped inside
        // appendPacketInternal.
        postTask(new Runnable() {
            @Override
            public void run() {
                appendPacketInternal(packet);
            }
        }, "appendNALPacket");
    }

    /**
     * Packets are dropped while STOPED but still decoded while PAUSED; each accepted packet is
     * counted for the fps report.
     */
    private void appendPacketInternal(NalPacket packet) {
        if (mState == ConsumerState.STOPED) {
            TXCLog.i(TAG, "appendNALPacket ignored packet. status is  stoped.");
            return;
        }

        if (!mFirstFrameReceived) {
            mFirstFrameReceived = true;
            mStatusListener.notifyEvent(EventCode.EVT_VIDEO_CONSUMER_RECEIVE_FIRST_FRAME, "consumer receive first frame", "");
        }

        mFpsCounter.countFrame();

        if (mDecodeController != null) {
            mDecodeController.decode(packet);
        }
    }

    /**
     * 获取当前等待解码的帧数量
     */
    public int getDecodingFrameCount() {
        // Runs on the caller's thread without posting. The field is copied into a local so the
        // null check and the call use the same object even if uninitialize clears the field in
        // between; the result is 0 before the decoder task has run and after uninitialize.
        VideoDecodeController decodeController = mDecodeController;
        if (decodeController != null) {
            return decodeController.getDecodingFrameCount();
        }
        return 0;
    }

    /**
     * 设置图像旋转方向
     *
     * @param rotation 旋转角度
     */
    public void setRenderRotation(final Rotation rotation) {
        // Like every setter below, this goes through handleMessage, so a call made while STOPED
        // takes effect only when startInternal releases it.
        postTaskInternal(new Runnable() {
            @Override
            public void run() {
                setRenderRotationInternal(rotation);
            }
        }, "setRenderRotation", true);
    }

    /**
     * The rotation is stored as well as applied, so a custom renderer created later starts with
     * it.
     */
    private void setRenderRotationInternal(Rotation rotation) {
        TXCLog.i(TAG, "setRenderRotation: " + rotation);
        mRenderRotation = rotation;

        if (mCustomRenderer != null) {
            mCustomRenderer.setRenderRotation(mRenderRotation);
        }

        if (mRenderer != null) {
            mRenderer.setRenderRotation(mRenderRotation);
        }
    }

    /**
     * 设置图像拉伸模式
     *
     * @param scaleType 拉伸模式, 参考 {@link RenderTypes.ScaleType}
     */
    public void setScaleType(final RenderTypes.ScaleType scaleType) {
        postTaskInternal(new Runnable() {
            @Override
            public void run() {
                setScaleTypeInternal(scaleType);
            }
        }, "setScaleType", true);
    }

    /**
     * Only the default renderer receives the scale type; a custom renderer is not given it.
     */
    private void setScaleTypeInternal(RenderTypes.ScaleType scaleType) {
        TXCLog.i(TAG, "setScaleType: " + scaleType);
        if (mRenderer != null) {
            mRenderer.setScaleType(scaleType);
        }
    }

    /**
     * 设置播放画面展示容器，可参考 {@link TXCloudVideoView} 进行实现
     *
     * @param videoView 显示视频的控件
     */
    public void setDisplayView(final TXCloudVideoView videoView) {
        postTaskInternal(new Runnable() {
            @Override
            public void run() {
                setDisplayViewInternal(videoView);
            }
        }, "setDisplayView", true);
    }

    private void setDisplayViewInternal(TXCloudVideoView videoView) {
        TXCLog.i(TAG, "setDisplayView: " + videoView);
        if (mRenderer != null) {
            mRenderer.setDisplayView(videoView);
        }
    }

    /**
     * 设置回调，包括解码错误、关键帧请求和帧时间戳
     *
     * @param listener 回调
     */
    public void setListener(final ConsumerListener listener) {
        postTaskInternal(new Runnable() {
            @Override
            public void run() {
                setListenerInternal(listener);
            }
        }, "setListener", true);
    }

    private void setListenerInternal(ConsumerListener listener) {
        TXCLog.i(TAG, "setListener: " + listener);
        mListener = listener;
    }

    /**
     * 画面截屏
     *
     * @param listener 截屏回调
     */
    public void takeSnapshot(final SnapshotListener listener) {
        // A snapshot requested while STOPED waits until start. Only mRenderer takes snapshots, so
        // if it is null the listener is never called.
        postTaskInternal(new Runnable() {
            @Override
            public void run() {
                takeSnapshotInternal(listener);
            }
        }, "takeSnapshot", true);
    }

    private void takeSnapshotInternal(SnapshotListener listener) {
        TXCLog.i(TAG, "takeSnapshot: " + listener);
        if (mRenderer != null) {
            mRenderer.takeSnapshot(listener);
        }
    }

    /**
     * 设置硬解的最大缓存帧数
     *
     * @param maxCacheForHighRes 高分辨率视频硬解的最大缓存帧数
     * @param maxCacheForLowRes  低分辨率视频硬解的最大缓存帧数
     */
    public void setHardwareDecoderMaxCache(final int maxCacheForHighRes, final int maxCacheForLowRes) {
        // When deferred, the limits reach the decoder after startInternal has already started it.
        postTaskInternal(new Runnable() {
            @Override
            public void run() {
                setHardwareDecoderMaxCacheInternal(maxCacheForHighRes, maxCacheForLowRes);
            }
        }, "setHardwareDecoderMaxCache", true);
    }

    private void setHardwareDecoderMaxCacheInternal(int maxCacheForHighRes, int maxCacheForLowRes) {
        TXCLog.i(TAG, "setHardwareDecoderMaxCache maxCacheForHighRes=%d, maxCacheForLowRes=%d",
                maxCacheForHighRes, maxCacheForLowRes);
        if (mDecodeController != null) {
            mDecodeController.setHWDecoderMaxCache(maxCacheForHighRes, maxCacheForLowRes);
        }
    }

    /**
     * 设置自定义渲染相关信息回调，包括格式和数据自定义
     *
     * @param formatType 视频的格式, 参考 {@link RenderTypes.FormatType}
     * @param bufferType 视频的数据, 参考 {@link RenderTypes.BufferType}
     * @param listener   自定义渲染回调
     */
    public void setCustomRenderListenerRequest(final RenderTypes.FormatType formatType, final RenderTypes.BufferType bufferType, final CustomRenderListener listener) {
        postTaskInternal(new Runnable() {
            @Override
            public void run() {
                setCustomRenderListenerInternal(formatType, bufferType, listener);
            }
        }, "setCustomRenderListener", true);
    }

    /**
     * A non-null listener creates CheckedListener once on the consumer looper, starts it, and
     * copies the current mirror flag and rotation into it; later calls only swap the listener,
     * format and buffer type. A null listener stops and drops the custom renderer, so frames go
     * back to mRenderer.
     */
    private void setCustomRenderListenerInternal(RenderTypes.FormatType formatType, RenderTypes.BufferType bufferType, CustomRenderListener listener) {
        TXCLog.i(TAG, "setCustomRenderListener: formatType = " + formatType + " bufferType = " + bufferType + " ," + listener);
        mCustomRenderListener = listener;
        if (mCustomRenderListener != null) {
            if (mCustomRenderer == null) {
                mCustomRenderer = new CheckedListener(mHandler.getLooper());
                mCustomRenderer.start();
                mCustomRenderer.setMirror(mMirror);
                mCustomRenderer.setRenderRotation(mRenderRotation);
            }
            mCustomRenderer.setCustomRenderListener(mCustomRenderListener, formatType, bufferType);
        } else {
            if (mCustomRenderer != null) {
                mCustomRenderer.stop();
                mCustomRenderer = null;
            }
        }
    }

    /**
     * 视频消费者的状态
     */
    public enum ConsumerState {
        /**
         * 停止
         */
        STOPED,
        /**
         * 开始播放
         */
        STARTED,
        /**
         * 暂停播放
         */
        PAUSED,
    }

    /**
     * 视频消费者回调接口
     *
     */
    public interface ConsumerListener {

        /**
         * 请求关键帧。
         */
        void onRequestKeyFrame();

        /**
         * 解码错误回调。
         */
        void onDecodeError(int errCode);

        /**
         * 在渲染后回调。
         *
         * @param timestampNano 时间戳
         */
        void onFrameTimestamp(long timestampNano);
    }
}
