// Stand-in for the VuDroid viewer core's DecodingProgressModel; the stand-in viewer sends no events.
package org.lanreren.core.models;

public class DecodingProgressModel {
    public void addEventListener(Object listener) {
    }
}
