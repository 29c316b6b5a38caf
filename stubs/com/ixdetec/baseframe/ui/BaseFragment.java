// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.baseframe): keyboard page fragment that can
// be reused from a cache; its key is the class name plus the guid of the package it shows.
package com.ixdetec.baseframe.ui;

import androidx.fragment.app.Fragment;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;

public class BaseFragment extends Fragment {
    public String getCacheKey() {
        Object p = getArguments() == null ? null : getArguments().getSerializable("face_folder_path");
        return getClass().getName() + (p instanceof EmojiPackage ? ((EmojiPackage) p).getGuid() : "");
    }
}
