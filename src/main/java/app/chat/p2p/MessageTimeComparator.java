/*
 * Orders chat messages from oldest to newest by their timestamp, and is used through the shared
 * INSTANCE.
 */
package app.chat.p2p;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.attachment.EmptyAttachment;
import app.support.Logger;

import java.util.Comparator;
import java.util.Objects;

public final class MessageTimeComparator implements Comparator {

    public static final MessageTimeComparator INSTANCE = new MessageTimeComparator();

    /**
     * Returns only the sign of the time difference. For example, times 1000 and 1500 give -500 and
     * return -1, equal times return 0, and a later first message returns 1.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        IMMessage msg1 = (IMMessage) o1;
        IMMessage msg2 = (IMMessage) o2;
        int flag = ChatPresenter.sortFlag;
        long time = msg1.getTime() - msg2.getTime();
        // The EmptyAttachment branches only read both times and check that Logger.instance is not
        // null, so a null logger throws here; the result still depends only on the time
        // difference.
        if (msg1.getAttachment() != null && msg1.getAttachment() instanceof EmptyAttachment) {
            Logger logger = Logger.instance;
            long mTime1 = msg1.getTime();
            Objects.requireNonNull(logger);
            Logger logger2 = Logger.instance;
            long mTime2 = msg2.getTime();
            Objects.requireNonNull(logger2);
        } else if (msg2.getAttachment() != null && msg2.getAttachment() instanceof EmptyAttachment) {
            Logger logger3 = Logger.instance;
            long mTime3 = msg1.getTime();
            Objects.requireNonNull(logger3);
            Logger logger4 = Logger.instance;
            long mTime4 = msg2.getTime();
            Objects.requireNonNull(logger4);
        }
        if (time == 0) {
            return 0;
        }
        if (time < 0) {
            return -1;
        }
        return 1;
    }
}
