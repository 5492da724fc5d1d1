// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud): an object of the local store.
package com.avos.avoscloud;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps objects in the local store that AVOSCloud holds in the process, not on LeanCloud's
 * servers. put marks keys as changed, and saveNow merges those keys into a JSON record. load and
 * decode rebuild objects from records, and hydrate then copies matching keys into the app
 * subclass's own Java fields by reflection.
 */
public class AVObject implements Parcelable {
    private static final Map<String, Class<? extends AVObject>> SUBCLASSES = new HashMap<>();
    private static final Set<String> RESERVED = new HashSet<>(Arrays.asList("__type", "className", "objectId", "createdAt", "updatedAt"));
    private static final Object NONE = new Object();

    String className;
    private String objectId;
    private Date createdAt;
    private Date updatedAt;
    final Map<String, Object> data = new LinkedHashMap<>();
    private final Set<String> dirty = new HashSet<>();

    public AVObject() {
        className = classNameOf(getClass());
    }

    static String classNameOf(Class<?> c) {
        AVClassName a = c.getAnnotation(AVClassName.class);
        if (a != null) return a.value();
        return AVUser.class.isAssignableFrom(c) ? "_User" : c.getSimpleName();
    }

    public static <T extends AVObject> void registerSubclass(Class<T> c) {
        SUBCLASSES.put(classNameOf(c), c);
    }

