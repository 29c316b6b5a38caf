/*
 * A clickable text span that opens its url with an ACTION_VIEW intent when clicked.
 */
package app.core.async;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.span.ThemedClickableSpan;

/**
 * 打开网页链接
 */
public class LinkSpan extends ThemedClickableSpan {
    public final String url;

    public LinkSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // The link opens in whatever app handles web addresses; NEW_TASK because the view's
        // context may not be an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app handles the address, startActivity throws ActivityNotFoundException, and
        // nothing here catches it.
        context.startActivity(intent);
    }
}
