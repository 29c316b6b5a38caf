/*
 * Click handler for a dynamic's avatar that, on click, hands the held dynamic's uid (boxed as an
 * Integer) and its appface to the adapter's openUserInfo.
 */
package app.fensaria;

import android.view.View;

import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;

import java.util.Objects;

public final class AvatarClickListener implements View.OnClickListener {
    public final FensaRiaDynamic dynamic;
    public final FensaRiaAdapter adapter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FensaRiaAdapter fensaRiaAdapter = adapter;
        FensaRiaDynamic fensaRiaDynamic = dynamic;
        // Fails fast with a NullPointerException if the listener was built without an adapter.
        Objects.requireNonNull(fensaRiaAdapter);
        fensaRiaAdapter.openUserInfo(Integer.valueOf(fensaRiaDynamic.getUid()), fensaRiaDynamic.getAppface());
    }

    public AvatarClickListener(FensaRiaAdapter fensaRiaAdapter, FensaRiaDynamic fensaRiaDynamic) {
        this.adapter = fensaRiaAdapter;
        this.dynamic = fensaRiaDynamic;
    }
}
