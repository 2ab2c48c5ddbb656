/* Stand-in for Baidu speech recognition's recogniser (obfuscated com.baidu.aip.asrwakeup3.core.b.b_2 = MyRecognizer): there is no microphone or speech engine here, so it only keeps its settings until released; only the members the app calls. */
package com.baidu.aip.asrwakeup3.core.b;

import android.content.Context;

import com.baidu.aip.asrwakeup3.core.b.a.a_2;
import com.baidu.aip.asrwakeup3.core.b.a.c_2;

import java.util.Map;

public class b_2 {

    private c_2 listener;
    private a_2 eventListener;
    private Map<String, Object> offlineParams;
    private boolean released;

    public b_2(Context context, c_2 listener) {
        this.listener = listener;
    }

    /** loadOfflineEngine */
    public void a(Map<String, Object> params) {
        offlineParams = params;
    }

    /** setEventListener */
    public void a(a_2 eventListener) {
        this.eventListener = eventListener;
    }

    /** release; calling it again does nothing. */
    public void c() {
        if (released) {
            return;
        }
        released = true;
        listener = null;
        eventListener = null;
        offlineParams = null;
    }
}
