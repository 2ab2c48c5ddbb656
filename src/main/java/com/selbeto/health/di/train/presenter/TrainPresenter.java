/*
 * Turns a lesson described in JSON into playable media by joining audio tracks and muxing them
 * onto video clips. initJson parses the lesson JSON without keeping it, and gathers the URLs of
 * audio, explanation-video, video and finish-audio files that are not yet in the download
 * directory. initVideoInfo stores the parsed models in fields and then calls parseVideo.
 * parseVideo groups audio by the video whose time window holds its start, joins each group and
 * muxes it onto that video. parseTestVideo uses the built-in name and duration tables instead of
 * JSON: it stretches or trims each test video to its audio length, then builds and muxes the
 * audio.
 */
package com.selbeto.health.di.train.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.logging.core.LogPrinter;
import com.selbeto.health.config.StoragePaths;
import com.selbeto.health.di.train.contract.TrainContract;
import com.selbeto.health.model.entity.AudioModel;
import com.selbeto.health.model.entity.ExplainVideoModel;
import com.selbeto.health.model.entity.FinishAudioModel;
import com.selbeto.health.model.entity.NodeModel;
import com.selbeto.health.model.entity.VideoModel;
import com.selbeto.health.model.entity.WidgetModel;
import com.selbeto.health.ui.bean.VideoParam;
import com.selbeto.health.util.video.Mp4ParseUtil;
import com.selbeto.health.util.video.VideoClipFfmpegUtil;
import com.selbeto.health.util.video.VideoUtils;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxFileTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Parsed lesson data lives in package-private fields shared between calls, with no
 * synchronization, so parseVideo sees data only after initVideoInfo has filled those fields in the
 * same instance.
 */
public class TrainPresenter implements TrainContract.Presenter {
    private static final String TAG = "TrainPresenterImpl";
    private TrainContract.View view;
    /**
     * Audio models from the "audio" array, set by initVideoInfo and sorted in place by start_at in
     * parseVideo.
     */
    List<AudioModel> audioList;
    /**
     * Video models from the "video" array; parseVideo sorts this list by start_at and makes one
     * output file for each entry that has matching audio.
     */
    List<VideoModel> videoList;
    /**
     * Node models keyed by the raw keys of the "node" object; parseVideo does nothing unless this
     * map is non-empty, and its keys must parse as integers.
     */
    Map<String, NodeModel> nodeMap;
    /**
     * Holds only the first element of each widget array, keyed as in the JSON.
     */
    Map<String, WidgetModel> widgetMap;
    Map<String, ExplainVideoModel> explainMap;
    FinishAudioModel finishAudio;
    /**
     * Node keys as integers in ascending order, rebuilt from scratch on every parseVideo call.
     */
    List<Integer> nodeKeyList;
    /**
     * Working list for parseTestVideo, filled twice in that method: first with source videos and
     * their measured durations, then with the clipped videos.
     */
    List<VideoParam> videoParams;

    /**
     * Parsed from the top-level "due" string in initVideoInfo; a value that is not an integer
     * throws NumberFormatException there.
     */
    Integer lessonLength;

    /**
     * Durations matched by index to videoNames, audioNames and audioMCNames; parseTestVideo loops
     * over this array's length, so each name array must have at least as many entries or the
     * lookup throws ArrayIndexOutOfBoundsException.
     */
    Integer[] audioDues = {26746, 39633, 32071, 31292, 21816, 28862, 29504, 41527, 39892, 22640,
            20565, 36897, 30474, 24168, 30164, 27523, 31820, 31720, 24650, 24196, 24123, 26854,
            23461, 29000, 33149, 28165, 31303, 30584, 22425, 21192, 20709, 21570, 22459, 19987,
            26179, 31165, 27705, 33711, 27666, 22434, 23754, 23505, 24177, 14362, 22113, 26520,
            27638, 28555, 28448, 21376, 22210, 21768, 17884, 21342, 32041, 25231, 20346, 24061,
            24964, 19586, 23510, 16765, 25562, 21081, 21068, 21204, 26720, 28529, 24294, 20374,
            17692, 20344, 24349, 23199, 29236, 25080, 29690, 19566, 26375, 17547, 35101, 26395,
            25376, 24685, 30176, 27120, 20260, 25514, 26213, 24445, 30617, 24500, 27259, 27808,
            31220, 24112, 32872, 29577, 26905, 34559, 15640, 21448, 25810, 22642, 20732, 28867,
            17456, 21543, 24405, 15515, 15484, 20351, 14401, 17508, 30926, 26325, 35229, 24610,
            24213, 32551, 23581, 27028, 32630, 26954, 24023, 34194, 35121, 22203, 28139, 33788,
            25231, 20527, 25515, 23686, 24442, 36534, 36185, 29322, 24280};

