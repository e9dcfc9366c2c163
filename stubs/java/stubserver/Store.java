/*
 * Backend replacement (not the app's code): the server's state, in memory, seeded from the
 * JSON files of the data folder (every file's top-level keys merged into one object). In the seed,
 * {server} stands for the server's own address (its pictures: {server}/pictures?name=<file>), and
 * a card's validity is given in days from today (activeDay, invalidDay).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Store {
    private final File dataDir;
    private final String server;
    private JsonObject root;

    public Store(File dataDir, String server) {
        this.dataDir = dataDir;
        this.server = server;
        reset();
    }

    /** back to the seed */
    public synchronized void reset() {
        JsonObject r = new JsonObject();
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no seed data in " + dataDir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File f : files) {
            try {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{server}", server);
                JsonObject o = new JsonParser().parse(text).getAsJsonObject();
                for (String k : o.keySet()) {
                    r.add(k, o.get(k));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        root = r;
        LocalDate today = LocalDate.now();
        for (JsonElement e : list("cards")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("active_time", String.valueOf(secs(today.plusDays(Json.integer(c, "activeDay")))));
            c.addProperty("invalid_time", String.valueOf(secs(today.plusDays(Json.integer(c, "invalidDay") + 1)) - 1));
        }
    }

    private static long secs(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** the records under key (created empty when missing) */
    public synchronized JsonArray list(String key) {
        JsonElement e = root.get(key);
        if (e == null) {
            e = new JsonArray();
            root.add(key, e);
        }
        return e.getAsJsonArray();
    }

    public synchronized JsonObject object(String key) {
        JsonElement e = root.get(key);
        if (e == null) {
            e = new JsonObject();
            root.add(key, e);
        }
        return e.getAsJsonObject();
    }

    /** the first record under key whose field equals value (compared as text), or null */
    public synchronized JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(Json.str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** every record under key whose field equals value */
    public synchronized List<JsonObject> where(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(Json.str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    /** adds a record with the next numeric id (field "id") and returns it */
    public synchronized JsonObject insert(String key, JsonObject record) {
        int max = 0;
        for (JsonElement e : list(key)) {
            max = Math.max(max, Json.integer(e.getAsJsonObject(), "id"));
        }
        record.addProperty("id", String.valueOf(max + 1));
        list(key).add(record);
        return record;
    }

    public File dataDir() {
        return dataDir;
    }
}
