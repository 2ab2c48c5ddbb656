// Stand-in backend written for the com.selbeto.health app: its in-memory state, seeded from one
// small data file (seed.json: therapists, comment tags, recharge products, copywriting, the AI
// questionnaire, plan templates with their sessions and lesson actions), and the operations the
// API handlers share (login, orders and their queue gate, course schedules, wallet ledgers).
// All access happens under the State's monitor (BackendServer synchronizes on it).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static server.BackendServer.ApiError;
import static server.BackendServer.obj;

final class State {

    // ------------------------------------------------------------------------------- entities

    static final class User {
        String hz, phone = "", openid = "", nickname = "", avatar = "", sex = "";
        String imToken = "";
        int gold, punch, trainingMinutes;
        String detection = "0";
        List<String> bodyImage = new ArrayList<>();
        Set<String> trainingDays = new TreeSet<>();
        List<Long> cancels = new ArrayList<>();
        String pendingPayOrder = "";
        List<Map<String, String>> devices = new ArrayList<>();
        List<Map<String, Object>> messages = new ArrayList<>();
    }

    static final class Code {
        String phone, code;
        long sentAt, expires;
        boolean used;
    }

    static final class Comment {
        String userHz, orderNumber, content;
        int star;
        List<String> tags = new ArrayList<>();
        long createdAt;
    }

    static final class Doctor {
        JsonObject seed;
        String hz;
        List<Comment> comments = new ArrayList<>();
    }

    static final class Order {
        String number, userHz, doctorHz = "";
        int planType, status;
        long createdAt, updatedAt, publishedAt;
        String sex = "", birthday = "", part = "", symptom = "";
        List<String> hospitalImages = new ArrayList<>(), bodyImages = new ArrayList<>();
        int bullet, queueNumber, requiredGold;
        long gateExpires;
        String reserveDay = "";
        int orderType, paidGold;
        String feeContent = "", payNumber = "", payStatus = "0";
        Set<String> invites = new LinkedHashSet<>();
        String diagnoseUpshot = "", diagnoseReport = "", content = "", bodyQuestion = "";
        String templateId = "", name = "", planDescription = "";
        Map<String, String> answers = new LinkedHashMap<>();
        List<Integer> courses = new ArrayList<>();
        List<String> cancelReasons = new ArrayList<>();
        String cancelText = "";
    }

    static final class Course {
        int id, familyPlanId, session, day, status;
        String orderNumber = "", templateId;
        long trainingTime, doneAt;
        Map<String, String> feedback = new LinkedHashMap<>();
    }

    static final class FamilyPlan {
        int id, courseId, session;
        String userHz, doctorHz, templateId, name, frequence, validity, desc;
        long createdAt, expiresAt;
        boolean viewed, deleted;
    }

    static final class Feedback {
        int id, status;
        String userHz, desc, response = "";
        long createdAt, updatedAt;
    }

    static final class Txn {
        String userHz, number, amount, content;
        long createdAt;
    }

    static final class Payment {
        String number, userHz, channel, orderNumber = "";
        int type, fee;
        boolean paid;
        long createdAt;
    }

    /** The queue gate of an order: bullet 0 none, 1 free queue or pay, 2 pay or tomorrow. */
    static final class Gate {
        int bullet, number, gold;
        String message = "";
    }

    // ------------------------------------------------------------------------------- state

    final String baseUrl;
    final String seedPath;
    final SecureRandom random = new SecureRandom();
    JsonObject seed;
    int nextUser, nextOrder, nextCourse, nextPlan, nextFeedback, nextTxn;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> keys = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Doctor> doctors = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Course> courses = new LinkedHashMap<>();
    final Map<Integer, FamilyPlan> familyPlans = new LinkedHashMap<>();
    final List<Feedback> feedback = new ArrayList<>();
    final List<Txn> goldLedger = new ArrayList<>(), rechargeLedger = new ArrayList<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final List<Map<String, Object>> feed = new ArrayList<>();
    final List<Map<String, String>> reports = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> uploadTargets = new HashMap<>();
    final Map<String, byte[]> mediaCache = new HashMap<>();
    JsonObject appVersion, notes;
    int copyVersion, aiApplyNum;
    int freeDailyQuota, jumpGold, payMinutes, cancelLimit;

    State(String seedPath, String baseUrl) {
        this.seedPath = seedPath;
        this.baseUrl = baseUrl;
        reset();
    }

