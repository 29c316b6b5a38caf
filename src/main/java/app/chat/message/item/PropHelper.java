/*
 * Fixes the order in which a custom item is set up inside the shared frame. findContentViews picks
 * the retry marker and the cover out of the frame, then lets the item find its own views. Each
 * bind only calls refreshContent, and an item click goes to playOnClick.
 */
package app.chat.message.item;

import android.view.View;

import com.melvania.velrerex.R;

import app.avchat.AVChatHelper;

/**
 * Base for the chat items that draw a body of their own (voice, burn-after-reading image, file
 * thumbnails, tips) inside the shared MessageViewHolder frame: they name the body through
 * getLayoutId, find its views in findViews and show the message in refreshContent. A click on the
 * content plays or opens the item through playOnClick.
 */
public abstract class PropHelper extends MessageViewHolder {

    /** The frame's retry marker, shown when sending or downloading the item failed. */
    public View dragSquare;

    /** Cover laid over the whole row; items hide it once their content is ready. */
    public View coverView;

    @Override
    public abstract int getLayoutId();

    @Override
    public abstract void findViews();

    /** Shows the current message in the body. */
    public abstract void refreshContent();

    @Override
    public void findContentViews() {
        // dragSquare is the frame's alertView under another name, so showing or hiding either one
        // changes the same view.
        dragSquare = alertView;
        coverView = findItemView(R.id.message_item_cover);
        // Runs last, after the shared fields are set, so an item's findViews can already use
        // dragSquare and coverView.
        findViews();
    }

    @Override
    public void bindView() {
        // The frame's bind work is replaced by refreshContent here, so the item alone decides what
        // is shown.
        refreshContent();
    }

    /** Sets the layout gravity of a view that sits directly in a FrameLayout. */
    public void setGravity(View view, int gravity) {
        setLayoutGravity(view, gravity);
    }

    /** Starts downloading the message's attachment, thumbnail first. */
    public void downloadAttachment() {
        AVChatHelper.downloadAttachment(message, true);
    }

    @Override
    public void onItemClick() {
        playOnClick();
    }

    /** Plays or opens the item's content; items without such content do nothing. */
    public void playOnClick() {
    }
}
