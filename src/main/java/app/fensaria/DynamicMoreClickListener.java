/*
 * Opens the options dialog for one dynamic. On click it builds a FensaRiaOptionsDialog for the
 * dynamic's uid and wires its nounButton, reportButton and deleteButton to a single
 * DynamicOptionClickListener. That listener holds the adapter, the dialog, the dynamic and the
 * list position, and the dialog is then shown.
 */
package app.fensaria;

import android.view.View;

import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;

import e.c0.a.z.y.fensaria.FensaRiaOptionsDialog;

import java.util.Objects;

public final class DynamicMoreClickListener implements View.OnClickListener {
    public final FensaRiaDynamic dynamic;
    public final FensaRiaAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FensaRiaAdapter fensaRiaAdapter = adapter;
        FensaRiaDynamic fensaRiaDynamic = dynamic;
        Objects.requireNonNull(fensaRiaAdapter);
        FensaRiaOptionsDialog fensaRiaOptionsDialog = new FensaRiaOptionsDialog(fensaRiaAdapter.activityRef.get(), fensaRiaDynamic.getUid());
        // One instance receives the clicks from all three buttons, together with the dialog,
        // dynamic and position.
        DynamicOptionClickListener optionClickListener = new DynamicOptionClickListener(fensaRiaAdapter, fensaRiaOptionsDialog, fensaRiaDynamic, position);
        fensaRiaOptionsDialog.nounButton.setOnClickListener(optionClickListener);
        fensaRiaOptionsDialog.reportButton.setOnClickListener(optionClickListener);
        fensaRiaOptionsDialog.deleteButton.setOnClickListener(optionClickListener);
        // Listeners are set before show, so no button is visible without one.
        fensaRiaOptionsDialog.show();
    }

    public DynamicMoreClickListener(FensaRiaAdapter fensaRiaAdapter, FensaRiaDynamic fensaRiaDynamic, int position) {
        this.adapter = fensaRiaAdapter;
        this.dynamic = fensaRiaDynamic;
        this.position = position;
    }
}
