// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud): a file copied into the local store's files folder.
package com.avos.avoscloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AVFile {
    private String name;
    private String objectId;
    private String url;
    private File local;

    AVFile(JSONObject j) {
        name = j.optString("name", null);
        objectId = j.optString("objectId", null);
        url = j.optString("url", null);
    }

    private AVFile(String name, File local) {
        this.name = name;
        this.local = local;
    }

    public static AVFile withAbsoluteLocalPath(String name, String path) throws FileNotFoundException {
        File f = new File(path);
        if (!f.isFile()) throw new FileNotFoundException(path);
        return new AVFile(name, f);
    }

    /** Copies the file beside the store and gives it an objectId and a file:// url; reports 100 percent. */
    public void saveInBackground(final SaveCallback callback, final ProgressCallback progress) {
        AVException error = null;
        if (objectId == null && local != null) {
            try {
                String id = AVOSCloud.newId();
                File dir = AVOSCloud.filesDir();
                dir.mkdirs();
                File out = new File(dir, id + "-" + new File(name != null ? name : local.getName()).getName());
                Files.copy(local.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                objectId = id;
                url = out.toURI().toString().replaceFirst("^file:/+", "file:///");
            } catch (IOException e) {
                error = new AVException(-1, e.toString());
            }
        }
        final AVException e = error;
        AVOSCloud.post(() -> {
            // Progress is reported only once, at 100, and only on success, unlike LeanCloud's SDK,
            // which reports progress as the upload goes.
            if (e == null && progress != null) progress.done(100);
            if (callback != null) callback.done(e);
        });
    }

    public String getUrl() {
        return url;
    }

    public String getObjectId() {
        return objectId;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("__type", "File").put("objectId", objectId).put("name", name).put("url", url);
    }
}
