// Stand-in for the VuDroid viewer core's CurrentPageModel; the stand-in viewer sends no events.
package org.lanreren.core.models;

public class CurrentPageModel {
    public void addEventListener(Object listener) {
    }
}
