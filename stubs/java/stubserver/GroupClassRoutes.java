/*
 * Backend replacement (not the app's code): endpoints of group classes.
 * Owned paths: api-class/get, get-detail, get-seat-detail, set-about-record, get-venue-detail, api-coach/get-coach-detail
 * Timetable (stubs/data/league.json): "groupClasses" of a venue on day `day` after today, with a
 * coach of "coaches", in a "classrooms" seat grid (rows of cells: 0 no seat, 1 normal, 2 VIP); a
 * card books a class that lists it in cardIds (VIP seats: vipCardIds). A booking is a record of
 * "bookings" (id, memberId, classId, seat = seat_number, memberCardId, type "group", status 1,
 * create_at, venueId); status 1 holds the seat.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers group-class handlers on the given server. A class's date is today plus its day field,
 * so every timetable entry moves with the current date. Seats are rebuilt from the classroom's row
 * strings on each call, numbering only nonzero cells, and a seat counts as taken while a group
 * booking with status 1 holds its number. set-about-record hands charge bookings to
 * PrivateLessonRoutes.book. For group classes it runs groupBookingError and the insert inside one
 * lock on the store, so two requests through this handler cannot both pass the seat check for the
 * same seat; a card in status 4 is switched to 1 with an activation time.
 */
class GroupClassRoutes implements Routes {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    public void register(BackendServer s) {
        Store st = s.store;
        // timetable: today and the next 6 days, or the given date; optional course type
        s.route("/v1/api-class/get", req -> {
            LocalDate today = LocalDate.now();
            JsonArray days = new JsonArray();
            for (int d = 0; d < 7; d++) {
                LocalDate date = req.get("date").isEmpty() ? today.plusDays(d) : LocalDate.parse(req.get("date"));
                JsonArray list = new JsonArray();
                for (JsonObject c : classesOn(st, req.get("venueId"), date)) {
                    if (req.get("course").isEmpty() || req.get("course").equals(Json.str(c, "courseTypeId"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", Json.str(c, "id"));
                        row.addProperty("start", Json.str(c, "start"));
                        row.addProperty("courseName", Json.str(c, "name"));
                        row.addProperty("coach", Json.str(coach(st, c), "name"));
                        row.addProperty("isTimeEndClass", !started(c)); // true: not started, bookable
                        list.add(row);
                    }
                }
                if (list.size() > 0) {
                    JsonObject day = new JsonObject();
                    day.addProperty("info", WEEK[date.getDayOfWeek().getValue() - 1]);
                    day.addProperty("class_date", date.toString());
                    day.add("list", list);
                    days.add(day);
                }
                if (!req.get("date").isEmpty()) {
                    break;
                }
            }
            return Json.ok(days);
        });
        s.route("/v1/api-class/get-detail", req -> {
            JsonObject c = st.find("groupClasses", "id", req.get("id"));
            if (c == null) {
                return Json.fail("课程不存在");
            }
            JsonObject coach = coach(st, c);
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.str(c, "id"));
            o.addProperty("name", Json.str(c, "name"));
            o.addProperty("venue_id", Json.str(c, "venueId"));
            o.addProperty("venueAddress", Json.str(venue(st, c), "address"));
            o.addProperty("class_date", date(c).toString());
            o.addProperty("start", Json.str(c, "start"));
            o.addProperty("end", Json.str(c, "end"));
            o.addProperty("coach_id", Json.str(coach, "id"));
            o.addProperty("coach", Json.str(coach, "name"));
            o.addProperty("coachPic", Json.str(coach, "coachPic"));
            o.addProperty("courseDesrc", Json.str(c, "courseDesrc"));
            o.addProperty("level", Json.str(c, "level"));
            return Json.ok(o);
        });
        s.route("/v1/api-class/get-seat-detail", req -> {
            JsonObject c = st.find("groupClasses", "id", req.get("id"));
            if (c == null) {
                return Json.fail("课程不存在");
            }
            JsonObject card = st.find("cards", "memberCardId", req.get("memberCardId"));
            JsonObject room = st.find("classrooms", "id", Json.str(c, "classroomId"));
            JsonArray seats = new JsonArray();
            int columns = 0;
            for (JsonObject seat : seats(room)) {
                columns = Math.max(columns, seat.get("columns").getAsInt());
                seat.addProperty("is_anyone", taken(st, c, Json.str(seat, "seat_number")) ? "1" : "0");
                seat.addProperty("authority", !"2".equals(Json.str(seat, "seat_type")) || has(c, "vipCardIds", card));
                seats.add(seat);
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("isNewSeatStyle", true);
            detail.addProperty("total_columns", String.valueOf(columns));
            detail.add("seat", seats);
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.str(c, "id"));
            o.addProperty("coach_id", Json.str(c, "coachId"));
            o.addProperty("coach", Json.str(coach(st, c), "name"));
            o.addProperty("class_date", date(c).toString());
            o.addProperty("venue", Json.str(venue(st, c), "name"));
            o.addProperty("classroomName", Json.str(room, "name"));
            o.addProperty("isCanOrder", card == null || Json.str(card, "venueId").equals(Json.str(c, "venueId")));
            o.addProperty("isCanAboutCourse", card == null || has(c, "cardIds", card));
            o.add("seatDetail", detail);
            return Json.ok(o);
        });
        s.route("/v1/api-about-record/set-about-record", req -> {
            if ("charge".equals(req.get("classType"))) {
                return PrivateLessonRoutes.book(st, req);
            }
            JsonObject c = st.find("groupClasses", "id", req.get("classId"));
            if (c == null) {
                return Json.fail("课程不存在");
            }
            synchronized (st) {
                String error = groupBookingError(st, req, c);
                if (error != null) {
                    return Json.fail(error);
                }
                JsonObject card = st.find("cards", "memberCardId", req.get("memberCardId"));
                if (card != null && Json.integer(card, "cardStatus") == 4) { // 约课成功后自动激活
                    card.addProperty("cardStatus", 1);
                    card.addProperty("active_time", String.valueOf(System.currentTimeMillis() / 1000));
                }
                JsonObject b = new JsonObject();
                b.addProperty("memberId", req.get("memberId"));
                b.addProperty("classId", Json.str(c, "id"));
                b.addProperty("seat", Json.str(seat(st, c, req.get("seatId")), "seat_number"));
                b.addProperty("memberCardId", req.get("memberCardId"));
                b.addProperty("type", "group");
                b.addProperty("status", 1);
                b.addProperty("create_at", String.valueOf(System.currentTimeMillis() / 1000));
                b.addProperty("venueId", Json.str(c, "venueId"));
                return Json.ok(st.insert("bookings", b).get("id"));
            }
        });
        s.route("/v1/api-venue/get-venue-detail", req -> {
            JsonObject v = st.find("venues", "id", req.get("id"));
            return v == null ? Json.fail("场馆不存在") : Json.ok(v);
        });
        s.route("/v1/api-coach/get-coach-detail", req -> {
            JsonObject coach = st.find("coaches", "id", req.get("id"));
            return coach == null ? Json.fail("教练不存在") : Json.ok(coach);
        });
    }

