/*
 * Static helpers that wrap Glide requests for showing images in ImageViews: each builds a
 * RequestOptions with the shared white placeholder and error colour, adds a scale mode or a
 * transformation, and hands the request to Glide bound to the given context. The transform
 * variants apply a second options object, made by bitmapTransform, on top of the base one. Further
 * helpers preload an image, download one to a file on a worker thread, convert dp to pixels, and
 * clear Glide's memory cache, the last only on the main thread.
 */
package com.selbeto.health.util.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.selbeto.health.R;
import com.selbeto.health.app.SelbetoApplication;
import com.selbeto.health.util.subutil.utilcode.util.ScreenUtils;
import com.selbeto.health.widget.ViewUtils;
import com.vondear.rxtool.view.RxToast;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;

/**
 * Glide 图片加载工具类
 * <p>
 */
public class GlideUtils {


    /**
     * Placeholder and error drawable are both the white colour resource, so a slot shows plain
     * white while loading and after a failure.
     */
    public static final int errorSoWhite = R.color.white;
    public static final int placeholderSoWhite = R.color.white;

    /**
     * The [loadImage] loads the image from internet and presents it on the [ImageView].
     *
     * @param context   可以去看getContext()源码
     * @param url       图片的地址
     * @param imageView 用来展示的ImageView
     */
    public static void loadImage(Context context, String url, ImageView imageView) {

        // dontAnimate turns off Glide's cross-fade so the image replaces the placeholder at once;
        // asBitmap decodes animated sources to a single still frame.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .dontAnimate();
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);

    }


    /**
     * The [loadImage] loads the image from internet and presents it on the [ImageView].
     *
     * @param context   可以去看getContext()源码
     * @param url       图片的地址
     * @param imageView 用来展示的ImageView
     */
    public static void loadImageCenterInside(Context context, String url, ImageView imageView) {

        // centerInside scales the whole image to fit within the view without cropping, unlike the
        // centerCrop used by loadImage.
        RequestOptions options = new RequestOptions()
                .centerInside()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .dontAnimate();

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);

    }

    /**
     * [loadImage] loads the image from internet and presents it on the[ImageView].
     *
     * @param context   可以去看getContext()源码
     * @param imageView 用来展示的ImageView
     * @param resize    展示的ImageView的大小，直接去看getLayoutParams源码
     * @param url       图片的地址
     */
    public static void loadImageSize(Context context, String url, ImageView imageView, int resize, int type) {

        // resize is passed as the target width and type as the target height, so Glide decodes to
        // that pixel size instead of the view's measured size.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .override(resize, type)
                .dontAnimate();
        // Without asBitmap, animated sources load as animated drawables.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * [loadImage] loads the image from internet and presents it on the[ImageView].
     * 图库列表显示时使用
     *
     * @param context   可以去看getContext()源码
     * @param url       图片的地址
     * @param imageView 用来展示的ImageView
     */
    public static void loadImageSizekipMemoryCache(Context context, String url, ImageView imageView) {

        // skipMemoryCache(true) neither reads nor stores this image in Glide's memory cache, only
        // the disk cache; no scale mode is set, so the ImageView's own scaleType decides the fit.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .skipMemoryCache(true)
                .dontAnimate();

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);

    }

    /**
     * The [loadCircleImage] loads the image from internet and presents it on the [ImageView].
     *
     * @param context   可以去看getContext()源码
     * @param url       图片的地址
     * @param imageView 用来展示的ImageView
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // circleCrop cuts the image to a circle, leaving the area outside it transparent.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .dontAnimate();
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * The [loadCircleImage] loads the image from RID and presents it on the [ImageView].
     *
     * @param context   可以去看getContext()源码
     * @param imageId   图片的RID
     * @param imageView 用来展示的ImageView
     */
    public static void loadCircleImage(Context context, int imageId, ImageView imageView) {
        // Same circle options as the url overload, but the model is a drawable resource id, so
        // Glide reads from app resources instead of a url.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .dontAnimate();

        Glide.with(context)
                .load(imageId)
                .apply(options)
                .into(imageView);
    }

    /**
     * The [preloadImage] 预加载图片，返回上一级页面的时候，图片不会闪烁
     * url 为图片的信息
     */
    public static void preloadImage(Context context, String url) {
        // preload fetches and caches the image without any target, so a later load of the same url
        // can come from cache and skip the white placeholder.
        Glide.with(context)
                .load(url)
                .preload();
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param imgUrl
     * @param imageView
     */
    public static void loadRoundCircleImage(Context context, String imgUrl, ImageView imageView) {

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .dontAnimate()
                .error(errorSoWhite);

        // The second options object carries a RoundedCornersTransformation with radius 45 and
        // margin 0 on all four corners, and it is applied after the base options.
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCornersTransformation(context, 45, 0, RoundedCornersTransformation.CornerType.ALL));

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .apply(options1)
                .into(imageView);
    }


    public static void loadCustRoundCircleImage(Context context, String imgUrl, ImageView imageView, RoundedCornersTransformation.CornerType type) {

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .dontAnimate();

        // Like loadRoundCircleImage but without circleCrop: the caller's CornerType picks which
        // corners get the radius-45 rounding, for example TOP rounds only the upper two.
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCornersTransformation(context, 45, 0, type));
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .apply(options1)
                .into(imageView);
    }


    /**
     * 加载模糊图片
     *
     * @param context
     * @param imgUrl
     * @param imageView
     * @param radius
     */
    public static void loadBlurImage(Context context, String imgUrl, ImageView imageView, int radius) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .dontAnimate();

        // BlurTransformation uses the caller's radius; a larger radius gives a stronger blur.
        RequestOptions options1 = RequestOptions.bitmapTransform(new BlurTransformation(context, radius));

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .apply(options1)
                .into(imageView);
    }

    /**
     * The [loadBlackImage]  图片加载时显示为黑白色
     *
     * @param context
     * @param imgUrl
     * @param imageView
     */
    public static void loadBlackImage(Context context, String imgUrl, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .dontAnimate();

        // GrayscaleTransformation turns the loaded bitmap into shades of grey before display.
        RequestOptions options1 = RequestOptions.bitmapTransform(new GrayscaleTransformation(context));

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .apply(options1)
                .into(imageView);
    }

    private void loadGif(Context context, String imgUrl, ImageView imageView) {

        RequestOptions options = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .dontAnimate()
                .error(errorSoWhite);

        // Both listener callbacks return false, which tells Glide the event is not consumed, so it
        // still puts the resource or the error drawable into the view itself.
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }


    /**
     * dp转px
     *
     * @param context
     * @param dp
     * @return
     */
    public static int dip2px(Context context, float dp) {
        // The cast truncates toward zero, so adding 0.5 rounds positive results: 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        float scale = context.getResources().getDisplayMetrics().density;
        int px = (int) (dp * scale + 0.5f);
        return px;
    }


    /**
     * 在子线程中下载图片并打印文件路径
     *
     * @param context
     * @param url
     */
    public void downloadImage(final Context context, final String url) {
        // The work runs on a new thread because future.get() blocks until Glide has the file; on
        // the main thread that wait would freeze the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // asFile().submit() asks Glide for the cached source file of the url; any load
                    // failure or interruption surfaces from get() and is only printed.
                    FutureTarget<File> future = Glide.with(context).asFile().load(url).submit();
                    File imagFile = future.get();
                    Log.d("logcat", "下载好的图片文件路径=" + imagFile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }


    /**
     * 加载适配屏幕高度的大图
     *
     * @param context
     * @param url
     * @param mIvimager
     * @param spinner   转圈显示圈圈
     */
    public static void loadImageFitWidthSpinner(Context context, String url, final ImageView mIvimager, final ProgressBar spinner) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .dontAnimate()
                .error(errorSoWhite);
        // The listener hides the spinner on both outcomes and returns false, so Glide still sets
        // the image or the error colour on the view.
        Glide.with(context)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        RxToast.normal("资源加载异常");
                        ViewUtils.gone(spinner);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, final Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The spinner is hidden before the scale type is set, and CENTER_INSIDE
                        // shows the whole image inside the view.
                        ViewUtils.gone(spinner);

                        if (mIvimager.getHeight() > ScreenUtils.getScreenHeight()) {
                            mIvimager.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        } else {
                            mIvimager.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }

                        return false;
                    }
                })
                .into(mIvimager);
    }


    /**
     * 清除图片内存缓存
     * clearMemory()该方法最好能在主线程中去使用glide
     */
    public static void clearImageMemoryCache() {
        try {
            // On any other thread the method returns without clearing anything; the application
            // instance is used, so no activity context is needed.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(SelbetoApplication.getInstance()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
