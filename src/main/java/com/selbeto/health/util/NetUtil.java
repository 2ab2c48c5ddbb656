package com.selbeto.health.util;

import com.selbeto.health.http.bean.ErrorInfo;
import com.vondear.rxtool.view.RxToast;

/**
 * Central error toast for failed requests.
 */
public class NetUtil {

    private NetUtil() {
    }

    /**
     * Toasts the error.
     *
     * @return true for a network failure (NET_WORK_ERROR or OTHER_ERROR)
     */
    public static boolean showErrorInfo(ErrorInfo errorInfo) {
        return showErrorInfo(errorInfo, true);
    }

    /**
     * Network failures toast "请检查网络", other failures their message (nothing when it is blank).
     *
     * @param toast whether to show the toast at all
     * @return true for a network failure (NET_WORK_ERROR or OTHER_ERROR), so the caller can show its
     * network error view
     */
    public static boolean showErrorInfo(ErrorInfo errorInfo, boolean toast) {
        boolean netError = errorInfo.getState() == ErrorInfo.NET_WORK_ERROR.getState()
                || errorInfo.getState() == ErrorInfo.OTHER_ERROR.getState();
        if (toast) {
            if (netError) {
                RxToast.normal("请检查网络");
            } else if (errorInfo.getMsg() != null && errorInfo.getMsg().trim().length() > 0) {
                RxToast.normal(errorInfo.getMsg());
            }
        }
        return netError;
    }
}
