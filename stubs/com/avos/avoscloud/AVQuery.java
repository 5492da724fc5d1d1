// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud): queries evaluated over the local store.
package com.avos.avoscloud;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Collects conditions as predicates over raw JSON records and tests them against the local store's
 * records of the class on the calling thread, where the SDK sends the query to LeanCloud's
 * servers.
 */
public class AVQuery<T extends AVObject> {
    /** Accepted and ignored: every query reads the store. */
    public enum CachePolicy { NETWORK_ELSE_CACHE }

    private final String className;
    private Class<? extends AVObject> type;
    private final List<Predicate<JSONObject>> conditions = new ArrayList<>();
    private List<AVQuery<T>> ors;
    private final List<String> includes = new ArrayList<>();
    private String order;
    private int limit = 100;
    private int skip;

    public AVQuery(String className) {
        this.className = className;
    }

    public static <T extends AVObject> AVQuery<T> getQuery(Class<T> c) {
        AVQuery<T> q = new AVQuery<>(AVObject.classNameOf(c));
        q.type = c;
        return q;
    }

    public static <T extends AVObject> AVQuery<T> or(List<AVQuery<T>> queries) {
        AVQuery<T> q = new AVQuery<>(queries.get(0).className);
        q.type = queries.get(0).type;
        q.ors = new ArrayList<>(queries);
        return q;
    }

    private AVQuery<T> where(String key, Predicate<Object> test) {
        conditions.add(rec -> test.test(value(rec, key)));
        return this;
    }

    /** On an array field, true when the array holds the value. */
    public AVQuery<T> whereEqualTo(String key, Object value) {
        Object w = norm(value);
        return where(key, v -> v instanceof List ? ((List<?>) v).contains(w) : Objects.equals(v, w));
    }

    public AVQuery<T> whereNotEqualTo(String key, Object value) {
        Object w = norm(value);
        return where(key, v -> v instanceof List ? !((List<?>) v).contains(w) : !Objects.equals(v, w));
    }

    public AVQuery<T> whereGreaterThan(String key, Object value) {
        Object w = norm(value);
        return where(key, v -> compare(v, w) > 0);
    }

    public AVQuery<T> whereGreaterThanOrEqualTo(String key, Object value) {
        Object w = norm(value);
        return where(key, v -> compare(v, w) >= 0);
    }

    public AVQuery<T> whereLessThanOrEqualTo(String key, Object value) {
        Object w = norm(value);
        return where(key, v -> compare(w, v) >= 0);
    }

    public AVQuery<T> whereContainedIn(String key, Collection<? extends Object> values) {
        List<?> in = (List<?>) norm(values);
        return where(key, v -> {
            for (Object e : v instanceof List ? (List<?>) v : java.util.Collections.singletonList(v)) {
                if (in.contains(e)) return true;
            }
            return false;
        });
    }

    public AVQuery<T> whereExists(String key) {
        return where(key, Objects::nonNull);
    }

    /** The field points to an object that the inner query matches. */
    public AVQuery<T> whereMatchesQuery(String key, AVQuery<?> query) {
        return where(key, v -> {
            List<String> ids = new ArrayList<>();
            for (JSONObject r : query.matching()) ids.add(r.optString("objectId"));
            return v instanceof List ? !java.util.Collections.disjoint(ids, (List<?>) v) : ids.contains(v);
        });
    }

    public AVQuery<T> include(String path) {
        includes.add(path);
        return this;
    }

    public AVQuery<T> orderByAscending(String key) {
        order = key;
        return this;
    }

    public AVQuery<T> setCachePolicy(CachePolicy policy) {
        return this;
    }

    public AVQuery<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public AVQuery<T> setLimit(int limit) {
        return limit(limit);
    }

    public AVQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    @SuppressWarnings("unchecked")
    public List<T> find() throws AVException {
        // Like the server, a query fails when the device has no network.
        ConnectivityManager cm = AVOSCloud.context == null ? null
                : (ConnectivityManager) AVOSCloud.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm == null ? null : cm.getActiveNetworkInfo();
        if (cm != null && (net == null || !net.isConnected())) throw new AVException(100, "Connection failed");
        List<JSONObject> recs = matching();
        List<T> out = new ArrayList<>();
        for (int i = Math.max(skip, 0); i < recs.size() && out.size() < limit; i++) {
            AVObject o = type != null ? AVObject.newInstance(type) : AVObject.create(className);
            o.className = className;
            o.load(recs.get(i));
            for (String path : includes) include(o, path);
            out.add((T) o);
        }
        return out;
    }

