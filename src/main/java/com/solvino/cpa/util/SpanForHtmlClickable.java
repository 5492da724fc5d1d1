package com.solvino.cpa.util;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.solvino.cpa.module.me.WebActivity;

/**
 * A link inside message HTML. The text is "url@category"; a tap opens the url in WebActivity.
 */
public class SpanForHtmlClickable extends ClickableSpan {

    private final Context context;
    private final String url;

    public SpanForHtmlClickable(Context context, String urlAndCategory) {
        this.context = context;
        int at = urlAndCategory.lastIndexOf('@');
        this.url = at < 0 ? urlAndCategory : urlAndCategory.substring(0, at);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
