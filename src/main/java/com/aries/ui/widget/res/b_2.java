/*
 * Holds only static final constants for this module's parameters: integer codes plus string values
 * and snake_case names such as "sample_rate" or "work_mode", with no methods or state. As
 * compile-time constants they are copied into each calling class when it compiles, so a changed
 * value reaches only callers that are recompiled. Values are not unique across names (A and M are
 * both 13, K and f both 1000, Q and i both 1), so code must compare against the specific name it
 * means, and two such names cannot be case labels of one switch.
 */
package com.aries.ui.widget.res;

/**
 * AIUI参数
 */
public class b_2 {
    /**
     * The uppercase ints from A to X repeat values among themselves (C and T are both 11, D and J
     * both 7, E and N both 2), so none of these values identifies a single name.
     */
    public static final int A = 13;
    public static final int B = 17;
    public static final int C = 11;
    public static final int D = 7;
    public static final int E = 2;
    /**
     * F, G and H are single-word values, unlike the snake_case names around them; String equals on
     * them is exact and case-sensitive.
     */
    public static final String F = "cloud";
    public static final String G = "local";
    public static final String H = "mixed";
    public static final int I = 9;
    public static final int J = 7;
    public static final int K = 1000;
    public static final int L = 8;
    public static final int M = 13;
    public static final int N = 2;
    public static final int O = 10;
    public static final int P = 1001;
    public static final int Q = 1;
    public static final int R = 14;
    public static final int S = 5;
    public static final int T = 11;
    public static final int U = 3;
    public static final int V = 12;
    public static final int W = 6;
    public static final int X = 4;
    public static final int Y = -1;
    /**
     * Z and aa hold the values "continuous" and "oneshot", while aA to aT and ab to az hold
     * snake_case names.
     */
    public static final String Z = "continuous";
    public static final String a = "alsa";
    public static final String aA = "lib_ivw";
    public static final String aB = "name";
    public static final String aC = "network_timeout";
    public static final String aD = "nlp_user_data";
    public static final String aE = "result_timeout";
    public static final String aF = "res_path";
    public static final String aG = "res_type";
    public static final String aH = "sample_rate";
    public static final String aI = "scene";
    public static final String aJ = "server_url";
    public static final String aK = "sound_card";
    public static final String aL = "tag";
    public static final String aM = "threshold";
    public static final String aN = "uid";
    public static final String aO = "vad_bos";
    public static final String aP = "vad_enable";
    public static final String aQ = "vad_eos";
    public static final String aR = "vad_type";
    public static final String aS = "wakeup_mode";
    public static final String aT = "work_mode";
    /**
     * aU to aY use each int from 0 through 4 exactly once, so this group on its own has distinct
     * values.
     */
    public static final int aU = 1;
    public static final int aV = 2;
    public static final int aW = 0;
    public static final int aX = 3;
    public static final int aY = 4;
    public static final String aZ = "params_type";
    public static final String aa = "oneshot";
    public static final String ab = "accent";
    public static final String ac = "aiui_chid_url";
    public static final String ad = "aiui_pushnode_url";
    public static final String ae = "aiui_up_url";
    public static final String af = "appid";
    public static final String ag = "asr_ptt";
    public static final String ah = "audio_captor";
    public static final String ai = "data_encoding";
    public static final String aj = "build_path";
    public static final String ak = "cae_params";
    public static final String al = "card_sample_rate";
    public static final String am = "clean_dialog_history";
    public static final String an = "content";
    public static final String ao = "data_source";
    public static final String ap = "data_type";
    public static final String aq = "engine_type";
    public static final String ar = "grammar_id";
    public static final String as = "iat_user_data";
    public static final String at = "intent_engine_type";
    public static final String au = "interact_mode";
    public static final String av = "interact_timeout";
    public static final String aw = "ivw_params";
    public static final String ax = "language";
    public static final String ay = "lexicon_id";
    public static final String az = "lib_cae";
    public static final String b = "system";
    public static final String ba = "speech";
    public static final int bb = 1;
    public static final int bc = 0;
    public static final String bd = "assets";
    public static final String be = "path";
    /**
     * bf to bi use 0 to 3 once each and bj to bn use 1 to 5 once each, but bo, bp and bs are all
     * 0, so the groups overlap in value.
     */
    public static final int bf = 1;
    public static final int bg = 2;
    public static final int bh = 3;
    public static final int bi = 0;
    public static final int bj = 2;
    public static final int bk = 1;
    public static final int bl = 4;
    public static final int bm = 3;
    public static final int bn = 5;
    public static final int bo = 0;
    public static final int bp = 0;
    public static final int bq = 1;
    public static final String br = "user";
    public static final int bs = 0;
    public static final int bt = 3;
    public static final int bu = 2;
    public static final int bv = 1;
    public static final String bw = "intent";
    public static final String bx = "rec_only";
    public static final String c = "ico;-1";
    public static final String d = "auto";
    /**
     * The lowercase group from e to z holds 22 distinct ints, and its f and g equal K and P (1000
     * and 1001).
     */
    public static final int e = 16;
    public static final int f = 1000;
    public static final int g = 1001;
    public static final int h = 21;
    public static final int i = 1;
    public static final int j = 25;
    public static final int k = 24;
    public static final int l = 4;
    public static final int m = 8;
    public static final int n = 20;
    public static final int o = 12;
    public static final int p = 9;
    public static final int q = 10;
    public static final int r = 5;
    public static final int s = 22;
    public static final int t = 14;
    public static final int u = 18;
    public static final int v = 6;
    public static final int w = 23;
    public static final int x = 15;
    public static final int y = 19;
    public static final int z = 3;
}
