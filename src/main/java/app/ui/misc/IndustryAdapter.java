/*
 * Adapts a list of IndustryResponse.Industry entries to list rows, each showing one industry's
 * query text. A single TextView is cached in an IndustryViewHolder stored as the row tag, and that
 * TextView also carries the industry id as its own tag.
 */
package app.ui.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.my.IndustryResponse;

import java.util.List;

public class IndustryAdapter extends BaseAdapter {

  public Context context;
  public List<IndustryResponse.Industry> industries;//行业列表

  public IndustryAdapter(Context context, List<IndustryResponse.Industry> industries) {
    this.context = context;
    this.industries = industries;
  }

  @Override
  public int getCount() {
    return industries.size();
  }

  @Override
  public Object getItem(int i) {
    return industries.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View convertView, ViewGroup viewGroup) {
    IndustryViewHolder industryViewHolder = null;
    if (convertView == null) {
      industryViewHolder = new IndustryViewHolder();
      // A null parent means the row root's XML layout parameters are not resolved against the
      // list.
      convertView = LayoutInflater.from(context).inflate(R.layout.addproblem_item_layout, null);
      industryViewHolder.questionView = (TextView) convertView.findViewById(R.id.problemanswer);
      convertView.setTag(industryViewHolder);
    } else {
      industryViewHolder = (IndustryViewHolder) convertView.getTag();
    }
    IndustryResponse.Industry industry = industries.get(i);
    // A null entry is skipped, leaving a recycled row's previous text and id tag in place.
    if (industry != null) {
      industryViewHolder.questionView.setText(industry.getQuery());
      // Boxing the id as the TextView tag lets code that holds only the row's text view read back
      // which industry it shows.
      industryViewHolder.questionView.setTag(Integer.valueOf(industry.getId()));
    }
    return convertView;
  }

  public class IndustryViewHolder {
    public TextView questionView;
  }
}
