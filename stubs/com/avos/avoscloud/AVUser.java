// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud): users of the local store (class "_User").
package com.avos.avoscloud;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Signs users up, logs them in and keeps the current user against the local store's _User records.
 * Uniqueness checks and a SHA-256 hash of objectId plus password run on the device, where the SDK
 * leaves them to the server. The current user's id is kept in SharedPreferences.
 */
public class AVUser extends AVObject {
    private static final String KEY = "currentUser";
    static AVUser current;
    private String password;

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobilePhoneNumber() {
        return getString("mobilePhoneNumber");
    }

    public void setMobilePhoneNumber(String phone) {
        put("mobilePhoneNumber", phone);
    }

    /** Fails with 214 for a taken phone number, 202 for a taken username; on success the user is logged in. */
    public void signUpInBackground(final SignUpCallback callback) {
        final AVException e = signUp();
        AVOSCloud.post(() -> callback.done(e));
    }

    private AVException signUp() {
        String name = getUsername();
        String phone = getMobilePhoneNumber();
        if (name == null || name.isEmpty()) return new AVException(200, "Username is missing or empty");
        if (password == null || password.isEmpty()) return new AVException(201, "Password is missing or empty");
        synchronized (AVOSCloud.class) {
            if (phone != null && find("mobilePhoneNumber", phone) != null) {
                return new AVException(214, "Mobile phone number has already been taken");
            }
            if (find("username", name) != null) return new AVException(202, "Username has already been taken");
            try {
                saveNow();
            } catch (AVException e) {
                return e;
            }
        }
        setCurrent(this);
        return null;
    }

    /** Fails with 211 for an unknown username, 210 for a wrong password. */
    public static void logInInBackground(String username, String password, final LogInCallback<AVUser> callback) {
        JSONObject rec = username == null ? null : find("username", username);
        AVUser user = null;
        AVException error = null;
        if (rec == null) {
            error = new AVException(211, "Could not find user");
        } else if (password == null || !hash(rec.optString("objectId"), password).equals(rec.optString("password"))) {
            error = new AVException(210, "The username and password mismatched.");
        } else {
            user = (AVUser) create("_User");
            user.load(rec);
            setCurrent(user);
        }
        final AVUser u = user;
        final AVException e = error;
        AVOSCloud.post(() -> callback.done(u, e));
    }

    /** Fails with 210 when oldPassword is not this user's password. */
    public void updatePasswordInBackground(String oldPassword, String newPassword, final UpdatePasswordCallback callback) {
        AVException error = null;
        JSONObject rec = id() == null ? null : AVOSCloud.get("_User", id());
        if (rec == null || oldPassword == null || !hash(id(), oldPassword).equals(rec.optString("password"))) {
            error = new AVException(210, "The username and password mismatched.");
        } else {
            password = newPassword;
            try {
                saveNow();
            } catch (AVException e) {
                error = e;
            }
        }
        final AVException e = error;
        AVOSCloud.post(() -> callback.done(e));
    }

    /** The logged-in user, kept across restarts; the same instance while its class stays the same. */
    public static synchronized <T extends AVUser> T getCurrentUser(Class<T> c) {
        if (current == null && prefs() != null) {
            String id = prefs().getString(KEY, null);
            JSONObject rec = id == null ? null : AVOSCloud.get("_User", id);
            if (rec != null) {
                current = newInstance(c);
                current.load(rec);
            }
        }
        if (current != null && !c.isInstance(current)) {
            T u = newInstance(c);
            u.copyFrom(current);
            current = u;
        }
        return c.cast(current);
    }

    public static synchronized void logOut() {
        current = null;
        if (prefs() != null) prefs().edit().remove(KEY).commit();
    }

    private static synchronized void setCurrent(AVUser user) {
        current = user;
        if (prefs() != null) prefs().edit().putString(KEY, user.id()).commit();
    }

    private static SharedPreferences prefs() {
        return AVOSCloud.context == null ? null : AVOSCloud.context.getSharedPreferences("avoscloud", Context.MODE_PRIVATE);
    }

    private static JSONObject find(String key, String value) {
        for (JSONObject r : AVOSCloud.records("_User")) {
            if (value.equals(r.optString(key, null))) return r;
        }
        return null;
    }

    static String hash(String objectId, String password) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest((objectId + password).getBytes(StandardCharsets.UTF_8))) {
                s.append(String.format("%02x", b));
            }
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    void beforeStore(JSONObject rec) throws JSONException {
        if (password != null) rec.put("password", hash(rec.getString("objectId"), password));
        password = null;
    }
}
