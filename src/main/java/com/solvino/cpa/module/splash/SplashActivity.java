/*
 * Shows a splash screen with a randomly chosen motivational quote and its author, records the
 * first launch time, starts analytics, and after three seconds opens the next screen. onCreate
 * binds the two text views and fills them. initListeners stores the first-launch timestamp that
 * registration later reads as FIRSTTIME, then schedules jumpRunnable on handler. The runnable
 * opens the guide on the first run and the home screen afterwards. onDestroy removes the pending
 * runnable.
 */
package com.solvino.cpa.module.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.module.guide.GuideActivity;
import com.solvino.cpa.module.home.MainActivity;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.SPUtils;
import com.solvino.cpa.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.Random;

public class SplashActivity extends BaseActivity {


    //语录数据
    private String quotes[][] = {

            {"聪明出于勤奋，天才在于积累。", "华罗庚"},
            {"业精于勤而荒于嬉，行成于思而毁于随。", "韩愈"},
            {"天才就是无止境刻苦勤奋的能力。", "卡莱尔"},
            {"人生在勤，不索何获。", "张衡"},
            {"书山有路勤为径，学海无涯苦作舟。", "韩愈"},
            {"好学而不勤问非真好学者。", "刘开"},
            {"勤劳一日，可得一夜安眠;勤劳一生，可得幸福长眠。", "达·芬奇"},
            {"形成天才的决定因素应该是勤奋。", "郭沫若"},
            {"人的大脑和肢体一样，多用则灵，不用则废。", "茅以升"},
            {"你想成为幸福的人吗?但愿你首先学会吃得起苦。", "屠格涅夫"},
            {"灵感不过是“顽强的劳动而获得的奖赏”。", "列宾"},
            {"贵有恒何必三更眠五更起，最无益只怕一日曝十日寒。", "毛泽东"},
            {"不经历风雨，怎能见彩虹。", "《真心英雄》"},
            {"宝剑锋从磨砺出，梅花香自苦寒来。", "警世贤文.勤奋篇"},
            {"自古以来学有建树的人，都离不开一个“苦”字。", "爱迪生"},
            {"天才就是百分之九十九的汗水加百分之一的灵感。", "爱迪生"},
            {"好学近乎知。", "《礼记.中庸》"},
            {"学不可以已。", "《荀子.劝学》"},
            {"学到很多东西的诀窍，就是一下子不要学很多。", " 洛 克"},
            {"学问是异常珍贵的东西，从任何源泉吸收都不可耻。", " 阿卜·日·法拉兹"},
            {"学习是劳动，是充满思想的劳动。", " 乌申斯基"},
            {"游手好闲的学习并不比学习游手好闲好。", " 约· 贝勒斯"},
            {"有教养的头脑的第一个标志就是善于提问。", " 普列汉诺夫"},
            {"早晨要撒你的种，晚上也不要歇你的手。", " 《旧约全书·传道书》"},
            {"春天不播种，夏天就不会生长，秋天就不能收割，冬天就不能品尝。", "海德"},
            {"艺术的大道上荆棘丛生，这也是好事，常人望而却步，只有意志坚强的人例外。", "雨果"},
            {"天才不是别的，而是辛劳和勤奋。", "比丰"},
            {"谨慎的勤奋带来好运。", "英国"},
            {"科学是为了那些勤奋好学的人，诗歌是为了那些知识渊博的人。", "约瑟夫·鲁"},
            {"没有任何动物比蚂蚁更勤奋，然而它却最沉默寡言。", "富兰克林"},
            {"勤奋的人是时间的主人，懒惰的人是时间的奴隶。", "朝鲜"},
            {"勤奋和智慧是双胞胎，懒惰和愚蠢是亲兄弟。", "民谚"},
            {"天才绝不应鄙视勤奋。", "小普林尼"},
            {"勤奋者废寝忘食，懒惰人总没有时间。", "日本"},
            {"智慧源于勤奋，伟大出自平凡。", "民谚"},
            {"我在科学方面所作出的任何成绩，都只是由于长期思索、忍耐和勤奋而获得的。", "达尔文"},
            {"合抱之木，生于毫末;九层之台，起于垒土;千里之行，始于足下。", "《老子·道德经》"},
            {"天才是百分之一的灵感，百分之九十九的血汗。", "爱迪生"},
            {"天才就是这样，终身劳动，便成天才。", "门捷列夫"},
            {"好好学习，天天向上。", "毛泽东"},
            {"你想成为幸福的人吗？但愿你首先学会吃得起苦。", "屠格涅夫"},
            {"灵感不过是“顽强的劳动而获得的奖赏”。", "列宾"},
            {"当时间的主人，命运的主宰，灵魂的舵手。", "罗斯福"},
            {"作了好事受到职责而坚持下去，这才是奋斗的本色。", "巴尔扎克"},
            {"形成天才的决定因素应该是勤奋。", "郭沫若"},
            {"真正的快乐是内在的，它只有在人类的心灵里才能发现。", "布雷默"},
            {"不经历风雨，怎能见彩虹。", "《真心英雄》"},
            {"求学的三个条件是：多观察、多吃苦、多研究。", "加菲劳"},
            {"当一个人先从自己的内心开始奋斗，他就是个有价值的人。", "佚名"},
            {"生命对某些人来说是美丽的，这些人的一生都为某个目标而奋斗。", "佚名"},
    };


