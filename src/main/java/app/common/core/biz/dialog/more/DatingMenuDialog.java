/*
 * Builds its whole view in code in the constructor. A white vertical list gets one centred text
 * row per item and then a cancel row. The window is then stretched to full width, sized to its
 * content and pinned to the bottom. Each item row dismisses the sheet and then runs its action;
 * the cancel row only dismisses.
 */
package app.common.core.biz.dialog.more;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;

import java.util.List;

/**
 * The "more" menu of a video dating call: a full-width bottom sheet with one row per menu item and
 * a cancel row. A tap runs the item's action and closes the sheet. cancelable says whether a tap
 * outside closes it.
 */
public class DatingMenuDialog extends Dialog {

    /** One row of the menu. */
    public static class MenuItem {
        public final String title;
        public final Runnable action;

        public MenuItem(String title, Runnable action) {
            this.title = title;
            this.action = action;
        }
    }

    public final List<MenuItem> items;

    public DatingMenuDialog(Context context, List<MenuItem> items, boolean cancelable) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        this.items = items;
        setCanceledOnTouchOutside(cancelable);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // A null item list gives a menu with only the cancel row.
        if (items != null) {
            for (final MenuItem item : items) {
                list.addView(row(context, item.title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses before running the action, so an action that opens another
                        // dialog or leaves the screen starts with this sheet already closed.
                        dismiss();
                        if (item.action != null) {
                            item.action.run();
                        }
                    }
                }));
            }
        }
        // Uses the platform's cancel string, so the label follows the device language.
        list.addView(row(context, context.getString(android.R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(list);
        Window window = getWindow();
        // With no window, the default size and position stay.
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(attributes);
        }
    }

    private static TextView row(Context context, String text, View.OnClickListener listener) {
        TextView view = new TextView(context);
        // 14 dp of padding on every side, turned into pixels; at density 3 that is 42 px.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        // The single-argument setTextSize takes sp, so this is 16 sp.
        view.setTextSize(16);
        view.setText(text);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(listener);
        return view;
    }
}
