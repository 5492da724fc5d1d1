package com.solvino.cpa.domain.event;

/**
 * A handout PDF has been downloaded.
 */
public class DownDocEvent {
    private String docid;

    public DownDocEvent(String docid) {
        this.docid = docid;
    }

    public String getDocid() {
        return docid;
    }
}
