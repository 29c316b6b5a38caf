package live.room.callback;

import live.room.linkmic.LinkMicEndListener;
import live.room.linkmic.MicScoreListener;

/**
 * 组合 MicScoreListener 与 LinkMicEndListener 的标记接口
 */
public interface RoomListener extends MicScoreListener, LinkMicEndListener {
}
