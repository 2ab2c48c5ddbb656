/*
 * Saves a remote image into a Wellnest folder on external storage, naming the file after the
 * current time to the second. The folder is prepared on the caller's thread. A background thread
 * then has Glide download the image into its cache, copies that cached file to the target, and
 * broadcasts a media-scan request so gallery apps list it. Results are reported with toasts posted
 * to the main looper, because the copy runs off the main thread.
 */
package com.selbeto.health.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

public class SaveImageTool {

    public static void saveImageToGallery( final Context context, final String url) {
        File dirFile = new File(Environment.getExternalStorageDirectory(), "Wellnest");
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String time = format.format(new Date());
        // The name has one-second resolution, so two saves within the same second produce the same
        // file name, which the check below reports as already present.
        File imageFile = new File( dirFile , time + ".jpeg");

        if( dirFile.exists() ) {
            // 文件夹已经存在
            if( imageFile.exists() ) {
                // 文件也存在
                Toast.makeText(context,"图片已存在", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // 需要创建文件夹
            dirFile.mkdir();
        }
        final File file = imageFile;
        File parentFile = imageFile.getParentFile();
        if( ! parentFile.exists() ) {
            parentFile.mkdirs();
        }


        // Glide's blocking get cannot run on the main thread, so download, copy and scan happen on
        // this new thread, in that order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String imagePath = getImagePath(url , context );
                copyFile(context ,imagePath, file.toString());

                //通知图库更新
                Uri uri = Uri.fromFile(file);
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                context.sendBroadcast(scannerIntent);
            }
        }).start();

    }

    private static String getImagePath( final String url, Context context) {
        // Integer.MIN_VALUE for width and height is Glide's original-size value, so the image is
        // fetched unresized. The future's get blocks until the file is in Glide's disk cache.
        FutureTarget<File> future = Glide.with( context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        String cacheImagePath = null;
        try {
            File cacheFile = future.get();
            cacheImagePath = cacheFile.getAbsolutePath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch(ExecutionException e) {
            e.printStackTrace() ;
        }
        // This stays null when the download was interrupted or failed.
        return cacheImagePath;
    }

    public static void copyFile( Context context ,String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            // A null oldPath, as returned after a failed download, makes new File throw
            // NullPointerException, which the catch below turns into the failure toast.
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                // The nested try/finally blocks close the output before the input, and each stream
                // is closed even if a read or write throws.
                try {
                    FileOutputStream fs = new FileOutputStream(newPath);
                    try {
                        byte[] buffer = new byte[1444];
                        // read returns -1 at end of stream, and only the bytes actually read are
                        // written, so a short final chunk is copied exactly.
                        while ( (byteread = inStream.read(buffer)) != -1) {
                            bytesum += byteread; //字节数 文件大小
                            System.out.println(bytesum);
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
            }

            // The toast is posted to the main thread, which has a Looper.
            showToast("图片已保存至：" + newPath);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("图片保存失败");
        }
    }

    private static void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RxToast.normal(text);
            }
        });
    }
}
