// Stand-in backend written for the com.selbeto.health app: plans and training (OrderAndPlanApiService),
// family plans (HousePlanApiService and the unread check) and AI plans (AiPlanService),
// all built from the seeded plan templates, sessions, lesson actions and questionnaire.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.ApiError;
import static server.BackendServer.message;
import static server.BackendServer.obj;
import static server.BackendServer.page;

final class PlanApi {

    private PlanApi() {
    }

    static void register(BackendServer srv) {
        final State st = srv.state;

        // The therapist's plan and report of a consultation order.
        srv.api("/plan/order/made-detail", true, r -> {
            State.Order o = st.ownOrder(r.user, r.need("order_number"));
            State.Doctor d = st.doctors.get(o.doctorHz);
            boolean hasPlan = !o.templateId.isEmpty();
            return obj("order_number", o.number, "order_status", String.valueOf(o.status),
                    "original_price", d == null ? "0" : String.valueOf(State.i(d.seed, "original_price")),
                    "doctor_desc", st.doctorDesc(o.doctorHz, false), "content", o.content,
                    "training", hasPlan ? trainingRows(st, st.template(o.templateId)) : new ArrayList<>(),
                    "sex", o.sex, "age", OrderApi.age(o.birthday), "part", partName(OrderApi.parseInt(o.part)),
                    "diagnose_report", o.diagnoseReport, "diagnose_upshot", o.diagnoseUpshot,
                    "body_question", o.bodyQuestion, "hospital_image", o.hospitalImages, "body_image", o.bodyImages);
        });

        // Adopt a plan (order 4 -> 5, courses from the start day) or add a family plan's course.
        srv.api("/plan/order/regain-add", true, r -> {
            if (!r.str("plan_id").isEmpty()) {
                State.FamilyPlan p = ownPlan(st, r.user, r.str("plan_id"));
                if (p.courseId == 0) {
                    State.Course c = new State.Course();
                    c.id = st.nextCourse++;
                    c.familyPlanId = p.id;
                    c.templateId = p.templateId;
                    c.session = p.session;
                    c.trainingTime = State.dayStart(State.now());
                    st.courses.put(c.id, c);
                    p.courseId = c.id;
                }
                return message("添加成功");
            }
            State.Order o = st.ownOrder(r.user, r.need("order_number"));
            if (o.status != 4 || o.templateId.isEmpty()) {
                throw new ApiError(BackendServer.E_STATE, o.status == 5 ? "方案已添加" : "方案尚未制定，暂不能添加");
            }
            st.schedule(o, startTime(r.str("training_time")));
            o.status = 5;
            o.updatedAt = State.now();
            return message("添加成功");
        });

        srv.api("/plan/order/regain-list", true, r -> {
            State.Order o = st.ownOrder(r.user, r.need("order_number"));
            if (o.courses.isEmpty()) {
                throw new ApiError(BackendServer.E_STATE, "方案尚未添加");
            }
            JsonObject t = st.template(o.templateId);
            List<Object> weeks = new ArrayList<>();
            List<Object> days = null;
            for (int k = 0; k < o.courses.size(); k++) {
                if (k % 7 == 0) {
                    days = new ArrayList<>();
                    weeks.add(obj("week", "第" + (k / 7 + 1) + "周", "desc", weekDesc(t, k / 7), "list", days));
                }
                State.Course c = st.courses.get(o.courses.get(k));
                boolean rest = c.session < 0;
                JsonObject s = rest ? null : st.session(c.templateId, c.session);
                days.add(obj("id", String.valueOf(c.id), "is_rest", rest ? "1" : "0",
                        "training_time", String.valueOf(c.trainingTime), "status", c.status,
                        "title", rest ? "休息日" : State.s(s, "title"),
                        "cover", rest ? "" : st.img(State.s(s, "cover")),
                        "time", rest ? 0 : st.sessionMinutes(s), "group", rest ? 0 : s.getAsJsonArray("actions").size(),
                        "is_lock", st.isLock(c)));
            }
            String subject = o.name.isEmpty() ? State.s(t, "name") : o.name;
            return obj("subject", subject, "notice", State.s(t, "notice"), "list", weeks);
        });

        // A course (course_id) or a family plan (plan_id; course_id "" until it is added).
        srv.api("/plan/order/regain-detail", true, r -> {
            if (!r.str("plan_id").isEmpty()) {
                State.FamilyPlan p = ownPlan(st, r.user, r.str("plan_id"));
                Map<String, Object> m = sessionDetail(st, p.templateId, p.session);
                m.put("course_id", p.courseId == 0 ? "" : String.valueOf(p.courseId));
                m.put("plan_id", String.valueOf(p.id));
                m.put("plan_type", 2);
                m.put("is_lock", 0);
                m.put("course_title", p.name);
                m.put("doctor_desc", st.doctorDesc(p.doctorHz, true));
                m.put("plan_desc", obj("valid_period", p.validity, "frequence", p.frequence, "desc", p.desc,
                        "is_invalid", p.expiresAt < State.now() ? 1 : 0));
                return m;
            }
            State.Course c = st.ownCourse(r.user, r.need("course_id"));
            if (c.session < 0) {
                throw new ApiError(BackendServer.E_STATE, "今天是休息日，没有训练课程");
            }
            Map<String, Object> m = sessionDetail(st, c.templateId, c.session);
            m.put("course_id", String.valueOf(c.id));
            if (c.familyPlanId > 0) {
                State.FamilyPlan p = st.familyPlans.get(c.familyPlanId);
                m.put("plan_id", String.valueOf(p.id));
                m.put("plan_type", 2);
                m.put("doctor_desc", st.doctorDesc(p.doctorHz, true));
                m.put("plan_desc", obj("valid_period", p.validity, "frequence", p.frequence, "desc", p.desc,
                        "is_invalid", p.expiresAt < State.now() ? 1 : 0));
            } else {
                State.Order o = st.orders.get(c.orderNumber);
                m.put("plan_id", "");
                m.put("plan_type", o.planType);
                m.put("doctor_desc", st.doctorDesc(o.doctorHz, true));
            }
            m.put("is_lock", st.isLock(c));
            return m;
        });

        // The finish screen, counted as if this session's check-in is done.
        srv.api("/plan/order/regain-end", true, r -> {
            State.Course c = st.ownCourse(r.user, r.need("course_id"));
            if (c.session < 0) {
                throw new ApiError(BackendServer.E_STATE, "今天是休息日，没有训练课程");
            }
            JsonObject s = st.session(c.templateId, c.session);
            int minutes = st.sessionMinutes(s);
            State.User u = r.user;
            boolean pending = c.status == 0;
            int days = u.trainingDays.size() + (pending && !u.trainingDays.contains(State.day(State.now())) ? 1 : 0);
            List<Object> actions = new ArrayList<>();
            for (JsonObject a : st.actionsOf(s)) {
                actions.add(obj("title", State.s(a, "title"), "group_num", "组数: 1组 · 每组" + State.i(a, "reps") + "次",
                        "desc", State.s(a, "desc")));
            }
            JsonObject share = st.seed.getAsJsonObject("share");
            int planType = c.familyPlanId > 0 ? 2 : st.orders.get(c.orderNumber).planType;
            return obj("course_id", String.valueOf(c.id), "desc", "恭喜完成「" + State.s(s, "title") + "」训练",
                    "training_days_num", days, "training_duration", u.trainingMinutes + (pending ? minutes : 0),
                    "duration", minutes, "punch_number", u.punch + (pending ? 1 : 0),
                    "share_title", State.s(share, "title"), "share_content", State.s(share, "content"),
                    "share_is_open", State.i(share, "open"), "plan_type", planType, "action_info", actions);
        });

        // Check in (counts once per course); the last training day finishes the programme.
        srv.api("/plan/order/punch", true, r -> {
            State.Course c = st.ownCourse(r.user, r.need("course_id"));
            if (c.session < 0) {
                throw new ApiError(BackendServer.E_STATE, "休息日无需打卡");
            }
            if (st.isLock(c) != 0) {
                throw new ApiError(BackendServer.E_STATE, "课程尚未解锁");
            }
            if (c.status == 1) {
                return message("今日已打卡");
            }
            c.status = 1;
            c.doneAt = State.now();
            State.User u = r.user;
            u.punch++;
            u.trainingDays.add(State.day(c.doneAt));
            u.trainingMinutes += st.sessionMinutes(st.session(c.templateId, c.session));
            if (c.familyPlanId == 0) {
                st.checkFinished(st.orders.get(c.orderNumber));
            }
            return message("打卡成功");
        });

        // Multipart: side, positive, data.
        srv.api("/plan/order/body-detect", true, r -> {
            BackendServer.Part front = r.files.get("positive"), side = r.files.get("side");
            if (front == null || side == null) {
                throw new ApiError(BackendServer.E_PARAM, "请上传正面和侧面体态照片");
            }
            String stamp = st.hex(4);
            String f = "upload/" + r.user.hz + "/body_front_" + stamp + ".jpg";
            String s = "upload/" + r.user.hz + "/body_side_" + stamp + ".jpg";
            st.uploads.put(f, front.bytes);
            st.uploads.put(s, side.bytes);
            r.user.bodyImage = new ArrayList<>();
            r.user.bodyImage.add(st.baseUrl + "/files/" + f);
            r.user.bodyImage.add(st.baseUrl + "/files/" + s);
            r.user.detection = "1";
            return obj("message", "体态照片上传成功", "body_image", r.user.bodyImage);
        });

        // The newest unseen family plan, then marked seen.
        srv.api("/plan/order/pending-view-plan", true, r -> {
            State.FamilyPlan newest = null;
            for (State.FamilyPlan p : st.familyPlans.values()) {
                if (p.userHz.equals(r.user.hz) && !p.viewed && !p.deleted) {
                    newest = p;
                }
            }
            if (newest == null) {
                return obj("plan_id", 0);
            }
            newest.viewed = true;
            return obj("plan_id", newest.id);
        });

        srv.api("/member/user/family-plan-list", true, r -> {
            List<Object> list = new ArrayList<>();
            for (State.FamilyPlan p : st.familyPlans.values()) {
                if (p.userHz.equals(r.user.hz) && !p.deleted) {
                    list.add(0, obj("plan_id", String.valueOf(p.id), "name", p.name, "created_at", p.createdAt,
                            "frequence", p.frequence, "validity_period", p.validity));
                }
            }
            return page(list, r.num("page", 1), r.num("page_size", 10));
        });

        srv.api("/member/user/family-plan-del", true, r -> {
            ownPlan(st, r.user, r.need("plan_id")).deleted = true;
            return message("删除成功");
        });

        srv.api("/plan/intelligent/plan-apply-num", false, r -> obj("apply_num", st.aiApplyNum));

        srv.api("/plan/intelligent/list", true, r -> {
            List<Object> list = new ArrayList<>();
            for (State.Order o : st.ordersOf(r.user)) {
                if (o.planType != 1) {
                    continue;
                }
                int done = 0, all = 0;
                if (o.courses.isEmpty()) {
                    all = trainingDays(st.template(o.templateId));
                }
                for (int id : o.courses) {
                    State.Course c = st.courses.get(id);
                    if (c.session >= 0) {
                        all++;
                        done += c.status;
                    }
                }
                list.add(obj("name", o.name, "order_status", o.status, "training_days", done, "all_days", all,
                        "created_at", o.createdAt, "order_number", o.number));
            }
            return page(list, r.num("current_page", r.num("page", 1)), r.num("page_size", 20));
        });

        // Each group is the shared first questions (sex, birthday, part) plus the part's own.
        srv.api("/plan/intelligent/survey-list", false, r -> {
            JsonObject sv = st.seed.getAsJsonObject("survey");
            return obj("survey_version", State.i(sv, "version"),
                    "list", obj("nodeNeck", obj("list", group(st, sv, "nodeNeck")),
                            "nodeWaist", obj("list", group(st, sv, "nodeWaist")),
                            "nodeKnee", obj("list", group(st, sv, "nodeKnee"))));
        });

        // An AI plan order (plan_type 1, status 4) picked from the templates by part and pain.
        srv.api("/plan/intelligent/survey-submit", true, r -> {
            int part = r.num("parent_id", 0);
            if (part < 1 || part > 3) {
                throw new ApiError(BackendServer.E_PARAM, "请选择不适部位");
            }
            JsonObject answers;
            try {
                answers = JsonParser.parseString(r.need("answer")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(BackendServer.E_PARAM, "答案格式错误");
            }
            JsonObject sv = st.seed.getAsJsonObject("survey");
            List<Object> qs = group(st, sv, part == 1 ? "nodeNeck" : part == 2 ? "nodeWaist" : "nodeKnee");
            int pain = 0;
            String nodes = "";
            State.Order o = st.newOrder(r.user, 1);
            for (Object q : qs) {
                JsonObject question = (JsonObject) q;
                String no = String.valueOf(State.i(question, "question_number"));
                if (!answers.has(no)) {
                    st.orders.remove(o.number);
                    throw new ApiError(BackendServer.E_PARAM, "请回答第" + no + "题");
                }
                String a = answers.get(no).getAsString();
                o.answers.put(no, a);
                int type = State.i(question, "type");
                if (type == 3 && pain == 0) {
                    pain = OrderApi.parseInt(a);
                } else if (type == 4) {
                    nodes = optionNames(question, a);
                } else if (type == 6) {
                    o.sex = "1".equals(a) ? "男" : "女";
                } else if (type == 5) {
                    o.birthday = a;
                }
            }
            JsonObject t = st.templateFor(part, pain);
            o.templateId = State.s(t, "id");
            o.part = String.valueOf(part);
            o.name = State.s(t, "name");
            o.planDescription = "根据您的测评结果（" + partName(part) + (nodes.isEmpty() ? "" : "：" + nodes)
                    + "，疼痛评分 " + pain + "）生成。" + State.s(t, "description");
            o.status = 4;
            st.aiApplyNum++;
            return obj("order_number", o.number);
        });

        srv.api("/plan/intelligent/detail", true, r -> {
            State.Order o = st.ownOrder(r.user, r.need("order_number"));
            if (o.planType != 1) {
                throw new ApiError(BackendServer.E_PARAM, "方案不存在");
            }
            JsonObject t = st.template(o.templateId);
            List<Object> rows = trainingRows(st, t);
            List<Object> weeks = new ArrayList<>();
            int minutes = 0, times = 0;
            for (int k = 0; k < rows.size(); k++) {
                if (k % 7 == 0) {
                    weeks.add(obj("desc", weekDesc(t, k / 7), "week", "第" + (k / 7 + 1) + "周", "list", new ArrayList<>()));
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> row = (Map<String, Object>) rows.get(k);
                @SuppressWarnings("unchecked")
                List<Object> wl = (List<Object>) ((Map<String, Object>) weeks.get(weeks.size() - 1)).get("list");
                wl.add(row);
                if ("0".equals(row.get("is_rest"))) {
                    times++;
                    minutes += (Integer) row.get("time");
                }
            }
            return obj("part_id", OrderApi.parseInt(o.part), "order_status", String.valueOf(o.status), "plan_type", 1,
                    "order_number", o.number, "name", o.name, "plan_description", o.planDescription,
                    "all_days", rows.size(), "average_time", times == 0 ? 0 : minutes / times, "training_times", times,
                    "original_price", State.i(t, "original_price"), "present_price", State.i(t, "present_price"),
                    "background_picture", st.img(State.s(t, "background")), "list", weeks);
        });

        srv.api("/plan/intelligent/training-question", true, r -> {
            st.ownCourse(r.user, r.need("course_id"));
            return st.seed.getAsJsonObject("ai_feedback_question");
        });

        srv.api("/plan/intelligent/training-answer", true, r -> {
            State.Course c = st.ownCourse(r.user, r.need("course_id"));
            try {
                JsonObject a = JsonParser.parseString(r.need("answer")).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : a.entrySet()) {
                    c.feedback.put(e.getKey(), e.getValue().getAsString());
                }
            } catch (RuntimeException e) {
                throw new ApiError(BackendServer.E_PARAM, "答案格式错误");
            }
            return message("反馈成功");
        });
    }

    static String partName(int part) {
        return part == 1 ? "颈部" : part == 2 ? "腰部" : part == 3 ? "膝部" : "";
    }

    /** Unix seconds, or yyyy-MM-dd; blank = today. */
    static long startTime(String s) {
        if (s.isEmpty()) {
            return State.now();
        }
        try {
            long v = Long.parseLong(s);
            return v > 100000000000L ? v / 1000 : v;
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime() / 1000;
            } catch (Exception x) {
                throw new ApiError(BackendServer.E_PARAM, "开始日期格式错误");
            }
        }
    }

