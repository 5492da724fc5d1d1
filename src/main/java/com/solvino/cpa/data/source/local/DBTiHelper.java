/*
 * Opens the existing database file at SqlManager.dbPath and exposes ORMLite DAOs over it, with
 * getInstance keeping one shared instance and ignoring its context argument. The constructor wraps
 * the raw database in an AndroidConnectionSource and creates any of the eight listed entity tables
 * that are missing. getDao then builds each DAO on that same connection source, so every DAO works
 * against one open database.
 */
package com.solvino.cpa.data.source.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.solvino.cpa.domain.ChatHis;
import com.solvino.cpa.domain.HaveseeVideo;
import com.solvino.cpa.domain.Pdf;
import com.solvino.cpa.domain.PersonMessage;
import com.solvino.cpa.domain.SystemMessage;
import com.solvino.cpa.domain.TiRecord;
import com.solvino.cpa.domain.Video;
import com.solvino.cpa.module.VodChat;
import com.solvino.cpa.util.SqlManager;

import java.sql.SQLException;

public class DBTiHelper {

	private static DBTiHelper instance;
	private AndroidConnectionSource connectionSource;

	// 单例
	public static DBTiHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DBTiHelper();
		}
		return instance;
	}

	public DBTiHelper() {
		// OPEN_READWRITE without CREATE_IF_NECESSARY, so the file must already exist or opening
		// throws.
		SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(
				SqlManager.dbPath, null, SQLiteDatabase.OPEN_READWRITE);
		connectionSource = new AndroidConnectionSource(sqLiteDatabase);
		// All eight calls share one try block, so an SQLException on one table skips the tables
		// after it. The error is only printed, and the helper is still built with its connection
		// source.
		try {
			TableUtils.createTableIfNotExists(connectionSource, TiRecord.class);
			TableUtils.createTableIfNotExists(connectionSource,
					SystemMessage.class);
			TableUtils.createTableIfNotExists(connectionSource,
					PersonMessage.class);
			TableUtils.createTableIfNotExists(connectionSource, Video.class);
			TableUtils.createTableIfNotExists(connectionSource,
					HaveseeVideo.class);
			TableUtils.createTableIfNotExists(connectionSource, Pdf.class);
			TableUtils.createTableIfNotExists(connectionSource, VodChat.class);
			TableUtils.createTableIfNotExists(connectionSource, ChatHis.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a DAO for the given class, or null when there is no connection
	 * source.
	 */
	public <D extends Dao<T, ?>, T> D getDao(Class<T> dataClass)
			throws Exception {
		D dao = null;
		if (connectionSource != null) {
			// The cast to D is unchecked, so a caller that names the wrong DAO type fails with
			// ClassCastException where it assigns the result.
			dao = (D) DaoManager.createDao(connectionSource, dataClass);
		}
		return dao;
	}

}
