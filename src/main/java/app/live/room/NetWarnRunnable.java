/*
 * Runnable that applies one network-warning state to the fragment's warning bar. The fragment and
 * a state code are fixed when it is built, so each instance always applies the same state when
 * run.
 */
package app.live.room;

import android.view.View;

public class NetWarnRunnable implements Runnable {
    public final RoomMainFragment fragment;

    public final int state;

    @Override
    public void run() {
        // State 0 hides the bar, and 1, 2 and 3 each show it with their own warning text. Any
        // other code leaves the bar as it was.
        if (state == 0) {
            fragment.netWarnLayout.setVisibility(View.GONE);
        } else if (state == 1) {
            fragment.netWarnLayout.setVisibility(View.VISIBLE);
            fragment.netWarnText.setText("\u5f53\u524d\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73\uff0c\u5efa\u8bae\u60a8\u505c\u6b62\u76f4\u64ad\uff01");

        } else if (state == 3) {
            fragment.netWarnLayout.setVisibility(View.VISIBLE);
            fragment.netWarnText.setText("\u5f53\u524d\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73\uff0c\u5efa\u8bae\u60a8\u505c\u6b62\u8fde\u9ea6\uff01");
        } else if (state == 2) {
            fragment.netWarnLayout.setVisibility(View.VISIBLE);
            fragment.netWarnText.setText("\u5f53\u524d\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
        }
    }

    public NetWarnRunnable(RoomMainFragment fragment, int state) {
        this.fragment = fragment;
        this.state = state;
    }
}