    /**
     * Per-lesson audio file names read from TEST_DIR and also used as the output name in
     * DOWNLOAD_DIR; entry k belongs with audioDues[k].
     */
    String[] audioNames = {"audio_1YD.m4a", "audio_2YD.m4a", "audio_3YD.m4a",
            "audio_4YD.m4a", "audio_5YD.m4a", "audio_6YD.m4a", "audio_7YD.m4a", "audio_8YD.m4a", "audio_9YD.m4a",
            "audio_11YD.m4a", "audio_12YD.m4a", "audio_13YD.m4a", "audio_14YD.m4a", "audio_15YD.m4a",
            "audio_16YD.m4a", "audio_17YD.m4a", "audio_19YD.m4a", "audio_21YD.m4a", "audio_23YD.m4a",
            "audio_25YD.m4a", "audio_27YD.m4a", "audio_29YD.m4a", "audio_30YD.m4a", "audio_31YD.m4a",
            "audio_32YD.m4a", "audio_33YD.m4a", "audio_34YD.m4a", "audio_36YD.m4a", "audio_38YD.m4a",
            "audio_40YD.m4a", "audio_42YD.m4a", "audio_43YD.m4a", "audio_45YD.m4a", "audio_46YD.m4a",
            "audio_47YD.m4a", "audio_48YD.m4a", "audio_49YD.m4a", "audio_50YD.m4a", "audio_51YD.m4a",
            "audio_53YD.m4a", "audio_55YD.m4a", "audio_56YD.m4a", "audio_57YD.m4a", "audio_59YD.m4a",
            "audio_60YD.m4a", "audio_61YD.m4a", "audio_62YD.m4a", "audio_64YD.m4a", "audio_65YD.m4a",
            "audio_67YD.m4a", "audio_68YD.m4a", "audio_69YD.m4a", "audio_70YD.m4a", "audio_71YD.m4a",
            "audio_72YD.m4a", "audio_73YD.m4a", "audio_74YD.m4a", "audio_75YD.m4a", "audio_76YD.m4a",
            "audio_77YD.m4a", "audio_78YD.m4a", "audio_79YD.m4a", "audio_80YD.m4a", "audio_81YD.m4a",
            "audio_82YD.m4a", "audio_83YD.m4a", "audio_84YD.m4a", "audio_85YD.m4a", "audio_86YD.m4a",
            "audio_87YD.m4a", "audio_88YD.m4a", "audio_89YD.m4a", "audio_90YD.m4a", "audio_91YD.m4a",
            "audio_92YD.m4a", "audio_93YD.m4a", "audio_94YD.m4a", "audio_95YD.m4a", "audio_96YD.m4a",
            "audio_97YD.m4a", "audio_98YD.m4a", "audio_99YD.m4a", "audio_100YD.m4a", "audio_101YD.m4a",
            "audio_102YD.m4a", "audio_103YD.m4a", "audio_104YD.m4a", "audio_105YD.m4a", "audio_106YD.m4a",
            "audio_107YD.m4a", "audio_108YD.m4a", "audio_109YD.m4a", "audio_110YD.m4a", "audio_111YD.m4a",
            "audio_112YD.m4a", "audio_113YD.m4a", "audio_114YD.m4a", "audio_115YD.m4a", "audio_116YD.m4a",
            "audio_117YD.m4a", "audio_118YD.m4a", "audio_119YD.m4a", "audio_120YD.m4a", "audio_121YD.m4a",
            "audio_122YD.m4a", "audio_123YD.m4a", "audio_124YD.m4a", "audio_125YD.m4a", "audio_126YD.m4a",
            "audio_127YD.m4a", "audio_128YD.m4a", "audio_129YD.m4a", "audio_130YD.m4a", "audio_131YD.m4a",
            "audio_132YD.m4a", "audio_133YD.m4a", "audio_134YD.m4a", "audio_135YD.m4a", "audio_136YD.m4a",
            "audio_137YD.m4a", "audio_138YD.m4a", "audio_139YD.m4a", "audio_140YD.m4a", "audio_141YD.m4a",
            "audio_142YD.m4a", "audio_143YD.m4a", "audio_144YD.m4a", "audio_145YD.m4a", "audio_146YD.m4a",
            "audio_147YD.m4a", "audio_148YD.m4a", "audio_149YD.m4a", "audio_150YD.m4a", "audio_151YD.m4a",
            "audio_152YD.m4a", "audio_153YD.m4a", "audio_154YD.m4a", "audio_155YD.m4a", "audio_156YD.m4a"};

