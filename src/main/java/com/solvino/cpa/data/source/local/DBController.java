/*
 * Wraps the ORMLite Subject table in subject.db behind one shared controller whose DBHelper is
 * built in the private constructor. Each method asks that helper for the Subject DAO on every
 * call. saveSubject inserts or updates one Subject. querySubjects returns the Subjects for one
 * from value and chapter, sorted by ascending index, and narrows them to one jie when jieId is
 * non-empty; a null or "" jieId keeps the whole chapter.
 */
package com.solvino.cpa.data.source.local;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.solvino.cpa.domain.Subject;

import java.sql.SQLException;
import java.util.List;

public class DBController {

	public static DBController instance;
	private DBHelper helper;
	private Context context;

	private DBController(Context context) {
		// Keeps only the application context, so the controller does not hold on to the Activity
		// or Service that was passed in.
		this.context = context.getApplicationContext();
		helper = new DBHelper(this.context.getApplicationContext());
	}

	/**
	 * The first call creates the instance, and later calls return it and ignore their context.
	 */
	public static DBController getInstance(Context context) {
		if (instance == null) {
			instance = new DBController(context);
		}
		return instance;
	}

	public void saveSubject(Subject sub) {
		Dao<Subject, ?> subjectDao = null;
		try {
			subjectDao = helper.getDao(Subject.class);
			// createOrUpdate chooses insert or update by the Subject's id, and a failure is only
			// printed, so the caller gets no sign that nothing was saved.
			subjectDao.createOrUpdate(sub);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	public List<Subject> querySubjects(String chapterId, String jieId,String from) {
		Dao<Subject, ?> subjectDao = null;
		List<Subject> results = null;
		try {
			subjectDao = helper.getDao(Subject.class);
			if(TextUtils.isEmpty(jieId)){
				results = subjectDao.queryBuilder()
						.orderBy("index",true)
						.where()
						.eq("from", from)
						.and()
						.eq("chapter_id", chapterId).query();
			} else {
				results = subjectDao.queryBuilder()
						.orderBy("index",true)
						.where()
						.eq("from", from)
						.and()
						.eq("jie_id", jieId)
						.and()
						.eq("chapter_id", chapterId).query();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// This is null when the query threw, and an empty list when no row matched.
		return results;
	}


}
