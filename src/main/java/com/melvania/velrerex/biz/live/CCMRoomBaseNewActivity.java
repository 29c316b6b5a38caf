/*
 * Runs a live room screen on behalf of the subclass that supplies its layout, room type, intent
 * parsing and views. Room events arrive through the post methods, which queue work on mainHandler;
 * that work updates the RoomFragment held in presenter, and once onDestroy clears the handler,
 * later events are dropped. Gift, chat and barrage sends and the room info and online list loads
 * go over HTTP, and their responses update the same fragment together with the shared RoomState
 * and SessionState singletons. onCreate wires the four helper state objects and registers the
 * message observer, onStop and onResume detach and reattach the activity, and onDestroy undoes the
 * wiring.
 */
package com.melvania.velrerex.biz.live;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.Event;
import com.melvania.velrerex.bean.RedBagMsg;
import com.melvania.velrerex.bean.RoomBox;
import com.melvania.velrerex.bean.RoomHonor;
import com.melvania.velrerex.bean.ShareBean;
import com.melvania.velrerex.bean.WeekStar;
import com.melvania.velrerex.bean.http.LianMaiListResponse;
import com.melvania.velrerex.bean.http.RoomOnlineListResponse;
import com.melvania.velrerex.bean.http.RoomShareResponse;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomSendBarrageResponse;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomSendGiftResponse;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.biz.anim.big.BigGiftPanel;
import com.melvania.velrerex.biz.anim.notice.MarqueeMessage;
import com.melvania.velrerex.biz.anim.notice.MarqueeSendGiftLayout;
import com.melvania.velrerex.biz.anim.notice.MarqueeSystemFrameLayout;
import com.melvania.velrerex.biz.anim.notice.RichMessage;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.biz.live.room.bean.RoomUserInfo;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import app.login.LoginManager;
import app.coroutine.context.CommonParams;
import app.coroutine.context.ShareHelper;
import app.avchat.AVChatHelper;
import app.config.ServerUrls;
import app.support.Logger;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;
import gift.bigpanel.ReservedStub;
import app.media.player.PlayerManager;
import app.live.room.BarrageSendCallback;
import app.live.room.ChatRoomManager;
import app.live.room.DanmuSendCallback;
import app.live.room.DismissOnClickListener;
import app.live.room.NetWarnRunnable;
import app.live.room.RoomFragment;
import app.live.room.CountTextUpdater;
import app.live.room.RoomMainFragment;
import app.live.room.RoomRefreshClickListener;
import app.live.room.ShareRoomCallback;
import live.room.callback.RoomController;
import live.room.callback.RoomListener;
import app.live.roomdialog.ScoreNotEnoughDialog;
import live.room.state.ChatMessageType;
import live.room.state.LiveFlags;
import live.room.state.RoomState;
import live.room.linkmic.InviteState;
import live.room.linkmic.LinkMicEndListener;
import live.room.linkmic.LinkMicState;
import live.room.linkmic.MicScoreListener;
import live.room.linkmic.RoomCustomMsgObserver;
import live.room.linkmic.SweetTipsState;
import app.core.async.Analytics;
import app.ui.loading.LoadingDialog;
import app.ui.loading.ProgressDialogUtil;
import app.ui.dialog.MessageDialog;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Base activity for a live room. Every use of presenter casts it to RoomFragment, so a subclass
 * must assign a RoomFragment there before any posted task, HTTP response or list update runs.
 */
public abstract class CCMRoomBaseNewActivity extends BaseActivity implements RoomController, ChatRoomManager.RoomListener {

	public static final int UNUSED_CODE = 0;
	/**
	 * Number of live room screens created and not yet destroyed.
	 */
	public static int instanceCount;
	/**
	 * The code branches on the values 1 and 2. With 1, a room that is not live stops the info
	 * load, and admin rights depend on the admin list. With 2, admin rights are always granted,
	 * onlineCount starts at 1 and the user's own entry is kept out of the top list.
	 */
	public int roomType;
	/**
	 * Typed as RoomListener but cast to RoomFragment wherever it is used; a presenter of another
	 * type throws ClassCastException.
	 */
	public RoomListener presenter;
	/**
	 * Derived in handleRoomInfoResponse: true whenever the server's likeFlag is anything other
	 * than 1.
	 */
	public boolean liked;
	/**
	 * Taken from the online list load, set to 1 or incremented by the room info load, and
	 * decremented when updateSelfUserInfo removes the user's own entry in a roomType 2 room.
	 */
	public int onlineCount;
	/**
	 * Combined by OR with the chat room manager's polling flag in isActive, so either one lets the
	 * user speak.
	 */
	public boolean speakFlag;
	public MessageDialog alertDialog;
	/**
	 * Rebuilt on every -21 gift result; any earlier instance that is still showing is dismissed
	 * first.
	 */
	public MessageDialog royalDialog;
	/**
	 * Created lazily by share; doShare uses it without a null check, so sharing must go through
	 * share first.
	 */
	public ShareHelper shareDialog;
	/**
	 * Once cached, later share calls skip the /live/share/get request and reuse this data.
	 */
	public RoomShareResponse.RoomShare roomShare;
	public WindowManager windowManager;
	/**
	 * Created on the first -55 gift result and reused after that; showLoadingDialog shows it only
	 * if it is not already showing.
	 */
	public ScoreNotEnoughDialog loadingDialog;
	/**
	 * Both marquee layouts are looked up in onCreate after initViews, so they are null before
	 * then; the show methods dereference them without a check.
	 */
	public MarqueeSystemFrameLayout systemMarquee;
	public MarqueeSendGiftLayout giftMarquee;
	public boolean isPaused;
	/**
	 * The four helpers are joined in onCreate: roomHelper gets the other three as its invite,
	 * sweet tips and link-mic state. Their activity references are set on create and resume and
	 * cleared on stop.
	 */
	public RoomCustomMsgObserver roomHelper = new RoomCustomMsgObserver();
    public InviteState chatDialogHelper = new InviteState();
    public LinkMicState giftHelper = new LinkMicState();
    public SweetTipsState bagHelper = new SweetTipsState();
	/**
	 * Created with the no-argument constructor during construction, so it is bound to that
	 * thread's looper. onDestroy clears its queue and sets it to null, and every post method reads
	 * it into a local and returns on null.
	 */
	public Handler mainHandler = new Handler();
	/** The same main-thread handler, under the name the room fragments use. */
	public Handler handler = mainHandler;

