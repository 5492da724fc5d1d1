// Stand-in for the GenSee demo's chat message base.
package com.gensee.rtdemo.chat;

public abstract class AbsChatMessage {
}
