// Stand-in backend written for the com.selbeto.health app: the files outside the JSON API.
// Photo uploads (the cos-sign target), uploaded files served back, placeholder images, lesson
// zips and action videos made from the seed with tiny placeholder media generated here, the two
// 16-byte key files and the update APK.
//
// Paths: POST|PUT /cos/upload/<hz>/<name>   upload target returned by /member/user/cos-sign
//        GET /files/upload/<hz>/<name>       uploaded photos (and body-detect photos)
//        GET /files/img/<any>.png            placeholder image for every seeded picture
//        GET /files/lesson/lesson_<template>_<session>.zip   lesson package
//        GET /files/media/action_<id>.mp4    action demo video
//        GET /qualification/app.key, /qualification/video.key  (16 bytes each)
//        GET /files/app/selbeto_v<version>.apk
// Lesson zip layout (LLFilePathUtil must agree): lesson.json, video/<file>.mp4, audio/<file>.m4a,
// finish_audio/finish.m4a at the zip's root.
package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.BackendServer.Req;
import static server.BackendServer.obj;

final class Media {

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    static final class File {
        final byte[] bytes;
        final String type;

        File(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private Media() {
    }

    static String lessonName(String templateId, int session) {
        return "lesson_" + templateId + "_" + session + ".zip";
    }

    /** The upload target: accepts multipart (any file part, e.g. COS "filecontent") or a raw body. */
    static Object upload(State st, Req r, byte[] rawBody) {
        String name = r.path.substring("/cos/upload/".length());
        String signature = st.uploadTargets.get(name);
        if (!r.path.startsWith("/cos/upload/") || signature == null) {
            return obj("code", -1, "message", "ERROR_TARGET_NOT_SIGNED", "data", null);
        }
        String given = r.str("sign").isEmpty() ? r.str("signature") : r.str("sign");
        if (!given.isEmpty() && !given.equals(signature)) {
            return obj("code", -2, "message", "ERROR_SIGNATURE", "data", null);
        }
        byte[] bytes = r.files.isEmpty() ? rawBody : r.files.values().iterator().next().bytes;
        if (bytes == null || bytes.length == 0) {
            return obj("code", -3, "message", "ERROR_EMPTY_FILE", "data", null);
        }
        st.uploads.put("upload/" + name, bytes);
        st.uploadTargets.remove(name);
        String url = st.baseUrl + "/files/upload/" + name;
        return obj("code", 0, "message", "SUCCESS", "data", obj("access_url", url, "source_url", url,
                "resource_path", "/" + name, "url", url));
    }

    /** The bytes for a GET path, or null. */
    static File serve(State st, String path) {
        if (path.equals("/qualification/app.key") || path.equals("/qualification/video.key")) {
            String k = State.s(st.seed.getAsJsonObject("keys"), path.contains("app.key") ? "app_key" : "video_key");
            return new File(k.getBytes(StandardCharsets.US_ASCII), "application/octet-stream");
        }
        if (!path.startsWith("/files/")) {
            return null;
        }
        String rest = path.substring("/files/".length());
        if (rest.startsWith("upload/")) {
            byte[] b = st.uploads.get(rest);
            return b == null ? null : new File(b, type(rest));
        }
        if (rest.startsWith("img/")) {
            return new File(PNG, "image/png");
        }
        if (rest.startsWith("app/") && rest.endsWith(".apk")) {
            return new File(cached(st, rest, () -> zip(obj("AndroidManifest.xml", "placeholder update package\n".getBytes(StandardCharsets.UTF_8),
                    "classes.dex", new byte[16]))), "application/vnd.android.package-archive");
        }
        if (rest.equals("media/finish.m4a")) {
            return new File(cached(st, rest, () -> mp4(false, 2000)), "audio/mp4");
        }
        try {
            if (rest.startsWith("media/action_") && rest.endsWith(".mp4")) {
                JsonObject a = st.action(Integer.parseInt(rest.substring("media/action_".length(), rest.length() - 4)));
                int ms = State.blockMs(a, true);
                return new File(cached(st, rest, () -> mp4(true, ms)), "video/mp4");
            }
            if (rest.startsWith("lesson/lesson_") && rest.endsWith(".zip")) {
                String key = rest.substring("lesson/lesson_".length(), rest.length() - 4);
                int cut = key.lastIndexOf('_');
                String tpl = key.substring(0, cut);
                int session = Integer.parseInt(key.substring(cut + 1));
                st.session(tpl, session);
                return new File(cached(st, rest, () -> lessonZip(st, tpl, session)), "application/zip");
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private interface Maker {
        byte[] make();
    }

    /** Generated files are kept per server (State.mediaCache, emptied by a reset). */
    private static byte[] cached(State st, String key, Maker m) {
        byte[] b = st.mediaCache.get(key);
        if (b == null) {
            b = m.make();
            st.mediaCache.put(key, b);
        }
        return b;
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    // ------------------------------------------------------------------------------- lesson

    /**
     * The lesson JSON (PlayPresenter/PlanSessionDetailsActivity shape; times in ms) and its media.
     * Every widget is a segment of its own (init or preview, the action's video, its rest), as
     * PlayVideoActivity moves to the next segment about 1.5 s after a widget's count shows 1: each
     * segment runs TAIL_MS past its widget, so that a count ends inside its own segment.
     */
    static byte[] lessonZip(State st, String templateId, int index) {
        JsonObject s = st.session(templateId, index);
        List<JsonObject> acts = st.actionsOf(s);
        Lesson l = new Lesson(st.baseUrl);
        for (int k = 0; k < acts.size(); k++) {
            JsonObject a = acts.get(k);
            int id = State.i(a, "id");
            int preview = State.i(a, "preview_ms"), reps = State.i(a, "reps"), rep = State.i(a, "rep_ms");
            String title = State.s(a, "title");
            l.segment(id, title, k == 0 ? "init" : "preview",
                    meta(preview, title, k == 0 ? "第1个动作，共" + acts.size() + "个" : (preview / 1000) + "秒后开始", null));
            List<Integer> rhythm = new ArrayList<>();
            for (int n = 1; n <= reps; n++) {
                rhythm.add(n * rep);
            }
            l.segment(id, title, "video", meta(reps * rep, title, "共" + reps + "次", rhythm));
            if (k < acts.size() - 1) {
                l.segment(id, title, "rest_init",
                        meta(State.i(a, "rest_ms"), "休息一下", "下一个动作：" + State.s(acts.get(k + 1), "title"), null));
            }
        }
        l.files.put("finish_audio/finish.m4a", mp4(false, 2000));
        Map<String, Object> lesson = obj("title", State.s(s, "title"), "due", String.valueOf(l.t), "audio", l.audio,
                "video", l.video, "explain_video", l.explain, "widget", l.widget,
                "finish_audio", obj("filename", "finish.m4a", "url", st.baseUrl + "/files/media/finish.m4a"),
                "node", new java.util.LinkedHashMap<>());
        Map<String, Object> all = new java.util.LinkedHashMap<>();
        all.put("lesson.json", BackendServer.GSON.toJson(lesson).getBytes(StandardCharsets.UTF_8));
        all.putAll(l.files);
        return zip(all);
    }

    private static final int TAIL_MS = 1500;

    /** A lesson being laid out: its segments so far and where the next one starts. */
    private static final class Lesson {
        final String baseUrl;
        final Map<String, Object> files = new java.util.LinkedHashMap<>();
        final List<Object> video = new ArrayList<>(), audio = new ArrayList<>();
        final Map<String, Object> explain = new java.util.LinkedHashMap<>(), widget = new java.util.LinkedHashMap<>();
        int t;

        Lesson(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        /** Adds a segment at t for the widget: its video and audio clip and the widget. */
        void segment(int id, String title, String type, Map<String, Object> meta) {
            int due = (Integer) meta.get("due") + TAIL_MS, n = video.size() + 1;
            String vf = "v" + n + "_" + id + ".mp4", af = "a" + n + "_" + id + ".m4a";
            String url = baseUrl + "/files/media/action_" + id + ".mp4";
            files.put("video/" + vf, mp4(true, due));
            files.put("audio/" + af, mp4(false, due));
            video.add(obj("filename", vf, "start_at", t, "due", due, "action_video_due", due,
                    "action_id", String.valueOf(id), "name", title, "url", url));
            audio.add(obj("filename", af, "start_at", t, "url", url));
            explain.put(String.valueOf(id), obj("url", url));
            widget.put(String.valueOf(t), list(obj("type", type, "meta", meta)));
            t += due;
        }
    }

    private static Map<String, Object> meta(int due, String title, String sub, List<Integer> rhythm) {
        return obj("due", due, "title", title, "sub_title", sub, "count_rhythm", rhythm == null ? new ArrayList<>() : rhythm);
    }

    private static List<Object> list(Object o) {
        List<Object> l = new ArrayList<>();
        l.add(o);
        return l;
    }

    static byte[] zip(Map<String, Object> entries) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                for (Map.Entry<String, Object> e : entries.entrySet()) {
                    z.putNextEntry(new ZipEntry(e.getKey()));
                    z.write((byte[]) e.getValue());
                    z.closeEntry();
                }
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------------------- tiny MP4

    /**
     * A structurally valid single-track MP4 (ftyp, moov, mdat) of the given length: a video track
     * ("mp4v", 16x16, one sample a second) or an audio track ("mp4a"). The sample bytes are
     * placeholders, so it parses (isoparser, duration probes) but shows nothing.
     */
    static byte[] mp4(boolean video, int durationMs) {
        int samples = Math.max(1, (durationMs + 999) / 1000);
        int sampleSize = 16;
        byte[] ftyp = box("ftyp", cat(ascii("isom"), u32(512), ascii("isomiso2mp41")));
        byte[] moov = moov(video, durationMs, samples, sampleSize, 0);
        moov = moov(video, durationMs, samples, sampleSize, ftyp.length + moov.length + 8);
        return cat(ftyp, moov, box("mdat", new byte[samples * sampleSize]));
    }

    private static byte[] moov(boolean video, int ms, int samples, int sampleSize, int dataOffset) {
        byte[] matrix = cat(u32(0x10000), u32(0), u32(0), u32(0), u32(0x10000), u32(0), u32(0), u32(0), u32(0x40000000));
        byte[] mvhd = full("mvhd", 0, cat(u32(0), u32(0), u32(1000), u32(ms), u32(0x10000), u16(0x100), new byte[10],
                matrix, new byte[24], u32(2)));
        byte[] tkhd = full("tkhd", 3, cat(u32(0), u32(0), u32(1), u32(0), u32(ms), new byte[8], u16(0), u16(0),
                u16(video ? 0 : 0x100), u16(0), matrix, u32(video ? 16 << 16 : 0), u32(video ? 16 << 16 : 0)));
        byte[] mdhd = full("mdhd", 0, cat(u32(0), u32(0), u32(1000), u32(ms), u16(0x55c4), u16(0)));
        byte[] hdlr = full("hdlr", 0, cat(u32(0), ascii(video ? "vide" : "soun"), new byte[12],
                ascii(video ? "VideoHandler" : "SoundHandler"), new byte[1]));
        byte[] xmhd = video ? full("vmhd", 1, new byte[8]) : full("smhd", 0, new byte[4]);
        byte[] dinf = box("dinf", full("dref", 0, cat(u32(1), full("url ", 1, new byte[0]))));
        byte[] entry = video
                ? box("mp4v", cat(new byte[6], u16(1), new byte[16], u16(16), u16(16), u32(0x480000), u32(0x480000),
                u32(0), u16(1), new byte[32], u16(0x18), u16(0xffff)))
                : box("mp4a", cat(new byte[6], u16(1), new byte[8], u16(2), u16(16), u16(0), u16(0), u32(44100 << 16)));
        byte[] stsd = full("stsd", 0, cat(u32(1), entry));
        int delta = Math.max(1, ms / samples);
        byte[] stts = full("stts", 0, cat(u32(1), u32(samples), u32(delta)));
        byte[] stsc = full("stsc", 0, cat(u32(1), u32(1), u32(samples), u32(1)));
        byte[] sizes = new byte[0];
        for (int k = 0; k < samples; k++) {
            sizes = cat(sizes, u32(sampleSize));
        }
        byte[] stsz = full("stsz", 0, cat(u32(0), u32(samples), sizes));
        byte[] stco = full("stco", 0, cat(u32(1), u32(dataOffset)));
        byte[] stbl = box("stbl", cat(stsd, stts, stsc, stsz, stco));
        byte[] minf = box("minf", cat(xmhd, dinf, stbl));
        byte[] trak = box("trak", cat(tkhd, box("mdia", cat(mdhd, hdlr, minf))));
        return box("moov", cat(mvhd, trak));
    }

    private static byte[] box(String type, byte[] payload) {
        return cat(u32(8 + payload.length), ascii(type), payload);
    }

    private static byte[] full(String type, int flags, byte[] payload) {
        return box(type, cat(u32(flags & 0xffffff), payload));
    }

    private static byte[] u32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] u16(int v) {
        return new byte[]{(byte) (v >>> 8), (byte) v};
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}
