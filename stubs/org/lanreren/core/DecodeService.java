// Stand-in for the VuDroid viewer core's page decoder (native MuPDF there): no renderer. It counts the page
// objects written in the PDF file itself and gives each page as a plain light page showing its number.
package org.lanreren.core;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecodeService {
    /** A page object's type entry; "/Type /Pages" (a node of the page tree) does not match. */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private ContentResolver resolver;
    private View container;
    private int pageCount;

    public void setContentResolver(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public void setContainerView(View container) {
        this.container = container;
    }

    public void open(Uri uri) throws IOException {
        byte[] data;
        try (InputStream in = resolver.openInputStream(uri)) {
            data = in.readAllBytes();
        }
        Matcher page = PAGE.matcher(new String(data, StandardCharsets.ISO_8859_1));
        pageCount = 0;
        while (page.find()) pageCount++;
    }

    public int getPageCount() {
        return pageCount;
    }

    /** A page of A4 proportions as wide as the container, its number in the middle. */
    public Bitmap renderPage(int index) {
        int width = container.getWidth() > 0 ? container.getWidth()
                : container.getResources().getDisplayMetrics().widthPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, width * 297 / 210, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.DKGRAY);
        text.setTextSize(width / 6f);
        text.setTextAlign(Paint.Align.CENTER);
        new Canvas(bitmap).drawText(String.valueOf(index + 1), width / 2f, bitmap.getHeight() / 2f, text);
        return bitmap;
    }

    public void recycle() {
        pageCount = 0;
    }
}