    /**
     * Source video names in TEST_DIR, index-aligned with audioDues; the trailing numeric comments
     * give the 1-based position of that entry, for example the "video_12.mp4" line is entry 11.
     */
    String[] videoNames = {
            "video_1.mp4",
            "video_2.mp4",
            "video_3.mp4",
            "video_4.mp4",
            "video_5.mp4",
            "video_6.mp4",         //6
            "video_7.mp4",
            "video_8.mp4",
            "video_9.1.mp4",
            "video_11.mp4",
            "video_12.mp4",          //11
            "video_13.mp4",
            "video_14.mp4",
            "video_15.mp4",
            "video_16.mp4",
            "video_17.1.mp4",         //16
            "video_19.1.mp4",
            "video_21.1.mp4",
            "video_23.1.mp4",
            "video_25.1.mp4",
            "video_27.1.mp4",         //21
            "video_29.mp4",
            "video_30.mp4",
            "video_31.mp4",
            "video_32.mp4",
            "video_33.mp4",           //26
            "video_34.1.mp4",
            "video_36.1.mp4",
            "video_38.1.mp4",
            "video_40.1.mp4",
            "video_42.mp4",           //31
            "video_43.1.mp4",
            "video_45.mp4",
            "video_46.mp4",
            "video_47.mp4",
            "video_48.mp4",          //36
            "video_49.mp4",
            "video_50.mp4",
            "video_51.1.mp4",
            "video_53.1.mp4",
            "video_55.mp4",           //41
            "video_56.mp4",
            "video_57.1.mp4",
            "video_59.mp4",
            "video_60.mp4",
            "video_61.mp4",            //46
            "video_62.1.mp4",
            "video_64.mp4",
            "video_65.1.mp4",
            "video_67.mp4",
            "video_68.mp4",           //51
            "video_69.mp4",
            "video_70.mp4",
            "video_71.mp4",
            "video_72.mp4",
            "video_73.mp4",           //56
            "video_74.mp4",
            "video_75.mp4",
            "video_76.mp4",
            "video_77.mp4",
            "video_78.mp4",           //61
            "video_79.mp4",
            "video_80.mp4",
            "video_81.mp4",
            "video_82.mp4",
            "video_83.mp4",           //66
            "video_84.1.mp4",
            "video_85.1.mp4",
            "video_86.1.mp4",
            "video_87.1.mp4",
            "video_88.1.mp4",         //71
            "video_89.1.mp4",
            "video_90.mp4",
            "video_91.mp4",
            "video_92.mp4",
            "video_93.mp4",           //76
            "video_94.mp4",
            "video_95.1.mp4",
            "video_96.1.mp4",
            "video_97.1.mp4",
            "video_98.mp4",           //81
            "video_99.mp4",
            "video_100.1.mp4",
            "video_101.mp4",
            "video_102.mp4",
            "video_103.mp4",          //86
            "video_104.2.mp4",
            "video_105.mp4",
            "video_106.mp4",
            "video_107.mp4",
            "video_108.mp4",          //91
            "video_109.1.mp4",
            "video_110.1.mp4",
            "video_111.mp4",
            "video_112.mp4",
            "video_113.mp4",          //96
            "video_114.mp4",
            "video_115.mp4",
            "video_116.1.mp4",
            "video_117.mp4",
            "video_118.1.mp4",        //101
            "video_119.mp4",
            "video_120.mp4",
            "video_121.mp4",
            "video_122.mp4",
            "video_123.mp4",          //106
            "video_124.mp4",
            "video_125.mp4",
            "video_126.mp4",
            "video_127.mp4",
            "video_128.mp4",          //111
            "video_129.mp4",
            "video_130.mp4",
            "video_131.mp4",
            "video_132.mp4",
            "video_133.mp4",          //116
            "video_134.mp4",
            "video_135.mp4",
            "video_136.mp4",
            "video_137.mp4",
            "video_138.mp4",          //121
            "video_139.mp4",
            "video_140.mp4",
            "video_141.mp4",
            "video_142.1.mp4",
            "video_143.1.mp4",        //126
            "video_144.mp4",
            "video_145.mp4",
            "video_146.mp4",
            "video_147.mp4",
            "video_148.mp4",       //131
            "video_149.mp4",
            "video_150.mp4",
            "video_151.mp4",
            "video_152.mp4",
            "video_153.mp4",       //136
            "video_154.mp4",
            "video_155.mp4",
            "video_156.mp4",
    };


