/*
 * Opens an event banner's web page: the click listener carries the banner's data string and title,
 * and starts CCMBannerWebViewActivity from the fragment held by the banner creator.
 */
package app.chat.p2p;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

public class BannerClickListener implements View.OnClickListener {

    /**
     * Gives the fragment that starts the activity; it is read at click time through
     * holder.chatFragment.
     */
    public final P2PMessageFragment.EventBannerCreator holder;

    /**
     * Passed unchanged as the "hall_master_data" extra, which the web view activity receives.
     */
    public final String hallData;

    public final String title;

    public BannerClickListener(P2PMessageFragment.EventBannerCreator holder, String hallData, String title) {
        this.holder = holder;
        this.hallData = hallData;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.chatFragment.getActivity(), CCMBannerWebViewActivity.class);
        intent.putExtra("hall_master_data", hallData);
        intent.putExtra("title", title);
        holder.chatFragment.startActivity(intent);
    }
}
