/*
 * Delivers a ServerConfigData payload holding an array of ChatCfg entries, each an addr string
 * with an int slot. All of it uses non-static inner classes with plain accessors.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class ServerConfigResponse extends HttpBaseResponse {

    private ServerConfigData data;

    public ServerConfigData getData() {
        return data;
    }

    public void setData(ServerConfigData data) {
        this.data = data;
    }

    public class ServerConfigData {
        /**
         * An array rather than a list. getChatcfg hands out this same array, so writes into it
         * change the stored config, and it is null until set.
         */
        private ChatCfg[] chatcfg;

        public ChatCfg[] getChatcfg() {
            return chatcfg;
        }

        public void setChatcfg(ChatCfg[] chatcfg) {
            this.chatcfg = chatcfg;
        }
    }

    public class ChatCfg {

        private String addr;
        private int slot;

        public String getAddr() {
            return addr;
        }

        public int getSlot() {
            return slot;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setSlot(int slot) {
            this.slot = slot;
        }
    }

}
