/*
 * Handles the chat-room price response for the current chat partner and applies it to the chat
 * fragment's views. NetworkConnectedObserver posts the request whenever the network connects and
 * passes EnergyQMDResponse.class, which this handler is built with; that is why onSuccess can cast
 * the response. A result of 1 fills chatPrice, the intimacy level, the input panel actions, the
 * verify dialog, the top tips, the gift tips and the notice bar. Any other result, and every
 * failure, hide the price views. needRetry is set to true only for result -10021 and to false in
 * every other case that reaches a result.
 */
package app.chat.p2p;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.bean.EnergyQMDResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.chat.input.panel.InputPanel;
import app.coroutine.context.CommonParams;
import app.dialog.VerifyDialog;
import app.state.SessionState;

import java.util.concurrent.TimeUnit;

public class EnergyQueryCallback extends LegacyJsonResponseHandler {
    public final P2PMessageFragment chatFragment;
    /**
     * Kept so the notice button's report page opens for this same partner.
     */
    public final String targetUid;

    public EnergyQueryCallback(P2PMessageFragment chatFragment, Class clazz, String targetUid) {
        // clazz is the response type the base handler is given to parse into.
        super(clazz);
        this.chatFragment = chatFragment;
        this.targetUid = targetUid;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onSuccess(HttpBaseResponse response) {
        // With no handler on the fragment, the response is ignored and needRetry keeps its old
        // value.
        if (chatFragment.handler != null) {
            if (response.getResult() == 1) {
                EnergyQMDResponse baseResponse = (EnergyQMDResponse) response;
                if (baseResponse.getData() != null) {
                    chatFragment.chatPrice = baseResponse.getData();
                    // Men see the coin price and women the bean price; if the session is neither,
                    // energyText keeps its previous text.
                    if (SessionState.getInstance().isMan()) {
                        chatFragment.energyText.setText(chatFragment.chatPrice.getCoin() + "");
                    } else if (SessionState.getInstance().isWoman()) {
                        chatFragment.energyText.setText(chatFragment.chatPrice.getBean() + "");
                    }
                    chatFragment.goldText.setText(chatFragment.chatPrice.getGold() + "");
                    P2PMessageFragment.showSweetLevel(chatFragment, baseResponse.getData().getSweetLevel());
                    // The price texts are filled in, but afterwards only the intimacy text stays
                    // visible.
                    chatFragment.energyText.setVisibility(View.GONE);
                    chatFragment.intimacyText.setVisibility(View.VISIBLE);
                    chatFragment.goldText.setVisibility(View.GONE);
                    // These run after chatPrice has been assigned above.
                    chatFragment.inputPanelController.updateCoinText();
                    chatFragment.inputPanelController.updateVideoButton();
                    chatFragment.inputPanelController.addAvChatActions();
                    chatFragment.inputPanelController.addLoveHelpAction();
                    chatFragment.showVideoBubble();
                    // A non-empty need_verify string makes the verify dialog appear, using that
                    // string as its title.
                    if (!TextUtils.isEmpty(baseResponse.getData().getNeed_verify())) {
                        // The dialog is built once and reused, so its close listener is attached
                        // only when it is created.
                        if (chatFragment.verifyDialog == null) {
                            chatFragment.verifyDialog = new VerifyDialog(chatFragment.getActivity());
                            View.OnClickListener closeListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (chatFragment.verifyDialog != null) {
                                        chatFragment.verifyDialog.dismiss();
                                    }
                                    // Closing the verify dialog also finishes the activity, which
                                    // leaves the chat.
                                    if (chatFragment.getActivity() != null) {
                                        chatFragment.getActivity().finish();
                                    }
                                }
                            };
                            View closeView = chatFragment.verifyDialog.closeButton;
                            if (closeView != null) {
                                closeView.setOnClickListener(closeListener);
                            }
                        }
                        VerifyDialog dialog = chatFragment.verifyDialog;
                        String mVerifyMsg = baseResponse.getData().getNeed_verify();
                        if (dialog.titleText != null && !TextUtils.isEmpty(mVerifyMsg)) {
                            dialog.titleText.setText(mVerifyMsg);
                        }
                        // Dismissing first means a dialog that is already showing is shown again
                        // with the new title.
                        if (chatFragment.verifyDialog.isShowing()) {
                            chatFragment.verifyDialog.dismiss();
                        }
                        chatFragment.verifyDialog.show();
                    }
                    // A null tips object hides the tips bar, while a tips object with empty
                    // content or icon shows the bar and keeps the old text or image.
                    if (baseResponse.getData().getTips() != null) {
                        chatFragment.topTipsLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(baseResponse.getData().getTips().getContent())) {
                            chatFragment.topTipsContent.setText(baseResponse.getData().getTips().getContent());
                        }
                        if (!TextUtils.isEmpty(baseResponse.getData().getTips().getIcon())) {
                            CommonParams.loadImage(chatFragment.getContext().getApplicationContext(), baseResponse.getData().getTips().getIcon(), 0, chatFragment.topTipsIcon);
                        }
                    } else {
                        chatFragment.topTipsLayout.setVisibility(View.GONE);
                    }
                    new StringBuilder("MessageFragment onSuccess, ").append(baseResponse.getData().getTips()).toString();
                    if (!TextUtils.isEmpty(baseResponse.getData().getGift_tips())) {
                        InputPanel inputPanel = chatFragment.inputPanelController;
                        String giftTips = baseResponse.getData().getGift_tips();
                        inputPanel.giftTipsView.setOnlyContent(giftTips);
                    }
                    // The notice bar shows only when there is a notice with non-empty content.
                    if (baseResponse.getData().getNotice() == null || TextUtils.isEmpty(baseResponse.getData().getNotice().getContent())) {
                        chatFragment.noticeLayout.setVisibility(View.GONE);
                    } else {
                        chatFragment.noticeLayout.setVisibility(View.VISIBLE);
                        chatFragment.noticeText.setText(baseResponse.getData().getNotice().getContent());
                        // Taps on the notice button are throttled to one per second; a second tap
                        // within that second is dropped, and each tap that gets through opens the
                        // report page for targetUid.
                        com.jakewharton.rxbinding2.view.RxView.clicks(chatFragment.noticeButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new ReportOpener(this, targetUid), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                    }
                }
                // This is cleared even when the data was null and nothing else was updated.
                chatFragment.needRetry = false;
                return;
            }
            // Any result other than 1 hides all three price views.
            chatFragment.energyText.setVisibility(View.GONE);
            chatFragment.intimacyText.setVisibility(View.GONE);
            chatFragment.goldText.setVisibility(View.GONE);
            // For -10021 the server's message is stored for the config error dialog, and needRetry
            // asks for the request to be sent again.
            if (response.getResult() == -10021) {
                chatFragment.needRetry = true;
                chatFragment.configErrorText = response.getMsg();
                chatFragment.showConfigErrorDialog();
                return;
            }
            chatFragment.needRetry = false;
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        chatFragment.energyText.setVisibility(View.GONE);
        chatFragment.intimacyText.setVisibility(View.GONE);
        chatFragment.goldText.setVisibility(View.GONE);
        chatFragment.needRetry = false;
    }
}
