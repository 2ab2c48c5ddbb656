/*
 * Full-screen image viewer that shows either one drawable resource or a swipeable list of image
 * paths or URLs, with zoomable pages and a page counter. The starters pack the list, start index
 * and mode into the intent. initValue reads them back and picks one of two pager adapters, and
 * onPageSelected keeps page in step with the shown image. Saving from the top bar's dialog first
 * requests storage permission; the proxy's callbacks then reach syncGranted, which saves the image
 * at page, or the denied and rationale toasts. Tapping a photo closes the screen.
 */
package com.selbeto.health.ui.activity.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.e.a.c_2;
import com.e.a.f;
import com.e.b.b_2;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.SaveImageTool;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.widget.ViewUtils;
import com.selbeto.health.widget.dialog.ImagerDetailDialog;
import com.selbeto.health.widget.statusbar.SystemBarHelper;
import com.vondear.rxtool.view.RxToast;
import com.yancy.gallerypick.widget.HackysViewPager;
import com.yancy.gallerypick.widget.ImageDetailTopBar;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.e;

/**
 * 功能：显示图集
 */
@f(a = 4, b = "android.permission.READ_EXTERNAL_STORAGE")
public class ViewBigPhotoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, e.d {

    @BindView(R.id.very_image_viewpager)
    HackysViewPager veryImageViewpager;
    @BindView(R.id.imageTopBar)
    ImageDetailTopBar mImageTopBar;
    /**
     * Image paths or URLs from the intent. Its size drives the page count, the counter text and
     * the offscreen limit, and onDestroy clears it and sets it to null.
     */
    private List<String> imageList;
    private ArrayList<String> imageTitles;
    /**
     * Index of the image on screen. It starts at the start index, onPageSelected updates it, and
     * syncGranted saves the image at this index.
     */
    private int page;
    /**
     * When true, the single-page resource adapter is used instead of the list adapter.
     */
    private boolean isApp;
    private boolean isLocal;
    /**
     * Drawable resource for the single-page mode. A value of 0, which is also the default when the
     * extra is absent, shows nothing.
     */
    private int imageId;
    /**
     * 控件显示方式 1单独显示 2图集
     */
    int selet;
    /**
     * Start index from the intent; it is also the first value of page.
     */
    int code;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_view_big_image;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        SystemBarHelper.tintStatusBar(mActivity, getResources().getColor(R.color._b3));
    }

    /**
     * 下拉刷新
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void loadMore() {
    }

    @Override
    public void initValue() {

        Bundle bundle = this.getIntent().getExtras();
        // Bundle getInt returns 0 for an absent key, so a missing code starts at the first image,
        // and a missing selet matches neither mode 1 nor mode 2.
        code = bundle.getInt("code");
        selet = bundle.getInt("selet");
        isLocal = bundle.getBoolean("isLocal", false);
        imageList = bundle.getStringArrayList("imageList");
        imageTitles = bundle.getStringArrayList("imageTitles");
        isApp = bundle.getBoolean("isApp", false);
        imageId = bundle.getInt("id", 0);
        // None of the starters in this class put an isApp extra, so screens opened through them
        // always take the list branch.
        if (isApp) {
            MyPageAdapter adapter = new MyPageAdapter();
            veryImageViewpager.setAdapter(adapter);
            veryImageViewpager.setEnabled(false);

        } else {
            // The list adapter goes into the field so onDestroy can drop it. The current item is
            // set right after the adapter, so the pager opens at code.
            adapter = new ViewPagerAdapter();
            veryImageViewpager.setAdapter(adapter);
            veryImageViewpager.setCurrentItem(code);
            page=code;
            veryImageViewpager.setOnPageChangeListener(this);
            veryImageViewpager.setEnabled(false);
            // The counter is shown only in gallery mode. For example, code 2 with 5 images shows 3
            // / 5.
            if (selet == 2) {
                mImageTopBar.setPageNum(code + 1 + " / " + imageList.size());
            }
        }
        // With the limit equal to the image count, pages stay instantiated once created instead of
        // being destroyed while swiping. For example, 5 images gives a limit of 5.
        veryImageViewpager.setOffscreenPageLimit(imageList.size());
    }



    @Override
    public void initListener() {
        super.initListener();
        // Back closes the screen. The more-options button opens a dialog: its save choice starts
        // the permission request, and its share choice only shows a toast.
        mImageTopBar.setOnMoreOptionsListener(new ImageDetailTopBar.OnMoreOptionsListener() {

            @Override
            public void onClickBack(View view) {
                ViewBigPhotoActivity.this.finish();
            }

            @Override
            public void onClick(View view) {
                ImagerDetailDialog.showDialog(mActivity, new ImagerDetailDialog.OnClickListener() {
                    @Override
                    public void onClickSavcpic(View view) {
                        // Saving needs storage permission, so the save itself runs only in
                        // syncGranted, after the request is granted.
                        openPermission();

                    }

                    @Override
                    public void onClickRetweet(View view) {
                        RxToast.normal("分享");
                    }
                });
            }
        });
    }


    /**
     * Pager adapter for the image list, with one inflated page per entry; each page's view is also
     * the key object returned for it.
     */
    class ViewPagerAdapter extends PagerAdapter {

        LayoutInflater inflater = getLayoutInflater();

        /**
         * 获得数据源的
         *
         * @param position
         * @return
         */
        Object getItem(int position) {
            return imageList.get(position);
        }

        /**
         * 获得界限
         *
         * @return
         */
        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            return imageList == null || imageList.size() == 0 ? 0 : imageList.size();
        }

        /**
         * 判断一个View与一个object引用的对象是否是一样的
         *
         * @param view   具体的view
         * @param object 具体的对象
         * @return
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity comparison matches a
            // view to its page.
            return view == object;
        }

        /**
         * 初始化Item对象
         *
         * @param container 容器，也就是该view的界面
         * @param position  ViewPager Item数值位置
         * @return 将与view搭配, 对象的引用
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View view = inflater.inflate(R.layout.viewpager_very_image, container, false);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.zoom_image_view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
            String imageUrl = (String) getItem(position);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setClickable(false);
            if (isLocal) {
                imageUrl = "file://" + imageUrl;
                mImageTopBar.setMoreOptionsVisible(View.GONE);
                GlideUtils.loadImageFitWidthSpinner(mContext, imageUrl, photoView, progressBar);
            } else {

                // For remote entries, the spinner is hidden at once whether or not a load starts,
                // and a null or empty URL leaves the photo view blank.
                if (imageUrl != null && !"".equals(imageUrl)) {
                    GlideUtils.loadImageCenterInside(mContext, imageUrl, photoView);
                    ViewUtils.gone(progressBar);
                } else {
                    ViewUtils.gone(progressBar);
                }
            }
            // Each page reports taps to the activity, whose onPhotoTap closes the screen.
            photoView.setOnPhotoTapListener(ViewBigPhotoActivity.this);
            container.addView(view, 0);
            return view;
        }

        /**
         * 移除一个给定位置的页面。适配器有责任从容器中删除这个视图。
         *
         * @param container 容器，也即是该view对象的界面，一般是ViewPager
         * @param position  滑动页面的位置
         * @param object    需要删除的对象
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            PhotoView photoView = (PhotoView) view.findViewById(R.id.zoom_image_view);
            // 回收bitmap
            if (photoView.getDrawable() instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) photoView.getDrawable();
                if (bd != null) {
                    Bitmap bitmap = bd.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        photoView.setImageResource(0);
                        bitmap.recycle();
                    }
                }
            }
            container.removeView(view);
        }
    }


    /**
     * @param context
     * @param position 初始显示的位置
     * @param urls
     * @param titles
     */
    public static void startImageList(Context context, int position, List<String> urls, List<String> titles) {
        // Gallery mode with titles: selet is 2 and code is the start index. The lists are cast to
        // ArrayList, so callers must pass ArrayList instances or the cast throws
        // ClassCastException.
        Bundle mBundle = new Bundle();

        mBundle.putInt("selet", 2);
        mBundle.putInt("code", position);
        mBundle.putStringArrayList("imageList", (ArrayList<String>) urls);
        mBundle.putStringArrayList("imageTitles", (ArrayList<String>) titles);
        Intent intent = new Intent(context, ViewBigPhotoActivity.class);
        intent.putExtras(mBundle);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param position 初始显示的位置
     * @param urls
     */
    public static void startImageList(Context context, int position, List<String> urls) {
        // Same as the starter above but without titles, so imageTitles arrives null.
        Bundle mBundle = new Bundle();
        mBundle.putInt("selet", 2);
        mBundle.putInt("code", position);
        mBundle.putStringArrayList("imageList", (ArrayList<String>) urls);
        Intent intent = new Intent(context, ViewBigPhotoActivity.class);
        intent.putExtras(mBundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Opens one image in mode 1 at index 0, storing the path as both the only image and the only
     * title. Unlike the list starters, it sets no FLAG_ACTIVITY_NEW_TASK, so the viewer joins the
     * caller's task.
     */
    public static void start(Context context, String images, String title) {
        ArrayList<String> imageList = new ArrayList<>();
        ArrayList<String> imageTitles = new ArrayList<>();
        imageList.add(images);
        imageTitles.add(images);
        Bundle mBundle = new Bundle();
        mBundle.putInt("selet", 1);
        mBundle.putInt("code", 0);
        mBundle.putStringArrayList("imageList", imageList);
        mBundle.putStringArrayList("imageTitles", imageTitles);
        Intent intent = new Intent(context, ViewBigPhotoActivity.class);
        intent.putExtras(mBundle);
        context.startActivity(intent);

    }

    /**
     * 图片单击
     *
     * @param o
     * @param v
     * @param v1
     */
    @Override
    public void onPhotoTap(View o, float v, float v1) {
        // Any tap on the photo closes the viewer.
        finish();
    }

    @Override
    public void onOutsidePhotoTap() {

    }


    /**
     * 滑动状态改变
     *
     * @param state
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 滑动
     *
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    @Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 页面选中时更新页码
     *
     * @param position
     */
    @Override
	public void onPageSelected(int position) {
        // The counter is one-based: position 0 of 4 images shows 1 / 4. page is updated too, so a
        // later save targets the image on screen.
        mImageTopBar.setPageNum(position + 1 + " / " + imageList.size());
        page=position;
    }


    @Override
    protected void onDestroy() {
        // Drops the adapter and empties the image list before the image memory cache is cleared.
        super.onDestroy();
        adapter = null;
        if (imageList != null) {
            imageList.clear();
            imageList = null;
        }
        GlideUtils.clearImageMemoryCache();
    }

    /**
     * Single-page adapter for isApp mode. The spinner is hidden, and the page shows imageId only
     * when it is nonzero.
     */
    class MyPageAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = getLayoutInflater().inflate(R.layout.viewpager_very_image, container, false);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.zoom_image_view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
            progressBar.setVisibility(View.GONE);
            if (imageId != 0) {
                photoView.setImageResource(imageId);
            }

            photoView.setOnPhotoTapListener(ViewBigPhotoActivity.this);
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only removes the page; unlike the list adapter, no bitmap is recycled here.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Always one page, whatever imageList holds.
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    private ViewPagerAdapter adapter;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result goes to b_2.a along with the activity before the default handling runs.
        b_2.a(mActivity, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called from the dialog's save option. The proxy's callbacks then forward action 4 to
     * syncGranted, syncDenied or syncRationale.
     */
    private void openPermission() {
        b_2.a(this)
                .t();
    }

    @c_2(a = 4)
    public void syncGranted(int action) {
        switch (action) {
            case 4:
                // Saves the entry at page, which is the image on screen; other action codes do
                // nothing.
                SaveImageTool.saveImageToGallery(this, imageList.get(page));
                break;
        }
    }

    /**
     * 权限被拒绝
     *
     * @param action The action.
     */
    @com.e.a.b_2(a = 4)
    public void syncDenied(int action) {
        switch (action) {
            case 4:
                RxToast.normal("本地文件权限授权失败");
                break;
            default:
                break;
        }
    }

    /**
     * 权限被禁止
     *
     * @param action The action.
     */
    @com.e.a.e(a = 4)
    public void syncRationale(int action) {
        switch (action) {
            case 4:
                RxToast.normal("请开启本地文件权限");
                break;
            default:
                break;
        }
    }
}