    /**
     * The binder assigns this field directly during ButterKnife.bind, so it must stay non-private
     * and is only usable after the bind call in onCreate.
     */
    @Bind(R.id.content)
    TextView tv_content;
    @Bind(R.id.name)
    TextView tv_name;


    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // nextInt(quotes.length) gives an index from 0 to length minus 1, so any row can be shown.
        // Rows that appear twice are twice as likely to be picked.
        Random random=new Random();
        int i=random.nextInt(quotes.length);
        // Each row holds the quote text at index 0 and the author at index 1.
        String content=quotes[i][0];
        String author=quotes[i][1];
        tv_content.setText(content);
        tv_name.setText("—"+author);
    }

    @Override protected void initData() {
        super.initData();
    }

    /**
     * Created along with the activity, so it posts to that thread's looper and jumpRunnable runs
     * there.
     */
    private Handler handler = new Handler();
    private Runnable jumpRunnable;

    @Override protected void initListeners() {
        super.initListeners();
        initAnalytics();
        //记录启动时间，注册时作为首次安装时间上报
        String timestamp = TimeUtils.formatDate(new Date());
        // Written only while no value is stored, so later launches keep the time of the first one.
        if (TextUtils.isEmpty(SPUtils.getInstance(this).getString("FIRSTTIME"))) {
            SPUtils.getInstance(this).putString("FIRSTTIME",timestamp);
        }


        jumpRunnable = new Runnable() {
            @Override public void run() {
                // The else branch stores app_installed as true before opening the guide, so every
                // launch after that one goes to MainActivity. Calling finish in both branches
                // keeps the splash off the back stack.
                if (SPUtils.getInstance(SplashActivity.this).getBoolean("app_installed")) {
                    //跳转到首页
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    SPUtils.getInstance(SplashActivity.this).putString("UPDATE_TI_DATE", "2017-04-23");
                    SPUtils.getInstance(SplashActivity.this).putBoolean("app_installed", true);
                    Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        // The 3000 ms delay is the time the quote stays visible before the jump.
        handler.postDelayed(jumpRunnable, 3000);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Leaving within the three seconds opens no next screen.
        handler.removeCallbacks(jumpRunnable);
    }


    ///初始化友盟
    private void initAnalytics() {
        String channelName = CommonUtil.getChannelName(this);
        // When no channel name is found, the build type from AppConfig is reported as the channel
        // instead.
        if(channelName.equals("")){
            channelName=AppConfig.buildType;
        }
        // The analytics session is configured with this context, the app key and the resolved
        // channel, and then started.
        MobclickAgent.UMAnalyticsConfig umAnalyticsConfig = new MobclickAgent.UMAnalyticsConfig(this,"YOUR_UMENG_APPKEY",channelName);
        MobclickAgent.startWithConfigure(umAnalyticsConfig);
    }

}
