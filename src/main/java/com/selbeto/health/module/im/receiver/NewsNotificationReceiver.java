/*
 * Intercepts push notifications from the IM push service. On arrival, returning true marks a
 * notification as handled here, and returning false leaves it to the library's default display.
 * Arrival handling suppresses notifications based on extra JSON flags or a fixed peer id, and
 * marks the friend list for refresh when the target is unknown locally. On a click, the app
 * chooses which screen to open, depending on the push flag and the API level.
 */
package com.selbeto.health.module.im.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.selbeto.health.database.dao.UserDao;
import com.selbeto.health.database.entity.FriendInfo;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.bean.PushExtraDataBean;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class NewsNotificationReceiver extends PushMessageReceiver {

    private final static String TAG = "NewsNotificationReceive";

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage message) {
        Log.e("PUSH", "onNotificationMessageArrived: " + message.getPushFlag());
        String data = message.getExtra();
        Log.e(TAG, "onNotificationMessageArrived: " + data);
        // The extra is parsed only when it is not blank. A Hz status of 1 returns true without
        // reading hide_local_push. Status 0 with hide_local_push 1 also returns true.
        if (!StringUtils.isTrimEmpty(data)) {
            PushExtraDataBean extraDataBean = GsonUtils.fromJson(data, PushExtraDataBean.class);
            if (extraDataBean != null && extraDataBean.getHz() != null) {
                if (extraDataBean.getHz().getStatus() == 1) {
                    return true;
                } else if(extraDataBean.getHz().getHide_local_push()==1){
                    return true;
                }
            }
        }
        // Messages with "30000000" as the target or the sender are also consumed without a default
        // notification.
        if (message.getTargetId().equals("30000000")
                || message.getSenderId().equals("30000000")) {
            return true;
        }
        // If the target is missing from the local friend store or has a blank nickname, the
        // "refresh_friend_list" preference is set to true. The notification is still shown.
        FriendInfo loadFriend = UserDao.getInstance(context).loadFriend(message.getTargetId());
        if (loadFriend == null || StringUtils.isTrimEmpty(loadFriend.getNickname())) {
            SPUtils.save("refresh_friend_list", true);
        }
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage message) {

        Log.e("PUSH", "onNotificationMessageClicked: " + message.getPushFlag());
        // Boolean.parseBoolean yields true only for "true" in any case; null or any other text
        // gives false.
        boolean pushFlag = Boolean.parseBoolean(message.getPushFlag());

        if (!pushFlag) {
            // Only above KITKAT (API 19) does the app open a screen itself. Otherwise it returns
            // false.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                // the last tracked activity opens MainActivity; with none, the app is launched
                Context starter = null;
                // An empty activity list leaves starter null.
                for (Activity activity : ActivityUtils.getActivityList()) {
                    starter = activity;
                }
                Intent intent;
                if (starter == null) {
                    // With no tracked activity, the app's launch intent is started from the
                    // receiver's own Context.
                    intent = context.getPackageManager().getLaunchIntentForPackage("com.selbeto.health");
                    starter = context;
                } else {
                    intent = new Intent(starter, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                // The whole push message travels to the started activity under "push_message".
                intent.putExtra("push_message", message);
                starter.startActivity(intent);
                // Returning true marks the click as handled here.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onThirdPartyPushState(String s, String s1, long l) {

    }
}
