/*
 * Sets up the app process. The constructor registers WeChat, Weibo and QQ keys with Umeng sharing.
 * onCreate then stores the singleton and initialises, in this order, the local SQL helper,
 * LeanCloud with its AVObject subclasses, Umeng push, Bugly, GrowingIO, Umeng sharing, Stetho and
 * the skin library. getAppContext and getAppResources expose the stored instance to the rest of
 * the program, so they work only once onCreate has run.
 */
package com.solvino.cpa;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.facebook.stetho.Stetho;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.solvino.cpa.domain.Ad_Live;
import com.solvino.cpa.domain.Ad_Route;
import com.solvino.cpa.domain.Chapter;
import com.solvino.cpa.domain.Cluster;
import com.solvino.cpa.domain.CourseComment;
import com.solvino.cpa.domain.GongnengForyx;
import com.solvino.cpa.domain.HaveJoinqq;
import com.solvino.cpa.domain.HavedCluster;
import com.solvino.cpa.domain.HavedLiveCourse;
import com.solvino.cpa.domain.HaveseeVideo;
import com.solvino.cpa.domain.HomeInfo;
import com.solvino.cpa.domain.Jie;
import com.solvino.cpa.domain.Joinqq;
import com.solvino.cpa.domain.LiveComment;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.Liveforyx;
import com.solvino.cpa.domain.LivingRecord;
import com.solvino.cpa.domain.LoginRecord;
import com.solvino.cpa.domain.Paper;
import com.solvino.cpa.domain.PaperRecord;
import com.solvino.cpa.domain.PersonMessage;
import com.solvino.cpa.domain.Qqnumber;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.domain.SubjectRecord;
import com.solvino.cpa.domain.SystemMessage;
import com.solvino.cpa.domain.Teacher;
import com.solvino.cpa.domain.TeacherInfo;
import com.solvino.cpa.domain.Video;
import com.solvino.cpa.domain.VideoChapter;
import com.solvino.cpa.domain.Video_Record;
import com.solvino.cpa.domain.event.Ad_Notice;
import com.solvino.cpa.module.VodChat;
import com.solvino.cpa.util.SqlManager;
import com.tencent.bugly.Bugly;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class App extends MultiDexApplication {

    private static App instance;

    /**
     * Runs when the system instantiates the Application, before onCreate, so the share platform
     * keys are already set when onCreate calls UMShareAPI.get.
     */
    public App() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //微信 appid appsecret
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                "http://sns.whalecloud.com");
        //新浪微博 appkey appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first because SqlManager.init is passed this field and early getAppContext
        // callers depend on it; until this line getAppContext returns null.
        instance = this;
        SqlManager.init(instance);

        initAVOSCloud();
        initPush();
        initBugly();
        initGrowingIO();
        UMShareAPI.get(this);
        Stetho.initializeWithDefaults(this); //debug网络监测

        skin.support.design.SkinMaterialManager.init(this);
        // loadSkin is chained on the manager that init returns and runs last, after the
        // material-design skin support has been initialised.
        skin.support.SkinCompatManager.init(this).loadSkin();
    }

    private void initGrowingIO() {
        // Starts GrowingIO with fragment tracking enabled and a fixed channel string reported for
        // this build.
        GrowingIO.startWithConfiguration(this, new Configuration()
                .useID()
                .trackAllFragments()
                .setChannel("XXX应用商店"));
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Resources getAppResources() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getResources();
    }

    private void initAVOSCloud() {
        // Registration follows initialisation here, and each domain type listed in
        // registerAVSubclasses is mapped so LeanCloud queries can return it as that subclass.
        AVOSCloud.initialize(instance, "YOUR_LEANCLOUD_APP_ID",
                "YOUR_LEANCLOUD_APP_KEY");
        registerAVSubclasses();
    }

    private void registerAVSubclasses() {
        // Thirty-three domain classes are registered here, and a new AVObject subclass must be
        // added to this list to be created as its own type.
        AVObject.registerSubclass(Chapter.class);
        AVObject.registerSubclass(Jie.class);
        AVObject.registerSubclass(Video.class);
        AVObject.registerSubclass(VideoChapter.class);
        AVObject.registerSubclass(PersonMessage.class);
        AVObject.registerSubclass(Subject.class);
        AVObject.registerSubclass(SystemMessage.class);
        AVObject.registerSubclass(CourseComment.class);
        AVObject.registerSubclass(Teacher.class);
        AVObject.registerSubclass(LiveCourse.class);
        AVObject.registerSubclass(Ad_Live.class);
        AVObject.registerSubclass(Ad_Notice.class);
        AVObject.registerSubclass(LiveSubject.class);
        AVObject.registerSubclass(HavedLiveCourse.class);
        AVObject.registerSubclass(Joinqq.class);
        AVObject.registerSubclass(HaveseeVideo.class);
        AVObject.registerSubclass(LiveComment.class);
        AVObject.registerSubclass(Paper.class);
        AVObject.registerSubclass(Cluster.class);
        AVObject.registerSubclass(TeacherInfo.class);
        AVObject.registerSubclass(SubjectRecord.class);
        AVObject.registerSubclass(LoginRecord.class);
        AVObject.registerSubclass(LivingRecord.class);
        AVObject.registerSubclass(PaperRecord.class);
        AVObject.registerSubclass(Video_Record.class);
        AVObject.registerSubclass(HavedCluster.class);
        AVObject.registerSubclass(HomeInfo.class);
        AVObject.registerSubclass(Ad_Route.class);
        AVObject.registerSubclass(Liveforyx.class);
        AVObject.registerSubclass(GongnengForyx.class);
        AVObject.registerSubclass(VodChat.class);
        AVObject.registerSubclass(Qqnumber.class);
        AVObject.registerSubclass(HaveJoinqq.class);
    }

    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
//注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.setDebugMode(false);
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.d("----", "123321");
            }

            @Override
            public void onFailure(String s, String s1) {

                // Logs the two failure strings the SDK passes in, and nothing retries the
                // registration.
                Log.d("----456!", "---------" + s + "-------------!" + s1);

            }
        });
    }

    /**
     * This method is protected, unlike the other init methods, so a subclass can override
     * crash-report setup.
     */
    protected void initBugly() {
        /* Bugly SDK初始化
         * 参数1：上下文对象
         * 参数2：注册时申请的AppId
         * 参数3：是否开启调试模式，调试模式下会输出'CrashReport'tag的日志
         */
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
