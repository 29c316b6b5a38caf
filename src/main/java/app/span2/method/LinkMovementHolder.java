package app.span2.method;

import android.text.method.LinkMovementMethod;

/**
 * The one link movement method the span builder gives the views of its clickable text.
 */
public class LinkMovementHolder extends LinkMovementMethod {

	/** Created by the first build that meets a link. */
	public static LinkMovementHolder instance;
}
