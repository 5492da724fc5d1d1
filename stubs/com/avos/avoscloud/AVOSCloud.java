// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud): the local object store, no network.
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Store file: system property "avoscloud.store", else files/avoscloud.json of the app; read at
 * initialize, rewritten after every save. Format:
 * {"ClassName":[{"objectId":"..","createdAt":"2018-01-02T03:04:05.000Z","updatedAt":"..",key:value,..}],..}
 * Values are JSON strings, numbers, booleans, arrays, or {"__type":"Date","iso":".."},
 * {"__type":"Pointer","className":"..","objectId":".."}, {"__type":"File","objectId":"..","name":"..","url":".."}.
 * Users: class "_User" with "username", "mobilePhoneNumber" and "password" = lowercase hex
 * SHA-256 of (objectId + password), UTF-8. Uploaded files are copied into "avoscloud-files" beside the store.
 */
public class AVOSCloud {
    private static final String TAG = "AVOSCloud";
    static Context context;
    private static File file;
    private static JSONObject root = new JSONObject();

    /**
     * appId and appKey are ignored here, whereas the real SDK uses them to reach the app's cloud.
     */
    public static void initialize(Context ctx, String appId, String appKey) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        String path = System.getProperty("avoscloud.store");
        file = path != null && !path.isEmpty() ? new File(path) : new File(context.getFilesDir(), "avoscloud.json");
        synchronized (AVOSCloud.class) {
            root = new JSONObject();
            if (file.isFile()) {
                try {
                    root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    Log.w(TAG, "cannot read " + file, e);
                }
            }
        }
        // Every initialize clears the signed-in user, so no session survives a restart here; the
        // real SDK keeps the current user cached across launches.
        AVUser.current = null;
    }

    static synchronized List<JSONObject> records(String className) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = root.optJSONArray(className);
        for (int i = 0; a != null && i < a.length(); i++) {
            if (a.optJSONObject(i) != null) out.add(a.optJSONObject(i));
        }
        return out;
    }

    static synchronized JSONObject get(String className, String objectId) {
        for (JSONObject r : records(className)) {
            if (r.optString("objectId").equals(objectId)) return r;
        }
        return null;
    }

    static synchronized void put(String className, JSONObject rec) throws AVException {
        try {
            JSONArray a = root.optJSONArray(className);
            if (a == null) root.put(className, a = new JSONArray());
            int i = 0;
            while (i < a.length() && (a.optJSONObject(i) == null
                    || !a.optJSONObject(i).optString("objectId").equals(rec.optString("objectId")))) i++;
            a.put(i, rec);
            if (file != null) {
                File dir = file.getAbsoluteFile().getParentFile();
                if (dir != null) dir.mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(root.toString(1).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            throw new AVException(-1, e.toString());
        }
    }

    static File filesDir() {
        if (file != null) return new File(file.getAbsoluteFile().getParentFile(), "avoscloud-files");
        return new File(context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir")), "avoscloud-files");
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    static String iso(Date d) {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(d);
    }

    static Date date(Object v) {
        if (v instanceof Date) return (Date) v;
        if (v instanceof JSONObject) v = ((JSONObject) v).opt("iso");
        if (!(v instanceof String)) return null;
        for (String p : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"}) {
            try {
                return format(p).parse((String) v);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
