/*
 * Reads subscriber details from the Android telephony service: the line-one phone number, and the
 * subscriber ID (IMSI), whose five-character prefix is matched against three fixed groups to pick
 * a carrier name. The instance methods share one TelephonyManager fetched in the constructor. The
 * static method gets its own manager from the given context and only logs.
 */
package com.telribex.reginet.yizhangb.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneSIMCInfo {
    public PhoneSIMCInfo(Context context) {
        // Only the manager is cached here; the context itself is not kept after construction.
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private TelephonyManager telephonyManager;
    private String mImsi;

    /**
     * 获取手机号
     * @return
     */
    public String getNativePhoneNumber() {
        return telephonyManager.getLine1Number();
    }
    /**
     * 获取手机sim卡运营商
     */
    public static void logProviderName(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = mTelephonyManager.getSubscriberId();
        LogUtils.e(    ""+imsi);

        // A null subscriber ID skips all matching, and a prefix outside the three groups logs only
        // the raw ID.
        if (imsi != null) {

            if (imsi.startsWith("46000")||imsi.startsWith("46002")
                    ||imsi.startsWith("46004")||imsi.startsWith("46007")) {

                //中国移动

                LogUtils.e(    "中国移动");

            } else if (imsi.startsWith("46001")||imsi.startsWith("46006")
                    ||imsi.startsWith("46009")) {

                //中国联通

                LogUtils.e(    "中国联通");

            } else if (imsi.startsWith("46003")||imsi.startsWith("46005")
                    ||imsi.startsWith("46011")) {

                //中国电信

                LogUtils.e(    "中国电信");

            }

        }

    }
    public String getProviderCompanyName() {
        String retProviderName = null;
        mImsi = telephonyManager.getSubscriberId();
        try {
        mImsi = telephonyManager.getSubscriberId();
        // Inside the try, a null ID makes startsWith throw. The catch prints the trace, and null
        // is returned, the same result as an unmatched prefix. For example, an ID beginning
        // "46001" falls into the second group.
        if (mImsi.startsWith("46000") || mImsi.startsWith("46002") || mImsi.startsWith("46004") || mImsi.startsWith("46007")) {
            retProviderName = "中国移动";
        } else if (mImsi.startsWith("46001") || mImsi.startsWith("46006") || mImsi.startsWith("46009")) {
            retProviderName = "中国联通";
        } else if (mImsi.startsWith("46003") || mImsi.startsWith("46005") || mImsi.startsWith("46011")) {
            retProviderName = "中国电信";
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
        // Null covers a missing ID, an unmatched prefix or a caught exception.
        return retProviderName;
    }
}
