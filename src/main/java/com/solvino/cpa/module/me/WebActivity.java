/*
 * Shows a web page from the "url" extra. It also treats any URL containing "?gdad_id" as a route
 * to an app screen. For such a URL it parses the numeric id, fetches the matching Ad_Route record
 * in the background and, by its type, opens a course page, a course list, a paper, a chat or a
 * group join link, then closes itself. The route check runs both on the starting URL and on links
 * tapped inside the page. Back steps through the web view's history before leaving the activity.
 */
package com.solvino.cpa.module.me;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.domain.Ad_Route;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.module.live.choosecourse.ChooseCourseActivity;
import com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivity;
import com.solvino.cpa.module.ti.Exam.ExamSysActivity;
import com.solvino.cpa.view.TitleBar;

public class WebActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView mWebView;

    /**
     * Holds the prefixed starting URL after initListeners.
     */
    private String url;

    @Bind(R.id.tb)
    TitleBar tb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();

        tb.get_tv_center_title().setText("示例课堂");

        tb.get_iv_left_image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras with a "url" string. A missing bundle or a missing key
        // leaves nothing here to check.
        url = extras.getString("url");

        if (!url.contains("http")) {
            url = "http://" + url;
        }

        //判断url是否为跳转路由
        if (url.contains("?gdad_id")) {
            // The part after the last "?" must be exactly gdad_id=<digits>. For "…?gdad_id=42" the
            // split gives two parts, removing "gdad_id=" leaves "42", and parseInt gives 42. If
            // anything else remains, such as another parameter, parseInt throws
            // NumberFormatException.
            String[] split = url.split("\\?");
            String query = split[split.length - 1];
            String gdadIdText = query.replaceAll("gdad_id=", "");
            int gdadId = Integer.parseInt(gdadIdText);
            fetchAdRoute(gdadId);
        }

        // The route lookup above runs in the background, so the page below still starts loading.
        // If a route is found later, openRoute replaces this screen.
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

        });
        // 设置可以支持缩放
        configureWebSettings(mWebView);
        mWebView.setClickable(true);
        // 加载需要显示的网页
        mWebView.loadUrl(url);
    }

    /**
     * Sets JavaScript, zoom, wide viewport, storage and geolocation on the given web view, keeps
     * file URL access off, and loads pages without the HTTP cache.
     */
    private void configureWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // createInstance must come before getInstance, and it is called here on every configure.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Shared by the web view. It cancels pages whose certificate fails, passes other load errors
     * on to the default handling, and checks each followed link for a route id.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不加载页面
            handler.cancel();
        }


        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //判断url是否为跳转路由
            if (url.contains("?gdad_id")) {
                // Uses the same parsing as the starting URL, so a tapped link's query must also be
                // exactly gdad_id=<digits>.
                String[] split = url.split("\\?");
                String query = split[split.length - 1];
                String gdadIdText = query.replaceAll("gdad_id=", "");
                int gdadId = Integer.parseInt(gdadIdText);
                fetchAdRoute(gdadId);
            } else {
                view.loadUrl(url);
            }
            // The result is false on both branches, so the web view continues its own handling of
            // the link.
            return false;

        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through pages visited in the web view. Only when there is no
        // history does the activity's normal back handling close it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {// 表示按返回键 时的操作
            mWebView.goBack(); // 后退
            return true; // 已处理
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //获取Ad_Route信息
    public void fetchAdRoute(final int gdad_id) {
        // Looks up the first Ad_Route whose gd_id equals the parsed id.
        AVQuery<Ad_Route> query = AVQuery.getQuery(Ad_Route.class);
        query.whereEqualTo("gd_id", gdad_id);
        // Both pointers are loaded with the record, so openRoute can read the linked course and
        // its cluster without a second fetch.
        query.include("livecourse_pointer");
        query.include("livecourse_pointer.cluster_pointer");
        // On an error, or when no record matches, the callback does nothing and the web page
        // stays.
        query.getFirstInBackground(new GetCallback<Ad_Route>() {
            public void done(Ad_Route ad_route, AVException e) {
                handleRoute(ad_route, e);
            }

            public void handleRoute(Ad_Route ad_route, AVException e) {
                if (e == null) {
                    if (ad_route != null) {
                        openRoute(ad_route);
                    }
                }
            }
        });
    }

    public void openRoute(Ad_Route ad_route) {
        // Types 1 to 7 each open a target and then close this activity. With any other type
        // nothing happens and the page stays open.
        switch (ad_route.getType()) {
            case 1://课程介绍页面
                // The course is passed as its string form under "str_livecourse" for the detail
                // screen to read.
                LiveCourse livecourse_pointer = ad_route.getLivecourse_pointer();
                Intent course_detail_intent = new Intent(this, LiveCourseDetailActivity.class);
                course_detail_intent.putExtra("str_livecourse", livecourse_pointer.toString());
                startActivity(course_detail_intent);
                finish();
                break;
            case 2://直播班次列表页面
                Intent choose_course_intent = new Intent(this, ChooseCourseActivity.class);
                startActivity(choose_course_intent);
                finish();
                break;
            case 3://课后作业页面 模拟试卷
                // Cases 3 and 5 start the same screen with the same extras; case 3 also sets the
                // shared practice source first.
                AppConfig.practiceSource = "课后作业";
                Intent paper_intent = new Intent(this, ExamSysActivity.class);
                paper_intent.putExtra("from", "smart");
                paper_intent.putExtra("paperid", ad_route.getPaper_id());
                startActivity(paper_intent);
                finish();
                break;
            case 4://智能组卷页面
                // The course id and the source travel through shared AppConfig fields, not intent
                // extras, and are set before the screen starts.
                AppConfig.smartPaperCourseId = ad_route.getCourse_id();
                AppConfig.practiceSource = "智能组卷";
                Intent tiku_intent = new Intent(this, ExamSysActivity.class);
                tiku_intent.putExtra("title", "会计");
                tiku_intent.putExtra("from", "smart");
                startActivity(tiku_intent);
                finish();
                break;
            case 5://直接开始做题页面
                Intent exam_intent = new Intent(this, ExamSysActivity.class);
                exam_intent.putExtra("from", "smart");
                exam_intent.putExtra("paperid", ad_route.getPaper_id());
                startActivity(exam_intent);
                finish();
                break;
            case 6://QQ号
                // Any exception from starting the chat is swallowed, for example when no app
                // handles this URI scheme. The activity closes either way.
                try {
                    String url_qq = "mqqwpa://im/chat?chat_type=wpa&uin=" + ad_route.getQq() + "&version=1";
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url_qq)));

                } catch (Exception e) {

                }

                finish();
                break;
            case 7://群号
                // The group key is appended at the very end of the fixed URI. If no app can open
                // it, the toast explains this and the activity still closes.
                String qq_group_key = ad_route.getQq_group_key();
                Intent qqgroup_intent = new Intent();
                qqgroup_intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qq_group_key));
                try {
                    startActivity(qqgroup_intent);
                } catch (Exception e) {
                    Toast.makeText(this, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
        }
    }

    /**
     * Adds nothing to the base class's teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
