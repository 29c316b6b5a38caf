/*
 * Shared stateless click handler that only shows a toast saying gifting oneself is not supported.
 */
package app.fensaria;

import android.view.View;

import app.util.ToastUtil;

public final class SelfGiftClickBlocker implements View.OnClickListener {
    public static final SelfGiftClickBlocker INSTANCE = new SelfGiftClickBlocker();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ToastUtil.showToast("不支持对自己送礼");
    }
}
