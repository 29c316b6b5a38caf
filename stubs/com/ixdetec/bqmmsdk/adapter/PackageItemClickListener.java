// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): tap on a package row of "my emojis": reports the click event.
package com.ixdetec.bqmmsdk.adapter;

import android.view.View;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.sdk.event.EventReporter;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

public class PackageItemClickListener implements View.OnClickListener {
    private final EmojiPackageAdapter adapter;
    private final EmojiPackage emojiPackage;

    public PackageItemClickListener(EmojiPackageAdapter adapter, EmojiPackage emojiPackage) {
        this.adapter = adapter;
        this.emojiPackage = emojiPackage;
    }

    @Override
    public void onClick(View v) {
        BQMMEventParam param = new BQMMEventParam();
        param.setPackageId(emojiPackage.getGuid());
        EventReporter.countEventWithParam(EventReporter.EventName.clickPackageItemOnEmojisPage.toString(), param);
    }
}
