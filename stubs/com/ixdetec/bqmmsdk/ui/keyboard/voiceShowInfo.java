// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): keyboard page of a small-emoji (is_emoji) package: a dense grid of its emojis.
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdetec.baseframe.ui.BaseFragment;

public class voiceShowInfo extends BaseFragment {
    private int position;

    public void setPosition(int position) { this.position = position; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FaceFolderFragment.grid(getContext(), FaceFolderFragment.emojisOf(getArguments(), null), 7);
    }
}
