/*
 * Forwards a label click to the LabelsView's listener when one is set. The clicked view must be a
 * TextView whose tag is a non-null Integer.
 */
package app.dating.card;

import android.view.View;
import android.widget.TextView;

import com.melvania.velrerex.base.ui.view.LabelsView;

public class LabelClickListener implements View.OnClickListener {

	public final LabelsView labelsView;
	
	public LabelClickListener(LabelsView labelsView){
		this.labelsView=labelsView;
	}
	
	@Override
	public void onClick(View v) {

		if (labelsView.onLabelClickListener != null) {
			labelsView.onLabelClickListener.onLabelClick((TextView) v, (Integer) v.getTag());
		}
	}
}