    /**
     * The SDK runs the query in the background; this stub runs it synchronously on the caller's
     * thread, and only the callback is posted.
     */
    public void findInBackground(final FindCallback<T> callback) {
        try {
            final List<T> list = find();
            AVOSCloud.post(() -> callback.done(list, null));
        } catch (final AVException e) {
            AVOSCloud.post(() -> callback.done(null, e));
        }
    }

    /** Calls back with the first match, or with null and no error when nothing matches. */
    public void getFirstInBackground(final GetCallback<? super T> callback) {
        int all = limit;
        limit = 1;
        try {
            final List<T> list = find();
            AVOSCloud.post(() -> callback.done(list.isEmpty() ? null : list.get(0), null));
        } catch (final AVException e) {
            AVOSCloud.post(() -> callback.done(null, e));
        } finally {
            limit = all;
        }
    }

    /**
     * Unlike find, this skips the connectivity check, so it counts even offline, where the SDK's
     * network request would fail.
     */
    public void countInBackground(final CountCallback callback) {
        final int n = matching().size();
        AVOSCloud.post(() -> callback.done(n, null));
    }

    private boolean matches(JSONObject rec) {
        for (Predicate<JSONObject> c : conditions) {
            if (!c.test(rec)) return false;
        }
        if (ors == null) return true;
        for (AVQuery<T> q : ors) {
            if (q.matches(rec)) return true;
        }
        return false;
    }

    private List<JSONObject> matching() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : AVOSCloud.records(className)) {
            if (matches(r)) out.add(r);
        }
        if (order != null) out.sort((a, b) -> order(value(a, order), value(b, order)));
        return out;
    }

    /** Loads the pointed-to objects along a dotted path of keys. */
    private static void include(Object v, String path) {
        if (v instanceof Collection) {
            for (Object e : (Collection<?>) v) include(e, path);
            return;
        }
        if (!(v instanceof AVObject)) return;
        AVObject o = (AVObject) v;
        int dot = path.indexOf('.');
        Object child = o.data.get(dot < 0 ? path : path.substring(0, dot));
        for (Object e : child instanceof Collection ? (Collection<?>) child : java.util.Collections.singletonList(child)) {
            if (e instanceof AVObject && ((AVObject) e).id() != null) {
                JSONObject rec = AVOSCloud.get(((AVObject) e).className, ((AVObject) e).id());
                if (rec != null) ((AVObject) e).load(rec);
            }
        }
        if (dot >= 0) include(child, path.substring(dot + 1));
        o.hydrate(o.data);
    }

    /** A record's value in comparable form: numbers as Double, dates as Date, pointers as objectId. */
    private static Object value(JSONObject rec, String key) {
        Object v = rec.opt(key);
        return key.equals("createdAt") || key.equals("updatedAt") ? AVOSCloud.date(v) : plain(v);
    }

    private static Object plain(Object v) {
        if (v == null || v == JSONObject.NULL) return null;
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) list.add(plain(((JSONArray) v).opt(i)));
            return list;
        }
        if (!(v instanceof JSONObject)) return v;
        JSONObject j = (JSONObject) v;
        String type = j.optString("__type");
        if (type.equals("Date")) return AVOSCloud.date(j);
        if (type.equals("Pointer") || type.equals("Object")) return j.optString("objectId");
        if (type.equals("File")) return j.optString("url");
        return j.toString();
    }

    private static Object norm(Object v) {
        if (v instanceof AVObject) return ((AVObject) v).id();
        if (v instanceof AVFile) return ((AVFile) v).getUrl();
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object e : (Collection<?>) v) list.add(norm(e));
            return list;
        }
        return v;
    }

    /** Integer.MIN_VALUE when the two cannot be compared (missing or of other types). */
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        boolean same = a instanceof Double && b instanceof Double || a instanceof String && b instanceof String
                || a instanceof Date && b instanceof Date || a instanceof Boolean && b instanceof Boolean;
        return same ? Integer.signum(((Comparable<Object>) a).compareTo(b)) : Integer.MIN_VALUE;
    }

    private static int order(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        int c = compare(a, b);
        return c != Integer.MIN_VALUE ? c : a.getClass().getName().compareTo(b.getClass().getName());
    }
}
