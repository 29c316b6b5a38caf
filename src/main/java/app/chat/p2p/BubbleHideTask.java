/*
 * Runs off the main thread after the video button is tapped and records, per chat partner, a tag
 * info of owner and time in the bubble table. It resolves the tag info in order: the helper's
 * in-memory copy, then JSON saved under "video_btn_bubble_tag_info" in the "file_settings"
 * preferences if its owner passes AccountChecker.isSelfAccount, then a new one stamped with
 * AccountChecker.expected and the current time, which is saved. Resolved values are cached in
 * VideoBtnBubbleHelper.INSTANCE. The result is serialized and applied to the row for the target
 * account.
 */
package app.chat.p2p;

import android.content.Context;
import android.content.SharedPreferences;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.biz.p2p.VideoBtnBubbleHelper;

import app.util.text2.AccountChecker;
import app.db.BizDatabase;
import app.db.bubble.VideoBtnBubble;
import app.json.JsonUtil;
import app.support.PrefsStore;

public final class BubbleHideTask implements Runnable {
    public final VideoBtnClickListener parent;

    public BubbleHideTask(VideoBtnClickListener listener) {
        this.parent = listener;
    }

    @Override
    public final void run() {
        boolean noTargetAccount;
        String targetAccount = this.parent.chatFragment.targetAccount;
        // A null or empty target account leaves nothing to record against, so the whole task does
        // nothing.
        if (targetAccount == null || targetAccount.length() == 0) {
            noTargetAccount = true;
        } else {
            noTargetAccount = false;
        }
        if (!noTargetAccount) {
            VideoBtnBubbleHelper.TagInfo curTagInfoFromSpOrCache = VideoBtnBubbleHelper.INSTANCE.getTagInfo();
            VideoBtnBubbleHelper.TagInfo createdTagInfo = null;
            // read the cached tag info from preferences, kept only when it belongs to the current account
            readCache:
            {
                if (curTagInfoFromSpOrCache == null) {
                    Context context = ContextApplication.appContext;
                    // ContextApplication.appContext may be null, in which case
                    // MainApplication.instance supplies the context.
                    String saved = (context == null ? MainApplication.instance : context)
                        .getSharedPreferences("file_settings", Context.MODE_PRIVATE)
                        .getString("video_btn_bubble_tag_info", "");
                    parseSaved:
                    {
                        // An empty saved string skips parsing and falls through to the reset
                        // below.
                        if (saved != null && saved.length() != 0) {
                            try {
                                curTagInfoFromSpOrCache = JsonUtil.INSTANCE.fromJson(saved, VideoBtnBubbleHelper.TagInfo.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Malformed JSON breaks out to the reset, so a new tag info is
                                // created below.
                                break parseSaved;
                            }
                            // A parsed value is cached in the helper only when its owner passes
                            // the self-account check; a null result or another owner falls through
                            // and is discarded.
                            if (AccountChecker.isSelfAccount(curTagInfoFromSpOrCache == null ? null : curTagInfoFromSpOrCache.getOwner())) {
                                VideoBtnBubbleHelper.INSTANCE.setTagInfo(curTagInfoFromSpOrCache);
                                break readCache;
                            }
                        }
                    }
                    // Reached for an empty string, a parse failure or a foreign owner; clearing
                    // the value makes the next block create a fresh one.
                    curTagInfoFromSpOrCache = null;
                }
            }
            if (curTagInfoFromSpOrCache == null) {
                Context context = ContextApplication.appContext;
                if (context == null) {
                    context = MainApplication.instance;
                }
                String owner = AccountChecker.expected;
                // Current time in milliseconds, kept as a decimal string.
                String time = String.valueOf(System.currentTimeMillis());
                VideoBtnBubbleHelper.TagInfo newTagInfo = new VideoBtnBubbleHelper.TagInfo();
                newTagInfo.setOwner(owner);
                newTagInfo.setTime(time);
                saveNew:
                {
                    String json;
                    try {
                        json = JsonUtil.INSTANCE.toJson(newTagInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break saveNew;
                    }
                    // Only a non-empty JSON is saved, and only then is createdTagInfo set;
                    // otherwise it stays null.
                    if (json.length() != 0) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("file_settings", Context.MODE_PRIVATE).edit();
                        editor.putString("video_btn_bubble_tag_info", json);
                        PrefsStore.EditorCompat.apply(editor);
                        createdTagInfo = newTagInfo;
                    }
                }
                // If serializing or saving failed, the helper cache is set to null and the
                // database step below is skipped.
                VideoBtnBubbleHelper.INSTANCE.setTagInfo(createdTagInfo);
                curTagInfoFromSpOrCache = createdTagInfo;
            }
            if (curTagInfoFromSpOrCache != null) {
                String owner = curTagInfoFromSpOrCache.getOwner();
                String time = curTagInfoFromSpOrCache.getTime();
                boolean hasOwner = true;
                if (owner == null || owner.length() == 0) {
                    hasOwner = false;
                }
                // Both owner and time must be non-empty; otherwise nothing is written to the
                // database.
                if (hasOwner && time != null && time.length() != 0) {
                    saveHidden:
                    {
                        String json;
                        try {
                            // A copy built from only owner and time is serialized.
                            VideoBtnBubbleHelper.TagInfo hiddenTagInfo = new VideoBtnBubbleHelper.TagInfo();
                            hiddenTagInfo.setOwner(owner);
                            hiddenTagInfo.setTime(time);
                            json = JsonUtil.INSTANCE.toJson(hiddenTagInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            break saveHidden;
                        }
                        if (json.length() != 0) {
                            // Rows are looked up by target account: an existing row is passed to
                            // delete with its id, its user id and the new JSON, and a missing one
                            // is inserted with id 0.
                            VideoBtnBubble bubble = BizDatabase.INSTANCE.getBubbleDaoLazy().find(targetAccount);
                            if (bubble != null) {
                                BizDatabase.INSTANCE.getBubbleDaoLazy().delete(new VideoBtnBubble(bubble.getId(), bubble.getUserId(), json));
                            } else {
                                BizDatabase.INSTANCE.getBubbleDaoLazy().insert(new VideoBtnBubble(0, targetAccount, json));
                            }
                        }
                    }
                }
            }
        }
    }
}
