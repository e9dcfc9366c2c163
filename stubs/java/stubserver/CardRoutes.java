/*
 * Backend replacement (not the app's code): endpoints of member cards, buying, orders, my private courses (issue 7).
 * Owned paths: get-member-card-all, get-member-info, get-class-package, get-card-type, get-card-category, sell-audit-card, get-card-category-detail, deal/view, save-member-message, site/upload, about-class, about-class/view, cancel-about, api-private/get
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class CardRoutes implements Routes {
    @Override
    public void register(BackendServer s) {
        s.route("/v1/api-member/get-member-card-all", req -> {
            JsonArray cards = new JsonArray();
            for (JsonObject c : s.store.where("cards", "accountId", req.get("accountId"))) {
                cards.add(c);
            }
            JsonObject o = Json.ok(cards);
            o.addProperty("freezeWay", Json.str(s.store.object("company"), "freezeWay"));
            return o;
        });
    }
}
