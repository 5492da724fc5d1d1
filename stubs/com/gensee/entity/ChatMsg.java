// Stand-in for the GenSee SDK's chat message.
package com.gensee.entity;

public class ChatMsg {
    private String content, sender;
    private long timeStamp;

    public String getContent() { return content; }
    public String getSender() { return sender; }
    public long getTimeStamp() { return timeStamp; }
}
