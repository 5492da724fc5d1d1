/*
 * Shows and edits the signed-in user's profile: nickname, phone, sex, birthday, occupation,
 * education, graduation year and avatar. onCreate binds the views and registers with the event
 * bus, and initListeners loads the current User and fills the labels. onClick sends each row
 * either to a child screen (started for a result with codes 1000 to 1002) or to a picker dialog.
 * onActivityResult and onPersonInfoEvent then reread the cached user to refresh a label. Changing
 * the avatar goes from gallery (request 9) or camera (request 5), through crop (request 6), to
 * uploadAvatar, with the shared imagePath field carrying the file between these steps.
 */
package com.solvino.cpa.module.me.personinfo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.ProgressCallback;
import com.avos.avoscloud.SaveCallback;
import com.bumptech.glide.Glide;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.event.PersoninfoEvent;
import com.solvino.cpa.domain.event.RefreshHavedLiveCourseEvent;
import com.solvino.cpa.domain.event.RefreshLeftEvent;
import com.solvino.cpa.module.me.ChangeNikeNameActivity;
import com.solvino.cpa.module.me.EducationActivity;
import com.solvino.cpa.module.me.OccupationActivity;
import com.solvino.cpa.module.me.changepassword.ChangePasswordActivity;
import com.solvino.cpa.module.me.choosesex.ChooseSexActivity;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.IntentUtils;
import com.solvino.cpa.util.dialog.DialogChangeAvatar;
import com.solvino.cpa.util.dialog.DialogForBirthday;
import com.solvino.cpa.util.dialog.DialogForGraduationYear;
import com.solvino.cpa.view.ImageViewForCircle;
import com.solvino.cpa.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * describe:个人信息activity
 */

