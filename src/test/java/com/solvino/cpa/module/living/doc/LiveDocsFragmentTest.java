package com.solvino.cpa.module.living.doc;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.Pdf;

import org.junit.Test;
import org.lanreren.core.DocumentView;
import org.lanreren.core.PdfViewerFragment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveDocsFragmentTest extends AppTestCase {

    private static final String URL = "https://files.example/handout.pdf";

    private static LiveDocsFragment start(String url, String id) {
        return show(new LiveDocsFragment(), "url", url, "id", id);
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static List<Fragment> viewers(LiveDocsFragment f) {
        return f.getChildFragmentManager().getFragments();
    }

    private Pdf finish(String docid, int status) throws Exception {
        Pdf pdf = db.getPdfByDocId(docid);
        File file = new File(app.getExternalFilesDir("guodoo"), docid + ".pdf");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        shadowOf(downloads().getRequest(pdf.getDownid())).setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, pdf.getDownid()));
        idle();
        return db.getPdfByDocId(docid);
    }

    @Test
    public void downloadedHandoutOpensInTheViewer() throws Exception {
        LiveDocsFragment f = start(URL, "doc1");
        assertEquals(1, downloads().getRequestCount());
        Pdf pdf = db.getPdfByDocId("doc1");
        assertEquals(URL, shadowOf(downloads().getRequest(pdf.getDownid())).getUri().toString());
        assertEquals(0, pdf.getStatus());
        assertEquals(2, finish("doc1", DownloadManager.STATUS_SUCCESSFUL).getStatus());
        PdfViewerFragment viewer = (PdfViewerFragment) viewers(f).get(0);
        assertTrue(AppConfig.userName.endsWith("/guodoo/doc1.pdf"));
        // Robolectric has no PdfRenderer (native pdfium), so no page is rendered here.
        assertTrue(((ViewGroup) viewer.getView()).getChildAt(0) instanceof DocumentView);
    }

    @Test
    public void reopeningWaitsForOrShowsTheDownload() throws Exception {
        start(URL, "doc1");
        assertEquals(0, finish("doc1", DownloadManager.STATUS_FAILED).getStatus());
        LiveDocsFragment f = start(URL, "doc1");
        assertEquals(1, downloads().getRequestCount());
        assertEquals(app.getString(R.string.downloading_wait), text(f.getView(), R.id.msg));
        assertTrue(viewers(f).isEmpty());
        finish("doc1", DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(1, start(URL, "doc1").getChildFragmentManager().getFragments().size());
    }

    @Test
    public void subjectWithoutHandoutDownloadsNothing() {
        start("1", "1");
        assertEquals(0, downloads().getRequestCount());
    }
}
