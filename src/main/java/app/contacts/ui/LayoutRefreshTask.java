/*
 * Runs measure and layout again on a ContactList, using its current width, height and bounds. It
 * is a Runnable, so it can be posted to a handler instead of run inline.
 */
package app.contacts.ui;

import android.view.View;

import com.melvania.velrerex.rn.ui.contactlist.ContactList;

/**
 * Forces a measure and layout pass of the contact list at its present size and position, so its
 * children are laid out again inside a React Native host, which does not lay out native children.
 */
public final class LayoutRefreshTask implements Runnable {
    public final ContactList list;

    public LayoutRefreshTask(ContactList list) {
        this.list = list;
    }

    @Override
    public final void run() {
        // EXACTLY specs make the list keep its present size. A list that has never been laid out
        // reports width and height 0, so it measures to nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }
}
