/*
 * Pairs a view with loading, empty-page and list-refresh callbacks with a presenter that is fed a
 * train id, a JSON string or a Context.
 */
package com.selbeto.health.di.train.contract;

import android.content.Context;

public interface TrainContract {
    interface View{
        /**
         * 开始loading
         */
        void showLoading();
        /**
         * 结束loading
         */
        void dismissLoading();

        /**
         * 显示空白页
         */
        void showNoData();

        void updateUIList();
    }

    interface Presenter{

        void initVideoInfo(String trainId);
        void initJson(String jsonStr);
        void parseTestVideo(Context context);
    }
}
