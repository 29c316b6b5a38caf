// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): the SDK entry point. Keeps the application context, wires the edit
// view, send button and keyboard together, and hands sent content to the send listener.
package com.ixdetec.bqmmsdk.sdk;

import android.content.Context;
import android.view.View;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.ui.keyboard.BQMMKeyboard;
import com.ixdetec.bqmmsdk.ui.keyboard.IBQMMUnicodeEmojiProvider;
import com.ixdetec.bqmmsdk.widget.BQMMEditView;
import com.ixdetec.bqmmsdk.widget.BQMMSendButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BQMM {
    private static BQMM instance;
    private Context context;
    private final Map<String, Emoji> quickEmojis = new HashMap<>();
    private IBQMMUnicodeEmojiProvider unicodeEmojiProvider;
    private BQMMKeyboard keyboard;
    private BQMMEditView editView;
    private BQMMSendButton sendButton;
    private boolean manualClear;
    private IBqmmSendMessageListener sendListener;

    public static synchronized BQMM getInstance() {
        if (instance == null) instance = new BQMM();
        return instance;
    }

    /**
     * Ignores appId and appSecret and only keeps the application context, while BQMM's initConfig
     * uses them to register the app with its service.
     */
    public void initConfig(Context context, String appId, String appSecret) {
        this.context = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return context;
    }

    public Map<String, Emoji> getmQuickEmojis() {
        return quickEmojis;
    }

    public void setUnicodeEmojiProvider(IBQMMUnicodeEmojiProvider provider) {
        this.unicodeEmojiProvider = provider;
    }

    public void setKeyboard(BQMMKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    public void setEditView(BQMMEditView editView) {
        this.editView = editView;
    }

    public void setSendButton(BQMMSendButton button) {
        this.sendButton = button;
        if (button != null) button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
    }

    public void setIsManualClearBQMMEditView(boolean manual) {
        this.manualClear = manual;
    }

    public void setBqmmSendMsgListener(IBqmmSendMessageListener listener) {
        this.sendListener = listener;
    }

    /** Fills the keyboard with the packages held in the repository. */
    public void load() {
        if (keyboard != null) keyboard.showPackages(EmojiRepository.getInstance().getAllEmojiPackages());
    }

    public void destroy() {
        if (sendButton != null) sendButton.setOnClickListener(null);
        keyboard = null;
        editView = null;
        sendButton = null;
        sendListener = null;
    }

    /** Called by the keyboard when a big emoji is tapped. */
    void sendFace(Emoji emoji) {
        if (sendListener != null) sendListener.onSendFace(emoji);
    }

    private void sendText() {
        if (editView == null || sendListener == null) return;
        String text = editView.getText() == null ? "" : editView.getText().toString();
        if (text.trim().isEmpty()) return;
        List<Object> content = new ArrayList<>();
        content.add(text);
        sendListener.onSendMixedMessage(content, false);
        if (!manualClear) editView.setText("");
    }

    public static void sendFaceFromKeyboard(Emoji emoji) {
        getInstance().sendFace(emoji);
    }
}
