// Stand-in for the VuDroid viewer core's page decoder (native MuPDF there): opens a PDF with the
// platform android.graphics.pdf.PdfRenderer and renders pages to fit the container's width.
package org.lanreren.core;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;

import java.io.IOException;

public class DecodeService {
    private ContentResolver resolver;
    private View container;
    private ParcelFileDescriptor input;
    private PdfRenderer renderer;

    public void setContentResolver(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public void setContainerView(View container) {
        this.container = container;
    }

    public void open(Uri uri) throws IOException {
        input = resolver.openFileDescriptor(uri, "r");
        renderer = new PdfRenderer(input);
    }

    public int getPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    public Bitmap renderPage(int index) {
        int width = container.getWidth() > 0 ? container.getWidth()
                : container.getResources().getDisplayMetrics().widthPixels;
        PdfRenderer.Page page = renderer.openPage(index);
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()),
                    Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            page.close();
        }
    }

    public void recycle() {
        try {
            if (renderer != null) renderer.close();
            if (input != null) input.close();
        } catch (IOException ignored) {
        }
        renderer = null;
        input = null;
    }
}
