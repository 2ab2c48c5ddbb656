/* Stand-in for Baidu speech recognition's chain listener (obfuscated com.baidu.aip.asrwakeup3.core.b.a.a_2 = ChainRecogListener): keeps the listeners it would forward events to; no recogniser runs here. */
package com.baidu.aip.asrwakeup3.core.b.a;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    final List<c_2> listeners = new ArrayList<c_2>();

    /** addListener */
    public void a(c_2 listener) {
        listeners.add(listener);
    }
}
