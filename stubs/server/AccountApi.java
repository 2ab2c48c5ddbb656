// Stand-in backend written for the com.selbeto.health app: account, profile, IM friends,
// feedback, app update and system endpoints (UserApiService, and HomeApiService's system calls).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.BackendServer.ApiError;
import static server.BackendServer.message;
import static server.BackendServer.obj;
import static server.BackendServer.page;

final class AccountApi {

    private AccountApi() {
    }

    static void register(BackendServer srv) {
        final State st = srv.state;

        // A random code per request, readable through POST /admin/login-code.
        srv.api("/member/user/login-phone-code", false, r -> {
            st.issueCode(r.need("phone"));
            return message("验证码发送成功");
        });

        srv.api("/member/user/phone-login", false, r -> {
            String phone = r.need("phone");
            if (!State.validPhone(phone)) {
                throw new ApiError(BackendServer.E_PARAM, "手机号码格式错误，请重新输入。");
            }
            st.checkCode(phone, r.need("captcha"));
            State.User u = st.userByPhoneOrHz(phone);
            if (u == null) {
                u = st.newUser();
                u.phone = phone;
            }
            return userInfo(st, u, st.login(u));
        });

        // WeChat sign-in; phone stays "" until a phone is bound to it.
        srv.api("/member/user/authorized", false, r -> {
            String openid = r.need("openid");
            State.User u = null;
            for (State.User x : st.users.values()) {
                if (openid.equals(x.openid)) {
                    u = x;
                }
            }
            if (u == null) {
                u = st.newUser();
                u.openid = openid;
                if (!r.str("nickname").isEmpty()) {
                    u.nickname = r.str("nickname");
                }
                if (!r.str("avatar").isEmpty()) {
                    u.avatar = r.str("avatar");
                }
                u.sex = r.str("sex");
            }
            return userInfo(st, u, st.login(u));
        });

        // Binds a phone to the WeChat account of auth_key (merging into an existing phone account).
        srv.api("/member/user/phone-binding", true, r -> {
            String phone = r.need("phone");
            if (!State.validPhone(phone)) {
                throw new ApiError(BackendServer.E_PARAM, "手机号码格式错误，请重新输入。");
            }
            st.checkCode(phone, r.need("captcha"));
            State.User wx = r.user;
            State.User owner = st.userByPhoneOrHz(phone);
            State.User u = wx;
            if (owner != null && owner != wx) {
                if (!owner.openid.isEmpty() && !owner.openid.equals(wx.openid)) {
                    throw new ApiError(BackendServer.E_STATE, "该手机号已绑定其他微信");
                }
                owner.openid = wx.openid;
                if (owner.avatar.contains("user_default")) {
                    owner.avatar = wx.avatar;
                }
                wx.openid = "";
                st.dropKeys(wx);
                if (st.ordersOf(wx).isEmpty() && wx.gold == 0) {
                    st.users.remove(wx.hz);
                }
                u = owner;
            } else {
                u.phone = phone;
            }
            return userInfo(st, u, st.login(u));
        });

        srv.api("/member/user/info", true, r -> userInfo(st, r.user, r.str("auth_key")));

        srv.api("/member/user/get-ry-token", true, r -> {
            r.user.imToken = r.user.hz + ":" + st.hex(12);
            return obj("ry_token", r.user.imToken);
        });

        srv.api("/member/user/my-order", true, r -> {
            List<Object> list = new ArrayList<>();
            for (State.Order o : st.ordersOf(r.user)) {
                if (o.planType == 0) {
                    list.add(obj("order_number", o.number, "symptom_desc", o.symptom, "order_status", o.status,
                            "created_at", o.createdAt));
                }
            }
            return page(list, r.num("page", 1), r.num("page_size", 10));
        });

        srv.api("/member/user/user-feedback", true, r -> {
            String desc = r.need("description");
            if (desc.length() > 400) {
                throw new ApiError(BackendServer.E_PARAM, "超过字数限制~");
            }
            State.Feedback f = new State.Feedback();
            f.id = st.nextFeedback++;
            f.userHz = r.user.hz;
            f.desc = desc;
            f.createdAt = f.updatedAt = State.now();
            st.feedback.add(0, f);
            return message("提交成功");
        });

        srv.api("/member/user/feedback-list", true, r -> {
            List<Object> list = new ArrayList<>();
            for (State.Feedback f : st.feedback) {
                if (f.userHz.equals(r.user.hz)) {
                    list.add(obj("id", f.id, "desc", f.desc, "status", f.status, "response", f.response,
                            "created_at", f.createdAt, "updated_at", f.updatedAt));
                }
            }
            return page(list, r.num("page", 1), r.num("page_size", 10));
        });

        // The app compares version_code with its own.
        srv.api("/system/update/check-update", false, r -> {
            JsonObject v = st.appVersion;
            String version = State.s(v, "version");
            return obj("version_code", State.i(v, "version_code"), "version", version,
                    "url", st.baseUrl + "/files/app/selbeto_v" + version + ".apk",
                    "update_intro", State.s(v, "update_intro"), "type", State.i(v, "type"));
        });

        srv.api("/member/user/device-data-report", false, r -> {
            if (r.user != null) {
                r.user.devices.add(0, new java.util.HashMap<>(r.params));
            }
            return message("上报成功");
        });

        // Therapists the user has had orders with.
        srv.api("/member/user/my-doctor", true, r -> {
            List<Object> list = new ArrayList<>();
            for (String hz : doctorsOf(st, r.user)) {
                State.Doctor d = st.doctors.get(hz);
                Map<String, Object> m = st.doctorDesc(hz, false);
                m.put("favorable", st.favorable(d));
                m.put("order_num", st.served(d));
                list.add(m);
            }
            return page(list, r.num("page", 1), r.num("page_size", 10));
        });

        srv.api("/member/friends/get-all-friends", true, r -> {
            List<Object> list = new ArrayList<>();
            for (String hz : friendsOf(st, r.user)) {
                list.add(friend(st, hz));
            }
            return obj("list", list);
        });

        srv.api("/member/friends/get-one-friends", true, r -> {
            String hz = r.need("friend_hz_code");
            if (!st.doctors.containsKey(hz)) {
                throw new ApiError(BackendServer.E_PARAM, "好友不存在");
            }
            return friend(st, hz);
        });

        srv.api("/member/friends/send-message", true, r -> {
            r.user.messages.add(obj("friend_hz_code", r.need("friend_hz_code"), "content", r.need("content"),
                    "created_at", State.now()));
            return message("发送成功");
        });

        // The notes only when the app's cached version is older.
        srv.api("/system/copywriting/list", false, r -> {
            boolean same = r.str("copywriting_version").equals(String.valueOf(st.copyVersion));
            return obj("copywriting_version", st.copyVersion,
                    "list", same ? null : obj("smart_plan_notes", obj("notes_title", State.s(st.notes, "notes_title"),
                            "notes_content", State.s(st.notes, "notes_content"))));
        });

        srv.api("/system/update/ali-display", false, r -> obj("is_display_ali", State.i(st.seed, "show_ali_pay")));

        // The abnormal report: values in the query, empty body.
        srv.api("/system/report/abnormal-report", false, r -> {
            st.reports.add(new java.util.HashMap<>(r.params));
            return message("上报成功");
        });
    }

