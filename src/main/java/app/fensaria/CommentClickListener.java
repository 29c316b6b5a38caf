/*
 * Opens the comment screen for one dynamic. On click it builds an intent carrying the receiver id,
 * the list position and the dynamic serialized to JSON with Gson. It starts the comment activity
 * for a result with request code 101 and applies a bottom slide-in animation, all through the
 * activity held by the adapter's activityRef.
 */
package app.fensaria;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.biz.fensaria.CCMFensaRiaCommentActivity;

import java.util.Objects;

public final class CommentClickListener implements View.OnClickListener {
    public final String receiverId;
    public final FensaRiaAdapter adapter;
    public final FensaRiaDynamic dynamic;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FensaRiaAdapter fensaRiaAdapter = adapter;
        FensaRiaDynamic fensaRiaDynamic = dynamic;
        Objects.requireNonNull(fensaRiaAdapter);
        Intent intent = new Intent(fensaRiaAdapter.activityRef.get(), CCMFensaRiaCommentActivity.class);
        intent.putExtra("receiverId", receiverId);
        // CommentSendCallback returns the comment activity's position in its result intent.
        intent.putExtra("position", position);
        // The dynamic travels as a JSON string, so the receiving side must parse it back with a
        // matching model.
        intent.putExtra("fensaRiaDynamic", new Gson().toJson(fensaRiaDynamic));
        fensaRiaAdapter.activityRef.get().startActivityForResult(intent, 101);
        // Called after startActivityForResult so that the bottom-slide animation applies to this
        // transition.
        fensaRiaAdapter.activityRef.get().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    public CommentClickListener(FensaRiaAdapter fensaRiaAdapter, String receiverId, int position, FensaRiaDynamic fensaRiaDynamic) {
        this.adapter = fensaRiaAdapter;
        this.receiverId = receiverId;
        this.position = position;
        this.dynamic = fensaRiaDynamic;
    }
}
