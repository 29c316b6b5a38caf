/*
 * Spreads each incoming GPU texture frame out to registered listeners in several pixel formats and
 * buffer kinds. Outputs are grouped by FrameSpec into sessions. addOutput creates and initializes
 * a session on first use, and removeOutput releases any session left with no registrations. For
 * every frame, processFrame hands the same input to each session. A session first re-renders the
 * input when its spec needs a different size, rotation or mirroring. It then dispatches the
 * texture and reads back RGBA, converts the first requested YUV format on the GPU and reads it,
 * and derives the later YUV formats on the CPU from those bytes.
 */
package com.tencent.liteav.gpupreprocess;

import android.opengl.GLES20;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.videobase.constants.VideoConstants.PixelBufferType;
import com.tencent.liteav.videobase.constants.VideoConstants.PixelFormatType;
import com.tencent.liteav.videobase.constants.VideoConstants.ScaleType;
import com.tencent.liteav.videobase.egl.GLContext;
import com.tencent.liteav.videobase.egl.GLContextException;
import com.tencent.liteav.videobase.frame.PixelFrame;
import com.tencent.liteav.videobase.frame.PixelFramePool;
import com.tencent.liteav.videobase.frame.PixelFrameRenderer;
import com.tencent.liteav.videobase.frame.TexturePool;
import com.tencent.liteav.videobase.processor.BaseProcessor;
import com.tencent.liteav.videobase.processor.TextureFilter;
import com.tencent.liteav.videobase.utils.OpenGlUtils;
import com.tencent.liteav.videobase.utils.Preconditions;
import com.tencent.liteav.videobase.utils.Rotation;
import com.tencent.liteav.videobase.yuv.I420Converter;
import com.tencent.liteav.videobase.yuv.Nv12Converter;
import com.tencent.liteav.videobase.yuv.Nv21Converter;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * GPU 预处理类，负责根据传入的若干组输出需求进行预处理的管理
 */
public class GpuPreprocessor extends BaseProcessor {
    /**
     * The order is a priority. convertOutputs draws only the first requested format on the GPU and
     * derives each later one from its bytes. For example, with NV21 and NV12 requested, NV21 is
     * converted and read back, and NV12 is built from it by transformYuvFormat.
     */
    private static final PixelFormatType[] SUPPORTED_FORMATS = {
            PixelFormatType.I420,
            PixelFormatType.NV21,
            PixelFormatType.NV12};

    /**
     * Keyed by FrameSpec value equality. Two addOutput calls with equal width, height, rotation
     * and mirror flag share one session, and so one render and readback per frame.
     */
    private final Map<FrameSpec, PreprocessSession> sessions = new HashMap<FrameSpec, PreprocessSession>();

    /**
     * Must be set before frames are processed, because convertOutputs reads its shared context on
     * every frame. It is also made current again after each listener callback.
     */
    private GLContext glContext;

    /**
     * 设置前处理所在的GL环境
     * @param glContext GL环境
     */
    public void setGlContext(GLContext glContext) {
        this.glContext = glContext;
    }

    /**
     * 重载父类方法,处理前的初始化
     */
    @Override
    public void initialize() {
        // Each session's init is idempotent and only creates the frame pool. Sessions added later
        // are initialized by addOutput itself.
        for (PreprocessSession session : sessions.values()) {
            session.init();
        }
    }

    /**
     * 重载父类方法,处理后资源的释放
     */
    @Override
    public void uninitialize() {
        // Sessions and their registrations stay in the map. A later initialize recreates the
        // pools, and renderers and converters are rebuilt lazily on the next render.
        for (PreprocessSession session : sessions.values()) {
            session.release();
        }
    }

    /**
     * 处理具体的某一帧
     * @param timestamp 处理帧的时间戳
     * @param input 待处理的输入帧
     */
    public void processFrame(long timestamp, TexturePool.TextureFrame input) {
        // Every session reads the same input texture, and none of them recycles it, so the caller
        // keeps ownership of the input.
        for (PreprocessSession session : sessions.values()) {
            session.render(timestamp, input);
        }
    }