    /** (Re)loads the seed file and forgets everything else. */
    void reset() {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed file " + Paths.get(seedPath).toAbsolutePath()
                    + " (set -Dselbeto.seed=...)", e);
        }
        users.clear();
        keys.clear();
        codes.clear();
        doctors.clear();
        orders.clear();
        courses.clear();
        familyPlans.clear();
        feedback.clear();
        goldLedger.clear();
        rechargeLedger.clear();
        payments.clear();
        feed.clear();
        reports.clear();
        uploads.clear();
        uploadTargets.clear();
        mediaCache.clear();
        nextUser = 20000001;
        nextOrder = 1;
        nextCourse = 1001;
        nextPlan = 501;
        nextFeedback = 1;
        nextTxn = 1;
        appVersion = seed.getAsJsonObject("app_version").deepCopy();
        JsonObject cw = seed.getAsJsonObject("copywriting");
        copyVersion = cw.get("version").getAsInt();
        notes = cw.getAsJsonObject("smart_plan_notes").deepCopy();
        JsonObject q = seed.getAsJsonObject("queue");
        freeDailyQuota = q.get("free_daily_quota").getAsInt();
        jumpGold = q.get("jump_gold").getAsInt();
        payMinutes = q.get("pay_minutes").getAsInt();
        cancelLimit = q.get("cancel_limit").getAsInt();
        aiApplyNum = seed.get("ai_apply_base").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("doctors")) {
            Doctor d = new Doctor();
            d.seed = e.getAsJsonObject();
            d.hz = s(d.seed, "doctor_hz_code");
            doctors.put(d.hz, d);
            addFeed(d, "已累计服务 " + i(d.seed, "order_num") + " 位用户");
        }
    }

    // ------------------------------------------------------------------------------- helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long dayStart(long secs) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(secs * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static String day(long secs) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(secs * 1000));
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                l.add(e.getAsString());
            }
        }
        return l;
    }

    /** Seed images are file names served by Media under /files/img/; full URLs pass through. */
    String img(String nameOrUrl) {
        if (nameOrUrl == null || nameOrUrl.isEmpty() || nameOrUrl.startsWith("http")) {
            return nameOrUrl == null ? "" : nameOrUrl;
        }
        return baseUrl + "/files/img/" + nameOrUrl;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String txnNumber(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextTxn++);
    }

    void addFeed(Doctor d, String action) {
        feed.add(0, obj("certified_identity", s(d.seed, "certified_identity"), "nickname", s(d.seed, "nickname"),
                "action", action, "avatar", img(s(d.seed, "avatar"))));
        while (feed.size() > 50) {
            feed.remove(feed.size() - 1);
        }
    }

    // ------------------------------------------------------------------------------- users

    User userByKey(String key) {
        return keys.get(key);
    }

    User userByPhoneOrHz(String phoneOrHz) {
        for (User u : users.values()) {
            if (u.hz.equals(phoneOrHz) || (!u.phone.isEmpty() && u.phone.equals(phoneOrHz))) {
                return u;
            }
        }
        return null;
    }

    static boolean validPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    /** Makes a random 6-digit code for the phone (what the SMS would bring). */
    Code issueCode(String phone) {
        if (!validPhone(phone)) {
            throw new ApiError(BackendServer.E_PARAM, "手机号码格式错误，请重新输入。");
        }
        Code c = new Code();
        c.phone = phone;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.sentAt = now();
        c.expires = c.sentAt + 600;
        codes.put(phone, c);
        System.out.println("[backend] login code for " + phone + ": " + c.code);
        return c;
    }

    void checkCode(String phone, String captcha) {
        Code c = codes.get(phone);
        if (c == null || c.used || !c.code.equals(captcha)) {
            throw new ApiError(BackendServer.E_PARAM, "验证码错误");
        }
        if (c.expires < now()) {
            throw new ApiError(BackendServer.E_PARAM, "验证码已过期，请重新获取");
        }
        c.used = true;
    }

    User newUser() {
        User u = new User();
        u.hz = String.valueOf(nextUser++);
        u.nickname = "用户" + u.hz.substring(u.hz.length() - 4);
        u.avatar = img("user_default.png");
        users.put(u.hz, u);
        return u;
    }

    /** A new session key and IM token ("<hz_code>:<secret>"; the IM stand-in reads the part before ':'). */
    String login(User u) {
        String key = hex(16);
        keys.put(key, u);
        u.imToken = u.hz + ":" + hex(12);
        return key;
    }

    void dropKeys(User u) {
        keys.values().removeIf(x -> x == u);
    }

    // ------------------------------------------------------------------------------- doctors

    Doctor doctor(String hz) {
        Doctor d = doctors.get(hz);
        if (d == null) {
            throw new ApiError(BackendServer.E_PARAM, "康复师不存在");
        }
        return d;
    }

    int activeCount(Doctor d) {
        int n = 0;
        for (Order o : orders.values()) {
            if (d.hz.equals(o.doctorHz) && o.status >= 3 && o.status <= 5) {
                n++;
            }
        }
        return n;
    }

    boolean isFull(Doctor d) {
        return activeCount(d) >= Math.max(1, i(d.seed, "capacity"));
    }

    int served(Doctor d) {
        int n = i(d.seed, "order_num");
        for (Order o : orders.values()) {
            if (d.hz.equals(o.doctorHz) && o.status >= 3 && o.status != 2) {
                n++;
            }
        }
        return n;
    }

    /** Seeded rate over the seeded served count, updated by each star rating (4-5 = good). */
    int favorable(Doctor d) {
        double total = i(d.seed, "order_num");
        double good = total * i(d.seed, "favorable") / 100.0;
        for (Comment c : d.comments) {
            total++;
            if (c.star >= 4) {
                good++;
            }
        }
        return total <= 0 ? 100 : (int) Math.round(100 * good / total);
    }

    Map<String, Object> doctorDesc(String hz, boolean withPosition) {
        Doctor d = doctors.get(hz);
        if (d == null) {
            return null;
        }
        Map<String, Object> m = obj("doctor_hz_code", d.hz, "avatar", img(s(d.seed, "avatar")),
                "nickname", s(d.seed, "nickname"), "certified_identity", s(d.seed, "certified_identity"));
        if (withPosition) {
            m.put("position", s(d.seed, "position"));
        }
        return m;
    }

    // ------------------------------------------------------------------------------- orders

    Order order(String number) {
        Order o = orders.get(number);
        if (o == null) {
            throw new ApiError(BackendServer.E_PARAM, "订单不存在");
        }
        return o;
    }

    Order ownOrder(User u, String number) {
        Order o = order(number);
        if (!o.userHz.equals(u.hz)) {
            throw new ApiError(BackendServer.E_PARAM, "订单不存在");
        }
        return o;
    }

    Order newOrder(User u, int planType) {
        Order o = new Order();
        o.number = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", nextOrder++);
        o.userHz = u.hz;
        o.planType = planType;
        o.createdAt = o.updatedAt = now();
        orders.put(o.number, o);
        return o;
    }

    List<Order> ordersOf(User u) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userHz.equals(u.hz)) {
                l.add(0, o);
            }
        }
        return l;
    }

    /** Booked-for-tomorrow orders enter the queue once their day has come. */
    void releaseReserved(boolean force) {
        String today = day(now());
        for (Order o : orders.values()) {
            if (o.status == 0 && !o.reserveDay.isEmpty() && (force || o.reserveDay.compareTo(today) <= 0)) {
                publish(o, false);
            }
        }
    }

    /** The user's current order: newest in 1/3/4/5/6, else newest of any status; null if none. */
    Order currentOrder(User u) {
        releaseReserved(false);
        List<Order> mine = ordersOf(u);
        for (Order o : mine) {
            if (o.status >= 1 && o.status <= 6 && o.status != 2) {
                return o;
            }
        }
        return mine.isEmpty() ? null : mine.get(0);
    }

    Order activeConsultation(User u) {
        for (Order o : ordersOf(u)) {
            if (o.planType == 0 && (o.status == 1 || (o.status >= 3 && o.status <= 5))) {
                return o;
            }
        }
        return null;
    }

    Order activeAiPlan(User u) {
        for (Order o : ordersOf(u)) {
            if (o.planType == 1 && o.status >= 3 && o.status <= 5) {
                return o;
            }
        }
        return null;
    }

    /** A gated order not yet published, paid or booked for tomorrow (the "draft"/"unpaid" order). */
    Order draft(User u) {
        for (Order o : ordersOf(u)) {
            if (o.planType == 0 && o.status == 0 && o.reserveDay.isEmpty()) {
                return o;
            }
        }
        return null;
    }

    /** The queue gate for a new order, to any therapist (d == null) or to one. */
    Gate gate(Doctor d) {
        String today = day(now());
        int freeToday = 0, waiting = 0;
        for (Order o : orders.values()) {
            if (o.planType == 0 && o.publishedAt > 0 && o.orderType == 0 && day(o.publishedAt).equals(today)) {
                freeToday++;
            }
            if (o.planType == 0 && o.status == 1 && (d == null ? o.doctorHz.isEmpty() : d.hz.equals(o.doctorHz))) {
                waiting++;
            }
        }
        Gate g = new Gate();
        g.gold = jumpGold;
        g.number = waiting;
        if (freeToday >= freeDailyQuota) {
            g.bullet = 2;
            g.message = "今日免费预约名额已满，支付 " + g.gold + " 健康币即可插队预约，您也可以明天再约";
        } else if (waiting > 0 || (d != null && isFull(d))) {
            g.bullet = 1;
            g.message = "当前前方还有 " + g.number + " 位用户在排队，支付 " + g.gold + " 健康币即可插队，康复师将优先处理您的订单";
        }
        return g;
    }

    Map<String, Object> gateBox(Order o) {
        return obj("bullet_type", o.bullet, "message", gateMessage(o),
                "reservation", obj("number", o.queueNumber, "required_gold", o.requiredGold));
    }

    String gateMessage(Order o) {
        if (o.bullet == 2) {
            return "今日免费预约名额已满，支付 " + o.requiredGold + " 健康币即可插队预约，您也可以明天再约";
        }
        if (o.bullet == 1) {
            return "当前前方还有 " + o.queueNumber + " 位用户在排队，支付 " + o.requiredGold + " 健康币即可插队，康复师将优先处理您的订单";
        }
        return "";
    }

    void applyGate(Order o) {
        Gate g = gate(o.doctorHz.isEmpty() ? null : doctors.get(o.doctorHz));
        o.bullet = g.bullet;
        o.queueNumber = g.number;
        o.requiredGold = g.gold;
        o.gateExpires = now() + payMinutes * 60L;
    }

    /** Into the queue (status 1); paid=true marks a queue-jump order (order_type 1). */
    void publish(Order o, boolean paid) {
        o.status = 1;
        o.publishedAt = now();
        o.updatedAt = o.publishedAt;
        o.reserveDay = "";
        if (paid) {
            o.orderType = 1;
            o.payStatus = "1";
        }
    }

    /** Order cancelled: coins paid for a queue jump go back while nobody has taken the order. */
    void cancel(Order o, User u) {
        if (o.status == 2) {
            throw new ApiError(BackendServer.E_STATE, "订单已取消");
        }
        if (o.status >= 6) {
            throw new ApiError(BackendServer.E_STATE, "订单已完成，不能取消");
        }
        if (o.paidGold > 0 && o.status <= 1) {
            u.gold += o.paidGold;
            gold(u, "+" + o.paidGold, "取消订单退还健康币");
            o.paidGold = 0;
            o.payStatus = "2";
        }
        o.status = 2;
        o.updatedAt = now();
        if (u.pendingPayOrder.equals(o.number)) {
            u.pendingPayOrder = "";
        }
    }

    /** The order's queue payment is done (coins or a paid WeChat/Alipay order). */
    void paidJump(Order o, User u, int gold, String payNumber, String feeContent) {
        o.paidGold = gold;
        o.payNumber = payNumber;
        o.feeContent = feeContent;
        publish(o, true);
        if (u.pendingPayOrder.equals(o.number)) {
            u.pendingPayOrder = "";
        }
    }

    /** Status 6 (consultation, to rate) or 7 (AI plan) once every training day is done. */
    void checkFinished(Order o) {
        if (o.status != 5 || o.courses.isEmpty()) {
            return;
        }
        for (int id : o.courses) {
            Course c = courses.get(id);
            if (c.session >= 0 && c.status == 0) {
                return;
            }
        }
        finish(o);
    }

    void finish(Order o) {
        o.status = o.planType == 1 ? 7 : 6;
        o.updatedAt = now();
        Doctor d = doctors.get(o.doctorHz);
        if (d != null) {
            addFeed(d, "帮助一位用户完成了康复训练");
        }
    }

    // ------------------------------------------------------------------------------- plans

    JsonObject template(String id) {
        for (JsonElement e : seed.getAsJsonArray("plan_templates")) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BackendServer.E_PARAM, "方案不存在");
    }

    /** The template for a body part (1 neck, 2 waist, 3 knee) and a 0-10 pain score. */
    JsonObject templateFor(int part, int pain) {
        JsonObject any = null;
        for (JsonElement e : seed.getAsJsonArray("plan_templates")) {
            JsonObject t = e.getAsJsonObject();
            if (i(t, "part") == part) {
                if (pain >= i(t, "min_pain") && pain <= i(t, "max_pain")) {
                    return t;
                }
                if (any == null) {
                    any = t;
                }
            }
        }
        return any != null ? any : seed.getAsJsonArray("plan_templates").get(0).getAsJsonObject();
    }

    JsonObject session(String templateId, int index) {
        JsonArray sessions = template(templateId).getAsJsonArray("sessions");
        if (index < 0 || index >= sessions.size()) {
            throw new ApiError(BackendServer.E_PARAM, "课程不存在");
        }
        return sessions.get(index).getAsJsonObject();
    }

    JsonObject action(int id) {
        for (JsonElement e : seed.getAsJsonArray("actions")) {
            if (i(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(BackendServer.E_PARAM, "动作不存在 " + id);
    }

    List<JsonObject> actionsOf(JsonObject session) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : session.getAsJsonArray("actions")) {
            l.add(action(e.getAsInt()));
        }
        return l;
    }

    /** One action block of a lesson: preview + reps + rest (ms); the last block has no rest. */
    static int blockMs(JsonObject a, boolean last) {
        return i(a, "preview_ms") + i(a, "reps") * i(a, "rep_ms") + (last ? 0 : i(a, "rest_ms"));
    }

    int sessionMs(JsonObject session) {
        List<JsonObject> acts = actionsOf(session);
        int ms = 0;
        for (int k = 0; k < acts.size(); k++) {
            ms += blockMs(acts.get(k), k == acts.size() - 1);
        }
        return ms;
    }

    int sessionMinutes(JsonObject session) {
        return Math.max(1, (sessionMs(session) + 59999) / 60000);
    }

    /** Creates the day-by-day courses of a template's schedule from the start day. */
    void schedule(Order o, long start) {
        JsonObject t = template(o.templateId);
        long day0 = dayStart(start);
        int d = 0;
        for (JsonElement e : t.getAsJsonArray("schedule")) {
            Course c = new Course();
            c.id = nextCourse++;
            c.orderNumber = o.number;
            c.templateId = o.templateId;
            c.session = e.getAsInt();
            c.day = d;
            c.trainingTime = day0 + d * 86400L;
            courses.put(c.id, c);
            o.courses.add(c.id);
            d++;
        }
    }

    Course course(String id) {
        Course c = null;
        try {
            c = courses.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (c == null) {
            throw new ApiError(BackendServer.E_PARAM, "方案不存在");
        }
        return c;
    }

    Course ownCourse(User u, String id) {
        Course c = course(id);
        String owner = c.familyPlanId > 0 ? familyPlans.get(c.familyPlanId).userHz : orders.get(c.orderNumber).userHz;
        if (!owner.equals(u.hz)) {
            throw new ApiError(BackendServer.E_PARAM, "方案不存在");
        }
        return c;
    }

    int isLock(Course c) {
        return c.trainingTime > dayStart(now()) ? 1 : 0;
    }

    // ------------------------------------------------------------------------------- wallet

    void gold(User u, String signed, String content) {
        Txn t = new Txn();
        t.userHz = u.hz;
        t.number = txnNumber("G");
        t.amount = signed;
        t.content = content;
        t.createdAt = now();
        goldLedger.add(0, t);
    }

    void recharge(User u, String signed, String content, String number) {
        Txn t = new Txn();
        t.userHz = u.hz;
        t.number = number;
        t.amount = signed;
        t.content = content;
        t.createdAt = now();
        rechargeLedger.add(0, t);
    }

    /** A WeChat/Alipay payment reported paid (admin hook): top-up credits coins, type 1 pays the order. */
    void settle(Payment p) {
        if (p.paid) {
            throw new ApiError(BackendServer.E_STATE, "该支付单已支付");
        }
        p.paid = true;
        User u = users.get(p.userHz);
        String yuan = String.valueOf(p.fee / 100.0).replaceAll("\\.0$", "");
        String how = "wx".equals(p.channel) ? "微信支付" : "支付宝支付";
        recharge(u, "+" + yuan, how + (p.type == 1 ? "插队预约" : "充值健康币"), p.number);
        int coins = p.fee / 100;
        if (p.type == 1 && orders.containsKey(p.orderNumber) && orders.get(p.orderNumber).status == 0) {
            paidJump(orders.get(p.orderNumber), u, 0, p.number, "已" + how + " " + yuan + " 元插队预约，康复师将优先处理");
        } else {
            u.gold += coins;
            gold(u, "+" + coins, how + "充值");
        }
    }
}
