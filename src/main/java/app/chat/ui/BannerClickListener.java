/*
 * Opens the banner web page when the week-star layout is tapped. It passes the string stored as
 * that layout's tag, plus a fixed page title, to the page.
 */
package app.chat.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

public class BannerClickListener implements View.OnClickListener {

    public final EasyChatMessageFragment fragment;

    public BannerClickListener(EasyChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast throws if the tag holds anything other than a String. A null tag casts fine and
        // is caught by the emptiness check below, so nothing opens.
        String str = (String) fragment.weekStarLayout.getTag();
        if (!TextUtils.isEmpty(str)) {
            Intent intent = new Intent(fragment.getActivity(), CCMBannerWebViewActivity.class);
            intent.putExtra("hall_master_data", str);
            intent.putExtra("title", "恋爱周星榜");
            fragment.startActivity(intent);
        }
    }
}
