// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): keyboard page of a folder tab (tab type "1"): a grid of the emojis set on it.
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdetec.baseframe.ui.BaseFragment;
import com.ixdetec.bqmmsdk.bean.Emoji;

import java.util.List;

public class EmojiFolderFragment extends BaseFragment {
    private int position;
    private EmojiFolderListener listener;
    private List<Emoji> emojis;

    public EmojiFolderFragment(int position) {
        this.position = position;
    }

    public void setPosition(int position) { this.position = position; }
    public void setEmojiFolderListener(EmojiFolderListener l) { this.listener = l; }
    public void setEmojis(List<Emoji> emojis) { this.emojis = emojis; }

    /** Drops the emojis of a previous use before the cached page is shown again. */
    public void recycle() {
        emojis = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FaceFolderFragment.grid(getContext(), FaceFolderFragment.emojisOf(getArguments(), emojis), 4);
    }
}
