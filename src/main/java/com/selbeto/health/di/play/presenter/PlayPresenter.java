/*
 * Reads a lesson's JSON file from disk, turns it into audio, video, explanation and widget models,
 * and hands them to the player view. initJson parses everything into fields and calls
 * initLessonData. It then calls sortNodeKey, which reads the widget map initJson has just filled
 * and sends its keys in numeric order. So within one initJson call, the view receives the lesson
 * data before the node keys.
 */
package com.selbeto.health.di.play.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selbeto.health.di.play.contract.PlayContract;
import com.selbeto.health.model.entity.AudioModel;
import com.selbeto.health.model.entity.ExplainVideoModel;
import com.selbeto.health.model.entity.FinishAudioModel;
import com.selbeto.health.model.entity.VideoModel;
import com.selbeto.health.model.entity.WidgetModel;
import com.selbeto.health.util.LLFilePathUtil;
import com.selbeto.health.util.subutil.utilcode.util.FileIOUtils;
import com.vondear.rxtool.RxDataTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayPresenter implements PlayContract.Presenter {

    private Context context;
    private static final String TAG = "PlayPresenterImpl";

    private PlayContract.View playView;
    /**
     * These hold the most recently parsed lesson. Each successful initJson call replaces them, and
     * they stay null until the first one.
     */
    List<AudioModel> audioList;
    List<VideoModel> videoList;

    Map<String,ExplainVideoModel> explainMap;
    Map<String,WidgetModel> widgetMap;
    FinishAudioModel finishAudio;
    Integer lessonLength;
    public PlayPresenter(Context context, PlayContract.View playView) {
        this.context = context;
        this.playView = playView;
    }

    /**
     * Leaves playView null, while initJson calls the view, so loading a lesson needs the
     * two-argument constructor.
     */
    public PlayPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initJson(String lessonPath) {
        String lessonJsonPath = LLFilePathUtil.getJSONPath(lessonPath);
        String json = FileIOUtils.readFile2String(lessonJsonPath);
        // When the text fails RxDataTool's null-or-empty check, initJson returns without changing
        // any field or calling the view.
        if (!RxDataTool.isNullString(json)) {
            JSONObject object = JSONObject.parseObject(json);
            JSONArray audioJsonArray = object.getJSONArray("audio");
            JSONArray videoJsonArray = object.getJSONArray("video");
            String explainVideoJson = object.getString("explain_video");
            String widgetJson = object.getString("widget");
            Map explainVideoMap = JSONObject.parseObject(explainVideoJson, Map.class);
            // These locals are raw maps, and this widgetMap hides the field of the same name,
            // which is why the field is reached through this.widgetMap below.
            Map widgetMap = JSONObject.parseObject(widgetJson, Map.class);

            audioList = audioJsonArray.toJavaList(AudioModel.class);
            videoList = videoJsonArray.toJavaList(VideoModel.class);
            finishAudio = JSONObject.parseObject(object.getString("finish_audio"),FinishAudioModel.class);
            explainMap = new HashMap<>();
            this.widgetMap = new HashMap<>();
            // The due value arrives as text and is parsed to an int; for example "90" becomes 90,
            // while a missing or non-numeric value throws NumberFormatException.
            lessonLength = Integer.parseInt(object.getString("due"));
            for(Object o : explainVideoMap.keySet()){
                String key = (String) o;
                // Each explanation entry is cast to JSONObject, turned back into text and parsed
                // again, so that its fields are bound into ExplainVideoModel.
                ExplainVideoModel model = JSONObject.parseObject(((JSONObject)explainVideoMap.get(key)).toString(),ExplainVideoModel.class);
                explainMap.put(key,model);
            }
            // each widget node holds an array; only its first entry is used
            for(Object o : widgetMap.keySet()){
                String key = (String) o;
                WidgetModel model = ((JSONArray) widgetMap.get(key)).toJavaList(WidgetModel.class).get(0);
                this.widgetMap.put(key,model);
            }
            Log.e(TAG,"initJson-widget: "+ widgetMap.size());
            Log.e(TAG,"initJson-audio: "+ audioList.size());
            Log.e(TAG,"initJson-video: "+ videoList.size());
            Log.e(TAG,"initJson-explain: "+ explainVideoMap.size());
            playView.initLessonData(explainMap,this.widgetMap,audioList,videoList,finishAudio,lessonLength);
            sortNodeKey();
        }
    }

    private void sortNodeKey() {
        List<Integer> nodeKeyList = new ArrayList<>();
        if(widgetMap != null && widgetMap.size() > 0){
            for (String key : widgetMap.keySet()) {
                // Keys are parsed as integers so the order is numeric: keys "10", "2" and "35"
                // become 2, 10, 35, whereas string order would put "10" before "2". A non-numeric
                // key throws NumberFormatException, and an empty map sends an empty list.
                nodeKeyList.add(Integer.parseInt(key));
            }
            Collections.sort(nodeKeyList, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o1.compareTo(o2);
                }
            });
        }

        playView.initNodeKey(nodeKeyList);
    }
}