    /** why a group booking is refused, or null */
    private static String groupBookingError(Store st, Req req, JsonObject c) {
        JsonObject seat = seat(st, c, req.get("seatId"));
        JsonObject card = st.find("cards", "memberCardId", req.get("memberCardId"));
        if (!Json.str(c, "venueId").equals(req.get("venueId"))) {
            return "您所属的场馆不能预约此课程！";
        }
        if (started(c)) {
            return "课程已经开始，不能预约";
        }
        if (seat == null) {
            return "请选择座位";
        }
        if (taken(st, c, Json.str(seat, "seat_number"))) {
            return "该座位已被预约，请重新选择";
        }
        boolean vip = "2".equals(Json.str(seat, "seat_type"));
        if (card == null) {
            return !req.get("memberCardId").isEmpty() ? "会员卡不存在" : vip ? "未购卡不能预约此座位" : null;
        }
        if (!Json.str(card, "accountId").equals(req.get("memberId"))) {
            return "会员卡不存在";
        }
        if (Json.integer(card, "leaveRecordStatus") == 1) {
            return "会员卡是请假状态，不能约课";
        }
        if (Json.integer(card, "cardStatus") == 2) {
            return "会员卡状态异常，不能约课";
        }
        if (Json.integer(card, "cardStatus") == 3) {
            return "会员卡状态冻结，不能约课";
        }
        if (!Json.str(card, "venueId").equals(Json.str(c, "venueId"))) {
            return "您的会员卡暂不支持跨店预约！";
        }
        if (!has(c, "cardIds", card)) {
            return "该卡未绑定此课程！";
        }
        return vip && !has(c, "vipCardIds", card) ? "请升级您的会员卡" : null;
    }

