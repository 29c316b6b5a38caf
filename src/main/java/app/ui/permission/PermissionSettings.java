/*
 * Helpers for the three permission paths. requestOverlayPermission starts the AndPermission
 * overlay request with OverlayPermissionDialog as its rationale and PermissionCallbackHolder as
 * its granted action. openPermissionSettings picks a settings intent by device brand.
 * showPermissionRationale builds a message from denied permissions and shows a
 * PermissionSettingDialog. It passes a RationaleDialogListener whose context and callback are cast
 * back and read by RationaleConfirmListener and RationaleCancelListener.
 */
package app.ui.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.melvania.velrerex.R;

import app.ui.dialog.DialogMarker;
import app.util.text.StringBuildHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionSettings {

    /**
     * 权限说明弹窗的回调，保存打开设置页所需的上下文和权限回调
     */
    static final class RationaleDialogListener implements DialogMarker {
        /**
         * Context that RationaleConfirmListener passes to openPermissionSettings.
         */
        final Context context;
        /**
         * Callback that RationaleCancelListener ends with onFailed then onCompleted, and that
         * RationaleConfirmListener ends with onCompleted only.
         */
        final PermissionCallbacks callback;

        RationaleDialogListener(Context context, PermissionCallbacks callback) {
            this.context = context;
            this.callback = callback;
        }
    }

    /**
     * Only the granted action is attached, so onSuccess is the only callback method this method
     * wires to the request.
     */
    public static void requestOverlayPermission(final PermissionCallback callback, Context context) {
        Object permissionEntry = com.yanzhenjie.permission.Boot.OVERLAY_REQUEST_FACTORY;
        com.yanzhenjie.permission.source.Source source = com.yanzhenjie.permission.AndPermission.getContextSource(context);
        com.yanzhenjie.permission.overlay.OverlayRequest request = com.yanzhenjie.permission.Boot.OVERLAY_REQUEST_FACTORY.create(source);
        OverlayPermissionDialog rationale = new OverlayPermissionDialog();
        // This cast assumes the request built above is of the overlay type BaseRequest.
        com.yanzhenjie.permission.overlay.BaseRequest overlayRequest = (com.yanzhenjie.permission.overlay.BaseRequest) request;
        // The rationale and granted action are set before start() so the request runs with them in
        // place.
        overlayRequest.mRationale = rationale;
        overlayRequest.mGranted = new PermissionCallbackHolder(callback);
        overlayRequest.start();
    }

    /**
     * Picks a settings intent by manufacturer, trying vendor activities in order. If the hasActivity
     * check fails for every candidate, the intent from defaultApi is used instead.
     */
    public static void openPermissionSettings(Context context) {
        Object permissionEntry = com.yanzhenjie.permission.Boot.OVERLAY_REQUEST_FACTORY;
        com.yanzhenjie.permission.source.Source source = com.yanzhenjie.permission.AndPermission.getContextSource(context);
        // The setting page is built only to reach its source, whose context runs the activity
        // checks and whose startActivityForResult launches the page.
        com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage settingPage = new com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage(source);
        // MARK is matched by substring against fixed lowercase tokens; the branches are tested in
        // order and the first match wins.
        String manufacturer = com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.MARK;
        Intent intent;
        // One explicit component is tried; if it is absent, defaultApi is used.
        if (manufacturer.contains("huawei")) {
            Context sourceContext = settingPage.mSource.getContext();
            intent = new Intent();
            intent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            if (!com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.hasActivity(sourceContext, intent)) {
                intent = com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.defaultApi(sourceContext);
            }
        } else if (manufacturer.contains("xiaomi")) {
            Context sourceContext = settingPage.mSource.getContext();
            // An action intent with the package extra is tried first, then two explicit components
            // in turn.
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", sourceContext.getPackageName());
            if (!com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.hasActivity(sourceContext, intent)) {
                // setClassName changes the same intent, so each later candidate keeps the action
                // and the package extra.
                intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                if (!com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.hasActivity(sourceContext, intent)) {
                    intent.setClassName("com.miui.securitycenter",
                            "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    if (!com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.hasActivity(sourceContext, intent)) {
                        intent = com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.defaultApi(sourceContext);
                    }
                }
            }
        } else if (manufacturer.contains("oppo")) {
            // Two explicit components are tried in turn, both carrying the package extra, before
            // defaultApi.
            Context sourceContext = settingPage.mSource.getContext();
            intent = new Intent();
            intent.putExtra("packageName", sourceContext.getPackageName());
            intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
            if (!com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.hasActivity(sourceContext, intent)) {
                intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity");
                if (!com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.hasActivity(sourceContext, intent)) {
                    intent = com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.defaultApi(sourceContext);
                }
            }
        } else if (manufacturer.contains("vivo")) {
            // As in the branch above: two components with the package extra, then defaultApi.
            Context sourceContext = settingPage.mSource.getContext();
            intent = new Intent();
            intent.putExtra("packagename", sourceContext.getPackageName());
            intent.setClassName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
            if (!com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.hasActivity(sourceContext, intent)) {
                intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
                if (!com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.hasActivity(sourceContext, intent)) {
                    intent = com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.defaultApi(sourceContext);
                }
            }
        } else if (manufacturer.contains("meizu")) {
            // Action, package extra and component are combined in one candidate, then defaultApi.
            Context sourceContext = settingPage.mSource.getContext();
            intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.putExtra("packageName", sourceContext.getPackageName());
            intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
            if (!com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.hasActivity(sourceContext, intent)) {
                intent = com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.defaultApi(sourceContext);
            }
        } else {
            // Any other MARK goes straight to the default settings intent.
            intent = com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.defaultApi(settingPage.mSource.getContext());
        }
        // If launching the chosen intent throws, the defaultApi intent is launched instead; an
        // exception from that second launch is not caught.
        try {
            settingPage.mSource.startActivityForResult(intent, 1);
        } catch (Exception ex) {
            Intent defaultIntent = com.yanzhenjie.permission.runtime.setting.RuntimeSettingPage.defaultApi(settingPage.mSource.getContext());
            settingPage.mSource.startActivityForResult(defaultIntent, 1);
        }
    }

    /**
     * Example: [CAMERA, RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] gives three
     * names (camera, microphone, storage) and three matching functions, so three sentences.
     * Permissions that match no case are left out of both lists.
     */
    public static void showPermissionRationale(Context context, List<String> permissions, PermissionCallbacks callback) {
        String permissionName;
        List permissionNames = new ArrayList();
        Iterator nameIterator = permissions.iterator();

        while (nameIterator.hasNext()) {
            String permission = (String) nameIterator.next();
            // Names come from the AndPermission library's R strings; contains() keeps one entry
            // per group even when several permissions share it.
            switch (permission) {
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.CALL_PHONE":
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.READ_PHONE_NUMBERS":
                    permissionName = context.getString(com.yanzhenjie.permission.R.string.permission_name_phone);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    permissionName = context.getString(com.yanzhenjie.permission.R.string.permission_name_activity_recognition);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.READ_CONTACTS":
                    permissionName = context.getString(com.yanzhenjie.permission.R.string.permission_name_contacts);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_FINE_LOCATION":
                    permissionName = context.getString(com.yanzhenjie.permission.R.string.permission_name_location);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.READ_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // On Android 10+ call-log permissions get their own group; earlier they share
                    // the phone group's name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissionName = context.getString(com.yanzhenjie.permission.R.string.permission_name_call_log);
                    } else {
                        permissionName = context.getString(com.yanzhenjie.permission.R.string.permission_name_phone);
                    }

                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    permissionName = context.getString(com.yanzhenjie.permission.R.string.permission_name_calendar);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.CAMERA":
                    permissionName = context.getString(com.yanzhenjie.permission.R.string.permission_name_camera);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.BODY_SENSORS":
                    permissionName = context.getString(com.yanzhenjie.permission.R.string.permission_name_sensors);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.SEND_SMS":
                    permissionName = context.getString(com.yanzhenjie.permission.R.string.permission_name_sms);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.RECORD_AUDIO":
                    permissionName = context.getString(com.yanzhenjie.permission.R.string.permission_name_microphone);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    permissionName = context.getString(com.yanzhenjie.permission.R.string.permission_name_storage);
                    if (!permissionNames.contains(permissionName)) {
                        permissionNames.add(permissionName);
                    }
            }
        }

        // The second pass uses the same case groups as the first but the app's own function
        // strings. Entry i of each list therefore describes the same group, which the sentence
        // loop below uses.
        List permissionFunctions = new ArrayList();
        Iterator functionIterator = permissions.iterator();

        while (functionIterator.hasNext()) {
            String permission = (String) functionIterator.next();
            switch (permission) {
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.CALL_PHONE":
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.READ_PHONE_NUMBERS":
                    permissionName = context.getString(R.string.permission_function_phone);
                    if (!permissionFunctions.contains(permissionName)) {
                        permissionFunctions.add(permissionName);
                    }
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    permissionName = context.getString(R.string.permission_function_activity_recognition);
                    if (!permissionFunctions.contains(permissionName)) {
                        permissionFunctions.add(permissionName);
                    }
                    break;
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.READ_CONTACTS":
                    permissionName = context.getString(R.string.permission_function_contacts);
                    if (!permissionFunctions.contains(permissionName)) {
                        permissionFunctions.add(permissionName);
                    }
                    break;
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_FINE_LOCATION":
                    permissionName = context.getString(R.string.permission_function_location);
                    if (!permissionFunctions.contains(permissionName)) {
                        permissionFunctions.add(permissionName);
                    }
                    break;
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.READ_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // This branch picks the call-log or phone function on the same SDK test as the
                    // name pass, so the two lists stay in step.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissionName = context.getString(R.string.permission_function_call_log);
                    } else {
                        permissionName = context.getString(R.string.permission_function_phone);
                    }

                    if (!permissionFunctions.contains(permissionName)) {
                        permissionFunctions.add(permissionName);
                    }
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    permissionName = context.getString(R.string.permission_function_calendar);
                    if (!permissionFunctions.contains(permissionName)) {
                        permissionFunctions.add(permissionName);
                    }
                    break;
                case "android.permission.CAMERA":
                    permissionName = context.getString(R.string.permission_function_camera);
                    if (!permissionFunctions.contains(permissionName)) {
                        permissionFunctions.add(permissionName);
                    }
                    break;
                case "android.permission.BODY_SENSORS":
                    permissionName = context.getString(R.string.permission_function_sensors);
                    if (!permissionFunctions.contains(permissionName)) {
                        permissionFunctions.add(permissionName);
                    }
                    break;
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.SEND_SMS":
                    permissionName = context.getString(R.string.permission_function_sms);
                    if (!permissionFunctions.contains(permissionName)) {
                        permissionFunctions.add(permissionName);
                    }
                    break;
                case "android.permission.RECORD_AUDIO":
                    permissionName = context.getString(R.string.permission_function_microphone);
                    if (!permissionFunctions.contains(permissionName)) {
                        permissionFunctions.add(permissionName);
                    }
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    permissionName = context.getString(R.string.permission_function_storage);
                    if (!permissionFunctions.contains(permissionName)) {
                        permissionFunctions.add(permissionName);
                    }
            }
        }

        StringBuffer stringBuffer = new StringBuffer();

        int i;
        // Each sentence reads "allow <app name> to use the <name> permission in order to
        // <function>". The app name comes from another R class's app_name, and sentences are
        // joined with no separator.
        for (i = 0; i < permissionNames.size(); ++i) {
            String permissionSentence = StringBuildHelper.newBuilderWithString("允许").append(context.getString(com.umeng.umzid.R.string.app_name)).append("使用").append((String) permissionNames.get(i)).append("权限才能").append((String) permissionFunctions.get(i)).toString();
            stringBuffer.append(permissionSentence);
        }

        // A closing instruction pointing the user to Settings, Privacy, Permission management
        // follows the per-group sentences.
        stringBuffer.append("请到\"设置-隐私-权限管理\"打开权限管理,开启对应权限。");
        String message = stringBuffer.toString();
        (new PermissionSettingDialog(context, message, new RationaleDialogListener(context, callback))).show();
    }
}
