/*
 * Tests that a live room's handout tab queues a download of the session's PDF and shows it in a
 * viewer once the download completes. room() builds a session subject, optionally adds a file
 * entry pointing at URL, and starts the live activity with the subject as JSON. finish() then does
 * what the download manager would: it writes a three-page PDF where the app reads it, sets the
 * request's status, broadcasts completion and reads back the stored Pdf row. A row reads 0 after
 * queuing, 2 after a successful download and 0 again after a failed one.
 */
package com.solvino.cpa.module.living.doc;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.Pdf;
import com.solvino.cpa.module.living.living.LiveAutoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.lanreren.core.PdfViewerFragment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.solvino.cpa.module.live.LiveStore.course;
import static com.solvino.cpa.module.live.LiveStore.day;
import static com.solvino.cpa.module.live.LiveStore.start;
import static com.solvino.cpa.module.live.LiveStore.subject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveDocsFragmentTest extends AppTestCase {

    /**
     * The handout entry points at this address, and the tests check that the queued download
     * request carries exactly this URI.
     */
    private static final String URL = "https://files.example/handout.pdf";

    /** Opens the live room of a session, with or without a handout at URL, and gives its handout tab. */
    private static LiveDocsFragment room(boolean handout) throws Exception {
        LiveSubject s = subject(course("Audit", 5, 10), "Audit 1", day(0), "00:00", "23:59");
        JSONObject subject = new JSONObject(s.toString());
        // The file object's objectId doc1 is the key of the stored Pdf row, so finish() and the
        // assertions look the row up by doc1.
        if (handout) subject.put("pdf", new JSONObject().put("__type", "File").put("objectId", "doc1").put("url", URL));
        // The subject reaches the activity as a JSON string extra under livesubject.
        LiveAutoActivity a = start(LiveAutoActivity.class, new Intent().putExtra("livesubject", subject.toString()));
        return fragment(a, LiveDocsFragment.class);
    }

    /**
     * Shadow of the app's download manager, used to count queued requests and to set the final
     * status of one request.
     */
    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static List<Fragment> viewers(LiveDocsFragment f) {
        // A PdfViewerFragment shows up among these child fragments only after a successful
        // download; while the tab waits, the list is empty.
        return f.getChildFragmentManager().getFragments();
    }

    /**
     * The file must exist under the external files folder guodoo as docid.pdf before the
     * broadcast, because the success test checks that the viewer opened that path and shows its
     * three pages. The status is set on the request matching the row's download id.
     */
    private Pdf finish(String docid, int status) throws Exception {
        Pdf pdf = db.getPdfByDocId(docid);
        File file = new File(app.getExternalFilesDir("guodoo"), docid + ".pdf");
        // mkdirs lets the write succeed when the guodoo folder does not exist yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), pdf(3));
        shadowOf(downloads().getRequest(pdf.getDownid())).setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, pdf.getDownid()));
        // idle() runs the completion receiver and any posted main-thread work before the row is
        // read again, so the caller sees what the receiver stored.
        idle();
        return db.getPdfByDocId(docid);
    }

    /** A plain PDF of the given number of pages, a line of text on each. */
    static byte[] pdf(int pages) {
        // Object 1 is the catalog and object 2 the page tree; each page then adds two objects, the
        // page and its content stream.
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        // Page objects are odd numbers from 3: with pages=3 the Kids array reads 3 0 R 5 0 R 7 0
        // R, because each page is followed by its stream.
        for (int i = 0; i < pages; i++) kids.append(3 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int i = 1; i <= pages; i++) {
            String text = "BT /F1 24 Tf 72 720 Td (Page " + i + ") Tj ET";
            // The content reference 2+2i points at the stream added on the next line, so page 1 is
            // object 3 and its stream is object 4.
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents " + (2 + 2 * i) + " 0 R"
                    + " /Resources << /Font << /F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> >> >> >>");
            // /Length uses text.length(), which equals the byte count because the text is ASCII.
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // There is one cross-reference entry per object plus free entry 0, and each entry is 20
        // bytes: ten-digit offset, space, five-digit generation, space, flag, space, newline.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            // Each offset is taken before the object is appended, so it is the byte position of
            // that object's "N 0 obj" header.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        // start is the offset of the xref keyword, which is the value startxref must give.
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        // US-ASCII gives one byte per character, so the recorded offsets stay byte offsets.
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** The pages the viewer shows. */
    static int pages(PdfViewerFragment viewer) {
        // Walks the viewer's view tree to the first child of the root, then to that child's first
        // child, and counts that view's children as pages.
        ViewGroup document = (ViewGroup) ((ViewGroup) viewer.getView()).getChildAt(0);
        return ((ViewGroup) document.getChildAt(0)).getChildCount();
    }

    @Before
    public void logIn() {
        signUp();
    }

    @Test
    public void downloadedHandoutOpensInTheViewer() throws Exception {
        // Opening the room queues exactly one download, for URL, and the row stays at status 0
        // until the download completes.
        LiveDocsFragment f = room(true);
        assertEquals(1, downloads().getRequestCount());
        Pdf pdf = db.getPdfByDocId("doc1");
        assertEquals(URL, shadowOf(downloads().getRequest(pdf.getDownid())).getUri().toString());
        assertEquals(0, pdf.getStatus());
        // A successful completion moves the row to status 2 and opens a viewer on the file
        // finish() wrote.
        assertEquals(2, finish("doc1", DownloadManager.STATUS_SUCCESSFUL).getStatus());
        PdfViewerFragment viewer = (PdfViewerFragment) viewers(f).get(0);
        assertTrue(AppConfig.pdfFilePath.endsWith("/guodoo/doc1.pdf"));
        // 3 matches the page count of the PDF that finish() writes.
        assertEquals(3, pages(viewer));
    }

    @Test
    public void reopeningWaitsForOrShowsTheDownload() throws Exception {
        room(true);
        // A failed download puts the row back to status 0.
        assertEquals(0, finish("doc1", DownloadManager.STATUS_FAILED).getStatus());
        LiveDocsFragment f = room(true);
        // The count is still one across both openings, so the second room waits on the existing
        // download and does not queue another.
        assertEquals(1, downloads().getRequestCount());
        assertEquals(app.getString(R.string.downloading_wait), text(f.getView(), R.id.msg));
        assertTrue(viewers(f).isEmpty());
        finish("doc1", DownloadManager.STATUS_SUCCESSFUL);
        // A room opened after the success shows the viewer at once.
        assertEquals(1, viewers(room(true)).size());
    }

    @Test
    public void rebuiltPageStillOpensTheFinishedHandout() throws Exception {
        LiveDocsFragment f = room(true);
        // The pager builds the handout page again, as it does when the page comes back into range.
        f.getFragmentManager().beginTransaction().detach(f).commitNow();
        f.getFragmentManager().beginTransaction().attach(f).commitNow();
        // A completion that arrives after the detach and attach must still reach the rebuilt page,
        // so the viewer appears among f's children.
        finish("doc1", DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(1, viewers(f).size());
    }

    @Test
    public void subjectWithoutHandoutDownloadsNothing() throws Exception {
        room(false);
        // With no pdf entry in the subject, no request is queued.
        assertEquals(0, downloads().getRequestCount());
    }
}
