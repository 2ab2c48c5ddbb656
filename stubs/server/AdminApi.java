// Stand-in backend written for the com.selbeto.health app: the therapist's/operator's side, which
// tests drive. Plain JSON, form or query parameters; no token. Replies use the same envelope.
//
//   POST /admin/login-code          phone                      -> the last login code sent to it (as the SMS would bring)
//   POST /admin/order/accept        order_number [doctor_hz_code]  order 1 -> 3 (therapist takes it; default: the
//                                                              order's therapist, else the first invited one)
//   POST /admin/order/publish-plan  order_number [template_id diagnose_upshot diagnose_report content body_question]
//                                                              order 3 -> 4 (plan and report delivered)
//   POST /admin/order/finish        order_number               programme done: 3/4/5 -> 6 (AI plan -> 7)
//   POST /admin/order/release-reserved                         orders booked for tomorrow enter the queue now
//   POST /admin/coins/credit        phone|hz_code gold [content]   credit (or, negative, debit) coins
//   POST /admin/payment/paid        [out_trade_no] [phone|hz_code] settle a WeChat/Alipay order (default: the
//                                                              user's newest unpaid one)
//   POST /admin/feedback/reply      response [id] [phone|hz_code]  reply to a feedback item (default: newest unanswered)
//   POST /admin/app-version         version_code [version update_intro type]  publish a newer app version
//   POST /admin/family-plan         phone|hz_code [doctor_hz_code template_id session name frequence
//                                   validity_period desc valid_days]  a therapist sends a family plan
//   POST /admin/queue               [free_daily_quota jump_gold pay_minutes cancel_limit]  queue settings
//   POST /admin/copywriting         [notes_title notes_content]  new AI-plan notes (version + 1)
//   POST /admin/doctor              doctor_hz_code capacity     how many active orders make a therapist "full"
//   POST /admin/user                phone|hz_code              a user's state (profile, orders with courses,
//                                                              tomorrow booking, cancel reasons, comment;
//                                                              payments, device reports)
//   POST /admin/reports                                        the abnormal reports the app sent
//   POST /admin/reset                                          reload the seed, forget everything else
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.ApiError;
import static server.BackendServer.Req;
import static server.BackendServer.message;
import static server.BackendServer.obj;

final class AdminApi {

    private AdminApi() {
    }

