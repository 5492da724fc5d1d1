// Stand-in for the GenSee SDK's chat message: a line of a recording in VodSite's file.
package com.gensee.entity;

import org.json.JSONObject;

public class ChatMsg {
    private String content, sender;
    private long timeStamp;

    /** From a chat line of the recordings file: "time" (ms from the start), "sender", "text". */
    public ChatMsg(JSONObject line) {
        timeStamp = line.optLong("time");
        sender = line.optString("sender");
        content = line.optString("text");
    }

    public String getContent() { return content; }
    public String getSender() { return sender; }
    public long getTimeStamp() { return timeStamp; }
}
