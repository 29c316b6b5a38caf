/*
 * Click handler for an event banner that opens a web view activity, passing the banner's hall data
 * and title as extras. It reaches the fragment through the creator that built the banner and reads
 * that creator's fragment field at click time.
 */
package app.chat.ui;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

/**
 * Opens the banner web page with the hall data and title captured when the banner was built.
 */
public class EventBannerClickListener implements View.OnClickListener {
    /**
     * Creator whose fragment supplies both the Intent's context and the startActivity call.
     */
    public final EasyChatMessageFragment.EventBannerViewCreator factory;
    /**
     * Hall data captured when the banner was built; later changes elsewhere do not reach this
     * listener.
     */
    public final String hallMasterData;
    public final String title;

    public EventBannerClickListener(EasyChatMessageFragment.EventBannerViewCreator factory, String hallMasterData, String title) {
        this.factory = factory;
        this.hallMasterData = hallMasterData;
        this.title = title;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The fragment must still be attached. Otherwise getActivity() returns null and the Intent
        // has no context.
        Intent intent = new Intent(factory.fragment.getActivity(), CCMBannerWebViewActivity.class);
        // Null hall data or a null title is put as a null extra; nothing here checks them.
        intent.putExtra("hall_master_data", hallMasterData);
        intent.putExtra("title", title);
        // The activity is started from the fragment and not from its activity, so the launch goes
        // through the fragment's own startActivity.
        factory.fragment.startActivity(intent);
    }
}
