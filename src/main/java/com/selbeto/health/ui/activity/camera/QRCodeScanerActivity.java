/*
 * Runs a live camera preview. onResume first covers the screen with the can't-open panel, then
 * either opens the camera or asks for the camera permission, and onPause releases everything.
 * openCamera sets an optional focus mode, points the preview at an off-screen SurfaceTexture and
 * registers a frame callback. Each frame goes to showFrame, which turns the NV21 bytes into a
 * JPEG, decodes that to a Bitmap and puts it on ivTest. mCamera, previewTexture and previewSize
 * are shared by these steps and are reset by releaseCamera, so each resume after a pause starts
 * again from no camera.
 */
package com.selbeto.health.ui.activity.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.CameraUtil;
import com.selbeto.health.util.LLUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 扫一扫：打开后置摄像头并把取景画面显示在 ivTest 上；摄像头不可用（没有摄像头、未授权或被占用）
 * 时显示“无法打开此页面”。No code is decoded here.
 */
public class QRCodeScanerActivity extends BaseActivity {

    private static final int REQUEST_CAMERA = 1;

    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.rl_cant_open_page)
    RelativeLayout rlCantOpenPage;
    @BindView(R.id.iv_test)
    ImageView ivTest;

    /**
     * Non-null only between a successful open and releaseCamera; openCamera returns early while it
     * is set, so a repeated call does not open a second camera.
     */
    private Camera mCamera;
    /**
     * The preview needs a target; frames are shown through the preview callback instead.
     */
    private SurfaceTexture previewTexture;
    /**
     * Read once per open and used by showFrame for both the YuvImage size and the crop rectangle,
     * so it has to match the frames the callback delivers.
     */
    private Camera.Size previewSize;
    /**
     * Stays true for the life of this activity instance, so after a denial later resumes just
     * leave the panel showing instead of asking again.
     */
    private boolean permissionRequested;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_qrcode_scaner;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        titleBar.b("扫一扫");
        titleBar.A(Color.BLACK);
        titleBar.v(R.drawable.ic_bar_back);
        LLUtils.setBarLeftBack(this, titleBar);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The panel covers the screen until a preview is running.
        showCantOpen();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (!permissionRequested) {
            // Asked once per screen: the permission dialog pauses and resumes this activity.
            permissionRequested = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        mCamera = CameraUtil.getCameraInstance(this);
        // When getCameraInstance yields null the method stops here, and the panel shown by
        // onResume stays up.
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            String focusMode = CameraUtil.getCameraFocusable(parameters);
            // A null focus mode leaves the parameters alone, so setParameters is called only when
            // a focus mode was found.
            if (focusMode != null) {
                parameters.setFocusMode(focusMode);
                mCamera.setParameters(parameters);
            }
            // The camera's current preview size is kept, not chosen.
            previewSize = parameters.getPreviewSize();
            previewTexture = new SurfaceTexture(0);
            mCamera.setPreviewTexture(previewTexture);
            mCamera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    showFrame(data);
                }
            });
            mCamera.startPreview();
            // The panel is hidden only after startPreview returns, so a failure in any step above
            // leaves it visible.
            rlCantOpenPage.setVisibility(View.GONE);
            // Frames come in sensor orientation, which is landscape on phones.
            ivTest.setRotation(90);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    /**
     * Preview frames are NV21 by default.
     */
    private void showFrame(byte[] data) {
        // With null strides, rows are read packed: a 1280x720 preview gives an NV21 buffer of
        // 1280*720*3/2 = 1,382,400 bytes, which is read at that width and height.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, previewSize.width, previewSize.height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The crop rectangle is the whole frame, and 60 is the JPEG quality on a 0 to 100 scale.
        image.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 60, out);
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        ivTest.setImageBitmap(bitmap);
    }

    private void showCantOpen() {
        rlCantOpenPage.setVisibility(View.VISIBLE);
    }

    /**
     * The callback is cleared before stopPreview and release so no frame is handled for a released
     * camera, and the texture is freed only after the camera stops writing to it. A second call
     * finds both fields null and does nothing.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }
}
