// Stand-in for the VuDroid viewer core's DecodingProgressListener; the stand-in viewer sends no events.
package org.lanreren.core.events;

public interface DecodingProgressListener {
}
