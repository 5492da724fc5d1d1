/*
 * Binds the person-info screen's views to the fields of a PersonInfoActivity and tears that
 * binding down again. bind looks up each view by id in the source, casts it into the matching
 * target field, and for ten clickable rows also attaches a listener that forwards the tap to
 * target.onClick. unbind later sets every field it filled back to null. The field names and ids
 * here must match the @Bind and @OnClick declarations in the activity. bind must run before the
 * activity reads any of these fields, and unbind drops the view references once the screen is
 * gone.
 */
package com.solvino.cpa.module.me.personinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

/**
 * Typed on the activity subclass, so one binder serves PersonInfoActivity and any subclass of it
 * that keeps the same fields.
 */
public class PersonInfoActivity$$ViewBinder<T extends com.solvino.cpa.module.me.personinfo.PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each found view in turn; every listener below is attached to the view
    // found just before it, so each lookup must stay right above its own cast and listener.
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error; castView converts the plain View to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    // The description mentions both the field and onClick because this row is used for a field and
    // for a click handler.
    view = finder.findRequiredView(source, R.id.rl_nikename, "field 'rlNikename' and method 'onClick'");
    target.rlNikename = finder.castView(view, R.id.rl_nikename, "field 'rlNikename'");
    // A debouncing listener suppresses rapid repeat taps, so a double tap does not open the same
    // screen or dialog twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every clickable row forwards to the same target.onClick, which tells the rows apart by
          // view id.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_change_password, "field 'rlChangePassword' and method 'onClick'");
    target.rlChangePassword = finder.castView(view, R.id.rl_change_password, "field 'rlChangePassword'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onClick'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_birth, "field 'rlBirth' and method 'onClick'");
    target.rlBirth = finder.castView(view, R.id.rl_birth, "field 'rlBirth'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_occupation, "field 'rlOccupation' and method 'onClick'");
    target.rlOccupation = finder.castView(view, R.id.rl_occupation, "field 'rlOccupation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_education, "field 'rlEducation' and method 'onClick'");
    target.rlEducation = finder.castView(view, R.id.rl_education, "field 'rlEducation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_finish_school, "field 'rlFinishSchool' and method 'onClick'");
    target.rlFinishSchool = finder.castView(view, R.id.rl_finish_school, "field 'rlFinishSchool'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The profile image is bound without a listener; taps on the avatar are handled by the
    // surrounding rl_avator row below.
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.rl_avator, "field 'rlAvator' and method 'onClick'");
    target.rlAvator = finder.castView(view, R.id.rl_avator, "field 'rlAvator'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    // The field is typed as a plain View, so no cast is needed and the found view is assigned
    // directly.
    view = finder.findRequiredView(source, R.id._v_cut_line, "field 'VCutLine'");
    target.VCutLine = view;
    view = finder.findRequiredView(source, R.id.tv_phone_bind, "field 'tvPhoneBind'");
    target.tvPhoneBind = finder.castView(view, R.id.tv_phone_bind, "field 'tvPhoneBind'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tvBirth'");
    target.tvBirth = finder.castView(view, R.id.tv_birth, "field 'tvBirth'");
    view = finder.findRequiredView(source, R.id.tv_occupation, "field 'tvOccupation'");
    target.tvOccupation = finder.castView(view, R.id.tv_occupation, "field 'tvOccupation'");
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation'");
    target.tvEducation = finder.castView(view, R.id.tv_education, "field 'tvEducation'");
    view = finder.findRequiredView(source, R.id.tv_finish_school, "field 'tvFinishSchool'");
    target.tvFinishSchool = finder.castView(view, R.id.tv_finish_school, "field 'tvFinishSchool'");
  }

  @Override
  public void unbind(T target) {
    target.tb = null;
    target.rlNikename = null;
    target.rlChangePassword = null;
    target.rlPhone = null;
    target.rlSex = null;
    target.rlBirth = null;
    target.rlOccupation = null;
    target.rlEducation = null;
    target.rlFinishSchool = null;
    target.tvLogout = null;
    target.profileImage = null;
    target.rlAvator = null;
    target.tvNickname = null;
    target.VCutLine = null;
    target.tvPhoneBind = null;
    target.tvSex = null;
    target.tvBirth = null;
    target.tvOccupation = null;
    target.tvEducation = null;
    target.tvFinishSchool = null;
  }
}
