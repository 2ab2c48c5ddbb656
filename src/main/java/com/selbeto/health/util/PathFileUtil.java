/*
 * Makes sure the cache directory at StoragePaths.CACHE_DIR exists, asking for external-storage
 * read and write permission first when it is not yet held. If both permissions are already
 * granted, the directory is created at once. Otherwise it is created later, in the permission
 * callback, and only if every permission was granted. createDirectory is another way to create it,
 * through FileUtil and guarded by an SD-card check.
 */
package com.selbeto.health.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.permission.request.PermissionCallback;
import com.permission.request.PermissionRequester;
import com.selbeto.health.config.StoragePaths;
import com.selbeto.health.util.subutil.utilcode.util.FileUtils;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

/**
 * @describe 文件路径管理辅助类
 **/
public class PathFileUtil {

    //创建APP目录
    public static void createFilePath(Context mContext) {
        String[] permis = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (PermissionRequester.isGranted(mContext, permis )) {
            initImagerCacheFilePath(mContext);
        } else {
            // The context is cast to Activity for the request, so callers must pass an Activity
            // whenever the permissions are not yet held.
            PermissionRequester.with( ( Activity ) mContext ).permissions( permis )
                    .request( new PermissionCallback() {
                        @Override
                        public void hasPermission( List< String > granted, boolean isAll) {
                            if (isAll) {
                                initImagerCacheFilePath(mContext);
                            } else {
                                RxToast.normal("部分权限未获得，请重新授权");
                            }
                        }
                        @Override
                        public void noPermission( List< String > denied, boolean quick) {
                            // When quick is true, the user is sent to the app's settings screen to
                            // grant the permissions by hand; otherwise only a retry message is
                            // shown.
                            if (quick) {
                                RxToast.normal("授权请求被关闭，请手动授予权限");
                                PermissionRequester.openSettings( mContext );
                            } else {
                                RxToast.normal("获取权限失败，请重新授权");
                            }
                        }
                    } );
        }
    }

    public static void createDirectory() {
        if (FileUtil.isSdCardCanUsed()) {
            FileUtil.createDirectory(StoragePaths.CACHE_DIR);//图片目录
        }
    }

    /**
     * 初始化图片存储路径
     */
    public static void initImagerCacheFilePath(Context context) {
        // Repeated calls leave an existing directory as it is.
        FileUtils.createOrExistsDir( StoragePaths.CACHE_DIR );
    }

    /**
     * 获取图片存储路径
     */
    public static String getImagerCacheFilePath(Context context) {
        if (!(StoragePaths.CACHE_DIR == null)) {
            return StoragePaths.CACHE_DIR;
        } else {
            initImagerCacheFilePath(context);
            return StoragePaths.CACHE_DIR;
        }
    }
}
