/*
 * Maps the SIM's MCC+MNC code to a short operator name through a lazily created singleton.
 * getOperatorName relies on getOperator, which turns a missing context, service or code, or any
 * exception, into an empty string, so the name falls back to UNKNOWN.
 */
package app.auth.onekey.helper;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Tells which mobile operator the SIM belongs to, from its MCC+MNC code, for one-key login:
 * "CMCC" (China Mobile), "CUCC" (China Unicom), "CTCC" (China Telecom), or "UNKNOWN".
 */
public class OperatorInfoHelper {
    /**
     * The field is volatile so a thread that reads it without the lock sees a fully built
     * instance.
     */
    private static volatile OperatorInfoHelper instance;

    private OperatorInfoHelper() {
    }

    public static OperatorInfoHelper getInstance() {
        if (instance == null) {
            synchronized (OperatorInfoHelper.class) {
                // The field is checked again under the lock, so two threads racing on the first
                // call create only one instance.
                if (instance == null) {
                    instance = new OperatorInfoHelper();
                }
            }
        }
        return instance;
    }

    /** The SIM's MCC+MNC code, such as "46000", or "" when there is no SIM or no context. */
    public String getOperator(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = manager == null ? null : manager.getSimOperator();
            // A null from getSimOperator becomes "", so callers never get null.
            return operator == null ? "" : operator;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The operator's short name for the SIM's code. */
    public String getOperatorName(Context context) {
        String operator = getOperator(context);
        if (TextUtils.isEmpty(operator)) {
            return "UNKNOWN";
        }
        // Any code not listed here, for example "46010" or another country's code, falls through
        // to UNKNOWN.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return "UNKNOWN";
        }
    }
}
