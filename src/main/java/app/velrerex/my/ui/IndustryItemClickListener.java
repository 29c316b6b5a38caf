/*
 * Item click handler for the industry list on the add-problem screen. It opens the answer editor
 * for the tapped entry and expects a result back.
 */
package app.velrerex.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvania.velrerex.bean.http.my.IndustryResponse;
import com.melvania.velrerex.my.activity.CCMAddProblemAcitivty;
import com.melvania.velrerex.my.activity.CCMMyAnswerActivity;

import java.util.List;

public class IndustryItemClickListener implements AdapterView.OnItemClickListener {
    public final CCMAddProblemAcitivty activity;
    /**
     * Same list that backs the adapter, so a click position indexes straight into it; a different
     * order would open the wrong entry.
     */
    public final List industries;

    public IndustryItemClickListener(CCMAddProblemAcitivty acitivty, List industries) {
        this.activity = acitivty;
        this.industries = industries;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        IndustryResponse.Industry industry = (IndustryResponse.Industry)this.industries.get(i);
        Intent intent = new Intent(this.activity, CCMMyAnswerActivity.class);
        intent.putExtra("id", industry.getId());
        intent.putExtra("answertitle", industry.getQuery());
        // Request code 1 lets the add-problem activity tell this result apart in onActivityResult.
        this.activity.startActivityForResult(intent, 1);
    }
}