    /**
     * Per-lesson audio clips placed second in each joined track in parseTestVideo; the trailing
     * numeric comments mark 1-based positions, for example "audio_11MC.m4a" is entry 10.
     */
    String[] audioMCNames = {
            "audio_1MC.m4a",
            "audio_2MC.m4a",
            "audio_3MC.m4a",
            "audio_4MC.m4a",
            "audio_5MC.m4a",         //5
            "audio_6MC.m4a",
            "audio_7MC.m4a",
            "audio_8MC.m4a",
            "audio_9MC.m4a",
            "audio_11MC.m4a",        //10
            "audio_12MC.m4a",
            "audio_13MC.m4a",
            "audio_14MC.m4a",
            "audio_15MC.m4a",
            "audio_16MC.m4a",         //15
            "audio_17MC.m4a",
            "audio_19MC.m4a",
            "audio_21MC.m4a",
            "audio_23MC.m4a",
            "audio_25MC.m4a",          //20
            "audio_27MC.m4a",
            "audio_29MC.m4a",
            "audio_30MC.m4a",
            "audio_31MC.m4a",
            "audio_32MC.m4a",        //25
            "audio_33MC.m4a",
            "audio_34MC.m4a",
            "audio_36MC.m4a",
            "audio_38MC.m4a",
            "audio_40MC.m4a",        //30
            "audio_42MC.m4a",
            "audio_43MC.m4a",
            "audio_45MC.m4a",
            "audio_46MC.m4a",
            "audio_47MC.m4a",         //35
            "audio_48MC.m4a",
            "audio_49MC.m4a",
            "audio_50MC.m4a",
            "audio_51MC.m4a",
            "audio_53MC.m4a",         //40
            "audio_55MC.m4a",
            "audio_56MC.m4a",
            "audio_57MC.m4a",
            "audio_59MC.m4a",
            "audio_60MC.m4a",          //45
            "audio_61MC.m4a",
            "audio_62MC.m4a",
            "audio_64MC.m4a",
            "audio_65MC.m4a",
            "audio_67MC.m4a",         //50
            "audio_68MC.m4a",
            "audio_69MC.m4a",
            "audio_70MC.m4a",
            "audio_71MC.m4a",
            "audio_72MC.m4a",         //55
            "audio_73MC.m4a",
            "audio_74MC.m4a",
            "audio_75MC.m4a",
            "audio_76MC.m4a",
            "audio_77MC.m4a",      //60
            "audio_78MC.m4a",
            "audio_79MC.m4a",
            "audio_80MC.m4a",
            "audio_81MC.m4a",
            "audio_82MC.m4a",       //65
            "audio_83MC.m4a",
            "audio_84MC.m4a",
            "audio_85MC.m4a",
            "audio_86MC.m4a",
            "audio_87MC.m4a",         //70
            "audio_88MC.m4a",
            "audio_89MC.m4a",
            "audio_90MC.m4a",
            "audio_91MC.m4a",
            "audio_92MC.m4a",         //75
            "audio_93MC.m4a",
            "audio_94MC.m4a",
            "audio_95MC.m4a",
            "audio_96MC.m4a",
            "audio_97MC.m4a",         //80
            "audio_98MC.m4a",
            "audio_99MC.m4a",
            "audio_100MC.m4a",
            "audio_101MC.m4a",
            "audio_102MC.m4a",        //85
            "audio_103MC.m4a",
            "audio_104MC.m4a",
            "audio_105MC.m4a",
            "audio_106MC.m4a",
            "audio_107MC.m4a",        //90
            "audio_108MC.m4a",
            "audio_109MC.m4a",
            "audio_110MC.m4a",
            "audio_111MC.m4a",
            "audio_112MC.m4a",        //95
            "audio_113MC.m4a",
            "audio_114MC.m4a",
            "audio_115MC.m4a",
            "audio_116MC.m4a",
            "audio_117MC.m4a",        //100
            "audio_118MC.m4a",
            "audio_119MC.m4a",
            "audio_120MC.m4a",
            "audio_121MC.m4a",
            "audio_122MC.m4a",        //105
            "audio_123MC.m4a",
            "audio_124MC.m4a",
            "audio_125MC.m4a",
            "audio_126MC.m4a",
            "audio_127MC.m4a",        //110
            "audio_128MC.m4a",
            "audio_129MC.m4a",
            "audio_130MC.m4a",
            "audio_131MC.m4a",
            "audio_132MC.m4a",        //115
            "audio_133MC.m4a",
            "audio_134MC.m4a",
            "audio_135MC.m4a",
            "audio_136MC.m4a",
            "audio_137MC.m4a",        //120
            "audio_138MC.m4a",
            "audio_139MC.m4a",
            "audio_140MC.m4a",
            "audio_141MC.m4a",
            "audio_142MC.m4a",        //125
            "audio_143MC.m4a",
            "audio_144MC.m4a",
            "audio_145MC.m4a",
            "audio_146MC.m4a",
            "audio_147MC.m4a",       //130
            "audio_148MC.m4a",
            "audio_149MC.m4a",
            "audio_150MC.m4a",
            "audio_151MC.m4a",
            "audio_152MC.m4a",        //135
            "audio_153MC.m4a",
            "audio_154MC.m4a",
            "audio_155MC.m4a",
            "audio_156MC.m4a",
    };

