// Stand-in for the NIM UI kit (com.netease.nim.uikit): what a chat session screen offers to its input panel and message list.
package com.netease.nim.uikit.business.session.module;

import com.netease.nim.uikit.bean.EnergyQMDBean;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.Map;

public interface ModuleProxy {
    /** Sends the message (with its local audio file, if any); true when it was handed to the IM client. */
    boolean sendMessage(IMMessage message, File file);

    void sendFakeMessage(IMMessage message);

    void sendGiftMessage(String giftId, int giftNum, int price, String giftName, boolean fromBag);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    boolean isSendMany();

    void setAudioPlayMode();

    void showVoiceLayout();

    void showTruthLayout();

    void startAudioVideoCall(AVChatType type);

    void startAudioVideoCall(AVChatType type, Map<String, Object> args);

    void startLoveTicket(EnergyQMDBean.BtnLoveHelpTicket ticket);

    EnergyQMDBean getIMEnergyQMDBean();

    void coinOrBeanTips(int coin, int bean);

    void updateEnergyQMDBeanCoin(int coin);
}
