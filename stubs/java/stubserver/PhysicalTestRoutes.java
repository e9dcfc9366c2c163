/*
 * Backend replacement (not the app's code): endpoints of physical tests and equipment data.
 * Owned paths: member-physical-test*, get-history-record-list, get-history-info
 * Data (stubs/data/physical.json): physicalTests (per account, dated daysAgo before today, type 1
 * body-composition report or type 2 categories, with the assessment), physicalBookings,
 * treadmillWorkouts (bound to a member by the code the treadmill shows, see treadmill()).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PhysicalTestRoutes implements Routes {
    static final int PAGE_SIZE = 5;

    @Override
    public void register(BackendServer s) {
        Store st = s.store;
        s.route("/v1/member-physical-test/get-member-physical-test-date", r -> {
            JsonArray dates = new JsonArray();
            for (JsonObject t : tests(st, r.get("accountId"), "")) {
                JsonObject d = new JsonObject();
                d.addProperty("testId", Json.str(t, "testId"));
                d.addProperty("date", date(t));
                dates.add(d);
            }
            return dates.size() == 0 ? Json.fail("暂无体测记录") : Json.ok(dates);
        });
        // code 1: the latest test is at most a month old
        s.route("/v1/member-physical-test-record/get-member-physical-test-record", r -> {
            List<JsonObject> t = tests(st, r.get("accountId"), "");
            return !t.isEmpty() && Json.integer(t.get(0), "daysAgo") <= 30 ? Json.ok(null) : Json.fail("体测信息已有一个月未更新");
        });
        s.route("/v1/member-physical-test-record/set-member-physical-test", r -> {
            if (st.find("members", "id", r.get("memberId")) == null) {
                return Json.fail("会员不存在");
            }
            JsonObject b = new JsonObject();
            b.addProperty("memberId", r.get("memberId"));
            b.addProperty("time", LocalDateTime.now().toString());
            st.insert("physicalBookings", b);
            return Json.code(1, "预约成功");
        });
        s.route("/v1/member-physical-test/get-member-physical-test-info", r -> {
            JsonObject t = st.find("physicalTests", "testId", r.get("testId"));
            if (t == null || !Json.str(t, "accountId").equals(r.get("accountId"))) {
                List<JsonObject> all = tests(st, r.get("accountId"), r.get("type"));
                t = all.isEmpty() ? null : all.get(0);
            }
            return t == null ? Json.fail("暂无体测信息") : Json.ok(report(t));
        });
        s.route("/v1/member-physical-test/test", r -> {
            List<JsonObject> t = tests(st, r.get("member_id"), "");
            return t.isEmpty() ? Json.fail("暂无体测评估") : Json.ok(t.get(0).get("assess"));
        });
        s.route("/v1/api-member/get-history-record-list", r -> {
            List<JsonObject> w = workouts(st, r.get("memberId"), r.get("venueId"), "");
            int page = Math.max(1, r.getInt("page", 1));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(w.size(), page * PAGE_SIZE); i++) {
                JsonObject e = entry(w.get(i));
                e.addProperty("id", Json.integer(w.get(i), "id"));
                items.add(e);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalPage", (w.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            data.add("item", items);
            return Json.ok(data);
        });
        // by record id, or every record of a day (yyyy-MM-dd) of the member
        s.route("/v1/api-member/get-history-info", r -> {
            List<JsonObject> w = new ArrayList<>();
            if (!r.get("id").isEmpty()) {
                JsonObject one = st.find("treadmillWorkouts", "id", r.get("id"));
                if (one == null || Json.str(one, "memberId").isEmpty()) {
                    return Json.fail("记录不存在");
                }
                w.add(one);
            } else {
                w = workouts(st, r.get("memberId"), r.get("venueId"), r.get("date"));
            }
            JsonArray items = new JsonArray();
            for (JsonObject o : w) {
                items.add(entry(o));
            }
            JsonObject data = new JsonObject();
            data.add("item", items);
            return Json.ok(data);
        });
    }

    /**
     * get-treadmill (owned by MineRoutes): binds the workouts recorded under the scanned code
     * (randomStr) to the member.
     */
    public static JsonObject treadmill(Store st, Req r) {
        if (st.find("members", "id", r.get("memberId")) == null) {
            return Json.fail("会员不存在");
        }
        List<JsonObject> w = st.where("treadmillWorkouts", "code", r.get("randomStr"));
        if (r.get("randomStr").isEmpty() || w.isEmpty()) {
            return Json.fail("无效的二维码");
        }
        for (JsonObject o : w) {
            String owner = Json.str(o, "memberId");
            if (!owner.isEmpty() && !owner.equals(r.get("memberId"))) {
                return Json.fail("该数据已被其他会员同步");
            }
        }
        for (JsonObject o : w) {
            o.addProperty("memberId", r.get("memberId"));
        }
        return Json.code(1, "同步成功");
    }

    private static String date(JsonObject o) {
        return LocalDate.now().minusDays(Json.integer(o, "daysAgo")).toString();
    }

    /** the account's tests (of type, when given), latest first */
    private static List<JsonObject> tests(Store st, String accountId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.where("physicalTests", "accountId", accountId)) {
            if (type.isEmpty() || type.equals(Json.str(t, "type"))) {
                out.add(t);
            }
        }
        out.sort(Comparator.comparingInt(t -> Json.integer(t, "daysAgo")));
        return out;
    }

    /** the member's workouts (of the venue and day, when given), latest first */
    private static List<JsonObject> workouts(Store st, String memberId, String venueId, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.where("treadmillWorkouts", "memberId", memberId)) {
            if (!memberId.isEmpty() && (venueId.isEmpty() || venueId.equals(Json.str(o, "venueId")))
                    && (day.isEmpty() || day.equals(date(o)))) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingInt((JsonObject o) -> Json.integer(o, "daysAgo"))
                .thenComparing(o -> -Json.integer(o, "id")));
        return out;
    }

    private static JsonObject entry(JsonObject o) {
        JsonObject e = new JsonObject();
        for (String k : new String[]{"calories", "time", "distict", "rate", "speed", "slope"}) {
            e.addProperty(k, Json.str(o, k));
        }
        e.addProperty("date", date(o));
        return e;
    }

    /**
     * The stored report with its id, type and date, plus the same values as the older report
     * screen reads them (testDate, ptTitle, physicalValue per category, chart of two rings).
     */
    private static JsonObject report(JsonObject t) {
        JsonObject d = t.getAsJsonObject("report").deepCopy();
        d.addProperty("testId", Json.str(t, "testId"));
        d.addProperty("type", Json.str(t, "type"));
        d.addProperty("testDate", date(t));
        JsonArray titles = new JsonArray();
        JsonArray values = new JsonArray();
        JsonArray chart = new JsonArray();
        List<JsonObject> cats = new ArrayList<>();
        if ("1".equals(Json.str(t, "type"))) {
            cats.add(d.getAsJsonObject("basic_assess"));
            chart.add(ring("健康评分", Json.str(d, "Score"), "100"));
            chart.add(ring("肝脏风险", Json.str(d.getAsJsonObject("visceral_fat_analysis"), "liverRisk"), "100"));
        } else {
            for (JsonElement e : d.getAsJsonArray("infos")) {
                JsonObject i = e.getAsJsonObject();
                if ("0".equals(Json.str(i, "type"))) {
                    cats.add(i);
                } else {
                    chart.add(ring(Json.str(i, "name"), Json.str(i, "physical_value"), Json.str(i, "maximum")));
                }
            }
        }
        for (JsonObject c : cats) {
            titles.add(Json.str(c, "name"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("son")) {
                JsonObject s = e.getAsJsonObject();
                rows.add(ring(Json.str(s, "name"), Json.str(s, "physical_value"), null));
                rows.get(rows.size() - 1).getAsJsonObject().addProperty("unit", Json.str(s, "unit"));
            }
            JsonObject v = new JsonObject();
            v.add("data", rows);
            values.add(v);
        }
        d.add("ptTitle", titles);
        d.add("physicalValue", values);
        d.add("chart", chart);
        return d;
    }

    private static JsonObject ring(String title, String value, String range) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("physical_value", value);
        if (range != null) {
            o.addProperty("normal_range", range);
        }
        return o;
    }
}
