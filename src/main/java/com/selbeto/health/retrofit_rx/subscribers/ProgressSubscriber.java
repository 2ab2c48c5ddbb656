/*
 * Turns RxJava results into calls on an HttpOnNextListener. A successful BaseResultEntity first
 * records the client-server clock difference; its data is then re-serialized with a custom Gson
 * and decoded into the listener's declared type argument. A failed one is decoded as a
 * MessageBeanError and reported, and code 200001 also logs the user out on the main thread.
 * Timeouts and refused connections map to a network ErrorInfo, and other throwables map to a
 * generic one.
 */
package com.selbeto.health.retrofit_rx.subscribers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.LongSerializationPolicy;
import com.selbeto.health.database.dao.UserDao;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBeanError;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.retrofit_rx.Api.BaseResultEntity;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.activity.login.LoginActivity;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.TimeUtil;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;

import io.rong.imkit.RongIM;

import java.lang.ref.SoftReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> {
    //结果回调
    private HttpOnNextListener mSubscriberOnNextListener;
    private SoftReference<Object> mActivity;
    //加载框
    private ProgressDialog pd;
    private boolean showPorgress = true;//是否显示
    // Whole-number doubles are serialized as longs
    private Gson gson = new GsonBuilder().setLongSerializationPolicy(LongSerializationPolicy.STRING).registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
        @Override
        public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
            // A whole-number double loses nothing as a long: 3.0 equals 3 and is written as 3,
            // while 3.5 differs from 3 and is kept as 3.5.
            if (src.doubleValue() == src.longValue()){
                return new JsonPrimitive(src.longValue());
            }
            return new JsonPrimitive(src);
        }
    }).create();

    /**
     * The listener may be null; in that case onNext goes to the error branch, and errorDo drops
     * the error because there is no listener.
     */
    public ProgressSubscriber(HttpOnNextListener SubscriberOnNextListener) {
        mSubscriberOnNextListener = SubscriberOnNextListener;

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCompleted() {

    }


    /**
     * 对错误进行统一处理
     */
    @Override
    public void onError(Throwable e) {
        ErrorInfo errorInfo;
        // Timeouts and connection failures become NET_WORK_ERROR; any other throwable is printed
        // and becomes OTHER_ERROR.
        if (e instanceof SocketTimeoutException) {
            errorInfo = ErrorInfo.NET_WORK_ERROR;
        } else if (e instanceof ConnectException) {
            errorInfo = ErrorInfo.NET_WORK_ERROR;
        } else {
            e.printStackTrace();
            errorInfo = ErrorInfo.OTHER_ERROR;
        }
        errorDo(errorInfo);
    }

    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     *
     * @param t 创建Subscriber时的泛型类型
     */
    @Override
    public void onNext(T t) {
       if (mSubscriberOnNextListener != null) {
           // The cast is unchecked at runtime, so T must be a BaseResultEntity or a
           // ClassCastException is thrown.
           BaseResultEntity baseResultEntity = (BaseResultEntity)t;
           if (baseResultEntity.isSuccess()){
               // Runs before decoding, so the clock difference is stored even if decoding later
               // yields null.
               saveTimeDifference(baseResultEntity.getTime_point());
               // Round-tripping through JSON converts whatever getData holds into the class that
               // getGenericClass reads from the listener's type argument.
               String jsStr = gson.toJson(baseResultEntity.getData());
                Object s =  gson.fromJson(jsStr, getGenericClass());
               if (null != s) {
                   mSubscriberOnNextListener.onNext(s);
               }else{
                   // A null decode is delivered as null only when the expected type is
                   // HomeNowOrderDataBean; any other type reports REQUEST_ERROR instead.
                   Class cls = getGenericClass();
                   if (cls.getName().equals(HomeNowOrderDataBean.class.getName())){
                       mSubscriberOnNextListener.onNext(s);
                   }else{
                       ErrorInfo errorInfo = ErrorInfo.REQUEST_ERROR;
                       errorInfo.setMsg("数据异常");
                       errorDo(errorInfo);
                   }
               }
           }else {
               String jsStr = gson.toJson(baseResultEntity.getData());
               // On failure, the data must decode as a MessageBeanError, and its code decides
               // between LOGIN_ERROR and REQUEST_ERROR.
               MessageBeanError errorObject = gson.fromJson(jsStr, MessageBeanError.class);
               ErrorInfo errorInfo = null;
               // Code 200001 passes the server message to the listener and schedules a full
               // logout.
               if (errorObject.getCode()==200001 ){
                   errorInfo = ErrorInfo.LOGIN_ERROR;
                   errorInfo.setMsg(errorObject.getMessage());
                   loginError();
               }else{
                   errorInfo = ErrorInfo.REQUEST_ERROR;
                   errorInfo.setMsg(errorObject.getMessage());
               }
               errorInfo.setErrorCode(errorObject.getCode());
               // In this branch only, exceptions thrown by the listener's onError are printed and
               // swallowed.
               try{
                   errorDo(errorInfo);
               }catch (Exception e){
                   e.printStackTrace();
               }

           }

        }else{
           ErrorInfo errorInfo = ErrorInfo.REQUEST_ERROR;
           errorInfo.setMsg("数据异常");
           errorDo(errorInfo);
       }

    }

    private void loginError() {
        // Logout finishes activities and starts LoginActivity, so it is posted to the main looper
        // instead of running on the thread that delivered onNext.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                logout();
            }
        });

    }

    private void errorDo(ErrorInfo e) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onError(e);
        }
    }

    private void logout() {
        SPUtils.remove("islogin");
        SPUtils.remove("rong_token");
        SPUtils.remove("auth_key");
        SPUtils.remove("home_order_data");
        SPUtils.remove("rong_user_id");
        SPUtils.remove("show_logout");
        SPUtils.save("rong_login",false);
        RongIM.getInstance().logout();
        UserDao.getInstance(ActivityUtils.getTopActivity()).clearUsers();
        // Every open activity except MainActivity is finished; BaseActivity presenters are
        // detached and unsubscribed first so they stop handling results.
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (null!=activity && !(activity instanceof MainActivity)) {
                if (activity instanceof BaseActivity){
                    BaseActivity baseActivity = (BaseActivity)activity;
                    if (null!=baseActivity.mPresenter){
                        baseActivity.mPresenter.detachView();
                        baseActivity.mPresenter.unsubscribe();
                    }
                }

                activity.finish();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_kick",true);
        bundle.putString("msg","登录失败，请重新登录");
        ActivityUtils.startActivity(bundle, LoginActivity.class);
    }

    private void saveTimeDifference(long time_point) {
        // Example: a local time of 1000 seconds and a server time_point of 990 store 10 under
        // time_difference.
        long timeDiff = TimeUtil.getCurrentSeconds()-time_point;
        SPUtils.save("time_difference",timeDiff);
    }

    private Class<T> getGenericClass() {
        // Requires the listener's class to directly extend HttpOnNextListener with a concrete
        // class argument, as in an anonymous new HttpOnNextListener<Foo>(){}; a raw subclass fails
        // the ParameterizedType cast, and a parameterized argument such as List<Foo> fails the
        // Class cast.
        ParameterizedType type = (ParameterizedType) mSubscriberOnNextListener.getClass().getGenericSuperclass();
        Class entityClass = (Class) type.getActualTypeArguments()[0];
        return entityClass;
    }
}
