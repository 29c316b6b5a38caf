package app.ui.areacode;

import android.view.View;

public class AreaCodeClickListener implements View.OnClickListener
{
    public final AreaCodeAdapter adapter;
    public final AreaCodeItem item;

    public AreaCodeClickListener(AreaCodeAdapter a, AreaCodeItem i)
    {
        this.adapter = a;
        this.item = i;
    }

    @Override
    public void onClick(View v)
    {
        // The listener is read from the adapter at click time, so a listener replaced after
        // binding is still honoured.
        AreaCodeAdapter.AreaCodeSelectListener listener = adapter.listener;

        if (listener != null)
        {
            // The listener (the area code screen) returns the chosen code to its caller and
            // closes.
            listener.onSelect(item);
        }
    }
}
