// Stand-in for the GenSee demo's public chat message.
package com.gensee.rtdemo.chat;

public class PublicMessage extends AbsChatMessage {
    private String rich, sendUserName;

    public String getRich() { return rich; }
    public void setRich(String rich) { this.rich = rich; }
    public String getSendUserName() { return sendUserName; }
    public void setSendUserName(String sendUserName) { this.sendUserName = sendUserName; }
}
