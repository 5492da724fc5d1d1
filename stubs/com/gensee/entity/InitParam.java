// Stand-in for the GenSee SDK's join/VOD parameters.
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
    private String domain, liveId, nickName, joinPwd, vodPwd;
    private ServiceType serviceType;

    public void setDomain(String domain) { this.domain = domain; }
    public void setLiveId(String liveId) { this.liveId = liveId; }
    public String getLiveId() { return liveId; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getNickName() { return nickName; }
    public void setJoinPwd(String joinPwd) { this.joinPwd = joinPwd; }
    public void setVodPwd(String vodPwd) { this.vodPwd = vodPwd; }
    public void setServiceType(ServiceType serviceType) { this.serviceType = serviceType; }
}
