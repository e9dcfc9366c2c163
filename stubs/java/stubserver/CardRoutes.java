/*
 * Backend replacement (not the app's code): endpoints of member cards, buying, orders, my private courses.
 * Owned paths: get-member-card-all, get-member-info, get-upgrade-card, get-class-package, get-card-type, get-card-category, sell-audit-card, get-card-category-detail, deal/view, save-member-message, site/upload, site/upload/file, about-class, about-class/view, cancel-about, api-private/get
 * State: cardCategories (per venue: price, validity, packages, deal_id), cardTypes, deals, sellAuditors
 * (the venue's purchase approvers), signatures (uploaded files: signatures, avatars); reads members (save-member-message
 * writes their identity and profile fields), venues, cards (seed.json),
 * bookings (set-about-record: memberId, classId, seat, type group/private, status, create_at, venueId; private:
 * coachId, time, chargeNum), groupClasses, classrooms, coaches, privateCourses (a member's bought courses) and privateClasses.
 * Buying is not done here: the payment endpoints answer unpaid, so no card record is ever added.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Registers request handlers on the given server that answer from the shared store. Each handler
 * looks records up by a request parameter, then either fails with a message or wraps a built
 * JsonObject with Json.ok. Lookups that may miss go through orEmpty, so later field reads run
 * against an empty object rather than null. save-member-message, upload and cancel-about change
 * store records in place; cancel-about only moves status 1 to 2 and stamps a cancel time in
 * seconds. about-class lists a member's bookings in reverse of store order, since each match is
 * put at the front, in pages of ten, and shapes each one through booking, which joins the class,
 * coach, course and venue records.
 */
