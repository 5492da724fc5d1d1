/*
 * Runs one question session. The from extra picks a mode, and configureByFrom shows that mode's
 * toolbar icons and asks ExamPresenter to load subjects. showSubjects then builds a
 * FragmentStatePagerAdapter with one ExamPageFragment per subject, plus an answer sheet page in
 * smart mode. Each pager scroll-state change, and each removal in error mode, asks the presenter
 * to load the shown subject by id. Icon state lives in view tags ("yes"/"no") so the day and night
 * methods can redraw it, while theme, font level and the subject list are shared through AppConfig
 * statics and EventBus events. Only smart mode runs a one-second timer in the title. The hand-in
 * dialog, an answer sheet result, or reaching the end in chapter or random mode lead to
 * openReport, which starts PracticeReportActivity and finishes this one.
 */
package com.solvino.cpa.module.ti.Exam;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivityForSkin;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.domain.event.ChangeFontEvent;
import com.solvino.cpa.domain.event.ChangeNightAndNightEvent;
import com.solvino.cpa.domain.event.ExamPageEvent;
import com.solvino.cpa.domain.event.JiexiEvent;
import com.solvino.cpa.module.ti.answersheet.AnswerSheetActivity;
import com.solvino.cpa.module.ti.answersheet.AnswerSheetFragment;
import com.solvino.cpa.module.ti.practicerreport.PracticeReportActivity;
import com.solvino.cpa.util.DateUtil;
import com.solvino.cpa.util.dialog.DialogHandIn;
import com.solvino.cpa.view.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.SkinCompatManager;

/**
 * Implements the SubjectView callbacks. showSubjects is the only place the pager gets an adapter.
 */