    /**
     * 注册预处理结果
     * @param config 视频帧配置类
     * @param bufferType 像素缓冲类型
     * @param format 像素格式
     * @param channel 通道号，回调时原样返回
     * @param listener 结果回调对象
     */
    public void addOutput(FrameSpec config, PixelBufferType bufferType, PixelFormatType format, int channel, ResultListener listener) {
        // The lookup uses FrameSpec.equals and hashCode, not identity, so an equal but new spec
        // object finds the existing session.
        PreprocessSession session = sessions.get(config);
        if (session == null) {
            session = new PreprocessSession(config);
            // Initialized before it is stored so its frame pool exists even when initialize has
            // already run for the other sessions.
            session.init();
            sessions.put(config, session);
        }
        session.addOutput(bufferType, format, channel, listener);
    }

    /**
     * 移除预处理结果的接口
     * @param channel 通道号
     * @param listener 结果回调对象
     */
    public void removeOutput(int channel, ResultListener listener) {
        // Keys are collected first and removed afterwards, because removing from the HashMap while
        // iterating its entry set would throw ConcurrentModificationException.
        ArrayList<FrameSpec> removedSessions = new ArrayList<FrameSpec>();
        for (Map.Entry<FrameSpec, PreprocessSession> entry : sessions.entrySet()) {
            // The channel/listener pair is removed from every session, not only the first one that
            // holds it.
            entry.getValue().removeOutput(channel, listener);
            if (!entry.getValue().hasOutputs()) {
                removedSessions.add(entry.getKey());
            }
        }
        for (FrameSpec spec : removedSessions) {
            PreprocessSession session = sessions.get(spec);
            if (session != null) {
                session.release();
            }
            sessions.remove(spec);
        }
    }

    /**
     * Holds the registrations for one FrameSpec, grouped by pixel format, along with a lazily
     * created renderer, one converter per YUV format, a frame pool and a readback buffer. It is an
     * inner class so it can use the processor's glContext and texturePool.
     */
    public class PreprocessSession {
        /**
         * The full-screen quad and unrotated coordinates serve every converter draw. Rotation and
         * mirroring are already applied by the renderer step in render.
         */
        private final FloatBuffer vertexBuffer = OpenGlUtils.createNormalCubeVerticesBuffer();
        private final FloatBuffer texCoordBuffer = OpenGlUtils.createTextureCoordsBuffer(Rotation.NORMAL, false, false);
        /**
         * A list can mix buffer types for one format. removeOutput drops emptied lists, so a
         * present key always has at least one registration.
         */
        private final Map<PixelFormatType, List<OutputRegistration>> outputsByFormat;
        private final Map<PixelFormatType, TextureFilter> converters;

        private final FrameSpec config;

        private PixelFramePool framePool;
        private PixelFrameRenderer renderer;

        /**
         * Scratch space for YUV readback when the height is not a multiple of 8. It is allocated
         * once, and its size stays valid because config is final.
         */
        private ByteBuffer readBuffer;
        private boolean initialized = false;

        private PreprocessSession(FrameSpec config) {
            this.config = config;
            outputsByFormat = new HashMap<PixelFormatType, List<OutputRegistration>>();
            converters = new HashMap<PixelFormatType, TextureFilter>();
        }

        /**
         * Safe to call repeatedly; only the first call after construction or release creates a
         * pool.
         */
        public void init() {
            if (initialized) {
                return;
            }
            initialized = true;
            framePool = new PixelFramePool();
        }

        /**
         * Clearing the flag lets a later init recreate the pool. Converters are cleared so
         * getConverter rebuilds them on demand.
         */
        public void release() {
            for (TextureFilter converter : converters.values()) {
                converter.uninitialize();
            }
            converters.clear();
            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
            if (framePool != null) {
                framePool.destroy();
                framePool = null;
            }
            initialized = false;
        }

