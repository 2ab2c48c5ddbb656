/*
 * Declares the lesson player's view callbacks and its single presenter request. After initJson
 * loads a lesson, the view receives the lesson data and then the sorted widget node keys. Unlike
 * the plan contracts, View does not extend BaseView, and Model declares no methods.
 */
package com.selbeto.health.di.play.contract;

import com.selbeto.health.model.entity.AudioModel;
import com.selbeto.health.model.entity.ExplainVideoModel;
import com.selbeto.health.model.entity.FinishAudioModel;
import com.selbeto.health.model.entity.VideoModel;
import com.selbeto.health.model.entity.WidgetModel;

import java.util.List;
import java.util.Map;

public interface PlayContract {

    interface View {
        void initLessonData(Map<String, ExplainVideoModel> explainMap, Map<String, WidgetModel> widgetMap,
                            List<AudioModel> audioList, List<VideoModel> videoList, FinishAudioModel finishAudio,
                            Integer lessonLength);

        void initNodeKey(List<Integer> key);

        void hidePauseControl();

        void showRestView();

        void hideRestView();

        void showPlayControl();

        void hidePlayControl();

        void showPauseControl();
    }

    interface Model {

    }

    interface Presenter {
        void initJson(String lessonPath);
    }
}