    /** Answers the call's data, or throws ApiError (sent as {"success":false,...}). */
    static Object call(State st, Req r) {
        switch (r.path) {
            case "/admin/login-code": {
                State.Code c = st.codes.get(r.need("phone"));
                if (c == null) {
                    throw new ApiError(BackendServer.E_PARAM, "没有发给该手机号的验证码");
                }
                return obj("phone", c.phone, "code", c.code, "sent_at", c.sentAt, "expires_at", c.expires, "used", c.used);
            }
            case "/admin/order/accept": {
                State.Order o = st.order(r.need("order_number"));
                if (o.status != 1) {
                    throw new ApiError(BackendServer.E_STATE, "订单不在待接单状态: " + o.status);
                }
                String hz = r.str("doctor_hz_code");
                if (hz.isEmpty()) {
                    hz = !o.doctorHz.isEmpty() ? o.doctorHz : o.invites.isEmpty() ? "" : o.invites.iterator().next();
                }
                if (hz.isEmpty()) {
                    throw new ApiError(BackendServer.E_PARAM, "缺少参数 doctor_hz_code");
                }
                State.Doctor d = st.doctor(hz);
                o.doctorHz = d.hz;
                o.status = 3;
                o.updatedAt = State.now();
                st.addFeed(d, "刚刚接单了一位用户");
                return order(st, o);
            }
            case "/admin/order/publish-plan": {
                State.Order o = st.order(r.need("order_number"));
                if (o.status != 3 && o.status != 4) {
                    throw new ApiError(BackendServer.E_STATE, "订单不在沟通中状态: " + o.status);
                }
                JsonObject t = r.str("template_id").isEmpty() ? st.templateFor(OrderApi.parseInt(o.part), 0)
                        : st.template(r.str("template_id"));
                String part = PlanApi.partName(OrderApi.parseInt(o.part));
                o.templateId = State.s(t, "id");
                o.name = State.s(t, "name");
                o.diagnoseUpshot = def(r.str("diagnose_upshot"), part + "软组织劳损，建议居家康复训练");
                o.diagnoseReport = def(r.str("diagnose_report"), "主诉：" + o.symptom + "。评估后为您制定「" + o.name + "」。");
                o.content = def(r.str("content"), State.s(t, "description"));
                o.bodyQuestion = def(r.str("body_question"), o.bodyImages.isEmpty() ? "" : "体态照片显示轻度姿势不良");
                o.status = 4;
                o.updatedAt = State.now();
                st.addFeed(st.doctor(o.doctorHz), "为一位用户定制了康复方案");
                return order(st, o);
            }
            case "/admin/order/finish": {
                State.Order o = st.order(r.need("order_number"));
                if (o.status < 3 || o.status > 5) {
                    throw new ApiError(BackendServer.E_STATE, "订单不在服务中: " + o.status);
                }
                st.finish(o);
                return order(st, o);
            }
            case "/admin/order/release-reserved":
                st.releaseReserved(true);
                return message("ok");
            case "/admin/coins/credit": {
                State.User u = user(st, r);
                int gold = r.num("gold", 0);
                if (gold == 0 || u.gold + gold < 0) {
                    throw new ApiError(BackendServer.E_PARAM, "gold 无效");
                }
                u.gold += gold;
                st.gold(u, (gold > 0 ? "+" : "") + gold, def(r.str("content"), gold > 0 ? "系统赠送健康币" : "系统扣除健康币"));
                return obj("hz_code", u.hz, "gold", u.gold);
            }
            case "/admin/payment/paid": {
                State.Payment p = null;
                if (!r.str("out_trade_no").isEmpty()) {
                    p = st.payments.get(r.str("out_trade_no"));
                } else {
                    State.User u = user(st, r);
                    for (State.Payment x : st.payments.values()) {
                        if (x.userHz.equals(u.hz) && !x.paid) {
                            p = x;
                        }
                    }
                }
                if (p == null) {
                    throw new ApiError(BackendServer.E_PARAM, "支付单不存在");
                }
                st.settle(p);
                State.User u = st.users.get(p.userHz);
                return obj("out_trade_no", p.number, "type", p.type, "fee", p.fee, "gold", u.gold,
                        "order_number", p.orderNumber);
            }
            case "/admin/feedback/reply": {
                State.Feedback f = null;
                int id = r.num("id", 0);
                State.User u = id == 0 ? user(st, r) : null;
                for (State.Feedback x : st.feedback) {
                    if (id != 0 ? x.id == id : x.userHz.equals(u.hz) && x.status == 0) {
                        f = x;
                        break;
                    }
                }
                if (f == null) {
                    throw new ApiError(BackendServer.E_PARAM, "反馈不存在");
                }
                f.response = r.need("response");
                f.status = 1;
                f.updatedAt = State.now();
                return obj("id", f.id, "desc", f.desc, "response", f.response, "status", f.status);
            }
            case "/admin/app-version": {
                int code = r.num("version_code", 0);
                if (code <= 0) {
                    throw new ApiError(BackendServer.E_PARAM, "缺少参数 version_code");
                }
                st.appVersion.addProperty("version_code", code);
                st.appVersion.addProperty("version", def(r.str("version"), "1.0." + code));
                st.appVersion.addProperty("update_intro", def(r.str("update_intro"), "修复已知问题"));
                st.appVersion.addProperty("type", r.num("type", 0));
                return st.appVersion;
            }
            case "/admin/family-plan": {
                State.User u = user(st, r);
                String hz = r.str("doctor_hz_code");
                if (hz.isEmpty()) {
                    java.util.Set<String> mine = AccountApi.doctorsOf(st, u);
                    hz = mine.isEmpty() ? st.doctors.keySet().iterator().next() : mine.iterator().next();
                }
                st.doctor(hz);
                JsonObject t = r.str("template_id").isEmpty()
                        ? st.seed.getAsJsonArray("plan_templates").get(0).getAsJsonObject() : st.template(r.str("template_id"));
                State.FamilyPlan p = new State.FamilyPlan();
                p.id = st.nextPlan++;
                p.userHz = u.hz;
                p.doctorHz = hz;
                p.templateId = State.s(t, "id");
                p.session = r.num("session", 0);
                st.session(p.templateId, p.session);
                p.name = def(r.str("name"), State.s(st.session(p.templateId, p.session), "title") + "（居家）");
                p.frequence = def(r.str("frequence"), "每天1次");
                int days = r.num("valid_days", 30);
                p.createdAt = State.now();
                p.expiresAt = p.createdAt + days * 86400L;
                p.validity = def(r.str("validity_period"), days + "天");
                p.desc = def(r.str("desc"), State.s(t, "description"));
                st.familyPlans.put(p.id, p);
                return obj("plan_id", p.id, "name", p.name, "doctor_hz_code", hz);
            }
            case "/admin/queue":
                st.freeDailyQuota = r.num("free_daily_quota", st.freeDailyQuota);
                st.jumpGold = r.num("jump_gold", st.jumpGold);
                st.payMinutes = r.num("pay_minutes", st.payMinutes);
                st.cancelLimit = r.num("cancel_limit", st.cancelLimit);
                return obj("free_daily_quota", st.freeDailyQuota, "jump_gold", st.jumpGold,
                        "pay_minutes", st.payMinutes, "cancel_limit", st.cancelLimit);
            case "/admin/copywriting":
                st.copyVersion++;
                if (!r.str("notes_title").isEmpty()) {
                    st.notes.addProperty("notes_title", r.str("notes_title"));
                }
                if (!r.str("notes_content").isEmpty()) {
                    st.notes.addProperty("notes_content", r.str("notes_content"));
                }
                return obj("copywriting_version", st.copyVersion, "smart_plan_notes", st.notes);
            case "/admin/doctor": {
                State.Doctor d = st.doctor(r.need("doctor_hz_code"));
                d.seed = d.seed.deepCopy();
                d.seed.addProperty("capacity", r.num("capacity", State.i(d.seed, "capacity")));
                return obj("doctor_hz_code", d.hz, "capacity", State.i(d.seed, "capacity"), "is_full", st.isFull(d) ? 1 : 0);
            }
            case "/admin/user": {
                State.User u = user(st, r);
                List<Object> orders = new ArrayList<>();
                for (State.Order o : st.ordersOf(u)) {
                    orders.add(order(st, o));
                }
                List<Object> payments = new ArrayList<>();
                for (State.Payment p : st.payments.values()) {
                    if (p.userHz.equals(u.hz)) {
                        payments.add(obj("out_trade_no", p.number, "channel", p.channel, "recharge_type", p.type,
                                "fee", p.fee, "order_number", p.orderNumber, "paid", p.paid));
                    }
                }
                Map<String, Object> m = AccountApi.userInfo(st, u, "");
                m.put("orders", orders);
                m.put("payments", payments);
                m.put("devices", u.devices);
                return m;
            }
            case "/admin/reports":
                return obj("list", st.reports);
            case "/admin/reset":
                st.reset();
                return message("ok");
            default:
                throw new ApiError(BackendServer.E_NOT_FOUND, "未知的管理接口 " + r.path);
        }
    }

