package com.selbeto.health.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import java.util.List;

/**
 * 相机工具类（android.hardware.Camera）
 */
public class CameraUtil {

    private CameraUtil() {
    }

    /**
     * Opens the first back-facing camera.
     *
     * @return the camera, or null when the device has none or it cannot be opened (no permission,
     * used by another app)
     */
    public static Camera getCameraInstance(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return null;
        }
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    /**
     * 获取相机支持的对焦模式：优先连续对焦，其次自动对焦
     *
     * @return a value for Camera.Parameters.setFocusMode, or null when neither is supported
     */
    public static String getCameraFocusable(Camera.Parameters parameters) {
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes == null) {
            return null;
        }
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        }
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            return Camera.Parameters.FOCUS_MODE_AUTO;
        }
        return null;
    }
}
