/* Stand-in for GalleryPick (com.yancy.gallerypick, customised fork): a small working replacement written for this app; only the members the app calls. */
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Invisible host of a pick. It opens the system gallery (ACTION_GET_CONTENT, with the camera
 * offered beside it when the config says isShowCamera) or the camera (ACTION_IMAGE_CAPTURE), copies
 * the chosen pictures into the config's folder, crops when asked, and hands the file paths to the
 * config's IHandlerCallBack. Needs a manifest entry.
 */
public class GalleryPickActivity extends Activity {

    public static final String EXTRA_CAMERA = "com.yancy.gallerypick.CAMERA";

    private static final String TAG = "GalleryPick";
    private static final String STATE_CAMERA_PATH = "cameraPath";
    private static final int REQUEST_PICK = 1;

    private GalleryConfig config;
    /** File the camera writes to, if the camera was offered. */
    private String cameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = GalleryPick.getInstance().getGalleryConfig();
        if (config == null || config.getIHandlerCallBack() == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            // Re-created while the gallery or camera is open: the result is still to come.
            cameraPath = savedInstanceState.getString(STATE_CAMERA_PATH);
            return;
        }
        config.getIHandlerCallBack().onStart();
        boolean camera = getIntent().getBooleanExtra(EXTRA_CAMERA, false) || config.isOpenCamera();
        try {
            Intent intent;
            if (camera) {
                intent = cameraIntent();
            } else {
                // Unlike the GalleryPick library, which lists the device's pictures in its own
                // grid drawn through the config's ImageLoader, this stub hands the choice to
                // whichever app answers ACTION_GET_CONTENT, and it never calls
                // ImageLoader.displayImage.
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.isMultiSelect());
                if (config.isShowCamera()) {
                    Intent chooser = Intent.createChooser(intent, null);
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent()});
                    intent = chooser;
                }
            }
            startActivityForResult(intent, REQUEST_PICK);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot open the gallery or the camera", e);
            deliver(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAMERA_PATH, cameraPath);
    }

    private Intent cameraIntent() throws IOException {
        File file = new File(outputDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(this, config.getProvider(), file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.setClipData(ClipData.newRawUri(null, uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private File outputDir() throws IOException {
        File base = getExternalFilesDir(null);
        if (base == null) {
            base = getFilesDir();
        }
        File dir = config.getFilePath() == null ? base : new File(base, config.getFilePath());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return dir;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || config == null) {
            return;
        }
        final File cameraFile = cameraPath == null ? null : new File(cameraPath);
        final boolean fromCamera = cameraFile != null && cameraFile.length() > 0;
        if (cameraFile != null && !fromCamera) {
            cameraFile.delete();
        }
        if (resultCode != RESULT_OK) {
            config.getIHandlerCallBack().onCancel();
            config.getIHandlerCallBack().onFinish();
            close();
            return;
        }
        // Copying and cropping read whole files, so they run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> result;
                try {
                    result = collect(fromCamera ? cameraFile : null, data);
                } catch (IOException | RuntimeException e) {
                    Log.e(TAG, "Cannot read the chosen pictures", e);
                    result = null;
                }
                final List<String> paths = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deliver(paths);
                    }
                });
            }
        }).start();
    }

    /** The paths to hand over: the photo taken, or the gallery picks added to the earlier ones. */
    private ArrayList<String> collect(File photo, Intent data) throws IOException {
        ArrayList<String> picked = new ArrayList<>();
        if (photo != null) {
            picked.add(photo.getAbsolutePath());
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                picked.add(copy(clip.getItemAt(i).getUri(), i));
            }
        } else if (data != null && data.getData() != null) {
            picked.add(copy(data.getData(), 0));
        }
        if (picked.isEmpty()) {
            throw new IOException("The gallery returned no picture");
        }
        if (photo != null || !config.isMultiSelect()) {
            String path = picked.get(0);
            ArrayList<String> single = new ArrayList<>();
            if (config.isCrop()) {
                String cropped = crop(path);
                new File(path).delete();
                path = cropped;
            }
            single.add(path);
            return single;
        }
        ArrayList<String> all = new ArrayList<>();
        if (config.getPathList() != null) {
            all.addAll(config.getPathList());
        }
        for (String path : picked) {
            if (all.size() < config.getMaxSize()) {
                all.add(path);
            } else {
                new File(path).delete();
            }
        }
        return all;
    }

    /** Copies a picked picture into the output folder and returns the copy's path. */
    private String copy(Uri uri, int index) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(outputDir(), "IMG_" + System.currentTimeMillis() + "_" + index + "."
                + (extension == null ? "jpg" : extension));
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * Cuts the centre of the picture to the config's aspect ratio, scales it to the config's size
     * and saves it as a new JPEG. The picture is first turned upright as its EXIF data says.
     */
    private String crop(String path) throws IOException {
        // Unlike the GalleryPick library, which opens a crop screen where the user frames the
        // picture, this stub shows nothing and always keeps the centre of the picture at the
        // config's aspect ratio.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int target = Math.max(config.getMaxWidth(), config.getMaxHeight());
        while (Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= target) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            throw new IOException("Cannot decode " + path);
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(exifRotation(path));
        source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true);

        float ratio = config.getAspectRatioX() / config.getAspectRatioY();
        int width = source.getWidth();
        int height = source.getHeight();
        if (width > height * ratio) {
            width = Math.round(height * ratio);
        } else {
            height = Math.round(width / ratio);
        }
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        Bitmap scaled = Bitmap.createScaledBitmap(cut, config.getMaxWidth(), config.getMaxHeight(), true);
        File file = new File(outputDir(), "CROP_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    private static int exifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException e) {
            Log.w(TAG, "No EXIF data in " + path, e);
        }
        return 0;
    }

    /** Hands the paths to the callback (null means the pick failed) and closes. */
    private void deliver(List<String> paths) {
        IHandlerCallBack callBack = config.getIHandlerCallBack();
        if (paths == null) {
            callBack.onError();
        } else {
            callBack.onSuccess(paths);
        }
        callBack.onFinish();
        close();
    }

    private void close() {
        if (config.getImageLoader() != null) {
            config.getImageLoader().clearMemoryCache();
        }
        finish();
    }
}
