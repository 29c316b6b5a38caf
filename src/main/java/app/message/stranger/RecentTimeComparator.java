/*
 * Orders recent contacts newest first by getTime(); one stateless shared INSTANCE serves every
 * sort.
 */
package app.message.stranger;

import com.melvania.velrerex.msg.activity.CCMIMStrangerActivity;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Comparator;

public final class RecentTimeComparator implements Comparator {
    public static final RecentTimeComparator INSTANCE = new RecentTimeComparator();

    @Override public final int compare(Object o1, Object o2) {
        RecentContact r1 = (RecentContact) o1;
        RecentContact r2 = (RecentContact) o2;
        int defaultCounter = CCMIMStrangerActivity.defaultCounter;
        long t1 = r1.getTime();
        long t2 = r2.getTime();
        long d = t1 - t2;

        // For times 200 and 100, d is 100 and the result is -1, so the later contact sorts ahead;
        // equal times give 0.
        return d == 0 ? 0 : (d > 0 ? -1 : 1);
    }
}
