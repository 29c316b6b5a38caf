/*
 * Opens a KefuLink in the in-app web activity on click. It starts the activity from the holder's
 * context and passes the link's title and URL as extras.
 */
package app.chat.message.item;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.bean.KefuLink;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

/**
 * 点击后在网页中打开客服链接
 */
public class KefuLinkClickListener implements View.OnClickListener {

	public final TruthMessageViewHolder host;
	public final KefuLink link;

	public KefuLinkClickListener(TruthMessageViewHolder host, KefuLink link) {
		this.host = host;
		this.link = link;
	}

	@Override
	public void onClick(View v) {
		Intent webIntent = new Intent(host.context, CCMBannerWebViewActivity.class);
		webIntent.putExtra("title", link.getTitle());
		// The URL travels under the "hall_master_data" key, so renaming that key changes what
		// CCMBannerWebViewActivity receives.
		webIntent.putExtra("hall_master_data", link.getUrl());
		host.context.startActivity(webIntent);
	}
}
