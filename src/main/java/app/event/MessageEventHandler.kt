/*
 * Routes batches of incoming IM messages from the "911" session to app-level actions. onEvent
 * casts the observed object to a list of IMMessage and, for each message in that session, switches
 * on the CustomAttachment type. Some types are re-posted to EventBus under the same code, 630
 * updates the input-tip registry and live presenters, 631 and 650 save a generated local message,
 * and 238/239 show dialogs on the top activity. Separately, messages whose attachment type is 20
 * are read as SystemTipsAttachment and switched on tipsType, to build warn tips or to drive the
 * activity on top of ActivityStack.
 */
package app.event

import androidx.appcompat.app.AppCompatActivity
import app.avchat.AVChatHelper
import app.chat.attachment.AvChatInviteAttachment
import app.chat.attachment.CustomAttachment
import app.chat.attachment.DialogAttachment
import app.chat.attachment.LevelNotice
import app.chat.attachment.MessageAck
import app.chat.attachment.PlainTextAttachment
import app.chat.attachment.ReplyCard
import app.chat.attachment.RichTip
import app.chat.attachment.RichTipWithScheme
import app.chat.attachment.SystemTipsAttachment
import app.chat.attachment.VideoVerifyRewardAttachment
import app.chat.p2p.MessageAdapter
import app.core.async.EventBus
import app.core.async.ThreadUtils
import app.dialog.JudgeDialog
import lib.im.util.ImUtils
import app.input.tips.InputTipsPresenter
import app.input.tips.InputTipsRegistry
import app.input.tips.TipLevelDescComparator
import app.input.tips.TipsUpdateRunnable
import app.res.ids.ActivityStack
import app.support.Logger
import app.ui.dialog.ChargeSuccessDialog
import app.ui.dialog.MessageDialog
import app.ui.dialog.MessageTipsDialog
import app.util.text.StringBuildHelper
import chat.cache.TimeoutCache
import chat.cache.ViewCache
import com.melvania.velrerex.base.ui.activity.BaseActivity
import com.melvania.velrerex.biz.input.tips.InputTipInfo
import com.melvania.velrerex.biz.p2p.av.AVChatActivity
import com.netease.nim.uikit.business.session.helper.MessageContentHelper
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Collections

/**
 * Implements Observer<Any>, so the SDK hands over the raw event object and onEvent does all type
 * checking itself.
 */