	/**
	 * Copies uid, appface, nickname, score, sort and mystery into a new RoomUserInfo. activity is
	 * only checked for null and throws NullPointerException when missing; a null info also throws,
	 * at the first getter.
	 */
	public static RoomUserInfo toRoomUserInfo(CCMRoomBaseNewActivity activity, ChatRoomUserInfoResponse.ChatRoomUserInfo info) {
		Objects.requireNonNull(activity);
		RoomUserInfo ui = new RoomUserInfo();
		ui.setUid(info.getUid());
		String appface = info.getAppface();
		String nickname = info.getNickname();
		int score = info.getScore();
		int sort = info.getSort();
		int mystery = info.getMystery();
		ui.setAppface(appface);
		ui.setNickname(nickname);
		ui.setScore(score);
		ui.setSort(sort);
		ui.setMystery(mystery);
		return ui;
	}

	/**
	 * Read once in onCreate to set roomHelper.role; roomType is a separate field and is not set
	 * from it here.
	 */
	public abstract int getRoomType();
	public abstract int getLayoutId();
	/**
	 * Called in onCreate after the content view is set and before the helpers and initViews, so
	 * subclasses can read intent extras while building views.
	 */
	public abstract void parseIntent(Intent intent);
	public abstract void initViews();
	public abstract void onTopUserChanged(Integer size);
	/**
	 * exitRoom delegates to this, so how a room is torn down is left entirely to the subclass.
	 */
	public abstract void onRoomOffline();
	public abstract void showTopNotice(String notice);
	public abstract void showErrorToast(String error);
	public void handleRoomExit() { exitRoom(); }
	/** Entering the chat room failed: the room is left, as when its info cannot be loaded. */
	public void onEnterRoomFailed() { exitRoom(); }
	/** The room comes back to the foreground; rooms that hold a player or a stream resume it. */
	public void onResumeRoom() {}
	/** A notice for the room arrived; rooms that show notices override this. */
	public void onNoticeReceived(String title, String content) {}
	/** A link-mic session starts with the given parameters; only the viewer's room takes part. */
	public void onLinkMicStart(String param) {}

	/**
	 * A link-mic system tip (type 225) carries the conference room token; the link starts with it.
	 */
	public void onLinkMicNotice(String roomToken) {
		onLinkMicStart(roomToken);
	}
	/** Only the anchor's room has a master layout; the viewer's room leaves this as is. */
	public void showMasterLayout(boolean isShow, View view) {}

	@Override
	public void onUserEvent(String uid, String label) {
		// The handler is read into a local so that a null value after onDestroy drops the event
		// rather than throwing.
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		// Only a roomType 1 room shows the event, as a system line whose title is
		// room_system_title and whose body is label; other room types ignore it.
		handler.post(() -> {
            if (roomType == 1) {
                ((RoomFragment) presenter).addSystemMessage(ChatMessageType.Master, uid, getString(R.string.room_system_title), label);
            }

        });
	}

