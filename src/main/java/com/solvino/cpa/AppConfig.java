/*
 * Holds app-wide constants and mutable static state that screens read and write directly: status
 * and request codes, the current video and subject lists, login and display settings, build info
 * and cached message lists. Nothing here guards access or resets values, so each field keeps
 * whatever was last assigned for the life of the process.
 */
package com.solvino.cpa;

import com.solvino.cpa.domain.PersonMessage;
import com.solvino.cpa.domain.Profession;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.domain.SystemMessage;
import com.solvino.cpa.domain.Video;
import com.solvino.cpa.domain.VideoChapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppConfig {
    /**
     * Status values skip 1 to 4 and 8, so code comparing against a status must use these exact
     * numbers.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_FIVE = 5;
    public static final int STATUS_SIX = 6;
    public static final int STATUS_SEVEN = 7;
    public static final int STATUS_NINE = 9;

    /**
     * Request results run consecutively from 1000 to 1003.
     */
    public static final int REQUEST_OK = 1000;
    public static final int REQUEST_CREATED = 1001;
    public static final int REQUEST_ACCEPTED = 1002;
    public static final int REQUEST_NOT_FOUND = 1003;

    public static Video currentVideo;
    public static Video studyRecord;
    /**
     * These three subject lists start null, unlike videoChapters and the message lists, so readers
     * must check for null before use.
     */
    public static List<Subject> subjects;
    public static List<Subject> subjectsSecond;
    public static List<Subject> subjectsThird;
    public static List<VideoChapter> videoChapters = new ArrayList<>();

    public static Date loginStartDate;

    public static float progressFirst = 0.0f;
    public static float progressSecond = 0.0f;
    public static final int LIMIT_DEFAULT = 150;
    public static String currentTag = "";

    /**
     * This is a boxed Boolean, and because it starts false, unboxing it in a condition only meets
     * null if code assigns null.
     */
    public static Boolean loggedIn = false;

    public static String packageChannel = "cpakj";

    public static String smartPaperCourseId = "";

    public static String defaultSubjectName = "会计";
    public static String headImageFileName = "head_image_name.jpg";
    public static String practiceTag = "";

    public static int fontSizeLevel = 0;
    public static boolean isNightMode = false;
    public static int retryCount = 0;

    public static String lastError = "";

    public static boolean chapterStatsStale = false;

    public static String pdfFilePath = "";

    public static String userPhone = "";

    public static String platformName = "ANDROID";

    /**
     * PHONE_TAKEN_CODE and LIMIT_LOWER are not final, so code can change them at runtime.
     * LIMIT_LOWER starts equal to LIMIT_DEFAULT, both 150.
     */
    public static int PHONE_TAKEN_CODE = 214;

    public static int LIMIT_LOWER = 150;

    public static String practiceSource = "";
    public static String playbackTime = "";

    public static int appVersionCode = 0;
    public static String buildType = "release";
    public static String buildDate = "2017-04-27";

    public static List<Profession> professions = new ArrayList<>();

    public static List<PersonMessage> personMessages = new ArrayList<>();
    public static List<SystemMessage> systemMessages = new ArrayList<>();

    /**
     * It is a String rather than an int, so ids are compared as text against "-1".
     */
    public static String INVALID_ID = "-1";

    public static boolean minusAnimationPending = false;
}
