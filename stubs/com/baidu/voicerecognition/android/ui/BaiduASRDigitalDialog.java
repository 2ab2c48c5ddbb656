/* Stand-in for Baidu speech recognition's dialog screen (com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog): there is no microphone or speech engine here, so it closes at once with RESULT_CANCELED and no "results"; only the members the app calls. */
package com.baidu.voicerecognition.android.ui;

import android.app.Activity;
import android.os.Bundle;

public class BaiduASRDigitalDialog extends Activity {

    private static d input;

    /** Sets the input for the next dialog shown. */
    public static void a(d dialogInput) {
        input = dialogInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input = null;
        setResult(RESULT_CANCELED);
        finish();
    }
}
