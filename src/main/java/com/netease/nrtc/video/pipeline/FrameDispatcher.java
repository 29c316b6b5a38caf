/*
 * Runs frames asynchronously through an ordered chain of FrameProcessors on one dedicated thread,
 * then hands the last result to the subclass's deliverFrame. dispatch admits frames while a
 * FramePermits of 3 has room. It retains the frame and the context for the posted task; otherwise
 * it drops the frame and calls the drop callback. The processor list is guarded by the
 * dispatcher's lock and copied for each frame into a thread-local list, so addProcessor can run
 * from other threads. releaseAsync queues the release of the processors and the thread quit behind
 * any frames already posted.
 */
package com.netease.nrtc.video.pipeline;

import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.nrtc.utility.FramePermits;
import com.netease.nrtc.video.channel.FrameDropCallback;
import com.netease.nrtc.video.channel.ProcessThread;

import java.util.LinkedList;
import java.util.List;

public abstract class FrameDispatcher {

    private List<FrameProcessor> processors = new LinkedList<>();
    private ThreadLocal<List<FrameProcessor>> threadProcessors = new ThreadLocal<>();
    private FramePermits permits = new FramePermits(3);

    public FrameDispatcher() {
        thread.startThread();
    }

    private final ProcessThread thread = new ProcessThread("nrtc_v_process");

    private void releaseProcessors() {
        synchronized (FrameDispatcher.this) {
            for (int i = 0; i < processors.size(); i++) {
                processors.get(i).release();
            }
            processors.clear();
        }
        thread.quitThread();
    }

    public void dispatch(FrameContext context, VideoFrame frame, FrameDropCallback dropCallback) {
        if (permits.tryAcquire()) {
            frame.retain();
            context.retain();
            // If the task cannot be posted, the retains and the permit are given back at once.
            if (!thread.post(() -> runProcessors(frame, context))) {
                frame.release();
                context.release();
                permits.release();
            }
        } else {
            dropCallback.onFrameDropped();
        }
    }

    private void runProcessors(VideoFrame frame, FrameContext context) {
        // The thread-local list is reused and is cleared at the end of each frame.
        List<FrameProcessor> localProcessors = threadProcessors.get();
        if (localProcessors == null) {
            localProcessors = new LinkedList<>();
            threadProcessors.set(localProcessors);
        }
        synchronized (FrameDispatcher.this) {
            localProcessors.addAll(processors);
        }
        int size;
        if ((size = localProcessors.size()) > 0) {
            VideoFrame current = frame;
            for (int i = 0; i < size; i++) {
                VideoFrame processed = localProcessors.get(i).process(context, current);
                // The loop owns each processor's output and releases the previous frame. When a
                // processor returns its input, the extra retain keeps that frame alive through the
                // release of current below.
                if (current == processed) {
                    current.retain();
                }
                if (i == size - 1) {
                    // The final frame is released after delivery, so deliverFrame must retain it
                    // to keep it.
                    deliverFrame(context, processed);
                    processed.release();
                }
                current.release();
                current = processed;
            }
        } else {
            deliverFrame(context, frame);
            frame.release();
        }
        // Releases the reference dispatch took on the context, and frees a permit for the next
        // frame.
        context.release();
        permits.release();
        localProcessors.clear();
    }

    public abstract void deliverFrame(FrameContext context, VideoFrame frame);

    public void addProcessor(FrameProcessor processor) {
        synchronized (FrameDispatcher.this) {
            processors.add(processor);
        }
    }

    public void releaseAsync(){
        thread.post(()->releaseProcessors());
    }
}
