package com.solvino.cpa.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper. getString gives null and getInt -1 when a key is absent.
 */
public class SPUtils {

    private static final String NAME = "cpa_config";
    /** The guest coin ("jelly") balance: getCoin and getJellyCount read the same key. */
    private static final String JELLY_COUNT = "jellycount";

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, -1);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void put(String key, Object value) {
        putString(key, String.valueOf(value));
    }

    public int getCoin() {
        return sp.getInt(JELLY_COUNT, 0);
    }

    public void setCoin(int coin) {
        putInt(JELLY_COUNT, coin);
    }

    public int getJellyCount() {
        return getCoin();
    }

    public void setJellyCount(int count) {
        setCoin(count);
    }

    public int getLevel() {
        return sp.getInt("level", 0);
    }

    /** Only reads the flag for the home guide after install: true until it is set. */
    public boolean isFirstRun() {
        return sp.getBoolean("first_run", true);
    }

    public boolean isFirstOpen() {
        return isFirstRun();
    }

    /** True once, then false: the video screen guide. */
    public boolean isFirstEnter() {
        return firstTime("first_enter");
    }

    /** True once, then false: the player guide. */
    public boolean isFirstPlayGuide() {
        return firstTime("first_play_guide");
    }

    private boolean firstTime(String key) {
        boolean first = sp.getBoolean(key, true);
        if (first) {
            putBoolean(key, false);
        }
        return first;
    }

    public String getLastChannel() {
        return getString("last_channel");
    }

    public void setLastChannel(String channel) {
        putString("last_channel", channel);
    }

    public int getLaunchCount() {
        return sp.getInt("launch_count", 0);
    }

    public void setLaunchCount(int count) {
        putInt("launch_count", count);
    }
}
