package com.jalvivan.libbasecoreui.utils;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

public class PermissionUtil {
    /**
     * Explains with the reason why the permissions that are not granted yet are needed, asks for
     * them, then calls the callback. Granted permissions are not asked again.
     */
    public static void requestPermissionsByDesc(FragmentActivity activity, String[] permissions, RequestCallback callback, String reason) {
        PermissionX.init(activity)
                .permissions(permissions)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, reason, "确定", "取消"))
                .request(callback);
    }
}
