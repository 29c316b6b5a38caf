/*
 * A clickable span that opens CCMBannerWebViewActivity from the held context, passing the title
 * 邀请有礼 and the held hall_master_data string as extras.
 */
package app.span;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

public class InvitationSpan extends ClickableSpan 
{

	public Context context;
	public String hallMasterData;

	public InvitationSpan(Context context, String hallMasterData) {
		this.context=context;
		this.hallMasterData=hallMasterData;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(context, CCMBannerWebViewActivity.class);
        intent.putExtra("title", "邀请有礼");
        intent.putExtra("hall_master_data", hallMasterData);
		context.startActivity(intent);
	}
}
