// Stand-in for the GenSee SDK's playback speeds.
package com.gensee.media;

public enum PlaySpeed {
    SPEED_NORMAL(1f), SPEED_125(1.25f), SPEED_150(1.5f), SPEED_200(2f);

    final float factor;

    PlaySpeed(float factor) { this.factor = factor; }
}