        /**
         * Produces a frame of exactly config size and orientation, then runs every format output
         * on it. The input is used directly only when it already matches and needs no rotation or
         * mirroring.
         */
        public void render(long timestamp, TexturePool.TextureFrame input) {
            TexturePool.TextureFrame frameToProcess;
            // For example, a 1280x720 input with a spec of 720x1280 and ROTATION_90 fails both the
            // size test and the rotation test, so it is re-rendered.
            if (input.getWidth() != config.width || input.getHeight() != config.height || config.rotation != Rotation.NORMAL || config.mirrorHorizontal) {
                if (renderer == null) {
                    renderer = new PixelFrameRenderer(config.width, config.height);
                }
                PixelFrame textureFrame = new PixelFrame();
                // For 90 and 270 degrees the source width and height are swapped. A 1280x720 input
                // is then described as 720x1280, the shape it has after rotation, before being
                // cropped into the target.
                if (config.rotation == Rotation.ROTATION_90 || config.rotation == Rotation.ROTATION_270) {
                    textureFrame.setWidth(input.getHeight());
                    textureFrame.setHeight(input.getWidth());
                } else {
                    textureFrame.setWidth(input.getWidth());
                    textureFrame.setHeight(input.getHeight());
                }
                textureFrame.setRotation(config.rotation);
                textureFrame.setMirrorHorizontal(config.mirrorHorizontal);
                textureFrame.setPixelBufferType(PixelBufferType.TEXTURE_2D);
                textureFrame.setPixelFormatType(PixelFormatType.RGBA);
                textureFrame.setTextureId(input.getTextureId());

                // A pooled target of the spec's size. It is returned to the pool at the end of
                // render once every output has been produced.
                frameToProcess = texturePool.obtain(config.width, config.height);
                // CENTER_CROP fills the whole target while keeping the aspect ratio, cutting off
                // whatever does not fit.
                renderer.renderFrame(textureFrame, ScaleType.CENTER_CROP, frameToProcess);
            } else {
                frameToProcess = input;
            }
            convertOutputs(timestamp, frameToProcess);
            // Only the pooled intermediate is recycled; the input is never returned to the pool
            // here.
            if (frameToProcess != input) {
                texturePool.recycle(frameToProcess);
            }
        }

        /**
         * Fixed order: texture outputs, then RGBA readback, then one GPU YUV conversion and
         * readback, then CPU-derived YUV formats.
         */
        private void convertOutputs(long timestamp, TexturePool.TextureFrame frameToProcess) {
            int targetWidth = frameToProcess.getWidth();
            int targetHeight = frameToProcess.getHeight();

            // 先将纹理帧分发给纹理类型的输出
            PixelFrame textureFrame = frameToProcess.getTextureHolder().toPixelFrame(glContext.getSharedContext());
            // Texture listeners receive the frame before any readback happens.
            dispatchFrame(textureFrame, timestamp);
            textureFrame.release();

            // 如果有RGBA类型的输出格式，则先优先输出RGBA类型。
            PixelFrame resultFrame = createOutputFrame(timestamp, frameToProcess, PixelFormatType.RGBA);
            if (resultFrame != null) {
                resultFrame.release();
            }
            // 在输出的格式数组中按照预定义的格式优先级查找第一个
            int startIndex = -1;
            // Finds the earliest supported YUV format that has registrations. Later formats are
            // derived from this one.
            for (int i = 0; i < SUPPORTED_FORMATS.length; ++i) {
                if (outputsByFormat.containsKey(SUPPORTED_FORMATS[i])) {
                    startIndex = i;
                    break;
                }
            }
            // 如果没有可用的输出格式，则直接退出
            if (startIndex < 0) {
                return;
            }
            // 首先将来源纹理转化为所需的格式
            TexturePool.TextureFrame convertedFrame = texturePool.obtain(targetWidth, targetHeight);
            TextureFilter converter = getConverter(SUPPORTED_FORMATS[startIndex]);
            // The viewport must cover the whole target so that the entire converted image is drawn
            // into convertedFrame.
            OpenGlUtils.glViewport(0, 0, targetWidth, targetHeight);
            converter.draw(frameToProcess.getTextureId(), convertedFrame, vertexBuffer, texCoordBuffer);

            // 读出转换后的数据
            PixelFrame yuvFrame = createOutputFrame(timestamp, convertedFrame, SUPPORTED_FORMATS[startIndex]);
            Preconditions.checkNotNull(yuvFrame);
            // Holds either the direct ByteBuffer or the byte[]. It stays usable after
            // convertedFrame is recycled because the data has already been copied to the CPU.
            Object yuvBuffer = yuvFrame.getPixelBufferType() == PixelBufferType.BYTE_BUFFER ? yuvFrame.getBuffer() : yuvFrame.getData();
            texturePool.recycle(convertedFrame);

            // 处理剩下的格式
            for (int i = startIndex + 1; i < SUPPORTED_FORMATS.length; ++i) {
                PixelFormatType format = SUPPORTED_FORMATS[i];

                int byteBufferOutputCount = countOutputs(format, PixelBufferType.BYTE_BUFFER);
                int byteArrayOutputCount = countOutputs(format, PixelBufferType.BYTE_ARRAY);

                PixelFrame targetFrame = null;
                if (byteBufferOutputCount != 0) {
                    // 如果有ByteBuffer类型的输出，则优先输出这种格式
                    targetFrame = framePool.obtain(targetWidth, targetHeight, PixelBufferType.BYTE_BUFFER, SUPPORTED_FORMATS[i]);
                } else if (byteArrayOutputCount != 0) {
                    // 否则选择与具体硬件格式无关的byte[]数据输出
                    targetFrame = framePool.obtain(targetWidth, targetHeight, PixelBufferType.BYTE_ARRAY, SUPPORTED_FORMATS[i]);
                }
                if (targetFrame != null) {
                    // A byte[] target is wrapped so transformYuvFormat can write straight into the
                    // array through a ByteBuffer view.
                    ByteBuffer targetBuffer = targetFrame.getPixelBufferType() == PixelBufferType.BYTE_BUFFER ? targetFrame.getBuffer() : ByteBuffer.wrap(targetFrame.getData());
                    OpenGlUtils.transformYuvFormat(yuvFrame.getPixelFormatType(), yuvBuffer, targetFrame.getPixelFormatType(), targetBuffer, targetWidth, targetHeight);
                    dispatchFrame(targetFrame, timestamp);
                    // After the preferred buffer kind has been dispatched, the data is copied to
                    // the other kind only if that kind has listeners.
                    convertBufferType(timestamp, targetFrame, byteBufferOutputCount, byteArrayOutputCount);
                    targetFrame.release();
                }
            }
            // Released only after the loop, because every derived format reads from its buffer.
            yuvFrame.release();
        }

