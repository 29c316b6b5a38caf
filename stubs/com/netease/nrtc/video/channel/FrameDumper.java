// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): FrameDumper.
package com.netease.nrtc.video.channel;

import android.util.Log;

import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.nrtc.video.pipeline.FrameContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Debug aid: when enabled with a directory, writes the bytes of each frame handed to it to
 * "<dir>/<tag>_<w>x<h>_r<rotation>.yuv" (appending); does nothing while disabled.
 */
public class FrameDumper {

    private volatile File dir;

    public void enable(File directory) {
        dir = directory;
    }

    public void disable() {
        dir = null;
    }

    public boolean isEnabled() {
        return dir != null;
    }

    public void dump(String tag, FrameContext context, VideoFrame.Buffer buffer, int rotation) {
        File d = dir;
        if (d == null || buffer == null) {
            return;
        }
        VideoFrame.Buffer b = buffer.getFormat() == 1 || buffer.getFormat() == 2 ? buffer : buffer.toFormat(1);
        if (b == null) {
            return;
        }
        int w = b.getWidth();
        int h = b.getHeight();
        byte[] out = new byte[w * h + 2 * ((w + 1) / 2) * ((h + 1) / 2)];
        if (!b.toBytes(out)) {
            return;
        }
        String name = tag.replaceAll("[^A-Za-z0-9_]", "_") + "_" + w + "x" + h + "_r" + rotation + ".yuv";
        try (FileOutputStream fos = new FileOutputStream(new File(d, name), true)) {
            fos.write(out);
        } catch (IOException e) {
            Log.w("FrameDumper", "dump failed: " + e.getMessage());
        }
    }
}
