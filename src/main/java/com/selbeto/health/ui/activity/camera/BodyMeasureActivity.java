/*
 * Runs a two-photo body capture screen: a portrait camera preview on a SurfaceView, a
 * rotation-vector listener that grades how level the phone is, and a capture sequence that takes
 * the front photo and then the side photo. Each photo is saved as a JPEG in the cache directory,
 * and both thumbnails are then shown in a review panel. From that panel the user can retake either
 * shot, view one enlarged, or submit, which hands the two files to BodyMeasurePresenter; the
 * presenter reports back through uploadBodyPhotoSuccess or uploadBodyPhotoFail. The isSend extra
 * chooses between an order flow that continues to OrderCommitMeasureActivity and a send flow that
 * returns the uploaded URLs to the caller. The click, capture and key handlers share bodyType,
 * reTake and reTakeMain, which decide the next step.
 */
package com.selbeto.health.ui.activity.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.permission.runtime.PermissionResultListener;
import com.permission.runtime.PermissionUtil;
import com.selbeto.health.R;
import com.selbeto.health.config.StoragePaths;
import com.selbeto.health.di.order.contract.BodyMeasureContract;
import com.selbeto.health.di.order.presenter.BodyMeasurePresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.order.BodyMeasureDataBean;
import com.selbeto.health.ui.activity.order.OrderCommitMeasureActivity;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.CameraUtil;
import com.selbeto.health.util.LLUtils;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.TimeUtil;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.FileUtils;
import com.selbeto.health.util.subutil.utilcode.util.ImageUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.AutoHWRelativeLayout;
import com.selbeto.health.widget.imageview.HighlightImageView;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

/**
 * Implements SurfaceHolder.Callback so the camera preview starts only once the surface exists. It
 * also implements the presenter's View contract to receive upload results.
 */
public class BodyMeasureActivity extends BaseActivity<BodyMeasurePresenter> implements SurfaceHolder.Callback, View.OnClickListener, BodyMeasureContract.View {

