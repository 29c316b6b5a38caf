/*
 * Routes coded server answers to UI reactions. parseResponse parses the text with fastjson and
 * mirrors result and code; dispatch then offers the code to interceptors in order and stops at the
 * first that claims it. Interceptors run on the caller's thread and post their dialogs to the
 * main-thread handler, except the error dialog, which is shown directly. Shared static state holds
 * the notice gate flag and the open remote notice dialog.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.res.ids.ActivityStack;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.GirlChargeDialog;
import app.ui.loading.ProgressDialogUtil;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResponseInterceptors {
    public interface Interceptor {
        boolean intercept(int result, JSONObject data, Map<String, Object> extendedData);
    }

    /**
     * Gate for -10017 notices: false from the moment one is posted until ResetNoticeTask runs.
     */
    public static boolean noticeEnabled = true;

    public static Handler dispatchToInterceptors = new Handler(Looper.getMainLooper());

    /**
     * Default chain used by handleResponseText; order matters because dispatch returns at the
     * first claim.
     */
    public static java.util.List<Interceptor> handleResponse;

    /**
     * RemoteDialogTask dismisses the stored dialog before storing a new one.
     */
    public static BaseDialog currentDialog = null;

    static {
        handleResponse = new ArrayList<Interceptor>();
        handleResponse.add(new ServerMessageInterceptor());
        handleResponse.add(new ErrorDialogInterceptor());
    }

    public static class ServerMessageInterceptor implements Interceptor  {
        @Override
        public boolean intercept(int result, JSONObject data, Map<String, Object> extendedData) {
            // Only -10022 and 35 return true; the other codes post their task yet let later
            // interceptors and the normal parse run.
            boolean handled = false;
            switch (result) {
                case -10025:
                    dispatchToInterceptors.post(new AccountCheckTask(data, true));
                    break;
                case -10024:
                    dispatchToInterceptors.post(new AccountCheckTask(data, false));
                    break;
                case -10022: {
                    // An inComingCall flag that is Boolean true suppresses the dialog; a missing
                    // map, missing key or non-Boolean value counts as false.
                    boolean inComingCall = false;
                    if (extendedData != null) {
                        Object icc = extendedData.get("inComingCall");
                        if ((icc instanceof Boolean)) {
                            inComingCall = (Boolean) icc;
                        }
                    }
                    if (!inComingCall) {
                        dispatchToInterceptors.post(new DialogRunnable(data, extendedData));
                    }
                    // Claimed even when the dialog is suppressed.
                    handled = true;
                    break;
                }
                case -10017: {
                    // Example: notices at 0 ms and 1000 ms show one dialog; one at 2000 ms shows
                    // again, since the reset posted at 0 ms ran at 1500 ms.
                    if (noticeEnabled) {
                        noticeEnabled = false;
                        ResponseInterceptors.dispatchToInterceptors.post(new RemoteDialogTask(data));
                        ResponseInterceptors.dispatchToInterceptors.postDelayed(ResetNoticeTask.INSTANCE, 1500);
                    }
                    break;
                }
                case -1403:
                    dispatchToInterceptors.post(new UpdateTask(data));
                    break;
                case 35:
                    dispatchToInterceptors.post(new TipsDialogTask(data));
                    handled = true;
                    break;
                default:
                    break;
            }
            return handled;
        }
    }

    public static class ErrorDialogInterceptor implements Interceptor  {
        @Override
        public boolean intercept(int result, JSONObject data, Map<String, Object> extendedData) {
            boolean handled = false;
            if (result == -6
                    || result == -10015) {
                try {
                    // Set before reading code and msg, so a bad payload still counts as handled
                    // and still clears the loading indicators.
                    handled = true;
                    // After parseResponse, code holds the same value as result, so this is -6 or
                    // -10015.
                    int code = TypeUtils.castToInt(data.get("code"));
                    String msg = data.getString("msg");
                    AppCompatActivity activity = ActivityStack.getInstance().top();
                    if (activity != null) {
                        GirlChargeDialog dialog = new GirlChargeDialog(activity, code, msg);
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (handled) {
                ProgressDialogUtil.dismissLoading(ProgressDialogUtil.currentDialog);
                // Every BaseActivity on the stack is told to dismiss its progress dialog, not only
                // the top one.
                for (AppCompatActivity activity : ActivityStack.getInstance().getActivityStack()) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).dismissProgerssDialog();
                    }
                }
            }
            return handled;
        }
    }

    public static boolean dispatch(List<Interceptor> interceptors,
                                   int result, JSONObject data, Map<String, Object> extendedData) {
        for (Interceptor r : interceptors) {
            if (r.intercept(result, data, extendedData)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When both keys exist, result wins: {"result":1,"code":5} leaves code 1. With only code,
     * result copies it; with neither, both stay absent.
     */
    public static JSONObject parseResponse(String text) {
        JSONObject response = JSON.parseObject(text);
        if (response.containsKey("result")) {
            int result = TypeUtils.castToInt(response.get("result"));
            response.put("code", result);
        } else if (response.containsKey("code")) {
            int result = TypeUtils.castToInt(response.get("code"));
            response.put("result", result);
        }
        return response;
    }

    /** handleResponseText for callers without a JSONException handler. */
    public static boolean handleResponse(String text, Map<String, Object> extendedData) {
        try {
            return handleResponseText(text, extendedData);
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Returns false if the text fails to parse or no interceptor handles its result code; an
     * answer with neither "result" nor "code" counts as code 0, which none handles.
     */
    public static boolean handleResponseText(String text, Map<String, Object> extendedData) throws JSONException {
        boolean result = false;
        try {
            JSONObject data = ResponseInterceptors.parseResponse(text);
            // once the text parses, a later failure still counts as handled
            result = true;
            // getIntValue reads the copied value when the answer sent only code.
            int res = data.getIntValue("result");

            return ResponseInterceptors.dispatch(handleResponse, res, data, extendedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
