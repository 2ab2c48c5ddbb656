/*
 * Plays a list of exercise videos that are first downloaded, then converted into an encrypted
 * local playlist, and shows one entry at a time. The list comes in as JSON in the intent.
 * checkDownloadInfo picks a path for the current index: play the local .m3u8 if its download
 * record is finished, or else download the .mp4. When the download completes, GetKeyAsyncTask
 * fetches a key, startClip runs FFmpeg to split the .mp4 into .ts segments plus an .m3u8, and
 * initVideo plays the result. Fields such as index, downInfo, outputFile and keyInfo are shared
 * across these steps, so each step reads what the previous one set.
 */
package com.selbeto.health.ui.activity.plan;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.widget.res.c_2;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbeto.health.R;
import com.selbeto.health.config.StoragePaths;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.http.bean.order.PlanSessionDetailDataBean;
import com.selbeto.health.retrofit_rx.download.DownInfo;
import com.selbeto.health.retrofit_rx.download.DownState;
import com.selbeto.health.retrofit_rx.download.HttpDownManager;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpDownOnNextListener;
import com.selbeto.health.retrofit_rx.utils.DbDownUtil;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.view.blurbehind.BlurBehind;
import com.selbeto.health.util.LLFilePathUtil;
import com.selbeto.health.util.LLUtils;
import com.selbeto.health.util.subutil.utilcode.util.FileUtils;
import com.selbeto.health.widget.imageview.HighlightImageView;
import com.selbeto.health.widget.video.PlanDetailListVideoView;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxNetTool;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.io.InputStream;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.ffmpeg.android.FFmpegController;
import org.ffmpeg.android.ShellUtils;

/**
 * Switches between a portrait card layout and a full-screen layout, and disables the prev/next
 * buttons while a download and its conversion are in progress.
 */
public class PlanSessionDetailsVideoPlayActivity extends BaseActivity<BasePresenterImpl> {

    private static final String TAG = "PlanSessionDetailsVideo";

