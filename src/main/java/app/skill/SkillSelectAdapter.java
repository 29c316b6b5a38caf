/*
 * RecyclerView adapter for picking skills. Each row shows a skill name and is styled as selected
 * or unselected depending on whether the skill's ID string is in selectedSkillIds. A
 * SkillClickListener attached at bind time edits that list and calls notifyDataSetChanged, which
 * rebinds every row with the new styling. PropHelper's isNeighborStyle chooses the row layout in
 * onCreateViewHolder and the colors and backgrounds in onBindViewHolder.
 */
package app.skill;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.Skill;

import app.velrerex.core.data.prefs.PropHelper;

import java.util.ArrayList;
import java.util.List;

public class SkillSelectAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Skill> skills;
    public LayoutInflater inflater;
    /**
     * Holds skill IDs as strings; it starts empty and is replaced by the caller's list when that
     * list has entries.
     */
    public List<String> selectedSkillIds = new ArrayList<>();

    public SkillSelectAdapter(Context context, List<String> selectedIds) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // A non-empty caller list is kept by reference, so selection changes show up in it. A null
        // or empty one is ignored and the adapter keeps its own list.
        if (selectedIds != null && selectedIds.size() > 0) {
            this.selectedSkillIds = selectedIds;
        }
    }

    @Override public int getItemCount() {
        if (skills == null) {
            return 0;
        }
        return skills.size();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkillViewHolder viewHolder = (SkillViewHolder) holder;

        try {
            final Skill skill = skills.get(position);

            // The search icon is managed only in the default style: sid -1 shows it and every
            // other skill hides it.
            if (!PropHelper.getInstance().isNeighborStyle()) {
                if (skill.getSid() == -1) {
                    viewHolder.icon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.icon.setVisibility(View.GONE);
                }
            }

            // A new listener on each bind ties the row to the skill currently at this position.
            viewHolder.itemLayout.setOnClickListener(new SkillClickListener(this, skill));
            viewHolder.label.setText(skill.getName());

            if (selectedSkillIds.contains(String.valueOf(skill.getSid()))) {
                // Both styles use the same selected background and differ only in text color.
                if (PropHelper.getInstance().isNeighborStyle()) {
                    viewHolder.itemLayout.setBackgroundResource(R.drawable.circle_gradient_select);
                    viewHolder.label.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    viewHolder.itemLayout.setBackgroundResource(R.drawable.circle_gradient_select);
                    viewHolder.label.setTextColor(
                            context.getResources().getColor(R.color.main_btn_text_color));
                }
            } else {
                // Unselected rows in neighbor style get a stroked circle and a fixed text color;
                // the default style uses a gray-stroked rounded rectangle and gray text.
                if (PropHelper.getInstance().isNeighborStyle()) {
                    viewHolder.itemLayout.setBackgroundResource(R.drawable.circle_stroke);
                    viewHolder.label.setTextColor(Color.parseColor("#ffff708e"));
                } else {
                    viewHolder.itemLayout.setBackgroundResource(R.drawable.shape_rect_corners_50_transparent_stroke_1dp_dddddd);
                    viewHolder.label.setTextColor(context.getResources().getColor(R.color.gray_99));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SkillViewHolder viewHolder;

        View v;

        // The style is read again for each created holder, separately from the reads made on every
        // bind.
        if (PropHelper.getInstance().isNeighborStyle()) {
            v = inflater.inflate(R.layout.new_like_top_skill_item_layout_neighbor, parent, false);
        } else {
            v = inflater.inflate(R.layout.new_like_top_skill_item_layout, parent, false);
        }
        viewHolder = new SkillViewHolder(v);
        // Both layouts must provide these three IDs, since the holder's constructor looks up
        // nothing itself.
        viewHolder.itemLayout = v.findViewById(R.id.new_like_top_skill_item_layout);
        viewHolder.icon = v.findViewById(R.id.new_like_top_skill_item_search);
        viewHolder.label = v.findViewById(R.id.new_like_top_skill_item_text);

        return viewHolder;
    }

    public static class SkillViewHolder extends RecyclerView.ViewHolder {
        public View itemLayout;
        public ImageView icon;
        public TextView label;

        public SkillViewHolder(View itemView) {
            super(itemView);
        }
    }
}
