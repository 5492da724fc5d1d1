// Stand-in for the VuDroid viewer core's ZoomModel; the stand-in viewer sends no events.
package org.lanreren.core.models;

public class ZoomModel {
    public void addEventListener(Object listener) {
    }
}