    @BindView(R.id.iv_back)
    HighlightImageView ivBack;
    @BindView(R.id.iv_close)
    HighlightImageView ivClose;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.progress_download)
    ProgressBar progressDownload;
    @BindView(R.id.tv_downloading)
    TextView tvDownloading;
    @BindView(R.id.rl_download)
    RelativeLayout rlDownload;
    @BindView(R.id.video_player)
    PlanDetailListVideoView videoPlayer;
    @BindView(R.id.progress_play)
    ProgressBar progressPlay;
    @BindView(R.id.rl_bottom_control)
    RelativeLayout rlBottomControl;
    @BindView(R.id.rl_top_video)
    RCRelativeLayout rlTopVideo;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.iv_last)
    HighlightImageView ivLast;
    @BindView(R.id.iv_next)
    HighlightImageView ivNext;
    @BindView(R.id.iv_full_screen)
    HighlightImageView ivFullScreen;
    @BindView(R.id.iv_full_last)
    HighlightImageView ivFullLast;
    @BindView(R.id.iv_full_next)
    HighlightImageView ivFullNext;
    @BindView(R.id.iv_full_play)
    HighlightImageView ivFullPlay;
    @BindView(R.id.rl_video_full_control)
    RelativeLayout rlVideoFullControl;
    @BindView(R.id.iv_play)
    HighlightImageView ivPlay;
    @BindView(R.id.rl_pause)
    RelativeLayout rlPause;
    @BindView(R.id.rl_replay)
    RelativeLayout rlReplay;

    @BindView(R.id.rl_replay_full)
    RelativeLayout rlReplayFull;
    @BindView(R.id.iv_replay)
    HighlightImageView ivReplay;
    @BindView(R.id.iv_replay_full)
    HighlightImageView ivReplayFull;

    /**
     * Built in initResource; formats megabytes with exactly one decimal digit, rounded up.
     */
    private NumberFormat nf;
    DbDownUtil dbUtil;
    private HttpDownManager manager;
    /**
     * Download record for the current index, loaded from or saved to the database; listeners and
     * the resume logic in onResume all act on this single instance.
     */
    private DownInfo downInfo;
    private String actionUrl;
    private String fileName;//文件名不带后缀
    /**
     * paramsP keeps the layout's original params for portrait; paramsL fills the parent in
     * full-screen.
     */
    private RelativeLayout.LayoutParams paramsP, paramsL;

    private final int viewHeight = 235;
    /**
     * Position in pathList and exVideoList; both lists share the same order, so one index
     * addresses both.
     */
    private int index;

    private Timer timeFullScreen;
    private TimerTask timerTaskFullScreen;

    private FFmpegController fFmpegController;

    /**
     * Set once the user accepts the mobile-data prompt, so later downloads in this activity skip
     * the prompt.
     */
    private boolean unWifiDownload;


    /**
     * Built from exVideoList; initVideo replaces an entry's URL with the local playlist URI once
     * that entry is ready.
     */
    private List<GSYVideoModel> pathList;

    /**
     * Key bytes from GetKeyAsyncTask, written to a key file when the playlist is generated.
     */
    byte[] keyInfo;

    private boolean isFullScreen = false;

    private ArrayList<PlanSessionDetailDataBean.ActionVideoBean> exVideoList;
    private String zipFileName;

    private File outputFile;
    private boolean fromVideo;
    /**
     * Records in onPause whether a transfer was running, so onResume restarts only that case.
     */
    private boolean downloadStopped;
    /**
     * Reset before each conversion and set only when clipVideoToM3U8AndTs catches an exception.
     */
    private boolean clipFailed;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_plan_action_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Puts a blurred, tinted copy of the previous screen behind this activity's layout.
        BlurBehind.getInstance().withAlpha(30).withFilterColor(Color.parseColor("#cccccc")).setBackground(this);
        Intent intent = getIntent();
        if (intent != null) {
            zipFileName = intent.getStringExtra("zip_name");
            fromVideo = intent.getBooleanExtra("from_video", false);
            // The extra holds a JSON array of ActionVideoBean; its order defines the indexes used
            // everywhere else.
            exVideoList = new Gson().fromJson(intent.getStringExtra("action_video_url"), new TypeToken<List<PlanSessionDetailDataBean.ActionVideoBean>>() {
            }.getType());
            pathList = new ArrayList<>();
            for (PlanSessionDetailDataBean.ActionVideoBean bean : exVideoList) {
                pathList.add(new GSYVideoModel(bean.getUrl(), bean.getTitle()));
            }
            // Defaults to the first entry when the caller passes no index.
            index = intent.getIntExtra("index", 0);
            // With an empty list this returns before the layout params are captured and before the
            // full-screen setup below runs.
            if (pathList == null || pathList.size() == 0) {
                RxToast.normal("视频路径异常");
                return;
            }
            checkDownloadInfo();
        } else {
            RxToast.normal("视频路径异常");
        }
        paramsP = (RelativeLayout.LayoutParams) lyContent.getLayoutParams();
        paramsL = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        //视频跳转进来横屏展示
        if (fromVideo) {
            ivFullScreen.callOnClick();
            ivFullScreen.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            ivFullLast.setVisibility(View.GONE);
            ivFullNext.setVisibility(View.GONE);
        } else {
            ivFullScreen.setVisibility(View.VISIBLE);
            ivFullLast.setVisibility(View.VISIBLE);
            ivFullNext.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Must run again on every index change. It recomputes the URL, file names and download record
     * for the new entry before choosing between play, resume and fresh download.
     */
    private void checkDownloadInfo() {
        actionUrl = pathList.get(index).getUrl();
        // Takes the text between the last '/' and the last '.', so for ".../video/squat.mp4"
        // fileName is "squat"; this needs the last '.' to come after the last '/'.
        fileName = actionUrl.substring(actionUrl.lastIndexOf("/") + 1, actionUrl.lastIndexOf("."));
        outputFile = new File(LLFilePathUtil.getExplainVideoPath(zipFileName) + "/" + fileName + ".m3u8");
        tvDialogTitle.setText(pathList.get(index).getTitle());
        // Has to run before the checks below because it assigns dbUtil, manager and downInfo.
        initResource();

        // A playlist file alone is not enough to play; the stored record must also be FINISH,
        // otherwise the download is resumed.
        if (FileUtils.isFileExists(outputFile) && downInfo.getState() == DownState.FINISH) {
            initVideo();
        } else if (FileUtils.isFileExists(outputFile) && downInfo.getState() != DownState.FINISH) {
            startDownload();
        } else {
            downInfo = new DownInfo(actionUrl);
            downInfo.setId(Long.parseLong(exVideoList.get(index).getId()));
            downInfo.setUpdateProgress(true);
            downInfo.setSavePath(LLFilePathUtil.getExplainVideoPath(zipFileName) + "/" + fileName + ".mp4");
            downInfo.setListener(httpProgressOnNextListener);
            dbUtil.update(downInfo);
            startDownload();
        }
    }

    /**
     * On mobile data, and until the user has agreed once, a confirmation dialog gates the
     * download. Cancel closes the whole activity; confirm starts the download and sets
     * unWifiDownload.
     */
    private void startDownload() {
        //非Wi-Fi环境下提醒客户
        if (!RxNetTool.isWifi(mContext) && !unWifiDownload) {
            ((c_2) ((c_2.c_3) ((c_2.c_3) new c_2.c_3(mContext)
                    .b("您当前处于非wifi环境下，继续下载将会产生手机流量，确定继续？")
                    .a("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).B(ContextCompat.getColor(mContext, R.color.main_theme_color))
                    .c("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            manager.startDown(downInfo);
                            unWifiDownload = true;
                            dialog.dismiss();
                        }
                    }))
                    .h(RxImageTool.dp2px(140)))
                    .g().b(0.6f))
                    .show();
        } else {
            manager.startDown(downInfo);
        }
    }

    /**
     * Releases any previous playback first, because this is called again for each new entry after
     * its conversion.
     */
    private void initVideo() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        pathList.get(index).setUrl(Uri.fromFile(outputFile).toString());//从file转为uri
        videoPlayer.setLooping(false);
        videoPlayer.setRlPlayControl(rlVideoFullControl);
        videoPlayer.setSmallPauseView(rlPause);
        videoPlayer.setReplayLayout(rlReplay);
        videoPlayer.setReplayFullLayout(rlReplayFull);
        videoPlayer.setIsTouchWigetFull(false);
        videoPlayer.setIsTouchWiget(false);
        // Hands over the whole list with the current index, so the player's position follows this
        // activity's index.
        videoPlayer.setUp(pathList, false, index);
        videoPlayer.startPlayLogic();
        videoPlayer.setVisibility(View.VISIBLE);
        progressPlay.setVisibility(View.VISIBLE);
        // Mirrors the player's progress into the thin progress bar under the video.
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                progressPlay.setProgress(progress);
            }
        });
    }

    /**
     * Reuses the stored record when one exists for this video id, attaching the listener again
     * because a loaded record has none. Otherwise it creates and saves a record whose save path is
     * the .m3u8 output file.
     */
    private void initResource() {
        dbUtil = DbDownUtil.getInstance();
        manager = HttpDownManager.getInstance();
        // The id comes from the bean as a string and is parsed as a long, so a non-numeric id
        // throws here.
        downInfo =  dbUtil.queryDownBy(Long.parseLong(exVideoList.get(index).getId()));
        if (downInfo == null) {
            downInfo = new DownInfo(actionUrl);
            downInfo.setId(Long.parseLong(exVideoList.get(index).getId()));
            downInfo.setUpdateProgress(true);
            downInfo.setSavePath(outputFile.getAbsolutePath());
            downInfo.setListener(httpProgressOnNextListener);
            dbUtil.save(downInfo);
        } else {
            downInfo.setListener(httpProgressOnNextListener);
        }
        nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(1);
        nf.setMinimumFractionDigits(1);
        nf.setRoundingMode(RoundingMode.UP);
    }

    /**
     * Drives the download overlay. While a download runs, the four prev/next buttons are not
     * clickable, so index cannot change under a transfer; startClip or the key-failure path makes
     * them clickable again.
     */
    HttpDownOnNextListener<DownInfo> httpProgressOnNextListener = new HttpDownOnNextListener<DownInfo>() {
        @Override
        public void onNext(DownInfo t) {

        }

        @Override
        public void onStart() {
            rlDownload.setVisibility(View.VISIBLE);
            tvDownloading.setText("下载中 ");
            ivLast.setClickable(false);
            ivFullLast.setClickable(false);
            ivNext.setClickable(false);
            ivFullNext.setClickable(false);
        }

        @Override
        public void onComplete() {
            // A finished download does not play directly; the key must be fetched first, and that
            // leads on to conversion and playback.
            new GetKeyAsyncTask().execute();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onPuase() {
            super.onPuase();
        }

        @Override
        public void onStop() {
            super.onStop();
        }

        // Percent is read/total*100 cut to an int, for example 5,242,880 of 10,485,760 bytes gives
        // 50. The size is total/1024/1024 rounded up to one decimal, so 3,200,000 bytes shows as
        // "3.1M".
        @Override
        public void updateProgress(long readLength, long countLength) {
            progressDownload.setProgress((int) ((double) readLength / (double) countLength * 100.0));
            tvDownloading.setText("下载中(" + nf.format(countLength / 1024.0 / 1024.0) + "M)" + progressDownload.getProgress() + "%");
        }
    };


    @Override
    protected void loadMore() {

    }

    @Override
    protected void updateViews(boolean type) {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Cancels any pending timer and task, then schedules a switch back to sensor-driven
     * orientation one second later, so only the most recent request takes effect.
     */
    private void fullSCreenTask() {
        if (timeFullScreen != null) {
            timeFullScreen.cancel();
            timeFullScreen = null;
        }
        if (timerTaskFullScreen != null) {
            timerTaskFullScreen.cancel();
            timerTaskFullScreen = null;
        }

        timerTaskFullScreen = new TimerTask() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        };

        timeFullScreen = new Timer();
        timeFullScreen.schedule(timerTaskFullScreen, 1000);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (manager != null) {
            // The state is read before stopAllDown so the flag reflects whether a transfer was in
            // progress at the moment of pausing.
            downloadStopped = downInfo != null && downInfo.getState() == DownState.DOWN;
            manager.stopAllDown();
        }
        videoPlayer.onVideoPause();
        // When the activity is ending, the player is released here as well as paused.
        if (isFinishing()) {
            if (videoPlayer != null) {
                videoPlayer.release();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
        // The flag is cleared before restarting, so a single pause and resume cycle restarts the
        // download only once.
        if (downloadStopped) {
            downloadStopped = false;
            manager.startDown(downInfo);
        }
    }


    // 播放器状态：2 播放中，5 暂停
    @OnClick({R.id.iv_next, R.id.iv_close, R.id.iv_back, R.id.iv_last, R.id.iv_full_next, R.id.iv_full_last, R.id.iv_full_screen, R.id.iv_full_play, R.id.iv_replay, R.id.iv_replay_full})
    public void onClick(View view) {
        switch (view.getId()) {
            // When the screen was not opened from a video, iv_back has no break and runs the
            // full-screen toggle below, so in full-screen it returns to portrait.
            case R.id.iv_back:
                if (fromVideo) {
                    videoClose();
                    finish();
                    break;
                }
            case R.id.iv_full_screen:
                // Leaving full-screen restores the portrait params, rounded top corners and the
                // close button. A paused video's overlay moves from the full-screen control layer
                // back to the small pause view.
                if (isFullScreen) {
                    isFullScreen = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    lyContent.setLayoutParams(paramsP);
                    rlBottomControl.setVisibility(View.VISIBLE);
                    rlTopVideo.setTopLeftRadius(RxImageTool.dp2px(8));
                    rlTopVideo.setTopRightRadius(RxImageTool.dp2px(8));
                    ivBack.setVisibility(View.GONE);
                    ivClose.setVisibility(View.VISIBLE);
                    //全屏的控制界面隐藏。如果暂停则显示
                    if (rlVideoFullControl.getVisibility() == View.VISIBLE && videoPlayer.getCurrentState() == 5) {
                        rlPause.setVisibility(View.VISIBLE);
                    }
                    rlVideoFullControl.setVisibility(View.GONE);
                } else {
                    // Entering full-screen hides the bottom controls and the corner rounding. If
                    // the video was paused with the small pause view showing, that pause state is
                    // carried over to the full-screen controls with the play icon.
                    isFullScreen = true;
                    lyContent.setLayoutParams(paramsL);
                    rlBottomControl.setVisibility(View.GONE);
                    ivBack.setVisibility(View.VISIBLE);
                    ivClose.setVisibility(View.GONE);
                    rlTopVideo.setTopLeftRadius(0);
                    rlTopVideo.setTopRightRadius(0);
                    //普通界面的暂停不显示
                    if (rlPause.getVisibility() == View.VISIBLE && videoPlayer.getCurrentState() == 5) {
                        rlPause.setVisibility(View.GONE);
                        rlVideoFullControl.setVisibility(View.VISIBLE);
                        ivFullPlay.setImageResource(R.drawable.ic_video_full_play);
                    } else {
                        //全屏先事件都不显示，但必须有值
                        ivFullPlay.setImageResource(R.drawable.ic_video_full_pause);
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                // The player is told the new mode after the layout and overlays are set.
                videoPlayer.setFullScreen(isFullScreen);
                break;
            case R.id.iv_close:
                videoClose();
                finish();
                break;
            case R.id.iv_full_last:
            case R.id.iv_last:
                // At index 0 only a toast is shown; otherwise the overlays are reset, a playing
                // video is stopped, and checkDownloadInfo loads the previous entry.
                if (index > 0) {
                    progressPlay.setProgress(0);
                    index = index - 1;
                    rlPause.setVisibility(View.GONE);
                    rlVideoFullControl.setVisibility(View.GONE);
                    ivFullPlay.setImageResource(R.drawable.ic_video_full_pause);
                    if (videoPlayer.getCurrentState() == 2) {
                        videoPlayer.clickStart();
                        videoPlayer.onVideoPause();
                    }
                    checkDownloadInfo();
                } else {
                    RxToast.normal("没有上一个视频了");
                }
                break;
            case R.id.iv_full_next:
            case R.id.iv_next:
                // Mirrors the previous-video branch, bounded by the last list index.
                if (index < pathList.size() - 1) {
                    index = index + 1;
                    rlPause.setVisibility(View.GONE);
                    rlVideoFullControl.setVisibility(View.GONE);
                    ivFullPlay.setImageResource(R.drawable.ic_video_full_pause);
                    if (videoPlayer.getCurrentState() == 2) {
                        videoPlayer.clickStart();
                        videoPlayer.onVideoPause();
                    }
                    progressPlay.setProgress(0);
                    checkDownloadInfo();
                } else {
                    RxToast.normal("没有下一个视频了");
                }
                break;

            // Toggles play and pause in full-screen. Other player states are ignored, so a tap
            // while buffering or finished does nothing.
            case R.id.iv_full_play:
                if (videoPlayer.getCurrentState() == 2) {
                    videoPlayer.onVideoPause();
                    ivFullPlay.setImageResource(R.drawable.ic_video_full_play);
                } else if (videoPlayer.getCurrentState() == 5) {
                    videoPlayer.onVideoResume();
                    // Makes the control layer transparent before hiding it, so it shows no tint
                    // the next time it appears.
                    rlVideoFullControl.setBackgroundColor(Color.parseColor("#00ffffff"));
                    ivFullPlay.setImageResource(R.drawable.ic_video_full_pause);
                    rlVideoFullControl.setVisibility(View.GONE);
                }
                break;

            case R.id.iv_replay:
                // Writes the current list position back to the player before clickStart, so the
                // replay starts the same entry again.
                int position = videoPlayer.getPlayPosition();
                videoPlayer.setPlayPosition(position);
                rlReplay.setVisibility(View.GONE);
                videoPlayer.clickStart();
                break;
            case R.id.iv_replay_full:
                int positionFull = videoPlayer.getPlayPosition();
                videoPlayer.setPlayPosition(positionFull);
                rlReplayFull.setVisibility(View.GONE);
                videoPlayer.clickStart();
                break;
        }
    }

    /**
     * A screen opened from a video only pauses and resets the player, while otherwise the player
     * is released. In both cases every download is stopped.
     */
    private void videoClose() {
        if (fromVideo) {
            if (videoPlayer != null) {
                videoPlayer.onVideoPause();
                videoPlayer.onVideoReset();
            }
        } else {
            if (videoPlayer != null) {
                videoPlayer.release();
            }
        }
        if (manager != null) {
            manager.stopAllDown();
        }
    }

    private void startClip() {
        PlanSessionDetailDataBean.ActionVideoBean bean = exVideoList.get(index);
        // Derives the same base name as checkDownloadInfo, so the generated playlist lands at
        // outputFile.
        String tempName = bean.getUrl().substring(bean.getUrl().lastIndexOf("/") + 1, bean.getUrl().lastIndexOf("."));
        String originalName = LLFilePathUtil.getExplainVideoPath(zipFileName) + "/" + tempName;
        // The raw .mp4 must still be on disk; if it is missing, the user is told and the download
        // starts again.
        if (FileUtils.isFileExists(originalName + ".mp4")) {
            clipFailed = false;
            clipVideoToM3U8AndTs(originalName, tempName);
            // Only exceptions caught in clipVideoToM3U8AndTs mark the conversion as failed; the
            // process exit code does not change this flag.
            if (clipFailed) {
                RxToast.normal("文件异常，请重新下载");
            } else {
                rlDownload.setVisibility(View.GONE);
                initVideo();
            }
            ivLast.setClickable(true);
            ivFullLast.setClickable(true);
            ivNext.setClickable(true);
            ivFullNext.setClickable(true);
        } else {
            RxToast.normal("文件异常，请重新下载");
            startDownload();
        }
    }

    /**
     * Creates the FFmpeg controller once, with the video directory as its working directory. It
     * writes keyInfo to a key file in the cache directory and asks for .ts segments plus
     * "<tempName>.m3u8" in that same directory.
     */
    private void clipVideoToM3U8AndTs(String originalName, String tempName) {
        String parentDir = LLFilePathUtil.getExplainVideoPath(zipFileName);
        try {
            if (fFmpegController == null) {
                fFmpegController = new FFmpegController(this, FileUtils.getFileByPath(parentDir));
            }
            fFmpegController.clipVideoToTsAndCreateM3U8(originalName + ".mp4", LLUtils.generateKeyFile(StoragePaths.CACHE_DIR, keyInfo), parentDir, tempName, new ShellUtils.ShellCallback() {
                @Override
                public void shellOut(String msg) {
                    Log.e(TAG, "shellOut: " + msg);
                }

                @Override
                public void processComplete(int exitValue) {
                    Log.e(TAG, "processComplete: " + exitValue);
                    // The raw .mp4 is removed once the process finishes successfully, leaving
                    // only the converted files.
                    if (exitValue == 0) {
                        FileUtils.deleteFile(originalName + ".mp4");
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            clipFailed = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that downloads stop and the player is paused or
        // released before the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            videoClose();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the key bytes off the main thread and stores them in the activity's keyInfo field,
     * which the rest of the class reads; the returned value is that same field.
     */
    class GetKeyAsyncTask extends AsyncTask<Void, Void, byte[]> {

        @Override
        protected byte[] doInBackground(Void... params) {
            try {
                // Requests "qualification/video.key" relative to the HTTP client's base URL,
                // waiting at most three seconds to connect.
                URL url = new URL(HttpManager.getBaseUrl() + "qualification/video.key");
                HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
                httpConnection.setConnectTimeout(3 * 1000);
                httpConnection.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
                InputStream inStream = httpConnection.getInputStream();
                keyInfo = LLUtils.readInputStream(inStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return keyInfo;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            // Conversion starts only when the field holds exactly 16 bytes. Otherwise the user is
            // asked to check the network, and the navigation buttons become clickable again since
            // no conversion will follow.
            if (keyInfo != null && keyInfo.length == 16) {
                startClip();
            } else {
                RxToast.normal("请检查网络10002");
                ivLast.setClickable(true);
                ivFullLast.setClickable(true);
                ivNext.setClickable(true);
                ivFullNext.setClickable(true);
            }
        }

    }
}
