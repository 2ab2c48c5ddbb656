package com.selbeto.health.model.bdyy.params;

import java.util.HashMap;
import java.util.Map;

/**
 * 百度语音识别离线参数（离在线并行识别，离线部分使用本地语法文件）
 */
public class OfflineRecogParams {

    /**
     * SpeechConstant.DECODER: 0 online only, 2 offline and online in parallel.
     */
    private static final String DECODER = "decoder";
    /**
     * SpeechConstant.ASR_OFFLINE_ENGINE_GRAMMER_FILE_PATH
     */
    private static final String GRAMMAR_FILE_PATH = "grammar";

    private OfflineRecogParams() {
    }

    /**
     * Parameters for loading the offline engine (MyRecognizer.loadOfflineEngine).
     */
    public static Map<String, Object> fetchOfflineParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(DECODER, 2);
        map.put(GRAMMAR_FILE_PATH, "assets:///baidu_speech_grammar.bsg");
        return map;
    }
}