        /**
         * Reads one format into a pooled frame, preferring ByteBuffer, and dispatches it to both
         * buffer kinds. Returns null when no byte-based output wants this format. The caller must
         * release the returned frame.
         */
        private PixelFrame createOutputFrame(long timestamp, TexturePool.TextureFrame frameToProcess, PixelFormatType format) {
            int byteBufferOutputCount = countOutputs(format, PixelBufferType.BYTE_BUFFER);
            int byteArrayOutputCount = countOutputs(format, PixelBufferType.BYTE_ARRAY);
            if (byteBufferOutputCount == 0 && byteArrayOutputCount == 0) {
                return null;
            }
            PixelFrame resultFrame;
            if (byteBufferOutputCount != 0) {
                // 如果有ByteBuffer类型的输出，则优先输出这种格式
                resultFrame = framePool.obtain(frameToProcess.getWidth(), frameToProcess.getHeight(), PixelBufferType.BYTE_BUFFER, format);
                readPixels(format, frameToProcess, resultFrame.getBuffer());
            } else {
                // 否则选择与具体硬件格式无关的byte[]数据输出
                resultFrame = framePool.obtain(frameToProcess.getWidth(), frameToProcess.getHeight(), PixelBufferType.BYTE_ARRAY, format);
                readPixels(format, frameToProcess, resultFrame.getData());
            }
            dispatchFrame(resultFrame, timestamp);
            convertBufferType(timestamp, resultFrame, byteBufferOutputCount, byteArrayOutputCount);
            return resultFrame;
        }

        public boolean hasOutputs() {
            return !outputsByFormat.isEmpty();
        }

