// Stand-in for Mob SMSSDK's result handler.
package cn.smssdk;

public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
