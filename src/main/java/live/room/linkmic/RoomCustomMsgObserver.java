/*
 * Watches batches of incoming IM messages and acts on system tips from session 911 whose
 * attachment type is 20, choosing the action by tipsType. Upgrade prompts (208, 209) and sweet
 * tips (217) reuse a single dialog held in InviteState or SweetTipsState. Score tips (201) update
 * the room user info and scoreListener. Link-mic tips (223 to 226) act through LinkMicState and
 * depend on role. A continue skips only the current message, so the rest of the batch is still
 * handled.
 */
package live.room.linkmic;

import android.view.View;
import android.widget.LinearLayout;

import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.live.room.bean.RoomUserInfo;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.attachment.SystemTipsAttachment;
import app.live.roomdialog.TipsDialog;
import app.live.lianmai.manager.LianMaiApplyDialog;
import app.live.lianmai.manager.LianMaiDialog;
import live.room.state.RoomState;
import app.upgrade.dialog.UpgradeDialog;
import app.state.SessionState;
import app.coroutine.context.CommonParams;
import app.login.LoginManager;
import lib.im.util.ImUtils;
import app.util.ToastUtil;

import java.util.List;

public class RoomCustomMsgObserver {
    /**
     * Any of these four may be null; each branch checks the one it needs and otherwise ignores the
     * tip.
     */
    public MicScoreListener scoreListener;
    public LinkMicState linkMicState;
    public InviteState inviteState;
    public SweetTipsState sweetTipsState;


    /**
     * Decides which link-mic tips apply: role 2 handles incoming requests (223), and role 1
     * handles notices (225), ends (224) and stops (226); other values ignore them all.
     */
    public int role;


