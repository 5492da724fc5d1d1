// Stand-in for the GenSee SDK's live player callbacks.
package com.gensee.player;

import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;

import java.util.List;

public interface OnPlayListener {
    void onJoin(int result);
    void onUserJoin(UserInfo user);
    void onUserLeave(UserInfo user);
    void onUserUpdate(UserInfo user);
    void onRosterTotal(int total);
    void onReconnecting();
    void onLeave(int reason);
    void onCaching(boolean caching);
    void onErr(int code);
    void onDocSwitch(int docType, String docName);
    void onVideoBegin();
    void onVideoEnd();
    void onVideoSize(int width, int height, boolean landscape);
    void onAudioLevel(int level);
    void onPublish(boolean publishing);
    void onSubject(String subject);
    void onPageSize(int page, int width, int height);
    void onPublicMsg(long userId, String msg);
    void onLiveText(String language, String text);
    void onRollcall(int timeout);
    void onLottery(int cmd, String info);
    void onFileShare(int cmd, String name, String url);
    void onFileShareDl(int cmd, String name, String url);
    void onInvite(int type, boolean invite);
    void onMicNotify(int notify);
    void onScreenStatus(boolean running);
    void onModuleFocus(int module);
    void onIdcList(List<PingEntity> list);
}
