/*
 * Backend replacement (not the app's code): endpoints of start, venue choice, account, payment.
 * Owned paths: advertising/*, user-statics, gain-com-about-data, verify-login-status, get-course-data, create-code, login, login-code, set-party-landing, set-bink-member, retrieve-password, sign-up, mallogin, api-payment/*
 * SMS codes: create-code makes a random code per phone, keeps it 5 minutes and logs it in place of
 * the SMS. Payments: the order string is made and the order kept unpaid; nothing here marks it paid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

class StartRoutes implements Routes {
    static final long CODE_TTL_MS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(BackendServer s) {
        Store st = s.store;
        s.route("/v1/advertising/list", req -> {
            for (JsonElement e : st.list("adverts")) {
                JsonObject ad = e.getAsJsonObject();
                String venue = Json.str(ad, "venueId");
                if (Json.str(ad, "companyId").equals(req.get("companyId"))
                        && (venue.isEmpty() || venue.equals(req.get("venueId")))) {
                    JsonObject answer = ad.deepCopy();
                    answer.addProperty("photo", s.url() + "/v1/advertising/photo?name=" + Json.str(ad, "photo"));
                    return Json.ok(answer);
                }
            }
            return Json.fail("暂无广告");
        });
        s.route("/v1/advertising/photo", req -> new File(st.dataDir(), new File(req.get("name")).getName()));
        s.route("/v1/advertising/detail", req -> {
            JsonObject ad = st.find("adverts", "id", req.get("adId"));
            if (ad == null) {
                return Json.fail("广告不存在");
            }
            ad.addProperty("views", Json.integer(ad, "views") + 1);
            return Json.ok(null);
        });
        s.route("/v1/api-member/user-statics", req -> {
            st.list("statics").add(Json.tree(req.params));
            return Json.ok(null);
        });
        s.route("/v1/api-venue/gain-com-about-data", req -> {
            Map<String, JsonArray> orgs = new LinkedHashMap<>();
            for (JsonElement e : st.list("venues")) {
                JsonObject v = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", Json.str(v, "id"));
                item.addProperty("name", Json.str(v, "name"));
                item.addProperty("pid", Json.str(v, "pid"));
                orgs.computeIfAbsent(Json.str(v, "pid"), k -> new JsonArray()).add(item);
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonArray> org : orgs.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", org.getKey());
                o.add("theOrganization", org.getValue());
                data.add(o);
            }
            return Json.ok(data);
        });
        s.route("/v1/api-member/verify-login-status", req -> {
            JsonObject m = st.find("members", "mobile", req.get("mobile"));
            String device = m == null ? "" : Json.str(m, "deviceNumber");
            if (!device.isEmpty() && !device.equals(req.get("deviceNumber"))) {
                return Json.code(0, "您的账号已在其他设备登录");
            }
            return Json.ok(null);
        });
        s.route("/v1/api-class/get-course-data", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("courseTypes")) {
                String type = Json.str(e.getAsJsonObject(), "id");
                for (JsonObject c : st.where("groupClasses", "venueId", req.get("venueId"))) {
                    if (type.equals(Json.str(c, "courseTypeId"))) {
                        out.add(e);
                        break;
                    }
                }
            }
            return Json.ok(out);
        });
        s.route("/v1/api-member/create-code", req -> {
            String mobile = req.get("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return Json.fail("手机号格式不正确");
            }
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            synchronized (st) {
                st.list("smsCodes").remove(st.find("smsCodes", "mobile", mobile));
                JsonObject sms = new JsonObject();
                sms.addProperty("mobile", mobile);
                sms.addProperty("code", code);
                sms.addProperty("expires", System.currentTimeMillis() + CODE_TTL_MS);
                st.list("smsCodes").add(sms);
            }
            BackendServer.log("SMS to " + mobile + ": 验证码 " + code);
            return Json.ok(null);
        });
        s.route("/v1/api-member/login", req -> {
            JsonObject m = st.find("members", "mobile", req.get("mobile"));
            if (m == null) {
                return Json.fail("该手机号未注册");
            }
            if (!Json.str(m, "password").equals(req.get("password"))) {
                return Json.fail("密码错误");
            }
            return loggedIn(m, req);
        });
        s.route("/v1/api-member/login-code", req -> {
            String wrong = checkCode(st, req);
            if (wrong != null) {
                return Json.fail(wrong);
            }
            JsonObject m = st.find("members", "mobile", req.get("mobile"));
            return m == null ? Json.fail("该手机号未注册") : loggedIn(m, req);
        });
        s.route("/v1/api-member/set-party-landing", req -> {
            if (req.get("openId").isEmpty()) {
                return Json.fail("授权失败");
            }
            JsonObject m = boundMember(st, req.get("type"), req.get("openId"));
            return m == null ? Json.code(2, "请绑定手机号") : loggedIn(m, req);
        });
        s.route("/v1/api-member/set-bink-member", req -> {
            if (req.get("openId").isEmpty()) {
                return Json.fail("授权失败");
            }
            JsonObject m = st.find("members", "mobile", req.get("mobile"));
            if ("sign".equals(req.get("scenario"))) {
                String wrong = checkCode(st, req);
                if (wrong != null) {
                    return Json.fail(wrong);
                }
                if (m != null) {
                    return Json.fail("该手机号已注册");
                }
                m = newMember(st, req);
            } else if (m == null) {
                return Json.fail("该手机号未注册");
            } else if (!Json.str(m, "password").equals(req.get("password"))) {
                return Json.fail("密码错误");
            }
            JsonObject bind = new JsonObject();
            bind.addProperty("type", req.get("type"));
            bind.addProperty("openId", req.get("openId"));
            bind.addProperty("memberId", Json.str(m, "id"));
            st.list("partyBindings").add(bind);
            return loggedIn(m, req);
        });
        s.route("/v1/api-member/sign-up", req -> {
            String wrong = checkCode(st, req);
            if (wrong != null) {
                return Json.fail(wrong);
            }
            if (st.find("members", "mobile", req.get("mobile")) != null) {
                return Json.fail("该手机号已注册");
            }
            return loggedIn(newMember(st, req), req);
        });
        s.route("/v1/api-member/retrieve-password", req -> {
            JsonObject m = st.find("members", "mobile", req.get("mobile"));
            if (m == null) {
                return Json.fail("该手机号未注册");
            }
            String wrong = checkCode(st, req);
            if (wrong != null) {
                return Json.fail(wrong);
            }
            m.addProperty("password", req.get("password"));
            return Json.code(1, "密码修改成功");
        });
        s.route("/v1/api-payment/mallogin", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("str", "apiname=com.alipay.account.auth&app_id=YOUR_ALIPAY_APP_ID&method=alipay.open.auth.sdk.code.get"
                    + "&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=" + Long.toHexString(RANDOM.nextLong()));
            return o;
        });
        s.route("/v1/api-payment/ali-pay-app-sell-card", req -> pay(st, req, false, true));
        s.route("/v1/api-payment/ali-pay-thaw-card", req -> pay(st, req, true, true));
        s.route("/v1/api-payment/app-sell-card", req -> pay(st, req, false, false));
        s.route("/v1/api-payment/app-thaw-member-card", req -> pay(st, req, true, false));
    }

    /** null when the request's code is the one sent to its mobile and still valid (then it is used up) */
    static String checkCode(Store st, Req req) {
        synchronized (st) {
            JsonObject sms = st.find("smsCodes", "mobile", req.get("mobile"));
            if (sms == null || !Json.str(sms, "code").equals(req.get("code"))) {
                return "验证码错误";
            }
            st.list("smsCodes").remove(sms);
            return sms.get("expires").getAsLong() < System.currentTimeMillis() ? "验证码已过期" : null;
        }
    }

    private static JsonObject boundMember(Store st, String type, String openId) {
        for (JsonObject b : st.where("partyBindings", "openId", openId)) {
            if (Json.str(b, "type").equals(type)) {
                return st.find("members", "id", Json.str(b, "memberId"));
            }
        }
        return null;
    }

    private static JsonObject newMember(Store st, Req req) {
        JsonObject m = new JsonObject();
        m.addProperty("mobile", req.get("mobile"));
        m.addProperty("password", req.get("password"));
        m.addProperty("name", req.get("name"));
        m.addProperty("companyId", req.get("companyId"));
        return st.insert("members", m);
    }

    /** {code:1, data:[member]}; the device the member logged in on is kept for verify-login-status */
    private static JsonObject loggedIn(JsonObject m, Req req) {
        if (!req.get("deviceNumber").isEmpty()) {
            m.addProperty("deviceNumber", req.get("deviceNumber"));
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", Json.str(m, "id"));
        item.addProperty("mobile", Json.str(m, "mobile"));
        item.addProperty("name", Json.str(m, "name"));
        item.addProperty("company_id", Json.str(m, "companyId"));
        JsonArray data = new JsonArray();
        data.add(item);
        return Json.ok(data);
    }

    /** an unpaid order and the order string the payment SDK takes (Alipay: text; WeChat: the PayReq fields) */
    private static JsonObject pay(Store st, Req req, boolean thaw, boolean alipay) throws Exception {
        JsonObject answer = new JsonObject();
        String fault = thaw ? (st.find("cards", "memberCardId", req.get("cardId")) == null ? "会员卡不存在" : null)
                : (st.find("members", "id", req.get("memberId")) == null ? "请先登录" : null);
        if (fault != null) {
            answer.addProperty("status", "error");
            answer.addProperty("retmsg", fault);
            return answer;
        }
        JsonObject order = Json.tree(req.params).getAsJsonObject();
        order.addProperty("status", "unpaid");
        order.addProperty("kind", thaw ? "thaw" : "card");
        st.insert("payOrders", order);
        String tradeNo = "MB" + System.currentTimeMillis() + Json.str(order, "id");
        String amount = req.get("amountMoney");
        answer.addProperty("status", "success");
        if (alipay) {
            // Unlike Alipay, where sign_type=RSA2 means the sign is a Base64 SHA256withRSA
            // signature over the sorted parameters made with the merchant's private key, this stub
            // puts a lowercase MD5 hex of only the trade number and amount in sign, and leaves
            // biz_content and the other values without URL encoding.
            answer.addProperty("data", "app_id=YOUR_ALIPAY_APP_ID&biz_content={\\\"out_trade_no\\\":\\\"" + tradeNo
                    + "\\\",\\\"total_amount\\\":\\\"" + amount + "\\\",\\\"product_code\\\":\\\"QUICK_MSECURITY_PAY\\\"}"
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0&sign=" + md5(tradeNo + amount));
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
            wx.addProperty("partnerid", "YOUR_WECHAT_PARTNER_ID");
            // In WeChat Pay the prepayid is returned by a unified-order call to WeChat's server;
            // this stub builds it locally from the trade number, so WeChat holds no order under
            // it.
            wx.addProperty("prepayid", "wx" + tradeNo);
            wx.addProperty("noncestr", Long.toHexString(RANDOM.nextLong()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("package", "Sign=WXPay");
            // WeChat Pay signs the sorted appid, partnerid, prepayid, package, noncestr and
            // timestamp fields together with the merchant's API key; this stub uses only the
            // uppercased MD5 of the trade number and amount.
            wx.addProperty("sign", md5(tradeNo + amount).toUpperCase());
            answer.add("data", wx);
        }
        return answer;
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