    private static final String TAG = "BodyMeasureActivity";
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.sv_camera)
    SurfaceView svCamera;
    @BindView(R.id.iv_body_show)
    ImageView ivBodyShow;
    @BindView(R.id.iv_body_circle)
    ImageView ivBodyCircle;
    @BindView(R.id.iv_body_phone)
    ImageView ivBodyPhone;
    @BindView(R.id.iv_body_edge)
    ImageView ivBodyEdge;
    @BindView(R.id.iv_body_content)
    ImageView ivBodyContent;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_body_notice)
    TextView tvBodyNotice;
    @BindView(R.id.btn_camera)
    HighlightImageView btnCamera;
    @BindView(R.id.tv_commit)
    RadiusTextView tvCommit;
    @BindView(R.id.rl_img)
    AutoHWRelativeLayout rlImg;
    @BindView(R.id.ly_photo_config)
    LinearLayout lyPhotoConfig;
    @BindView(R.id.img_main)
    ImageView imgMain;
    @BindView(R.id.img_side)
    ImageView imgSide;
    @BindView(R.id.tv_retake_main)
    TextView tvRetakeMain;
    @BindView(R.id.tv_retake_side)
    TextView tvRetakeSide;
    @BindView(R.id.iv_img_show)
    ImageView ivImgShow;

    private SurfaceHolder mySurfaceHolder = null;
    private Camera.Parameters myParameters;
    private SensorManager mSensorManager;
    private Sensor rotationVectorSensor;
    private Camera myCamera = null;

    /**
     * Which photo the next capture fills. It starts at BODY_MEASURE_TYPE_MAIN (1) and moves to
     * BODY_MEASURE_TYPE_SIDE (2) after a front shot, unless reTakeMain is set. The retake-front
     * button and a back press on the review panel reset it to main.
     */
    private int bodyType = 1;
    /**
     * Last level state derived by the sensor listener, one of the PHONE_STETUS_* values. It
     * persists across events, so a reading that matches no branch leaves it unchanged.
     */
    private int phoneState = 0;
    /**
     * Level states set by the sensor listener and mapped to hint images in setBodyNotice.
     */
    private static final int PHONE_STETUS_NORMAL = 0;
    private static final int PHONE_STETUS_RIGHT = 1;
    private static final int PHONE_STETUS_LEFT = 2;
    private static final int PHONE_STETUS_UP = 3;
    private static final int PHONE_STETUS_DOWN = 4;
    private static final String FRAGMENT_DIALOG = "dialog";
    private static final String IMG_PATH = "selbeto";
    private Bitmap bm;

    /**
     * Set by either retake button and cleared when a picture arrives. While it is true and the
     * review panel is hidden, the title bar click handler reopens the panel instead of finishing.
     */
    private boolean reTake;
    /**
     * True when only the front photo is being retaken; savePhoto then returns straight to the
     * review panel instead of moving on to the side shot.
     */
    private boolean reTakeMain;
    /**
     * Result code handed to setResult: 0 until an upload succeeds, then 1002. It is also replayed
     * when request 1004 comes back.
     */
    private int result;
    /**
     * Local JPEGs written by savePhoto, null until a shot of that kind is taken; uploadPhoto picks
     * its branch from which of them are null.
     */
    private File photoFileMain, photoFileSide;
    /**
     * Values for bodyType.
     */
    private static final int BODY_MEASURE_TYPE_MAIN = 1;
    private static final int BODY_MEASURE_TYPE_SIDE = 2;
    /**
     * Previously uploaded image URLs read from the intent or SPUtils. They feed the review
     * thumbnails and the enlarged view when no local file exists.
     */
    private String photoMainUrl, photoSideUrl;

    /**
     * Value of the body_send extra. 0 runs the order flow, which continues to
     * OrderCommitMeasureActivity; 1 runs the send flow, which returns URLs through setResult.
     */
    private int isSend;

    @Override
    protected void initPresenter() {
        // Attaching this activity as the view routes upload results to uploadBodyPhotoSuccess and
        // uploadBodyPhotoFail.
        mPresenter = new BodyMeasurePresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {

        // Sets up the title bar and decides whether to open on the review panel. In the order flow
        // it prefers image URLs from the intent, falls back to those stored in SPUtils, and shows
        // the panel only when both URLs are non-blank.
        hideLoading();
        titleBar.b("体态测评");
        titleBar.A(ContextCompat.getColor(this, R.color.black));
        LLUtils.setBarLeftBack(this, titleBar);
        titleBar.a(3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back during a retake returns to the review panel once; in every other case the
                // screen closes.
                if (reTake && lyPhotoConfig.getVisibility() != View.VISIBLE) {
                    reTake = false;
                    lyPhotoConfig.setVisibility(View.VISIBLE);

                } else {
                    finish();
                }
            }
        });

        titleBar.k(ContextCompat.getColor(this, R.color.white));
        if (getIntent() != null) {
            // A missing extra defaults to 0, which is the order flow.
            isSend = getIntent().getIntExtra("body_send", 0);
            if (isSend == 0) {
                titleBar.d("跳过");
                titleBar.e(15);
                titleBar.I(ContextCompat.getColor(this, R.color.colorTranslucent_20));
                titleBar.b(5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // use_body 0 tells the next screen that no body photos go with the order;
                        // the rest of the original extras are passed on.
                        Bundle bundle = getIntent().getExtras();
                        bundle.putInt("use_body", 0);
                        ActivityUtils.startActivity(bundle, OrderCommitMeasureActivity.class);
                    }
                });
                //获过体态图片
                photoMainUrl = getIntent().getStringExtra("body_image_main");
                photoSideUrl = getIntent().getStringExtra("body_image_side");

                // Both URLs must be non-blank. With only one stored photo the panel stays hidden
                // and capture starts from the front.
                if (!StringUtils.isTrimEmpty(photoMainUrl) && !StringUtils.isTrimEmpty(photoSideUrl)) {
                    lyPhotoConfig.setVisibility(View.VISIBLE);
                    titleBar.b(5).setVisibility(View.GONE);
                    GlideUtils.loadImage(mContext, photoMainUrl, imgMain);
                    GlideUtils.loadImage(mContext, photoSideUrl, imgSide);
                } else {
                    photoMainUrl = (String) SPUtils.get("body_image_main", "");
                    photoSideUrl = (String) SPUtils.get("body_image_side", "");
                    if (!StringUtils.isTrimEmpty(photoMainUrl) && !StringUtils.isTrimEmpty(photoSideUrl)) {
                        lyPhotoConfig.setVisibility(View.VISIBLE);
                        titleBar.b(5).setVisibility(View.GONE);
                        GlideUtils.loadImage(mContext, photoMainUrl, imgMain);
                        GlideUtils.loadImage(mContext, photoSideUrl, imgSide);
                    }
                }
                // When this flag is set, the commit screen is started at once on top of this one
                // while setup continues.
                if (getIntent().getBooleanExtra("activity_create_skip", false)) {
                    ActivityUtils.startActivity(getIntent().getExtras(), OrderCommitMeasureActivity.class);
                }
            } else {
                // The send flow always starts at the camera.
                lyPhotoConfig.setVisibility(View.GONE);
                titleBar.b(5).setVisibility(View.GONE);
            }

        } else {
            // Same SPUtils fallback as the order flow, used when there is no intent.
            photoMainUrl = (String) SPUtils.get("body_image_main", "");
            photoSideUrl = (String) SPUtils.get("body_image_side", "");
            if (!StringUtils.isTrimEmpty(photoMainUrl) && !StringUtils.isTrimEmpty(photoSideUrl)) {
                lyPhotoConfig.setVisibility(View.VISIBLE);
                titleBar.b(5).setVisibility(View.GONE);
                GlideUtils.loadImage(mContext, photoMainUrl, imgMain);
                GlideUtils.loadImage(mContext, photoSideUrl, imgSide);
            }
        }
    }

    /**
     * The camera and both storage permissions must be granted before the camera opens and the
     * level sensor starts. A partial grant or a refusal shows a toast and finishes; a never-ask
     * refusal first opens the system settings page. This runs on every onResume, which
     * re-registers the sensor listener removed in onPause.
     */
    private void initPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (PermissionUtil.hasPermission(this, perms)) {
            initCamera();
            initSensor();
        } else {
            PermissionUtil.with(this).perm(perms).setPermissionResultListener(new PermissionResultListener() {

                @Override
                public void hasPermission(List<String> perms, boolean isAllPerm) {
                    if (isAllPerm) {
                        initCamera();
                        initSensor();
                    } else {
                        RxToast.normal("部分权限未获得，请重新授权");
                        finish();
                    }
                }

                @Override
                public void noPermission(List<String> perms, boolean isNeverAsk) {
                    if (isNeverAsk) {
                        RxToast.normal("授权请求被关闭，请手动授予权限");
                        PermissionUtil.goToSetting(BodyMeasureActivity.this);
                    } else {
                        RxToast.normal("获取权限失败，请重新授权");
                    }
                    finish();
                }
            });

        }
    }

    private void initSensor() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        rotationVectorSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // Paired with the unregister call in onPause.
        mSensorManager.registerListener(mSensorEventListener, rotationVectorSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private SensorEventListener mSensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Readings marked unreliable are dropped so the level hint does not flicker on bad
            // data.
            if (sensorEvent.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
                return;
            }
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                float[] rotationMatrix = new float[16];
                // Turns the rotation vector into a 4x4 matrix and remaps X and Z so angles are
                // measured for a phone held upright with the camera facing forward. getOrientation
                // then yields azimuth, pitch and roll in radians, which the loop converts to
                // degrees.
                SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent.values);
                float[] remappedR = new float[16];
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedR);
                float[] orientations = new float[3];
                SensorManager.getOrientation(remappedR, orientations);
                for (int i = 0; i < 3; i++) {
                    orientations[i] = (float) (Math.toDegrees(orientations[i]));
                }

                // Pitch (index 1) beyond ±15° wins over roll (index 2). For example, roll
                // 20°/pitch 5° gives LEFT, roll -30°/pitch 20° gives DOWN, and roll 3°/pitch -2°
                // gives NORMAL. A roll of exactly 15° or -15° matches none of the three branches,
                // so phoneState and the notice stay as they were.
                if (orientations[2] > 15) {
                    if (orientations[1] > 15) {
                        phoneState = PHONE_STETUS_DOWN;
                    } else if (orientations[1] < -15) {
                        phoneState = PHONE_STETUS_UP;
                    } else {
                        phoneState = PHONE_STETUS_LEFT;
                    }
                    setBodyNotice(phoneState);
                } else if (orientations[2] < -15) {
                    if (orientations[1] > 15) {
                        phoneState = PHONE_STETUS_DOWN;
                    } else if (orientations[1] < -15) {
                        phoneState = PHONE_STETUS_UP;
                    } else {
                        phoneState = PHONE_STETUS_RIGHT;
                    }
                    setBodyNotice(phoneState);
                } else if (Math.abs(orientations[2]) < 15) {
                    if (orientations[1] > 15) {
                        phoneState = PHONE_STETUS_DOWN;
                    } else if (orientations[1] < -15) {
                        phoneState = PHONE_STETUS_UP;
                    } else {
                        phoneState = PHONE_STETUS_NORMAL;
                    }
                    setBodyNotice(phoneState);
                }
                Log.e(TAG, "onSensorChanged: " + orientations);
                // The guide circle counter-rotates by the roll; for example, a 10° roll turns it
                // to -10°.
                ivBodyCircle.setRotation(-orientations[2]);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };


    /**
     * Hooks this activity to the preview surface. If no camera is held, it opens one through
     * CameraUtil and sets JPEG output, a 90° rotation for saved pictures, a focus mode when
     * CameraUtil reports one, and a 90° portrait preview. The preview itself starts only in
     * surfaceCreated; a null camera leaves only the surface setup done.
     */
    public void initCamera() {
        svCamera.setZOrderOnTop(false);
        mySurfaceHolder = svCamera.getHolder();
        mySurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        mySurfaceHolder.addCallback(this);
        mySurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        svCamera.setVisibility(View.VISIBLE);
        if (myCamera == null) {
            myCamera = CameraUtil.getCameraInstance(this);
        }
        if (null != myCamera) {
            myParameters = myCamera.getParameters();
            myParameters.setPictureFormat(ImageFormat.JPEG);
            myParameters.set("rotation", 90);

            if (null != CameraUtil.getCameraFocusable(myParameters)) {
                myParameters.setFocusMode(CameraUtil.getCameraFocusable(myParameters));
            }
            myCamera.setDisplayOrientation(90);
            myCamera.setParameters(myParameters);
        }

    }

    /**
     * 工具类 Preview设置摄像头宽与高
     *
     * @param camera
     * @param width
     * @param height
     */
    private void setCameraParams(Camera camera, int width, int height) {
        // Repeats the initCamera settings on the held camera, then picks picture and preview sizes
        // for the screen. The ratio height/width is compared with each size's width/height, so a
        // 1080x1920 portrait display gives 1.778 and selects a 1920x1080 size when one exists.
        if (myCamera == null) {
            myCamera = CameraUtil.getCameraInstance(this);
        }
        if (myCamera != null) {
            myParameters = myCamera.getParameters();
            myParameters.setPictureFormat(ImageFormat.JPEG);
            myParameters.set("rotation", 90);

            if (null != CameraUtil.getCameraFocusable(myParameters)) {
                myParameters.setFocusMode(CameraUtil.getCameraFocusable(myParameters));
            }
            myCamera.setDisplayOrientation(90);

            Log.i(TAG, "setCameraParams  width=" + width + "  height=" + height);
            // 设置照片尺寸
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> pictureSizeList = parameters.getSupportedPictureSizes();

            for (Camera.Size size : pictureSizeList) {
                Log.i(TAG, "pictureSizeList size.width=" + size.width + "  size.height=" + size.height);
            }

            float ratio = (float) height / width;
            Camera.Size picSize = getProperSize(pictureSizeList, ratio);
            // With neither an exact nor a 4:3 match, the camera's current picture size is kept.
            if (null == picSize) {
                Log.i(TAG, "null == picSize");
                picSize = parameters.getPictureSize();
            }
            Log.i(TAG, "picSize.width=" + picSize.width + "  picSize.height=" + picSize.height);
            int w = picSize.width;
            int h = picSize.height;
            parameters.setPictureSize(picSize.width, picSize.height);
            List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
            for (Camera.Size size : previewSizeList) {
                Log.i(TAG, "previewSizeList size.width=" + size.width + "  size.height=" + size.height);
            }
            Camera.Size preSize = getProperSize(previewSizeList, ratio);
            // With no matching preview size, the current preview size is left in place.
            if (null != preSize) {
                Log.i(TAG, "preSize.width=" + preSize.width + "  preSize.height=" + preSize.height);
                parameters.setPreviewSize(preSize.width, preSize.height);
            }

            // The camera's JPEG is produced at top quality; onPictureTaken reduces its size later.
            parameters.setJpegQuality(100);
            if (null != CameraUtil.getCameraFocusable(myParameters)) {
                myParameters.setFocusMode(CameraUtil.getCameraFocusable(myParameters));
            }

            camera.cancelAutoFocus();// 取消自动对焦
            camera.setDisplayOrientation(90);
            camera.setParameters(parameters);
        }
    }

    /**
     * Returns the first size whose width/height equals the given ratio exactly, else the first 4:3
     * size, else null. The comparison is float equality: 1600/1200 and 4f/3 both round to
     * 1.3333334f and match, while a size merely close to the ratio never matches.
     */
    private Camera.Size getProperSize(List<Camera.Size> pictureSizeList, float screenRatio) {
        Log.i(TAG, "screenRatio=" + screenRatio);
        Camera.Size result = null;
        for (Camera.Size size : pictureSizeList) {
            float currentRatio = ((float) size.width) / size.height;
            if (currentRatio - screenRatio == 0) {
                result = size;
                break;
            }
        }

        if (null == result) {
            for (Camera.Size size : pictureSizeList) {
                float curRatio = ((float) size.width) / size.height;
                if (curRatio == 4f / 3) {// 默认w:h = 4:3
                    result = size;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the camera and sensor are reopened after a pause.
        initPermission();
        // If no retake is in progress and the panel is hidden, the order flow reloads the SPUtils
        // URLs and opens the review panel when both are non-blank.
        if (lyPhotoConfig.getVisibility() != View.VISIBLE && !reTake) {
            if (isSend == 0) {
                photoMainUrl = (String) SPUtils.get("body_image_main", "");
                photoSideUrl = (String) SPUtils.get("body_image_side", "");
                if (!StringUtils.isTrimEmpty(photoMainUrl) && !StringUtils.isTrimEmpty(photoSideUrl)) {
                    lyPhotoConfig.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(mContext, photoMainUrl, imgMain);
                    GlideUtils.loadImage(mContext, photoSideUrl, imgSide);
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops level updates while the screen is not in the foreground; the camera is not
        // released here.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera only when the activity is finishing; otherwise surfaceDestroyed
        // releases it when the surface goes away.
        if (isFinishing() && myCamera != null) {
            myCamera.setPreviewCallback(null);
            myCamera.stopPreview();
            myCamera.release();
            myCamera = null;
        }
    }

    /**
     * Reopens the camera if it was released along with an earlier surface, applies sizes for the
     * current display, and starts the preview on this holder. If the camera still cannot be
     * opened, a toast is shown and no preview starts.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            if (myCamera == null) {
                initCamera();
            }
            if (myCamera == null) {
                RxToast.normal("请开启照相机权限");
                return;
            }
            setCameraParams(myCamera, getWindowManager().getDefaultDisplay().getWidth(),
                    getWindowManager().getDefaultDisplay().getHeight());

            // The preview needs an existing surface, which is why it starts here and not in
            // initCamera.
            myCamera.setPreviewDisplay(mySurfaceHolder);
            myCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        try {
            // Clearing the callback and stopping before release, then nulling the field, lets
            // surfaceCreated and the shutter check detect that the camera is gone.
            if (myCamera != null) {
                myCamera.setPreviewCallback(null);
                myCamera.stopPreview();
                myCamera.release();
                myCamera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the JPEG from takePicture. It restarts the preview, which the camera stops after a
     * picture, then decodes at half size and rotates landscape results upright. Finally it shows
     * the image in the matching thumbnail and saves it.
     */
    Camera.PictureCallback myjpegCalback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, final Camera camera) {
            if (null != data) {
                reTake = false;
                camera.startPreview();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 2 halves each side; for example, 4000x3000 decodes to 2000x1500, a
                // quarter of the pixels.
                options.inSampleSize = 2; // width，hight设为原来的1/2
                options.inScaled = true;
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                // 1024 * 1024 is 1,048,576 bytes.
                bitmap = ImageUtils.compressByQuality(bitmap, 1024 * 1024);
                // A bitmap wider than it is tall is turned 90°, so the 2000x1500 example becomes
                // 1500x2000.
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                bm = bitmap;
                if (bodyType == BODY_MEASURE_TYPE_MAIN) {
                    imgMain.setImageBitmap(bitmap);
                } else {
                    imgSide.setImageBitmap(bitmap);
                }
                savePhoto(bitmap);
            }
        }
    };

    /**
     * Writes the bitmap to a timestamped hz_*.jpg in the cache directory and advances the
     * sequence. A front shot moves on to the side step, or reopens the review panel when only the
     * front is being retaken. A side shot always reopens the panel.
     */
    private void savePhoto(Bitmap bitmap) {
        // Hides the loading indicator shown when the shutter was pressed.
        hideLoading();
        if (bodyType == BODY_MEASURE_TYPE_MAIN) {
            photoFileMain = LLUtils.saveBitmapFile(bitmap, StoragePaths.CACHE_DIR + "/hz_" + TimeUtil.getCurrentSeconds() + ".jpg");
            if (reTakeMain) {
                lyPhotoConfig.setVisibility(View.VISIBLE);
                titleBar.b(5).setVisibility(View.GONE);
            } else {
                // Switches the guide image and notice to the side pose; from now on setBgStatus
                // picks the side edge images.
                ivBodyShow.setImageResource(R.drawable.img_body_measure_demo_side);
                bodyType = BODY_MEASURE_TYPE_SIDE;
                tvNotice.setText("侧面-请自然站立");
                RxToast.normal("开始拍摄侧面");
            }
        } else {
            photoFileSide = LLUtils.saveBitmapFile(bitmap, StoragePaths.CACHE_DIR + "/hz_" + TimeUtil.getCurrentSeconds() + ".jpg");
            lyPhotoConfig.setVisibility(View.VISIBLE);
            titleBar.b(5).setVisibility(View.GONE);
        }

    }


    /**
     * Submits from the review panel. When both files exist, they go to the presenter, side first
     * and then main, together with isSend. With no local files, the send flow restarts at the
     * front shot and the order flow moves on with the original extras. With one file, a
     * placeholder image stands in for the missing one.
     */
    private void uploadPhoto() {

        if (photoFileMain != null && photoFileSide != null) {
            showLoading();
            mPresenter.uploadBodyPhoto(photoFileSide, photoFileMain, isSend);
        } else if (photoFileMain == null && photoFileSide == null) {
            //都没有时，重新拍摄或直接跳转
            if (isSend == 1) {
                tvRetakeMain.callOnClick();
            } else {
                ActivityUtils.startActivity(getIntent().getExtras(), OrderCommitMeasureActivity.class);
            }
        } else if (photoFileMain != null || photoFileSide != null) {
            //缺失的一张用空图片代替
            if (!FileUtils.isFileExists(StoragePaths.CACHE_DIR + "/hz_zero.png")) {
                InputStream emptyIn = mContext.getResources().openRawResource(R.raw.empty_img);
                try {
                    LLUtils.saveBitmapFile(BitmapFactory.decodeStream(emptyIn), StoragePaths.CACHE_DIR + "/hz_zero.png");
                } finally {
                    try {
                        emptyIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The placeholder is stored in the photo field itself, so it stays assigned for any
            // later submit.
            if (photoFileMain == null) {
                photoFileMain = new File(StoragePaths.CACHE_DIR + "/hz_zero.png");
            }
            if (photoFileSide == null) {
                photoFileSide = new File(StoragePaths.CACHE_DIR + "/hz_zero.png");
            }
            mPresenter.uploadBodyPhoto(photoFileSide, photoFileMain, isSend);
        }

    }


    /**
     * Maps a PHONE_STETUS_* value to the level overlay. Each tilted state shows its own phone hint
     * image, and NORMAL hides the hint through setBgStatus. The order of the two calls inside a
     * case does not matter, since setBgStatus never changes the hint image.
     */
    private void setBodyNotice(int status) {
        switch (status) {
            case PHONE_STETUS_NORMAL:
                setBgStatus(true);
                break;
            case PHONE_STETUS_RIGHT:
                setBgStatus(false);
                ivBodyPhone.setImageResource(R.drawable.img_body_phone_right);
                break;
            case PHONE_STETUS_LEFT:
                ivBodyPhone.setImageResource(R.drawable.img_body_phone_left);
                setBgStatus(false);
                break;
            case PHONE_STETUS_DOWN:
                ivBodyPhone.setImageResource(R.drawable.img_body_phone_down);
                setBgStatus(false);
                break;
            case PHONE_STETUS_UP:
                ivBodyPhone.setImageResource(R.drawable.img_body_phone_up);
                setBgStatus(false);
                break;

        }
    }


    /**
     * Switches the text, colour, hint visibility and both overlay images between the level look
     * and the tilted look. The edge image also depends on bodyType, so after the switch to side it
     * updates on the next sensor event.
     */
    private void setBgStatus(boolean isNormal) {
        if (isNormal) {
            tvBodyNotice.setText("手机平衡");
            tvBodyNotice.setTextColor(ContextCompat.getColor(this, R.color.main_theme_color));
            ivBodyPhone.setVisibility(View.INVISIBLE);
            ivBodyContent.setImageResource(R.drawable.img_body_border_ok);
            if (bodyType == BODY_MEASURE_TYPE_MAIN) {
                ivBodyEdge.setImageResource(R.drawable.img_body_main_ok);
            } else if (bodyType == BODY_MEASURE_TYPE_SIDE) {
                ivBodyEdge.setImageResource(R.drawable.img_body_side_ok);
            }
        } else {
            tvBodyNotice.setText("手机不平衡");
            tvBodyNotice.setTextColor(ContextCompat.getColor(this, R.color.red_fb2c45));
            ivBodyPhone.setVisibility(View.VISIBLE);
            ivBodyContent.setImageResource(R.drawable.img_body_border_un);
            if (bodyType == BODY_MEASURE_TYPE_MAIN) {
                ivBodyEdge.setImageResource(R.drawable.img_body_main_un);
            } else if (bodyType == BODY_MEASURE_TYPE_SIDE) {
                ivBodyEdge.setImageResource(R.drawable.img_body_side_un);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1004 only replays the stored result code; the returned data is not forwarded.
        if (requestCode == 1004) {
            setResult(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_body_measure;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_camera, R.id.tv_commit, R.id.tv_retake_main, R.id.tv_retake_side, R.id.img_main, R.id.img_side})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_camera:
                // With no camera held, the shutter does nothing; otherwise loading shows until
                // savePhoto hides it.
                if (myCamera != null) {
                    showLoading();
                    myCamera.takePicture(null, null, myjpegCalback);
                }
                break;
            case R.id.tv_retake_main:
                // Retake front: returns to the camera in the front pose, and reTakeMain sends the
                // result straight back to the panel.
                reTake = true;
                reTakeMain = true;
                ivBodyShow.setImageResource(R.drawable.img_body_measure_demo_main);
                lyPhotoConfig.setVisibility(View.GONE);
                if (isSend == 0) {

                    titleBar.b(5).setVisibility(View.VISIBLE);
                }
                bodyType = BODY_MEASURE_TYPE_MAIN;
                tvNotice.setText("正面-请自然站立");
                RxToast.normal("开始拍摄正面");
                break;
            case R.id.tv_retake_side:
                // Retake side: with bodyType set to SIDE, savePhoto reopens the panel after one
                // shot.
                reTakeMain = false;
                reTake = true;
                ivBodyShow.setImageResource(R.drawable.img_body_measure_demo_side);
                lyPhotoConfig.setVisibility(View.GONE);
                if (isSend == 0) {

                    titleBar.b(5).setVisibility(View.VISIBLE);
                }
                bodyType = BODY_MEASURE_TYPE_SIDE;
                tvNotice.setText("侧面-请自然站立");
                RxToast.normal("开始拍摄侧面");
                break;
            case R.id.tv_commit:
                uploadPhoto();
                break;
            case R.id.img_main:
                // For enlarged viewing, a local photo taken here is preferred over a stored URL;
                // with neither, nothing opens.
                if (photoFileMain == null && !StringUtils.isTrimEmpty(photoMainUrl)) {
                    ViewBigPhotoActivity.start(mContext, photoMainUrl, "正面照");
                } else if (photoFileMain != null) {
                    ViewBigPhotoActivity.start(mContext, photoFileMain.getAbsolutePath(), "正面照");
                }
                break;
            case R.id.img_side:
                if (photoFileSide == null && !StringUtils.isTrimEmpty(photoSideUrl)) {
                    ViewBigPhotoActivity.start(mContext, photoSideUrl, "侧面照");
                } else if (photoFileSide != null) {
                    ViewBigPhotoActivity.start(mContext, photoFileSide.getAbsolutePath(), "侧面照");
                }
                break;
        }

    }

    @Override
    public void uploadBodyPhotoSuccess(BodyMeasureDataBean data) {
        // Sets result 1002 and then expects at least two URLs in body_image: index 0 is the front,
        // index 1 the side. With fewer or none, the order flow still continues to the commit
        // screen and the send flow finishes with a failure toast. With two, the URLs are written
        // into this activity's intent; the send flow returns it as result data and finishes, while
        // the order flow continues with use_body 1.
        RxToast.normal(data.getMessage());
        mEmptyLayout.hide();
        result = 1002;
        if (data.getBody_image() == null || data.getBody_image().size() <= 1) {
            setResult(result);
            if (isSend == 0) {
                ActivityUtils.startActivity(getIntent().getExtras(), OrderCommitMeasureActivity.class);
            } else {
                finish();
                RxToast.normal("发送失败");
            }
        } else {
            Intent in = getIntent();
            in.putExtra("body_image_main", data.getBody_image().get(0));
            in.putExtra("body_image_side", data.getBody_image().get(1));
            if (isSend == 1) {
                setResult(result, in);
                finish();
                RxToast.normal("正在发送...");
            } else {
                // The extras are read after the putExtra calls, so the bundle carries both URLs.
                Bundle bundle = getIntent().getExtras();
                bundle.putInt("use_body", 1);
                ActivityUtils.startActivity(bundle, OrderCommitMeasureActivity.class);
            }
        }
    }

    @Override
    public void uploadBodyPhotoFail(ErrorInfo error) {
        // Only reports the error and hides the empty layout. The files and the panel stay, so the
        // user can submit again.
        RxToast.normal(error.getMsg());
        mEmptyLayout.hide();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the review panel restarts the capture from the front shot instead of closing.
        // Returning false without calling super skips the default back handling for this press.
        if (keyCode == KeyEvent.KEYCODE_BACK && lyPhotoConfig.getVisibility() == View.VISIBLE) {
            reTakeMain = false;
            lyPhotoConfig.setVisibility(View.GONE);
            titleBar.b(5).setVisibility(View.VISIBLE);
            bodyType = BODY_MEASURE_TYPE_MAIN;
            tvNotice.setText("正面-请自然站立");
            RxToast.normal("开始拍摄正面");
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

}
