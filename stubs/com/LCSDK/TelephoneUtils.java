package com.LCSDK;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Replacement for the SDK's carrier lookup: the provider type from the SIM operator (MCC+MNC),
 * 1 China Mobile, 2 China Unicom, 3 China Telecom, else 0.
 */
public class TelephoneUtils {
    public static int getProvidersType(Context context) {
        String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        switch (op == null ? "" : op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 1;
            case "46001": case "46006": case "46009":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