    private static LocalDate date(JsonObject c) {
        return LocalDate.now().plusDays(Json.integer(c, "day"));
    }

    private static boolean started(JsonObject c) {
        return !LocalDateTime.of(date(c), LocalTime.parse(Json.str(c, "start"))).isAfter(LocalDateTime.now());
    }

    private static List<JsonObject> classesOn(Store st, String venueId, LocalDate date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.where("groupClasses", "venueId", venueId)) {
            if (date(c).equals(date)) {
                out.add(c);
            }
        }
        out.sort((a, b) -> Json.str(a, "start").compareTo(Json.str(b, "start")));
        return out;
    }

    private static JsonObject coach(Store st, JsonObject c) {
        JsonObject coach = st.find("coaches", "id", Json.str(c, "coachId"));
        return coach == null ? new JsonObject() : coach;
    }

    private static JsonObject venue(Store st, JsonObject c) {
        JsonObject v = st.find("venues", "id", Json.str(c, "venueId"));
        return v == null ? new JsonObject() : v;
    }

    /** the cells of a classroom, row by row: id "room-cell", seat_number counting real seats */
    private static List<JsonObject> seats(JsonObject room) {
        List<JsonObject> out = new ArrayList<>();
        int cell = 0;
        int number = 0;
        JsonArray rows = room.getAsJsonArray("rows");
        for (int r = 0; r < rows.size(); r++) {
            String row = rows.get(r).getAsString();
            for (int col = 0; col < row.length(); col++) {
                String type = String.valueOf(row.charAt(col));
                JsonObject seat = new JsonObject();
                seat.addProperty("id", Json.str(room, "id") + "-" + (++cell));
                seat.addProperty("classroom_id", Json.str(room, "id"));
                seat.addProperty("rows", r + 1);
                seat.addProperty("columns", col + 1);
                seat.addProperty("seat_number", "0".equals(type) ? "" : String.valueOf(++number));
                seat.addProperty("seat_type", type);
                seat.addProperty("seat_type_id", type);
                out.add(seat);
            }
        }
        return out;
    }

    private static JsonObject seat(Store st, JsonObject c, String seatId) {
        for (JsonObject seat : seats(st.find("classrooms", "id", Json.str(c, "classroomId")))) {
            if (Json.str(seat, "id").equals(seatId) && !"0".equals(Json.str(seat, "seat_type"))) {
                return seat;
            }
        }
        return null;
    }

    private static boolean taken(Store st, JsonObject c, String seatNumber) {
        for (JsonObject b : st.where("bookings", "classId", Json.str(c, "id"))) {
            if ("group".equals(Json.str(b, "type")) && seatNumber.equals(Json.str(b, "seat")) && Json.integer(b, "status") == 1) {
                return true;
            }
        }
        return false;
    }

    private static boolean has(JsonObject c, String key, JsonObject card) {
        return card != null && c.getAsJsonArray(key).contains(new JsonPrimitive(Json.str(card, "memberCardId")));
    }
}
