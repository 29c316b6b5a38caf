/*
 * Holds the state that the content-tip consumers share: the target text view, the list of tips and
 * one reusable hide action.
 */
package app.dating.video;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * The pushed content tips of the video dating screen: BelmeZoContentConsumer puts each tip into
 * contentText and restarts hideRunnable, which hides the text showSeconds after the last tip.
 */
public class ContentTipHelper {

    public final Context context;
    public final TextView contentText;
    /** Tips being shown; created by the first consumer that needs it. */
    public List<String> contents;
    /** Seconds a tip stays on screen after the last one arrived. */
    public long showSeconds = 3L;

    /**
     * A single runnable instance means that removing it from a handler before reposting cancels
     * the pending hide. That is how each new tip pushes the hide back.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            contentText.setVisibility(View.GONE);
        }
    };

    public ContentTipHelper(Context context, TextView contentText) {
        this.context = context;
        this.contentText = contentText;
    }
}
