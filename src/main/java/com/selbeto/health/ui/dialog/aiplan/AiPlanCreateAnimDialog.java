/*
 * Shows a full-screen, non-cancelable GIF dialog while an AI plan is created, then reports through
 * DismissCallBack whether setCreateSuccess(true) was called by the time it closed. showOrderSelect
 * configures the dialog and the host window, shows the dialog and starts startAnim1. When the GIF
 * loads, frame delays read through reflection time two close checks: one after the first 83 frames
 * for failure, and one after the whole GIF for success. A load or reflection failure closes the
 * dialog after 5000 ms instead. dismiss nulls dialog, which the startAnim1 and dismissLater timers
 * compare against.
 */
package com.selbeto.health.ui.dialog.aiplan;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.selbeto.health.R;
import com.vondear.rxtool.RxDeviceTool;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AiPlanCreateAnimDialog {

    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    /**
     * Null before the first show and after every dismiss; timers compare it with the Dialog they
     * were started for.
     */
    Dialog dialog;
    @BindView(R.id.tv_use_num)
    TextView tvUseNum;

    private Activity mContext;
    private WindowManager.LayoutParams activityParams;
    private AnimationDrawable animationDrawable1;
    private AnimationDrawable animationDrawable2;
    private AnimationDrawable animationDrawable3;

    /**
     * Disables the disk cache and crossfade; startAnim2 and startAnim3 apply these options,
     * startAnim1 does not.
     */
    private RequestOptions options;

    /**
     * Counts runs of the startAnim2 timer; only that timer changes it.
     */
    int num = 0;
    /**
     * Read by the timers and by the dismiss listener. It must be true before the early check fires
     * for the dialog to take the full-length path.
     */
    private boolean createSuccess;

    public void setCreateSuccess(boolean createSuccess) {
        this.createSuccess = createSuccess;
    }

    public void showOrderSelect(Activity mActivity, int num, DismissCallBack callBack) {
        mContext = mActivity;
        // Because dismiss nulls dialog, a show after a dismiss inflates and binds a fresh layout.
        if (dialog == null) {
            dialog = new Dialog(mActivity, R.style.OrderSelectWihteDialog);
            View layout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_aiplan_create_anim, null);
            ButterKnife.bind(this, layout);
            dialog.setContentView(layout);
        }
        Window window = dialog.getWindow();
        // Zero decor padding lets the content reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = RxDeviceTool.getScreenWidth(mActivity); // 宽度充满父类
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度包裹内容
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        //设置透明度
        attributes.dimAmount = 0f;
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setAttributes(attributes);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        // setLayout runs after setAttributes, so MATCH_PARENT replaces the width and height set
        // above, while gravity stays bottom-centered.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The num parameter shadows the field, so this text uses the caller's count and leaves the
        // field counter untouched.
        tvUseNum.setText(num + "人已经使用过智能方案了");
        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();
        // The host window gets no dim and full opacity; with dimAmount 0, the added dim flag
        // causes no darkening.
        activityParams = mActivity.getWindow().getAttributes();
        activityParams.dimAmount = 0f;
        activityParams.alpha = 1f;
        mActivity.getWindow().setAttributes(activityParams);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // A new listener is set on each show. It also runs when startAnim2 closes the Dialog
        // directly, and it passes createSuccess as it is at that moment.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                callBack.dialogClose(createSuccess);
                mActivity.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
        });
        // Neither the back key nor an outside touch can close it, so closing comes from the timers
        // or dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // Started after show and while mContext is still set, since Glide.with uses it.
        startAnim1();

    }

    private void startAnim1() {
        // Captured so a late timer can tell whether this Dialog is still the current one.
        final Dialog shownDialog = dialog;
        // Loads the GIF without the shared options, so Glide's default caching applies.
        Glide.with(mContext).asGif().load(R.drawable.gif_aiplan_create).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                Log.e("onLoadFailed: ",e.getMessage() );
                // Without frame delays no timing is known, so the fixed 5000 ms fallback closes
                // the dialog.
                dismissLater(shownDialog);
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // Reads Glide's private fields state, frameLoader and gifDecoder, and calls
                // getDelay(i) to get each frame's delay in milliseconds. If these internals
                // differ, the exception is logged and a fallback close timer is scheduled.
                boolean timersPosted = false;
                try {
                    Field frameLoaderState
                            = GifDrawable.class.getDeclaredField("state");

                    frameLoaderState.setAccessible(true);

                    // Get the GifState from the GifDrawable
                    Object gifState = frameLoaderState.get(resource);

                    // Get the frameLoader object from the GifState
                    Field frameLoaderField
                            = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState")
                            .getDeclaredField("frameLoader");
                    frameLoaderField.setAccessible(true);
                    Object frameLoader = frameLoaderField.get(gifState);

                    Field decoderField
                            = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader")
                            .getDeclaredField("gifDecoder");
                    decoderField.setAccessible(true);
                    Object decoder = decoderField.get(frameLoader);

                    // Get delay(int index) method
                    Method delayMethod
                            = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder")
                            .getDeclaredMethod("getDelay", int.class);
                    delayMethod.setAccessible(true);
                    // Delays introduced per frame
                    int allDuration=0;
                    int needDuration=0;
                    // Example: 100 frames of 40 ms each give allDuration 4000 and needDuration 83
                    // × 40 = 3320, since indexes 0 to 82 count. With 83 frames or fewer, the two
                    // sums are equal, and only the check matching the flag closes the dialog.
                    for (int i = 0, len = resource.getFrameCount(); i < len; i++) {
                        allDuration = allDuration+((int)delayMethod.invoke(decoder, i));
                        if (i<=82){
                            needDuration=needDuration+((int)delayMethod.invoke(decoder, i));
                        }
                    }
                    // Early check: if creation has not succeeded by the end of frame 82, the
                    // dialog closes and dialogClose receives false.
                    ivAnim.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The comparison stops a timer from an earlier show from closing a
                            // newer Dialog.
                            if (!createSuccess && dialog == shownDialog){
                                dismiss();
                            }
                        }
                    },needDuration);
                    // Full check: after the last frame, a successful creation closes the dialog
                    // and dialogClose receives true. If the flag became true only after the early
                    // check, that check has already closed the dialog.
                    ivAnim.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (createSuccess && dialog == shownDialog) {
                                dismiss();
                            }
                        }
                    },allDuration);
                    // Set only after both timers are posted, so any reflection exception leaves it
                    // false.
                    timersPosted = true;

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                if (!timersPosted) {
                    dismissLater(shownDialog);
                }
                // Returning false lets Glide still put the GIF into ivAnim.
                return false;
            }

        }).into(ivAnim);
    }

    /**
     * Closes the dialog after a fixed 5000 ms, unless it has since been dismissed and shown again.
     */
    private void dismissLater(final Dialog shownDialog) {
        // Posted through ivAnim, so the check runs on the main thread.
        ivAnim.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog == shownDialog) {
                    dismiss();
                }
            }
        },5000);
    }

    /**
     * Plays with a loop count of 20 and posts one check after a single loop's length, counting
     * runs in num.
     */
    private void startAnim2() {
        Glide.with(mContext).asGif().apply(options).listener(new RequestListener<GifDrawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target,
                                        boolean isFirstResource) {
                // A load failure here schedules no close timer.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model,
                                           Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    Field frameLoaderState
                            = GifDrawable.class.getDeclaredField("state");

                    frameLoaderState.setAccessible(true);

                    // Get the GifState from the GifDrawable
                    Object gifState = frameLoaderState.get(resource);

                    // Get the frameLoader object from the GifState
                    Field frameLoaderField
                            = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState")
                            .getDeclaredField("frameLoader");
                    frameLoaderField.setAccessible(true);
                    Object frameLoader = frameLoaderField.get(gifState);

                    Field decoderField
                            = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader")
                            .getDeclaredField("gifDecoder");
                    decoderField.setAccessible(true);
                    Object decoder = decoderField.get(frameLoader);

                    // Get delay(int index) method
                    Method delayMethod
                            = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder")
                            .getDeclaredMethod("getDelay", int.class);
                    delayMethod.setAccessible(true);
                    // Delays introduced per frame
                    int allDuration=0;
                    // allDuration sums one pass over the frames, not all 20 loops.
                    resource.setLoopCount(20);
                    for (int i = 0, len = resource.getFrameCount(); i < len; i++) {
                        allDuration = allDuration+((int)delayMethod.invoke(decoder, i));
                    }
                    ivAnim.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            num++;
                            // Once creation has succeeded and num passes 3, message 3 switches to
                            // startAnim3.
                            if (createSuccess && (num > 3)) {
                                handler.sendEmptyMessage(3);
                            }

                            // After more than 20 runs without success, it closes the Dialog
                            // directly. This runs the dismiss listener but leaves dialog and
                            // mContext set.
                            if (num > 20 && !createSuccess) {
                                dialog.dismiss();
                            }
                        }
                    },allDuration);

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                return false;
            }
        }).into(ivAnim);
    }

    /**
     * Plays once, then closes through dismiss after one pass of frame delays.
     */
    private void startAnim3() {
        Glide.with(mContext).asGif().apply(options).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {

                return false;

            }


            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    Field frameLoaderState
                            = GifDrawable.class.getDeclaredField("state");

                    frameLoaderState.setAccessible(true);

                    // Get the GifState from the GifDrawable
                    Object gifState = frameLoaderState.get(resource);

                    // Get the frameLoader object from the GifState
                    Field frameLoaderField
                            = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState")
                            .getDeclaredField("frameLoader");
                    frameLoaderField.setAccessible(true);
                    Object frameLoader = frameLoaderField.get(gifState);

                    Field decoderField
                            = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader")
                            .getDeclaredField("gifDecoder");
                    decoderField.setAccessible(true);
                    Object decoder = decoderField.get(frameLoader);

                    // Get delay(int index) method
                    Method delayMethod
                            = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder")
                            .getDeclaredMethod("getDelay", int.class);
                    delayMethod.setAccessible(true);
                    // Delays introduced per frame
                    int allDuration=0;
                    // A loop count of 1 makes the single pass the total play time.
                    resource.setLoopCount(1);
                    for (int i = 0, len = resource.getFrameCount(); i < len; i++) {
                        allDuration = allDuration+((int)delayMethod.invoke(decoder, i));
                    }
                    ivAnim.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike startAnim1, this timer does not compare the Dialog before
                            // closing.
                            dismiss();
                        }
                    },allDuration);

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                return false;
            }

        }).into(ivAnim);
    }

    interface GifListener {

        void gifPlayComplete();

    }

    /**
     * Releases the three AnimationDrawables, closes the Dialog and clears dialog and mContext. A
     * repeated call finds dialog null and skips the close.
     */
    public void dismiss() {

        releseAnim(animationDrawable1);
        releseAnim(animationDrawable2);
        releseAnim(animationDrawable3);

        if (dialog != null) {

            dialog.dismiss();
            // Nulling dialog makes pending startAnim1 and dismissLater timers see a mismatch and
            // do nothing.
            dialog = null;
        }
        if (mContext != null) {

            mContext = null;
        }

    }

    /**
     * Stops the animation, recycles each bitmap frame and clears callbacks, and skips a null
     * drawable. A released drawable cannot be drawn again because its bitmaps are recycled.
     */
    private void releseAnim(AnimationDrawable animationDrawabl) {
        if (animationDrawabl != null) {
            animationDrawabl.stop();
            //遍历动画的每一帧，释放资源
            for (int i = 0; i < animationDrawabl.getNumberOfFrames(); i++) {
                Drawable frame = animationDrawabl.getFrame(i);
                if (frame instanceof BitmapDrawable) {
                    //把动画中的每一张图强转成BitmapDrawable，然后调用Bitmap的recycle()方法释放资源
                    ((BitmapDrawable) frame).getBitmap().recycle();
                }
                // Clearing callbacks drops each frame's reference back to its host.
                frame.setCallback(null);
            }
            animationDrawabl.setCallback(null);
        }

    }

    /**
     * Built without a Looper, it uses the looper of the thread that creates this object; a what
     * other than 1 to 3 is ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    startAnim1();

                    break;
                case 2:
                    startAnim2();

                    break;
                case 3:
                    startAnim3();

                    break;
            }

        }

    };

    /**
     * dialogClose receives the value of createSuccess at the moment the dialog closes.
     */
    public interface DismissCallBack {
        void dialogClose(boolean isCallBack);
    }

}
