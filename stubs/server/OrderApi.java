// Stand-in backend written for the com.selbeto.health app: therapists (DoctorApiService), the home
// feed and current order, and consultation orders with their queue gate (OrderAndPlanApiService
// and the cancel call). Status model 0-7.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static server.BackendServer.ApiError;
import static server.BackendServer.message;
import static server.BackendServer.obj;
import static server.BackendServer.page;

final class OrderApi {

    private OrderApi() {
    }

    static void register(BackendServer srv) {
        final State st = srv.state;

        srv.api("/plan/order/dynamic", false, r -> {
            int n = Math.max(1, r.num("page_size", 20));
            return obj("list", new ArrayList<>(st.feed.subList(0, Math.min(n, st.feed.size()))));
        });

        // Data null = no order (also without auth_key: HomeFragment asks on start, logged in or not).
        srv.api("/plan/order/lastest-one-order", false, r -> {
            State.Order o = knownOrNone(r) == null ? null : st.currentOrder(r.user);
            if (o == null) {
                return null;
            }
            return obj("order_number", o.number, "order_status", o.status, "created_at", o.createdAt,
                    "plan_type", o.planType, "doctor_desc", st.doctorDesc(o.doctorHz, false));
        });

        srv.api("/doctors/doctor/detail", false, r -> {
            State.Doctor d = st.doctor(r.need("doctor_hz_code"));
            Map<String, Object> m = doctorRow(st, d, r.user);
            m.put("position", State.s(d.seed, "position"));
            m.put("experience", State.s(d.seed, "experience"));
            m.put("comment_count", String.valueOf(d.comments.size()));
            m.put("original_price", State.i(d.seed, "original_price"));
            m.put("present_price", State.i(d.seed, "present_price"));
            return m;
        });

        srv.api("/doctors/doctor/comment-list", false, r -> {
            State.Doctor d = st.doctor(r.need("doctor_hz_code"));
            List<Object> list = new ArrayList<>();
            for (int k = d.comments.size() - 1; k >= 0; k--) {
                State.Comment c = d.comments.get(k);
                State.User u = st.users.get(c.userHz);
                list.add(obj("nickname", u == null ? "用户" : u.nickname, "avatar", u == null ? "" : u.avatar,
                        "content", c.content, "star", c.star, "tag", c.tags, "created_at", c.createdAt));
            }
            return page(list, r.num("page", 1), r.num("page_size", 10));
        });

        // Order 6 -> 7.
        srv.api("/doctors/doctor/comment", true, r -> {
            State.Order o = st.ownOrder(r.user, r.need("order_number"));
            if (o.status != 6) {
                throw new ApiError(BackendServer.E_STATE, o.status == 7 ? "该订单已评价" : "订单未完成，暂不能评价");
            }
            int star = r.num("star", 0);
            if (star < 1 || star > 5) {
                throw new ApiError(BackendServer.E_PARAM, "请选择评分");
            }
            State.Doctor d = st.doctor(o.doctorHz);
            State.Comment c = new State.Comment();
            c.userHz = r.user.hz;
            c.orderNumber = o.number;
            c.star = star;
            c.content = r.str("content");
            c.tags = stringList(r.str("tag"));
            c.createdAt = State.now();
            d.comments.add(c);
            o.status = 7;
            o.updatedAt = c.createdAt;
            st.addFeed(d, "收到一条 " + star + " 星评价");
            return message("评价成功");
        });

        srv.api("/doctors/doctor/comment-star", false, r -> st.seed.getAsJsonObject("comment_tags"));

        // The two lists share these rows.
        BackendServer.Api search = r -> {
            String name = r.str("nickname");
            List<Object> list = new ArrayList<>();
            for (State.Doctor d : st.doctors.values()) {
                if (name.isEmpty() || State.s(d.seed, "nickname").contains(name)) {
                    list.add(doctorRow(st, d, r.user));
                }
            }
            return page(list, r.num("page", 1), r.num("page_size", 20));
        };
        srv.api("/doctors/doctor/search", false, search);
        srv.api("/plan/order/invite-doctor-list", true, search);

        // May the user start an order? 202054 = soft limit the user may pass.
        srv.api("/plan/order/get-order-limit", true, r -> {
            String planType = r.str("plan_type");
            State.Order active = st.activeConsultation(r.user);
            if ("1".equals(planType)) {
                if (active != null) {
                    throw new ApiError(BackendServer.E_SOFT_LIMIT, "您当前有进行中的康复师订单，是否继续定制智能方案？");
                }
                return obj("bullet_type", 0, "message", "", "reservation", obj("number", 0, "required_gold", 0));
            }
            if (active != null) {
                throw new ApiError(BackendServer.E_ACTIVE_ORDER, "您当前有进行中的订单，请完成或取消后再预约");
            }
            String hz = r.str("doctor_hz_code");
            State.Gate g = st.gate(hz.isEmpty() ? null : st.doctor(hz));
            if (g.bullet == 0 && st.activeAiPlan(r.user) != null) {
                throw new ApiError(BackendServer.E_SOFT_LIMIT, "您正在进行智能方案训练，是否继续预约康复师？");
            }
            return obj("bullet_type", g.bullet, "message", g.message,
                    "reservation", obj("number", g.number, "required_gold", g.gold));
        });

        srv.api("/plan/order/draft", true, r -> {
            State.Order o = st.draft(r.user);
            if (o == null) {
                return obj("is_exists", false, "order_info", null);
            }
            return obj("is_exists", true, "order_info", obj("order_number", o.number, "sex", o.sex,
                    "birthday", o.birthday, "part", parseInt(o.part), "symptom_desc", o.symptom,
                    "hospital_image", o.hospitalImages, "body_image", o.bodyImages));
        });

        // Without a queue gate the order goes straight into the queue (no bullet_box).
        srv.api("/plan/order/create", true, r -> {
            if (st.activeConsultation(r.user) != null) {
                throw new ApiError(BackendServer.E_ACTIVE_ORDER, "您当前有进行中的订单，请完成或取消后再预约");
            }
            String part = r.need("part");
            if (parseInt(part) < 1 || parseInt(part) > 3) {
                throw new ApiError(BackendServer.E_PARAM, "请选择不适部位");
            }
            String hz = r.str("doctor_hz_code");
            if (!hz.isEmpty()) {
                st.doctor(hz);
            }
            State.Order old = st.draft(r.user);
            if (old != null) {
                st.orders.remove(old.number);
            }
            State.Order o = st.newOrder(r.user, 0);
            o.doctorHz = hz;
            o.sex = "1".equals(r.str("sex")) ? "男" : "女";
            o.birthday = r.str("birthday");
            o.part = part;
            o.symptom = r.need("symptom_desc");
            o.hospitalImages = stringList(r.str("hospital_image"));
            if (r.num("last_body", 0) == 1) {
                o.bodyImages = new ArrayList<>(r.user.bodyImage);
            }
            st.applyGate(o);
            Map<String, Object> m = obj("order_number", o.number, "hz_code", r.user.hz,
                    "expired_at", String.valueOf(o.gateExpires), "created_at", o.createdAt, "bullet_box", null);
            if (o.bullet == 0) {
                st.publish(o, false);
            } else {
                m.put("bullet_box", st.gateBox(o));
            }
            return m;
        });

        srv.api("/plan/order/detail", true, r -> orderDetail(st, st.ownOrder(r.user, r.need("order_number"))));

        // A one-time upload URL on this server (see Media.upload) and its signature.
        srv.api("/member/user/cos-sign", true, r -> {
            String ext = r.str("extension").replaceAll("[^A-Za-z0-9]", "");
            String name = r.user.hz + "/" + st.hex(8) + "." + (ext.isEmpty() ? "jpg" : ext.toLowerCase());
            String target = st.baseUrl + "/cos/upload/" + name;
            String signature = BackendServer.sign(target);
            st.uploadTargets.put(name, signature);
            return obj("path", target, "signature", signature);
        });

        // Discard a draft.
        srv.api("/plan/order/close", true, r -> {
            State.Order o = st.ownOrder(r.user, r.need("order_number"));
            if (o.status != 0) {
                throw new ApiError(BackendServer.E_STATE, "订单已提交，不能关闭");
            }
            st.orders.remove(o.number);
            return message("关闭成功");
        });

        // Give up paying: a free-queue order stays queued, a full-quota order is closed.
        srv.api("/plan/order/cancel-reserve", true, r -> {
            State.Order o = st.ownOrder(r.user, r.need("order_number"));
            if (o.status != 0) {
                throw new ApiError(BackendServer.E_STATE, "订单状态已变更");
            }
            if (r.user.pendingPayOrder.equals(o.number)) {
                r.user.pendingPayOrder = "";
            }
            if (o.bullet == 1) {
                st.publish(o, false);
                return message("已为您免费排队");
            }
            o.status = 2;
            o.updatedAt = State.now();
            return message("已放弃预约");
        });

        // Free queue.
        srv.api("/plan/order/publish", true, r -> {
            State.Order o = st.ownOrder(r.user, r.need("order_number"));
            if (o.status != 0) {
                throw new ApiError(BackendServer.E_STATE, "订单已发布");
            }
            if (o.bullet == 2) {
                throw new ApiError(BackendServer.E_STATE, "今日免费预约名额已满");
            }
            st.publish(o, false);
            return message("发布成功");
        });

        // Success iff message is exactly "邀请成功".
        srv.api("/plan/order/invitation", true, r -> {
            State.Order o = st.ownOrder(r.user, r.need("order_number"));
            State.Doctor d = st.doctor(r.need("doctor_hz_code"));
            if (o.status != 1 || !o.doctorHz.isEmpty()) {
                throw new ApiError(BackendServer.E_STATE, "当前订单不能邀请康复师");
            }
            if (!o.invites.add(d.hz)) {
                throw new ApiError(BackendServer.E_STATE, "您已经邀请过该位康复师，请勿重复邀请~");
            }
            return message("邀请成功");
        });

        // The pay screen; remembers the order for the pay call (which carries no order number).
        srv.api("/plan/order/prepaid", true, r -> {
            State.Order o = st.ownOrder(r.user, r.need("order_number"));
            if (o.status != 0) {
                return obj("message", "", "bullet_type", 0, "gold", r.user.gold, "expired_at", 0,
                        "reservation", obj("number", 0, "required_gold", 0));
            }
            if (o.gateExpires <= State.now()) {
                int bullet = o.bullet;
                st.applyGate(o);
                if (o.bullet == 0) {
                    o.bullet = bullet;
                }
            }
            r.user.pendingPayOrder = o.number;
            return obj("message", st.gateMessage(o), "bullet_type", o.bullet, "gold", r.user.gold,
                    "expired_at", Math.max(0, o.gateExpires - State.now()),
                    "reservation", obj("number", o.queueNumber, "required_gold", o.requiredGold));
        });

        // order_status 1 = the current order may be cancelled without asking.
        srv.api("/plan/order/order-cancel-num", true, r -> {
            State.Order o = st.currentOrder(r.user);
            int used = cancelsThisMonth(r.user);
            int left = Math.max(0, st.cancelLimit - used);
            String msg = o != null && o.status >= 3
                    ? "康复师已在为您服务，本月还可取消 " + left + " 次，确定取消吗？"
                    : "本月已取消 " + used + " 次，还可取消 " + left + " 次，确定取消吗？";
            return obj("order_status", o == null ? 0 : o.status, "message", msg);
        });

        srv.api("/plan/order/cancel", true, r -> {
            State.Order o = st.ownOrder(r.user, r.need("order_number"));
            List<String> reasons = stringList(r.str("reason"));
            if (reasons.isEmpty() && r.str("content").isEmpty()) {
                throw new ApiError(BackendServer.E_PARAM, "为了更好的服务，请说明您取消的理由");
            }
            if (o.status > 1 && cancelsThisMonth(r.user) >= st.cancelLimit) {
                throw new ApiError(BackendServer.E_STATE, "本月取消次数已用完");
            }
            st.cancel(o, r.user);
            o.cancelReasons = reasons;
            o.cancelText = r.str("content");
            r.user.cancels.add(State.now());
            return message("取消成功");
        });

        // Book the full-quota order for tomorrow.
        srv.api("/plan/order/reserve-remind", true, r -> {
            State.Order o = st.draft(r.user);
            if (o == null) {
                return message("暂无需要预约的订单");
            }
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 1);
            o.reserveDay = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            o.updatedAt = State.now();
            if (r.user.pendingPayOrder.equals(o.number)) {
                r.user.pendingPayOrder = "";
            }
            return message("已为您预约明天的免费名额，请留意通知");
        });

