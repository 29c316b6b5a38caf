/*
 * Clickable span that opens the dialer with phone filled in.
 */
package app.core.async;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.span.ThemedClickableSpan;
import app.util.text.StringBuildHelper;

/**
 * 拨打电话
 */
public class PhoneDialListener extends ThemedClickableSpan {
    public final String phone;

    public PhoneDialListener(String phone) {
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // ACTION_DIAL only fills in the number and needs no call permission; e.g. phone "123"
        // gives the URI tel:123.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(StringBuildHelper.newBuilderWithString("tel:").append(phone).toString()));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the view's context is not an
        // activity.
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dialIntent);
    }
}
