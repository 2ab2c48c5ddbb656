/*
 * Collects a symptom description and photos for an order and publishes both to an activity-scoped
 * BaseViewModel shared with the other order fragments. The text watcher, photo deletion and the
 * picker callback each write into this fragment's OrderCreateParam and call setLiveData with it.
 * Voice input uses a recognizer rebuilt on every onResume and a dialog activity started for
 * request code 2, whose first result is appended to the description. A global-layout listener on
 * the activity's decor view lifts the bottom bar above the soft keyboard; it is removed in
 * onDestroyView, together with the view bindings.
 */
package com.selbeto.health.ui.fragment.order;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.aip.asrwakeup3.core.b.a.a_2;
import com.baidu.aip.asrwakeup3.core.b.a.c_2;
import com.baidu.aip.asrwakeup3.core.b.b_2;
import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.baidu.voicerecognition.android.ui.d;
import com.d.a.i;
import com.facebook.stetho.common.LogUtil;
import com.selbeto.health.R;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.model.bdyy.params.OfflineRecogParams;
import com.selbeto.health.ui.adapter.order.OrderAddPhotoAdapter;
import com.selbeto.health.ui.base.BaseFragment;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.bean.order.OrderCreateParam;
import com.selbeto.health.util.LLUtils;
import com.selbeto.health.util.image.PhotoSearch;
import com.vondear.rxtool.view.RxToast;
import com.yancy.gallerypick.activity.ViewBigImageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSymptomPhotoFragment extends BaseFragment<BasePresenterImpl> implements View.OnClickListener {


    /**
     * Kept to 23 characters, the longest tag that older Android releases accept for Log.
     */
    private static final String TAG = "OrderSymptomPhotoFragme";
    @BindView(R.id.rv_order_photo)
    RecyclerView rvOrderPhoto;
    @BindView(R.id.tv_order_photo_notice)
    TextView tvOrderPhotoNotice;
    @BindView(R.id.tv_order_symptom_yy)
    TextView tvOrderSymptomYy;
    @BindView(R.id.et_order_symptom)
    EditText etOrderSymptom;
    Unbinder unbinder;
    @BindView(R.id.ly_order_symptom_yy)
    LinearLayout lyOrderSymptomYy;

    private OrderAddPhotoAdapter photoAdapter;
    private int maxSize = 8;
    private List<String> picList;
    @BindView(R.id.rl_order_bottom_key)
    RelativeLayout rlOrderBottomKey;
    private View mRoot;
    private ViewTreeObserver.OnGlobalLayoutListener keyBoardListener;
    @BindView(R.id.view_bottom)
    View viewBottom;
    private BaseViewModel<OrderCreateParam> model;
    private OrderCreateParam param;
    // 是否viewCreate
    private boolean viewCreate;


    public OrderSymptomPhotoFragment() {
        // Required empty public constructor
    }


    public static OrderSymptomPhotoFragment newInstance() {
        OrderSymptomPhotoFragment fragment = new OrderSymptomPhotoFragment();
        return fragment;
    }

    /**
     * 编辑框获取焦点，并显示软键盘
     */
    public void editGetFocus() {
        // viewCreate is true only between onCreateView and onDestroyView, so outside that window
        // this call does nothing instead of touching an unbound etOrderSymptom.
        if(viewCreate){
            etOrderSymptom.setFocusable(true);
            etOrderSymptom.setFocusableInTouchMode(true);
            etOrderSymptom.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) mContext
                    .getSystemService(mContext.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etOrderSymptom, 0);
        }
    }

    public void releseBDYY(){
        // This is the same guarded c() call that onStop, onDestroyView and initYYListener make, so
        // the host can run it whenever a recognizer exists.
        if (myRecognizer != null) {
            myRecognizer.c();
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order_symptom_photo;
    }


    @Override
    protected void initViews() {
        // The handler created here is handed to every c_2 built in initYYListener. initEdit
        // creates model and param, which setDescAndPhoto and the photo callbacks need, so those
        // must not run before initViews.
        initPhotoAdapter();
        initKeyBoardListener();
        // 百度语音相关
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null && msg.obj != null) {
                    LogUtil.e(msg.obj.toString());
                }
            }

        };
        initEdit();
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The recognizer is rebuilt on every resume, and the previous one gets its c() call first.
        initYYListener();
    }

    /**
     * 设置症状描述和图片
     */
    public void setDescAndPhoto(List<String> strings, String desc){
        // A null list becomes an empty one, so showNotice then shows the no-photo hint. The images
        // are stored on param before setText because setText fires the watcher from initEdit,
        // which publishes param; that publish therefore already carries both the description and
        // the images.
        this.picList = strings == null ? new ArrayList<>() : strings;
        photoAdapter.refreshData(picList);
        param.setImgList(picList);
        etOrderSymptom.setText(desc);
        showNotice();
    }

    /**
     * 初始化EditText
     */
    private void initEdit() {
        // OrderSelectSexFragment asks the same activity for the same model, and each fragment
        // hands its own OrderCreateParam to setLiveData.
        model = ViewModelProviders.of(getActivity()).get(BaseViewModel.class);
        param = new OrderCreateParam();
        etOrderSymptom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including setText from setDescAndPhoto and
                // setYYListenResult, so each change publishes the whole param again.
                param.setDesc(editable.toString());
                model.setLiveData(param);
            }
        });

    }

    /**
     * 每次进入页面时重新创建百度语音识别器
     */
    private void initYYListener(){
        if (myRecognizer != null) {
            myRecognizer.c();
        }
        c_2 listener = new c_2(handler);
        myRecognizer = new b_2(mContext, listener);
        // enableOffline starts false, so the offline parameters are applied only if that field is
        // set to true beforehand.
        if (enableOffline) {
            Map<String, Object> params = OfflineRecogParams.fetchOfflineParams();
            myRecognizer.a(params);

        }
        // Two separate c_2 objects on the same handler are used: one goes to the b_2 constructor,
        // and one is wrapped in chainRecogListener, which is then passed to myRecognizer.a.
        chainRecogListener = new a_2();
        chainRecogListener.a(new c_2(handler));
        myRecognizer.a(chainRecogListener);
    }

    /**
     * 启动语音识别对话框
     */
    protected void start() {
        // The same params map goes to the mini.a_2 object and into d, which BaiduASRDigitalDialog
        // receives through its static a(input) before the dialog activity starts.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accept-audio-volume", false);

        new com.baidu.aip.asrwakeup3.core.mini.a_2(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    com.baidu.aip.asrwakeup3.core.mini.a_2 autoCheck = (com.baidu.aip.asrwakeup3.core.mini.a_2) msg.obj;
                    // Locks on the object delivered in msg.obj while its a() text is read for the
                    // log; messages whose what is not 100 are ignored.
                    synchronized (autoCheck) {
                        String message = autoCheck.a();
                        Log.w("AutoCheckMessage", message);
                    }
                }
            }
        }, enableOffline).a(params);
        this.input = new d(myRecognizer, chainRecogListener, params);
        BaiduASRDigitalDialog.a(input);
        Intent intent = new Intent(mContext, BaiduASRDigitalDialog.class);
        // Request code 2 is the value onActivityResult checks to pick up the dialog's results.
        startActivityForResult(intent, 2);

    }

    /**
     * 初始化拍照图片的适配器
     */
    private void initPhotoAdapter() {
        picList = new ArrayList<>();
        photoAdapter = new OrderAddPhotoAdapter(picList, mContext, maxSize);
        photoAdapter.setOnItemClickListener(new OrderAddPhotoAdapter.OnItemClickListener() {
            @Override
            public void onAddClick() {
                // 申请权限
                requestCameraPermissions();
            }

            @Override
            public void ondeleteClick(int position) {
                // After removal, the adapter's own list, not picList, is stored on param and
                // published; showNotice runs before that and reads picList.
                photoAdapter.removeItemPosition(position);
                showNotice();
                param.setImgList(photoAdapter.getDatas());
                model.setLiveData(param);
            }

            @Override
            public void onItemOnClick(int position, List<String> list) {
                ViewBigImageActivity.startImageList(mContext, position, list, list);
            }
        });
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rvOrderPhoto.setNestedScrollingEnabled(false);
        rvOrderPhoto.setLayoutManager(gridLayoutManager);
        rvOrderPhoto.setAdapter(photoAdapter);
    }

    /**
     * 显示没有照片时的提示语
     */
    private void showNotice() {
        if (picList == null) {
            picList = new ArrayList<>();
        }
        // INVISIBLE rather than GONE keeps the hint's space in the layout, so the grid does not
        // shift when the first photo is added.
        if (picList.size() == 0) {
            tvOrderPhotoNotice.setVisibility(View.VISIBLE);
        } else {
            tvOrderPhotoNotice.setVisibility(View.INVISIBLE);
        }
    }


    private void requestCameraPermissions() {
        final String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // When i.a(mContext, perms) returns true, the picker opens at once; otherwise a request is
        // built for the same three permissions and the callback decides.
        if (i.a(mContext, perms)) {
            photoSelectList();
        } else {
            i.a(mContext).a(perms).a(new com.d.a.c_2() {
                @Override
                public void hasPermission(List<String> permissions, boolean allGranted) {
                    // The picker opens only when allGranted is true; a partial grant just shows a
                    // toast.
                    if (allGranted) {
                        photoSelectList();
                    } else {
                        RxToast.normal("部分权限未获得，请重新授权");
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    if (quick) {
                        RxToast.normal("授权请求被关闭，请手动授予权限");
                        //如果是被永久拒绝就跳转到应用权限系统设置页面
                        i.a((Context) mContext);
                    } else {
                        RxToast.normal("获取权限失败，请重新授权");
                    }
                }
            });
        }
    }

    /**
     * 打开相册
     */
    private void photoSelectList() {
        // The number of photos already in the adapter is passed to the picker. onSuccessList
        // appends the returned paths to picList, so with 3 photos held and 2 picked the list holds
        // 5 before it is refreshed and published.
        PhotoSearch.getInstance().startPhotographingList(mContext, photoAdapter.getDatas().size(), new PhotoSearch.HandlerCallBack() {
            @Override
            public void onSuccessSingle(String path) {

            }

            @Override
            public void onSuccessList(List<String> paths) {
                picList.addAll(paths);
                showNotice();
                photoAdapter.refreshData(picList);
                param.setImgList(picList);
                model.setLiveData(param);
            }
        });

    }

    private void requestAudioPermissions() {
        final String[] perms = new String[]{Manifest.permission.RECORD_AUDIO};
        if (i.a(mContext, perms)) {
            start();
        } else {
            i.a(mContext).a(perms).a(new com.d.a.c_2() {
                @Override
                public void hasPermission(List<String> permissions, boolean allGranted) {
                    start();
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    if (quick) {
                        RxToast.normal("被永久拒绝授权，请手动授予权限");
                        //如果是被永久拒绝就跳转到应用权限系统设置页面
                        i.a((Context) mContext);
                    } else {
                        RxToast.normal("获取权限失败");
                    }
                }
            });
        }
    }

    /**
     * 监听软键盘的弹出
     */
    private void initKeyBoardListener() {
        mRoot = getActivity().getWindow().getDecorView();
        // Runs on every global layout of the decor view; the views are laid out anew only when
        // the height changed, since setting them starts another layout.
        keyBoardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRoot.getWindowVisibleDisplayFrame(r);

                int screenHeight = mRoot.getRootView().getHeight();
                // The gap between the root view's height and the visible frame's bottom is the
                // keyboard plus any navigation bar, and the bar height is then taken off. Example:
                // root 1920, visible bottom 1056 and bar 144 give 864 - 144 = 720, so the bottom
                // bar gets a 720 margin and viewBottom a height of 360; with the keyboard closed,
                // the visible bottom is 1776 and the result is 0.
                int heightDifference = screenHeight - r.bottom;
                if(LLUtils.getVirtualBarHeigh(mContext) > 0 ){
                    heightDifference -= LLUtils.getVirtualBarHeigh(mContext);
                }
                // The cast requires rlOrderBottomKey to sit in a RelativeLayout, and the new
                // params below require viewBottom's parent to be a LinearLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlOrderBottomKey.getLayoutParams();
                if (params.bottomMargin == heightDifference && viewBottom.getLayoutParams().height == heightDifference / 2) {
                    return;
                }
                params.setMargins(0, 0, 0, heightDifference);
                rlOrderBottomKey.setLayoutParams(params);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightDifference/2);
                viewBottom.setLayoutParams(layoutParams);
            }
        };
        // The decor view belongs to the activity and outlives this fragment's view, which is why
        // onDestroyView removes this listener.
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(keyBoardListener);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound to the view returned by the base class, and only after that is
        // viewCreate set.
        unbinder = ButterKnife.bind(this, view);
        viewCreate = true;
        return view;
    }

    /**
     * 百度语音返回后，软键盘文字填充
     * @param text
     */
    public void setYYListenResult(String text){
        // Appends to the text already present and then moves the cursor to the end: "head" plus
        // "ache" gives "headache" with the selection at 8. setText also fires the watcher, so the
        // new description is published.
        StringBuilder str = new StringBuilder(etOrderSymptom.getText().toString());
        str.append(text);
        etOrderSymptom.setText(str.toString());
        etOrderSymptom.setSelection(str.length());
    }

    @OnClick({R.id.ly_order_symptom_yy})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ly_order_symptom_yy:
                requestAudioPermissions();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (myRecognizer != null) {
            myRecognizer.c();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }




    /**
     * 语音识别对话框返回结果的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG, "requestCode" + requestCode);

        // 2 is the request code used in start(). On RESULT_OK, only the first entry of "results"
        // is appended; a missing or empty list leaves message empty and appends nothing. Any other
        // result code shows a toast. In both cases, message is then passed to core.c.b_2.a.
        if (requestCode == 2) {
            String message = "";

            if (resultCode == Activity.RESULT_OK) {

                ArrayList<String> results = data.getStringArrayListExtra("results");

                if (results != null && results.size() > 0 ){
                    message += results.get(0);
                }
                setYYListenResult(message);

            } else {
                message += "没有识别到结果，请重新录入";
                RxToast.normal(message);
            }
            com.baidu.aip.asrwakeup3.core.c.b_2.a(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewCreate is cleared and the layout listener removed before unbind, because
        // editGetFocus and onGlobalLayout both read fields that unbind sets to null.
        viewCreate = false;
        if (mRoot != null && keyBoardListener != null) {
            mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(keyBoardListener);
        }
        unbinder.unbind();
        if (myRecognizer != null) {
            myRecognizer.c();
        }
    }


    /**
     * Read in initYYListener and start(); nothing in this class sets it to true.
     */
    protected boolean enableOffline = false;

    /**
     * Replaced on every onResume, and given its c() call on stop, on view destruction and in
     * releseBDYY.
     */
    public b_2 myRecognizer;
    private d input;
    private a_2 chainRecogListener;
    protected Handler handler;
}