public class ExamSysActivity extends BaseActivityForSkin implements SubjectContract.SubjectView {
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.tb)
    TitleBar tb;

    @Bind(R.id.tv_empty_text)
    TextView tv_empty_text;

    @Bind(R.id.exam_iv_favorite)
    ImageView examIvFavorite;

    @Bind(R.id.exam_iv_jiexi)
    ImageView examIvJiexi;

    @Bind(R.id.exam_iv_share)
    ImageView examIvShare;

    @Bind(R.id.exam_iv_tika)
    ImageView examIvTika;

    @Bind(R.id.exam_iv_handin)
    ImageView examIvHandin;

    @Bind(R.id.exam_iv_remove)
    ImageView examIvRemove;

    @Bind(R.id.exam_detail_ll_footer)
    RelativeLayout examDetailLlFooter;

    /**
     * Starts empty so the size checks in the click handlers work before any load. showSubjects
     * replaces it with the loaded list, which is the same object stored in AppConfig.subjects.
     */
    private List<Subject> subjects = new ArrayList<Subject>();

    private PopupWindow popupWindow;

    private ExamPagerAdapter pagerAdapter;
    private ExamPresenter presenter;

    private String paperName = "";
    private String chapterId = "";
    private String jieId = "";

    private Context context;
    /**
     * Same object as context; kept so the inner adapter can hand the activity to
     * AnswerSheetFragment.
     */
    private ExamSysActivity activity;

    /**
     * 别忘了参数传递进来
     */
    private String from = "";

    private String title = "";

    private int requestCode = 0;

    private Handler handler = new Handler();

    /**
     * Starts true so the timer counts nothing until smart mode clears it. onPause sets it, and
     * onResume clears it again only in smart mode.
     */
    private boolean paused = true;
    /**
     * Milliseconds, counted one second per tick while not paused, so time spent paused is never
     * added.
     */
    private long elapsedTime = 0L;

    /**
     * Reposts itself every second whether or not it counted, so once started the chain only stops
     * in onDestroy. Example: 65 unpaused ticks leave elapsedTime at 65000 ms, which DateUtil
     * formats into the title.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            if (!paused) {
                elapsedTime += 1000;
                String time = DateUtil.formatDuration(elapsedTime);
                tb.get_tv_center_title().setText(time);
            }
            scheduleTimer();
        }
    };
    private String paperId;

    /**
     * Passed to the hand-in dialog. Whenever the dialog invokes it, the report opens and this
     * activity finishes.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            openReport();
        }
    };

    /**
     * Receives the share SDK's callbacks for onClickForShare and shows a short toast naming the
     * platform on success, failure and cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ExamSysActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ExamSysActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ExamSysActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_sys);
        context = this;
        activity = this;
        AppConfig.chapterStatsStale = true;

        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // showLoading only shows the loading dialog; hideLoading dismisses it.
        showLoading();

        // When no "tag" extra is given, practiceTag is replaced by the current time's string
        // form, so each such launch gets a new value.
        if (TextUtils.isEmpty(getIntent().getStringExtra("tag"))) {
            AppConfig.practiceTag = "" + (new Date()).toString();
        }

        // The caller must supply the from extra: configureByFrom, the page listener, the adapter
        // and several button handlers all call from.equals.
        from = getIntent().getStringExtra("from");
        title = getIntent().getStringExtra("title");

        paperId = getIntent().getStringExtra("paperid");

        if (!TextUtils.isEmpty(title)) {
            tb.get_tv_center_title().setText(title);

        }

        tb.get_tv_center_title().setTextSize(14);

        // Created before configureByFrom, which calls its load methods straight away.
        presenter = new ExamPresenter(this);
        configureByFrom(from);
    }

    /**
     * 按不同的来源 配置界面并加载对应的题目
     *
     * @param from 来自
     */
    private void configureByFrom(String from) {

        // These are separate ifs, but the mode strings all differ, so at most one branch runs. An
        // unknown mode loads nothing and makes no optional icon visible from here.
        if (from.equals("chapter")) {
            // 章节练习模式
            chapterId = getIntent().getStringExtra("chapter_id");
            jieId = getIntent().getStringExtra("jie_id");
            examIvFavorite.setVisibility(View.VISIBLE);
            examIvJiexi.setVisibility(View.VISIBLE);
            examIvShare.setVisibility(View.VISIBLE);
            presenter.loadChapterPractice(this, chapterId, jieId, "chapter", getUserObjectId());
        }

        if (from.equals("error") || from.equals("favorite")) {

            if (from.equals("error")) {
                examIvFavorite.setVisibility(View.VISIBLE);
            }

            chapterId = getIntent().getStringExtra("chapter_id");
            examIvJiexi.setVisibility(View.VISIBLE);
            examIvRemove.setVisibility(View.VISIBLE);
            presenter.loadErrorOrFavorite(this, chapterId, from, getUserObjectId());
        }

        if (from.equals("error_analysis") || from.equals("all_analysis")) {
            //错题解析模式 全部结析模式
            examIvFavorite.setVisibility(View.VISIBLE);
            examIvShare.setVisibility(View.VISIBLE);
            boolean fromError = from.equals("error_analysis");
            // Analysis modes read AppConfig.subjects, so that list must be set before this screen
            // opens in one of them. fromError is true only for error_analysis.
            presenter.loadAnalysis(this, AppConfig.subjects, fromError);
        }

        if (from.equals("smart")) {

            //模拟考试模式
            if (!TextUtils.isEmpty(paperId)) {
                // A paper id loads that paper. Without one the presenter's loadSmartPaper path is
                // used.
                presenter.loadByPaperId(this, paperId);
            } else {
                presenter.loadSmartPaper(this);
            }

            examIvShare.setVisibility(View.VISIBLE);
            examIvHandin.setVisibility(View.VISIBLE);
            examIvTika.setVisibility(View.VISIBLE);

            // Clearing paused and starting the chain happen only here, so no other mode ever has a
            // running timer.
            paused = false;

            scheduleTimer();
        }

        if (from.equals("random")) {
            //随机模式
            examIvFavorite.setVisibility(View.VISIBLE);
            examIvJiexi.setVisibility(View.VISIBLE);
            examIvShare.setVisibility(View.VISIBLE);

            presenter.loadRandomPractice(this);
        }
    }

    /**
     * 初始化附加值
     */
    public void initExtra() {

    }

    @Override
    protected void initData() {
        super.initData();

        tb.get_iv_left_image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tb.get_iv_right_image().setBackgroundResource(R.drawable.zuoti_icon_more);
        tb.get_iv_right_image().setVisibility(View.VISIBLE);

        tb.get_iv_right_image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMorePopup();
                MobclickAgent.onEvent(ExamSysActivity.this, "click28");
            }
        });

        viewpager.setOffscreenPageLimit(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /** The page a drag began on, or -1 once the pager settles. */
            private int dragItem = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // Runs on every scroll state change, not only when a page settles, so the
                // footer branches can repeat for one swipe.
                int current = viewpager.getCurrentItem();
                // A drag that stops on its own page with nothing to settle went past the end.
                boolean pastEnd = state == ViewPager.SCROLL_STATE_IDLE && dragItem == current;
                // Example with 5 questions in chapter mode: a drag on page 4 records dragItem 4.
                // If no page change follows, the next IDLE sees current 4, so pastEnd is true and
                // the report opens. A swipe back to page 3 passes through SETTLING, which resets
                // dragItem to -1, so IDLE finds no match.
                dragItem = state == ViewPager.SCROLL_STATE_DRAGGING ? current : -1;

                // In chapter mode, a swipe past the last question opens the report.
                if (from.equals("chapter") && current == subjects.size() - 1 && pastEnd) {
                    openReport();
                } else if (current == subjects.size()) {
                    // current equals the list size only on smart mode's extra answer sheet page.
                    // That page has no question to load, so the footer hides.
                    examDetailLlFooter.setVisibility(View.GONE);
                } else {
                    examDetailLlFooter.setVisibility(View.VISIBLE);
                    // Any other state change reloads the details of the item now shown, looked up
                    // by its subject id.
                    presenter.loadByIndex(context, subjects.get(current).get_id().intValue(), getUserObjectId());
                }
            }
        });

        // 初始化附加值
        initExtra();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showSubjects(List<Subject> subjects) {
        // A null list ends the screen. An empty list still builds an adapter, so smart mode shows
        // only the answer sheet page and other modes show no pages.
        if (subjects == null) {
            finish();
            return;
        }
        this.subjects = subjects;
        // Stores the same list object, not a copy, so removals in onClickForRemove also change
        // what AppConfig.subjects holds.
        AppConfig.subjects = this.subjects;
        // A fresh adapter on each call replaces any pages built from an earlier list.
        pagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), this.subjects);
        viewpager.setAdapter(pagerAdapter);

        // setAdapter does not trigger onPageScrollStateChanged, so the first page's details are
        // requested here instead.
        if (this.subjects.size() > 0) {
            presenter.loadByIndex(this, this.subjects.get(0).get_id().intValue(), getUserObjectId());
        }
    }

    @Override
    public void showEmpty() {
        tv_empty_text.setVisibility(View.VISIBLE);
        viewpager.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setPresenter(SubjectContract.SubjectPresenter t) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the share SDK first, so it can finish a share started by
        // onClickForShare and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Switches on resultCode, not requestCode. A cancelled result also has code 0, but a null
        // data or a missing position extra (default -1) keeps the pager where it is.
        switch (resultCode) {
            // 点击题板 并需要更新界面
            case 0:
                if (data != null) {
                    int position = data.getIntExtra("position", -1);
                    if (position >= 0) {
                        viewpager.setCurrentItem(position);
                    }
                }
                break;
            // 提交完成
            case 1:
                openReport();
                break;
        }
    }

    /**
     * Builds one page per subject. Smart mode adds one extra page, at index subjects.size(), for
     * the answer sheet.
     */
    class ExamPagerAdapter extends FragmentStatePagerAdapter {
        List<Subject> subjects;

        public ExamPagerAdapter(FragmentManager fm, List<Subject> data) {
            super(fm);
            this.subjects = data;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;

            // Compares against the activity's list, which showSubjects set to this same list
            // object.
            if (from.equals("smart") && position == ExamSysActivity.this.subjects.size()) {
                fragment = new AnswerSheetFragment();
                ((AnswerSheetFragment) fragment).setExamActivity(activity);
            } else {
                fragment = new ExamPageFragment();
                Bundle args = new Bundle();
                args.putParcelable("subject", subjects.get(position));
                args.putString("papername", paperName);
                args.putString("from", from);
                // Example: position 2 of 10 subjects gives the 1-based label "3/10", while index
                // stays 2.
                args.putString("position", (position + 1) + "/" + subjects.size());
                args.putInt("index", position);
                fragment.setArguments(args);
            }

            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Example: 10 subjects give 11 pages in smart mode and 10 in every other mode.
            return from.equals("smart") ? subjects.size() + 1 : subjects.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page. After a removal, the
            // pages then show the shifted items instead of keeping the removed subject's fragment.
            return POSITION_NONE;
        }
    }

    /**
     * 展示 收藏结果
     *
     * @param isFavorite 是否已收藏
     * @param message    提示字符串
     */
    @Override
    public void showResult(boolean isFavorite, String message) {

        // isNightMode is set true by the night option and false by the day option in the popup,
        // so it picks the icon set here. The tag keeps the favorite state for the theme methods.
        if (AppConfig.isNightMode) {
            if (isFavorite) {
                examIvFavorite.setImageResource(R.drawable.zuoti_toolbar_icon_shoucang_n_night);
                examIvFavorite.setTag("yes");
            } else {
                examIvFavorite.setImageResource(R.drawable.zuoti_toolbar_icon_shoucang_night);
                examIvFavorite.setTag("no");
            }
            // An empty or null message skips the toast, so the icon can be refreshed without a
            // notice.
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }

        } else {
            if (isFavorite) {
                examIvFavorite.setImageResource(R.drawable.zuoti_toolbar_icon_shoucang_n);
                examIvFavorite.setTag("yes");
            } else {
                examIvFavorite.setImageResource(R.drawable.zuoti_toolbar_icon_shoucang);
                examIvFavorite.setTag("no");
            }
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void setCurrentPage(int position) {
        viewpager.setCurrentItem(position);
    }

    /**
     * Writes the current list back to AppConfig.subjects and passes the mode, title and chapter
     * ids. In smart mode it also passes the title text, which holds the formatted elapsed time
     * once the timer has ticked. Finishing afterwards means going back does not return to this
     * screen.
     */
    public void openReport() {
        AppConfig.subjects = subjects;
        Intent i = new Intent(this, PracticeReportActivity.class);
        i.putExtra("from", from);
        i.putExtra("title", title);
        i.putExtra("chapter_id", chapterId);
        i.putExtra("jie_id", jieId);

        if (from.equals("smart")) {
            i.putExtra("time", tb.get_tv_center_title().getText());
        }

        startActivity(i);
        finish();
    }

    @OnClick(R.id.exam_iv_pre)
    protected void onClickForPre() {
        int current = viewpager.getCurrentItem();
        // Stops at the first page; there is no wrap-around.
        if (current > 0) {
            viewpager.setCurrentItem(current - 1);
        }
    }

    @OnClick(R.id.exam_iv_next)
    protected void onClickForNext() {
        int current = viewpager.getCurrentItem();
        // Example with 10 subjects: pages 0 to 8 step forward. On page 9, or on smart mode's
        // answer sheet page 10, the mode decides what happens: chapter and random open the report,
        // analysis modes show a toast, smart moves to page 10, and error and favorite do nothing.
        if (current < subjects.size() - 1) {
            viewpager.setCurrentItem(current + 1);
        } else {
            //最后一页 展开报表
            if (from.equals("chapter")) {
                openReport();
                finish();
            }
            if (from.equals("random")) {
                openReport();
                finish();
            }

            if (from.equals("error_analysis") || from.equals("all_analysis")) {
                Toast.makeText(this, "已经是最后一题了", Toast.LENGTH_SHORT).show();
            }

            if (from.equals("smart")) {
                viewpager.setCurrentItem(subjects.size());
            }
        }
    }

    @OnClick(R.id.exam_iv_share)
    protected void onClickForShare() {
        MobclickAgent.onEvent(this, "click27");
        // Uses the current page's subject id as the link's query value. The platforms offered are
        // fixed by setDisplayList.
        int current = viewpager.getCurrentItem();
        String url = "http://www.share-site.example/share/subject.html?id=" + subjects.get(current).get_id().intValue();
        UMWeb web = new UMWeb(url);
        UMImage image = new UMImage(this, R.drawable.logo_96);
        web.setTitle("你有一个好友做了一道CPA试题");//标题
        web.setDescription(" 加入示例课堂，和你的好朋友一起努力，考过CPA！");//描述
        web.setThumb(image);  //缩略图
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    /**
     * 开始解析
     */
    @OnClick(R.id.exam_iv_jiexi)
    protected void onClickForJiexi() {
        MobclickAgent.onEvent(this, "click26");
        // Nothing happens with no subjects or when the tag already reads yes. Otherwise the tag
        // and icon switch, and an ExamPageEvent carries the current subject's id to subscribers.
        if (subjects == null || subjects.size() < 1) {
            ;
        } else if (examIvJiexi.getTag() == null || !examIvJiexi.getTag().equals("yes")) {

            // Set before posting so a second tap is ignored. onJiexiEvent sets both tag and icon
            // again, for the current theme, when a JiexiEvent arrives.
            examIvJiexi.setTag("yes");
            examIvJiexi.setImageResource(R.drawable.zuoti_toolbar_icon_jiexi_n);

            int current = viewpager.getCurrentItem();
            int id = subjects.get(current).get_id();

            EventBus.getDefault().post(new ExamPageEvent(id));
        }
    }

    /**
     * 收藏题目
     */
    @OnClick(R.id.exam_iv_favorite)
    protected void onClickForFavorite() {
        MobclickAgent.onEvent(this, "click23");
        if (subjects == null || subjects.size() < 1) {
            ;
        } else {
            int current = viewpager.getCurrentItem();
            Subject subject = subjects.get(current);
            // Only hands the current subject and user to the presenter. This method changes no
            // icon itself; showResult is the view method that sets the favorite icon and tag.
            presenter.saveSubject(this, subject, getUserObjectId());
        }
    }

    @OnClick(R.id.exam_iv_tika)
    protected void onClickForTika() {
        if (subjects == null || subjects.size() < 1) {
            ;
        } else {

            // Opens the answer sheet for a result. Its reply comes back through onActivityResult,
            // where code 0 with a position jumps to that page and code 1 opens the report.
            startActivityForResult(new Intent(this, AnswerSheetActivity.class), requestCode);
        }

    }

    @OnClick(R.id.exam_iv_handin)
    protected void onClickForHandin() {
        // The dialog receives clickListener, which opens the report.
        Dialog dialog = DialogHandIn.getInstance().buildDialog(this, clickListener);
        dialog.show();
    }

    @OnClick(R.id.exam_iv_remove)
    protected void onClickForRemove() {
        /************移除错题或收藏************/
        if (subjects == null || subjects.size() < 1) {
            ;
        } else {
            DBTiController controller = DBTiController.getInstance(this);
            int current = viewpager.getCurrentItem();
            Subject subject = subjects.get(current);

            if (from.equals("error")) {
                MobclickAgent.onEvent(this, "click25");
                // replaceAll removes every match of the user id from the stored string and treats
                // the id as a regular expression. Example: "u1u2" with id "u2" becomes "u1".
                subject.setError_u(subject.getError_u().replaceAll(getUserObjectId(), ""));
                controller.saveSubject(subject);
            }

            if (from.equals("favorite")) {
                MobclickAgent.onEvent(this, "click24");
                subject.setFavorite_u(subject.getFavorite_u().replaceAll(getUserObjectId(), ""));
                controller.saveSubject(subject);
            }

            // With one subject left, removing it would leave no question, so the screen closes
            // instead. The database change above is already saved at this point.
            if (subjects.size() < 2) {
                finish();
                return;
            }

            // When removing the last page, the pager steps back first so it ends on the new last
            // item. Example: with 3 subjects on page 2, it moves to page 1, then item 2 is
            // removed.
            if (subjects.size() == current + 1) {
                viewpager.setCurrentItem(current - 1);
            }

            // Because the list is the same object as AppConfig.subjects, this also shrinks that
            // shared list.
            subjects.remove(current);
            pagerAdapter.notifyDataSetChanged();
            // Only error mode reloads the details of the subject now shown at the current index.
            if (from.equals("error") && subjects.size() > 0) {
                presenter.loadByIndex(this, subjects.get(viewpager.getCurrentItem()).get_id().intValue(), getUserObjectId());
            }
        }
    }

    public void showMorePopup() {
        View contentView = getLayoutInflater().
                inflate(R.layout.pop_exam_more, null);

        TextView tv_textsize_small = (TextView) contentView.findViewById(R.id.tv_textsize_small);
        TextView tv_textsize_normal = (TextView) contentView.findViewById(R.id.tv_textsize_normal);
        TextView tv_textsize_big = (TextView) contentView.findViewById(R.id.tv_textsize_big);


        TextView tv_night = (TextView) contentView.findViewById(R.id.tv_night);
        TextView tv_day = (TextView) contentView.findViewById(R.id.tv_day);


        // Highlights the current theme and font size in the same accent color before the options
        // are wired.
        if (AppConfig.isNightMode) {
            // 夜间模式
            tv_night.setTextColor(getResources().getColor(R.color.color_cba162));
        } else {
            tv_day.setTextColor(getResources().getColor(R.color.color_cba162));
        }


        // fontSizeLevel holds the chosen text size: 0 small, 1 normal, 2 big. The same number goes
        // into ChangeFontEvent.
        if (AppConfig.fontSizeLevel == 0) {
            tv_textsize_small.setTextColor(getResources().getColor(R.color.color_cba162));
        }

        if (AppConfig.fontSizeLevel == 1) {
            tv_textsize_normal.setTextColor(getResources().getColor(R.color.color_cba162));
        }

        if (AppConfig.fontSizeLevel == 2) {
            tv_textsize_big.setTextColor(getResources().getColor(R.color.color_cba162));
        }

        tv_night.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //使用外部皮肤
                SkinCompatManager.getInstance().loadSkin("night.skin");
                // The flag is set before applyNightTheme, so from now on showResult and
                // onJiexiEvent also pick night icons.
                AppConfig.isNightMode = true;
                applyNightTheme();

                popupWindow.dismiss();

            }
        });

        tv_day.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //恢复 APP 自带皮肤
                SkinCompatManager.getInstance().restoreDefaultTheme();
                AppConfig.isNightMode = false;
                applyDayTheme();

                popupWindow.dismiss();

            }
        });

        tv_textsize_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeFontEvent(0, false));
                AppConfig.fontSizeLevel = 0;
                popupWindow.dismiss();

            }
        });
        tv_textsize_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new ChangeFontEvent(1, false));
                AppConfig.fontSizeLevel = 1;

                popupWindow.dismiss();

            }
        });
        tv_textsize_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new ChangeFontEvent(2, false));
                AppConfig.fontSizeLevel = 2;

                popupWindow.dismiss();

            }
        });


        // Assigned before the popup is shown, so the option listeners above, which dismiss
        // popupWindow, never see it unset. The last argument makes the window focusable.
        popupWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT,  //设置窗口的宽度
                RelativeLayout.LayoutParams.WRAP_CONTENT, //设置窗口的高度
                true);

        // 设置PopupWindow的背景
        // PopupWindow必须要设置背景才能响应点击事件
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));


        // 设置PopupWindow显示的位置
        popupWindow.showAsDropDown(tb);

    }

    @Subscribe
    public void onJiexiEvent(JiexiEvent event) {

        // Mirrors showResult for this icon: the event says whether it is on, the theme flag picks
        // the icon set, and the tag records yes or no for the theme methods.
        if (AppConfig.isNightMode) {
            if (event.isJiexi()) {
                examIvJiexi.setImageResource(R.drawable.zuoti_toolbar_icon_jiexi_n_night);
                examIvJiexi.setTag("yes");
            } else {
                examIvJiexi.setImageResource(R.drawable.zuoti_toolbar_icon_jiexi_night);
                examIvJiexi.setTag("no");
            }

        } else {
            if (event.isJiexi()) {
                examIvJiexi.setImageResource(R.drawable.zuoti_toolbar_icon_jiexi_n);
                examIvJiexi.setTag("yes");
            } else {
                examIvJiexi.setImageResource(R.drawable.zuoti_toolbar_icon_jiexi);
                examIvJiexi.setTag("no");
            }

        }
    }

    /**
     * Each call queues one tick, and timerTask calls this again. Calling it a second time from
     * elsewhere would run two chains, and each second would be counted twice.
     */
    private void scheduleTimer() {
        handler.postDelayed(timerTask, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only smart mode resumes counting; other modes never started the timer.
        if (from.equals("smart")) {
            paused = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    public void applyDayTheme() {
            // A null tag counts as no, since "yes".equals(null) is false. The event posted
            // afterwards lets other subscribers redraw for the theme.
            if ("yes".equals(examIvFavorite.getTag())) {
                examIvFavorite.setImageResource(R.drawable.zuoti_toolbar_icon_shoucang_n);
            } else {
                examIvFavorite.setImageResource(R.drawable.zuoti_toolbar_icon_shoucang);
            }
            if ("yes".equals(examIvJiexi.getTag())) {
                examIvJiexi.setImageResource(R.drawable.zuoti_toolbar_icon_jiexi_n);
            } else {
                examIvJiexi.setImageResource(R.drawable.zuoti_toolbar_icon_jiexi);
            }
        EventBus.getDefault().post(new ChangeNightAndNightEvent());
    }

    public void applyNightTheme() {

            if ("yes".equals(examIvFavorite.getTag())) {
                examIvFavorite.setImageResource(R.drawable.zuoti_toolbar_icon_shoucang_n_night);
            } else {
                examIvFavorite.setImageResource(R.drawable.zuoti_toolbar_icon_shoucang_night);
            }
            if ("yes".equals(examIvJiexi.getTag())) {
                examIvJiexi.setImageResource(R.drawable.zuoti_toolbar_icon_jiexi_n_night);
            } else {
                examIvJiexi.setImageResource(R.drawable.zuoti_toolbar_icon_jiexi_night);
            }
        EventBus.getDefault().post(new ChangeNightAndNightEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued ticks stops the self-reposting timer, so the handler no longer holds
        // this activity after it is destroyed.
        handler.removeCallbacks(timerTask);

        //解除注册事件
        EventBus.getDefault().unregister(this);

    }
}
