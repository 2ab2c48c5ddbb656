/* Stand-in for Baidu speech recognition's dialog input (obfuscated com.baidu.voicerecognition.android.ui.d = DigitalDialogInput): what the recognition dialog works with. */
package com.baidu.voicerecognition.android.ui;

import com.baidu.aip.asrwakeup3.core.b.a.a_2;
import com.baidu.aip.asrwakeup3.core.b.b_2;

import java.util.Map;

public class d {

    final b_2 recognizer;
    final a_2 listener;
    final Map<String, Object> params;

    public d(b_2 recognizer, a_2 listener, Map<String, Object> params) {
        this.recognizer = recognizer;
        this.listener = listener;
        this.params = params;
    }
}
