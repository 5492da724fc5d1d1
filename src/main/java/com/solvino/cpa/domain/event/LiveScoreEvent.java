/*
 * Pairs an integer score with a text content; both are set once in the constructor and have no
 * setters.
 */
package com.solvino.cpa.domain.event;

public class LiveScoreEvent {
    private int score;
    private String content;

    public LiveScoreEvent(int score, String content) {
        this.score = score;
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }
}
