/*
 * Rating dialog with three mood options and an optional grid of text tags. The constructor hands
 * this dialog to the listener objects of the three options and of the submit and close buttons.
 * updateSelection records the choice in selectedOption and swaps the option images so that only
 * the chosen one shows its pressed drawable. Supplied tags appear three per row through
 * JudgeAdapter, which highlights each tag found in its selectedItems list.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;

import app.dating.card.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class JudgeDialog extends Dialog {
    public Context context;
    public int judgeType;
    public List<String> items;
    public int judgeValue;
    public JudgeDialog(@NonNull Context context, int judgeType, int judgeValue, List<String> items) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        this.judgeType=judgeType;
        this.judgeValue=judgeValue;
        this.items=items;
        Window window = getWindow();
        // With no window, nothing is inflated or wired, the option arrays keep nulls, and the
        // dialog stays cancelable.
        if (window != null) {
            window.setContentView(R.layout.dialog_judge);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            // optionLayouts and optionImages are declared below the constructor, but their
            // initializers run before this body, so the arrays exist here. Each index 0, 1 or 2
            // names the same option in both arrays.
            optionLayouts[0] = findViewById(R.id.dialog_judge_kaixin_layout);
            optionLayouts[1] = findViewById(R.id.dialog_judge_yiban_layout);
            optionLayouts[2] = findViewById(R.id.dialog_judge_nanshou_layout);

            optionLayouts[0].setOnClickListener(new RateFirstClickListener(this));
            optionLayouts[1].setOnClickListener(new RateSecondClickListener(this));
            optionLayouts[2].setOnClickListener(new RateThirdClickListener(this));

            optionImages[0] = findViewById(R.id.dialog_judge_kaixin_img);
            optionImages[1] = findViewById(R.id.dialog_judge_yiban_img);
            optionImages[2] = findViewById(R.id.dialog_judge_nanshou_img);

            findViewById(R.id.dialog_judge_ok_btn).setOnClickListener(new RateSubmitClickListener(this));
            findViewById(R.id.dialog_judge_close_btn).setOnClickListener(new RateCancelClickListener(this));

            // The tag grid is shown only for a non-empty list; otherwise the RecyclerView keeps
            // its layout visibility and adapter stays null.
            if (this.items!=null&&this.items.size()>0){
                RecyclerView recyclerView = findViewById(R.id.dialog_judge_recyclerview);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                recyclerView.setHasFixedSize(true);
                adapter = new JudgeAdapter(context);
                // The adapter reads the same list object the dialog holds, not a copy.
                adapter.items = this.items;
                recyclerView.setAdapter(adapter);
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 0, 16, 12));
            }

            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    public View[] optionLayouts = new View[3];
    public ImageView[] optionImages = new ImageView[3];
    /**
     * NONE is the index of the first option in updateSelection's checks.
     */
    public static final int NONE = 0;
    /**
     * -1 means nothing is picked yet, so the first updateSelection call with 0, 1 or 2 always
     * redraws.
     */
    public int selectedOption = -1;


    /**
     * Does nothing when option equals the current choice. Otherwise it stores option and sets
     * every image; for option 1, indexes 0 and 2 get their normal drawables and index 1 its
     * pressed one. A value outside 0 to 2 leaves all three normal.
     */
    public static void updateSelection(JudgeDialog dialog, int option) {
        if (dialog.selectedOption != option) {
            dialog.selectedOption = option;
            for (int index = 0;index<dialog.optionImages.length;index++){
                if (index==NONE){
                    if (index==option) dialog.optionImages[index].setImageResource(R.drawable.dialog_judge_kaixin_click);
                    else dialog.optionImages[index].setImageResource(R.drawable.dialog_judge_kaixin_normal);
                }else if (index==1){
                    if (index==option) dialog.optionImages[index].setImageResource(R.drawable.dialog_judge_yiban_click);
                    else dialog.optionImages[index].setImageResource(R.drawable.dialog_judge_yiban_normal);
                }else if (index==2){
                    if (index==option) dialog.optionImages[index].setImageResource(R.drawable.dialog_judge_nanguo_click);
                    else dialog.optionImages[index].setImageResource(R.drawable.dialog_judge_nanguo_normal);
                }
            }
        }
    }

    public class JudgeViewHolder extends RecyclerView.ViewHolder {
        public View itemLayout;
        public TextView itemText;
        public JudgeViewHolder(@NonNull View itemView) { super(itemView); }
    }

    /**
     * Rows are styled from selectedItems, which starts empty, so every tag is first drawn
     * unselected. TagToggleClickListener receives this adapter and the row's text.
     */
    public class JudgeAdapter extends RecyclerView.Adapter {
        public List<String> items;

        public List<String> selectedItems=new ArrayList<>();
        public Context context;
        public LayoutInflater inflater;
        public JudgeAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() { return items==null?0: items.size(); }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
            JudgeViewHolder viewHolder = (JudgeViewHolder) holder;
            try {
                String item = items.get(index);
                viewHolder.itemLayout.setOnClickListener(new TagToggleClickListener(this,item));
                viewHolder.itemText.setText(item);
                // Matching is by string equality, so tags with the same text are highlighted
                // together.
                if (selectedItems.contains(item)){
                    viewHolder.itemLayout.setBackgroundResource(R.drawable.shape_rect_corners_50_main_btn_color);
                    viewHolder.itemText.setTextColor(context.getResources().getColor(R.color.main_btn_text_color));
                }else {
                    viewHolder.itemLayout.setBackgroundResource(R.drawable.shape_rect_corners_50_transparent_stroke_1dp_dddddd);
                    viewHolder.itemText.setTextColor(context.getResources().getColor(R.color.gray_99));
                }
            } catch (Exception ex) {
                // a row that fails to bind is left as it is
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View itemView = inflater.inflate(R.layout.avchat_judge_item_layout, viewGroup, false);
            JudgeViewHolder holder = new JudgeViewHolder(itemView);
            holder.itemLayout = itemView.findViewById(R.id.avchat_judge_item_layout);
            holder.itemText = itemView.findViewById(R.id.avchat_judge_item_text);
            return holder;
        }
    }

    /**
     * Declared without an initializer, so the assignment made in the constructor is not
     * overwritten.
     */
    public JudgeAdapter adapter;

}