        /**
         * A duplicate is the same channel and the same listener instance (compared by reference)
         * within one format. It is ignored with a warning even if the buffer type differs. The
         * same pair may still be registered under other formats.
         */
        public void addOutput(PixelBufferType bufferType, PixelFormatType format, int channel, ResultListener listener) {
            List<OutputRegistration> registrations = outputsByFormat.get(format);
            if (registrations == null) {
                registrations = new ArrayList<OutputRegistration>();
                outputsByFormat.put(format, registrations);
            }
            for (OutputRegistration registration : registrations) {
                if (registration.channel == channel && registration.listener == listener) {
                    TXCLog.w("GPUPreprocessResultDispatcher", "%d already registered!");
                    return;
                }
            }
            registrations.add(new OutputRegistration(bufferType, channel, listener));
        }

        /**
         * Removes at most one matching registration per format. The break also keeps the for-each
         * loop from continuing over a list it has just changed. Emptied format lists are dropped
         * through the iterator so hasOutputs stays accurate.
         */
        public void removeOutput(int channel, ResultListener listener) {
            for (Iterator<Map.Entry<PixelFormatType, List<OutputRegistration>>> it = outputsByFormat.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<PixelFormatType, List<OutputRegistration>> entry = it.next();
                for (OutputRegistration registration : entry.getValue()) {
                    if (registration.channel == channel && registration.listener == listener) {
                        entry.getValue().remove(registration);
                        break;
                    }
                }
                if (entry.getValue().isEmpty()) {
                    it.remove();
                }
            }
        }

        /**
         * Returns 0 for a format with no registrations at all.
         */
        private int countOutputs(PixelFormatType format, PixelBufferType bufferType) {
            List<OutputRegistration> formatOutputs = outputsByFormat.get(format);
            int count = 0;
            if (formatOutputs != null) {
                for (OutputRegistration registration : formatOutputs) {
                    if (registration.bufferType == bufferType) {
                        ++count;
                    }
                }
            }
            return count;
        }

        /**
         * Reads a frame of config size into output. For YUV formats the converted image is packed
         * into RGBA pixels, with 4 bytes per pixel, and the YUV image needs width*height*3/2
         * bytes. That works out to height*3/8 RGBA rows: for 1280x720, 270 rows of 4*1280 bytes
         * give 1382400 bytes, exactly 1280*720*3/2.
         */
        private void readPixels(PixelFormatType format, TexturePool.TextureFrame frameToProcess, Object output) {
            int width = config.width;
            int height = config.height;
            // 绑定待读取的帧缓冲
            frameToProcess.bindFramebuffer();
            if (format == PixelFormatType.RGBA) {
                OpenGlUtils.readPixels(0, 0, width, height, output);
            } else {
                // OpenGL只能读RGBA数据，所以先读后处理。
                if (height % 8 == 0) {
                    // 如果可以直接读取YUV的 一个采样对应一个输出，则可以直接读出RGBA的行数为 3/8 行
                    OpenGlUtils.readPixels(0, 0, width, height * 3 / 8, output);
                } else {
                    // 如果YUV1次采样对应多个输出，则需要4个YUV采样就是12个输出，所以首先读出实际的高度 3/8 向上取整的行数
                    int extraRowHeight = (height * 3 + 7) / 8;
                    // Example for a height of 100: 300/8 is 37.5, so (300+7)/8 reads 38 rows,
                    // which is 152*width bytes. Only the 150*width bytes of the YUV image are then
                    // copied out.
                    if (readBuffer == null) {
                        // 考虑到读进来的多出来的不对齐的数据最多为3行，因此这里申请一个绝对安全的内存
                        readBuffer = ByteBuffer.allocateDirect(4 * width * extraRowHeight);
                    }
                    OpenGlUtils.readPixels(0, 0, config.width, extraRowHeight, readBuffer);
                    if (output instanceof ByteBuffer) {
                        OpenGlUtils.copyDataFromByteBufferToByteBuffer(readBuffer, (ByteBuffer) output, width * height * 3 / 2);
                    } else {
                        OpenGlUtils.copyDataFromByteBufferToByteArray(readBuffer, (byte[]) output, width * height * 3 / 2);
                    }
                }
            }
        }

