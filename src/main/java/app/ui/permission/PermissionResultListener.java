package app.ui.permission;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

/**
 * 权限结果回调
 */
public interface PermissionResultListener {

    /**
     * 回调
     */
    void onRequestPermissionsResult(BaseActivity activity, String[] permissions, int[] grantResults);
}
