// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): keyboard page of a big-emoji package: a grid of its emojis (or of the list set on it).
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdetec.baseframe.ui.BaseFragment;
import com.ixdetec.bqmmsdk.bean.Emoji;

import java.util.List;

public class voiceShowTimer extends BaseFragment {
    private int position;
    private List<Emoji> emojis;

    public void setPosition(int position) { this.position = position; }
    public void setEmojis(List<Emoji> emojis) { this.emojis = emojis; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FaceFolderFragment.grid(getContext(), FaceFolderFragment.emojisOf(getArguments(), emojis), 4);
    }
}
