/*
 * Runnable that turns one gift or message event into a GiftEntry and queues it on the activity's
 * gift animator when run.
 */
package app.dating.video;

import android.text.TextUtils;

import com.melvania.velrerex.biz.dating.BelmeZoActivity;

import app.gift.queue.GiftEntry;
import app.util.text.StringBuildHelper;
import app.config.ServerUrls;

import java.util.List;

public final class SendMessageTask implements Runnable {
  public final BelmeZoActivity activity;
  public final int type;
  public final String giftId;
  public final String gift_hit;
  public final String content;
  public final List richMessages;

  public SendMessageTask(
      BelmeZoActivity activity,
      int type,
      String giftId,
      String giftHit,
      String content,
      List richMessages) {

    this.activity = activity;
    this.type = type;
    this.giftId = giftId;
    this.gift_hit = giftHit;
    this.content = content;
    this.richMessages = richMessages;
  }

  @Override
  public final void run() {
    BelmeZoActivity activity = this.activity;
    // The entry gets the gift id as text, an empty field, the gift image URL, the hit value, the
    // current time in milliseconds, the content and the rich messages. An empty or null id maps to
    // gift 0; a non-numeric id makes Integer.valueOf throw NumberFormatException.
    activity.giftWinAnimator.enqueue(
        new GiftEntry(
            this.type,
            StringBuildHelper.concatStrings(this.giftId, ""),
            "",
            ServerUrls.getGiftUrl(
                TextUtils.isEmpty(this.giftId) ? 0 : Integer.valueOf(this.giftId).intValue()),
            this.gift_hit,
            Long.valueOf(System.currentTimeMillis()),
            this.content,
            this.richMessages));
  }
}
