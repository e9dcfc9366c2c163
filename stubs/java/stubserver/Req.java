/*
 * Backend replacement (not the app's code): one request as the routes see it.
 */
package stubserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Req {
    public final String method;
    /** query, url-encoded form and multipart text fields, merged */
    public final Map<String, String> params = new HashMap<>();
    /** multipart file fields, saved under the server's upload folder */
    public final Map<String, File> files = new HashMap<>();

    Req(String method) {
        this.method = method;
    }

    public String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
