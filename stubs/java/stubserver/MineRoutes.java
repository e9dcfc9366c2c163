/*
 * Backend replacement (not the app's code): endpoints of profile, settings, records, lockers, agreements.
 * Owned paths: get-member-one, get-treadmill, absent-record, is-can-code, insert-scan-code, reset-password, get-complain-message, get-dep-message, member-complaint, get-all-venue, order-deal, order-deal/view and order-deal/download (the agreement page and its PDF), get-member-cabinet, get-member-cabinet-info
 * State (mine.json): absences, departments, agreements, cabinets; written: scanCodes (entry codes), complaints;
 * reads members (their profile fields: PROFILE, set by save-member-message), venues, cards (seed.json), smsCodes
 * (start), treadmillWorkouts (physical).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

class MineRoutes implements Routes {
    /** agreements per page of order-deal */
    static final int DEAL_PAGE = 3;
    /** the member's fields get-member-one answers */
    static final String[] PROFILE = {"nickname", "sex", "birth_date", "profession", "introduction", "now_address", "avatar"};

    @Override
    public void register(BackendServer s) {
        Store st = s.store;
        s.route("/v1/api-member/get-member-one", req -> {
            JsonObject m = st.find("members", "id", req.get("accountId"));
            if (m == null) {
                return Json.fail("会员不存在");
            }
            JsonObject p = new JsonObject();
            p.addProperty("accountId", Json.str(m, "id"));
            for (String k : PROFILE) {
                p.addProperty(k, Json.str(m, k));
            }
            if (Json.str(m, "nickname").isEmpty()) {
                // the member's name until a nickname is set
                p.addProperty("nickname", Json.str(m, "name"));
            }
            return Json.ok(p);
        });
        s.route("/v1/api-member/get-treadmill", req -> PhysicalTestRoutes.treadmill(st, req));
        s.route("/v1/api-member-card/absent-record", req -> {
            String field = "member".equals(req.get("identify")) ? "accountId"
                    : "card".equals(req.get("identify")) ? "member_card_id" : null;
            if (field == null) {
                return Json.fail("参数错误");
            }
            String type = req.get("courseType");
            JsonArray out = new JsonArray();
            for (JsonObject a : st.where("absences", field, req.get("identifyId"))) {
                if (!type.equals("1") && !type.equals("2") || type.equals(Json.str(a, "courseType"))) {
                    JsonObject r = a.deepCopy();
                    JsonObject card = st.find("cards", "memberCardId", Json.str(a, "member_card_id"));
                    r.addProperty("memberCardName", card == null ? "" : Json.str(card, "cardName"));
                    out.add(r);
                }
            }
            return Json.ok(out);
        });
        s.route("/v1/api-member-card/is-can-code", req -> {
            JsonObject card = st.find("cards", "memberCardId", req.get("memberCardId"));
            if (card == null) {
                return Json.fail("会员卡不存在");
            }
            int status = Json.integer(card, "cardStatus");
            if (Json.integer(card, "leaveRecordStatus") == 1 || status != 1 && status != 4) {
                return Json.fail("当前会员卡不能进馆");
            }
            JsonObject o = Json.code(1, "成功");
            o.addProperty("date", String.valueOf(System.currentTimeMillis() / 1000));
            return o;
        });
        s.route("/v1/api-member/insert-scan-code", req -> {
            String[] parts = req.get("data").split("@");
            JsonObject card = parts.length == 3 ? st.find("cards", "memberCardId", parts[2]) : null;
            if (card == null || !Json.str(card, "accountId").equals(parts[0])) {
                return Json.fail("进馆码无效");
            }
            JsonObject code = new JsonObject();
            code.addProperty("memberId", parts[0]);
            code.addProperty("date", parts[1]);
            code.addProperty("memberCardId", parts[2]);
            code.addProperty("data", req.get("data"));
            st.insert("scanCodes", code);
            return Json.code(1, "成功");
        });
        s.route("/v1/api-member/reset-password", req -> {
            JsonObject m = st.find("members", "id", req.get("account_id"));
            if (m == null || !Json.str(m, "mobile").equals(req.get("mobile"))) {
                return Json.fail("会员不存在");
            }
            String wrongCode = StartRoutes.checkCode(st, req);
            if (wrongCode != null) {
                return Json.fail(wrongCode);
            }
            if (!Json.str(m, "password").equals(req.get("oldPassword"))) {
                return Json.fail("旧密码错误");
            }
            m.addProperty("password", req.get("password"));
            return Json.code(1, "密码修改成功");
        });
        s.route("/v1/api-venue/get-complain-message", req -> {
            JsonArray venues = new JsonArray();
            for (JsonObject v : st.where("venues", "pid", req.get("companyId"))) {
                JsonObject o = new JsonObject();
                o.add("id", v.get("id"));
                o.add("name", v.get("name"));
                if (req.get("venueId").equals(Json.str(v, "id"))) {
                    // the member's venue comes first (the app pre-selects the first)
                    JsonArray rest = venues;
                    venues = new JsonArray();
                    venues.add(o);
                    venues.addAll(rest);
                } else {
                    venues.add(o);
                }
            }
            JsonObject d = new JsonObject();
            d.add("venueS", venues);
            d.add("depS", departments(st, venues.size() == 0 ? "" : Json.str(venues.get(0).getAsJsonObject(), "id")));
            JsonArray data = new JsonArray();
            data.add(d);
            return Json.ok(data);
        });
        s.route("/v1/api-venue/get-dep-message", req -> Json.ok(departments(st, req.get("venueId"))));
        s.route("/v1/api-about-record/member-complaint", req -> {
            JsonObject dep = st.find("departments", "id", req.get("departmentId"));
            if (dep == null || !Json.str(dep, "venueId").equals(req.get("venueId"))) {
                return Json.fail("请选择部门");
            }
            if (req.get("complaintContent").length() < 15) {
                return Json.fail("字数不能小于15个");
            }
            JsonObject c = new JsonObject();
            for (String k : new String[]{"venueId", "departmentId", "memberId", "complaintType", "complaintContent"}) {
                c.addProperty(k, req.get(k));
            }
            st.insert("complaints", c);
            return Json.code(1, "提交成功");
        });
        s.route("/v1/api-venue/get-all-venue", req -> {
            JsonObject m = st.find("members", "id", req.get("maId"));
            String own = m == null ? "" : Json.str(m, "venueId");
            JsonArray mine = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonObject v : st.where("venues", "pid", req.get("companyId"))) {
                boolean member = Json.str(v, "id").equals(own);
                for (JsonObject c : st.where("cards", "accountId", req.get("maId"))) {
                    member |= Json.str(c, "venueId").equals(Json.str(v, "id"));
                }
                JsonObject o = new JsonObject();
                o.add(member ? "venueId" : "id", v.get("id"));
                o.add(member ? "venueName" : "name", v.get("name"));
                (member ? mine : others).add(o);
            }
            JsonObject d = new JsonObject();
            d.add("memberVenueArr", mine);
            d.add("venue", others);
            return Json.ok(d);
        });
        s.route("/v1/order-deal", req -> {
            List<JsonObject> deals = st.where("agreements", "accountId", req.get("accountId"));
            int page = Math.max(1, req.getInt("page", 1));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * DEAL_PAGE; i < Math.min(deals.size(), page * DEAL_PAGE); i++) {
                JsonObject d = deals.get(i).deepCopy();
                d.addProperty("view_url", s.url() + "/v1/order-deal/view?id=" + Json.str(d, "id"));
                d.addProperty("down_url", s.url() + "/v1/order-deal/download?id=" + Json.str(d, "id"));
                items.add(d);
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("pageCount", (deals.size() + DEAL_PAGE - 1) / DEAL_PAGE);
            JsonObject data = new JsonObject();
            data.add("items", items);
            data.add("_meta", meta);
            return Json.ok(data);
        });
        s.route("/v1/order-deal/view", req -> {
            JsonObject d = st.find("agreements", "id", req.get("id"));
            return d == null ? Json.fail("协议不存在") : "<html><body><h3>" + Json.str(d, "deal_name") + "</h3><p>"
                    + Json.str(d, "product_name") + "</p><p>协议编号：" + Json.str(d, "order_number") + "</p></body></html>";
        });
        s.route("/v1/order-deal/download", req -> {
            JsonObject d = st.find("agreements", "id", req.get("id"));
            return d == null ? Json.fail("协议不存在") : pdf("Agreement " + Json.str(d, "order_number")
                    + " of member " + Json.str(d, "accountId"));
        });
        s.route("/v1/api-member/get-member-cabinet", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : st.where("cabinets", "accountId", req.get("accountId"))) {
                JsonObject o = c.deepCopy();
                o.add("memberCabinetId", c.get("id"));
                out.add(o);
            }
            return Json.ok(out);
        });
        s.route("/v1/api-member/get-member-cabinet-info", req -> {
            JsonObject c = st.find("cabinets", "id", req.get("memberCabinetId"));
            if (c == null || !Json.str(c, "accountId").equals(req.get("memberId"))) {
                return Json.fail("柜子不存在");
            }
            JsonObject o = c.deepCopy();
            o.addProperty("cabinetDay", ChronoUnit.DAYS.between(LocalDate.parse(Json.str(c, "start_rent")),
                    LocalDate.parse(Json.str(c, "end_rent"))));
            return Json.ok(o);
        });
    }

    private static JsonArray departments(Store st, String venueId) {
        JsonArray out = new JsonArray();
        for (JsonObject d : st.where("departments", "venueId", venueId)) {
            out.add(d);
        }
        return out;
    }

    /** a one-page PDF showing one line of (ASCII) text */
    static byte[] pdf(String text) {
        String stream = "BT /F1 14 Tf 60 760 Td (" + text.replaceAll("[^ -~]|[()\\\\]", "") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