    //下次训练提醒
    String audioNextTrain = "audio_15.m4a";
    /**
     * Together with audioNextTrain, these clips are shared by every lesson and joined in the order
     * next-train, MC clip, one-group, group-six, then the lesson's own audio.
     */
    String audioOneGroup = "audio_16.m4a";
    String audioGroupSix = "audio_26.m4a";

    int timeNextTrain = 2560;
    int timeOneGroup = 1800;
    int timeGroupSix = 2419;

    /**
     * Added to each audioDues entry to get the target video length in parseTestVideo; for the
     * first entry, 26746 + 6779 = 33525.
     */
    int time1 = 6779;

    /**
     * Only keeps the view reference; all lesson state stays empty until initVideoInfo or
     * parseTestVideo runs.
     */
    public TrainPresenter(TrainContract.View view) {
        this.view = view;
    }

    @Override
    public void initJson(String json) {
        // A null or empty string is skipped silently, and nothing is parsed or logged.
        if (!RxDataTool.isNullString(json)) {
            JSONObject object = JSONObject.parseObject(json);
            JSONArray audios = object.getJSONArray("audio");
            JSONArray videos = object.getJSONArray("video");
            String explainJson = object.getString("explain_video");
            String widgetJson = object.getString("widget");
            String nodeJson = object.getString("node");

            // Parsing the nested objects as plain maps keeps the JSON keys, and the loops below
            // turn each value into a model.
            Map<String, JSONObject> explain_video = JSONObject.parseObject(explainJson, Map.class);
            Map<String, JSONArray> widget = JSONObject.parseObject(widgetJson, Map.class);
            Map<String, JSONObject> node = JSONObject.parseObject(nodeJson, Map.class);
            List<AudioModel> audioModels = audios.toJavaList(AudioModel.class);
            List<VideoModel> videoModels = videos.toJavaList(VideoModel.class);
            FinishAudioModel finishAudioModel = JSONObject.parseObject(object.getString("finish_audio"), FinishAudioModel.class);

            // A set, so a URL listed by more than one audio or video model is recorded only once.
            Set<String> urlSet = new HashSet<>();
            for (AudioModel model : audioModels) {
                if (!RxDataTool.isNullString(model.getUrl())) {
                    // The local file name is the text after the last slash; for
                    // "media/lesson/clip.m4a" it is "clip.m4a", and a URL without a slash gives
                    // lastIndexOf -1, so the whole URL is used.
                    String name = model.getUrl().substring(model.getUrl().lastIndexOf("/") + 1);
                    if (!RxFileTool.isFileExists(StoragePaths.DOWNLOAD_DIR + "/" + name)) {
                        urlSet.add(model.getUrl());
                    }
                }
            }

            // Each explanation-video value is turned back into text and parsed again as an
            // ExplainVideoModel, so its URL can be checked like the audio URLs.
            for (JSONObject v : explain_video.values()) {
                ExplainVideoModel explainVideoModel = JSONObject.parseObject(v.toString(), ExplainVideoModel.class);
                if (!RxDataTool.isNullString(explainVideoModel.getUrl())) {
                    String name = explainVideoModel.getUrl().substring(explainVideoModel.getUrl().lastIndexOf("/") + 1);
                    if (!RxFileTool.isFileExists(StoragePaths.DOWNLOAD_DIR + "/" + name)) {
                        urlSet.add(explainVideoModel.getUrl());
                    }
                }
            }

            // Video entries are checked by their filename field rather than by a name cut from the
            // URL, and an empty URL is not skipped here.
            for (VideoModel model : videoModels) {
                if (!RxFileTool.isFileExists(StoragePaths.DOWNLOAD_DIR + "/" + model.getFilename())) {
                    urlSet.add(model.getUrl());
                }
            }

            // The finish audio has no empty-URL check, unlike the audio and explanation loops
            // above.
            String finishAudioName = finishAudioModel.getUrl().substring(finishAudioModel.getUrl().lastIndexOf("/") + 1);
            if (!RxFileTool.isFileExists(StoragePaths.DOWNLOAD_DIR + "/" + finishAudioName)) {
                urlSet.add(finishAudioModel.getUrl());
            }

            // Logs only counts, so a maintainer can compare how many entries each section of the
            // lesson JSON held.
            LogPrinter.print("initJson-widget: " + widget.size());
            Log.e(TAG, "initJson-node: " + node.size());
            Log.e(TAG, "initJson-audio: " + audioModels.size());
            Log.e(TAG, "initJson-video: " + videoModels.size());
            Log.e(TAG, "initJson-explain: " + explain_video.size());
        }
    }

