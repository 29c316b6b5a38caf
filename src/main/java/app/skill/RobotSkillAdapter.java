/*
 * RecyclerView adapter that shows the name of each Skill in the public skills list as one row
 * inflated from layout_robot_skill3.
 */
package app.skill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.Skill;

import java.util.List;

public class RobotSkillAdapter extends RecyclerView.Adapter {

    public List<Skill> skills;
    public LayoutInflater inflater;

    public RobotSkillAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override public int getItemCount() {
        // A null list shows zero rows, so skills may be assigned later. onBindViewHolder reads the
        // list without a null check, which holds because rows are only bound when the list has
        // counted them.
        if (skills == null) {
            return 0;
        }
        return skills.size();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RobotSkillViewHolder viewHolder = (RobotSkillViewHolder) holder;
        Skill skill = skills.get(position);
        viewHolder.text.setText(skill.getName());
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RobotSkillViewHolder viewHolder;

        View v;

        v = inflater.inflate(R.layout.layout_robot_skill3, parent, false);
        // The holder's constructor binds nothing, so its views are looked up here once per created
        // row; the text view ID comes from com.yalantis.ucrop.R.
        viewHolder = new RobotSkillViewHolder(v);
        viewHolder.text = v.findViewById(com.yalantis.ucrop.R.id.tv);
        viewHolder.parent = v.findViewById(R.id.rlParent);

        return viewHolder;
    }

    public static class RobotSkillViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public FrameLayout parent;

        public RobotSkillViewHolder(View itemView) {
            super(itemView);

        }
    }
}