public class PersonInfoActivity extends BaseActivity {
    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.rl_nikename)
    RelativeLayout rlNikename;
    @Bind(R.id.rl_change_password)
    RelativeLayout rlChangePassword;
    @Bind(R.id.rl_phone)
    RelativeLayout rlPhone;
    @Bind(R.id.rl_sex)
    RelativeLayout rlSex;
    @Bind(R.id.rl_birth)
    RelativeLayout rlBirth;
    @Bind(R.id.rl_occupation)
    RelativeLayout rlOccupation;
    @Bind(R.id.rl_education)
    RelativeLayout rlEducation;
    @Bind(R.id.rl_finish_school)
    RelativeLayout rlFinishSchool;
    @Bind(R.id.tv_logout)
    TextView tvLogout;
    @Bind(R.id.profile_image)
    ImageViewForCircle profileImage;
    @Bind(R.id.rl_avator)
    RelativeLayout rlAvator;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id._v_cut_line)
    View VCutLine;
    @Bind(R.id.tv_phone_bind)
    TextView tvPhoneBind;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_birth)
    TextView tvBirth;
    @Bind(R.id.tv_occupation)
    TextView tvOccupation;
    @Bind(R.id.tv_education)
    TextView tvEducation;
    @Bind(R.id.tv_finish_school)
    TextView tvFinishSchool;
    /**
     * A single Intent is reused by several branches of onClick; each branch retargets it with
     * setClass before starting it.
     */
    private Intent intent;
    /**
     * Cached current user, set in initListeners; the label updates in onResume, onActivityResult
     * and onPersonInfoEvent all read it and need it to be non-null.
     */
    private User user;
    /**
     * 头像信息dialog
     */
    private Dialog dialog;


    /**
     * 裁剪后图片的路径
     */
    private String imagePath;

    /**
     * Paths returned by the image selector on request 9.
     */
    private ArrayList<String> selectedPaths;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        // Views must be bound before anything touches the fields; registering with the event bus
        // here is matched by the unregister in onDestroy.
        ButterKnife.bind(this);
        intent = new Intent();
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // The title bar's back arrow just finishes this screen.
        tb.get_ll_title_bar_root().setBackgroundResource(R.color.color_ffffff);
        tb.get_tv_center_title().setText("个人信息");
        tb.get_iv_left_image().setImageResource(R.drawable.nav_icon_back);
        tb.get_iv_left_image().setVisibility(View.VISIBLE);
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
        // The user is loaded before the labels are filled, because updateProfileViews reads every
        // value from this field.
        user = User.getCurrentUser();
        updateProfileViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only the occupation label on each resume, because OccupationActivity is opened
        // without a result code, so returning from it does not reach onActivityResult.
        updateOccupation();
    }

    /**
     * Keeps the current label text when no profession is stored.
     */
    private void updateOccupation() {
        if (user.getProfession() != null) {
            tvOccupation.setText(user.getProfession());
        }
    }

    /**
     * 根据用户状态，更新用户界面
     *
     */
    private void updateProfileViews() {
        // 昵称
        if (user.getNickname() != null) {
            // Each label is written only when its value is non-null, so a missing value leaves
            // whatever text the layout shows.
            tvNickname.setText(CommonUtil.maskPhone(user.getNickname()));
        }
        if (user.getMobilePhoneNumber() != null) {
            tvPhoneBind.setText(CommonUtil.maskPhone(user.getMobilePhoneNumber()));
        }
        if(user.getSex() != null){
            tvSex.setText(user.getSex());
        }
        if(user.getBirth() != null){
            tvBirth.setText(user.getBirth());
        }
        if(user.getProfession() != null){
            tvOccupation.setText(user.getProfession());
        }
        if(user.getEducation() != null){
            tvEducation.setText(user.getEducation());
        }
        if(user.getGraduationyear() != null){
            tvFinishSchool.setText(user.getGraduationyear());
        }
        if (user.getAvatar() != null) {
            // The avatar is loaded from the stored value asynchronously into the circular image
            // view.
            Glide.with(this).load(user.getAvatar()).into(profileImage);
        }

    }

    /**
     * Each id listed here must also be wired in the generated binder; the switch picks the branch
     * by view id, and a listed id without a case does nothing.
     */
    @OnClick({R.id.rl_avator, R.id.rl_nikename, R.id.rl_change_password, R.id.rl_phone, R.id.rl_sex,
            R.id.rl_birth, R.id.rl_occupation, R.id.rl_education,
            R.id.rl_finish_school, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_avator:
                //友盟：
                MobclickAgent.onEvent(this, "click73");
                // checkLogin(true) gates the avatar dialog; when it returns false, no dialog is
                // built.
                if (checkLogin(true)){
                    // The dialog is kept in a field because both button handlers dismiss it before
                    // starting their own flow.
                    dialog = DialogChangeAvatar.getInstance().buildDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Environment.getExternalStorageState();
                            // The gallery choice opens the image selector without a camera tile;
                            // its result returns on request 9.
                            MultiImageSelector.create(PersonInfoActivity.this).showCamera(false).count(0).single()
                                    .start(PersonInfoActivity.this, 9);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            openCamera();
                        }
                    });
                    dialog.show();
                }

                break;
            case R.id.rl_nikename://昵称
                //友盟：
                MobclickAgent.onEvent(this, "click65");
                // Sex, education and nickname are opened for a result with codes 1000, 1001 and
                // 1002, which onActivityResult maps back to their labels.
                intent.setClass(this,ChangeNikeNameActivity.class);
                startActivityForResult(intent,1002);
                break;
            case R.id.rl_change_password:
                intent.setClass(this,ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_sex://性别
                //友盟：
                MobclickAgent.onEvent(this, "click68");
                intent.setClass(this,ChooseSexActivity.class);
                startActivityForResult(intent,1000);
                break;
            case R.id.rl_birth:
                //友盟:
                MobclickAgent.onEvent(this, "click69");
                int year;
                int month;
                int day;
                Dialog birthdayDialog;
                // The birthday is read from User.getCurrentUser() rather than the cached field.
                String birth = User.getCurrentUser().getBirth();
                if(TextUtils.isEmpty(birth)){
                    // With no stored birthday, the dialog starts at today.
                    Calendar calendar = Calendar.getInstance();
                    // Calendar months count from 0, so the +1 makes them 1 to 12, matching the
                    // month parsed from a stored birthday.
                    birthdayDialog = DialogForBirthday.getInstance().buildDialog(this,calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.DATE));
                }else{
                    // A stored birthday is split on '-' as year, month and day; for example,
                    // "1990-05-12" gives 1990, 5 and 12 as the dialog's starting date.
                    String[] birthDay = birth.split("-");
                    year = Integer.parseInt(birthDay[0]);
                    month = Integer.parseInt(birthDay[1]);
                    day = Integer.parseInt(birthDay[2]);
                    birthdayDialog = DialogForBirthday.getInstance().buildDialog(this,year,month,day);
                }
                birthdayDialog.show();
                break;
            case R.id.rl_occupation://职业
                //友盟：
                MobclickAgent.onEvent(this, "click70");
                this.openActivity(OccupationActivity.class);
                break;
            case R.id.rl_education:
                //友盟：
                MobclickAgent.onEvent(this, "click71");
                intent.setClass(this,EducationActivity.class);
                startActivityForResult(intent,1001);
                break;
            case R.id.rl_finish_school://毕业年份
                //友盟：
                MobclickAgent.onEvent(this, "click72");
                int finishSchoolyear;
                int finishSchoolmonth;
                Dialog graduationDialog;
                // An empty graduation year starts the dialog at the current year and month, with
                // the month shifted from 0-based to 1 to 12.
                if(TextUtils.isEmpty(User.getCurrentUser().getGraduationyear())) {
                    Calendar calendar = Calendar.getInstance();
                    finishSchoolyear = calendar.get(Calendar.YEAR);  // 获取年份
                    finishSchoolmonth = calendar.get(Calendar.MONTH) + 1;  // 获取月份
                    graduationDialog = DialogForGraduationYear.getInstance().buildDialog(this, finishSchoolyear, finishSchoolmonth);
                }else{
                    // A stored graduation year is split as year and month; for example, "2015-06"
                    // gives 2015 and 6.
                    String[] yearMonth = User.getCurrentUser().getGraduationyear().split("-");
                    finishSchoolyear = Integer.parseInt(yearMonth[0]);
                    finishSchoolmonth = Integer.parseInt(yearMonth[1]);
                    graduationDialog = DialogForGraduationYear.getInstance().buildDialog(this,finishSchoolyear, finishSchoolmonth);
                }
                graduationDialog.show();
                break;
            case R.id.tv_logout:
                //友盟：
                MobclickAgent.onEvent(this, "click67");
                // After logout, a refresh event and a live-course refresh event are posted so
                // other screens can update, and then this screen closes.
                User.logOut();
                EventBus.getDefault().post(RefreshLeftEvent.REFRESH);
                EventBus.getDefault().post(new RefreshHavedLiveCourseEvent("login"));
                finish();
                break;
        }
    }


    /**
     * Dispatches on the request code set when each child activity or step was started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                // Camera result: the photo at imagePath is cropped only if the file exists, so a
                // cancelled capture stops the flow here.
                if (new File(imagePath).exists()) {
                    Uri uri = Uri.fromFile(new File(imagePath));
                    startCrop(uri);
                }
                break;
            case 6:
                // Crop result: the avatar is uploaded only when the crop returned an Intent.
                if (data != null) {
                    uploadAvatar();
                }
                break;
            case 7:
                startCrop(data.getData());
                break;
            // Gallery result: nothing happens unless the selector returned RESULT_OK.
            case 9:
                if(resultCode == RESULT_OK){
                    selectedPaths = data.getStringArrayListExtra("select_result");
                    StringBuilder sb = new StringBuilder();
                    // The selected paths are concatenated into one string; with one selected path,
                    // imagePath becomes exactly that path, for example "/sdcard/DCIM/a.jpg".
                    for (String path : selectedPaths) {
                        sb.append(path);
                    }
                    imagePath = sb.toString();

                    if(new File(imagePath).exists()){
                        Uri uri = Uri.fromFile(new File(imagePath));
                        startCrop(uri);
                    }
                }
                break;
            // The result codes for sex, education and nickname do not check resultCode; each label
            // is simply reread from the cached user when the child screen returns.
            case 1000:
                //性别修改完成
                tvSex.setText(user.getSex());
                break;
            case 1001:
                tvEducation.setText(user.getEducation());
                break;
            case 1002:
                tvNickname.setText(CommonUtil.maskPhone(user.getNickname()));
                break;
            default:
                break;
        }
    }

    /**
     * Starts the camera so it saves the photo to a fixed file, which later becomes the crop source
     * and the upload source.
     */
    private void openCamera() {
        //打开系统相机
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断存储卡是否可以用，可用进行存储
            // The path is built from the external storage root, a separator and
            // AppConfig.headImageFileName; it is stored in imagePath so the result for request 5
            // can find the file.
            imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AppConfig.headImageFileName;
            startActivityForResult(IntentUtils.getCameraIntent(imagePath), 5);
        } else {
            // When external storage is not mounted, a toast is shown and no camera is started.
            Toast.makeText(this, R.string.sdcard_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传头模块
     */
    private void uploadAvatar() {
        // The cropped file is shown locally right away, before the upload finishes.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        profileImage.setImageBitmap(bitmap);
        try {
            // The remote file is named AppConfig.headImageFileName and its content comes from
            // imagePath; an IOException here means no upload is started.
            final AVFile avFile = AVFile.withAbsoluteLocalPath(
                    AppConfig.headImageFileName, imagePath);

            // The upload is in two steps: the file is saved first, and only its resulting URL can
            // be written to the user's avatar.
            avFile.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        String headUrl = avFile.getUrl();
                        User user = User.getCurrentUser();
                        user.setAvatar(headUrl);

                        // The user record is saved only after the file upload succeeds; when it
                        // does, RefreshLeftEvent.REFRESH is posted so other views can reload the
                        // avatar.
                        user.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(AVException e) {
                                if(e==null){
                                    Log.d("update","success");
                                    EventBus.getDefault().post(RefreshLeftEvent.REFRESH);
                                }else{
                                    Log.d("fail:{}",e.toString());
                                }
                            }
                        });

                        Log.d("success:{}", "" + headUrl);
                    } else {
                        // A failed file upload leaves the user's avatar unchanged, although the
                        // local preview already shows the new image.
                        Log.d("change avatar fail:{}", e.toString());
                    }
                }
            }, new ProgressCallback() {

                // The progress callback only logs the percentage reported for the upload.
                @Override
                public void done(Integer percent) {
                    Log.d(" progress:{}", "" + percent);
                }

            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * imagePath is passed as the crop target path, and uploadAvatar later decodes and uploads from
     * that same path.
     */
    public void startCrop(Uri uri) {
        startActivityForResult(IntentUtils.getCropIntent(uri, imagePath), 6);
    }


    /**
     * Event-bus handler that refreshes the graduation-year or birthday label from the cached user;
     * other event values leave the screen unchanged.
     */
    @Subscribe
    public void onPersonInfoEvent(PersoninfoEvent event){
        switch (event){
            case GRADUATIONYEAR:
                tvFinishSchool.setText(user.getGraduationyear());
                break;
            case BIRTHDAY:
                tvBirth.setText(user.getBirth());
                break;
        }
    }
}
