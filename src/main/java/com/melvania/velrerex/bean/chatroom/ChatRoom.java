/*
 * Plain holder for a chat room's id, its announcement, an ext string and the muted and valid
 * flags. All of these go through getters and setters that do no validation.
 */
package com.melvania.velrerex.bean.chatroom;

public class ChatRoom {

    private String announcement;
    /**
     * Both booleans default to false, so a room built without setters reads as neither muted nor
     * valid.
     */
    private boolean muted;
    private String chatRoomid;
    private boolean valid;
    /**
     * Kept as an opaque string; nothing here parses it.
     */
    private String ext;

    public String getAnnouncement() {
        return announcement;
    }

    public String getChatRoomid() {
        return chatRoomid;
    }

    public String getExt() {
        return ext;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setChatRoomid(String chatRoomid) {
        this.chatRoomid = chatRoomid;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
