/*
 * Shows the report screen after a training session: a two-page pager with matching dot radio
 * buttons, a report the presenter fetches for the session id from the intent, and a check-in
 * button. The report is stored in a field and published to a BaseViewModel scoped to this
 * activity. For plan type 1 a feedback question follows, and its answer is posted back as a small
 * JSON body. Check-in always calls markTrain, then either closes on success or, when sharing is
 * on, opens a WeChat share sheet and closes after a successful share.
 */
package com.selbeto.health.ui.activity.train;

import android.arch.lifecycle.ViewModelProviders;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.widget.a.a.a_2;
import com.selbeto.health.R;
import com.selbeto.health.di.train.contract.TrainFinishContract;
import com.selbeto.health.di.train.presenter.TrainFinishPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.aiplan.AiPlanFeedBackQuestionDataBean;
import com.selbeto.health.http.bean.train.TrainFinishDataBean;
import com.selbeto.health.ui.adapter.main.MainViewPagerAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.dialog.aiplan.AiPlanTrainFinishFeedBackSheetDialog;
import com.selbeto.health.ui.fragment.train.TrainFinishOneFragment;
import com.selbeto.health.ui.fragment.train.TrainFinishTwoFragment;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.statusbar.flyn.Eyes;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.f;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.io.IOException;

/**
 * Implements the contract's View callbacks below, which come in success and error pairs for the
 * report, the feedback question, the feedback answer and the check-in.
 */
public class TrainFinishActivity extends BaseActivity<TrainFinishPresenter> implements TrainFinishContract.View {
    /**
     * Read from the plan_session_id extra in initViews and used for the report request, both
     * feedback calls, check-in and the share link; stays null when the extra is missing.
     */
    private String sessionId;

    @BindView(R.id.vp_train_finish)
    ViewPager vpTrainFinish;

    /**
     * Pages are added in order, so index 0 is TrainFinishOneFragment and 1 is
     * TrainFinishTwoFragment, matching the left and right radio buttons.
     */
    MainViewPagerAdapter adapter;
    @BindView(R.id.rdo_bottom_point_left)
    RadioButton rdoBottomPointLeft;
    @BindView(R.id.rdo_bottom_point_right)
    RadioButton rdoBottomPointRight;
    @BindView(R.id.rdo_grp_bottom_point)
    RadioGroup rdoGrpBottomPoint;
    @BindView(R.id.tv_back)
    RadiusTextView tvBack;
    @BindView(R.id.tv_mark_now)
    RadiusTextView tvMarkNow;

    /**
     * Null until showTrainFinishData runs; the check-in callbacks, the check-in button and the
     * share link all read it.
     */
    TrainFinishDataBean dataBean;
    BaseViewModel<TrainFinishDataBean> viewModel;

