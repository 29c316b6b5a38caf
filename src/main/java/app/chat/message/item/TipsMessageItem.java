/*
 * Full-width tips row with a bubble that cannot be forwarded. findViews looks up the tips layout
 * and refreshContent binds nothing, so the same static layout shows for every message.
 */
package app.chat.message.item;

import android.view.View;

import com.melvania.velrerex.R;

@Deprecated
public class TipsMessageItem extends PropHelper {

    public View tipsLayout;

    @Override
    public boolean hasBubble() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_msg_quwei_tips_layout;
    }

    @Override
    public boolean canForward() {
        return false;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    @Override
    public void findViews() {
        tipsLayout = view.findViewById(R.id.im_msg_quwei_tips_layout);
    }

    @Override
    public void refreshContent() {

    }
}
