/*
 * Opens the weekly star ranking web page for the chat, using a URL stored as the tag of
 * weekStarLayout.
 */
package app.chat.p2p;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

public final class RankBannerClickListener implements View.OnClickListener {
    
    public final P2PMessageFragment chatFragment;
    
    @Override
    public final void onClick(View view) {
        P2PMessageFragment fragment = this.chatFragment;
        // The tag must be a String or null, otherwise the cast throws; when it is null or empty,
        // the click does nothing.
        String url = (String) fragment.weekStarLayout.getTag();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(fragment.getActivity(), CCMBannerWebViewActivity.class);
            intent.putExtra("hall_master_data", url);
            // A fixed title string is passed, together with the URL given as "hall_master_data".
            intent.putExtra("title", "恋爱周星榜");
            fragment.startActivity(intent);
        }
    }
    
    public RankBannerClickListener(P2PMessageFragment chatFragment) {
        this.chatFragment = chatFragment;
    }
}