    private String finishAudioUrl;
    /**
     * Values stored in sharePosition; since an int field starts at 0, an unset choice shares to
     * WeChat friends.
     */
    private static final int SHARE_WX_FRIEND = 0;
    private static final int SHARE_WX_CIRCEL = 1;
    private int sharePosition;
    private MediaPlayer finishAudio;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_train_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (finishAudio != null) {
            finishAudio.release();
            finishAudio = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initPresenter() {
        // The view and the Rx activity are attached here, before updateViews sends any request.
        mPresenter = new TrainFinishPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        Eyes.translucentStatusBar(this, true);
        initViewPager();
        if (getIntent() != null) {
            sessionId = getIntent().getStringExtra("plan_session_id");
            finishAudioUrl = getIntent().getStringExtra("finish_audio_url");
        }
        // ViewModelProviders.of(this) returns the same instance for this activity across
        // configuration changes; the raw BaseViewModel.class makes the assignment to the generic
        // field unchecked.
        viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
        finishAudio = new MediaPlayer();
        StringUtils.isTrimEmpty(finishAudioUrl);
    }

    /**
     * Keeps pager and dots in sync both ways without looping: swiping to page 1 calls
     * onPageSelected(1), which checks the right button, whose checked-change calls
     * setCurrentItem(1); the pager is already on page 1, so no further page event fires and the
     * chain stops.
     */
    private void initViewPager() {
        adapter = new MainViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new TrainFinishOneFragment());
        adapter.addFragment(new TrainFinishTwoFragment());
        vpTrainFinish.setAdapter(adapter);
        vpTrainFinish.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    rdoBottomPointLeft.setChecked(true);
                } else {
                    rdoBottomPointRight.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rdoGrpBottomPoint.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rdo_bottom_point_left) {
                    vpTrainFinish.setCurrentItem(0);
                } else {
                    vpTrainFinish.setCurrentItem(1);
                }
            }
        });

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        showLoading();
        mPresenter.getTrainFinishReport(sessionId);
    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void showTrainFinishData(TrainFinishDataBean dataBean) {
        // Stored first so the check-in callbacks and share link see the same report as the view
        // model.
        this.dataBean = dataBean;
        viewModel.setLiveData(dataBean);
        // Only plan type 1 asks for a feedback question; other types finish loading without it.
        if (dataBean.getPlan_type() == 1) {
            mPresenter.getAiPlanTrainFeedBack(sessionId);
        }
        hideLoading();
    }

    @Override
    public void showTrainFinishError(ErrorInfo errorInfo) {
        NetUtil.showErrorInfo(errorInfo, true);
    }

    @Override
    public void getFeedBackQuestionSuccess(AiPlanFeedBackQuestionDataBean questionDataBean) {
        AiPlanTrainFinishFeedBackSheetDialog.showDialog(mActivity, questionDataBean, new AiPlanTrainFinishFeedBackSheetDialog.SelectionDialogCallBack() {
            @Override
            public void sure(int score) {
                // The answer body is a JSON object keyed by question number: question number 3 and
                // score 4 give {"3":4}.
                mPresenter.commitFeedBackAnswer(sessionId, "{\"" + questionDataBean.getQuestion_number() + "\":" + score + "}");
            }
        });
    }

    @Override
    public void getFeedBackQuestionError(ErrorInfo errorInfo) {

    }

    @Override
    public void commitFeedBackSuccess(MessageBean bean) {
        RxToast.normal("反馈成功");

    }

    @Override
    public void commitFeedBackError(ErrorInfo errorInfo) {

    }

    @Override
    public void markTrainSuccess(MessageBean bean) {
        // With sharing off (0) a successful check-in closes the screen here; with sharing on,
        // closing is left to the share listener's onResult.
        if (dataBean.getShare_is_open() == 0) {
            RxToast.normal("打卡成功，再接再厉");
            finish();
        }
    }

    @Override
    public void markTrainError(ErrorInfo errorInfo) {
        // With sharing on the error is not shown, since the share sheet opened at tap time is
        // already showing.
        if (dataBean.getShare_is_open() == 0) {
            NetUtil.showErrorInfo(errorInfo);
        }
    }

    private void requestPermission() {
        shareToWx();
    }

    private void shareToWx() {
        UMImage uMImage = new UMImage(this, R.drawable.logo_main);
        // The link appends sessionId as given, so session abc gives share?course_id=abc; the title
        // and content come from the report and the image is the app logo.
        String webUrl = "https://m.healthapp.example/share?course_id=" + sessionId;
        f web = new f(webUrl);
        web.b(dataBean.getShare_title());
        web.a(uMImage);
        web.a(dataBean.getShare_content());
        // SHARE_WX_FRIEND targets WeChat chats; any other value targets WeChat Moments.
        if (sharePosition == SHARE_WX_FRIEND) {
            new ShareAction(TrainFinishActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener).share();
        } else {
            new ShareAction(TrainFinishActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener).share();
        }
    }

    /**
     * onResult is the path that ends the screen when sharing is on; onError and onCancel only show
     * a toast and leave the screen open, so check-in can be tapped again.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            RxToast.normal("打卡成功，再接再厉");
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            RxToast.normal("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            RxToast.normal("取消分享");
        }
    };

    @OnClick({R.id.tv_back, R.id.tv_mark_now})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_mark_now:
                // Check-in is sent first and the share sheet opens at once when share_is_open is
                // 1, without waiting for markTrainSuccess.
                mPresenter.markTrain(sessionId);
                if (dataBean.getShare_is_open() == 1) {
                    // Items are added friend then circle, so their positions 0 and 1 match the
                    // mapping in onClick below; sizes passed through dp2px are converted from dp
                    // to pixels for the current screen density.
                    a_2 aDialog = new a_2.b_2(this)
                            .a("微信好友", R.drawable.ic_share_wx_friend)
                            .a("朋友圈", R.drawable.ic_share_friend_circle)
                            .B(R.color.colorTranslucent_30)
                            .q(R.string.cancel)
                            .u(RxImageTool.dp2px(8.0F))
                            .N(2)
                            .h(12.0F)
                            .E(RxImageTool.dp2px(50.0F))
                            .F(RxImageTool.dp2px(50.0F))
                            .e(false)
                            .a(new a_2.h() {
                                @Override
                                public void onClick(com.aries.ui.widget.a_2 dialog, View itemView, int position) {
                                    if (position == 0) {
                                        sharePosition = SHARE_WX_FRIEND;
                                    } else if (position == 1) {
                                        sharePosition = SHARE_WX_CIRCEL;
                                    }
                                    requestPermission();
                                }
                            })
                            .g()
                            .b(0.5f);
                    aDialog.show();
                }
                break;
        }
    }

    /**
     * Plays a local path or URL once on the given player. reset puts a reused player back in the
     * idle state so it can take a new data source, and prepare is synchronous, so the call blocks
     * until the source is ready. An IOException from setting up or preparing the source is only
     * printed, and playback does not start.
     */
    public void startFileAudio(MediaPlayer streamMediaPlayer, String path, boolean isFinish) {
        streamMediaPlayer.reset();
        try {
            streamMediaPlayer.setDataSource(path);
            streamMediaPlayer.setLooping(false);
            streamMediaPlayer.prepare();
            streamMediaPlayer.start();
            // The completion listener is set after start; with isFinish true the player is
            // released when playback ends and cannot be used again, otherwise it can be passed
            // back in for another call.
            streamMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (isFinish) {
                        streamMediaPlayer.release();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
