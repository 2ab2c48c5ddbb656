/*
 * Connects ViewBigPhotoActivity to the c_2.a_2 callback interface for the storage read request.
 * startSyncRequestPermissionsMethod starts the request with action code 4. granted, denied and
 * rationale forward that same code to the activity's syncGranted, syncDenied and syncRationale,
 * and any other code is ignored. Code 4 matches the @f value on the activity and the annotations
 * on its sync methods.
 */
package com.selbeto.health.ui.activity.camera;

import android.content.Intent;

import com.e.b.b_2;
import com.e.b.c.c_2;

/**
 * <p>功能：权限申请辅助类<p>
 */
public class ViewBigPhotoActivity$$PermissionsProxy implements c_2.a_2<ViewBigPhotoActivity> {


    @Override
    public void startSyncRequestPermissionsMethod(ViewBigPhotoActivity o) {
        // 申请读取存储权限
        b_2
                .a(o, "android.permission.READ_EXTERNAL_STORAGE", 4);
    }

    @Override
    public boolean customRationale(ViewBigPhotoActivity o, int action) {
        // Always false: this proxy supplies no custom rationale for any action.
        return false;
    }

    /**
     * 权限授予
     * @param o
     * @param action
     */
    @Override
    public void granted(ViewBigPhotoActivity o, int action) {
        switch (action) {
            case 4:
                o.syncGranted(4);
                break;
        }
    }

    /**
     * 权限拒绝
     * @param o
     * @param action
     */
    @Override
    public void denied(ViewBigPhotoActivity o, int action) {
        switch (action) {
            case 4:
                o.syncDenied(4);
                break;
        }

    }

    /**
     * 开启权限
     * @param o
     * @param action
     */
    @Override
    public void rationale(ViewBigPhotoActivity o, int action) {
        switch (action) {
            case 4:
                o.syncRationale(4);
                break;
        }
    }

    /**
     * Left empty, so no result intent is handled for any action.
     */
    @Override
    public void intent(ViewBigPhotoActivity o, int action, Intent intent) {

    }


}
