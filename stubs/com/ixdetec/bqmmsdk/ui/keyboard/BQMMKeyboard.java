// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): the emoji keyboard view: a grid of the emojis of the loaded packages;
// tapping one sends it as a face through BQMM.
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ixdetec.bqmmsdk.adapter.EmojiKeyboardAdapter;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.sdk.EmojiRepository;

import java.util.ArrayList;
import java.util.List;

public class BQMMKeyboard extends LinearLayout {
    private final GridView grid;
    private final List<Emoji> emojis = new ArrayList<>();

    public BQMMKeyboard(Context context) {
        super(context);
        setOrientation(VERTICAL);
        grid = new GridView(context);
        grid.setNumColumns(4);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BQMM.sendFaceFromKeyboard(emojis.get(position));
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showPackages(List<EmojiPackage> packages) {
        emojis.clear();
        for (EmojiPackage p : packages) emojis.addAll(EmojiRepository.getInstance().getEmojisByGuid(p.getGuid()));
        grid.setAdapter(new EmojiKeyboardAdapter(getContext(), emojis));
    }
}
