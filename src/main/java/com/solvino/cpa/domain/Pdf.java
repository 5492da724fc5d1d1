/*
 * Local ORMLite row in table tb_pdf pairing a document id with a download id and a status.
 */
package com.solvino.cpa.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_pdf")
public class Pdf implements Serializable {
    /**
     * docid is the primary key and is not generated, so it must be set before insert and be unique
     * per row; downid and status default to 0.
     */
    @DatabaseField(id = true)
    private String docid;
    @DatabaseField
    private long downid;
    @DatabaseField
    private int status;

    public long getDownid() {
        return downid;
    }

    public void setDownid(long downid) {
        this.downid = downid;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
