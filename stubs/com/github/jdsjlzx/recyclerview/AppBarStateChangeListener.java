// Stand-in for LRecyclerView's app-bar state listener (com.github.jdsjlzx.recyclerview.AppBarStateChangeListener):
// turns AppBarLayout offsets into EXPANDED / COLLAPSED / IDLE and reports each change once.
package com.github.jdsjlzx.recyclerview;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State { EXPANDED, COLLAPSED, IDLE }

    private State current = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State next;
        if (offset == 0) next = State.EXPANDED;
        else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) next = State.COLLAPSED;
        else next = State.IDLE;
        if (next != current) {
            current = next;
            onStateChanged(appBarLayout, next);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