    static State.FamilyPlan ownPlan(State st, State.User u, String id) {
        State.FamilyPlan p = st.familyPlans.get(OrderApi.parseInt(id));
        if (p == null || p.deleted || !p.userHz.equals(u.hz)) {
            throw new ApiError(BackendServer.E_PARAM, "方案不存在");
        }
        return p;
    }

    static String weekDesc(JsonObject t, int week) {
        JsonArray w = t.getAsJsonArray("weeks");
        return w != null && week < w.size() ? w.get(week).getAsString() : "";
    }

    static int trainingDays(JsonObject t) {
        int n = 0;
        for (JsonElement e : t.getAsJsonArray("schedule")) {
            if (e.getAsInt() >= 0) {
                n++;
            }
        }
        return n;
    }

    /** One row per schedule day (the app's TrainingBean has no known fields; these are a guess). */
    static List<Object> trainingRows(State st, JsonObject t) {
        List<Object> rows = new ArrayList<>();
        int d = 1;
        for (JsonElement e : t.getAsJsonArray("schedule")) {
            int idx = e.getAsInt();
            if (idx < 0) {
                rows.add(obj("day", "第" + d + "天", "title", "休息日", "is_rest", "1", "time", 0, "group", 0, "cover", "",
                        "desc", "休息"));
            } else {
                JsonObject s = st.session(State.s(t, "id"), idx);
                rows.add(obj("day", "第" + d + "天", "title", State.s(s, "title"), "is_rest", "0",
                        "time", st.sessionMinutes(s), "group", s.getAsJsonArray("actions").size(),
                        "cover", st.img(State.s(s, "cover")), "desc", State.s(s, "proposal")));
            }
            d++;
        }
        return rows;
    }

