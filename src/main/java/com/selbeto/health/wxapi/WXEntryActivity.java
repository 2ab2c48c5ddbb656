/*
 * Declares an empty activity; it inherits all WeChat callback handling from WXCallbackActivity.
 */
package com.selbeto.health.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