    @Override
    public void initVideoInfo(String json) {
        // Same parse as initJson, but the results go into fields for parseVideo instead of being
        // used only for the download check.
        if (!RxDataTool.isNullString(json)) {
            JSONObject object = JSONObject.parseObject(json);
            JSONArray audios = object.getJSONArray("audio");
            JSONArray videos = object.getJSONArray("video");
            String explainJson = object.getString("explain_video");
            String widgetJson = object.getString("widget");
            String nodeJson = object.getString("node");

            Map<String, JSONObject> explain_video = JSONObject.parseObject(explainJson, Map.class);
            Map<String, JSONArray> widget = JSONObject.parseObject(widgetJson, Map.class);
            Map<String, JSONObject> node = JSONObject.parseObject(nodeJson, Map.class);
            audioList = audios.toJavaList(AudioModel.class);
            videoList = videos.toJavaList(VideoModel.class);
            finishAudio = JSONObject.parseObject(object.getString("finish_audio"), FinishAudioModel.class);

            // Fresh maps on each call, so data from an earlier lesson never mixes with the new
            // one.
            explainMap = new HashMap<>();
            widgetMap = new HashMap<>();
            nodeMap = new HashMap<>();

            // lessonLength is set before the map loops, so a bad "due" throws before any map is
            // filled, while the audio and video lists are already replaced.
            lessonLength = Integer.parseInt(object.getString("due"));

            // Each value is serialized back to text and parsed as an ExplainVideoModel, keyed as
            // in the JSON.
            for (String key : explain_video.keySet()) {
                ExplainVideoModel model = JSONObject.parseObject(explain_video.get(key).toString(), ExplainVideoModel.class);
                explainMap.put(key, model);
            }

            for (String key : widget.keySet()) {
                // Each widget value must be a JSON array; get(0) keeps its first element and
                // throws IndexOutOfBoundsException on an empty array.
                WidgetModel model = widget.get(key).toJavaList(WidgetModel.class).get(0);
                widgetMap.put(key, model);
            }

            // Nodes convert straight from their JSONObject into NodeModel, without the text
            // round-trip used for explanation videos.
            for (String key : node.keySet()) {
                NodeModel model = node.get(key).toJavaObject(NodeModel.class);
                nodeMap.put(key, model);
            }

            LogPrinter.print("initJson-widget: " + widgetMap.size());
            Log.e(TAG, "initJson-node: " + node.size());
            Log.e(TAG, "initJson-audio: " + audioList.size());
            Log.e(TAG, "initJson-video: " + videoList.size());
            Log.e(TAG, "initJson-explain: " + explain_video.size());

            // Runs last because it reads nodeMap, videoList and audioList, which are set only in
            // the lines above.
            parseVideo();
        }
    }