        /**
         * Hands a frame only to registrations of its format whose buffer type matches. glFinish
         * makes sure pending GPU writes are complete before any listener reads the data. The
         * timestamp is set here so every dispatched copy carries the frame's time.
         */
        private void dispatchFrame(PixelFrame outputFrame, long timestamp) {
            List<OutputRegistration> registrations = outputsByFormat.get(outputFrame.getPixelFormatType());
            if (registrations == null || registrations.isEmpty()) {
                return;
            }
            // 确保数据已经写回后上层再使用
            GLES20.glFinish();
            outputFrame.setTimestamp(timestamp);
            for (OutputRegistration registration : registrations) {
                if (registration.bufferType != outputFrame.getPixelBufferType()) {
                    continue;
                }
                registration.listener.onResult(registration.channel, outputFrame);
                // 上层回调结束后可能会切换GLContext，在这里切回来。
                if (glContext != null) {
                    try {
                        glContext.makeCurrent();
                    } catch (GLContextException e) {
                        TXCLog.e("GPUPreprocessResultDispatcher", "switch GLContext back failed.", e);
                    }
                }
            }
        }

        /**
         * Copies the data into the other buffer kind only when that kind has listeners. For
         * example, a format with one ByteBuffer listener and two byte[] listeners is read once
         * into a ByteBuffer, then copied once into an array that both byte[] listeners receive.
         */
        private void convertBufferType(long timestamp, PixelFrame outputFrame, int byteBufferOutputCount, int byteArrayOutputCount) {
            if (outputFrame.getPixelBufferType() == PixelBufferType.BYTE_BUFFER) {
                // 如果有byte[]类型的输出
                if (byteArrayOutputCount != 0) {
                    // ByteBuffer 类型的输出转 byte[]
                    PixelFrame arrayFrame = framePool.obtain(outputFrame.getWidth(), outputFrame.getHeight(), PixelBufferType.BYTE_ARRAY, outputFrame.getPixelFormatType());
                    OpenGlUtils.copyDataFromByteBufferToByteArray(outputFrame.getBuffer(), arrayFrame.getData(), arrayFrame.getData().length);
                    dispatchFrame(arrayFrame, timestamp);
                    arrayFrame.release();
                }
            } else if (outputFrame.getPixelBufferType() == PixelBufferType.BYTE_ARRAY) {
                // 如果有ByteBuffer类型的输出
                if (byteBufferOutputCount != 0) {
                    // byte[] 类型的输出转 ByteBuffer 类型
                    PixelFrame bufferFrame = framePool.obtain(outputFrame.getWidth(), outputFrame.getHeight(), PixelBufferType.BYTE_BUFFER, outputFrame.getPixelFormatType());
                    OpenGlUtils.copyDataFromByteArrayToByteBuffer(outputFrame.getData(), bufferFrame.getBuffer(), outputFrame.getData().length);
                    dispatchFrame(bufferFrame, timestamp);
                    bufferFrame.release();
                }
            }
        }

        /**
         * Creates one converter per format on first use, sized to the session's spec and then
         * cached. It is released together with the session.
         */
        private TextureFilter getConverter(PixelFormatType format) {
            TextureFilter converter = converters.get(format);
            if (converter == null) {
                switch (format) {
                    case I420:
                        converter = new I420Converter();
                        break;
                    case NV12:
                        converter = new Nv12Converter();
                        break;
                    case NV21:
                        converter = new Nv21Converter();
                        break;
                    default:
                }
                converter.setTexturePool((TexturePool) null);
                converter.initialize(config.width, config.height);
                converters.put(format, converter);
            }
            return converter;
        }
    }

    /**
     * 获取支持的像素格式
     * @return 像素格式数组对象
     */
    public static PixelFormatType[] getSupportedFormats() {
        // Returns the shared array itself, so any change a caller makes to it also changes the
        // priority order that convertOutputs uses.
        return SUPPORTED_FORMATS;
    }

    /**
     * One channel/listener pair together with the buffer type it wants. addOutput and removeOutput
     * match registrations by channel and listener identity.
     */
    public static class OutputRegistration {
        public final PixelBufferType bufferType;
        public final int channel;
        public final ResultListener listener;

        public OutputRegistration(PixelBufferType bufferType, int channel, ResultListener listener) {
            this.bufferType = bufferType;
            this.channel = channel;
            this.listener = listener;
        }
    }
}
