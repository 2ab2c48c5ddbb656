/* Stand-in for Baidu speech recognition's status listener (obfuscated com.baidu.aip.asrwakeup3.core.b.a.c_2 = MessageStatusRecogListener): no recogniser runs here, so it only keeps the handler its status messages would go to. */
package com.baidu.aip.asrwakeup3.core.b.a;

import android.os.Handler;

public class c_2 {

    final Handler handler;

    public c_2(Handler handler) {
        this.handler = handler;
    }
}
