// Stand-in for GrowingIO's tracking hooks: records nothing, and does the one job a hook replaces.
package com.growingio.android.sdk.agent;

import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Toast;

public class VdsAgent {
    /**
     * Records nothing, unlike GrowingIO, whose hooks send the click and page events.
     */
    public static void onClick(Object listener, View view) { }
    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) { }
    public static void onOptionsItemSelected(Object owner, MenuItem item) { }
    public static void handleClickResult(Boolean result) { }
    public static void onFragmentResume(Object fragment) { }
    public static void onFragmentPause(Object fragment) { }
    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) { }
    public static void setFragmentUserVisibleHint(Object fragment, boolean visible) { }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }
}
