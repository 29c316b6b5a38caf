// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): VideoChannel.
package com.netease.nrtc.video.channel;

/** Base of the video channels; names the stream levels a channel sends. */
public class VideoChannel {

    /** The sent stream levels: the base (small) stream and the high (large) one. */
    public enum VideoChannelLevel {
        Base(0),
        High(1);

        private final int type;

        VideoChannelLevel(int type) {
            this.type = type;
        }

        public int videoType() {
            return type;
        }

        /** The level of the given type; Base for an unknown one. */
        public static VideoChannelLevel find(int type) {
            for (VideoChannelLevel l : values()) {
                if (l.type == type) {
                    return l;
                }
            }
            return Base;
        }
    }
}
