/* Stand-in for Umeng U-Share's WeChat callback screen (com.umeng.socialize.weixin.view.WXCallbackActivity): WeChat cannot call back here, so the screen closes itself at once. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
