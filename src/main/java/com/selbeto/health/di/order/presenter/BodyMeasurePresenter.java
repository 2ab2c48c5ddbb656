/*
 * Uploads a side photo and a front photo as one multipart request. The form fields are not sent as
 * plain parts. They are serialized to JSON, passed through DBWebSignature.getEncryption, and sent
 * as a single text part named "data". The response or error is forwarded to the view.
 */
package com.selbeto.health.di.order.presenter;

import com.google.gson.Gson;
import com.selbeto.health.app.SelbetoApplication;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.order.contract.BodyMeasureContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.order.BodyMeasureDataBean;
import com.selbeto.health.http.jwt.DBWebSignature;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.TimeUtil;
import com.vondear.rxtool.RxAppTool;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BodyMeasurePresenter extends BasePresenterImpl<BodyMeasureContract.View> implements BodyMeasureContract.Presenter {

    @Override
    public void uploadBodyPhoto(File sideFile, File positiveFile, int isSend) {
        // Both files are read as JPEG bodies. A null or missing file fails here, before any
        // request is made.
        RequestBody prepare_side = RequestBody.create(MediaType.parse("image/jpg"), sideFile);
        RequestBody prepare_positive = RequestBody.create(MediaType.parse("image/jpg"), positiveFile);
        Map<String, String> paramsData = new HashMap<>();
        paramsData.put("is_send", String.valueOf(isSend));
        // The timestamp is in seconds and is taken when the request is built, so it is part of the
        // signed payload.
        paramsData.put("timestamp", String.valueOf(TimeUtil.getCurrentSeconds()));
        // The auth key comes from shared preferences and defaults to an empty string when none was
        // stored.
        paramsData.put("auth_key", (String) SPUtils.get("auth_key", ""));
        paramsData.put("app_version_code",String.valueOf(RxAppTool.getAppVersionCode(SelbetoApplication.getContext())));
        paramsData.put("platform", "android");

        Map<String, RequestBody> paramMap = new HashMap<>();
        // The key closes the quoted part name and then adds a filename, so the part is named
        // "side" and keeps the file's own name. For example, a.jpg gives side";filename="a.jpg.
        paramMap.put("side\";filename=\"" + sideFile.getName(), prepare_side);
        paramMap.put("positive\";filename=\"" + positiveFile.getName(), prepare_positive);

        // HashMap gives no fixed key order, so the JSON field order, and therefore the signed
        // text, is not guaranteed to stay the same between runs.
        String jsonStr = new Gson().toJson(paramsData);
        String token = null;
        // If either exception is thrown, only a stack trace is printed. Token stays null and the
        // request still goes out.
        try {
            token = DBWebSignature.getEncryption(jsonStr);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The signed string is the only copy of the form fields in the request. The server
        // receives is_send, the timestamp and the other fields only through this part.
        paramMap.put("data", RequestBody.create(MediaType.parse("text/plain"), token));
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).uploadBodyMeasureImg(paramMap)
                , new ProgressSubscriber<>(new HttpOnNextListener<BodyMeasureDataBean>() {
                    @Override
                    public void onNext(BodyMeasureDataBean data) {
                        mView.uploadBodyPhotoSuccess(data);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        mView.uploadBodyPhotoFail(error);
                    }
                }));
    }
}
