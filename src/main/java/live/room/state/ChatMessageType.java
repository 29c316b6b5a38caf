/*
 * Lists the kinds of room chat messages, such as system, gift, danmu and follow entries; the
 * constants carry no data.
 */
package live.room.state;

/**
 * 房间消息类型枚举
 */
public enum ChatMessageType {

    System,

    SystemNoble,

    Normal,

    Gift,

    Danmu,

    Thumbsup,

    Win,

    Follow,

    Master,

    InRoom,

    Share,

    WheelSurfAward,

    RedBagSended,

    WheelSurfBao;

    ChatMessageType() {
    }
}
