// Stand-in for the GenSee SDK's task result callback.
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean result, int id, String msg);
}
