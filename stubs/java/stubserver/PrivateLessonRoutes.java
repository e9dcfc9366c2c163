/*
 * Backend replacement (not the app's code): endpoints of private lessons.
 * Owned paths: api-coach/get-coach, get-new-coach-detail, api-private/*, tencent-card, member-template
 * (api-private/get is the cards area's). State: "coaches", "privateClasses" (the venue's courses
 * and packages), "privateCourses" (a member's bought courses: id, memberId, courseId, product_name,
 * pic, classCount, surplusCount), "privateRecords" (class records of a bought course) and the
 * private-lesson records of "bookings" (type "private"), written by book().
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

class PrivateLessonRoutes implements Routes {
    private static final int PAGE = 3;

    @Override
    public void register(BackendServer s) {
        Store st = s.store;
        s.route("/v1/api-coach/get-coach", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : st.where("coaches", "venueId", req.get("venueId"))) {
                out.add(pick(c, "id", "name", "age", "pic", "workTime", "scoreImg"));
            }
            return Json.ok(out);
        });
        s.route("/v1/api-coach/get-new-coach-detail", req -> {
            JsonObject c = st.find("coaches", "id", req.get("id"));
            return c == null ? Json.fail("教练不存在")
                    : Json.ok(pick(c, "name", "intro", "workTime", "coachPic", "coachPics", "coachVideos"));
        });
        s.route("/v1/api-private/get-all-private-class", req -> {
            List<JsonObject> all = st.where("privateClasses", "venueId", req.get("venueId"));
            int from = req.getInt("page", 0) * PAGE;
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + PAGE); i++) {
                out.add(listItem(all.get(i)));
            }
            JsonObject o = Json.ok(out);
            o.addProperty("endPage", from + PAGE >= all.size() ? 2 : 1);
            return o;
        });
        s.route("/v1/api-private/get-all-private-course", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : st.where("privateClasses", "venueId", req.get("venueId"))) {
                out.add(listItem(c));
            }
            return Json.ok(out);
        });
        s.route("/v1/api-private/get-private-class-info", req -> {
            JsonObject c = st.find("privateClasses", "id", req.get("id"));
            if (c == null) {
                return Json.fail("课程不存在");
            }
            JsonObject d = info(st, c);
            d.addProperty("member_id", req.get("memberId"));
            d.addProperty("overage_section", Json.str(c, "course_amount"));
            d.add("memberCourseOrderDetails", details(d, new JsonArray()));
            return Json.ok(one(d));
        });
        s.route("/v1/api-private/get-detail", req -> {
            JsonObject o = st.find("privateCourses", "id", req.get("id"));
            if (o == null || !Json.str(o, "memberId").equals(req.get("memberId"))) {
                return Json.fail("没有此课程");
            }
            JsonObject d = info(st, st.find("privateClasses", "id", Json.str(o, "courseId")));
            JsonArray dates = new JsonArray();
            for (JsonObject b : st.where("bookings", "classId", Json.str(o, "id"))) {
                if ("private".equals(Json.str(b, "type"))) {
                    JsonObject sike = new JsonObject();
                    sike.addProperty("class_date", Json.str(b, "classDate"));
                    dates.add(sike);
                }
            }
            d.addProperty("id", Json.str(o, "id"));
            d.addProperty("member_id", Json.str(o, "memberId"));
            d.addProperty("product_name", Json.str(o, "product_name"));
            d.addProperty("pic", Json.str(o, "pic"));
            d.addProperty("aboutNum", Json.integer(o, "surplusCount"));
            d.addProperty("overage_section", Json.str(o, "surplusCount"));
            d.addProperty("course_amount", Json.str(o, "classCount"));
            d.add("memberCourseOrderDetails", details(d, dates));
            return Json.ok(one(d));
        });
        s.route("/v1/api-private/get-private-detail", req -> {
            JsonObject c = st.find("privateClasses", "id", req.get("id"));
            if (c == null) {
                return Json.fail("课程不存在");
            }
            JsonObject d = pick(c, "product_name", "scoreImg", "course_amount", "money_amount", "category", "chargeClassPrice");
            d.add("packageClass", lessons(c, 0));
            d.addProperty("newMember", st.where("privateCourses", "memberId", req.get("memberId")).isEmpty());
            return Json.ok(one(d));
        });
        s.route("/v1/api-private/get-class-package-detail", req -> {
            JsonObject o = st.find("privateCourses", "id", req.get("id"));
            if (o == null || !Json.str(o, "memberId").equals(req.get("memberId"))) {
                return Json.fail("没有此课程");
            }
            JsonObject c = st.find("privateClasses", "id", Json.str(o, "courseId"));
            JsonObject d = pick(c, "scoreImg", "money_amount");
            d.addProperty("product_name", Json.str(o, "product_name"));
            d.addProperty("course_amount", Json.str(o, "classCount"));
            d.add("packageClass", lessons(c, Json.integer(o, "classCount") - Json.integer(o, "surplusCount")));
            return Json.ok(one(d));
        });
        s.route("/v1/api-member/tencent-card", req -> {
            JsonObject m = st.find("members", "mobile", req.get("mobile"));
            if (m != null) {
                for (JsonObject card : st.where("cards", "accountId", Json.str(m, "id"))) {
                    if (Json.integer(card, "cardStatus") == 1 && Json.str(card, "venueId").equals(req.get("venueId"))) {
                        return Json.ok(card);
                    }
                }
            }
            return Json.ok(null);
        });
        s.route("/v1/member-template", req -> {
            JsonObject r = st.find("privateRecords", "id", req.get("id"));
            JsonObject main = new JsonObject();
            main.add("stages", r != null && Json.str(r, "memberId").equals(req.get("member_id"))
                    ? r.get("stages") : new JsonArray());
            JsonObject data = new JsonObject();
            data.add("main", main);
            return Json.ok(data);
        });
    }

    /**
     * The private-lesson variant of api-about-record/set-about-record (classType "charge"): books
     * one lesson of the member's bought course classId with coachId at classDate
     * ("yyyy-MM-dd HH:mm") and lowers its lessons left; the booking keeps its lesson number
     * (chargeNum). Answers the booking id.
     */
    static JsonObject book(Store st, Req req) {
        synchronized (st) {
            JsonObject o = st.find("privateCourses", "id", req.get("classId"));
            if (o == null || !Json.str(o, "memberId").equals(req.get("memberId"))) {
                return Json.fail("没有此课程");
            }
            if (Json.integer(o, "surplusCount") <= 0) {
                return Json.fail("购买的课程已使用完");
            }
            JsonObject coach = st.find("coaches", "id", req.get("coachId"));
            if (coach == null) {
                return Json.fail("请选择教练");
            }
            long time;
            try {
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(req.get("classDate")).getTime() / 1000;
            } catch (ParseException e) {
                return Json.fail("时间格式错误");
            }
            if (time * 1000 < System.currentTimeMillis()) {
                return Json.fail("不能回到过去约课");
            }
            JsonObject b = new JsonObject();
            b.addProperty("memberId", req.get("memberId"));
            b.addProperty("classId", req.get("classId"));
            b.addProperty("classDate", req.get("classDate"));
            b.addProperty("venueId", req.get("venueId"));
            b.addProperty("type", "private");
            b.addProperty("status", 1);
            b.addProperty("coachId", req.get("coachId"));
            b.addProperty("time", time);
            b.addProperty("create_at", System.currentTimeMillis() / 1000);
            st.insert("bookings", b);
            o.addProperty("surplusCount", Json.integer(o, "surplusCount") - 1);
            b.addProperty("chargeNum", Json.integer(o, "classCount") - Json.integer(o, "surplusCount"));
            return Json.ok(Json.str(b, "id"));
        }
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement e = from.get(k);
            if (e != null) {
                o.add(k, e.deepCopy());
            }
        }
        return o;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static JsonObject listItem(JsonObject c) {
        JsonObject o = pick(c, "id", "pic", "type");
        o.addProperty("name", Json.str(c, "product_name"));
        o.addProperty("totalPrice", Json.str(c, "money_amount"));
        return o;
    }

    /** the fields both course details read, from the course and its venue and coach */
    private static JsonObject info(Store st, JsonObject c) {
        JsonObject d = pick(c, "id", "product_name", "desc", "pic", "category", "courseLength", "money_amount",
                "course_amount", "deal_id", "deal_name", "packages");
        d.addProperty("venue_id", Json.str(c, "venueId"));
        JsonObject v = st.find("venues", "id", Json.str(c, "venueId"));
        d.addProperty("venueName", v == null ? "" : Json.str(v, "name"));
        d.addProperty("venueAddress", v == null ? "" : Json.str(v, "address"));
        JsonObject coach = st.find("coaches", "id", Json.str(c, "coachId"));
        d.addProperty("name", coach == null ? "" : Json.str(coach, "name"));
        return d;
    }

    /** package rows, under both names the two detail screens read, each with its class dates */
    private static JsonArray details(JsonObject c, JsonArray dates) {
        JsonArray out = new JsonArray();
        JsonArray packages = c.getAsJsonArray("packages");
        for (JsonElement e : packages == null ? new JsonArray() : packages) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("course_name", Json.str(p, "name"));
            p.add("class_sike", dates);
            out.add(p);
        }
        if (out.size() == 0) {
            JsonObject p = new JsonObject();
            p.addProperty("course_name", Json.str(c, "product_name"));
            p.addProperty("course_num", Json.str(c, "course_amount"));
            p.add("class_sike", dates);
            out.add(p);
        }
        c.remove("packages");
        return out;
    }

    /** one row per lesson of a course; the first done ones have status "1" */
    private static JsonArray lessons(JsonObject c, int done) {
        JsonArray out = new JsonArray();
        for (int i = 1; i <= Json.integer(c, "course_amount"); i++) {
            JsonObject l = new JsonObject();
            l.addProperty("times", String.valueOf(i));
            l.addProperty("name", Json.str(c, "product_name"));
            l.addProperty("class_length", Json.str(c, "courseLength"));
            String money = Json.str(c, "money_amount");
            l.addProperty("sale_price", money.isEmpty() ? "" : new DecimalFormat("0.##").format(Double.parseDouble(money)
                    / ("1".equals(Json.str(c, "category")) ? Json.integer(c, "course_amount") : 1)));
            l.addProperty("status", i <= done ? "1" : "0");
            out.add(l);
        }
        return out;
    }
}
