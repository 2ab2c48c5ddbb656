/* Stand-in for GSYVideoPlayer's play list entry under its obfuscated name (com.shuyu.gsyvideoplayer.d.b_2 = GSYVideoModel). */
package com.shuyu.gsyvideoplayer.d;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

public class b_2 extends GSYVideoModel {

    public b_2(String url, String title) {
        super(url, title);
    }
}
