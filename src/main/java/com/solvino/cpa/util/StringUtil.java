/*
 * Static string helpers: a list of strings kept in SharedPreferences as one "#"-joined value, IP
 * address matching, number and hex conversions, URL encoding and dash handling. getStringList
 * parses the stored value. removeFromStringList and addToStringList both call it before writing
 * back with a synchronous commit, so all three must share the same key and separator. The
 * remaining helpers stand alone.
 */
package com.solvino.cpa.util;

import android.content.SharedPreferences;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Passed to String.split as a regular expression; "#" has no special meaning there, so the
     * split is on the literal character.
     */
    static String separator = "#";

    public static boolean isEmpty(String src) {
        if (null == src || "".equals(src))
            return true;

        return false;
    }

    // 用正则表达式来验证是否符合ip的格式
    public static boolean isIpAddress(String ipAddress) {
        Pattern pattern = Pattern
                .compile("((?:(?:25[0-5]|2[0-4]\\d|[01]?\\d?\\d)\\.){3}(?:25[0-5]|2[0-4]\\d|[01]?\\d?\\d))");
        Matcher matcher = pattern.matcher(ipAddress);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Returns null only for a null preference or an empty key. A missing key reads as "", which
     * splits into one empty piece that is filtered out, giving an empty list.
     */
    public static List<String> getStringList(SharedPreferences preference,
                                             String key) {
        if (null == preference) {
            return null;
        }
        if (isEmpty(key)) {
            return null;
        }

        List<String> stringList = null;

        String source = preference.getString(key, "");
        // The stored value ends with a separator, e.g. "a#b#"; split drops the trailing empty
        // string, and empty pieces from doubled separators are skipped below.
        String[] strings = source.split(separator);
        if (null != strings && 0 < strings.length) {
            stringList = new ArrayList<String>(strings.length);
            for (String string : strings) {
                if (!isEmpty(string)) {
                    stringList.add(string);
                }
            }
        }

        return stringList;
    }

    public static boolean removeFromStringList(SharedPreferences preference,
                                               String key, String data) {
        List<String> stringList = getStringList(preference, key);
        if (null != stringList) {
            // List.remove drops only the first equal element. The remaining items are rewritten,
            // each followed by the separator, so "a#b#" minus "a" becomes "b#". Returns false when
            // nothing was removed or the commit fails.
            if (stringList.remove(data)) {
                String sourceNew = "";
                Iterator<String> iter = stringList.iterator();
                while (iter.hasNext()) {
                    sourceNew += iter.next();
                    sourceNew += separator;
                }

                return preference.edit().putString(key, sourceNew)
                        .commit();
            }
        }

        return false;
    }

    public static boolean addToStringList(SharedPreferences preference,
                                          String key, String data) {
        boolean result = false;
        if (null == preference) {
            return result;
        }
        if (isEmpty(key) || isEmpty(data)) {
            return result;
        }

        List<String> stringList = getStringList(preference, key);
        // Duplicates are not stored: if data is already listed, nothing is written and false is
        // returned.
        if (null == stringList || !stringList.contains(data)) {
            String sourceNew = "";
            // Appends to the raw stored string rather than the parsed list, which keeps the
            // trailing-separator format: "a#" plus "b" gives "a#b#".
            sourceNew += preference.getString(key, "");
            sourceNew += data;
            sourceNew += separator;
            result = preference.edit().putString(key, sourceNew)
                    .commit();
        }

        return result;
    }

    public static String toRadixString(long num, int radix) {
        String value = "";
        // Builds digits from least significant up, prepending each remainder: 6 in radix 2 gives
        // "110", and 0 gives an empty string.
        while (num != 0) {
            value = num % radix + value;
            num = num / radix;
        }
        return value;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder("");
        if (null != bytes && 0 < bytes.length) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255, so -1 becomes "ff". A
                // single digit such as "a" for 10 is padded to "0a". Null or empty input returns
                // null.
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                if (hex.length() < 2) {
                    builder.append(0);
                }
                builder.append(hex);
            }

            return builder.toString();
        }

        return null;
    }

    public static String hexToText(String hex, int length) {
        String result = "";
        // Cuts hex into chunks of length characters and turns each chunk into one char. A trailing
        // partial chunk is ignored, and length 0 throws ArithmeticException. For "4142" with
        // length 2, the chunks give code points 65 and 66.
        for (int i = 0; i < hex.length() / length; i++) {
            result += (char) hexToInt(hex.substring(i * length, (i + 1)
                    * length));
        }
        return result;
    }

    public static int hexToInt(String hex) {
        int result = 0;
        hex = hex.toUpperCase();
        int max = hex.length();
        // Reads characters from the right, weighting each by 16 raised to its position from the
        // end: "1F" gives 15 + 1*16 = 31.
        for (int i = max; i > 0; i--) {
            char c = hex.charAt(i - 1);
            int algorism = 0;
            if (c >= '0' && c <= '9') {
                algorism = c - '0';
            } else {
                // After upper-casing, 'A' (65) minus 55 yields 10, so 'A' to 'F' map to 10 to 15.
                algorism = c - 55;
            }
            result += Math.pow(16, max - i) * algorism;
        }
        return result;

    }

    public static String urlEncode(String s) {
        String url = "";
        try {
            if (s == null) {
                return url;
            }
            // Form encoding in UTF-8, so a space becomes "+". A null input or an encoding
            // exception yields "".
            url = URLEncoder.encode(s, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public static String[] splitByDash(String text) {
        // The argument is a regex in which "-" is literal, so "1-2-3" gives ["1","2","3"].
        return text.split("-");
    }

    public static String replaceDashWithDot(String version) {
        // Also a regex replacement: "1-2-3" becomes "1.2.3".
        return version.replaceAll("-", ".");
    }
}