        // MainActivity asks on every start, logged in or not; without auth_key there is no unpaid order.
        srv.api("/plan/order/unpaid-notice", false, r -> {
            State.Order o = knownOrNone(r) == null ? null : st.draft(r.user);
            if (o == null || o.bullet == 0) {
                return obj("is_exists", false, "doctor_hz_code", "", "order_number", "", "bullet_box", null);
            }
            return obj("is_exists", true, "doctor_hz_code", o.doctorHz, "order_number", o.number,
                    "bullet_box", st.gateBox(o));
        });
    }

    /** The request's user; null when it sent no auth_key; an unknown auth_key is still a login error. */
    private static State.User knownOrNone(BackendServer.Req r) {
        if (r.user == null && !r.str("auth_key").isEmpty()) {
            throw new ApiError(BackendServer.E_LOGIN, "登录已失效，请重新登录");
        }
        return r.user;
    }

    static Map<String, Object> doctorRow(State st, State.Doctor d, State.User u) {
        boolean invited = false;
        if (u != null) {
            State.Order o = st.currentOrder(u);
            invited = o != null && o.status == 1 && o.invites.contains(d.hz);
        }
        return obj("nickname", State.s(d.seed, "nickname"), "doctor_hz_code", d.hz,
                "certified_identity", State.s(d.seed, "certified_identity"), "good_at", State.s(d.seed, "good_at"),
                "avatar", st.img(State.s(d.seed, "avatar")), "order_num", st.served(d), "favorable", st.favorable(d),
                "is_invited", invited ? "1" : "0", "is_full", st.isFull(d) ? 1 : 0,
                "now_user", "当前服务中 " + st.activeCount(d) + " 人");
    }

    static Map<String, Object> orderDetail(State st, State.Order o) {
        return obj("doctor_desc", st.doctorDesc(o.doctorHz, false), "created_at", o.createdAt,
                "order_number", o.number, "pay_number", o.payNumber, "order_status", String.valueOf(o.status),
                "pay_status", o.payStatus, "sex", o.sex, "age", age(o.birthday),
                "diagnose_upshot", o.diagnoseUpshot, "diagnose_report", o.diagnoseReport,
                "part", o.part, "symptom_desc", o.symptom, "body_question", o.bodyQuestion,
                "order_type", o.orderType, "fee_content", o.feeContent,
                "hospital_image", o.hospitalImages, "body_image", o.bodyImages);
    }

    static int cancelsThisMonth(State.User u) {
        String month = State.day(State.now()).substring(0, 7);
        int n = 0;
        for (long t : u.cancels) {
            if (State.day(t).startsWith(month)) {
                n++;
            }
        }
        return n;
    }

    static int age(String birthday) {
        try {
            Calendar b = Calendar.getInstance();
            b.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
            Calendar now = Calendar.getInstance();
            int a = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) {
                a--;
            }
            return Math.max(0, a);
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A JSON array of strings as text (or "", or one plain string). */
    static List<String> stringList(String s) {
        List<String> l = new ArrayList<>();
        if (s == null || s.trim().isEmpty()) {
            return l;
        }
        try {
            JsonElement e = JsonParser.parseString(s);
            if (e.isJsonArray()) {
                for (JsonElement x : (JsonArray) e) {
                    if (!x.isJsonNull() && !x.getAsString().isEmpty()) {
                        l.add(x.getAsString());
                    }
                }
                return l;
            }
        } catch (RuntimeException ignored) {
        }
        l.add(s.trim());
        return l;
    }
}
