/*
 * Receives the outcome of the prop list fetch that PropDialogFragment starts while its loading
 * dialog shows. onProgress ignores updates. onCancel closes the loading dialog and shows a retry
 * toast. onError closes it too, reapplies the beauty config, and builds the dialog's tabs along
 * with their check listener.
 */
package app.beauty.prop;

import android.view.View;
import app.util.ToastUtil;

public class PropDataCallback implements PropHelper.DownloadCallback {
    public final PropDialogFragment dialogFragment;
    public final View view;

    public PropDataCallback(PropDialogFragment propDialogFragment, View view) {
        this.dialogFragment = propDialogFragment;
        this.view = view;
    }

    @Override
    public void onProgress(int tabId, String key, int progress) {

    }

    @Override
    public void onCancel() {
        this.dialogFragment.dismissLoading();
        ToastUtil.showToast("数据请求失败，请重试");
    }

    @Override
    public void onError(int tabId, String key) {
        this.dialogFragment.dismissLoading();
        BeautyPropManager.getInstance().applyBeautyConfig();
        this.dialogFragment.initRadioGroup(this.view);
        PropDialogFragment propFragment = this.dialogFragment;
        propFragment.radioGroup.setOnCheckedChangeListener(new RadioCheckedListener(propFragment));
    }
}
