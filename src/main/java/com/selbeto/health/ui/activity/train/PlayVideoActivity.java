/*
 * Runs a guided training session: a playlist of local HLS segments plays while widgets (titles,
 * preview countdowns, timed or counted exercises, rests) are switched in as lesson time passes.
 * After the PlayContract view callbacks deliver lesson data and widget keys, initNodeKey builds
 * the playlist and the multi-color bottom bar and starts background music. A 20 ms Timer posts
 * progress messages to playHandler, which advances the bar and calls switchWidget once the player
 * passes the next key. Per-widget CountDownTimers drive counters and tick sounds and, near their
 * end, schedule an automatic jump to the next segment. Pausing stops every counter, and resuming
 * restarts them by playState.
 */
package com.selbeto.health.ui.activity.train;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbeto.health.R;
import com.selbeto.health.listener.ScreenStateMonitor;
import com.selbeto.health.config.RongHelper;
import com.selbeto.health.di.play.contract.PlayContract;
import com.selbeto.health.di.play.presenter.PlayPresenter;
import com.selbeto.health.http.bean.order.PlanSessionDetailDataBean;
import com.selbeto.health.model.entity.AudioModel;
import com.selbeto.health.model.entity.ExplainVideoModel;
import com.selbeto.health.model.entity.FinishAudioModel;
import com.selbeto.health.model.entity.VideoModel;
import com.selbeto.health.model.entity.WidgetModel;
import com.selbeto.health.ui.activity.plan.PlanSessionDetailsVideoPlayActivity;
import com.selbeto.health.ui.dialog.train.StopTrainNoticeDialog;
import com.selbeto.health.util.AssetAndRawUtil;
import com.selbeto.health.util.LLFilePathUtil;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.FileUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.MultistageProgress;
import com.selbeto.health.widget.imageview.HighlightImageView;
import com.selbeto.health.widget.video.ListVideoView;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxFileTool;
import com.vondear.rxtool.view.RxToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class PlayVideoActivity extends Activity implements View.OnClickListener, PlayContract.View {

    /**
     * Message codes for playHandler; handleMessage acts on FADE_IN, FADE_OUT, PROGRESS, NEXT and
     * RESUME.
     */
    public static final int MSG_WHAT_PRE_CD = 1;
    public static final int MSG_WHAT_PAUSE_CD = 2;
    public static final int MSG_WHAT_VIDEO_CD = 3;
    public static final int MSG_WHAT_NEXT = 4;
    public static final int MSG_WHAT_PROGRESS = 5;
    public static final int MSG_WHAT_FADE_IN = 6;
    public static final int MSG_WHAT_FADE_OUT = 7;
    public static final int MSG_WHAT_RESUME = 8;

    /**
     * Compared with the player's getCurrentState(); the bottom-bar task only posts progress while
     * the state is PLAYING or PREPAREING, so a paused or stalled player freezes the bar.
     */
    public static final int VIDEO_STATE_NORMAL = 0;// 正常
    public static final int VIDEO_STATE_PREPAREING = 1;// 准备中
    public static final int VIDEO_STATE_PLAYING = 2;// 播放中
    public static final int VIDEO_STATE_PLAYING_BUFFERING_START = 3;// 缓冲中
    public static final int VIDEO_STATE_PAUSE = 5;// 暂停
    public static final int VIDEO_STATE_AUTO_COMPLETE = 6;// 自动播放完成
    public static final int VIDEO_STATE_ERROR = 7;// 错误状态

    public static final int NODE_TYPE_PRE = 1;
    public static final int NODE_TYPE_VIDEO = 2;

    @BindView(R.id.video)
    ListVideoView video;

    @BindView(R.id.progress_video_bottom)
    MultistageProgress progressVideoBottom;


    public int nodeType = 0;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.play_center_count_down)
    TextView playCenterCountDown;
    @BindView(R.id.rl_play_count_down)
    RelativeLayout rlPlayCountDown;
    @BindView(R.id.rl_rest_count_down)
    RelativeLayout rlRestCountDown;
    @BindView(R.id.rl_play_control)
    RelativeLayout rlPlayControl;
    @BindView(R.id.play_last)
    ImageView playLast;
    @BindView(R.id.play_next)
    ImageView playNext;
    @BindView(R.id.pause)
    ImageView pause;
    @BindView(R.id.play_tilte)
    TextView playTilte;
    @BindView(R.id.play_subtitle)
    TextView playSubtitle;
    @BindView(R.id.black_screen)
    TextView blackScreen;
    @BindView(R.id.rl_play_surface)
    RelativeLayout rlPlaySurface;
    @BindView(R.id.play_video_progress)
    DonutProgress playVideoProgress;
    @BindView(R.id.txt_pause_center_cd)
    TextView txtPauseCenterCd;
    @BindView(R.id.bottom_progress_txt)
    TextView bottomProgressTxt;

    private AudioManager audioManager;

    List<VideoModel> videoList;

    List<AudioModel> audioList;

    @BindView(R.id.ly_play_center_control)
    LinearLayout lyPlayCenterControl;
    @BindView(R.id.rest_video_progress)
    DonutProgress restVideoProgress;
    @BindView(R.id.txt_play_pgs)
    TextView txtPlayPgs;
    @BindView(R.id.txt_play_pgs_count)
    TextView txtPlayPgsCount;
    @BindView(R.id.txt_rest_title)
    TextView txtRestTitle;
    @BindView(R.id.ly_rest_title)
    LinearLayout lyRestTitle;
    @BindView(R.id.txt_rest_subtitle)
    TextView txtRestSubtitle;
    @BindView(R.id.txt_rest_pgs)
    TextView txtRestPgs;
    @BindView(R.id.iv_ex_video)
    HighlightImageView exVideo;
    @BindView(R.id.v_title_line)
    View vTitleLine;
    @BindView(R.id.iv_bgm_close)
    HighlightImageView ivBgmClose;
    @BindView(R.id.iv_to_im)
    HighlightImageView ivToIm;
    @BindView(R.id.bgm)
    HighlightImageView bgm;
    @BindView(R.id.switch_video_bgm)
    SwitchCompat switchVideoBgm;
    @BindView(R.id.ly_video_volume)
    LinearLayout lyVideoVolume;
    @BindView(R.id.sk_bar_video_volume)
    SeekBar skBarVideoVolume;
    @BindView(R.id.rl_bgm_setting)
    RelativeLayout rlBgmSetting;
    @BindView(R.id.rl_pause_control)
    RelativeLayout rlPauseControl;
    @BindView(R.id.btn_curtain_close)
    Button btnCurtainClose;
    @BindView(R.id.btn_suface_close)
    Button btnSufaceClose;
    @BindView(R.id.txt_curtain_title)
    TextView txtCurtainTitle;
    @BindView(R.id.txt_curtain_train_time)
    TextView txtCurtainTrainTime;
    @BindView(R.id.btn_curtain_play)
    ImageButton btnCurtainPlay;
    @BindView(R.id.tv_subtitle_cd)
    TextView tvSubtitleCd;
    @BindView(R.id.txt_curtain_pause)
    TextView txtCurtainPause;

    private PlayContract.Presenter playPresenter;

    private String sessionId;

    private String fileHeadName;

    private Context context;

    private ListVideoView player;

    private Surface surface;

    private int playCDProgress;

    Map<String, ExplainVideoModel> explainMap;

    Map<String, WidgetModel> widgetMap;

    List<VideoModel> pathList;

    VideoModel nowVideo;

    /**
     * Four raw background tracks; each BGM start, in initNodeKey and in videoNextOrLast, picks one
     * with Random.nextInt(length), so an index from 0 to 3.
     */
    int[] bgmIds = new int[]{R.raw.video_music_0, R.raw.video_music_1, R.raw.video_music_2, R.raw.video_music_3};

    AssetManager assetManager;

    FinishAudioModel finishAudio;

    List<PlanSessionDetailDataBean.ActionVideoBean> exVideoList;
    List<GSYVideoModel> actionVideoUrlList;

    /**
     * Each player is created once in onCreate and reused many times; startRawAudio and
     * startFileAudio reset it before loading new data, and onDestroy releases all four.
     */
    MediaPlayer audioBGM;
    MediaPlayer audioFinish;
    MediaPlayer audioCD;
    MediaPlayer audioTick;

    /**
     * Each start method cancels and nulls its own field before creating a new timer, so at most
     * one timer of each kind runs at a time.
     */
    CountDownTimer preCD;
    CountDownTimer videoPgsCD;
    CountDownTimer rePlayCD;
    CountDownTimer videoCD;
    CountDownTimer restCD;
    CountDownTimer preSubTitleCD;

    /**
     * tempTime schedules the automatic jump to the next segment, bottomTimer the 20 ms progress
     * ticks, and resumeTimer the delayed resume after the action-video screen; closePlayView
     * cancels all three pairs.
     */
    TimerTask tempTask;
    Timer tempTime;
    TimerTask bottomTask;
    Timer bottomTimer;
    TimerTask resumeTask;
    Timer resumeTimer;

    int screenW;
    /**
     * One unit per 20 ms tick; videoNextOrLast resets it to the new segment's start_at / 20.
     */
    int pgsNum;// 刻度条进度计数
    int pgs;
    int txtPg;

    private static final String TAG = "PlayActivity";

    boolean hasBGM = true;// 是否由音乐，注意：此属性和switch联动,与音量联动

    boolean toActionVideo;

    Integer lessonLength;

    /**
     * Lesson times at which widgets begin, compared against the segment start_at plus the player
     * position; each key also finds its WidgetModel in widgetMap through String.valueOf(key).
     */
    List<Integer> widgetKeyList;

    /**
     * Built without a Looper argument, so it is bound to the thread that constructs the activity;
     * Timer threads post to it whenever they need to touch views.
     */
    Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WHAT_FADE_IN:
                    fadeIn(100);
                    break;
                case MSG_WHAT_FADE_OUT:
                    fadeOut(300);
                    break;
                case MSG_WHAT_PROGRESS:
                    // The bar's max is lessonLength / 20, so one increment per 20 ms tick keeps
                    // the bar in step with lesson time.
                    pgsNum++;
                    progressVideoBottom.setProgress(pgsNum);
                    // Lesson time is the position inside the current segment plus that segment's
                    // start_at. Example: start_at 30000 with the player at 1200 gives 31200, which
                    // passes a key of 31000 and applies that widget.
                    if (video.getCurrentPositionWhenPlaying() + videoList.get(video.mPlayPosition).getStart_at() > widgetKeyList.get(widgetIndex)) {
                        switchWidget();
                        // Moves on to the next key; after the last key the tick timer is
                        // cancelled, so the bar stays still until videoNextOrLast restarts it.
                        if (widgetIndex < widgetKeyList.size() - 1) {
                            widgetIndex++;
                        } else {
                            cancelTask(bottomTimer, bottomTask);
                        }
                    }
                    break;
                case MSG_WHAT_NEXT:
                    fadeInToNext(true);
                    break;
                case MSG_WHAT_RESUME:
                    // Sent 200 ms after the playlist is rebuilt on return from the action-video
                    // screen.
                    videoResumePlay();
                    break;
            }
        }
    };

    private boolean registPower;

    int tempIndex;
    boolean clickLast;
    private String title;
    private String subTitle;
    /**
     * Set by switchWidget: 0 for init, preview and preview_countdown, 1 for video, 2 for
     * rest_init, 3 for video_countdown; both resume paths branch on it.
     */
    int playState;
    private String doctor_hz_code;
    private String doctor_name;
    private String doctor_head;
    /**
     * Set to true in onPause and to false by the pause button.
     */
    boolean onViewPause;

    StopTrainNoticeDialog stopDialog;
    /**
     * The widget most recently applied by switchWidget; the resume paths read its type and the
     * beat counter reads its meta.
     */
    WidgetModel widgetX;
    /**
     * Index into widgetKeyList of the next key to apply; videoNextOrLast sets it to the position
     * of the new segment's start_at in that list.
     */
    int widgetIndex = 0;
    /**
     * True only while the current video widget has a non-empty count_rhythm, which switches
     * startVideoProgressCD into beat-counting mode.
     */
    boolean hasCount = false;
    /**
     * Milliseconds left on the preview subtitle countdown at its last tick; resuming restarts that
     * countdown from here only when more than one second was left.
     */
    long subCDTime = 0;
    /**
     * Number of count_rhythm beats already passed in the current video widget; it is also the
     * number shown on screen.
     */
    int actionCountIndex = 0;

    /**
     * Player position and duration captured in onPause; after the action-video screen the resume
     * uses these values rather than those of the rebuilt player.
     */
    int pausePlayProgress;
    int pauseDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        ButterKnife.bind(this);
        // The application context is kept for assets, raw-audio URIs, file checks and the
        // presenter.
        context = this.getApplicationContext();
        assetManager = context.getAssets();
        if(!screenOff) {
            playPresenter = new PlayPresenter(context, this);
            pathList = new ArrayList<>();
            if (getIntent() != null) {
                // Session id, archive name, action-video JSON and the health_* values all come
                // from the launching Intent.
                sessionId = getIntent().getStringExtra("plan_session_id");
                /**视频库的名字**/
                fileHeadName = getIntent().getStringExtra("zip_name");
                /**动作演示视频的url**/
                String jsonString = getIntent().getStringExtra("action_video_url");
                Gson gson = new Gson();
                // Gson returns null for a null string, so the check below treats a missing extra
                // like an empty list and hides the action-video button.
                exVideoList = gson.fromJson(jsonString, new TypeToken<List<PlanSessionDetailDataBean.ActionVideoBean>>() {
                }.getType());
                actionVideoUrlList = new ArrayList<>();
                if (exVideoList != null && exVideoList.size() != 0) {
                    for (PlanSessionDetailDataBean.ActionVideoBean action : exVideoList) {
                        // This list is later scanned by url to find the action video that matches
                        // the current segment.
                        actionVideoUrlList.add(new GSYVideoModel(action.getUrl(), action.getTitle()));
                    }
                    exVideo.setVisibility(View.VISIBLE);
                } else {
                    exVideo.setVisibility(View.GONE);
                }

                doctor_hz_code = getIntent().getStringExtra("health_code");
                doctor_name = getIntent().getStringExtra("health_name");
                doctor_head = getIntent().getStringExtra("health_head");
                // The chat button appears only when a non-blank health code was passed.
                if (StringUtils.isTrimEmpty(doctor_hz_code)) {
                    ivToIm.setVisibility(View.GONE);
                } else {
                    ivToIm.setVisibility(View.VISIBLE);
                }

            }
            // All four players exist before any widget can play audio.
            audioFinish = new MediaPlayer();
            initAudioTick();
            initAudioBgm();
            initAudioCD();
            // The screen starts fully black; initNodeKey fades it out once the lesson is ready.
            blackScreen.setVisibility(View.VISIBLE);
            blackScreen.setAlpha(1f);
            // Asks the presenter to load the lesson for this archive name; nothing plays until
            // initNodeKey runs.
            playPresenter.initJson(fileHeadName);
            initFontType();
            stopDialog = new StopTrainNoticeDialog();
            // The switch and the volume bar keep each other in step: checking sets full volume and
            // the bar to 100, unchecking mutes and sets the bar to 0, and hasBGM follows both.
            switchVideoBgm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        audioBGM.setVolume(1, 1);
                        skBarVideoVolume.setProgress(100);
                        hasBGM = true;
                    } else {
                        audioBGM.setVolume(0, 0);
                        skBarVideoVolume.setProgress(0);
                        hasBGM = false;
                    }
                }
            });
            skBarVideoVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Acts only while BGM is playing. Example: with the switch off, dragging to 50
                    // sets volume 0.5 and then checks the switch, whose listener sets volume 1 and
                    // moves the bar to 100; a value of 0 or 1 unchecks it and mutes.
                    if (audioBGM.isPlaying()) {
                        audioBGM.setVolume(progress / 100f, progress / 100f);
                        if (progress > 1) {
                            switchVideoBgm.setChecked(true);
                            hasBGM = true;
                        } else if (progress <= 1) {
                            switchVideoBgm.setChecked(false);
                            hasBGM = false;
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    private ScreenStateMonitor screenListener;
    private boolean screenOff;
    private boolean regist;

    /**
     * Registers screen-on, screen-off and unlock callbacks only once; regist lets closePlayView
     * unregister them, and screenOff tracks the latest event.
     */
    private void initScreenListener() {
        if (screenListener == null) {
            screenListener = new ScreenStateMonitor(this);
            regist = true;
            screenListener.registerCallback(new ScreenStateMonitor.ScreenStateCallback() {
                @Override
                public void onUserPresent() {
                    Log.e("onUserPresent", "onUserPresent");
                    screenOff = false;
                }

                @Override
                public void onScreenOn() {
                    Log.e("onScreenOn", "onScreenOn");
                    screenOff = false;
                }

                @Override
                public void onScreenOff() {
                    Log.e("onScreenOff", "onScreenOff");
                    screenOff = true;
                }
            });
        }
    }

    private void initFontType() {
        // Condensed numeric font for the three large countdown texts.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/din_condensed_bold.ttf");
        txtPlayPgs.setTypeface(face);
        txtRestPgs.setTypeface(face);
        txtPauseCenterCd.setTypeface(face);
    }

    /**
     * Only stores the parsed lesson; it has to run before initNodeKey, which reads videoList,
     * widgetMap and lessonLength.
     */
    @Override
    public void initLessonData(Map<String, ExplainVideoModel> explainMap, Map<String, WidgetModel> widgetMap, List<AudioModel> audioList, List<VideoModel> videoList, FinishAudioModel finishAudio, Integer lessonLength) {
        this.explainMap = explainMap;
        this.widgetMap = widgetMap;
        this.audioList = audioList;
        this.videoList = videoList;
        this.finishAudio = finishAudio;
        this.lessonLength = lessonLength;
    }

    /**
     * Starts playback: fades from black over 500 ms, builds the playlist, starts the bottom bar
     * and, when BGM is on, loops a random track.
     */
    @Override
    public void initNodeKey(List<Integer> keys) {
        widgetKeyList = keys;
        blackScreen.setVisibility(View.VISIBLE);
        blackScreen.setAlpha(0f);
        fadeOut(500);
        createVidioTask();
        createBottomProgressBarLy();
        if (hasBGM) {
            startRawAudio(audioBGM, this.bgmIds[new Random().nextInt(this.bgmIds.length)], true);
        }
    }

    List<Integer> bottomProgressNodeList;
    private float[] weights;
    private int[] colors;

    /**
     * Builds one color and weight per widget key: rest_init is orange and weighted by its
     * duration, other widgets without countdown in their type are grey and weighted by duration,
     * and countdown widgets are grey with weight 1. A key with no model keeps color 0 and weight
     * 0.
     */
    private void createBottomProgressBarLy() {
        bottomProgressNodeList = new ArrayList<>();
        screenW = RxDeviceTool.getScreenWidth(context);
        bottomProgressNodeList.add(0);
        colors = new int[widgetKeyList.size()];
        weights = new float[widgetKeyList.size()];
        for (int i = 0; i < widgetKeyList.size(); i++) {
            WidgetModel model = widgetMap.get(String.valueOf(widgetKeyList.get(i)));
            if (model != null) {
                if(model.getType().equals("rest_init")){
                    colors[i] = Color.parseColor("#fd8c3a");
                    weights[i] = model.getMeta().getDue();
                }
                else if (!model.getType().contains("countdown")) {
                    colors[i] = Color.parseColor("#a9a9a9");
                    weights[i] = model.getMeta().getDue();
                } else {
                    colors[i] = Color.parseColor("#a9a9a9");
                    weights[i] = 1;
                }
            }
        }
        // Matches one unit per 20 ms tick; a 600000 ms lesson gives a max of 30000.
        progressVideoBottom.setMaxProgress(lessonLength / 20);
        progressVideoBottom.setProgressColor(Color.parseColor("#0eb770"));
        progressVideoBottom.setColors(colors, weights);
        startBottomProgress();
    }

    /**
     * Cancelling first prevents two timers from doubling the bar speed; a cancelled Timer cannot
     * be rescheduled, so a fresh one is made each time. The task runs off the main thread, so it
     * only posts MSG_WHAT_PROGRESS, and it copies playHandler first so a null set by
     * quitSynchronously between the check and the send cannot be hit.
     */
    private void startBottomProgress() {
        cancelTask(bottomTimer, bottomTask);
        bottomTimer = new Timer();
        bottomTask = new TimerTask() {
            @Override
            public void run() {
                if (video.getCurrentState() == VIDEO_STATE_PLAYING || video.getCurrentState() == VIDEO_STATE_PREPAREING) {
                    Handler handler = playHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_WHAT_PROGRESS);
                    }
                }
            }
        };
        bottomTimer.schedule(bottomTask, 0, 20);
    }

    /**
     * Applies the widget at widgetIndex by type. Most types first stop every counter and hide
     * every overlay, then set playState and their own views; preview_countdown and video_countdown
     * skip that step, so they appear on top of the widget already showing.
     */
    private void switchWidget() {
        widgetX = widgetMap.get(String.valueOf(widgetKeyList.get(widgetIndex)));
        // Widget duration in milliseconds; it sizes the countdowns and the donut maxima below.
        int due = widgetX.getMeta().getDue();
        if (widgetX.getType().equals("init")) {
            hasCount = false;
            stopAllCDTimer();// 关闭计时器
            widgetHideAll();// 隐藏所有
            playState = 0;
            title = widgetX.getMeta().getTitle();
            subTitle = widgetX.getMeta().getSub_title();
            widgetInit();// 展示动作标题动作子标题
        } else if (widgetX.getType().equals("preview")) {
            hasCount = false;
            stopAllCDTimer();
            widgetHideAll();
            playState = 0;
            title = widgetX.getMeta().getTitle();
            // A subtitle with the seconds phrase keeps only the text from the first "秒" onward,
            // and the number appears separately in tvSubtitleCd; due 5000 shows 5, which then
            // counts down.
            if (widgetX.getMeta().getSub_title().contains("秒后开始")) {
                subTitle = widgetX.getMeta().getSub_title().substring(widgetX.getMeta().getSub_title().indexOf("秒"));
                tvSubtitleCd.setVisibility(View.VISIBLE);
                tvSubtitleCd.setText(String.valueOf(due / 1000));
                startPreSubtitleCD(due);
            } else {
                subTitle = widgetX.getMeta().getSub_title();
            }
            widgetInit();
        } else if (widgetX.getType().equals("preview_countdown")) {
            hasCount = false;
            playState = 0;
            // Shows the 3-2-1 overlay starting at three, plays the countdown sound and swaps the
            // image every half second.
            playCenterCountDown.setVisibility(View.VISIBLE);
            playCenterCountDown.setBackgroundResource(R.drawable.three);
            startVideoCD();
            startPreCD(due);
        } else if (widgetX.getType().equals("video")) {
            hasCount = false;
            stopAllCDTimer();
            widgetHideAll();
            playState = 1;
            rlPlayCountDown.setVisibility(View.VISIBLE);
            // count_rhythm lists the elapsed times of each beat; the total reads "/05" for 5 beats
            // or "/12" for 12, and the count starts at "00".
            if (widgetX.getMeta().getCount_rhythm() != null && widgetX.getMeta().getCount_rhythm().size() > 0) {
                actionCountIndex = 0;
                hasCount = true;
                txtPlayPgsCount.setVisibility(View.VISIBLE);
                if (widgetX.getMeta().getCount_rhythm().size() < 10) {
                    txtPlayPgsCount.setText("/0" + widgetX.getMeta().getCount_rhythm().size());
                } else {
                    txtPlayPgsCount.setText("/" + widgetX.getMeta().getCount_rhythm().size());
                }
                txtPlayPgs.setText("00");
            } else {
                hasCount = false;
            }

            // A 10000 ms block gives a donut max of 500.
            playVideoProgress.setMax(due / 20);
            playVideoProgress.setProgress(0);
            startVideoProgressCD(due);
        } else if (widgetX.getType().equals("video_countdown")) {
            // Only changes state and plays the countdown sound; the video counter already running
            // keeps going.
            playState = 3;
            startVideoCD();
        } else if (widgetX.getType().equals("rest_init")) {
            hasCount = false;
            stopAllCDTimer();
            widgetHideAll();
            playState = 2;
            title = widgetX.getMeta().getTitle();
            subTitle = widgetX.getMeta().getSub_title();
            showRestView();
            rlRestCountDown.setVisibility(View.VISIBLE);
            // The rest donut starts full and empties; the text shows the full seconds at once.
            restVideoProgress.setMax(due / 20);
            long progress = due;
            progressText(progress, txtRestPgs, false);
            startRestCD(progress);
        }
    }

    /**
     * Shows floor(remaining / 1000) + 1, so 4300 ms left reads 5. While the text reads "1", every
     * tick schedules the automatic jump again, and each call restarts the 1.5 s delay. subCDTime
     * stores the remaining time for resume.
     */
    private void startPreSubtitleCD(long due) {
        subCDTime = 0;
        stopPreSubtitleCD();
        preSubTitleCD = new CountDownTimer(due, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                subCDTime = millisUntilFinished;
                tvSubtitleCd.setText(String.valueOf((int) (millisUntilFinished / 1000) + 1));
                if (tvSubtitleCd.getText().toString().equals("1")) {
                    startTempIndex();
                }
            }

            @Override
            public void onFinish() {
                // The last tick may leave "1" on screen, so the end sets 0 explicitly.
                tvSubtitleCd.setText("0");
            }
        };
        preSubTitleCD.start();
    }

    private void stopPreSubtitleCD() {
        if (preSubTitleCD != null) {
            preSubTitleCD.cancel();
            preSubTitleCD = null;
        }
    }

    /**
     * Ticks every 500 ms so each whole second is seen; ceil maps 2600 to 3, 1400 to 2 and 900 to
     * 1, and other values leave the image unchanged.
     */
    private void startPreCD(long due) {
        stopPreCD();
        preCD = new CountDownTimer(due, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                int temp = (int) Math.ceil(millisUntilFinished / 1000d);
                switch (temp) {
                    case 3:
                        playCenterCountDown.setBackgroundResource(R.drawable.three);
                        break;
                    case 2:
                        playCenterCountDown.setBackgroundResource(R.drawable.two);
                        break;
                    case 1:
                        playCenterCountDown.setBackgroundResource(R.drawable.one);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFinish() {
            }
        };
        preCD.start();
    }

    private void stopPreCD() {
        if (preCD != null) {
            preCD.cancel();
            preCD = null;
        }
    }

    /**
     * Stops the smooth donut timer used by video widgets without beats.
     */
    private void stopPgsCD() {
        if (videoPgsCD != null) {
            videoPgsCD.cancel();
            videoPgsCD = null;
        }
    }

    /**
     * Counted mode runs one 50 ms timer that advances the beats and the donut, and schedules the
     * jump once the donut is within 10 units (200 ms) of its max. Uncounted mode runs a 50 ms
     * timer that moves the donut and a 200 ms timer that updates the seconds text with tick sounds
     * and schedules the jump while it reads "01".
     */
    private void startVideoProgressCD(long due) {
        stopVideoProgressCD();
        long cdInterval = 200;
        if (hasCount) {
            cdInterval = 50;
        }
        if (hasCount) {
            videoCD = new CountDownTimer(due, cdInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    progressCountText(millisUntilFinished, txtPlayPgs, true);
                    // The donut shows max minus remaining / 20, and max is not reset, so resuming
                    // with the remaining time carries on where it stopped; max 500 with 4000 ms
                    // left gives 300.
                    playVideoProgress.setProgress(playVideoProgress.getMax() - millisUntilFinished / 20);
                    if (playVideoProgress.getProgress() >= playVideoProgress.getMax() - 10) {
                        startTempIndex();
                    }
                }

                @Override
                public void onFinish() {
                    txtPlayPgs.setText("00");
                }
            };
        } else {
            stopPgsCD();
            videoPgsCD = new CountDownTimer(due, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    playVideoProgress.setProgress(playVideoProgress.getMax() - millisUntilFinished / 20);
                }

                @Override
                public void onFinish() {
                }
            };
            videoPgsCD.start();
            // Sets the starting second at once, without a tick sound, before the first timer tick.
            progressText(due, txtPlayPgs, false);
            videoCD = new CountDownTimer(due, cdInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    progressText(millisUntilFinished, txtPlayPgs, true);
                    if (txtPlayPgs.getText().toString().equals("01")) {
                        startTempIndex();
                    }
                }

                @Override
                public void onFinish() {
                    txtPlayPgs.setText("00");
                }
            };
        }
        videoCD.start();
    }

    private void stopVideoProgressCD() {
        if (videoCD != null) {
            videoCD.cancel();
            videoCD = null;
        }
    }

    /**
     * Plays the countdown clip once, without looping.
     */
    private void startVideoCD() {
        startRawAudio(audioCD, R.raw.new_video_countdown, false);
    }

    /**
     * The donut shows remaining / 20, so it empties as rest runs; the text changes without tick
     * sounds and schedules the jump while it reads "01".
     */
    private void startRestCD(long due) {
        stopRestCD();
        restCD = new CountDownTimer(due, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressText(millisUntilFinished, txtRestPgs, false);
                restVideoProgress.setProgress(millisUntilFinished / 20);
                if (txtRestPgs.getText().toString().equals("01")) {
                    startTempIndex();
                }
            }

            @Override
            public void onFinish() {
                txtRestPgs.setText("00");
            }
        };
        restCD.start();
    }

    private void stopRestCD() {
        if (restCD != null) {
            restCD.cancel();
            restCD = null;
        }
    }

    /**
     * Clears the subtitle counter, the 3-2-1 overlay, the beat total and the video-counter, rest
     * and preview panels before a new widget.
     */
    private void widgetHideAll() {
        tvSubtitleCd.setVisibility(View.GONE);
        tvSubtitleCd.setText("");
        playCenterCountDown.setVisibility(View.GONE);
        txtPlayPgsCount.setVisibility(View.GONE);
        hidePlayCDView();
        hideRestView();
        hidePreView();
    }

    /**
     * Also cancels the resume countdown; each stop method does nothing when its field is already
     * null.
     */
    private void stopAllCDTimer() {
        stopPgsCD();
        stopPreCD();
        stopPreSubtitleCD();
        stopRestCD();
        stopVideoProgressCD();
        stopReplayCD();
    }

    private void initAudioBgm() {
        audioBGM = new MediaPlayer();
    }

    private void initAudioTick() {
        audioTick = new MediaPlayer();
    }

    private void initAudioCD() {
        audioCD = new MediaPlayer();
    }


    /**
     * closePlayView still calls stopAudio on three players, so it must run before they are
     * released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closePlayView();
        audioBGM.release();
        audioFinish.release();
        audioCD.release();
        audioTick.release();
    }

    @Override
    public void showPlayControl() {
        rlPlayControl.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlayControl() {
        rlPlayControl.setVisibility(View.GONE);
    }

    @Override
    public void showPauseControl() {
        rlPauseControl.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePauseControl() {
        rlPauseControl.setVisibility(View.GONE);
    }

    /**
     * Swaps the video counter for the rest counter and shows the title and subtitle that
     * switchWidget last stored.
     */
    @Override
    public void showRestView() {
        rlPlayCountDown.setVisibility(View.GONE);
        rlRestCountDown.setVisibility(View.VISIBLE);
        lyRestTitle.setVisibility(View.VISIBLE);
        txtRestTitle.setText(title);
        txtRestSubtitle.setText(subTitle);
    }

    @Override
    public void hideRestView() {
        rlRestCountDown.setVisibility(View.GONE);
        lyRestTitle.setVisibility(View.GONE);
        txtRestPgs.setText("");
    }


    /**
     * 取消计时任务
     */
    protected void cancelTask(Timer timer, TimerTask task) {
        // Either argument may be null. Because a cancelled Timer cannot take new tasks, every
        // caller creates a new Timer after this call.
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
    }


    /**
     * Black flash: alpha goes from 0 to 1 over the given time, then fadeOut clears it in 200 ms.
     */
    public void fadeIn(long time) {
        blackScreen.setVisibility(View.VISIBLE);
        blackScreen.setAlpha(0f);
        ObjectAnimator blackInAnim = ObjectAnimator.ofFloat(blackScreen, "alpha", 0f, 1f);
        blackInAnim.setDuration(time);
        blackInAnim.start();
        blackInAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fadeOut(200);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * Setting clickLast stops a pending automatic jump from firing a second time. The screen fades
     * to black in 100 ms and MSG_WHAT_FADE_OUT then clears it in 300 ms. Forward moves resync only
     * when playNext() returns true; backward moves always resync.
     */
    public void fadeInToNext(boolean next) {
        clickLast = true;
        blackScreen.setVisibility(View.VISIBLE);
        blackScreen.setAlpha(0f);
        ObjectAnimator blackInAnim = ObjectAnimator.ofFloat(blackScreen, "alpha", 0f, 1f);
        blackInAnim.setDuration(100);
        blackInAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (playHandler != null) {
                    playHandler.sendEmptyMessage(MSG_WHAT_FADE_OUT);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        blackInAnim.start();
        if (next) {
            if (video.playNext()) {
                videoNextOrLast();
            }
        } else {
            video.playLast();
            videoNextOrLast();
        }
    }

    /**
     * The finish-audio path is passed only if that file exists under the archive's finish-audio
     * folder; the session id is always passed.
     */
    public void finishTrainAndMark() {
        RxToast.normal("训练完成拍照打卡记录一下吧");
        Bundle bundle = new Bundle();
        if (RxFileTool.isFileExists(LLFilePathUtil.getFinishAudioPath(fileHeadName) + "/" + finishAudio.getFilename())) {
            bundle.putString("finish_audio_url", LLFilePathUtil.getFinishAudioPath(fileHeadName) + "/" + finishAudio.getFilename());
        }

        bundle.putString("plan_session_id", sessionId);
        ActivityUtils.startActivity(bundle, TrainFinishActivity.class);
        closePlayView();
        finish();
    }

    /**
     * Runs as a posted message once the playlist has moved. It resyncs widgetIndex to the new
     * segment's start_at and the bar to start_at / 20 (start 30000 gives 1500), restarts the tick
     * timer, which may have stopped after the last key, stops the countdown sound, hides overlays
     * and starts a new random BGM track.
     */
    private void videoNextOrLast() {
        playHandler.post(new Runnable() {
            @Override
            public void run() {
                Integer startTime = videoList.get(video.mPlayPosition).getStart_at();
                widgetIndex = widgetKeyList.indexOf(startTime);
                pgsNum = startTime / 20;
                startBottomProgress();
                hidePlayControl();
                stopAudio(audioCD);
                hideRestView();
                hidePreView();
                hidePlayCDView();
                if (hasBGM) {
                    startRawAudio(audioBGM, bgmIds[new Random().nextInt(bgmIds.length)], true);
                }
            }
        });
    }

    /**
     * Forces full black first, then fades to clear and hides the view so it no longer covers the
     * video.
     */
    private void fadeOut(long time) {
        blackScreen.setAlpha(1f);
        ObjectAnimator blackOut = ObjectAnimator.ofFloat(blackScreen, "alpha", 1f, 0f);
        blackOut.setDuration(time);
        blackOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                blackScreen.setVisibility(View.GONE);
                blackScreen.setAlpha(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        blackOut.start();
    }


    private void nextNode() {
        fadeInToNext(true);
    }

    private void hidePlayCDView() {
        rlPlayCountDown.setVisibility(View.GONE);
        txtPlayPgs.setText("");
    }

    private void lastNode() {
        fadeInToNext(false);
    }

    /**
     * Each segment's path is the mix folder plus "mix_video_<archive>_<start_at>.m3u8"; archive
     * "abc" with start 30000 gives mix_video_abc_30000.m3u8.
     */
    private void createVidioTask() {
        pathList.clear();
        for (VideoModel video : videoList) {
            String mixFile = LLFilePathUtil.getMixPath(fileHeadName) + "/" + ("mix_video_" + fileHeadName + "_" + video.getStart_at() + ".m3u8");
            if (FileUtils.isFileExists(mixFile)) {
                video.setFilePath("file://" + mixFile);
                pathList.add(video);
            } else {
                RxToast.normal("视频文件缺失，请重新下载");
                FileUtils.deleteDir(LLFilePathUtil.getZipOutPath(fileHeadName));
                // Returns before setUp, so playback never starts when any segment is missing; the
                // whole extracted archive folder is deleted.
                return;
            }
        }
        // The playlist starts at index 0 and touch gestures on the player are turned off.
        video.setUp(pathList, false, 0);
        video.setIsTouchWigetFull(false);
        video.setIsTouchWiget(false);
        video.initAllWidget(PlayVideoActivity.this);
        video.startPlayLogic();
    }

    /**
     * Shows the preview panel with the stored title and subtitle and hides the 3-2-1 overlay.
     */
    private void widgetInit() {
        showPreView();
        playCenterCountDown.setVisibility(View.GONE);
        playTilte.setText(title);
        playSubtitle.setText(subTitle);
    }

    public void showPreView() {
        if (rlPlaySurface.getVisibility() != View.VISIBLE) {
            rlPlaySurface.setVisibility(View.VISIBLE);
        }
    }

    public void hidePreView() {
        if (rlPlaySurface.getVisibility() == View.VISIBLE) {
            rlPlaySurface.setVisibility(View.GONE);
        }
    }

    /**
     * Rounds up to whole seconds and pads values below 10: 8400 ms shows "09" and 12000 shows
     * "12". With hasAudio, the text and a tick sound change only when the shown value changes, so
     * there is one tick per second even with 200 ms timer ticks.
     */
    private void progressText(long progress, TextView txt, boolean hasAudio) {
        int temp = (int) Math.ceil(progress / 1000d);
        if (hasAudio) {
            if (temp < 10) {
                if (!txt.getText().toString().equals("0" + temp)) {
                    txt.setText("0" + temp);
                    startRawAudio(audioTick, R.raw.new_beat_tick_sound, false);
                }
            } else {
                if (!txt.getText().toString().equals(temp + "")) {
                    txt.setText(temp + "");
                    startRawAudio(audioTick, R.raw.new_beat_tick_sound, false);
                }
            }
        } else {
            if (temp < 10) {
                txt.setText("0" + temp);
            } else {
                txt.setText(temp + "");
            }
        }
    }

    /**
     * Compares elapsed time (due minus remaining) with the next beat time. Example: rhythm [1000,
     * 2000] and due 3000; at 1950 ms left, 1050 elapsed passes 1000, so a tick plays and "01"
     * shows. After the last beat it returns early.
     */
    private void progressCountText(long progress, TextView txt, boolean hasAudio) {
        if (widgetX.getMeta().getCount_rhythm() == null || actionCountIndex >= widgetX.getMeta().getCount_rhythm().size()) {
            return;
        }
        int totalDue = widgetX.getMeta().getDue();
        if (totalDue - progress > widgetX.getMeta().getCount_rhythm().get(actionCountIndex >= widgetX.getMeta().getCount_rhythm().size() ? widgetX.getMeta().getCount_rhythm().size() - 1 : actionCountIndex)) {
            if (hasAudio) {
                startRawAudio(audioTick, R.raw.new_beat_tick_sound, false);
            }
            actionCountIndex++;
            if (actionCountIndex < 10) {
                txt.setText("0" + actionCountIndex);
            } else {
                txt.setText(actionCountIndex + "");
            }
        }
    }

    /**
     * 播放Raw的音频
     *
     * @param audioResId 播放器
     * @param resid      raw资源id
     * @param looping    是否重复播放
     */

    public void startRawAudio(MediaPlayer audioResId, int resid, boolean looping) {
        // reset returns the player to idle from any state so setDataSource is allowed; prepare is
        // synchronous on the calling thread. On IOException the error is only logged and the
        // player stays idle.
        audioResId.reset();
        Uri audioUri = AssetAndRawUtil.getRawPath(context, resid);
        try {
            audioResId.setDataSource(context, audioUri);
            audioResId.setLooping(looping);
            audioResId.prepare();
            audioResId.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放文件夹下的音频
     *
     * @param audioResId  播放器
     * @param pathId      音频文件路径
     * @param finishAudio 是否为最后一条提示音，播完后关闭播放界面
     */
    public void startFileAudio(MediaPlayer audioResId, String pathId, boolean finishAudio) {

        // With finishAudio true, the play screen closes when the clip completes.
        audioResId.reset();
        try {
            audioResId.setDataSource(pathId);
            audioResId.setLooping(false);
            audioResId.prepare();
            audioResId.start();
            audioResId.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (finishAudio) {
                        closePlayView();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停或继续音乐
     */
    public void pauseAudio(MediaPlayer mp) {
        // Toggles: callers use the same method both to pause and to resume a player.
        if (mp.isPlaying()) {
            mp.pause();
        } else {
            mp.start();
        }
    }

    /**
     * 停止音乐
     */
    public void stopAudio(MediaPlayer mp) {
        // A stopped player needs to be prepared again; startRawAudio and startFileAudio do that
        // through reset.
        if (mp.isPlaying()) {
            mp.stop();
        }
    }

    /**
     * The back key opens the quit dialog; returning true consumes it, so the activity stays until
     * the dialog's quitTrain callback runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopDialog.showDialog(this, new StopTrainNoticeDialog.DialogCallBack() {
                @Override
                public void quitTrain() {
                    closePlayView();
                    finish();
                }
            });
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * super finishes the activity; closePlayView then stops playback, timers and sounds.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closePlayView();
    }

    /**
     * 1001 is the request code used when opening the action-video screen; the current playlist
     * position is selected again on return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            video.setPlayPosition(video.mPlayPosition);
        }
    }


    int playCurrentPosition = -1;

    /**
     * Saves playlist position, progress and duration for resume, then pauses video, sounds and
     * every counter. When finishing, everything is torn down here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        playCurrentPosition = video.mPlayPosition;
        pausePlayProgress = video.getCurrentPositionWhenPlaying();
        pauseDuration = video.getDuration();
        allMediaPause();
        Log.e(TAG, "onPause");
        if (isFinishing()) {
            closePlayView();
        }
        onViewPause = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
        if (isFinishing()) {
            closePlayView();
        }
    }

    /**
     * Reads the reason extra of the close-system-dialogs broadcast to tell a home press from the
     * recent-apps key; neither branch takes any action.
     */
    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {

        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";//home key
        String SYSTEM_HOME_KEY_LONG = "recentapps";//long home key


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    //表示按了home键,程序直接进入到后台
                } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                    //表示长按home键,显示最近使用的程序列表
                }
            }
        }
    };


    /**
     * If the pause panel is showing, pauseClick runs again so the player stays paused after
     * onVideoResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        video.onVideoResume();
        if (rlPauseControl.getVisibility() == View.VISIBLE) {
            video.pauseClick();
        }
    }

    /**
     * Resume path after the action-video screen, using the values saved in onPause. pauseAudio
     * toggles the paused BGM and countdown sound back on; preview_countdown restarts its image
     * countdown with the full clip length, and a preview restarts its subtitle countdown only when
     * more than a second was left.
     */
    private void videoResumePlay() {
        if (playState == 0) {// 准备
            if (hasBGM) {
                pauseAudio(audioBGM);
            }
            if (widgetX.getType().equals("preview_countdown")) {
                pauseAudio(audioCD);
                startPreCD(audioCD.getDuration());
            }
            if (widgetX.getType().equals("preview") && tvSubtitleCd.getVisibility() == View.VISIBLE && subCDTime > 1000) {
                startPreSubtitleCD(subCDTime);
            }
            hidePauseControl();
        } else if (playState == 1 || playState == 3) {// 视频中
            if (widgetX.getType().equals("video_countdown")) {
                pauseAudio(audioCD);
            }
            startVideoProgressCD(pauseDuration - pausePlayProgress);
            hidePauseControl();
            if (hasBGM) {
                pauseAudio(audioBGM);
            }
        } else if (playState == 2) {//　休息中
            if (hasBGM) {
                pauseAudio(audioBGM);
            }
            hidePauseControl();
            startRestCD(pauseDuration - pausePlayProgress);
        } else {// 默认倒计时滴答
            if (hasBGM) {
                pauseAudio(audioBGM);
            }
            hidePauseControl();
        }
    }

    /**
     * Listed ids route here through ButterKnife; a switch on the view id picks the action.
     */
    @Override
    @OnClick({R.id.pause, R.id.play_last, R.id.play_next, R.id.iv_ex_video, R.id.iv_to_im, R.id.bgm, R.id.btn_curtain_play, R.id.btn_curtain_close, R.id.iv_bgm_close, R.id.btn_suface_close, 2131297283})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pause:
                // Shows the player's pause cover and then pauses every sound and counter.
                video.setShowPauseCover(true);
                allMediaPause();
                onViewPause = false;
                break;
            case R.id.play_last:
                // The first segment has no previous one.
                if (video.mPlayPosition != 0) {
                    hidePlayControl();
                    lastNode();
                }
                break;
            case R.id.play_next:
                // The last segment has no next one.
                if (video.mPlayPosition == pathList.size() - 1) {
                    return;
                }
                hidePlayControl();
                nextNode();
                break;
            case R.id.iv_ex_video:
                // The flag makes videoReplayCD rebuild the playlist at the saved position on
                // return.
                toActionVideo = true;
                player = video;
                allMediaPause();
                Bundle bundle = new Bundle();
                bundle.putBoolean("from_video", true);
                bundle.putString("action_video_url", getIntent().getStringExtra("action_video_url"));
                int index = 0;
                // Finds the action video whose url equals the explain video for the current
                // segment's action_id; the last match wins, and 0 is used when none match.
                for (int i = 0; i < actionVideoUrlList.size(); i++) {
                    if (actionVideoUrlList.get(i).getUrl().equals(explainMap.get(pathList.get(video.mPlayPosition).getAction_id()).getUrl())) {
                        index = i;
                    }
                }
                bundle.putString("zip_name", fileHeadName);
                bundle.putInt("index", index);
                ActivityUtils.startActivityForResult(bundle, this, PlanSessionDetailsVideoPlayActivity.class, 1001);
                break;
            case R.id.iv_to_im:
                allMediaPause();
                // Chat opens only with both a code and a name; otherwise a toast is shown.
                if (!StringUtils.isTrimEmpty(doctor_hz_code) && !StringUtils.isTrimEmpty(doctor_name)) {
                    RongHelper.startPrivateChat2(context, doctor_hz_code, doctor_name);
                } else {
                    RxToast.normal("康复师信息错误，请联系客服");
                }
                break;
            case R.id.bgm:
                showBGMSetting();
                hidePlayControl();
                break;
            case R.id.iv_bgm_close:
                hideBGMSetting();
                break;
            case R.id.btn_curtain_play:
                // Starts the 3-second resume countdown with its sound, showing "3" at once.
                startRawAudio(audioCD, R.raw.new_video_countdown, false);
                txtPauseCenterCd.setVisibility(View.VISIBLE);
                txtPauseCenterCd.setText("3");
                videoReplayCD();
                break;
            case R.id.btn_curtain_close:
            case R.id.btn_suface_close:
                // Both close buttons ask for confirmation; quitTrain tears everything down.
                stopDialog.showDialog(this, new StopTrainNoticeDialog.DialogCallBack() {
                    @Override
                    public void quitTrain() {
                        closePlayView();
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Cancels a pending automatic jump first so a paused segment cannot advance. BGM and the
     * countdown sound are paused only when playing, so a later toggle resumes them. The curtain
     * shows the segment name and trained minutes, and every counter except the resume countdown
     * stops.
     */
    private void allMediaPause() {
        cancelTask(tempTime, tempTask);
        if (video == null) return;
        video.pauseClick();
        if (hasBGM && audioBGM.isPlaying()) {
            pauseAudio(audioBGM);
        }
        if (audioCD.isPlaying()) {
            pauseAudio(audioCD);
        }
        showPauseControl();
        txtPauseCenterCd.setVisibility(View.GONE);
        txtCurtainTitle.setText(videoList.get(video.mPlayPosition).getName());
        // Progress / 50 gives seconds (50 ticks of 20 ms) and / 60 gives whole minutes, truncated;
        // 9000 gives 180 s, so 3 minutes.
        txtCurtainTrainTime.setText("已训练" + (int) ((progressVideoBottom.getProgress() / 50f) / 60) + "分钟");
        stopPreCD();
        stopPgsCD();
        stopPreSubtitleCD();
        stopVideoProgressCD();
        stopRestCD();
    }

    private void showBGMSetting() {
        rlBgmSetting.setVisibility(View.VISIBLE);
    }


    private void hideBGMSetting() {
        rlBgmSetting.setVisibility(View.GONE);
    }

    /**
     * Runs 3000 ms with 200 ms ticks and shows the seconds rounded up: 3, 2, then 1.
     */
    private void videoReplayCD() {
        stopReplayCD();
        rePlayCD = new CountDownTimer(3000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                double temp = (double) millisUntilFinished;
                txtPauseCenterCd.setText(String.valueOf((int) Math.ceil(temp / 1000)));
            }

            @Override
            public void onFinish() {
                txtPauseCenterCd.setVisibility(View.GONE);
                video.setShowPauseCover(false);
                video.onVideoResume();
                // After the action-video screen the player is reset, the playlist rebuilt at the
                // position saved in onPause and seeked to the saved progress. MSG_WHAT_RESUME then
                // runs videoResumePlay on the main thread 200 ms later.
                if (toActionVideo) {
                    video.onVideoReset();
                    video.setUp(pathList, false, playCurrentPosition);
                    video.setSeekOnStart(pausePlayProgress);
                    video.playClick();
                    cancelTask(resumeTimer, resumeTask);
                    resumeTimer = new Timer();
                    resumeTask = new TimerTask() {
                        @Override
                        public void run() {
                            Handler handler = playHandler;
                            if (handler != null) {
                                handler.sendEmptyMessage(MSG_WHAT_RESUME);
                            }
                        }
                    };
                    resumeTimer.schedule(resumeTask, 200);
                    toActionVideo = false;
                } else {
                    // Same per-state restart as videoResumePlay, but the remaining time comes from
                    // the live player.
                    video.playClick();
                    if (playState == 0) {// 准备
                        if (hasBGM) {
                            pauseAudio(audioBGM);
                        }
                        if (widgetX.getType().equals("preview_countdown")) {
                            pauseAudio(audioCD);
                            startPreCD(audioCD.getDuration());
                        }
                        if (widgetX.getType().equals("preview") && tvSubtitleCd.getVisibility() == View.VISIBLE && subCDTime > 1000) {
                            startPreSubtitleCD(subCDTime);
                        }
                        hidePauseControl();
                    } else if (playState == 1 || playState == 3) {// 视频中
                        if (widgetX.getType().equals("video_countdown")) {
                            pauseAudio(audioCD);
                        }
                        startVideoProgressCD(video.getDuration() - video.getCurrentPositionWhenPlaying());
                        hidePauseControl();
                        if (hasBGM) {
                            pauseAudio(audioBGM);
                        }
                    } else if (playState == 2) {//　休息中
                        if (hasBGM) {
                            pauseAudio(audioBGM);
                        }
                        hidePauseControl();
                        startRestCD(video.getDuration() - video.getCurrentPositionWhenPlaying());
                    } else {// 默认倒计时滴答
                        if (hasBGM) {
                            pauseAudio(audioBGM);
                        }
                        hidePauseControl();
                    }
                }
            }
        };
        rePlayCD.start();
    }

    private void stopReplayCD() {
        if (rePlayCD != null) {
            rePlayCD.cancel();
            rePlayCD = null;
        }
    }

    /**
     * Order matters: the screen listener is unregistered, the player detached and released, and
     * the handler cleared so late Timer tasks find it null; then every counter, sound and Timer
     * stops. It can run several times (onPause, onStop, onDestroy, back), and the null checks make
     * repeat calls skip what is already gone.
     */
    private void closePlayView() {
        if (screenListener != null && regist) {
            try {
                screenListener.unregister();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (video != null) {
            video.setVideoAllCallBack(null);
            video.release();
        }
        quitSynchronously();
        stopAllCDTimer();
        stopAudio(audioCD);
        stopAudio(audioTick);
        stopAudio(audioBGM);
        cancelTask(tempTime, tempTask);
        cancelTask(bottomTimer, bottomTask);
        cancelTask(resumeTimer, resumeTask);
        finish();
    }

    /**
     * 移除播放Handler中的所有消息并释放Handler
     */
    public void quitSynchronously() {
        // removeCallbacksAndMessages(null) also drops posted Runnables from videoNextOrLast and
        // startTempIndex; Timer tasks check the nulled field before they post.
        if (playHandler != null) {
            playHandler.removeMessages(MSG_WHAT_PROGRESS);
            playHandler.removeMessages(MSG_WHAT_FADE_IN);
            playHandler.removeMessages(MSG_WHAT_FADE_OUT);
            playHandler.removeMessages(MSG_WHAT_RESUME);
            playHandler.removeMessages(MSG_WHAT_NEXT);
            playHandler.removeCallbacksAndMessages(null);
            playHandler = null;
        }
    }

    /**
     * Automatic next segment: records the current position and clears clickLast, then after 1.5 s
     * moves on if the position has not changed and no manual move set clickLast. Each call cancels
     * the pending task, so the delay runs from the latest call.
     */
    private void startTempIndex() {
        clickLast = false;
        tempIndex = video.mPlayPosition;
        cancelTask(tempTime, tempTask);
        tempTime = new Timer();
        tempTask = new TimerTask() {
            @Override
            public void run() {
                // Nothing happens on the last segment, so the session does not wrap around.
                if (video.mPlayPosition < videoList.size() - 1) {
                    if (video.mPlayPosition == tempIndex && clickLast == false) {
                        final int index = tempIndex;
                        Handler handler = playHandler;
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the main thread, since the user may change
                                    // segments between the Timer check and this post running.
                                    if (video.mPlayPosition == index && !clickLast) {
                                        fadeInToNext(true);
                                    }
                                }
                            });
                        }
                        // Resets the recorded index and flag once the jump is posted.
                        tempIndex = 0;
                        clickLast = false;
                    } else {
                        cancelTask(tempTime, tempTask);
                    }
                }
            }
        };
        tempTime.schedule(tempTask, 1500);
    }
}
