/*
 * Adapts a list of UserInfoResponse.Answer entries to list rows, each row showing an answer's
 * query as the title and its answer text as the content. getView inflates a row layout once and
 * caches its two TextViews in an AnswerViewHolder set as the view tag, so recycled rows skip the
 * findViewById lookups.
 */
package app.ui.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;

import java.util.List;

public class AnswerAdapter extends BaseAdapter {

  public Context context;
  public List<UserInfoResponse.Answer> answers;//回答列表

  public AnswerAdapter(Context context, List<UserInfoResponse.Answer> answers) {
    this.context = context;
    this.answers = answers;
  }

  @Override
  public int getCount() {
    return answers.size();
  }

  @Override
  public Object getItem(int i) {
    return answers.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The row id is simply the position, so ids follow list order rather than the answers
    // themselves.
    return i;
  }

  @Override
  public View getView(int i, View convertView, ViewGroup viewGroup) {
    AnswerViewHolder answerViewHolder = null;
    if (convertView == null) {
      answerViewHolder = new AnswerViewHolder();
      // Inflating with a null parent means the row's root layout parameters from the XML are not
      // applied against the list.
      convertView = LayoutInflater.from(context).inflate(R.layout.answer_item_layout, null);
      answerViewHolder.titleView = (TextView) convertView.findViewById(R.id.answer_item_title);
      answerViewHolder.contentView = (TextView) convertView.findViewById(R.id.answer_item_content);
      convertView.setTag(answerViewHolder);
    } else {
      answerViewHolder = (AnswerViewHolder) convertView.getTag();
    }
    UserInfoResponse.Answer answer = answers.get(i);
    // A null entry skips binding, so a recycled row keeps whatever text it last showed.
    if (answer != null) {
      answerViewHolder.titleView.setText(answer.getQuery());
      answerViewHolder.contentView.setText(answer.getAnswer());
    }
    return convertView;
  }

  public class AnswerViewHolder {
    public TextView titleView, contentView;
  }
}