	/**
	 * Adds a Follow line with empty avatar and text fields and a superDan value of 0.
	 */
	public void postUserNames(String uid, String nickname, int sex, int level, RoomHonor honor, int costLevel, int rcostLevel, int mystery) {
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				((RoomFragment) presenter).addDanmuMessage(ChatMessageType.Follow, uid, nickname, "", level, costLevel, rcostLevel, sex, "", honor, mystery, 0);
			}
		});
	}

	public void postGiftSent(String fromUid, String uid, String nickname, String appface, int giftId, int giftNum, int repeatNum,
							   long beanNum, int flag, int winCoin, String giftName, int sex, int level, int show, int score,
							   RoomBox treasure, RoomHonor honor, int costlevel, int rcostlevel, int rocketExpire, int mystery,
							   int sort, int supergift, String svgaUrl) {
		// The bean count is refreshed through the fragment's own handler, while the user list and
		// gift line below are updated at once in the caller, not through mainHandler.
		RoomFragment fragment = (RoomFragment) presenter;
		Handler fragmentHandler = fragment.handler;
		if (fragmentHandler != null) {
			fragmentHandler.post(new CountTextUpdater(fragment, beanNum));
		}
		// A sender already in the list is removed and added back with the new score and sort, so
		// the list places them again; otherwise a new entry is added from the message fields.
		RoomUserInfo user = ((RoomFragment) presenter).findUser(fromUid);
		if (user != null) {
			((RoomFragment) presenter).removeUser(user, false);
			user.setScore(score);
			user.setSort(sort);
			((RoomFragment) presenter).addUser(user, true);
		} else {
			RoomUserInfo ui = new RoomUserInfo();
			ui.setNickname(nickname);
			ui.setUid(uid);
			ui.setScore(score);
			ui.setSort(sort);
			ui.setAppface(appface);
			((RoomFragment) presenter).addUser(ui, true);
		}
		// Builds the chat text as "送出", the gift name, " ×" and the count; for giftName "Rose" and
		// giftNum 3 this gives "送出Rose ×3".
		String content = "送出" + giftName + " ×" + giftNum;
		((RoomFragment) presenter).onGiftReceived(ChatMessageType.Gift, uid, nickname, appface, level, costlevel, rcostlevel, sex, content,
				giftId, giftNum, repeatNum, giftName, winCoin, show, honor, mystery, supergift, svgaUrl);
		// A treasure box appears only when it has a positive box time and a non-empty hash sign;
		// any other box data is ignored.
		if (treasure != null && treasure.getBoxTime() > 0 && !TextUtils.isEmpty(treasure.getHashSign())) {
			// Throws NullPointerException if the logger singleton has not been set, before the box
			// is shown.
			Objects.requireNonNull(Logger.instance);
			((RoomFragment) presenter).showGiftBox(treasure);
		}
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				// The rocket countdown starts only for a positive expiry; 0 or a negative value
				// leaves any current countdown untouched.
				if (rocketExpire > 0) {
					((RoomFragment) presenter).startRocketCountdown(rocketExpire);
				}
			}
		});
	}

	public void postMessage(final ReservedStub stub) {
		Handler handler = mainHandler;
		if (handler == null) {
			return;
		}

		// Each of these post methods wraps its arguments in a task class and queues it on
		// mainHandler; the fragment update happens inside that task.
		handler.post(new BigGiftTask(CCMRoomBaseNewActivity.this, stub));
	}

	public void postLianMaiList(LianMaiListResponse.LianMaiListData livelists) {
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		// The refresh task is built with this activity alone, and the list data is not passed on.
		handler.post(new LianMaiRefreshTask(CCMRoomBaseNewActivity.this));
	}

	public void postThumbsUp(String uid, String nickname, int realLike, int sex, int level, RoomHonor honor, int costLevel, int rcostLevel, int mystery) {
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				// A chat line is added only when realLike is 1. The heart animation plays either way.
				if (realLike == 1) {
					((RoomFragment) presenter).addDanmuMessage(ChatMessageType.Thumbsup, uid, nickname, "", level, costLevel, rcostLevel, sex, "", honor, mystery, 0);
				}
				((RoomFragment) presenter).playHeartAnimation();
			}
		});
	}

	/**
	 * Overload with an admin uid list, which goes to AdminStatusTask rather than to a chat line.
	 */
	public void postUserNames(List<String> adminuid) {
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(new AdminStatusTask(CCMRoomBaseNewActivity.this, adminuid));
	}

	/**
	 * Routes a marquee by appType: 1 is the gift marquee, 2 a fragment notice, 3 and 4 the system
	 * marquee with two backgrounds. Any other value shows nothing. For roomType 1 the room id goes
	 * with the item; for other room types it is null.
	 */
	public void postMarqueeMessages(final int appType, final String roomId, final List<RichMessage> richs, final String s1, final String s2, final String s3) {
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				// A null rich list is dropped inside the task, after it has already been queued.
				if (richs == null) {
					return;
				}
				if (appType == 1) {
					//礼物
					String id = roomType == 1 ? roomId : null;
					// This is skipped when s3 equals the session's uid written as a string.
					if (s3 != null && StringBuildHelper.builderEqualsString(new StringBuilder(), SessionState.getInstance().uid, "", s3)) {
						return;
					}

					// s2 is parsed as the gift id, so it must be null, empty or a decimal integer,
					// or Integer.valueOf throws NumberFormatException on the handler thread.
					showRichMarquee(id, s2, richs);
				} else if (appType == 2) {
					((RoomFragment) presenter).postNoticeMessage(2, richs, s1, s2, s3);
				} else if (appType == 3) {
					// The popup field is read from the fragment when the task runs, so its showing
					// state is checked at display time.
					PopupWindow popup = ((RoomFragment) presenter).wheelSurfDialog;
					boolean roundShowing = popup != null && popup.isShowing();
					// This is suppressed only while the wheel popup is open and s3 matches the
					// session's uid.
					if (roundShowing && s3 != null && StringBuildHelper.builderEqualsString(new StringBuilder(), SessionState.getInstance().uid, "", s3)) {
						return;
					}
					String id = roomType == 1 ? roomId : null;
					showSystemMarquee(R.drawable.room_marquee_zi_bg, id, richs);

				} else if (appType == 4) {
					String id = roomType == 1 ? roomId : null;
					showSystemMarquee(R.drawable.room_marquee_fen_bg, id, richs);
				}
			}
		});
	}

	/**
	 * Passes the list straight to the fragment's marquee update, the same call the room info load
	 * makes for its dayGirlGod list.
	 */
	public void postDayGirlGod(List<String> txt) {
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				((RoomFragment) presenter).updateMarquee(txt);
			}
		});
	}

	public void postRedBag(RedBagMsg event) {
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(new RedBagTask(CCMRoomBaseNewActivity.this, event));
	}

	public void postOnlineInfo(RoomOnlineListResponse.RoomOnlineInfo info) {
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(new OnlineListUpdateTask(CCMRoomBaseNewActivity.this, info));
	}

	public void postSystemNotice(String time, String msg) {
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(new ShareMessageTask(CCMRoomBaseNewActivity.this, time, msg));
	}

	public void postToast(String msg) {
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(new SystemMessageTask(CCMRoomBaseNewActivity.this, msg));
	}


	public void postChatMessage(String uid, String text, int fromDanmu, String nickname, int sex, int level, RoomHonor honor, int costLevel, int rcostLevel, int mystery, int superDan) {
		// Throws NullPointerException when the logger singleton is null, before anything is
		// queued.
		Objects.requireNonNull(Logger.instance);
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		// The avatar comes from RoomState's appFace, not from the message, so every line uses that
		// value.
		handler.post(new Runnable() {
			@Override
			public void run() {
				// An empty nickname drops the line. fromDanmu 0 adds a normal chat line, and any
				// other value adds a danmu line that also carries superDan.
				if (TextUtils.isEmpty(nickname)) {
					return;
				}
				if (fromDanmu == 0) {
					((RoomFragment) presenter).addDanmuMessage(ChatMessageType.Normal, uid, nickname, RoomState.Holder.INSTANCE.appFace, level, costLevel, rcostLevel, sex, text, honor, mystery, 0);
				} else {
					((RoomFragment) presenter).addDanmuMessage(ChatMessageType.Danmu, uid, nickname, RoomState.Holder.INSTANCE.appFace, level, costLevel, rcostLevel, sex, text, honor, mystery, superDan);
				}
			}
		});

	}

	public void postEvent(Event event) {
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(new EventTask(CCMRoomBaseNewActivity.this, event));
	}

	public void postWeekStar(WeekStar weekstar) {
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(new WeekStarTask(CCMRoomBaseNewActivity.this, weekstar));
	}

	public void postBroadcast(String notice) {
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(new WheelSurfAwardTask(CCMRoomBaseNewActivity.this, notice));
	}

	public void postWheelSurf(ChatRoomUserInfoResponse.WheelSurfBao bao) {
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(new WheelSurfBaoTask(CCMRoomBaseNewActivity.this, bao));
	}

	public void postUserEnter(ChatRoomUserInfoResponse.ChatRoomUserInfo user) {
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(new RoomUserUpdateTask(CCMRoomBaseNewActivity.this, user));
	}

	/**
	 * The chat room manager has one listener slot. Registering replaces whatever activity was
	 * there, and unregistering clears the slot even if another activity had registered later. The
	 * log text is built, but only the logger's presence is checked.
	 */
	public void registerHelperObserver(boolean doRegister) {
		ChatRoomManager manager = ChatRoomManager.InstanceHolder.INSTANCE;
		Objects.requireNonNull(manager);
		Logger logger = Logger.instance;

		String message = "registerRoomHelperObserver：" + this + ",register:" + doRegister;
		Objects.requireNonNull(logger);

		if (doRegister) {
			manager.listener = this;
		} else {
			manager.listener = null;
		}
	}

	/**
	 * The gift goes to the chat room and room id held in RoomState; totalPrice and giftName are
	 * not part of the request.
	 */
	public void sendGiftFromBag(int giftId, long totalPrice, int giftNum, String giftName, boolean fromBag) {
		RoomState room = RoomState.Holder.INSTANCE;
		String roomId = room.roomId;
		Objects.requireNonNull(Logger.instance);
		sendGift(room.chatRoomId, roomId, giftId, giftNum, fromBag);

	}


	public void sendGift(final String chatRoomId, final String tuid, int giftId, final int num, final boolean fromBag) {
		// Sends tuid, chatRoomid, giftId, giftNum and a msgId built from time and uid; "from=bag"
		// is added only for gifts taken from the bag.
		HashMap<String, String> params = StringBuildHelper.newMapWithTwoEntries("tuid", tuid, "chatRoomid", chatRoomId);
		params.put("giftId", "" + giftId);
		params.put("giftNum", "" + num);
		params.put("msgId", generateMsgId());
		if (fromBag) {
			params.put("from", "bag");
		}

		DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/gift/sendGift"), new RequestParams(params), new LegacyJsonResponseHandler(ChatRoomSendGiftResponse.class) {
			@Override
			public void onSuccess(HttpBaseResponse resp) {
				// Result codes: 1 applies the sent gift locally, -5 opens the recharge screen, -15
				// shows the server message, -55 shows the score dialog, -21 shows the upgrade
				// dialog, and any other code shows a toast. A transport failure does nothing.
				if (resp.getResult() == 1) {
					ChatRoomSendGiftResponse res = (ChatRoomSendGiftResponse) resp;
					if (res.getData() != null) {
						CCMRoomBaseNewActivity activity = CCMRoomBaseNewActivity.this;
						ChatRoomSendGiftResponse.ChatRoomSendGiftData data = res.getData();
						int sentGiftId = res.getData().getGiftId();
						Objects.requireNonNull(activity);
						RoomState room = RoomState.Holder.INSTANCE;
						RoomUserInfo selfInfo = room.userInfo;
						// The cached self info in RoomState takes the new score and sort first, so
						// later calls to updateSelfUserInfo compare against these values.
						if (selfInfo != null) {
							selfInfo.setScore(data.getScore());
							room.userInfo.setSort(data.getSort());
						}
						((RoomFragment) activity.presenter).refreshAfter(data.getHistoryBeanNum());
						// The win coin panel appears only for a positive win and only when the
						// fragment has a big gift panel.
						if (data.getWinCoin() > 0) {
							BigGiftPanel panel = ((RoomFragment) activity.presenter).bigGiftPanel;
							if (panel != null) {
								panel.showWinCoin(data.getGiftName(), num, data.getWinCoin());
							}
						}
						// The uid is the session's numeric uid turned into a string, which is the
						// form the fragment's user list uses for lookup.
						String uid = StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid, "");
						String content = StringBuildHelper.newBuilderWithString("送出").append(data.getGiftName()).append(" ×")
								.append(num).toString();
						((RoomFragment) activity.presenter).onGiftReceived(ChatMessageType.Gift, uid, data.getNickname(), data.getAppface(),
								data.getLevel(), data.getCostlevel(), data.getRcostlevel(), data.getSex(), content, sentGiftId, num,
								data.getRepeatNum(), data.getGiftName(), data.getWinCoin(), data.getShow(), data.getHonor(),
								data.getMystery(), data.getSupergift(), data.getSvgaurl());
						// Same remove-then-add step as postGiftSent, so the sender's new score
						// re-sorts them; a missing entry is built from the session's nickname, uid
						// and appface.
						String selfUid = StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid, "");
						RoomUserInfo user = ((RoomFragment) activity.presenter).findUser(selfUid);
						if (user != null) {
							((RoomFragment) activity.presenter).removeUser(user, false);
							user.setScore(data.getScore());
							user.setSort(data.getSort());
							((RoomFragment) activity.presenter).addUser(user, true);
						} else {
							RoomUserInfo ui = new RoomUserInfo();
							ui.setNickname(SessionState.getInstance().nickname);
							ui.setUid("" + SessionState.getInstance().uid);
							ui.setScore(data.getScore());
							ui.setSort(data.getSort());
							ui.setAppface(SessionState.getInstance().appface);
							((RoomFragment) activity.presenter).addUser(ui, true);
						}
						if (data.getRichText() != null && data.getRichText().size() > 0) {
							// The gift marquee gets the sent gift id as a decimal string, which
							// showRichMarquee parses back into an int.
							activity.showRichMarquee(room.roomId, StringBuildHelper.concatIntString(sentGiftId, ""), data.getRichText());
						}
						if (data.getTreasure() != null && data.getTreasure().getBoxTime() > 0
								&& !TextUtils.isEmpty(data.getTreasure().getHashSign())) {
							((RoomFragment) activity.presenter).showGiftBox(data.getTreasure());
						}
						if (activity.presenter != null) {
							((RoomFragment) activity.presenter).updateScore(data.getCoin(), data.getGold(), data.get_num(), data.getId(), fromBag);
						}
						// Unlike the lines above, this uses presenter directly rather than
						// activity.presenter; both refer to the same field.
						if (res.getData().getRocketExpire() > 0) {
							((RoomFragment) presenter).startRocketCountdown(res.getData().getRocketExpire());
						}
					}

				} else if (resp.getResult() == -5) {
					Analytics.getInstance().onEvent("live", "send_gift_energy_shortage");
					BaseActivity activity = CCMRoomBaseNewActivity.this;
					int unusedCode = CCMRoomBaseNewActivity.UNUSED_CODE;
					Objects.requireNonNull(activity);

					// The recharge screen is opened with "live" as its source and the current room
					// id.
					activity.startActivity(CCMRechargeDialogActivity.newIntent(activity, "live", RoomState.Holder.INSTANCE.roomId));
				} else if (resp.getResult() == -15) {
					// The dialog has only a positive button, whose listener dismisses it.
					MessageDialog dialog = new MessageDialog(getActivity());
					dialog.setContentText(resp.getMsg());
					DismissOnClickListener dismissListener = new DismissOnClickListener(dialog);
					dialog.positiveButton.setText("确定");
					dialog.showPositiveButton(dismissListener);
					dialog.show();
				} else if (resp.getResult() == -55) {
					showLoadingDialog();
				} else if (resp.getResult() == -21) {
					// Any earlier royal dialog is closed before a new one replaces it, so at most
					// one is shown at a time.
					if (royalDialog != null && royalDialog.isShowing()) {
						royalDialog.dismiss();
					}
					royalDialog = null;
					royalDialog = new MessageDialog(getActivity());
					// Back and outside taps are disabled, so the user has to pick one of the two
					// buttons.
					royalDialog.setCancelable(false);
					royalDialog.setCanceledOnTouchOutside(false);
					royalDialog.setContentText(resp.getMsg());
					View.OnClickListener positiveClick = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							royalDialog.dismiss();
						}
					};
					royalDialog.positiveButton.setText("确定");
					royalDialog.showPositiveButton(positiveClick);
					View.OnClickListener negativeClick = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							royalDialog.dismiss();
							// The negative button closes the dialog and opens the in-app web page
							// for the /event/royal path, with its title passed as an extra.
							Intent intent = new Intent(getActivity(), CCMBannerWebViewActivity.class);
							StringBuildHelper.putEncodedExtra("/event/royal", intent, "hall_master_data", "title", "贵族中心");
							startActivity(intent);
						}
					};
					royalDialog.negativeButton.setText("去升级");
					royalDialog.showNegativeButton(negativeClick);
					royalDialog.show();
				} else {
					ToastUtil.showToast(resp.getMsg());
				}
			}
			@Override
			public void onFailure(Throwable e) {
			}
		});
	}

	/**
	 * mShowDanmu 0 posts to the chat endpoint with BarrageSendCallback, and 1 posts to the barrage
	 * endpoint with DanmuSendCallback. Both send the same four parameters, and any other value
	 * sends nothing.
	 */
	public void sendBarrage(int mShowDanmu, String content) {
		Objects.requireNonNull(Logger.instance);
		if (mShowDanmu == 0) {
			RoomState room = RoomState.Holder.INSTANCE;
			HashMap<String, String> params = StringBuildHelper.newMapWithTwoEntries("chatRoomid", room.chatRoomId, "msg", content);
			params.put("msgId", generateMsgId());
			params.put("roomid", room.roomId);
			DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/chat/sendMsg"), new RequestParams(params), new BarrageSendCallback(this, ChatRoomSendBarrageResponse.class, content));
		} else if (mShowDanmu == 1) {
			RoomState room = RoomState.Holder.INSTANCE;
			HashMap<String, String> params = StringBuildHelper.newMapWithTwoEntries("chatRoomid", room.chatRoomId, "msg", content);
			params.put("msgId", generateMsgId());
			params.put("roomid", room.roomId);
			DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/gift/sendBarrage"), new RequestParams(params), new DanmuSendCallback(this, ChatRoomSendBarrageResponse.class, content));
		}
	}

	/**
	 * Applies the room info load. Every success path returns early. A result other than 1, or
	 * missing data, falls through to the failure tail, which exits a roomType 2 room and releases
	 * the player in roomType 1.
	 */
	public void handleRoomInfoResponse(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			ChatRoomUserInfoResponse resp = (ChatRoomUserInfoResponse) response;
			if (resp.getData() != null) {
				ChatRoomUserInfoResponse.ChatRoomUserInfo userInfo = resp.getData();
				if (userInfo != null) {

					// When the server's sex differs from the session's, LoginManager is called
					// with that value.
					if (SessionState.getInstance().sex != userInfo.getSex()) {
						LoginManager.getInstance().setUserLevel(userInfo.getSex());
					}
					// A roomType 1 room that is not live shows the error toast with a null
					// message, releases the player and returns before any room state is applied,
					// so the failure tail is also skipped.
					if (roomType == 1 && userInfo.getIslive() == 0) {
						showErrorToast(null);
						PlayerManager.getInstance().release();
						return;
					}

					liked = userInfo.getLikeFlag() != 1;
					// setSelfInfo also registers this activity as the chat room listener and
					// refreshes the user's own list entry, so it must run before the list and
					// count updates that follow.
					setSelfInfo(userInfo.getBroadcast_err(), userInfo.getSex(), userInfo.getLevel(), userInfo.getAppface(), userInfo.getNickname(),
							userInfo.getScore(), userInfo.getLevelBgColor(), userInfo.getEffectRank(), userInfo.getHonor(),
							userInfo.getCar(), userInfo.getEffect(), userInfo.getRoyal_msg(), userInfo.getSort(), userInfo.getMystery());
					((RoomFragment) presenter).setRoomNumber(resp.getData().getRoom_numid());
					((RoomFragment) presenter).refreshAfter(userInfo.getHistoryBeanNum());
					((RoomFragment) presenter).updateFollowButton(userInfo.getFollow());
					if (userInfo.getEvent() != null) {
						((RoomFragment) presenter).updateEvents(userInfo.getEvent());
					}

					// roomType 2 starts the count at 1. Otherwise a stream status of 0 adds the
					// stream's content as a system line, and any other status or a missing stream
					// info adds one to the count.
					if (roomType == 2) {
						onlineCount = 1;
					} else {
						if (userInfo.getStreamInfo() != null && userInfo.getStreamInfo().getStatus() == 0) {
							((RoomFragment) presenter).addSystemMessage(ChatMessageType.Master, "", this.getString(R.string.room_system_title), userInfo.getStreamInfo().getContent());
						} else {
							onlineCount += 1;
						}
					}

					// The admin list is stored before the check below, because isAdmin reads it
					// from RoomState.
					RoomState room = RoomState.Holder.INSTANCE;
					room.adminUids = userInfo.getAdmins();
					// The room's adminFlag is set to 1 and the menu state is enabled for
					// roomType 2, or for roomType 1 when the session's uid is in the admin list.
					// Otherwise both are cleared.
					if (roomType == 2 || (roomType == 1 && room.isAdmin("" + SessionState.getInstance().uid))) {
						room.adminFlag = 1;
						((RoomFragment) presenter).setMenuState(true);
					} else {
						room.adminFlag = 0;
						((RoomFragment) presenter).setMenuState(false);
					}
					// 宝箱
					if (userInfo.getTreasure() != null && userInfo.getTreasure().size() > 0) {
						for (RoomBox val : userInfo.getTreasure()) {
							((RoomFragment) presenter).showGiftBox(val);
						}
					}
					if (userInfo.getDayGirlGod() != null) {
						((RoomFragment) presenter).updateMarquee(userInfo.getDayGirlGod());
					}
					if (userInfo.getFirstPay() > 0) {
						// The static flag outlives this screen, and onResume reads it to hide the
						// first recharge entry when it is false.
						LiveFlags.defaultEnabled = true;
						((RoomFragment) presenter).showFirstRecharge(true);
					} else {
						LiveFlags.defaultEnabled = false;
						((RoomFragment) presenter).showFirstRecharge(false);
					}
					if (userInfo.getRocketExpire() > 0) {
						((RoomFragment) presenter).startRocketCountdown(userInfo.getRocketExpire());
					}
					if (userInfo.getRedbag() != null) {
						RedBagMsg msg = new RedBagMsg();
						msg.setRedbaginfo(userInfo.getRedbag());
						((RoomFragment) presenter).showRedBag(msg);
					}
					if (userInfo.getWheel_bao() != null) {
						((RoomFragment) presenter).showWheelSurfBao(userInfo.getWheel_bao());
					}

					// In playback mode the entrance effect is skipped; without an effect rank the
					// effect type, tips and status stay 0, "" and 0.
					if (!isPlaybackMode()) {
						int effectype = 0;
						String tips = "";
						int status = 0;
						if (userInfo.getEffectRank() != null) {
							effectype = userInfo.getEffectRank().getRank();
							tips = userInfo.getEffectRank().getTips();
							status = userInfo.getEffectRank().getBgType();
						}
						((RoomFragment) presenter).showRoomIn(String.valueOf(SessionState.getInstance().uid),
								userInfo.getSex(), userInfo.getLevel(), userInfo.getNickname(),
								userInfo.getLevelBgColor(), effectype, tips, status,
								userInfo.getHonor(), userInfo.getCar(), userInfo.getEffect(), userInfo.getRoyal_msg());
					}
					return;
				}
			}
		}
		// Reached for any result other than 1 and for an empty response.
		showErrorToast("获取直播间信息失败");
		if (roomType == 2) {
			exitRoom();
		} else if (roomType == 1) {
			PlayerManager.getInstance().release();
		}
	}

	/**
	 * The share dialog is built once and reused. A non-null shareData replaces the cached share.
	 * With nothing cached, a loading dialog is shown and ShareRoomCallback receives the target;
	 * otherwise doShare runs right away.
	 */
	public void share(int target, RoomShareResponse.RoomShare shareData) {
		// 构造分享对话框并且设置分享回调
		if (shareDialog == null) {
			shareDialog = new ShareHelper(this);
			shareDialog.callback = new ShareCallback(this);
		}

		if (shareData != null) {
			roomShare = shareData;
		}

		if (roomShare == null) {
			LoadingDialog dialog = ProgressDialogUtil.showLoading(this, "分享中...", true);
			HashMap<String, String> param = CommonParams.getCommonParams();
			param.put("roomid", RoomState.Holder.INSTANCE.roomId);

			DeviceRestClient.post(dialog, ServerUrls.buildHttpsUrl("/live/share/get"),
					new RequestParams(param), new ShareRoomCallback(this, RoomShareResponse.class, dialog, target), true);
		} else {
			doShare(target);
		}

	}
	/**
	 * 显示一个确认对话框
	 */
	public void showConfirmDialog(boolean cancelable, String content, String positiveText,
										   View.OnClickListener positiveListener, String negativeText,
										   View.OnClickListener negativeListener) {
		// Both listeners must be non-null: each click dismisses the dialog first and then calls
		// its listener, so a null listener throws on click.
		MessageDialog dialog = new MessageDialog(this);
		dialog.setContentText(content);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);
		View.OnClickListener positiveClick = (v) -> {
			dialog.dismiss();
			positiveListener.onClick(v);
		};
		dialog.positiveButton.setText(positiveText);
		dialog.showPositiveButton(positiveClick);
		View.OnClickListener negativeClick = (v) -> {
			dialog.dismiss();
			negativeListener.onClick(v);
		};
		dialog.negativeButton.setText(negativeText);
		dialog.showNegativeButton(negativeClick);
		dialog.show();
	}

	@Override
	public void onCustomEvent(String event, String msg) {

	}

	@Override
	public void onEnterSucceeded(EnterChatRoomResultData result) {

	}

	public void onPermissionChanged(boolean canSpeak, String uid) {

	}

	public void onPrivateMessage(String uid) {

	}

	public void onMessageShown(String uri) {

	}

	public void onLiveNotice(String notice) {

	}

	public void onViewToggled(boolean shown, View view) {

	}

	/**
	 * The gift id becomes 0 when null or empty, so "" gives 0 and "12" gives 12. The item is
	 * queued under the queue's lock, and playback starts only if the layout is hidden: it fades in
	 * over 500 ms and shows the next item. A visible layout keeps its current run, and the new
	 * item waits in the queue.
	 */
	public void showRichMarquee(String roomId, String giftId, List<RichMessage> richText) {
		MarqueeMessage item = new MarqueeMessage();
		item.setRichText(richText);
		item.setRoomid(roomId);
		int gId = TextUtils.isEmpty(giftId) ? 0 : Integer.valueOf(giftId).intValue();
		item.setGiftId(gId);
		MarqueeSendGiftLayout layout = giftMarquee;
		synchronized (layout.queue) {
			layout.queue.add(item);
		}
		if (layout.getVisibility() == View.INVISIBLE || layout.getVisibility() == View.GONE) {
			ObjectAnimator.ofFloat(layout, "alpha", new float[]{0.0F, 1.0F}).setDuration(500L).start();
			layout.setVisibility(View.VISIBLE);
			layout.showNext();
		}
	}

	/**
	 * Unlike the gift marquee, this always calls showNext after queuing and throws
	 * NullPointerException if the layout was not found in onCreate.
	 */
	public void showSystemMarquee(int bgRes, String roomId, List<RichMessage> richText) {
		MarqueeMessage item = new MarqueeMessage();
		item.setBgResId(bgRes);
		item.setRichText(richText);
		item.setRoomid(roomId);
		MarqueeSystemFrameLayout layout = systemMarquee;
		Objects.requireNonNull(layout);
		Logger logger = Logger.instance;
		String message = "addItem:" + item;
		Objects.requireNonNull(logger);
		synchronized (layout.queue) {
			layout.queue.add(item);
		}
		layout.showNext();
	}

	@Override
	public void onSettings() {

	}

	@Override
	public void onLinkMicStop() {

	}

	@Override
	public boolean isLinking() {
		return false;
	}

	@Override
	public void onSystemNotice(String message) {

	}

	/**
	 * Looks the main fragment up by the tag "roomMainFragment". The network warning is posted only
	 * when the fragment is added, has its warning layout, and still holds a live activity
	 * reference.
	 */
	public void refreshRoomMain(int mode) {
		RoomMainFragment mainFragment = (RoomMainFragment) getSupportFragmentManager().findFragmentByTag("roomMainFragment");
		if (mainFragment != null && mainFragment.netWarnLayout != null && mainFragment.isAdded()) {
			if (mainFragment.activityRef != null && mainFragment.activityRef.get() != null) {
				mainFragment.activityRef.get().runOnUiThread(new NetWarnRunnable(mainFragment, mode));
			}
		}
	}

	/**
	 * One dialog instance is reused; a second -55 result while it is open does not show it again.
	 */
	public void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new ScoreNotEnoughDialog(CCMRoomBaseNewActivity.this);
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(true);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/** Whether this user may speak in the room chat (see isActive). */
	public boolean canSpeak() {
		return isActive();
	}

	/**
	 * True when speakFlag is set or the chat room manager is polling.
	 */
	public boolean isActive() {
		return speakFlag || ChatRoomManager.InstanceHolder.INSTANCE.polling;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	/**
	 * Of its arguments, only uid (from the session), nickname, appface, score, car_effect as sort
	 * and status as mystery go into the new self entry. It registers the listener, replaces
	 * RoomState's self info, then places that entry in the list.
	 */
	public void setSelfInfo(int broadcast_err, int sex, int userLevel, String appface, String nickname, int score, String levelBgColor,
							ChatRoomUserInfoResponse.EffectRank effectrank, RoomHonor honor, int car, int gift_effect, String royal_msg, int car_effect, int status) {
		Objects.requireNonNull(Logger.instance);
		registerHelperObserver(true);

		RoomUserInfo ui = new RoomUserInfo();
		ui.setUid("" + SessionState.getInstance().uid);
		ui.setNickname(nickname);
		ui.setAppface(appface);
		ui.setScore(score);
		ui.setSort(car_effect);
		ui.setMystery(status);
		RoomState.Holder.INSTANCE.userInfo = ui;

		updateSelfUserInfo();

	}

	/**
	 * The listener is cleared before finish, so no chat room callback reaches a finishing screen.
	 */
	public void leaveRoomScreen() {
		registerHelperObserver(false);
		finish();
	}

	/**
	 * Leaves the room screen when the room goes on in the floating window: the chat room and the
	 * player are kept in RoomState, only this screen stops observing and finishes.
	 */
	public void exitWorkInBackground() {
		leaveRoomScreen();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The count rises before setContentView, so a throw later in onCreate still leaves it
		// raised until onDestroy.
		instanceCount++;

		setContentView(getLayoutId());
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Keeps the screen on for as long as this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		parseIntent(getIntent());
        chatDialogHelper.activity = this;
        chatDialogHelper.finished = false;
        bagHelper.activity = this;
        bagHelper.finished = false;
        // The end listener only checks, by casting, that presenter is a RoomFragment; it makes no
        // other change.
        giftHelper.endListener = new LinkMicEndListener() {
            @Override
            public void onLinkMicEnd() {
                RoomListener listener = presenter;
                if (listener != null) {
                    Objects.requireNonNull((RoomFragment) listener);
                }
            }
        };
        giftHelper.activity = this;
        giftHelper.roomActivity = this;
        giftHelper.finished = false;
        roomHelper.inviteState = chatDialogHelper;
        // Score updates from the link-mic helpers reach the fragment only while presenter is set.
        roomHelper.scoreListener = new MicScoreListener() {
            @Override
            public void updateScore(int levelImgId, int scoreRes, int score, int cash, boolean useGold) {
                if (presenter != null) {
                    ((RoomFragment) presenter).updateScore(levelImgId, scoreRes, score, cash, useGold);
                }
            }
        };
        roomHelper.sweetTipsState = bagHelper;
        roomHelper.linkMicState = giftHelper;
        roomHelper.role = getRoomType();
        // Registered with the same observer object that onDestroy unregisters, so that object must
        // not be replaced in between.
        AVChatHelper.observeReceiveMessage(roomHelper.messageObserver, true);
		initViews();
		systemMarquee = (MarqueeSystemFrameLayout) findViewById(R.id.room_marquee_system_layout);
		giftMarquee = (MarqueeSendGiftLayout) findViewById(R.id.room_marquee_send_gift_layout);
		// The layout from getLayoutId must contain both marquee ids; a missing gift marquee throws
		// NullPointerException here.
		giftMarquee.setOnClickListener(new RoomRefreshClickListener(CCMRoomBaseNewActivity.this));
	}

	@Override
	public void onDestroy() {

		// The listener and observer are removed before super.onDestroy, and queued tasks are
		// cleared after it. Setting mainHandler to null makes every later post method return at
		// once.
		registerHelperObserver(false);
        AVChatHelper.observeReceiveMessage(roomHelper.messageObserver, false);
        // The three links set in onCreate are cleared so roomHelper no longer refers to them; the
        // link-mic state stays assigned.
        roomHelper.inviteState = null;
        roomHelper.scoreListener = null;
        roomHelper.sweetTipsState = null;
		if (giftMarquee != null) {
			giftMarquee.reset();
		}
		if (systemMarquee != null) {
			systemMarquee.reset();
		}
		super.onDestroy();
		// Drops again the count raised in onCreate, after the base class has torn down.
		instanceCount--;
		if (mainHandler != null) {
			mainHandler.removeCallbacksAndMessages(null);
		}
		mainHandler = null;

	}

	@Override
	public void exitRoom() {
		onRoomOffline();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
        // Sets again the activity references that onStop cleared, so helper dialogs can be shown
        // once more.
        chatDialogHelper.activity = this;
        chatDialogHelper.finished = false;
        giftHelper.activity = this;
        giftHelper.roomActivity = this;
        giftHelper.finished = false;
        bagHelper.activity = this;
        bagHelper.finished = false;

		// The first recharge entry is only hidden here, never shown; showing it is left to the
		// room info load.
		if (!LiveFlags.defaultEnabled) {
			if (presenter != null) {
				((RoomFragment) presenter).showFirstRecharge(false);
			}
		}
	}

	/**
	 * On stop, helper activity references are cleared, they are marked finished, and their dialogs
	 * are closed, so no dialog is shown on a stopped activity. onResume sets them again when the
	 * activity returns.
	 */
	@Override
	public void onStop() {
		super.onStop();
        chatDialogHelper.finished = true;
        chatDialogHelper.activity = null;
        if (chatDialogHelper.inviteDialog != null && chatDialogHelper.inviteDialog.isShowing()) {
            chatDialogHelper.inviteDialog.dismiss();
        }
        giftHelper.finished = true;
        giftHelper.activity = null;
        giftHelper.roomActivity = null;
        if (giftHelper.linkingDialog != null && giftHelper.linkingDialog.isShowing()) {
            giftHelper.linkingDialog.dismiss();
        }
        giftHelper.linkingDialog = null;
        bagHelper.finished = true;
        bagHelper.activity = null;
        if (bagHelper.tipsDialog != null && bagHelper.tipsDialog.isShowing()) {
            bagHelper.tipsDialog.dismiss();
        }
	}

	/**
	 * Builds a message id as the current time in milliseconds plus the session's uid value. For
	 * example, a time of 1,700,000,000,000 and a count of 42 give "1700000000042". The id is only
	 * as unique as that sum.
	 */
	public final String generateMsgId() {
		long userid = SessionState.getInstance().uid;
		return "" + (System.currentTimeMillis() + userid);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onRefreshRequested() {

	}

	@Override
	public boolean isBusy() {
		return false;
	}

	/**
	 * On success the count and top list are replaced (true), and then the user's own entry is
	 * checked again by updateSelfUserInfo. Any other result and transport failures are ignored.
	 */
	public void loadOnlineList() {
		HashMap<String, String> params = CommonParams.getCommonParams();
		params.put("roomid", RoomState.Holder.INSTANCE.roomId);
		DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/room/onlinelist"), new RequestParams(params), new LegacyJsonResponseHandler(RoomOnlineListResponse.class) {
			@Override
			public void onSuccess(HttpBaseResponse resp) {
				if (resp.getResult() == 1) {
					RoomOnlineListResponse res = (RoomOnlineListResponse) resp;
					if (res.getData() != null) {
						onlineCount = res.getData().getOnline();
						((RoomFragment) presenter).setOnlineCount(onlineCount);
						((RoomFragment) presenter).setUserList(res.getData().getTops(), true);
						updateSelfUserInfo();
					}
				}
			}

			@Override
			public void onFailure(Throwable e) {
			}
		});
	}

	public void loadUserInfo() {
		HashMap<String, String> params = CommonParams.getCommonParams();
		params.put("roomid", RoomState.Holder.INSTANCE.roomId);
		DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/room/user_chatroom_info"), new RequestParams(params), new LegacyJsonResponseHandler(ChatRoomUserInfoResponse.class) {
			@Override
			public void onFailure(Throwable e) {
				// A failed load falls back to the session's sex, appface and nickname with zero
				// score and level and a broadcast_err of 5. It does not go through
				// handleRoomInfoResponse, so the room is neither exited nor released.
				int sex = SessionState.getInstance().sex;
				int userLevel = 0;
				String level_img = SessionState.getInstance().appface;
				String nickname = SessionState.getInstance().nickname;
				int score = 0;
				String levelBgColor = null;
				ChatRoomUserInfoResponse.EffectRank effectrank = null;
				RoomHonor honor = null;
				int car = 0;
				int gift_effect = 0;
				String royal_msg = null;
				int broadcast_err = 5;
				setSelfInfo(broadcast_err, sex, userLevel, level_img, nickname, score, levelBgColor, effectrank, honor, car, gift_effect, royal_msg, 0, 0);
			}
			@Override
			public void onSuccess(HttpBaseResponse resp) {
				handleRoomInfoResponse(resp);
			}
		});
	}

	/**
	 * The listener is cleared and the manager detached. Any exception from detach is swallowed, so
	 * RoomState is always reset afterwards.
	 */
	public void releaseRoom() {
		registerHelperObserver(false);
		ChatRoomManager manager = ChatRoomManager.InstanceHolder.INSTANCE;
		Objects.requireNonNull(manager);
		try {
			manager.detach();
		} catch (Exception e) {
		}
		RoomState room = RoomState.Holder.INSTANCE;
		room.reset();

	}

	/**
	 * In roomType 2 the user's own entry is removed from the list and the count drops by one;
	 * selfInfo must be set here, as getUid is called without a check. Otherwise a null selfInfo
	 * does nothing, a missing entry is added, and a listed entry is replaced only by a higher
	 * local score: local 500 against listed 300 replaces it, and against 800 it stays.
	 */
	public final void updateSelfUserInfo() {
		RoomUserInfo selfInfo = RoomState.Holder.INSTANCE.userInfo;
		if (roomType == 2) {
			String uid = selfInfo.getUid();
			RoomUserInfo ui = ((RoomFragment) presenter).findUser(uid);
			if (ui != null) {
				((RoomFragment) presenter).removeUser(ui, false);
				((RoomFragment) presenter).setOnlineCount(--onlineCount);
			}
			return;
		}
		if (selfInfo != null) {
			String uid = selfInfo.getUid();
			RoomUserInfo userInfo = ((RoomFragment) presenter).findUser(uid);
			if (userInfo != null) {
				// The listed entry is replaced only when the local score is higher. It is removed
				// here, and the local entry is added in its place.
				if (selfInfo.getScore() > userInfo.getScore()) {
					((RoomFragment) presenter).removeUser(userInfo, false);
					((RoomFragment) presenter).addUser(selfInfo, true);
				}
			} else {
				((RoomFragment) presenter).addUser(selfInfo, true);
			}
		}
	}

	public void postPendingAction() {

		// The task is built before the null check, but it is queued only while mainHandler exists.
		Runnable task = new RefreshPanelTask(CCMRoomBaseNewActivity.this);
		Handler handler = mainHandler;

		if (handler == null) {
			return;
		}

		handler.post(task);
	}

	/**
	 * With no cached share, onShareEmpty runs instead. Otherwise the share type is set to 2 and
	 * the share URL and the share config's icon, content, title and image are copied. The config
	 * must not be null, and shareDialog must already exist from share.
	 */
	public final void doShare(int target) {
		if (roomShare == null) {
			onShareEmpty();
			return;
		}
		CommonParams.shareType = 2;
		ShareBean tempSharePara = new ShareBean();
		tempSharePara.setTargetUrl(roomShare.getShareUrl());
		tempSharePara.setImageIconURL(roomShare.getShareCfg().getIcon());
		tempSharePara.setShareContent(roomShare.getShareCfg().getContent());
		tempSharePara.setShareTitle(roomShare.getShareCfg().getTitle());
		tempSharePara.setImg(roomShare.getShareCfg().getImg());
		shareDialog.share(tempSharePara, target);
	}

	/**
	 * Subclasses return true to skip the entrance effect in handleRoomInfoResponse.
	 */
	public boolean isPlaybackMode() {
		return false;
	}

	/**
	 * Hook for subclasses, called when doShare finds no share data and when a share image fails to
	 * load.
	 */
	public void onShareEmpty() {

	}

	/**
	 * A share whose image failed to load goes on as a share without data, so a live that waits
	 * for the share still starts.
	 */
	public void onShareFailed() {
		onShareEmpty();
	}

	/**
	 * The share callback of the room; the image loaders reach the room through activity.
	 */
	public static class ShareCallback implements ShareHelper.ShareCallback {
		public final CCMRoomBaseNewActivity activity;

		public ShareCallback(CCMRoomBaseNewActivity activity) {
			this.activity = activity;
		}
	}
}
