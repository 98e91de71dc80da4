/*
 * Wires PerfectInformationActivity's layout into the activity. The constructor looks up each
 * required view under source and stores it in the matching target field. It also attaches
 * debounced click listeners that all forward to target.onClick. The eleven private view fields
 * keep every clickable view so unbind can strip its listener, including six clickables the
 * activity holds no field for. Build on the UI thread after the layout has been inflated into
 * source. unbind undoes the binding by clearing target fields before detaching listeners.
 */
package com.fennolio.huanbaowu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennolio.huanbaowu.R;
import com.fennolio.huanbaowu.base.BaseActivity_ViewBinding;

public class PerfectInformationActivity_ViewBinding<T extends PerfectInformationActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each view* field holds one view that received a click listener; it is kept only so unbind can
   * remove that listener, and nothing else here reads it.
   */
  private View viewTvResidents;
  private View viewTvStudent;
  private View viewEtActualName;
  private View viewRlAddressThree;
  private View viewRlAddress;
  private View viewRlProvince;
  private View viewRlCity;
  private View viewRlArea;
  private View viewRlAddressOne;
  private View viewRlAddressTwo;
  private View viewBtnRegisteredFinish;

  @UiThread
  public PerfectInformationActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so base-class views are bound before any lookup below can
    // throw.
    super(target, source);

    View view;
    // Lookup and cast are split for views that are both fields and click sources, so one View
    // reference fills mTvResidents and viewTvResidents and receives the listener. A missing id
    // throws IllegalStateException quoting the description string.
    view = Utils.findRequiredView(source, R.id.tv_residents, "field 'mTvResidents' and method 'onClick'");
    target.mTvResidents = Utils.castView(view, R.id.tv_residents, "field 'mTvResidents'", TextView.class);
    viewTvResidents = view;
    // DebouncingOnClickListener drops a tap that arrives while its shared enabled flag is off. The
    // flag is reset by a runnable posted to the view, so a quick second tap on any debounced view
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same target.onClick, so the clicked view passed in is the
        // only thing that tells onClick which control was tapped.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_student, "field 'mTvStudent' and method 'onClick'");
    target.mTvStudent = Utils.castView(view, R.id.tv_student, "field 'mTvStudent'", TextView.class);
    viewTvStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The EditText gets a click listener as well as a field, so a tap on the input also reaches
    // onClick.
    view = Utils.findRequiredView(source, R.id.et_actual_name, "field 'mEtActualName' and method 'onClick'");
    target.mEtActualName = Utils.castView(view, R.id.et_actual_name, "field 'mEtActualName'", EditText.class);
    viewEtActualName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: findRequiredViewAsType finds and casts in one call, throwing
    // IllegalStateException if the id is absent or the view is not a TextView.
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvAddressOne = Utils.findRequiredViewAsType(source, R.id.tv_address_one, "field 'mTvAddressOne'", TextView.class);
    target.mTvAddressTwo = Utils.findRequiredViewAsType(source, R.id.tv_address_two, "field 'mTvAddressTwo'", TextView.class);
    target.mTvAddressUnit = Utils.findRequiredViewAsType(source, R.id.tv_address_unit, "field 'mTvAddressUnit'", TextView.class);
    // These two are plain View fields, so no cast step is needed.
    target.mViewResidents = Utils.findRequiredView(source, R.id.view_residents, "field 'mViewResidents'");
    target.mViewStudent = Utils.findRequiredView(source, R.id.view_student, "field 'mViewStudent'");
    view = Utils.findRequiredView(source, R.id.rl_address_three, "field 'mRlAddressThree' and method 'onClick'");
    target.mRlAddressThree = Utils.castView(view, R.id.rl_address_three, "field 'mRlAddressThree'", RelativeLayout.class);
    viewRlAddressThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onClick'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlAddressDetail = Utils.findRequiredViewAsType(source, R.id.ll_address_detail, "field 'mLlAddressDetail'", LinearLayout.class);
    target.mLlProvinceCityDistrict = Utils.findRequiredViewAsType(source, R.id.ll_province_city_district, "field 'mLlProvinceCityDistrict'", LinearLayout.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    // From here on the views are click sources only, with no target field. viewRlProvince and the
    // five stored references after it are the only handles unbind has to remove their listeners.
    view = Utils.findRequiredView(source, R.id.rl_province, "method 'onClick'");
    viewRlProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'onClick'");
    viewRlCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'onClick'");
    viewRlArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_one, "method 'onClick'");
    viewRlAddressOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_two, "method 'onClick'");
    viewRlAddressTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_registered_finish, "method 'onClick'");
    viewBtnRegisteredFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the clears below use the reference held on entry, whatever the
    // base call does with this.target.
    T target = this.target;

    super.unbind();

    // Nulling target fields drops the activity's references to the views; it does not detach them
    // from the layout.
    target.mTvResidents = null;
    target.mTvStudent = null;
    target.mEtActualName = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvArea = null;
    target.mTvAddress = null;
    target.mTvAddressOne = null;
    target.mTvAddressTwo = null;
    target.mTvAddressUnit = null;
    target.mViewResidents = null;
    target.mViewStudent = null;
    target.mRlAddressThree = null;
    target.mRlAddress = null;
    target.mLlAddressDetail = null;
    target.mLlProvinceCityDistrict = null;
    target.mLlLayout = null;

    // Each anonymous listener captures target, so removing it keeps the view from holding the
    // activity. The field is then nulled, which makes a second unbind throw NullPointerException
    // here.
    viewTvResidents.setOnClickListener(null);
    viewTvResidents = null;
    viewTvStudent.setOnClickListener(null);
    viewTvStudent = null;
    viewEtActualName.setOnClickListener(null);
    viewEtActualName = null;
    viewRlAddressThree.setOnClickListener(null);
    viewRlAddressThree = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlProvince.setOnClickListener(null);
    viewRlProvince = null;
    viewRlCity.setOnClickListener(null);
    viewRlCity = null;
    viewRlArea.setOnClickListener(null);
    viewRlArea = null;
    viewRlAddressOne.setOnClickListener(null);
    viewRlAddressOne = null;
    viewRlAddressTwo.setOnClickListener(null);
    viewRlAddressTwo = null;
    viewBtnRegisteredFinish.setOnClickListener(null);
    viewBtnRegisteredFinish = null;
  }
}