    @Override
    public void parseTestVideo(Context context) {
        Log.e(TAG, "parseTestVideo: start======================>");

        // Phase one measures each source video: VideoUtils.getPlayTime returns the param with its
        // duration filled in, and the comparison below reads that duration from getDue.
        videoParams = new ArrayList<>();
        // Directory for the looped intermediate videos; it is created if missing so appendMp4List
        // has somewhere to write.
        String parse_path = StoragePaths.DOWNLOAD_DIR + "/parse";
        RxFileTool.createOrExistsDir(parse_path);

        for (int i = 0; i < audioDues.length; ++i) {
            VideoParam param = new VideoParam();
            param.setName(videoNames[i]);
            param.setPath(StoragePaths.TEST_DIR + "/" + param.getName());
            param = VideoUtils.getPlayTime(param);
            videoParams.add(param);
        }

        for (int k = 0; k < videoParams.size(); ++k) {
            VideoParam param = videoParams.get(k);

            // A video strictly longer than its target is trimmed from 0 to the target. Equal or
            // shorter videos take the looping branch, where equal length gives a single copy.
            if (Integer.parseInt(param.getDue()) > audioDues[k] + time1) {
                VideoClipFfmpegUtil.clipTheVideo(context, StoragePaths.TEST_DIR + "/" + param.getName(),
                        new Double(0), new Double(audioDues[k] + time1), "video_" + param.getName());
            } else {
                // With the first entry, audioDue is 26746 + 6779 = 33525; a 12000-long video gives
                // ceil(2.79) = 3 copies, 36000 long, which the clip below trims back to 33525.
                double audioDue = audioDues[k] + time1;
                double videoDue = Double.parseDouble(param.getDue());
                // repeat the clip until it covers the audio, then cut it to length
                int size = (int) Math.ceil(audioDue / videoDue);
                Log.e(TAG, "parseVideo: size:" + size);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < size; ++i) {
                    list.add(StoragePaths.TEST_DIR + "/" + param.getName());
                }
                // The repeated copies are joined into "parse/v_" plus the name, and that joined
                // file is the clip source, not the original video.
                Mp4ParseUtil.appendMp4List(list, parse_path + "/v_" + param.getName());

                // The clip output is named "video_" plus the source name, which is the path phase
                // three reads from TEST_DIR.
                VideoClipFfmpegUtil.clipTheVideo(context, parse_path + "/v_" + param.getName(),
                        new Double(0), new Double(audioDue), "video_" + param.getName());
            }
        }

        // Phase three starts over with the clipped videos, found by the same "video_" prefix used
        // as the clip output name above.
        videoParams.clear();
        for (int i = 0; i < audioDues.length; ++i) {
            VideoParam param = new VideoParam();
            param.setName(videoNames[i]);
            param.setPath(StoragePaths.TEST_DIR + "/video_" + param.getName());
            videoParams.add(param);
        }

