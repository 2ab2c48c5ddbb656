/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer): plays a list of sources one after another, moving to the next when one ends. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

import java.util.ArrayList;
import java.util.List;

public class ListGSYVideoPlayer extends StandardGSYVideoPlayer {

    /** Index of the current entry in the list. */
    public int mPlayPosition;
    protected List<? extends GSYVideoModel> mUriList = new ArrayList<GSYVideoModel>();

    public ListGSYVideoPlayer(Context context) {
        super(context);
    }

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean setUp(List<? extends GSYVideoModel> list, boolean cacheWithPlay, int position) {
        mUriList = list;
        mPlayPosition = position;
        GSYVideoModel model = list.get(position);
        return setUp(model.getUrl(), cacheWithPlay, model.getTitle());
    }

    /** Plays the entry at getPlayPosition(), read from the list again so later changes count. */
    @Override
    public void startPlayLogic() {
        if (mPlayPosition >= 0 && mPlayPosition < mUriList.size()) {
            GSYVideoModel model = mUriList.get(mPlayPosition);
            mUrl = model.getUrl();
            mTitle = model.getTitle();
        }
        super.startPlayLogic();
    }

    /** Moves to and plays the next entry; false when the current one is the last. */
    public boolean playNext() {
        if (mPlayPosition >= mUriList.size() - 1) {
            return false;
        }
        mPlayPosition++;
        GSYVideoModel model = mUriList.get(mPlayPosition);
        setUp(model.getUrl(), false, model.getTitle());
        startPlayLogic();
        return true;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    @Override
    protected void onAutoCompletion() {
        if (!playNext()) {
            super.onAutoCompletion();
        }
    }
}