    /** The fields of PlanSessionDetailDataBean that come from the session itself. */
    static Map<String, Object> sessionDetail(State st, String templateId, int index) {
        JsonObject s = st.session(templateId, index);
        List<Object> videos = new ArrayList<>();
        for (JsonObject a : st.actionsOf(s)) {
            int id = State.i(a, "id");
            videos.add(obj("id", String.valueOf(id), "url", st.baseUrl + "/files/media/action_" + id + ".mp4",
                    "title", State.s(a, "title"), "cover", st.img(State.s(a, "cover")), "desc", State.s(a, "desc")));
        }
        String filename = Media.lessonName(templateId, index);
        return obj("course_id", "", "plan_id", "", "plan_type", 0, "course_title", State.s(s, "title"),
                "cover", st.img(State.s(s, "cover")), "time", st.sessionMinutes(s),
                "action_number", videos.size(), "proposal", State.s(s, "proposal"),
                "equipment", State.strings(s.getAsJsonArray("equipment")), "is_lock", 0,
                "filename", filename, "zip_url", st.baseUrl + "/files/lesson/" + filename,
                "doctor_desc", null, "plan_desc", null, "action_video", videos);
    }

    /** A questionnaire group: the shared questions then the part's own; option images as URLs. */
    static List<Object> group(State st, JsonObject survey, String key) {
        List<Object> l = new ArrayList<>();
        JsonArray all = survey.getAsJsonArray("common").deepCopy();
        all.addAll(survey.getAsJsonArray(key));
        for (JsonElement e : all) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            for (JsonElement o : q.getAsJsonArray("options")) {
                String image = State.s(o.getAsJsonObject(), "image");
                o.getAsJsonObject().addProperty("image", st.img(image));
            }
            l.add(q);
        }
        return l;
    }

    static String optionNames(JsonObject question, String answer) {
        List<String> names = new ArrayList<>();
        for (String n : answer.split(",")) {
            for (JsonElement e : question.getAsJsonArray("options")) {
                if (String.valueOf(State.i(e.getAsJsonObject(), "number")).equals(n.trim())) {
                    names.add(State.s(e.getAsJsonObject(), "content"));
                }
            }
        }
        return String.join("、", names);
    }
}
