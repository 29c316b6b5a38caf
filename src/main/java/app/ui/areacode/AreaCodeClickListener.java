package app.ui.areacode;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.login.activity.CCMAreaCodeActivity;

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
            // Assumes the listener is always a CCMAreaCodeActivity.AreaCodeSelectHandler; any
            // other implementation throws ClassCastException here.
            CCMAreaCodeActivity.AreaCodeSelectHandler handler = (CCMAreaCodeActivity.AreaCodeSelectHandler) listener;

            // return the chosen area and its code to the calling activity
            Intent intent = new Intent();
            intent.putExtra("area", item.name);
            intent.putExtra("area_code", item.code);
            // -1 is Activity.RESULT_OK, so the caller treats the extras as a confirmed choice.
            handler.outer.setResult(-1, intent);
            handler.outer.finish();
        }
    }
}
