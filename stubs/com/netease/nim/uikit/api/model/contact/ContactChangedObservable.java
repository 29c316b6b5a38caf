// Stand-in for the NIM UI kit (com.netease.nim.uikit): the kit's source of contact-change events, tied to the app context.
package com.netease.nim.uikit.api.model.contact;

import android.content.Context;

public class ContactChangedObservable {
    private final Context context;

    public ContactChangedObservable(Context context) {
        this.context = context;
    }
}