class CardRoutes implements Routes {
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(BackendServer s) {
        Store st = s.store;
        s.route("/v1/api-member/get-member-card-all", req -> {
            JsonArray cards = new JsonArray();
            for (JsonObject c : st.where("cards", "accountId", req.get("accountId"))) {
                cards.add(c);
            }
            if (cards.size() == 0) {
                return Json.fail("您没有会员卡");
            }
            JsonObject o = Json.ok(cards);
            o.addProperty("freezeWay", Json.str(st.object("company"), "freezeWay"));
            return o;
        });
        s.route("/v1/api-member/get-member-info", req -> {
            JsonObject c = st.find("cards", "memberCardId", req.get("memberCardId"));
            if (c == null || !Json.str(c, "accountId").equals(req.get("memberId"))) {
                return Json.fail("会员卡不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("cardName", Json.str(c, "cardName"));
            d.addProperty("cardNumber", Json.str(c, "cardNumber"));
            d.addProperty("cardCategoryId", Json.str(c, "cardCategoryId"));
            JsonObject limit = new JsonObject();
            limit.addProperty("date", date(c, "active_time") + "至" + date(c, "invalid_time"));
            d.add("timeLimit", limit);
            d.addProperty("createAt", date(c, "active_time"));
            d.addProperty("moneyDescribe", Json.str(c, "balance"));
            d.addProperty("timeDescribe", Json.str(c, "surplusDay") + "天");
            d.addProperty("surplus", Json.str(c, "surplusTimes"));
            d.addProperty("leaveTimes", Json.str(c, "leaveTimes"));
            d.addProperty("leaveRecordDay", Json.str(c, "leaveRecordDay"));
            d.addProperty("activeTime", date(c, "active_time"));
            d.addProperty("venueName", venueName(st, Json.str(c, "venueId")));
            return Json.ok(d);
        });
        s.route("/v1/api-member/get-upgrade-card", req -> {
            if (st.find("members", "id", req.get("memberId")) == null) {
                return Json.fail("会员不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : st.where("cards", "accountId", req.get("memberId"))) {
                JsonObject cat = orEmpty(st.find("cardCategories", "id", Json.str(c, "cardCategoryId")));
                JsonObject u = new JsonObject();
                u.addProperty("cardId", Json.str(c, "memberCardId"));
                u.addProperty("cardName", Json.str(c, "cardName"));
                u.addProperty("service", names(cat, "serverPackages"));
                u.addProperty("setMeal", names(cat, "classPackages"));
                u.addProperty("money", Json.str(cat, "price"));
                u.addProperty("pic", s.url() + "/pictures?name=card.png");
                out.add(u);
            }
            return Json.ok(out);
        });
        s.route("/v1/api-member-card/get-class-package", req -> {
            JsonObject cat = st.find("cardCategories", "id", req.get("cardCategoryId"));
            if (cat == null) {
                return Json.fail("卡种不存在");
            }
            return Json.ok(cat.get("server".equals(req.get("type")) ? "serverPackages" : "classPackages"));
        });
        s.route("/v1/api-member-card/get-card-type", req -> Json.ok(st.list("cardTypes")));
        s.route("/v1/api-member-card/get-card-category", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject cat : st.where("cardCategories", "venueId", req.get("venueId"))) {
                if (req.get("cardTypeId").isEmpty() || req.get("cardTypeId").equals(Json.str(cat, "cardTypeId"))) {
                    out.add(cat);
                }
            }
            return Json.ok(out);
        });
        s.route("/v1/api-payment/sell-audit-card", req -> st.find("sellAuditors", "venueId", req.get("venueId")) == null
                ? Json.fail("该场馆没有设置审批人") : Json.ok(null));
        s.route("/v1/api-member-card/get-card-category-detail", req -> {
            JsonObject cat = st.find("cardCategories", "id", req.get("cardCategoryId"));
            if (cat == null) {
                return Json.fail("卡种不存在");
            }
            JsonObject d = cat.deepCopy();
            d.addProperty("shopVenue", venueName(st, Json.str(cat, "venueId")));
            JsonObject deal = st.find("deals", "id", Json.str(cat, "deal_id"));
            d.addProperty("deal_name", deal == null ? "" : Json.str(deal, "name"));
            JsonObject o = Json.ok(d);
            JsonObject m = st.find("members", "id", req.get("accountId"));
            o.addProperty("identify", m != null && !Json.str(m, "name").isEmpty()
                    && !Json.str(m, "sex").isEmpty() && !Json.str(m, "idCard").isEmpty());
            return o;
        });
        s.route("/v1/deal/view", req -> {
            JsonObject deal = st.find("deals", "id", req.get("id"));
            return deal == null ? Json.fail("合同不存在") : Json.ok(deal);
        });
        s.route("/v1/api-member/save-member-message", req -> {
            JsonObject m = st.find("members", "id", req.get("id"));
            if (m == null) {
                return Json.fail("会员不存在");
            }
            // the identity form's checks hold for the fields sent; the profile may leave sex unset
            if (req.params.containsKey("name") && req.get("name").isEmpty()
                    || req.params.containsKey("idCard") && !req.get("idCard").matches("\\d{15}|\\d{17}[\\dX]")
                    || !req.get("sex").matches(req.params.containsKey("idCard") ? "[12]" : "[12]?")) {
                return Json.fail("信息不完整");
            }
            List<String> fields = new ArrayList<>(Arrays.asList(MineRoutes.PROFILE));
            fields.addAll(Arrays.asList("name", "idCard"));
            for (String k : fields) {
                if (req.params.containsKey(k)) {
                    m.addProperty(k, req.get(k));
                }
            }
            return Json.ok(req.get("id"));
        });
        s.route("/v1/site/upload", req -> {
            File f = req.files.get("file");
            if (f == null || f.length() == 0) {
                return Json.fail("上传失败");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("file", f.getAbsolutePath());
            st.insert("signatures", rec);
            rec.addProperty("url", s.url() + "/v1/site/upload/file?id=" + Json.str(rec, "id"));
            return Json.ok(rec);
        });
        s.route("/v1/site/upload/file", req -> {
            JsonObject rec = st.find("signatures", "id", req.get("id"));
            return rec == null ? Json.fail("文件不存在") : new File(Json.str(rec, "file"));
        });
        s.route("/v1/about-class", req -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject b : st.where("bookings", "memberId", req.get("accountId"))) {
                if (req.get("status").isEmpty() || req.get("status").equals(Json.str(b, "status"))) {
                    mine.add(0, b);
                }
            }
            int page = Math.max(req.getInt("page", 1), 1);
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
                items.add(booking(st, mine.get(i)));
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("totalCount", mine.size());
            meta.addProperty("pageCount", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            meta.addProperty("currentPage", page);
            JsonObject d = new JsonObject();
            d.add("items", items);
            d.add("_meta", meta);
            return Json.ok(d);
        });
        s.route("/v1/about-class/view", req -> {
            JsonObject b = st.find("bookings", "id", req.get("id"));
            return b == null ? Json.fail("订单不存在") : Json.ok(booking(st, b));
        });
        s.route("/v1/api-about-record/cancel-about", req -> {
            JsonObject b = st.find("bookings", "id", req.get("aboutId"));
            if (b == null) {
                return Json.fail("订单不存在");
            }
            if (Json.integer(b, "status") != 1) {
                return Json.fail("该预约不能取消");
            }
            b.addProperty("status", 2);
            b.addProperty("cancel_time", System.currentTimeMillis() / 1000);
            return Json.ok(null);
        });
        s.route("/v1/api-private/get", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : st.where("privateCourses", "memberId", req.get("accountId"))) {
                out.add(p);
            }
            return Json.ok(out);
        });
    }

    /** a booking as about-class and about-class/view answer it; class_info from its group class or bought course */
    private static JsonObject booking(Store st, JsonObject b) {
        boolean group = "group".equals(Json.str(b, "type"));
        JsonObject cls = orEmpty(st.find(group ? "groupClasses" : "privateCourses", "id", Json.str(b, "classId")));
        JsonObject coach = orEmpty(st.find("coaches", "id", group ? Json.str(cls, "coachId") : Json.str(b, "coachId")));
        JsonObject info = new JsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(b, "id"));
        o.addProperty("type", group ? "2" : "1");
        o.addProperty("status", Json.integer(b, "status"));
        o.addProperty("coach", Json.str(coach, "name"));
        o.addProperty("create_at", Json.str(b, "create_at"));
        o.addProperty("cancel_time", Json.str(b, "cancel_time"));
        o.addProperty("seat_number", Json.str(b, "seat"));
        if (group) {
            String day = LocalDate.now().plusDays(Json.integer(cls, "day")) + " ";
            o.addProperty("start", secs(day + Json.str(cls, "start")));
            o.addProperty("end", secs(day + Json.str(cls, "end")));
            o.addProperty("class_room", Json.str(orEmpty(st.find("classrooms", "id", Json.str(cls, "classroomId"))), "name"));
            info.addProperty("course_name", Json.str(cls, "name"));
            info.addProperty("course_pic", Json.str(cls, "pic"));
        } else {
            JsonObject course = orEmpty(st.find("privateClasses", "id", Json.str(cls, "courseId")));
            o.addProperty("start", Json.str(b, "time"));
            o.addProperty("end", Json.integer(b, "time") + 60 * Json.integer(course, "courseLength"));
            info.addProperty("productName", Json.str(cls, "product_name"));
            info.addProperty("courseName", Json.str(cls, "product_name"));
            info.addProperty("pic", Json.str(cls, "pic"));
            info.addProperty("classLength", Json.str(course, "courseLength"));
            info.addProperty("totalPrice", Json.str(course, "money_amount"));
            info.addProperty("courseAmount", Json.str(cls, "classCount"));
            info.addProperty("chargeNum", Json.str(b, "chargeNum"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : course.has("packages") ? course.getAsJsonArray("packages") : new JsonArray()) {
                JsonObject p = e.getAsJsonObject();
                JsonObject r = new JsonObject();
                r.addProperty("times", Json.str(p, "course_num"));
                r.addProperty("name", Json.str(p, "name"));
                r.addProperty("course_length", Json.str(p, "course_length"));
                r.addProperty("sale_price", Json.str(p, "original_price"));
                rows.add(r);
            }
            info.add("packageClass", rows);
        }
        JsonObject venue = st.find("venues", "id", Json.str(b, "venueId").isEmpty() ? Json.str(cls, "venueId") : Json.str(b, "venueId"));
        if (venue != null) {
            info.addProperty("venue_id", Json.str(venue, "id"));
            info.addProperty("venue_name", Json.str(venue, "name"));
            info.addProperty("venue_address", Json.str(venue, "address"));
        }
        o.add("class_info", info);
        return o;
    }

    /** the package names of a card category's list, as its package pages show them */
    private static String names(JsonObject cat, String key) {
        List<String> out = new ArrayList<>();
        if (cat.has(key)) {
            for (JsonElement p : cat.getAsJsonArray(key)) {
                out.add(Json.str(p.getAsJsonObject(), "name"));
            }
        }
        return String.join("、", out);
    }

    private static JsonObject orEmpty(JsonObject o) {
        return o == null ? new JsonObject() : o;
    }

    /** seconds of a "yyyy-MM-dd HH:mm" time (0 when it is not one) */
    private static long secs(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static String venueName(Store st, String venueId) {
        JsonObject v = st.find("venues", "id", venueId);
        return v == null ? "" : Json.str(v, "name");
    }

    private static String date(JsonObject o, String key) {
        long secs = Json.integer(o, key);
        return secs == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(secs * 1000));
    }
}
