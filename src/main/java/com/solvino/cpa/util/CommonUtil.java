/*
 * Collects unrelated helpers: sorted parameter concatenation, tab spacing through reflection,
 * phone and password checks, app version and distribution channel lookup, HTML text with rewritten
 * link spans, current user and coin lookup, and status codes for live sessions derived from their
 * date and times. Apart from concatSortedParams, an instance method, they are static. recordLaunch
 * and getCoinCount read or write preferences through SPUtils, and the three status methods each
 * compare the current clock against times parsed from the subject's strings.
 */
package com.solvino.cpa.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.Liveforyx;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.view.DateFormatter;
import com.solvino.cpa.view.SpanClickMovement;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CommonUtil {

    public CommonUtil() {
    }


    /**
     * Sorts the keys lexicographically, then appends each key directly followed by its value with
     * no separator, so {b=2, a=1} becomes "a1b2". A null value is appended as the text "null".
     */
    public String concatSortedParams(HashMap<String, String> params){
        Set<String> keySet =  params.keySet();
        String[] array = new String[keySet.size()];
        keySet.toArray(array);
        Arrays.sort(array);
        StringBuffer sb = new StringBuffer();
        for(String key: array){
            sb.append(key);
            sb.append(params.get(key));
        }
        return sb.toString();
    }

    /**
     * Reads TabLayout's private tab strip field by reflection, then gives every tab view zero
     * padding, an equal share of the strip's width and the given margins. The margins are in dp
     * and converted with the system display metrics; at density 2.0, left 8 becomes 16 px.
     */
    public static void setTabMargins(TabLayout tabLayout, int left, int right){
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout layout = null;
        try {
            layout = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int leftPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                left, Resources.getSystem().getDisplayMetrics());
        int rightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                right, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < layout.getChildCount(); i++) {
            View tabView = layout.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);

            // Width 0 with weight 1 makes the tabs split the strip's width equally, whatever their
            // content width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = leftPx;
            params.rightMargin = rightPx;
            tabView.setLayoutParams(params);

            tabView.invalidate();
        }
    }

    /**
     * Matches whole strings of exactly 11 digits starting with 13, 14, 15, 17 or 18; "13812345678"
     * matches, while a string with spaces or a country prefix does not.
     */
    public static boolean isPhoneNumber(String phone){
        Pattern p = Pattern.compile("^((13[0-9])|(17[0-9])|(14[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");;
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * Accepts lengths 6 to 12 inclusive.
     */
    public static boolean isLengthInRange(String password){
        return password.length() > 5 && password.length() < 13;
    }

    /**
     * Returns the package's versionName, or "1.0" if the lookup throws.
     */
    public static String getVersionName(Context context){
        String version = "1.0";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        }catch (Exception e){
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Keeps the first three and last four digits, so "13812345678" becomes "138****5678"; strings
     * that are not phone numbers are returned unchanged.
     */
    public static String maskPhone(String phone){
        if(isPhoneNumber(phone)){
            phone = phone.substring(0,3) + "****" + phone.substring(7,phone.length());
        }
        return phone;
    }

    /**
     * Scans the installed APK's zip entries for the first name containing "mtchannel" and returns
     * everything after that name's first underscore. An entry named "META-INF/mtchannel_beta_2"
     * gives "beta_2".
     */
    public static String getChannelName(Context context) {
        ZipFile zipFile = null;
        String channelName = "";
        try {
            String sourceDir = context.getApplicationInfo().sourceDir;
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.contains("mtchannel")) {
                    channelName = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String[] names = channelName.split("_");
        // With no matching entry the name stays empty, split yields a single element, and
        // "release" is returned; a match without an underscore also gives "release".
        return names != null && names.length >= 2 ? channelName.substring(names[0].length() + 1) : "release";
    }

    /**
     * normal url clickable and keep the same style of html text
     * @param tv
     */
    public static void setHtmlText(Context context, TextView tv, String content, String category){
        // Renders the HTML, then rebuilds the text so each link becomes a SpanForHtmlClickable
        // carrying the URL plus "@" and the category, with text colours kept. A link to
        // "page.html" with category "notice" is passed "page.html@notice".
        tv.setText(content);

        tv.setText(Html.fromHtml(content));
        tv.setMovementMethod(SpanClickMovement.getInstance());
        tv.setFocusable(false);
        tv.setClickable(false);
        tv.setLongClickable(false);
        CharSequence currentContent = tv.getText();

        if(currentContent instanceof Spannable){
            int end = currentContent.length();
            Spannable sp = (Spannable)tv.getText();

            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);

            SpannableStringBuilder style = new SpannableStringBuilder(currentContent);

            // Clearing every span drops other HTML styling such as bold or italics; only the link
            // and colour spans re-added below survive.
            style.clearSpans();

            for (URLSpan span : urlSpans){
                SpanForHtmlClickable spanForHtmlClickable = new SpanForHtmlClickable(context,span.getURL() +"@" + category);
                // Positions are taken from the original spannable, which has the same text as the
                // copy, so each replacement covers exactly the old link's range.
                style.setSpan(spanForHtmlClickable, sp.getSpanStart(span), sp.getSpanEnd(span),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            ForegroundColorSpan[] foregroundSpans = sp.getSpans(0, end, ForegroundColorSpan.class);
            for (ForegroundColorSpan span : foregroundSpans){
                style.setSpan(new ForegroundColorSpan(span.getForegroundColor()),sp.getSpanStart(span), sp.getSpanEnd(span),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tv.setText(style);
        }

    }

    public static String getCurrentUserId(){
        // Returns AppConfig.INVALID_ID when no user is logged in.
        return User.getCurrentUser() != null ? User.getCurrentUser().getObjectId() : AppConfig.INVALID_ID;
    }

    public static int getCoinCount(Context context){
        int count = 0;
        // A logged-in user's coin count comes from the user object; otherwise the count stored in
        // local preferences is used.
        if(User.getCurrentUser() != null) {
            count = User.getCurrentUser().getCoin();
        } else {
            count = SPUtils.getInstance(context).getCoin();
        }
        return count;
    }

    /**
     * 0... 1 直播中 2直播未开始 3回看
     * @param subject
     * @return
     */
    public static int getSubjectStatus(LiveSubject subject) {
        // A non-empty vod id gives 3 regardless of time. Otherwise the status is computed only
        // when the subject's date string equals today's date as formatted by DateUtil, using start
        // and end times with ":00" appended; on any other day it stays 0. For example, with a
        // start of 19:00 and an end of 21:00, the status is 2 at 18:00, 1 at 20:30 and 0 at 21:10.
        int status = 0;

        if(!TextUtils.isEmpty(subject.getVodid())) {
            //直播结束已经有回放
            status = 3;
        } else {
            String today = DateUtil.formatDate(new Date());
            //判断是不是在直播时间内
            if(today.equals(subject.getDate())) {
                String startStr = subject.getDate() + " " + subject.getStart_time() + ":00";
                String endStr = subject.getDate() + " " + subject.getEnd_time() + ":00";
                long startTime = DateUtil.parseDate(startStr).getTime();
                long endTime = DateUtil.parseDate(endStr).getTime();

                long now = new Date().getTime();

                // The end check is inclusive, so at exactly the end time the session still counts
                // as live.
                if(now < startTime) {
                    //直播未开始
                    status = 2;
                } else if(now <= endTime) {
                    //直播进行中
                    status = 1;
                } else {
                    //直播结束没有回放
                    status = 0;
                }
            }
        }

        return status;
    }

    /**
     * Uses different codes from getSubjectStatus: 1 for starting within 15 minutes, 2 for in
     * progress, 3 for ended, and 0 otherwise. The subject's time period is split at the dash, for
     * example "19:00-21:00". With a start of 19:00, the result is 1 at 18:50, but 0 at 18:30
     * because the start is 30 minutes away.
     */
    public static int getSubjectStatusByPeriod(LiveSubject subject) {
        int status = 0;

        String date = subject.getDate();
        Date now = new Date();
        String period = subject.getTime_period();

        String[] start_stop = StringUtil.splitByDash(period);
        String startTimeS = date+" "+start_stop[0]+":00";
        String endTimeS = date+" "+start_stop[1]+":00";
        long start = DateFormatter.parse(startTimeS).getTime();
        long end = DateFormatter.parse(endTimeS).getTime();

        long newtime = now.getTime();

        //小于15分钟
        if(start -newtime <= 15 *60*1000){
            // Exact boundaries fall through to 0: 15 minutes before the start, the moment of the
            // start itself and the moment of the end each match none of the branches.
            if(start - newtime > 0 && start -newtime < 15 * 60 * 1000){
                //15分钟内即将开始
                status = 1;
            }else if(start - newtime < 0 && newtime - end < 0){
                //直播中
                status = 2;
            }else if(end - newtime < 0){
                //直播结束没有回放
                status = 3;
            }
        }

        return status;
    }

    /**
     * Applies the same 15-minute rule and codes as getSubjectStatusByPeriod, building the period
     * by joining the start and end times with a dash.
     */
    public static int getLiveforyxStatus(Liveforyx liveforyx) {
        int status = 0;

            String date = liveforyx.getDate();
            Date now = new Date();
            String period = liveforyx.getStart_time() + "-" + liveforyx.getEnd_time();

            String[] start_stop = StringUtil.splitByDash(period);
            String startTimeS = date+" "+start_stop[0]+":00";
            String endTimeS = date+" "+start_stop[1]+":00";
            long start = DateFormatter.parse(startTimeS).getTime();
            long end = DateFormatter.parse(endTimeS).getTime();

            long newtime = now.getTime();

            //小于15分钟
            if(start -newtime <= 15 *60*1000){
                if(start - newtime > 0 && start -newtime < 15 * 60 * 1000){
                    //15分钟内即将开始
                    status = 1;
                }else if(start - newtime < 0 && newtime - end < 0){
                    //直播中
                    status = 2;
                }else if(end - newtime < 0){
                    //直播结束没有回放
                    status = 3;
                }
            }

        return status;
    }

    /**
     * 渠道首次打开量计数
     * @param context
     */
    public static void recordLaunch(Context context,String channel) {

        SPUtils spUtils = SPUtils.getInstance(context);
        // The launch count grows only when the channel differs from the last one stored, so
        // repeated launches on one channel count once until the channel changes.
        if(!channel.equals(spUtils.getLastChannel())) {
            spUtils.setLastChannel(channel);
            int launchTimes = spUtils.getLaunchCount();
            launchTimes += 1;
            spUtils.setLaunchCount(launchTimes);
        }

    }
}
