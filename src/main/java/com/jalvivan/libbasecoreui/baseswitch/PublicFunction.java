package com.jalvivan.libbasecoreui.baseswitch;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvivan.libbasecoreui.utils.MmkvUtils;
import com.jalvivan.libbasecoreui.utils.RePortUtils;

/**
 * The gates of the app's functions. The login module stores the signed-in user's token under
 * USER_TOKEN and the pay module stores "1" under IS_VIP; this module only reads them. A refusal
 * says why in a toast.
 */
public class PublicFunction {
    public static final String USER_TOKEN = "USER_TOKEN";
    public static final String IS_VIP = "IS_VIP";

    /** Signed in. */
    public static boolean checkLogin() {
        if (!TextUtils.isEmpty(MmkvUtils.get(USER_TOKEN, ""))) {
            return true;
        }
        ToastUtils.showShort("请先登录");
        return false;
    }

    /** Signed in and vip; the event is reported. */
    public static boolean checkCanNext(String event) {
        RePortUtils.getInstance().exporitPayFinish(event, "");
        return checkLogin() && isVip();
    }

    /** Vip; the event is reported. */
    public static boolean canUseApp(String event) {
        RePortUtils.getInstance().exporitPayFinish(event, "");
        return isVip();
    }

    private static boolean isVip() {
        if ("1".equals(MmkvUtils.get(IS_VIP, ""))) {
            return true;
        }
        ToastUtils.showShort("开通会员后即可使用");
        return false;
    }
}