    private static State.User user(State st, Req r) {
        String id = r.str("phone").isEmpty() ? r.str("hz_code") : r.str("phone");
        State.User u = id.isEmpty() ? null : st.userByPhoneOrHz(id);
        if (u == null) {
            throw new ApiError(BackendServer.E_PARAM, "用户不存在: " + id);
        }
        return u;
    }

    private static String def(String v, String fallback) {
        return v.isEmpty() ? fallback : v;
    }

    private static Map<String, Object> order(State st, State.Order o) {
        List<Object> courses = new ArrayList<>();
        for (int id : o.courses) {
            State.Course c = st.courses.get(id);
            courses.add(obj("course_id", String.valueOf(c.id), "day", c.day, "is_rest", c.session < 0 ? 1 : 0,
                    "training_time", c.trainingTime, "status", c.status, "feedback", c.feedback));
        }
        Map<String, Object> m = OrderApi.orderDetail(st, o);
        m.put("plan_type", o.planType);
        m.put("doctor_hz_code", o.doctorHz);
        m.put("bullet_type", o.bullet);
        m.put("invites", new ArrayList<>(o.invites));
        m.put("template_id", o.templateId);
        m.put("courses", courses);
        m.put("reserve_day", o.reserveDay);
        m.put("cancel_reasons", o.cancelReasons);
        m.put("cancel_text", o.cancelText);
        State.Comment comment = null;
        for (State.Comment c : o.doctorHz.isEmpty() ? new ArrayList<State.Comment>() : st.doctor(o.doctorHz).comments) {
            if (c.orderNumber.equals(o.number)) {
                comment = c;
            }
        }
        m.put("comment", comment == null ? null : obj("star", comment.star, "content", comment.content, "tag", comment.tags));
        return m;
    }
}
