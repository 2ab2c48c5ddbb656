package com.selbeto.health.module.jpush;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.selbeto.health.util.SPUtils;

/**
 * Alias/tag operations for push. The push SDK is not part of this build, so each operation is
 * kept under its sequence number and completed here at once, as a successful SDK callback would.
 * A successful alias set is recorded as "jpush_user_ali_setting", which the login and main
 * screens read before asking again.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";

    /** Set (replace) the alias or tags. */
    private static final int ACTION_SET = 2;

    /** Sequence of the next operation; callers pass it to handleAction. */
    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    /** Operations asked for and not yet completed, by sequence. */
    private final SparseArray<TagAliasBean> actionCache = new SparseArray<>();

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    private TagAliasOperatorHelper() {
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null) {
            return;
        }
        actionCache.put(sequence, tagAliasBean);
        TagAliasOperatorHelper.sequence = sequence + 1;
        onOperatorResult(sequence, 0);
    }

    /**
     * Result of one operation; errorCode 0 is success.
     */
    private void onOperatorResult(int sequence, int errorCode) {
        TagAliasBean bean = actionCache.get(sequence);
        if (bean == null) {
            return;
        }
        actionCache.remove(sequence);
        if (errorCode != 0) {
            Log.e(TAG, "alias/tag action " + bean.action + " failed, sequence: " + sequence + ", errorCode: " + errorCode);
            return;
        }
        if (bean.aliasAction && bean.action == ACTION_SET) {
            SPUtils.save("jpush_user_ali_setting", true);
            Log.i(TAG, "set alias success, sequence: " + sequence + ", alias: " + bean.alias);
        }
    }

    /**
     * One alias or tag operation.
     */
    public static class TagAliasBean {
        private int action;
        private boolean aliasAction;
        private String alias;

        public void setAction(int action) {
            this.action = action;
        }

        /** true for an alias operation, false for a tag operation. */
        public void setAliasAction(boolean aliasAction) {
            this.aliasAction = aliasAction;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }
}
