/*
 * Wraps the app's local ORMLite database for a question bank and the data around it. It covers
 * questions in ti_subject, per-question answer records in ti_record, system and personal messages,
 * video watch state, PDF download rows, and chat items. Every public method fetches a Dao from the
 * one DBTiHelper, runs a single query, count, raw SQL statement or createOrUpdate, and catches any
 * exception, prints it and returns null, -1 or nothing, so callers must read those values as
 * failure. Per-user marks on a question (favourite, error, done) are text columns favorite_u,
 * error_u and record_u, matched with LIKE '%uid%'. The tourist migration methods copy those marks
 * to a real user id.
 */
package com.solvino.cpa.data.source.local;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.solvino.cpa.domain.ChapterProgressItem;
import com.solvino.cpa.domain.ChatHis;
import com.solvino.cpa.domain.ErrorOrFavoriteItem;
import com.solvino.cpa.domain.HaveseeVideo;
import com.solvino.cpa.domain.Pdf;
import com.solvino.cpa.domain.PersonMessage;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.domain.SystemMessage;
import com.solvino.cpa.domain.TiRecord;
import com.solvino.cpa.domain.Video;
import com.solvino.cpa.module.VodChat;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 题库数据库操作类
 */
public class DBTiController {

    /**
     * Only the application context of the first getInstance call is kept; contexts passed in later
     * calls are ignored.
     */
    public static DBTiController instance = null;

    /**
     * Shared source of every Dao used below; built once in the constructor and never replaced.
     */
    private DBTiHelper helper;

    private Context context;

    private DBTiController(Context context) {
        // Keeping the application context rather than the caller's means the long-lived singleton
        // holds no reference to a short-lived Activity or Service.
        this.context = context.getApplicationContext();
        this.helper = new DBTiHelper();
    }

    /**
     * Builds the controller on the first call and hands back that same object on every later call.
     */
    public static DBTiController getInstance(Context context) {
        if (instance == null) {
            instance = new DBTiController(context);
        }
        return instance;
    }

