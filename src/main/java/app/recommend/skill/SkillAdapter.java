/*
 * Shows skill tags as pill buttons and highlights the one whose sid equals selectedSid. Taps on
 * the tags are routed by sid: -1 opens the skill search screen, 100 first goes through a
 * location-permission check, and any other sid selects directly. Selecting hands the skill to the
 * activity held by the SkillSearchListener, runs searchUsers, and outside search mode moves the
 * highlight. The skills list is assigned from outside, for example by SkillLabelCallback, and a
 * null list counts as zero items.
 */
package app.recommend.skill;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.Skill;
import com.melvania.velrerex.biz.search.CCMSearchUserBySkillActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

import app.state.SessionState;

/**
 * 技能列表适配器
 */
public class SkillAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Skill> skills;

    /**
     * Starts at 0, so a skill with sid 0 is highlighted until something else is selected.
     */
    public int selectedSid;
    /**
     * In search mode the highlight is not moved on selection, and women see each skill's girl
     * name.
     */
    public boolean searchMode;

    /**
     * Built once from the constructor context and reused for every row.
     */
    public LayoutInflater inflater;

    public SkillSelectListener listener;

    public SkillAdapter(Context context, SkillSelectListener listener, boolean searchMode) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.searchMode = searchMode;
    }

    /**
     * Sid -1 is the entry that opens the search screen instead of selecting a skill.
     */
    public final void selectSkill(Skill skill) {
        if (skill.getSid() == -1) {
            // 查询
            Intent intent = new Intent(context, CCMSearchUserBySkillActivity.class);
            context.startActivity(intent);
        } else {
            // 查询推荐用户
            if (listener != null) {
                // The listener must be a SkillSearchListener; the skill is stored on its activity
                // before searchUsers(null) so the search uses the skill and no keyword.
                CCMSearchUserBySkillActivity activity = ((SkillSearchListener) listener).activity;
                activity.selectedSkill = skill;
                activity.searchUsers(null);
            }

            // 新首页不做单选
            if (!searchMode) {
                // This branch only runs for sid other than -1, so the check below always passes
                // here.
                int index = skill.getSid();
                if (index != -1) {
                    selectedSid = index;
                    // Rebinding every row clears the old highlight and draws the new one.
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 技能查询监听
     */
    public interface SkillSelectListener {
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        return skills == null ? 0 : skills.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        SkillViewHolder realHolder = (SkillViewHolder) holder;
        // Any exception while binding is caught, and the row keeps whatever was set before it.
        try {
            Skill skill = skills.get(position);

            // 可以搜索的技能前面加个搜索Icon
            if (skill.getSid() == -1) {
                ((SkillViewHolder) holder).searchIcon.setVisibility(View.VISIBLE);
            } else {
                ((SkillViewHolder) holder).searchIcon.setVisibility(View.GONE);
            }

            // sid 为 100 的技能点击前需要定位权限
            boolean showSkillAuth = false;
            // Only sid 100 needs location permission; the search entry never does.
            if (skill.getSid() != -1) {
                showSkillAuth = skill.getSid() == 100;
            }

            // The listener is chosen on every bind because recycled holders can move between
            // skills.
            if (showSkillAuth) {
                ((SkillViewHolder) holder).itemLayout.setOnClickListener(new SkillClickListener(this, skill, realHolder.itemLayout));


            } else {
                ((SkillViewHolder) holder).itemLayout.setOnClickListener(new SkillItemClickListener(this, skill));
            }

            // 性别状态下不同显示
            if (searchMode && SessionState.getInstance().isWoman()) {
                // Only search mode with a woman's session uses the girl name; all other cases show
                // the normal name.
                realHolder.text.setText(skill.getGirl_name());
            } else {
                ((SkillViewHolder) holder).text.setText(skill.getName());
            }

            // Example: if selectedSid is 5, the row with sid 5 gets the filled pink background and
            // white text, and the other rows get the grey outline and grey text.
            if (skill.getSid() == selectedSid) {
                ((SkillViewHolder) holder).itemLayout.setBackgroundResource(R.drawable.shape_rect_corners_50_ff346f);
                ((SkillViewHolder) holder).text.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                ((SkillViewHolder) holder).itemLayout.setBackgroundResource(R.drawable.shape_rect_corners_50_transparent_stroke_1dp_dddddd);
                ((SkillViewHolder) holder).text.setTextColor(context.getResources().getColor(R.color.gray_99));
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Positions 0 to 3 get no top margin, and positions 4 and later get an 11dp top gap;
            // all rows get 10dp side margins.
            if (position >= 4) {
                layoutParams.setMargins(ScreenUtil.dip2px(10), ScreenUtil.dip2px(11), ScreenUtil.dip2px(10), 0);
            } else {
                layoutParams.setMargins(ScreenUtil.dip2px(10), 0, ScreenUtil.dip2px(10), 0);
            }
            // The params are replaced on each bind so a recycled row picks up the margin for its
            // new position.
            holder.itemView.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches rows itself.
        View itemView = inflater.inflate(R.layout.new_like_top_skill_item_layout, parent, false);
        SkillViewHolder holder = new SkillViewHolder(itemView);
        holder.itemLayout = itemView.findViewById(R.id.new_like_top_skill_item_layout);
        holder.searchIcon = itemView.findViewById(R.id.new_like_top_skill_item_search);
        holder.text = itemView.findViewById(R.id.new_like_top_skill_item_text);
        return holder;
    }

    /**
     * Holds the three views of a skill pill; the adapter fills them right after creating the
     * holder.
     */
    public static class SkillViewHolder extends RecyclerView.ViewHolder {

        public ImageView searchIcon;

        public TextView text;

        public View itemLayout;

        public SkillViewHolder(View itemView) {
            super(itemView);
        }
    }
}
