/*
 * Shows one training course or plan fetched through the presenter, and prepares its media package
 * for playback. Once details arrive, the start button drives a chain: a permission check, then
 * checkFile choosing among download, unzip, JSON parse or redownload, then a background mix of
 * audio into each video segment, a key download, and clipping each mixed file into m3u8 segments
 * before PlayVideoActivity opens. Worker threads report back through the handler, either by
 * messages 0 to 3 or by posted runnables, and every message clears the loading state that blocks
 * the back key. dataBean, downInfo, videoList, audioList and keyInfo are shared fields that each
 * later step reads after an earlier step has filled them.
 */
package com.selbeto.health.ui.activity.plan;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.aries.ui.widget.res.c_2;
import com.d.a.i;
import com.google.gson.Gson;
import com.selbeto.health.R;
import com.selbeto.health.app.SelbetoApplication;
import com.selbeto.health.config.RongHelper;
import com.selbeto.health.config.StoragePaths;
import com.selbeto.health.di.plan.contract.PlanSessionDetailsContract;
import com.selbeto.health.di.plan.presenter.PlanSessionDetailsPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.order.PlanSessionDetailDataBean;
import com.selbeto.health.model.entity.AudioModel;
import com.selbeto.health.model.entity.ExplainVideoModel;
import com.selbeto.health.model.entity.FinishAudioModel;
import com.selbeto.health.model.entity.VideoModel;
import com.selbeto.health.model.entity.WidgetModel;
import com.selbeto.health.retrofit_rx.download.DownInfo;
import com.selbeto.health.retrofit_rx.download.DownState;
import com.selbeto.health.retrofit_rx.download.HttpDownManager;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpDownOnNextListener;
import com.selbeto.health.retrofit_rx.utils.DbDownUtil;
import com.selbeto.health.ui.activity.health.HealtherDetailsActivity;
import com.selbeto.health.ui.activity.login.LoginActivity;
import com.selbeto.health.ui.activity.train.PlayVideoActivity;
import com.selbeto.health.ui.adapter.plan.PlanActionListAdapter;
import com.selbeto.health.ui.adapter.simple.BaseAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.bean.VideoParam;
import com.selbeto.health.ui.view.EmptyLayout;
import com.selbeto.health.ui.view.blurbehind.BlurBehind;
import com.selbeto.health.ui.view.blurbehind.OnBlurCompleteListener;
import com.selbeto.health.util.LLFilePathUtil;
import com.selbeto.health.util.LLUtils;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.FileIOUtils;
import com.selbeto.health.util.subutil.utilcode.util.FileUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.util.subutil.utilcode.util.ZipUtils;
import com.selbeto.health.util.video.Mp4ParseUtil;
import com.selbeto.health.util.video.VideoClipFfmpegUtil;
import com.selbeto.health.util.video.VideoUtils;
import com.selbeto.health.widget.CollapsingTitleBarLayout;
import com.selbeto.health.widget.HightLightButton;
import com.selbeto.health.widget.imageview.CircleImageView;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxFileTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxNetTool;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ffmpeg.android.FFmpegController;
import org.ffmpeg.android.ShellUtils;

/**
 * 方案详情(全局方案详情)
 */
public class PlanSessionDetailsActivity extends BaseActivity< PlanSessionDetailsPresenter > implements PlanSessionDetailsContract.View {
    
    /**
     * Log tag for the initJson counts and the FFmpeg callback output.
     */
    private final static String TAG = "PlanActionDetailsActivi";
    
