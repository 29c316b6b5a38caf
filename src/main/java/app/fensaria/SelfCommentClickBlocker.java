/*
 * Shared stateless click handler that only shows a toast saying commenting on oneself is not
 * supported.
 */
package app.fensaria;

import android.view.View;

import app.util.ToastUtil;

public final class SelfCommentClickBlocker implements View.OnClickListener {
    public static final SelfCommentClickBlocker INSTANCE = new SelfCommentClickBlocker();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ToastUtil.showToast("不支持对自己评论");
    }
}
