/*
 * Wrap-content dialog telling the user a chat type is not yet available. Its title, text and icon
 * are chosen by chatType in the constructor, and its button dismisses it.
 */
package app.avchat.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class NoChatTipsDialog extends Dialog implements View.OnClickListener {
    public TextView title, content, button;
    public ImageView icon;
    public Window window;
    public AVChatType chatType;

    public NoChatTipsDialog(Context context, AVChatType chatType) {
        super(context, R.style.msDialogTheme);
        this.chatType = chatType;
        initView();
    }

    /**
     * The content view is set on the window before the findViewById lookups, and the size is
     * applied through the window attributes. AUDIO says the pair needs close-friend level 1 and
     * VIDEO level 2; any other type leaves the texts and icon unset by code.
     */
    private void initView() {
        this.window = this.getWindow();
        this.window.setContentView(R.layout.dialog_no_chat_tips);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.window.setAttributes(params);

        this.icon = window.findViewById(R.id.no_chat_img);
        this.title = window.findViewById(R.id.no_chat_title);
        this.content = window.findViewById(R.id.no_chat_content);
        this.button = window.findViewById(R.id.no_chat_btn);
        button.setOnClickListener(this);

        if (chatType == AVChatType.AUDIO) {
            title.setText("暂时无法语音聊天");
            content.setText("Hi！你俩需要达到密友1级才能语音聊天。赶快换个角度试试吧！");
            icon.setImageResource(R.drawable.no_chat_voice);
        } else if (chatType == AVChatType.VIDEO) {
            title.setText("暂时无法视频聊天");
            content.setText("Hi！你俩需要达到密友2级才能视频聊天。赶快换个角度试试吧！");
            icon.setImageResource(R.drawable.no_chat_video);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.no_chat_btn) {
            dismiss();
        }
    }
}