    @BindView( R.id.lLayout_titleBar)
    CollapsingTitleBarLayout lLayoutTitleBar;
    @BindView( R.id.titleBar )
    TitleBarView titleBar;
    @BindView( R.id.app_bar_layout )
    AppBarLayout appBarLayout;
    @BindView( R.id.iv_plan_detail_top )
    ImageView ivPlanDetailTop;
    @BindView( R.id.iv_plan_detail_block )
    ImageView ivPlanDetailBlock;
    @BindView( R.id.tv_plan_detail_due )
    TextView tvPlanDetailDue;
    @BindView( R.id.tv_group )
    TextView tvGroup;
    @BindView( R.id.tv_plan_detail_talk )
    HightLightButton tvPlanDetailTalk;
    @BindView( R.id.iv_plan_detail_head )
    CircleImageView ivPlanDetailHead;
    @BindView( R.id.tv_plan_detail_name)
    TextView tvPlanDetailName;
    @BindView( R.id.tv_plan_detail_auth )
    TextView tvPlanDetailAuth;
    @BindView( R.id.tv_plan_detail_address )
    TextView tvPlanDetailAddress;
    @BindView( R.id.tv_plan_detail_expertise )
    TextView tvPlanDetailExpertise;
    @BindView( R.id.tv_plan_detail_tools)
    TextView tvPlanDetailTools;
    @BindView( R.id.rv_plan_detail_action )
    RecyclerView rvPlanDetailAction;
    @BindView( R.id.tv_plan_detail_start_train )
    TextView tvPlanDetailStartTrain;
    @BindView( R.id.tv_plan_detail_block_time)
    TextView tvPlanDetailBlockTime;
    @BindView( R.id.ly_plan_detail_start_train )
    LinearLayout lyPlanDetailStartTrain;
    @BindView( R.id.ly_plan_detail_start_download )
    RelativeLayout lyPlanDetailStartDownload;
    @BindView( R.id.tv_plan_detail_download )
    TextView tvPlanDetailDownload;
    @BindView( R.id.progress_bar_plan_detail_download )
    ProgressBar progressBarPlanDetailDownload;
    @BindView( R.id.ly_plan_detail_block )
    LinearLayout lyPlanDetailBlock;
    @BindView( R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView( R.id.ly_doctor_info )
    LinearLayout lyDoctorInfo;
    @BindView( R.id.ly_plan_explain )
    LinearLayout lyPlanExplain;
    @BindView( R.id.tv_availabi )
    TextView tvAvailabi;
    @BindView( R.id.tv_average )
    TextView tvAverage;
    @BindView( R.id.tv_intent )
    TextView tvIntent;
    
    
    /**
     * Request code for the LoginActivity opened by onViewClick; onActivityResult adds the plan
     * when login returns result code 1 and the button still reads 添加方案.
     */
    private static final int REQUEST_FOR_LOGIN_ADD_PLAN = 1001;
    /**
     * For plan type 2, initSessionInfo replaces it with the plan id, so later getSessionDetails
     * and addHousePlan calls send that id instead.
     */
    private String courseId;             //课程id（真正的id）
    private int state;
    private int download_temp;
    /**
     * Set while unzip, mix or clip work runs; onKeyDown ignores back while it is true, and every
     * handler message clears it again.
     */
    private boolean isShowLoading;             //是否显示“解析中，请勿退出”的loading
    private PlanActionListAdapter adapter;
    /**
     * Filled by showSessionDetailsSuccess; the download, file and playback steps below all read
     * from it.
     */
    private PlanSessionDetailDataBean dataBean;
    /**
     * Shared download manager; besides starting and pausing records, stopAllDown is called from
     * onPause, the back key and the title-bar listener.
     */
    private HttpDownManager manager;
    /**
     * Download record for this course id, loaded from dbUtil or built in initDownloadInfo; its
     * state (DOWN, PAUSE, FINISH) steers checkFile, onPause and the download-panel click.
     */
    private DownInfo downInfo;
    /**
     * One-decimal formatter for the megabyte figures in updateProgress, set up by
     * initDownloadInfo.
     */
    private NumberFormat nf;
    /**
     * Holds the login state seen at start or at the last reload; onResume compares it with the
     * current state to refetch once the user has logged in.
     */
    boolean unLogin;
    private List< com.shuyu.gsyvideoplayer.d.b_2 > exVideoUrlList;      //解说视频
    private Intent checkIntent;
    /**
     * Created lazily by clipVideoToM3U8AndTs and reused for every segment; onPause closes it only
     * when the activity is finishing.
     */
    private FFmpegController fFmpegController;      //视频切割
    /**
     * Read from the order_type extra; 2 makes getSessionDetails receive courseId as its second
     * argument and keeps the therapist extras out of PlayVideoActivity.
     */
    private int planType;           //区分方案类型
    
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_plan_action_details;
    }
    
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Binds the annotated views and the @OnClick handler to this activity.
        ButterKnife.bind( this );
    }
    
    @Override
    protected void initPresenter() {
        // Attaches this activity as the view whose show and add callbacks the presenter invokes.
        mPresenter = new PlanSessionDetailsPresenter();
        mPresenter.attachView( this );
        mPresenter.setRxActivity( this );
    }
    
    @Override
    protected void loadMore() {
    
    }
    
    @Override
    protected void initViews() {
        // Finishes any other PlanSessionDetailsActivity still in the activity list, so only one
        // details screen stays alive.
        for ( Activity activity : ActivityUtils.getActivityList() ) {
            if ( activity instanceof PlanSessionDetailsActivity ) {
                if ( activity != this ) {
                    activity.finish();
                }
            }
        }
        // Records the login state now so onResume can tell whether a login happened in between.
        unLogin = RongHelper.isLoggedIn();
        Intent intent = getIntent();
        if ( intent != null ) {
            courseId = intent.getStringExtra( "plan_session_id" );          //方案id
            planType = intent.getIntExtra( "order_type", 0 );
        }
        // Starts with only the locked panel visible; changeSessionState picks the real panel once
        // details arrive.
        lyPlanDetailBlock.setVisibility( View.VISIBLE );
        lyPlanDetailStartDownload.setVisibility( View.GONE );
        lyPlanDetailStartTrain.setVisibility( View.GONE );
        manager = HttpDownManager.getInstance();
        exVideoUrlList = new ArrayList<>();
    }
    
    @Override
    protected void onNewIntent( Intent intent ) {
        // Reuses this instance for a new course: the same extras and reset as initViews, then
        // updateViews(false) fetches the new details.
        super.onNewIntent( intent );
        if ( intent != null ) {
            courseId = intent.getStringExtra( "plan_session_id" );          //方案id
            planType = intent.getIntExtra( "order_type", 0 );
        }
        lyPlanDetailBlock.setVisibility( View.VISIBLE );
        lyPlanDetailStartDownload.setVisibility( View.GONE );
        lyPlanDetailStartTrain.setVisibility( View.GONE );
        manager = HttpDownManager.getInstance();
        // Rebuilt empty so initSessionInfo does not append to the previous course's entries.
        exVideoUrlList = new ArrayList<>();
        updateViews( false );
    }
    
    private void initSessionInfo() {
        // UI初始化
        initTitle();
        initAdapter();
        //初始化下载参数
        dbUtil = DbDownUtil.getInstance();
        if ( !StringUtils.isTrimEmpty( dataBean.getCourse_id() ) ) {
            // The course id doubles as the integer key of the stored download record; an existing
            // record is kept as is, otherwise initDownloadInfo saves a new one.
            downInfo = dbUtil.queryDownBy( Integer.parseInt( dataBean.getCourse_id() ) );
            if ( downInfo == null ) {
                initDownloadInfo( true );
            } else {
                initDownloadInfo( false );
            }
        }
        
        tvPlanDetailDue.setText( dataBean.getTime() + "分钟" );
        GlideUtils.loadImage( this, dataBean.getCover(), ivPlanDetailTop );
        tvGroup.setText( dataBean.getAction_number() + "组动作" );
        // The therapist card shows only when a doctor code is present.
        if ( dataBean.getDoctor_desc() != null && !StringUtils.isTrimEmpty( dataBean.getDoctor_desc().getDoctor_hz_code() ) ) {
            lyDoctorInfo.setVisibility( View.VISIBLE );
            GlideUtils.loadImage( this, dataBean.getDoctor_desc().getAvatar(), ivPlanDetailHead );
            tvPlanDetailName.setText( dataBean.getDoctor_desc().getNickname() );
            tvPlanDetailAuth.setText( dataBean.getDoctor_desc().getCertified_identity() );
            tvPlanDetailAddress.setText( dataBean.getDoctor_desc().getPosition() );
        } else {
            lyDoctorInfo.setVisibility( View.GONE );
        }
        // The proposal text carries literal backslash-n pairs; they become real line breaks here.
        String content = dataBean.getProposal().replace( "\\n", "\n" );
        tvPlanDetailExpertise.setText( content );
        // Each equipment item becomes a " • item" line; with no items the builder stays empty and
        // 无 is shown instead.
        StringBuilder equipmentBuilder = new StringBuilder();
        for ( String equipment : dataBean.getEquipment() ) {
            equipmentBuilder.append( " • " + equipment + "\n" );
        }
        if ( StringUtils.isTrimEmpty( equipmentBuilder.toString() ) ) {
            tvPlanDetailTools.setText( "无" );
        } else {
            tvPlanDetailTools.setText( equipmentBuilder.toString() );
        }
        //判断课程状态
        changeSessionState();
        
        // Collects each action video's url and title into exVideoUrlList.
        for ( PlanSessionDetailDataBean.ActionVideoBean actionVideoBean : dataBean.getAction_video() ) {
            exVideoUrlList.add( new com.shuyu.gsyvideoplayer.d.b_2( actionVideoBean.getUrl(), actionVideoBean.getTitle() ) );
        }
        
        // Plan type 2 with a plan description shows the validity, frequency and purpose rows and
        // decides between training and adding the plan.
        if ( dataBean.getPlan_type() == 2 && dataBean.getPlan_desc() != null ) {
            if ( !StringUtils.isTrimEmpty( dataBean.getPlan_id() ) ) {
                // From here courseId holds the plan id, which addHousePlan and the later
                // getSessionDetails("", courseId) calls send.
                courseId = dataBean.getPlan_id();
            }
            lyPlanExplain.setVisibility( View.VISIBLE );
            tvAvailabi.setText( "有效期：" + dataBean.getPlan_desc().getValid_period() );
            tvAverage.setText( "频次：" + dataBean.getPlan_desc().getFrequence() );
            tvIntent.setText( "目的：" + dataBean.getPlan_desc().getDesc() );
            // With a course id the button reads 开始训练, otherwise 添加方案; onViewClick,
            // onActivityResult and the item click all branch on this exact text.
            if ( dataBean.getCourse_id() != null && !StringUtils.isTrimEmpty( dataBean.getCourse_id() ) ) {
                tvPlanDetailStartTrain.setText( "开始训练" );
            } else {
                tvPlanDetailStartTrain.setText( "添加方案" );
            }
            // The talk button shows only when planType is not 2 and the home order's doctor code
            // equals this plan's doctor code.
            if ( RongHelper.getHomeOrderData() != null && planType != 2 && RongHelper.getHomeOrderData().getDoctor_desc() != null && dataBean.getDoctor_desc() != null && RongHelper.getHomeOrderData().getDoctor_desc().getDoctor_hz_code().equals( dataBean.getDoctor_desc().getDoctor_hz_code() ) ) {
                tvPlanDetailTalk.setVisibility( View.VISIBLE );
            } else {
                tvPlanDetailTalk.setVisibility( View.GONE );
            }
        } else {
            lyPlanExplain.setVisibility( View.GONE );
        }
    }
    
    private void initTitle() {
        titleBar.b( this, false );
        // Sets the collapsing title from the course title, black when collapsed and white when
        // expanded.
        lLayoutTitleBar.setTitle( dataBean.getCourse_title() )
                .setCollapsedTitleTextColor( Color.BLACK ).setExpandedTitleColor( Color.WHITE ).setTitleEnabled( true );
        LLUtils.statusColorAndBackWhiteToBlack( this, appBarLayout, lLayoutTitleBar, titleBar, Color.WHITE );
        // The listener on this title-bar view stops every download before finishing, as the back
        // key does.
        titleBar.a( 3 ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                manager.stopAllDown();
                finish();
            }
        } );
    }
    
    @Override
    protected void updateViews( boolean isRefresh ) {
        // Only non-refresh calls fetch; a refresh does nothing here. An empty courseId closes the
        // screen with a toast.
        if ( !isRefresh ) {
            if ( RxDataTool.isNullString( courseId ) ) {
                RxToast.normal( "课程异常,请稍后再试" );
                finish();
            } else {
                showLoading();
                // Plan type 2 sends courseId as the second argument, other types send it as the
                // first.
                if ( planType == 2 ) {
                    mPresenter.getSessionDetails( "", courseId );
                } else {
                    mPresenter.getSessionDetails( courseId, "" );
                }
            }
        }
    }
    
    /**
     * 通过DownInfo封装下载信息
     */
    private void initDownloadInfo( boolean update ) {
        // Guards the Integer.parseInt below; without a course id no record is made or changed.
        if ( StringUtils.isTrimEmpty( dataBean.getCourse_id() ) ) {
            RxToast.normal( "课程异常，请稍后再试" );
            return;
        }
        // The zip lands at HIDDEN_FILES_DIR/filename, the same path that checkZip, checkFile and
        // UnZipRunnable test.
        File parentFile = new File( StoragePaths.HIDDEN_FILES_DIR, dataBean.getFilename() );
        // No record yet: build one for zip_url keyed by the course id and save it. With a record
        // and update true: build a fresh one and overwrite the stored record. With update false
        // the stored record is kept.
        if ( downInfo == null ) {
            downInfo = new DownInfo( dataBean.getZip_url() );
            downInfo.setId( Integer.parseInt( dataBean.getCourse_id() ) );
            downInfo.setUpdateProgress( true );
            downInfo.setSavePath( parentFile.getAbsolutePath() );
            downInfo.setListener( httpProgressOnNextListener );
            dbUtil.save( downInfo );
        } else if ( update ) {
            downInfo = new DownInfo( dataBean.getZip_url() );
            downInfo.setId( Integer.parseInt( dataBean.getCourse_id() ) );
            downInfo.setUpdateProgress( true );
            downInfo.setSavePath( parentFile.getAbsolutePath() );
            downInfo.setListener( httpProgressOnNextListener );
            dbUtil.update( downInfo );
        }
        
        // Rounding up to one decimal means 1.21 MB shows as 1.3.
        nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits( 1 );
        nf.setMinimumFractionDigits( 1 );
        nf.setRoundingMode( RoundingMode.UP );      //当舍弃位非0时，前一位加1
        // Makes sure the download folder exists before a download writes into it.
        FileUtils.createOrExistsDir( new File( StoragePaths.HIDDEN_FILES_DIR ) );
    }
    
    /**
     * is_lock nonzero shows only the locked panel; zero shows only the start panel, and the
     * download panel stays hidden until a download starts.
     */
    private void changeSessionState() {
        if ( dataBean.getIs_lock() != 0 ) {       //课程未解锁
            lyPlanDetailBlock.setVisibility( View.VISIBLE );
            lyPlanDetailStartTrain.setVisibility( View.GONE );
            lyPlanDetailStartDownload.setVisibility( View.GONE );
        } else {        //课程已解锁，可开始训练
            lyPlanDetailStartTrain.setVisibility( View.VISIBLE );
            lyPlanDetailBlock.setVisibility( View.GONE );
            lyPlanDetailStartDownload.setVisibility( View.GONE );
        }
    }
    
    private void initAdapter() {
        // Builds the horizontal list once; later detail loads only refresh its data.
        if ( adapter == null ) {
            LinearLayoutManager manager = new LinearLayoutManager( this );
            manager.setOrientation( LinearLayoutManager.HORIZONTAL );
            rvPlanDetailAction.setLayoutManager( manager );
            com.jude.easyrecyclerview.b.b_2 decoration = new com.jude.easyrecyclerview.b.b_2( RxImageTool.dp2px( 10 ) );
            decoration.a( false );
            decoration.b( true );
            decoration.c( true );
            rvPlanDetailAction.addItemDecoration( decoration );
            adapter = new PlanActionListAdapter( this, dataBean.getAction_video() );
            rvPlanDetailAction.setAdapter( adapter );
            adapter.setOnItemClickListener( new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick( View itemView, int position ) {
                    // Only a plan whose button reads 开始训练 and whose description has is_invalid 1
                    // is blocked with the expiry toast.
                    if ( tvPlanDetailStartTrain.getText().toString().equals( "开始训练" ) && dataBean.getPlan_desc() != null && dataBean.getPlan_desc().getIs_invalid() == 1 ) {
                        RxToast.normal( "方案已到期，请联系您的康复师进行评估", 2000 );
                        return;
                    }
                    // The demo player opens after BlurBehind completes, with the whole action list
                    // as JSON, the zip name and the tapped index.
                    BlurBehind.getInstance().execute( PlanSessionDetailsActivity.this, new OnBlurCompleteListener() {
                        @Override
                        public void onBlurComplete() {
                            // 播放demo
                            Intent intent = new Intent( PlanSessionDetailsActivity.this, PlanSessionDetailsVideoPlayActivity.class );
                            intent.putExtra( "action_video_url", gson.toJson( dataBean.getAction_video() ) );
                            intent.putExtra( "zip_name", dataBean.getFilename() );
                            intent.putExtra( "index", position );
                            intent.setFlags( Intent.FLAG_ACTIVITY_NO_ANIMATION );
                            // Lollipop and later animate the tapped item as the shared element
                            // named action_video.
                            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                                startActivity( intent, ActivityOptions.makeSceneTransitionAnimation( PlanSessionDetailsActivity.this, itemView, "action_video" ).toBundle() );
                            } else {
                                startActivity( intent );
                            }
                        }
                    } );
                }
                
                @Override
                public void onItemLongClick( View itemView, int position ) {
                
                }
            } );
        } else {
            adapter.refreshData( dataBean.getAction_video() );
        }
    }
    
    @Override
    public void showSessionDetailsSuccess( PlanSessionDetailDataBean dataBean ) {
        // Stores the fetched bean before initSessionInfo, which reads it throughout.
        this.dataBean = dataBean;
        hideLoading();
        initSessionInfo();
    }
    
    @Override
    public void showSessionDetailsError( ErrorInfo error ) {
        hideLoading();
        NetUtil.showErrorInfo( error );
        // A message containing 方案不存在 closes the screen; any other error shows the network-error
        // state.
        if ( !StringUtils.isTrimEmpty( error.getMsg() ) && error.getMsg().contains( "方案不存在" ) ) {
            finish();
        } else {
            showNetError();
        }
    }
    
    /**
     * Reached through handler message 2 once every segment is ready; swaps to the start panel and
     * opens PlayVideoActivity with the action list, course id and zip name.
     */
    @Override
    public void zipFileFinish() {
        hideLoading();
        isShowLoading = false;
        /*
          开始训练
         */
        lyPlanDetailStartDownload.setVisibility( View.GONE );
        lyPlanDetailStartTrain.setVisibility( View.VISIBLE );
        Bundle bundle = new Bundle();
        bundle.putString( "action_video_url", gson.toJson( dataBean.getAction_video() ) );
        bundle.putString( "plan_session_id", dataBean.getCourse_id() );
        bundle.putString( "zip_name", dataBean.getFilename() );
        
        // Therapist code, name and avatar go along only when planType is not 2 and a doctor code
        // exists.
        if ( planType != 2 && dataBean.getDoctor_desc() != null && !StringUtils.isTrimEmpty( dataBean.getDoctor_desc().getDoctor_hz_code() ) ) {
            bundle.putString( "health_code", dataBean.getDoctor_desc().getDoctor_hz_code() );
            bundle.putString( "health_name", dataBean.getDoctor_desc().getNickname() );
            bundle.putString( "health_head", dataBean.getDoctor_desc().getAvatar() );
        }
        ActivityUtils.startActivity( bundle, PlayVideoActivity.class );
    }
    
    @Override
    public void addHousePlanSuccess( MessageBean messageBean ) {
        hideLoading();
        RxToast.normal( "添加方案成功" );
        // Reloads with courseId as the second argument, which here holds the plan id whenever
        // initSessionInfo replaced it.
        mPresenter.getSessionDetails( "", courseId );
    }
    
    @Override
    public void addHousePlanError( ErrorInfo error ) {
        hideLoading();
        NetUtil.showErrorInfo( error );
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // A running download is paused and its label switched to 下载暂停 before every download is
        // stopped.
        if ( lyPlanDetailStartDownload.getVisibility() == View.VISIBLE ) {
            if ( downInfo.getState() == DownState.DOWN ) {      //下载中
                //暂停下载
                manager.pause( downInfo );
                tvPlanDetailDownload.setText( tvPlanDetailDownload.getText().toString().replace( "下载中", "下载暂停" ) );
            }
        }
        manager.stopAllDown();
        // Only when leaving for good are the FFmpeg controller closed and the adapter dropped.
        if ( isFinishing() ) {
            if ( null != fFmpegController ) {
                fFmpegController.closeFFmpegController();
            }
            if ( adapter != null ) {
                adapter.clear();
                adapter = null;
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Refetches once when the user was logged out at the last check and is logged in now, for
        // example after returning from LoginActivity; unLogin then stays true, so later resumes do
        // not refetch.
        if ( !unLogin ) {
            if ( RongHelper.isLoggedIn() ) {
                unLogin = RongHelper.isLoggedIn();
                showLoading();
                if ( planType == 2 ) {
                    mPresenter.getSessionDetails( "", courseId );
                } else {
                    mPresenter.getSessionDetails( courseId, "" );
                }
            }
        }
    }
    
    /**
     * 开启线程解压文件
     */
    private void unZipSessionFile() {
        // Blocks back and shows the parsing toast before UnZipRunnable starts on a new thread; a
        // later handler message clears that state.
        showLoading();
        isShowLoading = true;
        RxToast.normal( "解析中...请勿退出" );
        UnZipRunnable unZipRunnable = new UnZipRunnable();
        new Thread( unZipRunnable ).start();
    }
    
    @OnClick( {R.id.ly_plan_detail_block, R.id.ly_plan_detail_start_train, R.id.tv_plan_detail_download, R.id.ly_plan_detail_start_download, R.id.ly_doctor_info} )
    public void onViewClick( View view ) {
        // Every click needs a login; otherwise LoginActivity opens and onActivityResult continues
        // adding the plan.
        if ( !RongHelper.isLoggedIn() ) {
            ActivityUtils.startActivityForResult( mActivity, LoginActivity.class, REQUEST_FOR_LOGIN_ADD_PLAN );
            return;
        }
        switch ( view.getId() ) {
            case R.id.ly_plan_detail_block:
                RxToast.normal( "课程尚未解锁" );
                break;
            case R.id.ly_plan_detail_start_train: {
                // The label set in initSessionInfo picks the action: 开始训练 checks expiry and then
                // permissions, 添加方案 asks the presenter to add the plan.
                if ( tvPlanDetailStartTrain.getText().toString().equals( "开始训练" ) ) {
                    if ( dataBean.getPlan_desc() != null && dataBean.getPlan_desc().getIs_invalid() == 1 ) {
                        RxToast.normal( "方案已到期，请联系您的康复师进行评估", 2000 );
                        return;
                    }
                    //权限检查
                    requestPermission();
                } else if ( tvPlanDetailStartTrain.getText().toString().equals( "添加方案" ) ) {
                    showLoading();
                    mPresenter.addHousePlan( courseId );
                }
                break;
            }
            case R.id.ly_plan_detail_start_download: {
                // Swaps in the manager's live record with the same id, so its state reflects the
                // running download, then reattaches the listener.
                for ( DownInfo downInfo1 : manager.getDownInfos() ) {
                    if ( downInfo1.getId() == downInfo.getId() ) {
                        this.downInfo = downInfo1;
                        break;
                    }
                }
                downInfo.setListener( httpProgressOnNextListener );
                // Works as a toggle: PAUSE resumes the download, any other state except FINISH
                // pauses it.
                if ( downInfo != null && downInfo.getState() == DownState.PAUSE ) {      //暂停
                    manager.startDown( downInfo );
                } else if ( downInfo != null && downInfo.getState() != DownState.FINISH ) {        //正在下载
                    //暂停下载
                    manager.pause( downInfo );
                }
                break;
            }
            case R.id.tv_plan_detail_talk: {
                if ( dataBean != null && dataBean.getDoctor_desc() != null && dataBean.getDoctor_desc().getDoctor_hz_code() != null ) {
                    RongHelper.startPrivateChat2( this, dataBean.getDoctor_desc().getDoctor_hz_code(), dataBean.getDoctor_desc().getNickname() );
                }
                break;
            }
            case R.id.ly_doctor_info: {
                // Opens the therapist page only when a doctor code is present.
                if ( dataBean != null && dataBean.getDoctor_desc() != null && !StringUtils.isTrimEmpty( dataBean.getDoctor_desc().getDoctor_hz_code() ) ) {
                    Bundle bundle = new Bundle();
                    bundle.putString( "health_code", dataBean.getDoctor_desc().getDoctor_hz_code() );
                    ActivityUtils.startActivity( bundle, HealtherDetailsActivity.class );
                }
                break;
            }
        }
    }
    
    /**
     * Serializes the action video list for the player intents and the PlayVideoActivity bundle.
     */
    Gson gson = new Gson();
    
    @Override
    protected void onActivityResult( int requestCode, int resultCode, @Nullable Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Result code 1 from LoginActivity, with the button still reading 添加方案, continues the add
        // request that the click started.
        if ( requestCode == REQUEST_FOR_LOGIN_ADD_PLAN && resultCode == 1 ) {
            if ( tvPlanDetailStartTrain.getText().toString().equals( "添加方案" ) ) {
                showLoading();
                mPresenter.addHousePlan( courseId );
            }
        }
    }
    
    /**
     * 准备文件
     */
    private void checkZip() {
        // Called when a download completes: an existing zip is unzipped; otherwise zip_url must
        // start with http and contain .zip, and it is downloaded at once on Wi-Fi or after the
        // mobile-data dialog.
        if ( FileUtils.isFileExists( StoragePaths.HIDDEN_FILES_DIR + "/" + dataBean.getFilename() ) ) {     //本地有文件，直接解压
            unZipSessionFile();
        } else {
            if ( dataBean.getZip_url().startsWith( "http" ) && dataBean.getZip_url().contains( ".zip" ) ) {   //还没下载，需要下载
                if ( RxNetTool.isWifi( mContext ) ) {
                    //直接下载
                    manager.startDown( downInfo );
                } else {
                    showDialogNoWifi();
                }
            } else {
                RxToast.normal( "课程链接异常，请联系客服" );
            }
        }
    }
    
    /**
     * 非wifi状态对话框
     */
    private void showDialogNoWifi() {
        ( ( c_2 ) ( ( c_2.c_3 ) ( ( c_2.c_3 ) new c_2.c_3( mContext )
                .b( "您当前处于非wifi环境下，继续下载将会产生手机流量，确定继续？" )
                .a( "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int i ) {
                        // Cancel only closes the dialog; nothing is downloaded.
                        dialog.dismiss();
                    }
                } ).B( ContextCompat.getColor( mContext, R.color.main_theme_color ) ).c( "确定", new DialogInterface.OnClickListener() {
                    // Confirm starts downloading the current downInfo over mobile data, then
                    // closes the dialog.
                    @Override
                    public void onClick( DialogInterface dialog, int i ) {
                        //直接下载
                        manager.startDown( downInfo );
                        dialog.dismiss();
                    }
                } ) ).h( RxImageTool.dp2px( 140 ) ) ).g()
                .b( 0.6f ) ).show();
    }
    
    /**
     * 请求权限
     */
    private void requestPermission() {
        // Storage access for the zip and its output, plus network access for the download and the
        // key.
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE
        };
        // When the first check returns true, checkFile runs at once; otherwise the callback runs
        // it only when every listed permission is granted, and shows a toast in the other cases.
        if ( i.a( mContext, permissions ) ) {
            checkFile();
        } else {
            i.a( this ).a( permissions ).a( new com.d.a.c_2() {
                
                @Override
                public void hasPermission( List< String > allPerList, boolean isAllGranted ) {
                    if ( isAllGranted ) {
                        checkFile();
                    } else {
                        RxToast.normal( "部分权限未获得，请重新授权" );
                    }
                }
                
                @Override
                public void noPermission( List< String > deniedPerList, boolean isAlwaysDenied ) {
                    // A permanently denied request shows a toast asking the user to grant the
                    // permission by hand.
                    if ( isAlwaysDenied ) {
                        RxToast.normal( "授权请求被关闭，请手动授予权限" );
                        i.a( ( Context ) mContext );
                    } else {
                        RxToast.normal( "获取权限失败，请重新授权" );
                    }
                }
            } );
        }
    }
    
    /**
     * Chooses the next step from the zip, the lesson JSON and downInfo's state. A zip without JSON
     * and FINISH unzips; a zip without JSON and PAUSE resumes the download, at once on Wi-Fi or
     * after the dialog; zip and JSON parses; JSON without zip and FINISH also parses, which is the
     * state after startClip deleted the zip; anything else sends message 1 to delete the output
     * and download again. After an unzip, UnZipRunnable calls back here, and since the JSON now
     * exists, parsing follows.
     */
    public void checkFile() {
        if ( FileUtils.isFileExists( StoragePaths.HIDDEN_FILES_DIR + "/" + dataBean.getFilename() ) && !FileUtils.isFileExists( LLFilePathUtil.getJSONPath( dataBean.getFilename() ) ) && downInfo.getState() == DownState.FINISH ) {
            //本地有文件。没有解析
            unZipSessionFile();
        } else if ( FileUtils.isFileExists( StoragePaths.HIDDEN_FILES_DIR + "/" + dataBean.getFilename() ) && !FileUtils.isFileExists( LLFilePathUtil.getJSONPath( dataBean.getFilename() ) ) && downInfo.getState() == DownState.PAUSE ) {
            //下载暂停
            if ( RxNetTool.isWifi( mContext ) ) {
                //直接下载
                if ( manager != null ) {
                    manager.startDown( downInfo );
                } else {
                    manager = HttpDownManager.getInstance();
                    manager.startDown( downInfo );
                }
            } else {
                showDialogNoWifi();
            }
        } else if ( FileUtils.isFileExists( StoragePaths.HIDDEN_FILES_DIR + "/" + dataBean.getFilename() ) && FileUtils.isFileExists( LLFilePathUtil.getJSONPath( dataBean.getFilename() ) ) ) {
            // 直接解析
            initJson( false );
        } else if ( !FileUtils.isFileExists( StoragePaths.HIDDEN_FILES_DIR + "/" + dataBean.getFilename() ) && FileUtils.isFileExists( LLFilePathUtil.getJSONPath( dataBean.getFilename() ) ) && downInfo.getState() == DownState.FINISH ) {
            // 直接解析
            initJson( false );
        } else {
            // Example: on the first tap there is neither zip nor JSON, so this branch runs and
            // message 1 starts the download.
            handler.sendEmptyMessage( 1 );
        }
    }
    
    /*
      音视频相关
     */
    
    //下载监听
    HttpDownOnNextListener< DownInfo > httpProgressOnNextListener = new HttpDownOnNextListener< DownInfo >() {
        
        @Override
        public void onNext( DownInfo downInfo ) {
        }
        
        @Override
        public void onStart() {
            // Download start swaps to the progress panel and keeps the screen on while it runs.
            lyPlanDetailStartDownload.setVisibility( View.VISIBLE );
            lyPlanDetailStartTrain.setVisibility( View.GONE );
            getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        }
        
        @Override
        public void onComplete() {
            // Returns to the start panel, then checkZip finds the finished zip and unzips it.
            lyPlanDetailStartDownload.setVisibility( View.GONE );
            lyPlanDetailStartTrain.setVisibility( View.VISIBLE );
            checkZip();
        }
        
        @Override
        public void onPuase() {
            super.onPuase();
            // Pause only relabels the progress text; the bar keeps its value.
            tvPlanDetailDownload.setText( tvPlanDetailDownload.getText().toString().replace( "下载中", "下载暂停" ) );
        }
        
        @Override
        public void onStop() {
            super.onStop();
        }
        
        @Override
        public void updateProgress( long readLength, long countLength ) {
            lyPlanDetailStartDownload.setVisibility( View.VISIBLE );
            lyPlanDetailStartTrain.setVisibility( View.GONE );
            // Example: 5,242,880 of 10,485,760 bytes gives a bar value of 50 and the text 下载中
            // 5.0M/10.0M; onPause and onPuase replace this prefix to show the pause.
            progressBarPlanDetailDownload.setProgress( ( int ) ( ( readLength * 1.0 / countLength ) * 100 ) );
            tvPlanDetailDownload.setText( "下载中 " + nf.format( readLength * 1.0 / ( 1024 * 1024 ) ) + "M/" + nf.format( countLength * 1.0 / ( 1024 * 1024 ) ) + "M" );
        }
        
        @Override
        public void onError( Throwable e ) {
            super.onError( e );
        }
    };
    
    
    /**
     * Key bytes fetched by GetKeyAsyncTask and turned into a key file for each clip; shared
     * between the async task and the clip thread.
     */
    byte[] keyInfo;
    
    /**
     * Lesson length taken from the JSON due field in initJson.
     */
    Integer lessonLength;
    /**
     * Audio clips from the JSON, taken in order by mixAudioAndVideo.
     */
    List< AudioModel > audioList;
    /**
     * One entry per video segment; mixing, clipping and the m3u8 check walk it in the same order,
     * naming files by start_at.
     */
    List< VideoModel > videoList;
    /**
     * Filled by initJson from finish_audio, explain_video and widget; each widget key keeps only
     * the first element of its array.
     */
    FinishAudioModel finishAudio;
    Map< String, ExplainVideoModel > explainMap;
    Map< String, WidgetModel > widgetMap;
    
    /**
     * Created on the activity's thread, so worker threads use it to reach views; every message
     * first hides loading and clears isShowLoading.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage( Message msg ) {
            hideLoading();
            isShowLoading = false;
            switch ( msg.what ) {
                // 0: parsing found no source folders, so only the existing m3u8 files are checked.
                case 0:
                    //检查每段合成视频的m3u8是否已生成
                    checkVideoFile();
                    break;
                // 1 follows an empty or unparsable JSON, a missing source in checkVideoFile and
                // the fallback branch of checkFile.
                case 1: {
                    /*
                      解析文件出错，删除解压目录并重新下载
                     */
                    lyPlanDetailStartTrain.setVisibility( View.GONE );
                    lyPlanDetailStartDownload.setVisibility( View.VISIBLE );
                    FileUtils.deleteDir( LLFilePathUtil.getZipOutPath( dataBean.getFilename() ) );
                    // update true replaces the stored record, so the download starts again from
                    // the same url.
                    initDownloadInfo( true );
                    downInfo.setListener( httpProgressOnNextListener );
                    if ( dataBean.getZip_url().startsWith( "http" ) && dataBean.getZip_url().contains( ".zip" ) ) {
                        //准备文件
                        if ( RxNetTool.isWifi( mContext ) ) {
                            if ( manager != null ) {
                                manager.startDown( downInfo );
                            } else {
                                manager = HttpDownManager.getInstance();
                                manager.startDown( downInfo );
                            }
                        } else {
                            showDialogNoWifi();
                        }
                    } else {
                        RxToast.normal( "课程链接异常，请联系客服" );
                    }
                    break;
                }
                case 2:
                    /*
                      文件解析完成后，开始训练
                     */
                    zipFileFinish();
                    break;
                // 3 follows unzip, mix or clip failures; it deletes both the output folder and the
                // zip and resets the record but keeps the start panel, so the next tap reaches
                // checkFile's redownload branch.
                case 3:
                    //文件有缺，删除解压目录和zip包，重置下载信息
                    lyPlanDetailStartTrain.setVisibility( View.VISIBLE );
                    lyPlanDetailStartDownload.setVisibility( View.GONE );
                    FileUtils.deleteDir( LLFilePathUtil.getZipOutPath( dataBean.getFilename() ) );
                    FileUtils.deleteFile( new File( StoragePaths.HIDDEN_FILES_DIR + "/" + dataBean.getFilename() ) );
                    initDownloadInfo( true );
                    downInfo.setListener( httpProgressOnNextListener );
                    break;
            }
        }
    };
    
    DbDownUtil dbUtil;
    
    class UnZipRunnable implements Runnable {
        
        @Override
        public void run() {
            //解压缩
            File zipfile = new File( StoragePaths.HIDDEN_FILES_DIR + "/" + dataBean.getFilename() );
            File outFile = new File( LLFilePathUtil.getZipOutPath( dataBean.getFilename() ) );
            // Clears earlier output so no file from a previous unzip remains beside the new
            // package.
            FileUtils.deleteDir( outFile );
            if ( zipfile.exists() ) {
                RxFileTool.createOrExistsDir( outFile );
                try {
                    ZipUtils.unzipFile( zipfile, outFile );
                } catch ( Exception e ) {
                    e.printStackTrace();
                    // An unzip failure is reported, then message 3 deletes the zip so it is
                    // fetched again.
                    uploadExceptionToServer( e, "解压文件异常（" + dataBean.getFilename() + "）" );
                    handler.sendEmptyMessage( 3 );
                    return;
                }
                // A package without the lesson JSON is broken, as one that fails to unzip is.
                if ( !FileUtils.isFileExists( LLFilePathUtil.getJSONPath( dataBean.getFilename() ) ) ) {
                    handler.sendEmptyMessage( 3 );
                    return;
                }
                // checkFile, and initJson with its loading and toast, run on the UI thread.
                handler.post( new Runnable() {
                    @Override
                    public void run() {
                        checkFile();
                    }
                } );
            } else {
                // No zip on disk also ends in message 3.
                handler.sendEmptyMessage( 3 );
            }
        }
    }
    
    class GetKeyAsyncTask extends AsyncTask< Void, Void, byte[] > {
        @Override
        protected byte[] doInBackground( Void... voids ) {
            showLoading();
            try {
                // Fetches the key from the base URL plus qualification/app.key with a 3-second
                // connect timeout; the whole body goes into the keyInfo field.
                URL url = new URL( HttpManager.getBaseUrl() + "qualification/app.key" );
                HttpURLConnection conn = ( HttpURLConnection ) url.openConnection();
                conn.setConnectTimeout( 3 * 1000 );
                conn.setRequestProperty( "User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)" );
                InputStream inStream = conn.getInputStream();
                keyInfo = LLUtils.readInputStream( inStream );
            } catch ( Exception e ) {
                // A failure is only printed; onPostExecute then sees whatever keyInfo holds.
                e.printStackTrace();
            }
            return keyInfo;
        }
        
        @Override
        protected void onPostExecute( byte[] keyInfo ) {
            // Clipping starts only when exactly 16 bytes arrived. Any other length shows a network
            // toast and ends the parsing state.
            if ( keyInfo != null && keyInfo.length == 16 ) {
                //下载成功，才能开始切割
                ClipVideoRunnable clipVideoRunnable = new ClipVideoRunnable();
                new Thread( clipVideoRunnable ).start();
            } else {
                hideLoading();
                isShowLoading = false;
                RxToast.normal( "请检查网络10002" );
            }
        }
    }
    
    /**
     * 检查每段合成视频的m3u8是否存在，缺少时重新合成
     */
    private void checkVideoFile() {
        // Each video needs mix/mix_video_<filename>_<start_at>.m3u8. At the first missing one,
        // mixing restarts if the audio, JSON and video sources are still there, otherwise message
        // 1 downloads again; with none missing, message 2 opens the player.
        for ( VideoModel videoModelList : videoList ) {
            if ( !FileUtils.isFileExists( LLFilePathUtil.getMixPath( dataBean.getFilename() ) + "/mix_video_" + dataBean.getFilename() + "_" + videoModelList.getStart_at() + ".m3u8" ) ) {
                if ( FileUtils.isFileExists( LLFilePathUtil.getAudioPath( dataBean.getFilename() ) ) && FileUtils.isFileExists( LLFilePathUtil.getJSONPath( dataBean.getFilename() ) ) && FileUtils.isFileExists( LLFilePathUtil.getVideoPath( dataBean.getFilename() ) ) ) {
                    showLoading();
                    isShowLoading = true;
                    RxToast.normal( "解析中...请勿退出" );
                    MixRunable mixRunable = new MixRunable();
                    new Thread( mixRunable ).start();
                    return;
                }
                handler.sendEmptyMessage( 1 );
                return;
            }
        }
        handler.sendEmptyMessage( 2 );
    }
    
    /**
     * 解析json文件
     */
    private void initJson( boolean isClip ) {
        try {
            JSONObject videoObject;
            JSONArray audioArray, videoArray;
            // Runs on the UI thread through checkFile; an empty file goes to message 1 for a fresh
            // download.
            String jsonStr = FileIOUtils.readFile2String( LLFilePathUtil.getJSONPath( dataBean.getFilename() ) );
            if ( RxDataTool.isNullString( jsonStr ) ) {
                handler.sendEmptyMessage( 1 );
                return;
            }
            // Reads the audio, video, explain_video, widget, finish_audio and due entries; a
            // missing section or a non-numeric due throws into the catch below, which reports,
            // toasts and downloads again.
            videoObject = JSONObject.parseObject( jsonStr );
            audioArray = videoObject.getJSONArray( "audio" );
            videoArray = videoObject.getJSONArray( "video" );
            String explainJson = videoObject.getString( "explain_video" );
            String widgetJson = videoObject.getString( "widget" );
            Map explainMapJson = com.alibaba.fastjson.JSONObject.parseObject( explainJson, Map.class );
            Map widgetMapJson = com.alibaba.fastjson.JSONObject.parseObject( widgetJson, Map.class );
            audioList = audioArray.toJavaList( AudioModel.class );
            videoList = videoArray.toJavaList( VideoModel.class );
            String finishAudioJson = videoObject.getString( "finish_audio" );
            finishAudio = JSONObject.parseObject( finishAudioJson, FinishAudioModel.class );
            
            explainMap = new HashMap<>();
            widgetMap = new HashMap<>();
            
            lessonLength = Integer.parseInt( videoObject.getString( "due" ) );
            
            Set set = explainMapJson.keySet();
            // Each explain_video entry is parsed again into an ExplainVideoModel under the same
            // key.
            for ( Iterator it = set.iterator(); it.hasNext() ; ) {
                String key = ( String ) it.next();
                JSONObject explain = ( JSONObject ) explainMapJson.get( key );
                ExplainVideoModel explainVideoModel = JSONObject.parseObject( explain.toString(), ExplainVideoModel.class );
                explainMap.put( key, explainVideoModel );
            }
            Set widgetSet = widgetMapJson.keySet();
            // Each widget key maps to an array and only its first element is kept; an empty array
            // throws into the catch.
            for ( Iterator it = widgetSet.iterator(); it.hasNext() ; ) {
                String key = ( String ) it.next();
                JSONArray widget = ( JSONArray ) widgetMapJson.get( key );
                List< WidgetModel > widgetModelList = widget.toJavaList( WidgetModel.class );
                WidgetModel widgetModel = widgetModelList.get( 0 );
                widgetMap.put( key, widgetModel );
            }
            Log.e( TAG, "initJson-widget: " + widgetMapJson.size() );
            Log.e( TAG, "initJson-audio: " + audioList.size() );
            Log.e( TAG, "initJson-video: " + videoList.size() );
            Log.e( TAG, "initJson-explain: " + explainMapJson.size() );
            //需要合成
            if ( FileUtils.isFileExists( LLFilePathUtil.getAudioPath( dataBean.getFilename() ) ) && FileUtils.isFileExists( LLFilePathUtil.getJSONPath( dataBean.getFilename() ) ) && FileUtils.isFileExists( LLFilePathUtil.getVideoPath( dataBean.getFilename() ) ) ) {
                showLoading();
                isShowLoading = true;
                RxToast.normal( "解析中...请勿退出" );
                MixRunable mixRunable = new MixRunable();
                new Thread( mixRunable ).start();
            } else {
                handler.sendEmptyMessage( 0 );
            }
        } catch ( Exception e ) {
            uploadExceptionToServer( e, "json解析异常（" + dataBean.getFilename() + "）" );
            e.printStackTrace();
            RxToast.normal( "文件异常，请重新下载" );
            handler.sendEmptyMessage( 1 );
        }
    }
    
    /**
     * Runs on MixRunable's thread; once every video is mixed it starts GetKeyAsyncTask, whose
     * 16-byte result starts clipping.
     */
    private void mixAudioAndVideo() {
        // Tracks the file in progress so the error report names it.
        String filename = "";
        try {
            RxFileTool.createOrExistsDir( LLFilePathUtil.getMixPath( dataBean.getFilename() ) );
            List< String > files = new ArrayList<>();
            // Index of the first audio not yet given to a video; the audio walk for each video
            // starts there.
            int audioPose = 0;
            for ( VideoModel videoModel : videoList ) {
                filename = videoModel.getFilename();
                //如果视频没有解压
                if ( !FileUtils.isFileExists( LLFilePathUtil.getVideoPath( dataBean.getFilename() ) + "/" + videoModel.getFilename() ) ) {
                    // A video file missing from the unzipped folder stops everything with message
                    // 3.
                    toastOnUiThread( "文件异常，请重新下载" );
                    handler.sendEmptyMessage( 3 );
                    return;
                }
                // An action_video_due of 0 is replaced by the length read from the file when one
                // is found. The branches below then leave only_video_<start_at>.mp4 at due
                // seconds: copied when equal, clipped when longer, looped and clipped when
                // shorter.
                if ( videoModel.getAction_video_due() == 0 ) {
                    //读取视频实际时长
                    VideoParam videoParam = new VideoParam();
                    videoParam.setPath( LLFilePathUtil.getVideoPath( dataBean.getFilename() ) + "/" + videoModel.getFilename() );
                    VideoParam parseVideoParam = VideoUtils.getPlayTime( videoParam );
                    if ( !StringUtils.isTrimEmpty( parseVideoParam.getDue() ) ) {
                        videoModel.setAction_video_due( Integer.parseInt( parseVideoParam.getDue() ) );
                    }
                }
                //拼接视频
                if ( videoModel.getDue() == videoModel.getAction_video_due() ) {
                    //实际时长与编排时间一致
                    FileUtils.copyFile( LLFilePathUtil.getVideoPath( dataBean.getFilename() ) + "/" + videoModel.getFilename(), LLFilePathUtil.getMixPath( dataBean.getFilename() ) + "/only_video_" + videoModel.getStart_at() + ".mp4" );
                } else if ( videoModel.getDue() < videoModel.getAction_video_due() ) {
                    //视频时长比编排时间长，需要切割视频到和编排时间一致的时长
                    VideoClipFfmpegUtil.clipTheVideo( SelbetoApplication.getInstance(), LLFilePathUtil.getVideoPath( dataBean.getFilename() ) + "/" + videoModel.getFilename(), new Double( 0 ), new Double( videoModel.getDue() ), LLFilePathUtil.getMixPath( dataBean.getFilename() ) + "/only_video_" + videoModel.getStart_at() + ".mp4" );
                } else {
                    //编排时间比视频时长长，需要循环拼接视频
                    double dueNum = videoModel.getDue();
                    double actionVideoDue = Double.parseDouble( String.valueOf( videoModel.getAction_video_due() ) );
                    // Example: due 25 with a 10-second clip gives 2.5, rounded up to 3 copies, 30
                    // seconds appended, then clipped to 25. A ratio above 20 uses 3 copies.
                    double multipleNum = dueNum / actionVideoDue;
                    multipleNum = Math.ceil( multipleNum );
                    if ( multipleNum > 20 )         //倍数异常大时限制为3
                        multipleNum = 3;
                    List< String > videoList = new ArrayList<>();
                    for ( int j = 0 ; j < multipleNum ; j++ ) {
                        videoList.add( LLFilePathUtil.getVideoPath( dataBean.getFilename() ) + "/" + videoModel.getFilename() );
                    }
                    //拼接视频
                    Mp4ParseUtil.appendMp4List( videoList, LLFilePathUtil.getMixPath( dataBean.getFilename() ) + "/v_" + videoModel.getStart_at() + ".mp4" );
                    //切割视频
                    VideoClipFfmpegUtil.clipTheVideo( SelbetoApplication.getInstance(), LLFilePathUtil.getMixPath( dataBean.getFilename() ) + "/v_" + videoModel.getStart_at() + ".mp4", new Double( 0 ), new Double( videoModel.getDue() ), LLFilePathUtil.getMixPath( dataBean.getFilename() ) + "/only_video_" + videoModel.getStart_at() + ".mp4" );
                    //删除中转
                    FileUtils.deleteFile( LLFilePathUtil.getMixPath( dataBean.getFilename() ) + "/v_" + videoModel.getStart_at() + ".mp4" );
                }
                
                // Gathers every audio from audioPose whose start_at falls before this video ends;
                // the first one starting later, or the last audio in the list, closes the group.
                List< String > audioList = new ArrayList<>();
                for ( int k = audioPose ; k < this.audioList.size() ; k++ ) {
                    AudioModel audioModel = this.audioList.get( k );
                    filename = audioModel.getFilename();
                    // Example: a video at start_at 0 with due 30 and audio at 0, 10 and 35 takes
                    // the first two, stops at 35 and sets audioPose to 2, so the next video at 30
                    // with due 20 begins with the audio at 35.
                    if ( audioModel.getStart_at() < videoModel.getDue() + videoModel.getStart_at() ) {
                        audioList.add( LLFilePathUtil.getAudioPath( dataBean.getFilename() ) + "/" + audioModel.getFilename() );
                        if ( k < this.audioList.size() - 1 )
                            continue;
                    }
                    //在此拼接
                    if ( audioList.size() > 0 ) {
                        // The group is joined into one m4a and muxed with the video into
                        // mix_video_<filename>_<start_at>.mp4, then both intermediate files are
                        // deleted. With an empty group no mix file is written, and startClip later
                        // stops at it with message 3.
                        String m4aPath = LLFilePathUtil.getMixPath( dataBean.getFilename() ) + "/only_audio_" + videoModel.getStart_at() + ".m4a";
                        String mp4Path = LLFilePathUtil.getMixPath( dataBean.getFilename() ) + "/mix_video_" + dataBean.getFilename() + "_" + videoModel.getStart_at() + ".mp4";
                        Mp4ParseUtil.appendM4aList( audioList, m4aPath );
                        //混流
                        Mp4ParseUtil.muxM4AMp4( m4aPath, LLFilePathUtil.getMixPath( dataBean.getFilename() ) + "/only_video_" + videoModel.getStart_at() + ".mp4", mp4Path );
                        //删除中转文件
                        FileUtils.deleteFile( m4aPath );
                        FileUtils.deleteFile( LLFilePathUtil.getMixPath( dataBean.getFilename() ) + "/only_video_" + videoModel.getStart_at() + ".mp4" );
                        audioPose = k;
                        break;//换下一个视频
                    }
                }
            }
            
            //切割
            new GetKeyAsyncTask().execute();
        } catch ( Exception e ) {
            // Any exception is reported with the current filename, toasted on the UI thread, and
            // ends in message 3.
            uploadExceptionToServer( e, "合成异常（" + filename + "）" );
            e.printStackTrace();
            toastOnUiThread( "文件异常，请重新下载" );
            handler.sendEmptyMessage( 3 );
        }
    }
    
    /**
     * Runs startClip off the UI thread, started only after a 16-byte key has arrived.
     */
    class ClipVideoRunnable implements Runnable {
        @Override
        public void run() {
            startClip();
        }
    }
    
    private void startClip() {
        // Every video needs its mix_video_<filename>_<start_at>.mp4. The first one missing, or
        // failing to clip, aborts with message 3 before anything is deleted.
        for ( VideoModel videoModel : videoList ) {
            String filename = "mix_video_" + dataBean.getFilename() + "_" + videoModel.getStart_at();
            // inFile has no extension; .mp4 is added for the check and the clip, while the m3u8
            // takes filename as its name.
            String inFile = LLFilePathUtil.getMixPath( dataBean.getFilename() ) + "/" + filename;
            if ( FileUtils.isFileExists( inFile + ".mp4" ) ) {
                //调用so库切割视频
                if ( !clipVideoToM3U8AndTs( inFile, filename ) ) {
                    toastOnUiThread( "文件异常，请重新下载" );
                    handler.sendEmptyMessage( 3 );
                    return;
                }
            } else {
                toastOnUiThread( "文件异常，请重新下载" );
                handler.sendEmptyMessage( 3 );
                return;
            }
        }
        //删除Audio和Video
        FileUtils.deleteDir( LLFilePathUtil.getAudioPath( dataBean.getFilename() ) );
        FileUtils.deleteDir( LLFilePathUtil.getVideoPath( dataBean.getFilename() ) );
        FileUtils.deleteFile( new File( StoragePaths.HIDDEN_FILES_DIR + "/" + dataBean.getFilename() ) );
        // Message 2 leads to zipFileFinish and the player.
        handler.sendEmptyMessage( 2 );
    }
    
    /**
     * Clips inFile.mp4 into ts segments and a filename.m3u8 inside the mix folder, using a key
     * file built from keyInfo; returns false only when a call throws.
     */
    private boolean clipVideoToM3U8AndTs( final String inFile, String filename ) {
        String outFile = LLFilePathUtil.getMixPath( dataBean.getFilename() );
        try {
            //创建切割工具实例
            if ( null == fFmpegController ) {
                fFmpegController = new FFmpegController( this, FileUtils.getFileByPath( outFile ) );
            }
            fFmpegController.clipVideoToTsAndCreateM3U8( inFile + ".mp4", LLUtils.generateKeyFile( StoragePaths.CACHE_DIR, keyInfo ), outFile, filename, new ShellUtils.ShellCallback() {
                @Override
                public void shellOut( String msg ) {
                    Log.e( TAG, "shellOut: " + msg );
                }
                
                @Override
                public void processComplete( int exitValue ) {
                    // On completion the source mp4 is deleted, so checkVideoFile afterwards looks
                    // only at the m3u8.
                    Log.e( TAG, "processComplete: " + exitValue );
                    //删除切割后的mp4 filename + ".mp4"
                    FileUtils.deleteFile( inFile + ".mp4" );
                }
            } );
        } catch ( Exception e ) {
            uploadExceptionToServer( e, "加密异常（" + filename +"）" );
            e.printStackTrace();
            return false;
        }
        return true;
    }
    
    /**
     * Toasts from the mix and clip threads, which have no looper, are shown on the UI thread.
     */
    private void toastOnUiThread( final String text ) {
        handler.post( new Runnable() {
            @Override
            public void run() {
                RxToast.normal( text );
            }
        } );
    }
    
    /**
     * Runs mixAudioAndVideo off the UI thread, started from initJson or checkVideoFile.
     */
    class MixRunable implements Runnable {
        @Override
        public void run() {
            mixAudioAndVideo();
        }
    }
    
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // While isShowLoading is set, back returns without reaching super, so nothing closes;
        // otherwise every download stops and the screen finishes.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            //解析中不许退出
            if ( isShowLoading ) {
                return false;
            }
            //停止所有下载
            manager.stopAllDown();
            finish();
            return super.onKeyDown( keyCode, event );
        }
        return super.onKeyDown( keyCode, event );
    }
    
    /**
     * 错误信息上传
     */
    private void uploadExceptionToServer( Throwable ex, String msg ) {
        long currentTime = System.currentTimeMillis();
        String time = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( new Date( currentTime ) );
        // Builds a report with time, app version, Android version, maker, model, the location text
        // and the stack trace; if building it throws, errorRes stays empty and nothing is sent to
        // the presenter.
        String errorRes = "";
        try {
            StringWriter info = new StringWriter();
            PrintWriter printWriter = new PrintWriter( info );
            PackageInfo pi = mContext.getPackageManager().getPackageInfo( mContext.getPackageName(), PackageManager.GET_ACTIVITIES );
            printWriter.println( "发生异常时间：" + time );
            printWriter.println( "应用版本：" + pi.versionName );
            printWriter.println( "应用版本号：" + pi.versionCode );
            printWriter.println( "android版本号：" + android.os.Build.VERSION.RELEASE );
            printWriter.println( "android版本号API：" + android.os.Build.VERSION.SDK_INT );
            printWriter.println( "手机制造商:" + android.os.Build.MANUFACTURER );
            printWriter.println( "手机型号：" + android.os.Build.MODEL );
            printWriter.println( "错误定位：" + msg );
            printWriter.println( "错误日志：" );
            if ( ex != null ) {
                ex.printStackTrace( printWriter );
            }
            errorRes = info.toString();
            printWriter.close();
            
        } catch ( Exception e ) {
        }
        
        if ( !StringUtils.isTrimEmpty( errorRes ) && mPresenter != null )
            mPresenter.uploadVideoErrorInfo( "android", msg, errorRes );
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
