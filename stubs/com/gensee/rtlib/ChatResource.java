// Stand-in for the GenSee SDK's emoticon resources; the stand-in chat uses plain text.
package com.gensee.rtlib;

import android.content.Context;

public class ChatResource {
    public static void initChatResource(Context context) {
    }
}
