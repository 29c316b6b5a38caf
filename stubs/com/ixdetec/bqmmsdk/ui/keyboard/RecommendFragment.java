// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): keyboard page of the recommend tab (tab type "0"): the recommended packages by name.
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixdetec.baseframe.ui.BaseFragment;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment {
    private int position;
    private RecommendListener listener;
    private List<EmojiPackage> packages = new ArrayList<>();

    public RecommendFragment(int position) {
        this.position = position;
    }

    public void setRecommendListener(RecommendListener l) { this.listener = l; }
    public void setPackages(List<EmojiPackage> packages) { this.packages = packages; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> names = new ArrayList<>();
        for (EmojiPackage p : packages) names.add(p.getName() == null ? p.getGuid() : p.getName());
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        return list;
    }
}