    /**
     * Null or empty batches are ignored, and messages from other sessions or with other attachment
     * types are skipped.
     */
    public Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> msgList) {
            if (msgList != null && !msgList.isEmpty()) {
                for (IMMessage message : msgList) {
                    if (message.getSessionId() != null && message.getSessionId().equals("911") && ImUtils.getAttachmentType(message) == 20) {
                        // The cast depends on ImUtils reporting type 20 only for
                        // SystemTipsAttachment payloads.
                        SystemTipsAttachment systemTipsAttachment = (SystemTipsAttachment) message.getAttachment();
                        if (systemTipsAttachment.tipsType == 208 || systemTipsAttachment.tipsType == 209) {
                            //升级提示
                            if (inviteState != null && !inviteState.finished) {
                                if (systemTipsAttachment.tipsType == 208) {
                                    // A 208 tip is skipped when the session reports isNotStateOne,
                                    // and a 209 tip when it reports isNotStateTwo or has no
                                    // function value.
                                    if (SessionState.getInstance().isNotStateOne()) {
                                        continue;
                                    }
                                    // The upgrade dialog is created once and can be cancelled by
                                    // back press or an outside touch; later tips only rebind its
                                    // content and show it again if it is hidden.
                                    if (inviteState.inviteDialog == null) {
                                        inviteState.inviteDialog = new UpgradeDialog(inviteState.activity);
                                        inviteState.inviteDialog.setCancelable(true);
                                        inviteState.inviteDialog.setCanceledOnTouchOutside(true);
                                    }
                                    inviteState.inviteDialog.showBoyUpgrade(systemTipsAttachment.level, systemTipsAttachment.mask, systemTipsAttachment.succ, systemTipsAttachment.url);
                                    if (!inviteState.inviteDialog.isShowing()) {
                                        inviteState.inviteDialog.show();
                                    }


                                } else if (systemTipsAttachment.tipsType == 209) {
                                    if (SessionState.getInstance().isNotStateTwo()) {
                                        continue;
                                    }
                                    if (systemTipsAttachment.function == null) {
                                        continue;
                                    }
                                    if (inviteState.inviteDialog == null) {
                                        inviteState.inviteDialog = new UpgradeDialog(inviteState.activity);
                                        inviteState.inviteDialog.setCancelable(true);
                                        inviteState.inviteDialog.setCanceledOnTouchOutside(true);
                                    }
                                    inviteState.inviteDialog.showGirlUpgrade(systemTipsAttachment.level, systemTipsAttachment.function, systemTipsAttachment.url);
                                    if (!inviteState.inviteDialog.isShowing()) {
                                        inviteState.inviteDialog.show();
                                    }
                                }
                            }
                        } else if (systemTipsAttachment.tipsType == 201) {
                            // When the session sex differs from the tip's mySex, that value is
                            // passed to LoginManager.setUserLevel; the room user's score then
                            // becomes myGold, provided room user info exists.
                            if (SessionState.getInstance().sex != systemTipsAttachment.mySex) {
                                LoginManager.getInstance().setUserLevel(systemTipsAttachment.mySex);
                            }
                            RoomUserInfo userInfo = RoomState.Holder.INSTANCE.userInfo;
                            if (userInfo != null) {
                                userInfo.setScore(systemTipsAttachment.myGold);
                            }
                            if (scoreListener != null) {
                                // Totals are forwarded with zero increments and fromGift set to
                                // false.
                                scoreListener.updateScore(systemTipsAttachment.myCoin, systemTipsAttachment.myGold, 0, 0, false);
                            }
                        } else if (systemTipsAttachment.tipsType == 223) {
                            //用户申请连麦
                            if (role == 2) {
                                if (linkMicState != null) {
                                    if (!linkMicState.finished) {
                                        // Any open request dialog is dismissed and replaced, so a
                                        // newer request takes over the shared linkingDialog that
                                        // the accept and decline listeners later dismiss.
                                        if (linkMicState.linkingDialog != null && linkMicState.linkingDialog.isShowing()) {
                                            linkMicState.linkingDialog.dismiss();
                                        }
                                        linkMicState.linkingDialog = null;
                                        LianMaiDialog linkingDialog = new LianMaiDialog(linkMicState.activity);
                                        linkMicState.linkingDialog = linkingDialog;


                                        String photo = systemTipsAttachment.appFace;
                                        String nickname = systemTipsAttachment.nickname;
                                        int sex = systemTipsAttachment.sex;
                                        int age = systemTipsAttachment.age;

                                        // Both listeners keep this attachment, so the uid reported
                                        // to the room activity is the requester's uid.
                                        AcceptClickListener bClick = new AcceptClickListener(linkMicState, systemTipsAttachment);
                                        DeclineClickListener lClick = new DeclineClickListener(linkMicState, systemTipsAttachment);


                                        // The top section with the avatar, nickname and sex/age is
                                        // made visible for this request view.
                                        linkingDialog.topView.setVisibility(View.VISIBLE);

                                        LinearLayout.LayoutParams paramsContentText = (LinearLayout.LayoutParams) linkingDialog.contentText.getLayoutParams();
                                        paramsContentText.setMargins(ScreenUtil.dip2px(50), ScreenUtil.dip2px(30), ScreenUtil.dip2px(50), ScreenUtil.dip2px(30));

                                        // The avatar is loaded only for a non-empty URL.
                                        if (photo != null && photo.length() > 0) {
                                            CommonParams.loadImage(linkingDialog.context, photo, R.drawable.default_newblogfaceico,
                                                    linkingDialog.photoView);
                                        }
                                        linkingDialog.nicknameText.setText(nickname);
                                        CommonParams.setSexAge(linkingDialog.ageText, sex, age, linkingDialog.context);

                                        linkingDialog.setContentAndButtons("申请和你语音连麦", "同意", bClick, "拒绝", lClick);

                                        linkMicState.linkingDialog.show();
                                    }
                                }
                            }

                        } else if (systemTipsAttachment.tipsType == 217) {
                            if (sweetTipsState != null) {
                                String title = systemTipsAttachment.title;
                                String content = systemTipsAttachment.content;
                                String url = systemTipsAttachment.url;

                                // Once finished is set, no more sweet tips are shown; until then
                                // one TipsDialog is reused, dismissed if it is visible, rebound
                                // and shown again.
                                if (sweetTipsState.finished) {
                                    continue;
                                }
                                if (sweetTipsState.tipsDialog == null) {
                                    sweetTipsState.tipsDialog = new TipsDialog(sweetTipsState.activity);
                                }
                                if (sweetTipsState.tipsDialog.isShowing()) {
                                    sweetTipsState.tipsDialog.dismiss();
                                }
                                sweetTipsState.tipsDialog.bind(title, content, url);
                                sweetTipsState.tipsDialog.show();
                            }
                        } else if (systemTipsAttachment.tipsType == 225) {
                            // The room token is read for every 225 tip but is passed to the room
                            // activity only for role 1.
                            String roomToken = systemTipsAttachment.roomToken;
                            if (role == 1) {
                                if (linkMicState != null) {
                                    if (linkMicState.roomActivity!=null){
                                        linkMicState.roomActivity.onLinkMicNotice(roomToken);
                                    }
                                }
                            }
                        } else if (systemTipsAttachment.tipsType == 224) {
                            if (role == 1) {
                                if (linkMicState != null) {
                                    if (!linkMicState.finished) {
                                        // A type 3 dialog is shown for each end tip while the
                                        // link-mic state is not finished, and then endListener is
                                        // told that the link has ended.
                                        LianMaiApplyDialog applyDialog = new LianMaiApplyDialog(linkMicState.activity, 3);
                                        applyDialog.show();
                                        if (linkMicState.endListener != null) {
                                            linkMicState.endListener.onLinkMicEnd();
                                        }
                                    }
                                }
                            }
                        } else if (systemTipsAttachment.tipsType == 226) {
                            if (role == 1) {
                                if (linkMicState != null) {
                                    // Unlike 224, the stop tip does not check finished: the server
                                    // message is toasted whenever linkMicState is set, and the
                                    // room activity is told to stop.
                                    ToastUtil.showToast(systemTipsAttachment.msg);
                                    if (linkMicState.roomActivity != null){
                                        linkMicState.roomActivity.onLinkMicStop();
                                    }
                                }
                            }
                        }
                    }
                }
            }


        }
    };

}
