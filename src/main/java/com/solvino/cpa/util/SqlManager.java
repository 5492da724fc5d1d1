/*
 * Copies the bundled database to the app's database path once and records the path for other code.
 * init has to run before dbPath is read, because the path stays null until then.
 */
package com.solvino.cpa.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bundled question database from the assets to the app's database path on first start.
 */
public class SqlManager {

    public static final String DB_NAME = "subject.db";
    public static String dbPath;

    public static void init(Context context) {
        File file = context.getDatabasePath(DB_NAME);
        // Copies only when the file is absent, so an existing database, with any changes made to
        // it, is kept.
        if (!file.exists()) {
            // Creates the databases directory, which may not exist on a fresh install.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DB_NAME);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                // Copies in 8 KB chunks until read returns -1.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (IOException e) {
                // A failed copy removes the partial file, so the next init tries again.
                file.delete();
                e.printStackTrace();
            }
        }
        // dbPath is set in either case, even when the copy failed.
        dbPath = file.getAbsolutePath();
    }
}