class MessageEventHandler : Observer<Any>, Serializable {
    override fun onEvent(o: Any?) {
        // The cast to a list is unchecked: a non-list argument throws ClassCastException, while
        // element types are only checked when each element is used as an IMMessage.
        val list = o as List<IMMessage>?
        if (list == null || list.isEmpty()) {
            return
        }
        for (value in list) {
            // Only messages whose sessionId equals "911" are handled; every other message is
            // skipped, including any system tips it carries.
            if (value.sessionId == "911") {
                // This custom-type switch and the attachment-type-20 check below are evaluated one
                // after the other for every matching message, so a single message can go through
                // both.
                if (value.attachment is CustomAttachment) {
                    val attachment = value.attachment as CustomAttachment
                    // Types with no branch are ignored.
                    when (attachment.type) {
                        621 -> {
                            // The cast means listeners for 621 only ever receive a ReplyCard; a
                            // different class arriving with type 621 throws here, and nothing in
                            // this branch catches it, so the rest of the batch is not processed.
                            EventBus.post(621, attachment as ReplyCard)
                        }
                        630 -> {
                            val levelNotice: LevelNotice = attachment as LevelNotice
                            // The notice's uid is also the key used to find presenters in
                            // InputTipsRegistry.sessions; an empty uid or empty content drops the
                            // notice.
                            val sessionId: String? = (levelNotice.uid)
                            if (!sessionId.isNullOrEmpty()) {
                                val content: String? = levelNotice.content
                                if (!content.isNullOrEmpty()) {
                                    var inputTipInfo: InputTipInfo =
                                        InputTipInfo()
                                    inputTipInfo.uid = levelNotice.uid
                                    inputTipInfo.level = levelNotice.level
                                    inputTipInfo.timeout = levelNotice.timeout
                                    inputTipInfo.icon = levelNotice.icon?.trim()
                                    inputTipInfo.content = levelNotice.content
                                    // Converts the timeout in seconds into an absolute local
                                    // deadline: timeout 30 at now = 1_000_000 ms gives 1_030_000.
                                    // A timeout of zero or less means no deadline and is stored as
                                    // 0.
                                    if (inputTipInfo.timeout > 0) {
                                        inputTipInfo.localDeadlineTimestampMs = (System.currentTimeMillis() + (inputTipInfo.timeout * 1000)
                                        )
                                    } else {
                                        inputTipInfo.localDeadlineTimestampMs = 0
                                    }
                                    // The registry manager is updated on a background thread while
                                    // the presenters below are updated on the calling thread, so
                                    // the two run in no fixed order; `!!` throws if the manager is
                                    // unset.
                                    ThreadUtils.executeBackground(
                                        TipsUpdateRunnable(
                                            InputTipsRegistry.manager!!,
                                            inputTipInfo
                                        )
                                    )
                                    // sessions maps a uid to weak references of presenters;
                                    // presenters already collected are skipped through `continue`.
                                    val weakReferences =
                                        InputTipsRegistry.sessions[sessionId]
                                    if (weakReferences != null) {
                                        for (weakReference in weakReferences) {
                                            val presenter: InputTipsPresenter =
                                                weakReference.get() ?: continue
                                            // The presenter's own tips list is cast to MutableList
                                            // and changed in place; presenters with no list, or
                                            // whose sessionId differs from the tip's uid, are
                                            // skipped.
                                            val tips = presenter.tips as MutableList<InputTipInfo>?
                                            if (tips == null || inputTipInfo.uid != presenter.sessionId) continue
                                            // A tip without timeout replaces the one of the same level
                                            var replacedTip: InputTipInfo? = null
                                            // Example: with tips [A(level 2, timeout 0), B(level
                                            // 2, timeout 60)] and a new tip of level 2 with
                                            // timeout 0, A is removed and B is kept. If nothing
                                            // matches, replacedTip stays null and remove(null)
                                            // takes nothing out.
                                            if (inputTipInfo.timeout <= 0) {
                                                replacedTip = tips.firstOrNull {
                                                    it.timeout <= 0 && it.level == inputTipInfo.level
                                                }
                                                tips.remove(replacedTip)
                                            }
                                            tips.add(inputTipInfo)
                                            // After the add, the list is re-sorted with
                                            // TipLevelDescComparator, so the new tip's position
                                            // follows that comparator's order.
                                            if (tips.size > 1) {
                                                val tipLevelDescComparator: TipLevelDescComparator =
                                                    TipLevelDescComparator()
                                                if (tips.size > 1) {
                                                    Collections.sort(tips, tipLevelDescComparator)
                                                }
                                            }
                                            val currentTip: InputTipInfo? =
                                                presenter.currentTip
                                            // The refresh is skipped when the presenter already
                                            // shows a tip of equal or higher level, unless the tip
                                            // just replaced was the one on display. Example:
                                            // current level 3 and new level 2 skips, new level 4
                                            // refreshes. With no current tip, it always refreshes.
                                            if (currentTip != null && inputTipInfo.level <= currentTip.level && replacedTip != presenter.currentTip) {
                                                continue
                                            }
                                            presenter.refreshTip()
                                        }
                                    }
                                }
                            }
                        }
                        631 -> {
                            // Builds a rich-tip message for the attachment's uid and saves it
                            // locally; the third argument is set 500 ms ahead of the current time.
                            AVChatHelper.saveMessageToLocal(
                                MessageContentHelper.createRichTip(
                                    (attachment as RichTipWithScheme).uid,
                                    attachment
                                ), true, System.currentTimeMillis() + 500
                            )
                        }
                        640 -> {
                            // Only DialogAttachment reaches listeners of 640; another class with
                            // this type throws on the cast.
                            EventBus.post(640, attachment as DialogAttachment)
                        }
                        641 -> {
                            // Listeners of 641 receive only the afterOpen value, not the whole
                            // attachment.
                            EventBus.post(
                                641,
                                (attachment as VideoVerifyRewardAttachment).afterOpen
                            )
                        }
                        650 -> {
                            val avChatInviteAttachment: AvChatInviteAttachment =
                                attachment as AvChatInviteAttachment
                            // The absolute expiry (now plus timeout seconds, in ms) is written
                            // onto the attachment before the message is created from it, so the
                            // created message carries that expiry.
                            avChatInviteAttachment.timestamp =
                                (System.currentTimeMillis() + (avChatInviteAttachment.timeout * 1000))
                            val createAvChatInvite: IMMessage =
                                MessageContentHelper.createAvChatInvite(
                                    avChatInviteAttachment.uid, avChatInviteAttachment
                                )
                            StringBuilder().append("add msg message:").append(createAvChatInvite)
                                .toString()
                            val avChatInviteAttachment2: AvChatInviteAttachment =
                                createAvChatInvite.attachment as AvChatInviteAttachment
                            // ViewCache maps a uid to a weak reference to that chat's
                            // MessageAdapter; a missing entry and a collected adapter both lead to
                            // no adapter.
                            val adapterRef: WeakReference<MessageAdapter>? =
                                ViewCache.cache.get(avChatInviteAttachment2.uid)
                            val adapter: MessageAdapter? = if (adapterRef == null) null else adapterRef.get()
                            var selectionState: TimeoutCache? = null
                            if (adapter != null) {
                                selectionState = adapter.selectionState
                            }
                            // Only when that adapter is alive and has a selectionState is the new
                            // message's uuid mapped to its expiry timestamp in the TimeoutCache.
                            if (selectionState != null) {
                                val av2: AvChatInviteAttachment =
                                    createAvChatInvite.attachment as AvChatInviteAttachment
                                selectionState.timeouts.put(
                                    createAvChatInvite.getUuid(),
                                    av2.timestamp
                                )
                                createAvChatInvite.getUuid()
                            }
                            // The invite is saved locally whether or not an adapter was found.
                            AVChatHelper.saveMessageToLocal(
                                createAvChatInvite,
                                true,
                                System.currentTimeMillis() + 500
                            )
                        }
                        237 -> {
                            // Only the acknowledged message id is posted, not the attachment.
                            EventBus.post(237, (attachment as MessageAck).msgId)
                        }
                        238 -> {
                            val richTip = attachment as RichTip
                            // The dialog needs a host activity; when ActivityStack has none on
                            // top, the tip is dropped without being shown.
                            val activity: AppCompatActivity? =
                                ActivityStack.getInstance().top()
                            if (activity != null) {
                                MessageTipsDialog(
                                    activity,
                                    richTip.segments
                                ).show()
                            }
                        }
                        239 -> {
                            val plainTextAttachment = attachment as PlainTextAttachment
                            val activity: AppCompatActivity? =
                                ActivityStack.getInstance().top()
                            if (activity != null) {
                                // Shown the same way as 238, with the plain-text message as its
                                // content.
                                ChargeSuccessDialog(
                                    activity,
                                    plainTextAttachment.msg
                                ).show()
                            }
                        }
                    }
                }
                // This check uses ImUtils and is independent of the CustomAttachment switch; the
                // cast that follows is not inside a try, so a type-20 message whose attachment is
                // not a SystemTipsAttachment throws.
                if (ImUtils.getAttachmentType(value) == 20) {
                    val systemTipsAttachment: SystemTipsAttachment =
                        value.attachment as SystemTipsAttachment
                    Logger.instance
                    when (systemTipsAttachment.tipsType) {
                        // 206, 207 and 216 differ only in the int passed (1, 2, 3) and in 216 also
                        // passing msg; tuid is turned into text through appendIntStringReturn with
                        // an empty suffix.
                        206 -> MessageContentHelper.createWarnTipsMessage(
                            StringBuildHelper.appendIntStringReturn(
                                StringBuilder(), systemTipsAttachment.tuid, ""
                            ), 1, true, ""
                        )
                        207 -> MessageContentHelper.createWarnTipsMessage(
                            StringBuildHelper.appendIntStringReturn(
                                StringBuilder(), systemTipsAttachment.tuid, ""
                            ), 2, true, ""
                        )
                        216 -> MessageContentHelper.createWarnTipsMessage(
                            StringBuildHelper.appendIntStringReturn(
                                StringBuilder(), systemTipsAttachment.tuid, ""
                            ), 3, true, systemTipsAttachment.msg
                        )
                        // 218 and 219 call getOrCancelMissionInfo with the same id, true for 218
                        // and false for 219; if the top activity is not a BaseActivity the safe
                        // cast yields null and nothing happens.
                        218 -> try {
                            (ActivityStack.getInstance()
                                .top() as? BaseActivity)?.getOrCancelMissionInfo(
                                systemTipsAttachment.id,
                                true
                            )
                        } catch (e: Exception) {
                            // Exceptions from the activity call are caught, so one failing tip
                            // does not stop later messages in the batch.
                            Logger.instance
                        }
                        219 -> try {
                            (ActivityStack.getInstance()
                                .top() as? BaseActivity)?.getOrCancelMissionInfo(
                                systemTipsAttachment.id,
                                false
                            )
                        } catch (e: Exception) {
                            Logger.instance
                        }
                        // Like 218, this needs a BaseActivity on top; otherwise the close dialog
                        // is not shown.
                        221 -> try {
                            (ActivityStack.getInstance()
                                .top() as? BaseActivity)?.showMissionCloseDialog(systemTipsAttachment.msg)
                        } catch (e: Exception) {
                            Logger.instance
                        }
                        // 227 and 231 show their dialog on the activity below AVChatActivity when
                        // the call screen is on top, so the dialog is not attached to the call
                        // screen.
                        227 -> try {
                            var currentActivity: AppCompatActivity? =
                                ActivityStack.getInstance().top()
                            // Detects the call screen by comparing class strings, so subclasses of
                            // AVChatActivity do not count as the call screen.
                            if (currentActivity != null && currentActivity.javaClass
                                    .toString() == AVChatActivity::class.java.toString()
                            ) {
                                // Look at the activity below the call screen
                                val activityStack = ActivityStack.getInstance()
                                // Pop, read the new top, then push the same entry back: the stack
                                // ends up as it was, and without the push the call activity would
                                // disappear from the tracked stack.
                                val topActivity = activityStack.activityStack.pop()
                                currentActivity = activityStack.top()
                                activityStack.activityStack.push(topActivity)
                            }
                            if (currentActivity != null) {
                                // The rating dialog receives tuid, rtId and rateTags from the tip.
                                JudgeDialog(
                                    currentActivity,
                                    systemTipsAttachment.tuid,
                                    systemTipsAttachment.rtId,
                                    systemTipsAttachment.rateTags
                                ).show()
                            }
                        } catch (e: Exception) {
                            Logger.instance
                        }
                        // Like 221, this only acts when the top activity is a BaseActivity.
                        228 -> try {
                            (ActivityStack.getInstance()
                                .top() as? BaseActivity)?.showHuatiView(systemTipsAttachment.msg)
                        } catch (e: Exception) {
                            Logger.instance
                        }
                        231 -> try {
                            var currentActivity: AppCompatActivity? =
                                ActivityStack.getInstance().top()
                            if (currentActivity != null && currentActivity.javaClass
                                    .toString() == AVChatActivity::class.java.toString()
                            ) {
                                // Look at the activity below the call screen
                                val activityStack = ActivityStack.getInstance()
                                val topActivity = activityStack.activityStack.pop()
                                currentActivity = activityStack.top()
                                activityStack.activityStack.push(topActivity)
                            }
                            if (currentActivity != null) {
                                val dialog: MessageDialog =
                                    MessageDialog(currentActivity)
                                dialog.setContentText(systemTipsAttachment.msg)
                                // The dismiss listener is attached to the negative button, the
                                // only button shown, so pressing it closes the dialog.
                                val listener: DialogDismissListener =
                                    DialogDismissListener(dialog)
                                dialog.negativeButton.setText("确定")
                                dialog.showNegativeButton(listener)
                                dialog.show()
                            }
                        } catch (e: Exception) {
                            Logger.instance
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val instance: MessageEventHandler = MessageEventHandler()
    }
}
