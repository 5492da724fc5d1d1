// Stand-in for the VuDroid viewer core's CurrentPageListener; the stand-in viewer sends no events.
package org.lanreren.core.events;

public interface CurrentPageListener {
}