    static Map<String, Object> userInfo(State st, State.User u, String authKey) {
        return obj("hz_code", u.hz, "nickname", u.nickname, "avatar", u.avatar, "phone", u.phone,
                "training_days_num", u.trainingDays.size(), "training_duration", u.trainingMinutes,
                "auth_key", authKey, "ry_token", u.imToken, "detection", u.detection, "gold", u.gold,
                "body_image", u.bodyImage, "punch_number", u.punch);
    }

    static Set<String> doctorsOf(State st, State.User u) {
        Set<String> s = new LinkedHashSet<>();
        for (State.Order o : st.ordersOf(u)) {
            if (!o.doctorHz.isEmpty() && st.doctors.containsKey(o.doctorHz) && o.status >= 3 && o.status != 2) {
                s.add(o.doctorHz);
            }
        }
        return s;
    }

    /** IM friends: therapists who took the user's orders or sent them a family plan. */
    static Set<String> friendsOf(State st, State.User u) {
        Set<String> s = doctorsOf(st, u);
        for (State.FamilyPlan p : st.familyPlans.values()) {
            if (p.userHz.equals(u.hz) && st.doctors.containsKey(p.doctorHz)) {
                s.add(p.doctorHz);
            }
        }
        return s;
    }

    static Map<String, Object> friend(State st, String hz) {
        State.Doctor d = st.doctors.get(hz);
        return obj("friend_hz_code", hz, "nickname", State.s(d.seed, "nickname"),
                "avatar", st.img(State.s(d.seed, "avatar")), "remarks", "", "black", "0");
    }
}