        for (int k = 0; k < videoParams.size(); ++k) {
            String m4aPath = StoragePaths.TEST_DIR + "/" + audioNames[k];
            String mp4Path = videoParams.get(k).getPath();
            // The final file for each lesson is TEST_DIR/"end_" plus the source video name.
            String outPah = StoragePaths.TEST_DIR + "/end_" + videoParams.get(k).getName();

            List<String> list = new ArrayList<>();
            //下次训练提醒
            //一组训练完成提醒
            //6次训练完成提醒
            list.add(StoragePaths.TEST_DIR + "/" + audioNextTrain);
            // The lesson's MC clip comes right after the next-training clip, so the joined track
            // follows this list order.
            list.add(StoragePaths.TEST_DIR + "/" + audioMCNames[k]);
            list.add(StoragePaths.TEST_DIR + "/" + audioOneGroup);
            list.add(StoragePaths.TEST_DIR + "/" + audioGroupSix);
            // The lesson's own audio goes last, after the three shared clips.
            list.add(m4aPath);
            // The joined audio is written to DOWNLOAD_DIR under the lesson audio's own name, and
            // then muxed.
            String aacPath = StoragePaths.DOWNLOAD_DIR + "/" + audioNames[k];
            // If one lesson's join or mux throws IOException, only its stack trace is printed, and
            // the loop goes on to the next index.
            try {
                Mp4ParseUtil.appendM4aList(list, aacPath);
                Mp4ParseUtil.muxM4AMp4(aacPath, mp4Path, outPah);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Log.e(TAG, "parseTestVideo: end======================>");
    }

    private void parseVideo() {
        // Reset before the empty check, so after a call with no nodes nodeKeyList is empty rather
        // than holding keys from an earlier lesson.
        nodeKeyList = new ArrayList<>();
        // With a null or empty nodeMap, no sorting, joining or muxing happens.
        if (nodeMap != null && nodeMap.size() > 0) {

            // Every node key must be a decimal integer; a key such as "a1" throws
            // NumberFormatException.
            for (String key : nodeMap.keySet()) {
                nodeKeyList.add(Integer.parseInt(key));
            }
            // Ascending numeric order, so keys "10", "2", "1" become 1, 2, 10, not the string
            // order 1, 10, 2.
            Collections.sort(nodeKeyList, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o1.compareTo(o2);
                }
            });

            // Sorting videos by start_at makes output files appear in timeline order.
            Collections.sort(videoList, new Comparator<VideoModel>() {
                @Override
                public int compare(VideoModel o1, VideoModel o2) {
                    return new Integer(o1.getStart_at()).compareTo(new Integer(o2.getStart_at()));
                }
            });
            Log.e(TAG, "parseVideo: start");
            String parse_path = StoragePaths.DOWNLOAD_DIR + "/parse";

            // Audio is sorted by start_at so each video's matching clips are collected, and then
            // joined, in time order.
            Collections.sort(audioList, new Comparator<AudioModel>() {
                @Override
                public int compare(AudioModel o1, AudioModel o2) {
                    return new Integer(o1.getStart_at()).compareTo(new Integer(o2.getStart_at()));
                }
            });

            // Each video takes the audio whose start falls in the half-open window [start_at,
            // start_at + due). For start 1000 and due 5000, starts 1000 through 5999 match, and an
            // audio starting at 6000 goes to the next video.
            for (VideoModel videoModel : videoList) {
                List<String> list = new ArrayList<>();

                for (AudioModel audioModel : audioList) {
                    if ((audioModel.getStart_at()) >= videoModel.getStart_at() &&
                            (audioModel.getStart_at()) < videoModel.getStart_at() + videoModel.getDue()) {
                        list.add(StoragePaths.DOWNLOAD_DIR + File.separator + audioModel.getFilename());
                    }
                }

                // Output names come from the video's start_at, so two videos with the same
                // start_at would write to the same files.
                String audio_out = StoragePaths.DOWNLOAD_DIR + File.separator + "audio_" + videoModel.getStart_at() + ".m4a";
                // The video to mux is looked up in TEST_DIR as "video_" plus start_at, not by the
                // model's filename.
                String audio_temp_out = StoragePaths.TEST_DIR + File.separator + "video_" + videoModel.getStart_at() + ".mp4";
                String audio_finish_out = StoragePaths.DOWNLOAD_DIR + File.separator + "node_" + videoModel.getStart_at() + ".mp4";

                // Two or more clips are first joined into one m4a, and that joined file is muxed
                // onto the video.
                if (list.size() > 1) {
                    Mp4ParseUtil.appendM4aList(list, audio_out);
                    try {
                        Mp4ParseUtil.muxM4AMp4(audio_out, audio_temp_out, audio_finish_out);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (list.size() == 1) {
                    try {
                        Mp4ParseUtil.muxM4AMp4(list.get(0), audio_temp_out, audio_finish_out);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            Log.e(TAG, "parseVideo: finish");
        }
    }
}
