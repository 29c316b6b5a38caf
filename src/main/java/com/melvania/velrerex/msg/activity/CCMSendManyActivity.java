/*
 * Lets the user write one message and forward it to a chosen group of friends. onCreate reads the
 * friend list from the intent extra "list", or finishes if it is absent. It then shows the friend
 * count and nicknames and builds a Container and an InputPanel that call back into this activity
 * as their ModuleProxy. When the panel calls sendMessage, a forwarded copy goes as a P2P message
 * to each listed friend whose isBoy() is true. The activity then reports the batch to the server,
 * returns RESULT_OK and closes. Most of the other ModuleProxy callbacks are left empty here.
 */
package com.melvania.velrerex.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.Friends;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.bean.EnergyQMDBean;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.avchat.AVChatHelper;
import app.chat.input.panel.InputPanel;
import app.input.panel.AudioMenuItem;
import app.input.panel.BaseInputAction;
import app.input.panel.AVChatAction;
import app.chat.p2p.CustomizationInfo;
import app.coroutine.context.CommonParams;
import app.message.stranger.GroupSendCallback;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCMSendManyActivity extends BaseActivity implements View.OnClickListener, ModuleProxy {

    public TextView headerText;
    public TextView namesText;
    public View titleParent;
    public InputPanel inputPanelManager;
    public Container container;
    /**
     * Assigned only in onCreate from the intent extra; sendMessage walks this list, so it must be
     * set before the panel can send.
     */
    public List<Friends> friends;
    public TextView titleText;
    public View backView;
    /**
     * Read from the intent extra "customization" just before the InputPanel is built, because
     * getActionList reads this field while the panel is constructed.
     */
    public CustomizationInfo customization;
    public static final int DEFAULT_INT = 0;

    @Override
    public boolean sendMessage(IMMessage message, File file) {
        // Clears the input box first, so the composed text is gone before the fan-out starts.
        inputPanelManager.clearInput();

        for (Friends f : friends) {
            // Friends whose isBoy() is false are skipped. For example, with three friends of whom
            // one returns false, only two messages are sent, although the header still counts all
            // three.
            if (!f.isBoy()) {
                continue;
            }

            // Builds a new forward message for each recipient from the composed message, addressed
            // to that friend's uid in a P2P session; the composed message itself is never sent
            // directly.
            IMMessage m = MessageBuilder.createForwardMessage(message, f.getUid(), SessionTypeEnum.P2P);
            AVChatHelper.sendMessage(m, false);
        }

        // The result is set before finish() so the caller receives RESULT_OK once this screen
        // closes.
        setResult(RESULT_OK);

        HashMap<String, String> hashMap = CommonParams.getCommonParams();

        // Tells the server the group send is done, using only the common parameters;
        // GroupSendCallback handles the reply.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/social/im/send_multi_finish"), new RequestParams(hashMap),
                new GroupSendCallback(this, HttpBaseResponse.class));

        // The toast is shown right after the posts are issued, not from the server's reply.
        ToastUtil.showToast("消息已群发成功");
        finish();

        return false;
    }

    @Override
    public void sendGiftMessage(String giftId, int giftNum, int price, String giftName, boolean fromBag) {
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long clicks are refused while the panel is recording audio.
        return !inputPanelManager.isRecording();
    }

    @Override
    public void onInputPanelExpand() {

    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanelManager.hideAllPanelsDelayed(false);
    }

    @Override
    public boolean isSendMany() {
        return true;
    }

    @Override
    public void sendFakeMessage(IMMessage message) {
    }

    @Override
    public void setAudioPlayMode() {
    }

    @Override
    public void showVoiceLayout() {
    }

    @Override
    public void showTruthLayout() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the panel so that the actions it launched get their data back.
        inputPanelManager.handleActionResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // If hideAllPanelsDelayed(true) returns true, the press is used to close panels; only a
        // false return lets the default back handling close the activity.
        if (!inputPanelManager.hideAllPanelsDelayed(true)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.activity_send_many_title_parent:
                shouldCollapseInputPanel();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_many_layout);
        titleText = findViewById(R.id.top_title);
        titleText.setText("群发");
        backView = findViewById(R.id.top_back);
        backView.setOnClickListener(this);
        titleParent = findViewById(R.id.activity_send_many_title_parent);
        titleParent.setOnClickListener(this);
        headerText = findViewById(R.id.activity_send_many_title);
        namesText = findViewById(R.id.activity_send_many_content);


        // Unchecked cast of the serialized extra. A missing extra closes the screen before any
        // views are filled or the panel is created.
        List<Friends> dataList = (List<Friends>) getIntent().getSerializableExtra("list");
        if (dataList == null) {
            finish();
        } else {
            friends = dataList;
            headerText.setText(StringBuildHelper.newBuilderWithString("你将发送消息给").append(dataList.size()).append("位密友:").toString());
            StringBuilder sb = new StringBuilder();
            for (Friends f :
                    dataList) {
                sb.append(f.getNickname()).append("、");
            }
            // Drops the trailing separator that the loop adds after every name. For example, names
            // A and B build "A、B、", which is shown as "A、B".
            namesText.setText(sb.toString().substring(0, sb.toString().length() - 1));

            // container
            View rootView = findViewById(R.id.activity_send_many_parent);
            // The session account is the fixed string "0" because no single peer exists; real
            // recipients are chosen per friend in sendMessage.
            container = new Container(this, "0", SessionTypeEnum.P2P, this);
            customization = (CustomizationInfo) getIntent().getSerializableExtra("customization");
            // On a fresh instance the panel is null and is built with the filtered actions. The
            // else branch only rebinds an existing panel to the new container and customization.
            if (inputPanelManager == null) {
                inputPanelManager = new InputPanel(container, rootView, getActionList(), this);
            } else {
                inputPanelManager.setContainer(container, customization);
            }
            inputPanelManager.showTextInput(true);
        }


    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onCreate finished early without building the panel.
        if (inputPanelManager != null) {
            inputPanelManager.release();
        }
        super.onDestroy();
    }

    // only the audio and call actions of the customization are offered here
    private ArrayList<BaseInputAction> getActionList() {
        // Returns an empty list when customization or its items are null, so the panel then has no
        // extra actions.
        ArrayList<BaseInputAction> actions = new ArrayList<>();
        if (customization != null && customization.items != null) {
            for (BaseInputAction action : customization.items) {
                if (action instanceof AudioMenuItem || action instanceof AVChatAction) {
                    actions.add(action);
                }
            }
        }
        return actions;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any recording still in progress when the screen leaves the foreground.
        inputPanelManager.finishRecordingIfActive();
    }

    @Override
    public void startLoveTicket(EnergyQMDBean.BtnLoveHelpTicket btnLoveHelpTicket) {

    }

    @Override
    public EnergyQMDBean getIMEnergyQMDBean() {
        // Always returns null, since this screen has no energy data.
        return null;
    }

    @Override
    public void startAudioVideoCall(AVChatType avChatType, Map<String, Object> extraPacket) {

    }

    @Override
    public void startAudioVideoCall(AVChatType avChatType) {

    }

    @Override
    public void coinOrBeanTips(int coinOrBeanEnough, int buyVipResult) {

    }

    @Override
    public void updateEnergyQMDBeanCoin(int coinAmount) {

    }
}
