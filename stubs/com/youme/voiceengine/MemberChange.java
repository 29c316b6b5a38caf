// Stand-in for the YouMe voice/video engine (com.youme.voiceengine): one user joining or leaving a channel.
package com.youme.voiceengine;

public class MemberChange {
    public String userID;
    public boolean isJoin;

    public MemberChange(String userID, boolean isJoin) {
        this.userID = userID;
        this.isJoin = isJoin;
    }
}
