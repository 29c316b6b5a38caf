/*
 * Flips one tag name in and out of the adapter's selectedItems and redraws the list.
 * RateSubmitClickListener joins that same collection into the rate parameter.
 */
package app.dialog;

import android.view.View;

/**
 * Click listener that selects or deselects the given tag in the JudgeAdapter.
 */
public class TagToggleClickListener implements View.OnClickListener {

    public final JudgeDialog.JudgeAdapter adapter;
    public final String name;

    public TagToggleClickListener(JudgeDialog.JudgeAdapter adapter, String name) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        // Each click inverts membership. Both branches call notifyDataSetChanged so the tag row
        // redraws with its new state.
        if (adapter.selectedItems.contains(name)) {
            adapter.selectedItems.remove(name);
            adapter.notifyDataSetChanged();
        } else {
            adapter.selectedItems.add(name);
            adapter.notifyDataSetChanged();
        }
    }
}
