/*
 * Shows the outcome of a wheel spin in a dialog that cannot be cancelled. The constructor picks
 * one of three layouts from the gift list. A null or empty list gives a no-win notice, one gift
 * gives a single-gift card, and two or more give a counted vertical list backed by the inner
 * adapter and holder. Only the confirm button dismisses it, through AwardCloseListener.
 */
package app.live.wheelsurf;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.text.StringBuildHelper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.GetGiftListResponse;

import java.util.List;

public class WheelSurfAwardDialog extends Dialog {

    /**
     * Kept so the multi-gift branch can build the list's layout manager.
     */
    public Context context;

    public TextView titleText;
    public TextView countText;
    public View bottomTips;
    public ViewGroup oneGiftLayout;
    public SimpleDraweeView iconView;
    public TextView nameText;
    public TextView tipsText;
    public RecyclerView listView;
    public View lineView;
    public View confirmButton;

    /**
     * Caches the icon, name and tips views of one list row, so binding does no view lookups.
     */
    public class AwardItemHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView iconView;
        public TextView nameText;
        public TextView tipsText;
        public AwardItemHolder(View view) {
            super(view);
            iconView = (SimpleDraweeView) view.findViewById(R.id.dialog_wheel_surf_award_item_icon);
            nameText = (TextView) view.findViewById(R.id.dialog_wheel_surf_award_item_name);
            tipsText = (TextView) view.findViewById(R.id.dialog_wheel_surf_award_item_tips);
        }
    }

    /**
     * Feeds the multi-gift list; the constructor assigns gifts directly after creating the
     * adapter, and each bind reads it by position.
     */
    public class AwardAdapter extends RecyclerView.Adapter<AwardItemHolder> {

        public List<GetGiftListResponse.Gift> gifts;

        @Override
        public AwardItemHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = StringBuildHelper.inflateView(viewGroup, R.layout.dialog_wheel_surf_award_item_layout,
                    viewGroup, false);
            return new AwardItemHolder(view);
        }

        @Override
        public void onBindViewHolder(final AwardItemHolder holder, final int position) {

            GetGiftListResponse.Gift gift = gifts.get(position);
            // The new controller takes the current one as its old controller, so Fresco can reuse
            // it, and animated pictures play on their own.
            if (gift.getPic() != null) {
                AbstractDraweeController controller =
                        Fresco.newDraweeControllerBuilder().
                                setAutoPlayAnimations(true).
                                setUri(gift.getPic()).
                                setOldController(holder.iconView.getController()).
                                build();
                holder.iconView.setController(controller);
            }
            // Rows read as name, " x ", count; for example, a gift named Rose with count 3 shows
            // "Rose x 3".
            holder.nameText.setText(gift.getName() + " x " + gift.getCount());
            // A null or empty tips string hides the row's tips line.
            if (!TextUtils.isEmpty(gift.getTips())) {
                holder.tipsText.setText(gift.getTips());
            } else {
                holder.tipsText.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return gifts == null ? 0 : gifts.size();
        }
    }

    /**
     * count feeds only the multi-gift header; it is not taken from gifts.size(), so the header and
     * the row count can differ.
     */
    public WheelSurfAwardDialog(Context context, List<GetGiftListResponse.Gift> gifts, int count) {
        super(context, R.style.msDialogTheme);

        this.context = context;
        final Window window = getWindow();
        // Without a window the constructor stops here: no views are looked up and the confirm
        // button gets no listener.
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_wheel_surf_award);
        final WindowManager.LayoutParams p = window.getAttributes();
        // Both dimensions wrap the content, so the dialog sizes itself to whichever layout is
        // shown.
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);

        titleText = (TextView) findViewById(R.id.dialog_wheel_surf_award_title);
        countText = (TextView) findViewById(R.id.dialog_wheel_surf_award_num);
        bottomTips = findViewById(R.id.dialog_wheel_surf_award_bottom_tips);
        oneGiftLayout = (ViewGroup) findViewById(R.id.dialog_wheel_surf_award_one_layout);
        iconView = (SimpleDraweeView) findViewById(R.id.dialog_wheel_surf_award_icon);
        nameText = (TextView) findViewById(R.id.dialog_wheel_surf_award_name);
        tipsText = (TextView) findViewById(R.id.dialog_wheel_surf_award_tips);
        listView = (RecyclerView) findViewById(R.id.dialog_wheel_surf_award_list);
        lineView = findViewById(R.id.dialog_wheel_surf_award_line);

        // No gifts: the title and count are hidden, and the single-gift card shows the sorry
        // picture with a fixed no-win line. The bottom tips are INVISIBLE rather than GONE, so
        // they still keep their space.
        if (gifts == null || gifts.size() == 0) {
            titleText.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
            oneGiftLayout.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.dialog_wheel_surf_sorry);
            nameText.setText("“手气不佳，本次没中奖”");
            tipsText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            bottomTips.setVisibility(View.INVISIBLE);
        }
        else {
            // Exactly one gift: the card shows its picture and its name in quotation marks, so
            // Rose becomes “Rose”. The tips line is hidden when the gift has none.
            if (gifts.size() == 1) {
                GetGiftListResponse.Gift gift = gifts.get(0);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText("恭喜中奖");
                countText.setVisibility(View.GONE);
                oneGiftLayout.setVisibility(View.VISIBLE);
                if (gift.getPic() != null) {
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(gift.getPic()).setOldController(iconView.getController()).build();
                    iconView.setController(controller);
                }
                nameText.setText(StringBuildHelper
                        .newBuilderWithString("“")
                        .append(gift.getName())
                        .append("”")
                        .toString());
                if (!TextUtils.isEmpty(gift.getTips())) {
                    tipsText.setText(gift.getTips());
                } else {
                    tipsText.setVisibility(View.GONE);
                }
                listView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                bottomTips.setVisibility(View.VISIBLE);
            }
            else {
                // Two or more gifts: the header shows the count argument between two fixed text
                // pieces, and the gifts go in a vertical list instead of the single card.
                titleText.setVisibility(View.VISIBLE);
                titleText.setText("恭喜中奖");
                countText.setVisibility(View.VISIBLE);
                StringBuildHelper.setTextFormatted("（共", count, "个礼物）", countText);
                oneGiftLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                bottomTips.setVisibility(View.VISIBLE);
                final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                listView.setLayoutManager(layoutManager);
                final AwardAdapter adapter = new AwardAdapter();
                adapter.gifts = gifts;
                listView.setAdapter(adapter);
            }
        }

        confirmButton = findViewById(R.id.dialog_wheel_surf_award_btn);
        confirmButton.setOnClickListener(new AwardCloseListener(this));

        // Neither back nor an outside touch closes the dialog, so the confirm button is the only
        // way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
