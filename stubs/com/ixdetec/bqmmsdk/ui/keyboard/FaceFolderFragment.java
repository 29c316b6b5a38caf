// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): keyboard page of a default (built-in) package: a grid of its emojis;
// a tap sends the emoji through BQMM.
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixdetec.baseframe.ui.BaseFragment;
import com.ixdetec.bqmmsdk.adapter.EmojiKeyboardAdapter;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.sdk.EmojiRepository;

import java.util.ArrayList;
import java.util.List;

public class FaceFolderFragment extends BaseFragment {
    public enum InitState { inited }

    private int position;
    private final InitState state;

    public FaceFolderFragment(int position, InitState state) {
        this.position = position;
        this.state = state;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return grid(getContext(), emojisOf(getArguments(), null), 4);
    }

    static List<Emoji> emojisOf(Bundle args, List<Emoji> given) {
        if (given != null) return given;
        Object p = args == null ? null : args.getSerializable("face_folder_path");
        if (!(p instanceof EmojiPackage)) return new ArrayList<>();
        EmojiPackage ep = (EmojiPackage) p;
        List<Emoji> stored = EmojiRepository.getInstance().getEmojisByGuid(ep.getGuid());
        return stored.isEmpty() && ep.getEmojis() != null ? ep.getEmojis() : stored;
    }

    static GridView grid(Context context, final List<Emoji> emojis, int columns) {
        GridView grid = new GridView(context);
        grid.setNumColumns(columns);
        grid.setAdapter(new EmojiKeyboardAdapter(context, emojis));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                BQMM.sendFaceFromKeyboard(emojis.get(pos));
            }
        });
        return grid;
    }
}
