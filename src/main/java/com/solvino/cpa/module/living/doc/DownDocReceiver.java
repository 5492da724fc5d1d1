/*
 * Handles a DownloadManager completion broadcast: the download id finds the Pdf row,
 * DownloadManager's own record says whether it succeeded, and only then is the row saved and a
 * DownDocEvent posted on the default EventBus.
 */
package com.solvino.cpa.module.living.doc;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.Pdf;
import com.solvino.cpa.domain.event.DownDocEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A handout download finished: a successful one marks its Pdf row done (status 2) and tells LiveDocsFragment.
 */
public class DownDocReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DBTiController db = DBTiController.getInstance(context);
        Pdf pdf = db.getPdfByDownId(id);
        // Downloads with no matching Pdf row are ignored.
        if (pdf == null) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        // A failed download also sends this broadcast, so the status is checked. An empty cursor,
        // from a removed download, counts as not done and leaves the row as it was.
        boolean done = cursor.moveToFirst() && cursor.getInt(
                cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        cursor.close();
        if (done) {
            pdf.setStatus(2);
            db.savePdf(pdf);
            EventBus.getDefault().post(new DownDocEvent(pdf.getDocid()));
        }
    }
}
