/*
 * Backend replacement (not the app's code): the answer shapes the app reads.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Json {
    public static final Gson GSON = new Gson();

    private Json() {
    }

    /** {code:1, message:"成功", data} */
    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", "成功");
        if (data != null) {
            o.add("data", tree(data));
        }
        return o;
    }

    /** {code:0, message} */
    public static JsonObject fail(String message) {
        return code(0, message);
    }

    public static JsonObject code(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    public static JsonElement tree(Object o) {
        return o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int integer(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