    /**
     * 获取章、节的多个题目
     */
    public List<Subject> querySubjectsByFrom(String chapterId, String jie_id, String from) {
        // Both branches always filter on from; the chapter id is only consulted when jie_id is
        // empty.
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Sorting by _id ascending with limit 10 means at most the ten lowest-id matches come
            // back, e.g. 25 matching questions yield ids in order up to the tenth.
            QueryBuilder<Subject, String> query = dao.queryBuilder().orderBy("_id", true).limit(10l);
            // TextUtils.isEmpty is true for both null and "", so either value selects the chapter
            // filter; any other jie_id narrows to that section and ignores chapterId.
            if (TextUtils.isEmpty(jie_id)) {
                // 获取章
                query.where().eq("from", from).and().eq("chapter_id", chapterId);
                return query.query();
            } else {
                // 获取节
                query.where().eq("from", from).and().eq("jie_id", jie_id);
                return query.query();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取单个题
     */
    public Subject getSubjectById(int id) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            QueryBuilder<Subject, String> query = dao.queryBuilder();
            // queryForFirst returns null when no row has this _id, and the catch also returns
            // null, so a null result does not say which happened.
            return query.where().eq("_id", id).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取试卷题目
     */
    public List<Subject> querySubjectsByPaper(String paperId) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Returns every question of the paper with no limit, in _id order so the paper keeps a
            // stable sequence between calls.
            return dao.queryBuilder().orderBy("_id", true).where().eq("paper_id", paperId).query();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取试卷单选题
     */
    public List<Subject> querySingleChoiceByPaper(String paperId) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Same as querySubjectsByPaper but restricted to type 1, the single-choice type per
            // the javadoc.
            return dao.queryBuilder().orderBy("_id", true).where().eq("paper_id", paperId).and().eq
                    ("type", 1).query();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取试卷多选题
     */
    public List<Subject> queryMultipleChoiceByPaper(String paperId) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Same paper query restricted to type 2, the multiple-choice type per the javadoc.
            return dao.queryBuilder().orderBy("_id", true).where().eq("paper_id", paperId).and().eq
                    ("type", 2).query();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 排除用户已做过题目
     */
    public List<Subject> querySubjectsExcludingRecord(String chapterId, String jieId, String from,
                                                      String uid) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Limit 10 and _id ordering match querySubjectsByFrom, so this returns the next ten
            // lowest-id questions the user has not yet done in the chapter or section.
            QueryBuilder<Subject, String> query = dao.queryBuilder().limit(10l).orderBy("_id", true);
            // As in querySubjectsByFrom, an empty jieId falls back to the chapter filter.
            if (TextUtils.isEmpty(jieId)) {
                // A question is skipped when record_u contains the uid anywhere as a substring,
                // e.g. uid "abc" skips a row whose record_u holds "abc".
                query.where().eq("from", from).and().not().like("record_u", "%" + uid + "%").and()
                        .eq("chapter_id", chapterId);
            } else {
                query.where().eq("from", from).and().not().like("record_u", "%" + uid + "%").and()
                        .eq("jie_id", jieId);
            }
            return query.query();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取课程下的指定类型的随机题
     */
    public List<Subject> queryRandomSubjectsByCourseAndType(String courseId, long limit, int type) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // courseId is bound as a ? parameter, while type and limit are int/long values
            // concatenated into the SQL text, e.g. type 2 and limit 20 give "... type = 2 order by
            // random() limit 20". random() reshuffles on every call, so repeated calls return
            // different sets.
            GenericRawResults<Subject> rawResults = dao
                    .queryRaw("select * from ti_subject"
                                    + " where course_id = ?"
                                    + " and type =    "
                                    + type + "  order by random() limit  "
                                    + limit

                            , new RawRowMapper<Subject>() {
                        @Override
                        public Subject mapRow(String[] columnNames, String[] resultColumns) throws
                                SQLException {
                            // 按 ti_subject 的列顺序逐列映射
                            Subject subject = new Subject();
                            // Columns are read by position, so indexes 0 to 19 must match the
                            // physical column order of ti_subject; adding or reordering a column
                            // shifts every later field. Integer.parseInt throws on a null or
                            // non-numeric cell, and since rows are mapped while the loop below
                            // iterates, that exception lands in the outer catch and the whole call
                            // returns null.
                            subject.set_id(Integer.parseInt(resultColumns[0]));
                            subject.setTitle(resultColumns[1]);
                            subject.setItemA(resultColumns[2]);
                            subject.setItemB(resultColumns[3]);
                            subject.setItemC(resultColumns[4]);
                            subject.setItemD(resultColumns[5]);
                            subject.setType(Integer.parseInt(resultColumns[6]));
                            subject.setAnalysis(resultColumns[7]);
                            subject.setAnswer(resultColumns[8]);
                            subject.setScore(Integer.parseInt(resultColumns[9]));
                            subject.setKnowledge_id(Integer.parseInt(resultColumns[10]));
                            subject.setChapter_id(resultColumns[11]);
                            subject.setJie_id(resultColumns[12]);
                            subject.setCourse_id(resultColumns[13]);
                            subject.setChapter_name(resultColumns[14]);
                            subject.setFrom(resultColumns[15]);
                            subject.setPaper_id(resultColumns[16]);
                            subject.setFavorite_u(resultColumns[17]);
                            subject.setError_u(resultColumns[18]);
                            subject.setRecord_u(resultColumns[19]);
                            return subject;
                        }
                    }, String.valueOf(courseId));

            // Iterating the raw results is what runs mapRow on each row; the copy gives callers an
            // ordinary list.
            List<Subject> results = new ArrayList<>();
            for (Subject subject : rawResults) {
                results.add(subject);
            }
            return results;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取随机题
     */
    public List<Subject> queryRandomSubjectsByChapterOrJie(String chapterId, String jie_Id, long
            limit) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            String sql = "";
            String arg;
            // An empty or null jie_Id selects the chapter filter; otherwise only the section id is
            // matched. Either way exactly one ? is bound from arg.
            if (TextUtils.isEmpty(jie_Id)) {
                // limit is concatenated into the SQL text while the id is bound, e.g. limit 5
                // gives "... order by random() limit 5".
                sql = "select * from ti_subject"
                        + " where chapter_id = ?   "
                        + "order by random() limit  "
                        + limit;
                arg = String.valueOf(chapterId);
            } else {
                sql = "select * from ti_subject"
                        + " where jie_id = ?  "
                        + "order by random() limit  "
                        + limit;
                arg = String.valueOf(jie_Id);
            }

            // The same positional mapper as queryRandomSubjectsByCourseAndType; both copies must
            // be kept in step with the ti_subject column order.
            GenericRawResults<Subject> rawResults = dao
                    .queryRaw(sql

                            , new RawRowMapper<Subject>() {
                        @Override
                        public Subject mapRow(String[] columnNames, String[] resultColumns) throws
                                SQLException {
                            // 按 ti_subject 的列顺序逐列映射
                            Subject subject = new Subject();
                            subject.set_id(Integer.parseInt(resultColumns[0]));
                            subject.setTitle(resultColumns[1]);
                            subject.setItemA(resultColumns[2]);
                            subject.setItemB(resultColumns[3]);
                            subject.setItemC(resultColumns[4]);
                            subject.setItemD(resultColumns[5]);
                            subject.setType(Integer.parseInt(resultColumns[6]));
                            subject.setAnalysis(resultColumns[7]);
                            subject.setAnswer(resultColumns[8]);
                            subject.setScore(Integer.parseInt(resultColumns[9]));
                            subject.setKnowledge_id(Integer.parseInt(resultColumns[10]));
                            subject.setChapter_id(resultColumns[11]);
                            subject.setJie_id(resultColumns[12]);
                            subject.setCourse_id(resultColumns[13]);
                            subject.setChapter_name(resultColumns[14]);
                            subject.setFrom(resultColumns[15]);
                            subject.setPaper_id(resultColumns[16]);
                            subject.setFavorite_u(resultColumns[17]);
                            subject.setError_u(resultColumns[18]);
                            subject.setRecord_u(resultColumns[19]);
                            return subject;
                        }
                    }, arg);

            List<Subject> results = new ArrayList<>();
            for (Subject subject : rawResults) {
                results.add(subject);
            }
            return results;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取带有错误标记题目
     */
    public List<Subject> querySubjectsWithErrorInChapter(String chapterId, String uid) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Every question in the chapter whose error_u contains the uid, in _id order with no
            // limit.
            return dao.queryBuilder().orderBy("_id", true).where().like("error_u", "%" + uid + "%")
                    .and().eq("chapter_id", chapterId).query();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Favourite counterpart of querySubjectsWithErrorInChapter: every question in the chapter
     * whose favorite_u contains the uid, in _id order, with no limit.
     */
    public List<Subject> querySubjectsWithFavoriteInChapter(String chapterId, String uid) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            return dao.queryBuilder().orderBy("_id", true).where().like("favorite_u", "%" + uid
                    + "%").and().eq("chapter_id", chapterId).query();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveSubject(Subject subject) {
        try {
            Dao<Subject, Integer> dao = helper.getDao(Subject.class);
            // createOrUpdate inserts the row when its id is absent and updates it otherwise, so
            // saving the same question twice keeps one row.
            dao.createOrUpdate(subject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存考试记录
     */
    public void saveTiRecord(TiRecord tiRecord) {
        try {
            Dao<TiRecord, Integer> dao = helper.getDao(TiRecord.class);
            // Inserts or updates the answer record by its id field.
            dao.createOrUpdate(tiRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取做题记录
     */
    public TiRecord getTiRecord(int subjectIndex, String tag, String uid) {
        try {
            Dao<TiRecord, Integer> dao = helper.getDao(TiRecord.class);
            QueryBuilder<TiRecord, Integer> query = dao.queryBuilder();
            // All three conditions must match; if several records share index, tag and uid, only
            // the first returned row is used.
            return query.where().eq("subject_index", subjectIndex).and().eq("tag", tag).and().eq
                    ("uid", uid).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 获取做了答案的记录
    public TiRecord getAnsweredTiRecord(int subjectIndex, String tag) {
        try {
            Dao<TiRecord, Integer> dao = helper.getDao(TiRecord.class);
            QueryBuilder<TiRecord, Integer> query = dao.queryBuilder();
            // No uid filter here: the first record for this index and tag with status above 0,
            // from any user, counts as answered.
            return query.where().eq("subject_index", subjectIndex).and().eq("tag",
                    tag).and().gt("status", 0).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public TiRecord getCompletedTiRecord(int subjectIndex, String tag) {
        try {
            Dao<TiRecord, Integer> dao = helper.getDao(TiRecord.class);
            QueryBuilder<TiRecord, Integer> query = dao.queryBuilder();
            // Status 2 is the value every completed counter in this class uses, so this finds a
            // record already marked completed for the index and tag.
            return query.where().eq("subject_index", subjectIndex).and().eq("tag",
                    tag).and().eq("status", 2).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取章节做题进度
     */
    public ChapterProgressItem getChapterProgress(String chapterId, String uid) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // One aggregate query yields both numbers. count(*) counts every question in the
            // chapter, and count(case ...) counts only rows where the CASE gives 1, because count
            // ignores the NULL it gives otherwise. For example, 30 questions with 12 whose
            // record_u contains the uid give all_sum 30 and done_sum 12.
            GenericRawResults<String[]> rawResults = dao
                    .queryRaw(" select  count(*) ,count(case when record_u like ? then 1 end)" +
                            " from ti_subject where chapter_id=  ?", "%" + uid + "%", String.valueOf(chapterId));
            // An aggregate without GROUP BY always yields exactly one row, so the loop returns on
            // its first pass; null is reached only after an exception.
            for (String[] row : rawResults.getResults()) {
                // row.length = 2
                ChapterProgressItem item = new ChapterProgressItem();
                // row[0] is count(*), the total number of rows for this chapter.
                item.setAll_sum(Integer.parseInt(row[0]));
                item.setDone_sum(Integer.parseInt(row[1]));
                return item;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取节做题进度
     */
    public ChapterProgressItem getJieProgress(String jie_id, String uid) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Same two-count query as getChapterProgress but filtered on jie_id, e.g. a section
            // with 8 questions, 3 of them done, gives 8 and 3.
            GenericRawResults<String[]> rawResults = dao
                    .queryRaw(" select  count(*) ,count(case when record_u like ? then 1 end)" +
                            " from ti_subject where jie_id=  ?", "%" + uid + "%", String.valueOf(jie_id));
            for (String[] row : rawResults.getResults()) {
                // row.length = 2
                ChapterProgressItem item = new ChapterProgressItem();
                item.setAll_sum(Integer.parseInt(row[0]));
                item.setDone_sum(Integer.parseInt(row[1]));
                return item;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取本章所有题目数
     */
    public long countSubjectsInChapter(String chapterId) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // countOf returns 0 when the chapter has no questions, so -1 from the catch always
            // means failure rather than an empty chapter.
            return dao.queryBuilder().where().eq("chapter_id", chapterId).countOf();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取本节所有题目数
     */
    public long countSubjectsInJie(String jie_id) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Section counterpart of countSubjectsInChapter; 0 means no questions, -1 means
            // failure.
            return dao.queryBuilder().where().eq("jie_id", jie_id).countOf();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取本章用户做过的题目数
     */
    public long countRecordedSubjectsInChapter(String chapterId, String uid) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Counts the chapter's questions whose record_u contains the uid, the same rule the
            // done count in getChapterProgress uses.
            return dao.queryBuilder().where().eq("chapter_id", chapterId).and().like("record_u",
                    "%" + uid + "%").countOf();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取本节用户做过的题目数
     */
    public long countRecordedSubjectsInJie(String jie_id, String uid) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Section version of countRecordedSubjectsInChapter, with the same substring match on
            // record_u.
            return dao.queryBuilder().where().eq("jie_id", jie_id).and().like("record_u", "%"
                    + uid + "%").countOf();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 统计TAB的记录
     */
    public long countTiRecordsByTag(String tag) {
        try {
            Dao<TiRecord, String> dao = helper.getDao(TiRecord.class);
            // Counts every record for the tag whatever its status or user.
            return dao.queryBuilder().where().eq("tag", tag).countOf();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取已完成TAB的记录数
     */
    public long countCompletedTiRecordsByTag(String tag) {
        try {
            Dao<TiRecord, String> dao = helper.getDao(TiRecord.class);
            // Same tag count limited to status 2, so it never exceeds countTiRecordsByTag for the
            // same tag.
            return dao.queryBuilder().where().eq("tag", tag).and().eq("status", 2).countOf();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 统计指定时间之后的刷题数
     */
    public long countTiRecordsSince(String courseId, String uid, long createTime) {
        try {
            Dao<TiRecord, Integer> dao = helper.getDao(TiRecord.class);
            QueryBuilder<TiRecord, Integer> query = dao.queryBuilder();
            // ge makes the bound inclusive, so a record whose create_time equals createTime is
            // counted; the argument must use the same time unit as stored create_time values.
            return query.where().eq("uid", uid).and().eq("course_id", courseId).and().ge
                    ("create_time", createTime).countOf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only reached when the query throws, since the try returns directly on success.
        return -1;
    }

    /**
     * 统计指定时间之后已完成的刷题数
     */
    public long countCompletedTiRecordsSince(String courseId, String uid, long createTime) {
        try {
            Dao<TiRecord, Integer> dao = helper.getDao(TiRecord.class);
            QueryBuilder<TiRecord, Integer> query = dao.queryBuilder();
            // Same inclusive time window as countTiRecordsSince, further limited to status 2, so
            // for the same arguments it never exceeds that count.
            return query.where().eq("uid", uid).and().eq("course_id", courseId).and().eq("status",
                    2).and().ge("create_time", createTime).countOf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取用户收藏的指定id的题目
     */
    public long countFavoriteSubject(int subjectIndex, String uid) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            QueryBuilder<Subject, String> query = dao.queryBuilder();
            // A result above 0 means this question is in the user's favourites; 0 means it is not,
            // and -1 means the query failed.
            return query.where().eq("_id", subjectIndex).and().like("favorite_u", "%" + uid + "%")
                    .countOf();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取课程下的包含有错误记录的章的题目
     */
    public List<ErrorOrFavoriteItem> getErrorChapterStats(String cpacourseid, String uid) {
        try {
            List<ErrorOrFavoriteItem> items = new ArrayList<>();
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Groups matching questions by chapter_name and orders the groups by chapter_id,
            // giving one row per chapter with its error count, e.g. a chapter with 4 matching
            // questions gives the row [name, id, "4"].
            GenericRawResults<String[]> rawResults = dao
                    .queryRaw("select chapter_name,chapter_id" +
                            ",count(*) from ti_subject" +
                            " where course_id = ? and " +
                            "error_u like ? " +
                            "GROUP BY `chapter_name` ORDER BY " +
                            "`chapter_id`", String.valueOf(cpacourseid), "%" + uid + "%");
            for (String[] row : rawResults.getResults()) {
                // row.length = 3
                ErrorOrFavoriteItem item = new ErrorOrFavoriteItem();
                item.setChapter_name(row[0]);
                item.setChapter_id(row[1]);
                // The count stays the string read from the raw row; it is not parsed to a number.
                item.setSum(row[2]);
                items.add(item);
            }
            return items;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取章下面用户收藏的题目
     */
    public List<ErrorOrFavoriteItem> getFavoriteChapterStats(String cpacourseid, String uid) {
        try {
            List<ErrorOrFavoriteItem> items = new ArrayList<>();
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Same grouping as getErrorChapterStats but over favorite_u, so each row is a chapter
            // with the number of questions the user marked as favourite.
            GenericRawResults<String[]> rawResults = dao
                    .queryRaw("select chapter_name,chapter_id" +
                            ",count(*) from ti_subject" +
                            " where course_id = ? and " +
                            "favorite_u like ? " +
                            "GROUP BY `chapter_name` ORDER BY " +
                            "`chapter_id`", String.valueOf(cpacourseid), "%" + uid + "%");
            for (String[] row : rawResults.getResults()) {
                // row.length = 3
                ErrorOrFavoriteItem item = new ErrorOrFavoriteItem();
                item.setChapter_name(row[0]);
                item.setChapter_id(row[1]);
                item.setSum(row[2]);
                items.add(item);
            }
            return items;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 统计模拟试卷完成数
     */
    public int countCompletedByTag(String tag) {
        try {
            Dao<TiRecord, Integer> dao = helper.getDao(TiRecord.class);
            // countOf returns a long and the cast to int keeps the int return type; otherwise this
            // equals countCompletedTiRecordsByTag.
            return (int) dao.queryBuilder().where().eq("status", 2).and().eq("tag", tag).countOf();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取当前模拟试卷所答对的题目分数
     */
    public int sumRightScoreByTag(String tag) {
        try {
            Dao<TiRecord, Integer> dao = helper.getDao(TiRecord.class);
            // sum over no rows is NULL in SQL, so a tag with no records gives a null cell;
            // Integer.parseInt then throws, the catch runs and the method returns -1 instead of 0.
            GenericRawResults<String[]> rawResults = dao
                    .queryRaw(" select  sum(right_score) from ti_record where tag=  ?", String.valueOf(tag));
            // The aggregate yields one row, so this returns on the first pass; for records scoring
            // 2, 0 and 3 the result is 5.
            for (String[] row : rawResults.getResults()) {
                return Integer.parseInt(row[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取当前模拟试卷所有的做题记录
     */
    public List<TiRecord> queryTiRecordsByTag(String tag) {
        try {
            Dao<TiRecord, Integer> dao = helper.getDao(TiRecord.class);
            // Returns every record of the tag in no defined order.
            return dao.queryBuilder().where().eq("tag", tag).query();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveSystemMessages(List<SystemMessage> list) {
        try {
            Dao<SystemMessage, String> dao = helper.getDao(SystemMessage.class);
            // Saves one by one without a transaction: if an item throws, earlier items stay saved
            // and the rest are skipped. A null list throws inside the try and saves nothing.
            for (SystemMessage item : list) {
                dao.createOrUpdate(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveSystemMessage(SystemMessage message) {
        try {
            Dao<SystemMessage, String> dao = helper.getDao(SystemMessage.class);
            // Inserts or updates a single message by its id.
            dao.createOrUpdate(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<SystemMessage> querySystemMessages(String uid, int flag, int page) {
        List<SystemMessage> messages = null;
        try {
            Dao<SystemMessage, String> dao = helper.getDao(SystemMessage.class);
            // page -1 selects an unpaged query chosen by flag; any other page returns one page of
            // 15 and ignores flag. An unknown flag leaves the result null, the same as a failure.
            if (page == -1) {
                switch (flag) {
                    case 0:  // 获取全部
                        // Flag 0 returns all the user's messages, including deleted ones, newest
                        // date first.
                        messages = dao.queryBuilder().orderBy("date", false).where().eq("user_id",
                                uid).query();
                        break;
                    case 1: // 获取未删除且 showpoint 不为 1
                        // deletedata and showpoint are compared as the text "1", so only rows
                        // holding exactly that value are excluded.
                        messages = dao.queryBuilder().orderBy("date", false).where().ne("deletedata",
                                "1").and().ne("showpoint", "1").and().eq("user_id", uid).query();
                        break;
                    case 2:  // 获取未删除
                        // Flag 2 drops only rows whose deletedata is "1".
                        messages = dao.queryBuilder().orderBy("date", false).where().ne("deletedata",
                                "1").and().eq("user_id", uid).query();
                        break;
                    default:
                        break;
                }
            } else {
                // Pages are zero-based, 15 rows each, newest first: page 2 gives offset 30 and
                // rows 31 to 45. Deleted rows are excluded, as with flag 2.
                messages = dao.queryBuilder().offset(page * 15l).limit(15l).orderBy("date", false)
                        .where().ne("deletedata", "1").and().eq("user_id", uid).query();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messages;
    }

    public void savePersonMessages(List<PersonMessage> list) {
        try {
            Dao<PersonMessage, String> dao = helper.getDao(PersonMessage.class);
            // Same per-item save as saveSystemMessages: no transaction, and a failure stops the
            // loop, leaving earlier items saved.
            for (PersonMessage item : list) {
                dao.createOrUpdate(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void savePersonMessage(PersonMessage message) {
        try {
            Dao<PersonMessage, String> dao = helper.getDao(PersonMessage.class);
            dao.createOrUpdate(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PersonMessage getPersonMessage(String uid, String objectid) {
        try {
            // Both the user and the message id must match; when several rows match, the first
            // returned is used, and null means none or a failure.
            List<PersonMessage> messages = helper.getDao(PersonMessage.class).queryBuilder().where()
                    .eq("user_id", uid).and().eq("_id", objectid).query();
            if (messages.size() > 0) {
                return messages.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<PersonMessage> queryPersonMessages(String uid, int flag, int page) {
        List<PersonMessage> messages = null;
        try {
            Dao<PersonMessage, String> dao = helper.getDao(PersonMessage.class);
            // Same scheme as querySystemMessages, but flag 1 means not deleted, flag 2 also
            // requires havesee not "1", and pages hold 10 rows.
            if (page == -1) {
                switch (flag) {
                    case 0:  // 获取全部
                        messages = dao.queryBuilder().orderBy("date", false).where().eq("user_id",
                                uid).query();
                        break;
                    case 1: // 获取未删除
                        messages = dao.queryBuilder().orderBy("date", false).where().ne("deletedata",
                                "1").and().eq("user_id", uid).query();
                        break;
                    case 2:  // 获取未读
                        messages = dao.queryBuilder().orderBy("date", false).where().ne("deletedata",
                                "1").and().eq("user_id", uid).and().ne("havesee", "1").query();
                        break;
                    default:
                        break;
                }
            } else {
                // Zero-based pages of 10: page 3 gives offset 30 and rows 31 to 40, newest first,
                // excluding deleted rows.
                messages = dao.queryBuilder().offset(page * 10l).limit(10l).orderBy("date", false)
                        .where()
                        .ne("deletedata", "1").and().eq("user_id", uid).query();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messages;
    }

    public void saveVideo(Video video) {
        try {
            Dao<Video, String> dao = helper.getDao(Video.class);
            dao.createOrUpdate(video);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Video getVideo(String cpacourseid, String userid) {
        try {
            // Returns the first video row for this course and user, or null when none exists or
            // the query fails.
            List<Video> videos = helper.getDao(Video.class).queryBuilder().where().eq
                    ("cpacourseid", cpacourseid).and().eq("userid", userid).query();
            if (videos.size() > 0) {
                return videos.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void updateHaveseeSeetimes(String video_objectid, Long seetimes, String userid, Long
            currentposition) {
        try {
            Dao<HaveseeVideo, String> dao = helper.getDao(HaveseeVideo.class);
            // Adds seetimes to the stored count instead of replacing it, and overwrites
            // currentposition: a stored 10 plus seetimes 5 becomes 15. The UPDATE changes no rows
            // when no HaveseeVideo row matches the video and user, so the row must first be
            // created with saveHaveseeVideo.
            dao.executeRaw("update HaveseeVideo set" + " seetimes " + "=" + "seetimes " + "+" +
                    " ?" + "," +
                    " currentposition " + "=" + " ?" + " where" +
                    " video_objectid " + "=" + " ?" + " and" + " " +
                    "localuser_id " + "=" + " " + "?",
                    String.valueOf(seetimes), String.valueOf(currentposition),
                    String.valueOf(video_objectid), String.valueOf(userid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateHaveseeJelly(String video_objectid, int jelly, String userid) {
        try {
            Dao<HaveseeVideo, String> dao = helper.getDao(HaveseeVideo.class);
            // jelly is written as a quoted literal in the SQL text and replaces the stored value;
            // like updateHaveseeSeetimes it only changes an existing row and never inserts one.
            dao.executeRaw("update HaveseeVideo set" + " jelly " + "=" + " '" + jelly + "'" +
                    " where" + " video_objectid " + "=" + " ?" + " and" + " " +
                    "localuser_id " + "=" + " " + "?",
                    String.valueOf(video_objectid), String.valueOf(userid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HaveseeVideo getHaveseeVideo(String video_objectid, String userid) {
        try {
            // Looks up the watch state by video id and local user id; the first matching row wins.
            List<HaveseeVideo> videos = helper.getDao(HaveseeVideo.class).queryBuilder().where
                    ().eq("video_objectid", video_objectid).and().eq("localuser_id", userid).query();
            if (videos.size() > 0) {
                return videos.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveHaveseeVideo(HaveseeVideo video) {
        try {
            Dao<HaveseeVideo, String> dao = helper.getDao(HaveseeVideo.class);
            // Creates the watch-state row when absent; the two raw update methods above rely on it
            // existing.
            dao.createOrUpdate(video);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSubject(Subject subject) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Same insert-or-update as saveSubject, typically used to store changed favorite_u,
            // error_u or record_u text.
            dao.createOrUpdate(subject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<HaveseeVideo> queryHaveseeVideosByUser(String userId) {
        try {
            // Every watch-state row for the user, with no ordering, or null on failure.
            return helper.getDao(HaveseeVideo.class).queryBuilder().where().eq("localuser_id",
                    userId).query();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    public void savePdf(Pdf pdf) {
        try {
            Dao<Pdf, Long> dao = helper.getDao(Pdf.class);
            // Inserts or updates the PDF row by its id.
            dao.createOrUpdate(pdf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Pdf getPdfByDocId(String docid) {
        try {
            Dao<Pdf, String> dao = helper.getDao(Pdf.class);
            QueryBuilder<Pdf, String> query = dao.queryBuilder();
            // First PDF row with this docid, or null when there is none.
            return query.where().eq("docid", docid).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Pdf getPdfByDownId(long downid) {
        try {
            Dao<Pdf, Long> dao = helper.getDao(Pdf.class);
            QueryBuilder<Pdf, Long> query = dao.queryBuilder();
            // First PDF row with this downid, or null when there is none.
            return query.where().eq("downid", downid).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void migrateTouristFavorites(String userid) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Appends userid to favorite_u on every question whose favorite_u contains "tourist",
            // across all courses; the tourist text stays. For example "tourist" with userid "abc"
            // becomes "touristabc", which then matches LIKE '%abc%'. Each call appends again, so a
            // second call adds another "abc".
            dao.executeRaw("update ti_subject set favorite_u =  favorite_u || ? where " +
                    "favorite_u like '%tourist%'", String.valueOf(userid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void migrateTouristErrors(String userid) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Same append as migrateTouristFavorites, applied to error_u.
            dao.executeRaw("update ti_subject set error_u =  error_u || ? where error_u " +
                    "like '%tourist%'", String.valueOf(userid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void migrateTouristRecords(String userid) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // Same append applied to record_u, so done-progress counts for the user include
            // questions answered as tourist.
            dao.executeRaw("update ti_subject set record_u =  record_u || ? where record_u " +
                    "like '%tourist%'", String.valueOf(userid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void migrateTouristTiRecords(String userid) {
        try {
            Dao<Subject, String> dao = helper.getDao(Subject.class);
            // executeRaw runs the SQL as written, so the Subject Dao can update ti_record. Unlike
            // the appends above, uid is replaced, and only where it equals 'tourist' exactly.
            dao.executeRaw("update ti_record set uid =  ? where uid =  'tourist'", String.valueOf(userid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int countCompletedBySubjectIndex(int subjectIndex) {
        try {
            Dao<TiRecord, Integer> dao = helper.getDao(TiRecord.class);
            // Counts records for this question index with status 2 from all tags and users.
            return (int) dao.queryBuilder().where().eq("subject_index", subjectIndex).and().eq
                    ("status", 2).countOf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int countAnsweredBySubjectIndex(int subjectIndex) {
        try {
            Dao<TiRecord, Integer> dao = helper.getDao(TiRecord.class);
            // Counts records for this index whose status is anything but 0.
            return (int) dao.queryBuilder().where().eq("subject_index", subjectIndex).and().ne
                    ("status", 0).countOf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public List<VodChat> queryVodChatsByTime(String time) {
        try {
            // time is matched by exact equality as text, so the argument must be formatted exactly
            // as stored.
            return helper.getDao(VodChat.class).queryBuilder().where().eq("time", time).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int clearVodChats() {
        try {
            // Deletes every row in vodchat with no filter.
            helper.getDao(VodChat.class).executeRaw("delete  from vodchat  ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void saveVodChats(List<VodChat> vodChats) {
        try {
            Dao<VodChat, String> dao = helper.getDao(VodChat.class);
            for (VodChat item : vodChats) {
                // Sets flag to true on each caller-supplied item before saving it, so the caller's
                // objects are changed too.
                item.setFlag(true);
                dao.createOrUpdate(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveChatHistory(List<ChatHis> hisItems) {
        try {
            Dao<ChatHis, String> dao = helper.getDao(ChatHis.class);
            for (ChatHis item : hisItems) {
                // Saves each history item by insert-or-update; a failure stops the loop and leaves
                // earlier items saved.
                dao.createOrUpdate(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
