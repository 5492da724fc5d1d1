// Stand-in for the VuDroid viewer core's document view: a vertical scroll of the rendered pages.
package org.lanreren.core;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.lanreren.core.models.CurrentPageModel;
import org.lanreren.core.models.DecodingProgressModel;
import org.lanreren.core.models.ZoomModel;

public class DocumentView extends ScrollView {
    private final LinearLayout pages;
    private DecodeService decodeService;
    private int pageIndex;

    public DocumentView(Context context, ZoomModel zoomModel, DecodingProgressModel progressModel,
                        CurrentPageModel currentPageModel) {
        // The models are ignored, so no zoom or page events fire.
        super(context);
        setBackgroundColor(Color.WHITE);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public void setDecodeService(DecodeService decodeService) {
        this.decodeService = decodeService;
    }

    public void goToPage(int index) {
        pageIndex = index;
        if (index < pages.getChildCount()) scrollTo(0, pages.getChildAt(index).getTop());
    }

    public void showDocument() {
        pages.removeAllViews();
        // Renders all pages at once, unlike VuDroid, which decodes visible ones lazily.
        for (int i = 0; i < decodeService.getPageCount(); i++) {
            ImageView page = new ImageView(getContext());
            page.setAdjustViewBounds(true);
            page.setImageBitmap(decodeService.renderPage(i));
            pages.addView(page);
        }
        goToPage(pageIndex);
    }
}
