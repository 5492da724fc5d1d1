/*
 * Extends AVUser with profile fields. Most getters read from the user's stored data via getString,
 * getInt, getBoolean or getList, so they return values loaded from the server, while each setter
 * both assigns a Java field and puts the value under the same key. getFirst_installation_time and
 * getMobilePhoneVerified instead return the Java field, so they only see values set on this
 * instance. getCurrentUser returns the SDK's current user typed as this class.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVUser;

import java.util.ArrayList;

public class User extends AVUser {

    private String nickname;
    private String sex;
    private String address;
    private String education;
    private String graduationyear;
    private String profession;
    private String birth;
    private String city;
    private String avatar;
    private String channel;
    private Boolean emailVerified;
    private int coin;
    private Boolean mobilePhoneVerified;
    private String first_installation_time;
    private ArrayList<String> group;

    public ArrayList<String> getGroup() {
        // The unchecked cast succeeds only when the stored list is null or an ArrayList; any other
        // List type throws ClassCastException here.
        return (ArrayList<String>)getList("group");
    }

    /**
     * Returns the field rather than the stored data, so a user loaded from the server reports null
     * here until setFirst_installation_time is called.
     */
    public String getFirst_installation_time() {
        return first_installation_time;
    }

    public void setFirst_installation_time(String first_installation_time) {
        this.first_installation_time = first_installation_time;
        put("first_installation_time",first_installation_time);
    }

    public void setGroup(ArrayList<String> group) {
        put("group",group);
        this.group = group;
    }

    public String getProfession() {
        return getString("profession");
    }

    public void setProfession(String profession) {
        this.profession = profession;
        put("profession", profession);
    }

    public String getBirth() {
        return getString("birth");
    }

    public void setBirth(String birth) {
        this.birth = birth;
        put("birth", birth);
    }

    public String getAvatar() {
        return getString("avatar");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        put("avatar", avatar);
    }

    public String getEducation() {
        return getString("education");
    }

    public void setEducation(String education) {
        this.education = education;
        put("education", education);
    }

    public String getGraduationyear() {
        return getString("graduationyear");
    }

    public void setGraduationyear(String graduationyear) {
        this.graduationyear = graduationyear;
        put("graduationyear", graduationyear);
    }

    public String getAddress() {
        return getString("address");
    }

    public void setAddress(String address) {
        this.address = address;
        put("address", address);
    }

    public String getSex() {
        return getString("sex");
    }

    public void setSex(String sex) {
        this.sex = sex;
        put("sex", sex);
    }

    public String getNickname() {
        return getString("nickname");
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        put("nickname", nickname);
    }

    public String getCity() {
        return getString("city");
    }

    public void setCity(String city) {
        this.city = city;
        put("city", city);
    }

    public String getChannel() {
        return getString("channel");
    }

    public void setChannel(String channel) {

        this.channel = channel;
        put("channel", channel);
    }

    /**
     * Reads the stored value; false when it was never set.
     */
    public boolean isEmailVerified() {

        return getBoolean("emailVerified");
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
        put("emailVerified", emailVerified);
    }

    /**
     * Reads "coin" from the stored data; the int field assigned in setCoin is never read.
     */
    public int getCoin() {
        return getInt("coin");
    }

    public void setCoin(int coin) {
        this.coin = coin;
        put("coin", coin);
    }

    /**
     * Returns the field, which only setMobilePhoneVerified assigns, so a loaded user reports null
     * here even when the stored data holds a value.
     */
    public Boolean getMobilePhoneVerified() {
        return mobilePhoneVerified;
    }

    public void setMobilePhoneVerified(Boolean mobilePhoneVerified) {
        this.mobilePhoneVerified = mobilePhoneVerified;
        put("mobilePhoneVerified",mobilePhoneVerified);
    }

    public static User getCurrentUser() {
        // Passing User.class asks the SDK for the current user as this subclass, so callers get
        // the profile getters without casting.
        return AVUser.getCurrentUser(User.class);
    }
}
