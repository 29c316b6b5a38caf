/*
 * Keeps message selection in step with a checkbox. Checking tags the message's local extension and
 * adds the message to the shared ImMessageCache list, unchecking removes it from that list, and
 * both cases refresh the holder.
 */
package app.chat.message.item;

import android.widget.CompoundButton;

import app.message.ImMessageCache;

import java.util.HashMap;
import java.util.Map;

public class MessageSelectListener implements CompoundButton.OnCheckedChangeListener {
    public final MessageViewHolder holder;

    public MessageSelectListener(MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Map<String, Object> localExt =  holder.message.getLocalExtension();
        if(isChecked){
            // A message with no local extension gets a new map so the entry can be stored.
            if(localExt==null) localExt = new HashMap<>();
            localExt.put("aa","bb");

            holder.message.setLocalExtension(localExt);
            ImMessageCache.messages.add(holder.message);

        }else{
            // The unchanged map, which may be null, is written back.
            holder.message.setLocalExtension(localExt);
            ImMessageCache.messages.remove(holder.message);
        }
        holder.refresh(holder.message);
    }

}