    static <T> T newInstance(Class<T> c) {
        try {
            Constructor<T> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + c, e);
        }
    }

    static AVObject create(String className) {
        Class<? extends AVObject> c = SUBCLASSES.get(className);
        AVObject o = c != null ? newInstance(c) : "_User".equals(className) ? new AVUser() : new AVObject();
        o.className = className;
        return o;
    }

    public static AVObject createWithoutData(String className, String objectId) {
        AVObject o = create(className);
        o.assignId(objectId);
        return o;
    }

    public static <T extends AVObject> AVQuery<T> getQuery(Class<T> c) {
        return AVQuery.getQuery(c);
    }

    public static AVObject parseAVObject(String s) throws Exception {
        JSONObject j = new JSONObject(s);
        AVObject o = create(j.getString("className"));
        o.load(j);
        return o;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /** The id, also when a subclass overrides getObjectId with a field of its own. */
    String id() {
        String id = getObjectId();
        return id != null ? id : objectId;
    }

    void assignId(String id) {
        objectId = id;
        setObjectId(id);
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void put(String key, Object value) {
        data.put(key, value);
        dirty.add(key);
    }

    public String getString(String key) {
        Object v = data.get(key);
        return v == null ? null : v.toString();
    }

    public int getInt(String key) {
        Object v = data.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public boolean getBoolean(String key) {
        Object v = data.get(key);
        return v instanceof Boolean && (Boolean) v;
    }

    public List getList(String key) {
        Object v = data.get(key);
        return v instanceof List ? (List) v : null;
    }

    public Date getDate(String key) {
        Object v = data.get(key);
        return v instanceof Date ? (Date) v : null;
    }

    public AVFile getAVFile(String key) {
        Object v = data.get(key);
        return v instanceof AVFile ? (AVFile) v : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends AVObject> T getAVObject(String key) {
        Object v = data.get(key);
        return v instanceof AVObject ? (T) v : null;
    }

    public <T extends AVUser> T getAVUser(String key, Class<T> c) {
        Object v = data.get(key);
        if (!(v instanceof AVObject)) return null;
        if (c.isInstance(v)) return c.cast(v);
        T u = newInstance(c);
        u.copyFrom((AVObject) v);
        data.put(key, u);
        return u;
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    /**
     * Unlike the SDK, which saves over the network off the calling thread, this stub writes to the
     * local store synchronously on the caller's thread; only the callback is posted.
     */
    public void saveInBackground(final SaveCallback callback) {
        AVException error = null;
        try {
            saveNow();
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        if (callback != null) AVOSCloud.post(() -> callback.done(e));
    }

    /**
     * The SDK queues this save until the network is back; in this stub it is plain
     * saveInBackground and stores at once.
     */
    public void saveEventually() {
        saveInBackground(null);
    }

    public void saveEventually(SaveCallback callback) {
        saveInBackground(callback);
    }

    /** Saves new pointed-to objects first, then merges this object's changed keys into its record. */
    void saveNow() throws AVException {
        synchronized (AVOSCloud.class) {
            for (Object v : data.values()) {
                for (Object e : v instanceof Collection ? (Collection<?>) v : Arrays.asList(v)) {
                    if (e instanceof AVObject && e != this && ((AVObject) e).id() == null) ((AVObject) e).saveNow();
                }
            }
            String id = id();
            JSONObject old = id == null ? null : AVOSCloud.get(className, id);
            Date now = new Date();
            try {
                JSONObject rec = old == null ? new JSONObject() : new JSONObject(old.toString());
                if (old == null) {
                    if (id == null) id = AVOSCloud.newId();
                    if (createdAt == null) createdAt = now;
                    rec.put("objectId", id);
                    rec.put("createdAt", AVOSCloud.iso(createdAt));
                }
                for (String k : old == null ? data.keySet() : dirty) rec.put(k, encode(data.get(k), 0));
                rec.put("updatedAt", AVOSCloud.iso(now));
                beforeStore(rec);
                AVOSCloud.put(className, rec);
            } catch (JSONException e) {
                throw new AVException(107, e.getMessage());
            }
            updatedAt = now;
            assignId(id);
            dirty.clear();
        }
    }

    void beforeStore(JSONObject rec) throws JSONException {
    }

    /** Takes objectId, dates and data from a record or a JSON form, then fills the Java fields. */
    void load(JSONObject j) {
        String id = j.optString("objectId", null);
        if (id != null) assignId(id);
        createdAt = AVOSCloud.date(j.opt("createdAt"));
        updatedAt = AVOSCloud.date(j.opt("updatedAt"));
        data.clear();
        dirty.clear();
        for (Iterator<String> it = j.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!RESERVED.contains(k) && !(this instanceof AVUser && k.equals("password"))) data.put(k, decode(j.opt(k)));
        }
        hydrate(data);
    }

    void copyFrom(AVObject o) {
        className = o.className;
        assignId(o.id());
        createdAt = o.createdAt;
        updatedAt = o.updatedAt;
        data.putAll(o.data);
        dirty.addAll(o.dirty);
        hydrate(data);
    }

    /** Declared fields of the app's subclasses, the stand-in's own left out. */
    private List<Field> fields() {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = getClass(); c != null && !c.getName().startsWith("com.avos.avoscloud."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0) out.add(f);
            }
        }
        return out;
    }

    /** Fills the fields whose names are keys of values, converted to the field's type. */
    void hydrate(Map<String, Object> values) {
        for (Field f : fields()) {
            if (!values.containsKey(f.getName())) continue;
            Object v = convert(values.get(f.getName()), f.getType());
            if (v == NONE) continue;
            try {
                f.setAccessible(true);
                f.set(this, v);
            } catch (Exception ignored) {
            }
        }
    }

    private static Object convert(Object v, Class<?> t) {
        if (v == null) return t.isPrimitive() ? NONE : null;
        Class<?> b = !t.isPrimitive() ? t : t == int.class ? Integer.class : t == long.class ? Long.class
                : t == double.class ? Double.class : t == float.class ? Float.class : t == boolean.class ? Boolean.class : t;
        if (b.isInstance(v)) return v;
        try {
            if (v instanceof Number || v instanceof String) {
                String s = v.toString().trim();
                Number n = v instanceof Number ? (Number) v : null;
                if (b == Integer.class) return n != null ? n.intValue() : Integer.valueOf(s);
                if (b == Long.class) return n != null ? n.longValue() : Long.valueOf(s);
                if (b == Double.class) return n != null ? n.doubleValue() : Double.valueOf(s);
                if (b == Float.class) return n != null ? n.floatValue() : Float.valueOf(s);
                if (b == Boolean.class && n == null) return Boolean.valueOf(s);
            }
            if (b == String.class && (v instanceof Number || v instanceof Boolean)) return v.toString();
            if (b == ArrayList.class && v instanceof Collection) return new ArrayList<>((Collection<?>) v);
            if (AVObject.class.isAssignableFrom(b) && v instanceof AVObject) {
                AVObject o = (AVObject) newInstance(b);
                o.copyFrom((AVObject) v);
                return o;
            }
        } catch (RuntimeException ignored) {
        }
        return NONE;
    }

    /** JSON form of a value; objects with data are embedded whole while depth is above 0, else as pointers. */
    static Object encode(Object v, int depth) throws JSONException {
        if (v == null) return JSONObject.NULL;
        if (v instanceof AVObject) {
            AVObject o = (AVObject) v;
            if (depth > 0 && !o.data.isEmpty()) return o.toJson(depth - 1).put("__type", "Object");
            return new JSONObject().put("__type", "Pointer").put("className", o.className).put("objectId", o.id());
        }
        if (v instanceof AVFile) return ((AVFile) v).toJson();
        if (v instanceof Date) return new JSONObject().put("__type", "Date").put("iso", AVOSCloud.iso((Date) v));
        if (v instanceof Collection) {
            JSONArray a = new JSONArray();
            for (Object e : (Collection<?>) v) a.put(encode(e, depth));
            return a;
        }
        if (v instanceof Map) {
            JSONObject j = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) j.put(String.valueOf(e.getKey()), encode(e.getValue(), depth));
            return j;
        }
        return v;
    }

    static Object decode(Object v) {
        if (v == null || v == JSONObject.NULL) return null;
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) list.add(decode(((JSONArray) v).opt(i)));
            return list;
        }
        if (!(v instanceof JSONObject)) return v;
        JSONObject j = (JSONObject) v;
        String type = j.optString("__type");
        if (type.equals("Date")) return AVOSCloud.date(j);
        if (type.equals("File")) return new AVFile(j);
        if (type.equals("Pointer") || type.equals("Object")) {
            AVObject o = create(j.optString("className"));
            o.load(j);
            return o;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (Iterator<String> it = j.keys(); it.hasNext(); ) {
            String k = it.next();
            m.put(k, decode(j.opt(k)));
        }
        return m;
    }

    JSONObject toJson(int depth) throws JSONException {
        JSONObject j = new JSONObject().put("className", className).put("objectId", id());
        if (createdAt != null) j.put("createdAt", AVOSCloud.iso(createdAt));
        if (updatedAt != null) j.put("updatedAt", AVOSCloud.iso(updatedAt));
        for (Map.Entry<String, Object> e : data.entrySet()) j.put(e.getKey(), encode(e.getValue(), depth));
        return j;
    }

    /** JSON with class name, objectId, dates and data; included objects are embedded. parseAVObject reads it. */
    @Override
    public String toString() {
        try {
            return toJson(4).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Carries the JSON form and the plain Java fields, which local rows fill without data. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JSONObject f = new JSONObject();
        try {
            for (Field field : fields()) {
                field.setAccessible(true);
                Object v = field.get(this);
                if (v instanceof String || v instanceof Number || v instanceof Boolean || v instanceof Date) {
                    f.put(field.getName(), encode(v, 0));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        dest.writeString(getClass().getName());
        dest.writeString(toString());
        dest.writeString(f.toString());
    }

    public static final Creator<AVObject> CREATOR = new Creator<AVObject>() {
        @Override
        public AVObject createFromParcel(Parcel in) {
            try {
                AVObject o = (AVObject) newInstance(Class.forName(in.readString(), true, AVObject.class.getClassLoader()));
                JSONObject j = new JSONObject(in.readString());
                o.className = j.optString("className", o.className);
                o.load(j);
                Map<String, Object> fields = new HashMap<>();
                JSONObject f = new JSONObject(in.readString());
                for (Iterator<String> it = f.keys(); it.hasNext(); ) {
                    String k = it.next();
                    fields.put(k, decode(f.opt(k)));
                }
                o.hydrate(fields);
                return o;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public AVObject[] newArray(int size) {
            return new AVObject[size];
        }
    };
}
