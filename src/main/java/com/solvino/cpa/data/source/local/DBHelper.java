/*
 * Opens subject.db through ORMLite's SQLite open helper for DBController. onCreate and onUpgrade
 * are empty, so this helper never creates or migrates any table.
 */
package com.solvino.cpa.data.source.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

public class DBHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "subject.db";

	private static final int DATABASE_VERSION = 1;
	private Object connectionCache;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase sqliteDatabase,
			ConnectionSource connectionSource) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}

	@Override
	public void close() {
		super.close();

		// Cleared after the base helper has closed its connections.
		connectionCache = null;
	}

}
