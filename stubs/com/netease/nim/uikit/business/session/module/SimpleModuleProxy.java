// Stand-in for the NIM UI kit (com.netease.nim.uikit): a session proxy for screens without a chat UI; messages go straight to the IM client, UI hooks do nothing.
package com.netease.nim.uikit.business.session.module;

import com.netease.nim.uikit.bean.EnergyQMDBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.Map;

public class SimpleModuleProxy implements ModuleProxy {
    private EnergyQMDBean energy;

    @Override
    public boolean sendMessage(IMMessage message, File file) {
        if (message == null) return false;
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        return true;
    }

    @Override
    public void sendFakeMessage(IMMessage message) {
        if (message != null) NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
    }

    @Override public void sendGiftMessage(String giftId, int giftNum, int price, String giftName, boolean fromBag) { }
    @Override public void onInputPanelExpand() { }
    @Override public void shouldCollapseInputPanel() { }
    @Override public boolean isLongClickEnabled() { return false; }
    @Override public boolean isSendMany() { return false; }
    @Override public void setAudioPlayMode() { }
    @Override public void showVoiceLayout() { }
    @Override public void showTruthLayout() { }
    @Override public void startAudioVideoCall(AVChatType type) { }
    @Override public void startAudioVideoCall(AVChatType type, Map<String, Object> args) { }
    @Override public void startLoveTicket(EnergyQMDBean.BtnLoveHelpTicket ticket) { }
    @Override public EnergyQMDBean getIMEnergyQMDBean() { return energy; }
    @Override public void coinOrBeanTips(int coin, int bean) { }

    @Override
    public void updateEnergyQMDBeanCoin(int coin) {
        if (energy == null) energy = new EnergyQMDBean();
        energy.setCoin(coin);
    }
}
