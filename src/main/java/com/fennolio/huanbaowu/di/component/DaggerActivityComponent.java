/*
 * Builds and serves the dependency graph for one activity. A Builder collects an ActivityModule
 * and an ApplicationComponent, build() checks that both are present, and initialize() turns the
 * module into a cached Activity provider. Each inject(...) overload fills the fields of one
 * activity type, and several of them do nothing. For the others, a private helper asks the
 * presenter's factory for an instance, gives it the application-wide Retrofit helper, and stores
 * it in the activity's presenter field. Some activities also get a user-detail object.
 * Application-level objects are read from the stored ApplicationComponent on every injection, not
 * when the component is built.
 */
package com.fennolio.huanbaowu.di.component;

import android.app.Activity;

import com.fennolio.huanbaowu.base.BaseActivity_MembersInjector;
import com.fennolio.huanbaowu.di.module.ActivityModule;
import com.fennolio.huanbaowu.di.module.ActivityModule_ProvideActivityFactory;
import com.fennolio.huanbaowu.mvp.presenter.FeedbackPresenter;
import com.fennolio.huanbaowu.mvp.presenter.FeedbackPresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.InformationPresenter;
import com.fennolio.huanbaowu.mvp.presenter.InformationPresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.LoginPresenter;
import com.fennolio.huanbaowu.mvp.presenter.LoginPresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.MainPresenter;
import com.fennolio.huanbaowu.mvp.presenter.MainPresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.ModifyPhonePresenter;
import com.fennolio.huanbaowu.mvp.presenter.ModifyPhonePresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.MyPointPresenter;
import com.fennolio.huanbaowu.mvp.presenter.MyPointPresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.MyToufangPresenter;
import com.fennolio.huanbaowu.mvp.presenter.MyToufangPresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.PointGoodsPresenter;
import com.fennolio.huanbaowu.mvp.presenter.PointGoodsPresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.PointMarketPresenter;
import com.fennolio.huanbaowu.mvp.presenter.PointMarketPresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.SubscribePresenter;
import com.fennolio.huanbaowu.mvp.presenter.SubscribePresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.UserProfilePresenter;
import com.fennolio.huanbaowu.mvp.presenter.UserProfilePresenter_Factory;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;
import com.fennolio.huanbaowu.ui.activity.AboutActivity;
import com.fennolio.huanbaowu.ui.activity.FeedbackActivity;
import com.fennolio.huanbaowu.ui.activity.GoodsExChangeHistoryActivity;
import com.fennolio.huanbaowu.ui.activity.ImagePreviewActivity;
import com.fennolio.huanbaowu.ui.activity.InformationActivity;
import com.fennolio.huanbaowu.ui.activity.MainActivity;
import com.fennolio.huanbaowu.ui.activity.ModifyPhoneActivity;
import com.fennolio.huanbaowu.ui.activity.MyPointActivity;
import com.fennolio.huanbaowu.ui.activity.MyPointActivity_MembersInjector;
import com.fennolio.huanbaowu.ui.activity.MyTouFangActivity;
import com.fennolio.huanbaowu.ui.activity.MyTouFangActivity_MembersInjector;
import com.fennolio.huanbaowu.ui.activity.PerfectInformationActivity;
import com.fennolio.huanbaowu.ui.activity.PointGoodsDetailActivity;
import com.fennolio.huanbaowu.ui.activity.PointGoodsDetailActivity_MembersInjector;
import com.fennolio.huanbaowu.ui.activity.PointGoodsExchangeActivity;
import com.fennolio.huanbaowu.ui.activity.PointGoodsExchangeActivity_MembersInjector;
import com.fennolio.huanbaowu.ui.activity.PointGoodsExchangeDetailActivity;
import com.fennolio.huanbaowu.ui.activity.PointGoodsExchangeDetailActivity_MembersInjector;
import com.fennolio.huanbaowu.ui.activity.PointMarketActivity;
import com.fennolio.huanbaowu.ui.activity.PointMarketGoodsListActivity;
import com.fennolio.huanbaowu.ui.activity.RegisteredActivity;
import com.fennolio.huanbaowu.ui.activity.SettingActivity;
import com.fennolio.huanbaowu.ui.activity.SettingActivity_MembersInjector;
import com.fennolio.huanbaowu.ui.activity.SplashActivity;
import com.fennolio.huanbaowu.ui.activity.SubscribeAddActivity;
import com.fennolio.huanbaowu.ui.activity.SubscribeAddActivity_MembersInjector;
import com.fennolio.huanbaowu.ui.activity.SubscribeDetailActivity;
import com.fennolio.huanbaowu.ui.activity.TestActivity;
import com.fennolio.huanbaowu.ui.activity.UserBindPhoneActivity;
import com.fennolio.huanbaowu.ui.activity.UserFindPwdActivity;
import com.fennolio.huanbaowu.ui.activity.UserLoginActivity;
import com.fennolio.huanbaowu.ui.activity.UserProfileActivity;
import com.fennolio.huanbaowu.ui.activity.UserProfileActivity_MembersInjector;
import com.fennolio.huanbaowu.ui.activity.UserUpdatePwdActivity;
import com.fennolio.huanbaowu.ui.activity.WebActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityComponent by combining activity-scoped bindings, which come from
 * ActivityModule, with application-scoped ones, which are read through ApplicationComponent. The
 * constructor is private, so an instance can only come from Builder.build(), after both inputs
 * have been checked.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Memoizing wrapper around the module's Activity factory. Every getActivity() call on this
   * component returns the same object, which the first call produced.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Kept for the lifetime of this component, because each inject helper calls retrofitHelper() or
   * userDetail() on it at injection time rather than copying the values once.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Called only from Builder.build(), which has already rejected a missing module or application
   * component. initialize can therefore read both builder fields without null checks.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for building the component. It returns an empty Builder, and both setters must be
   * called on it before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies what it needs out of the builder. After construction the builder is no longer
   * referenced, so changing it later does not affect this component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider wraps the factory so that the module's provide method runs at most once
    // per component, with thread-safe lazy initialization. Without it, each get() would call into
    // the module again.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    // Only the reference is stored. No application-level dependency is resolved here, so a failing
    // retrofitHelper() or userDetail() shows up at the first inject call that needs it, not at
    // build time.
    this.applicationComponent = builder.applicationComponent;
  }

  /**
   * Delegates to the cached provider, so repeated calls return the same Activity instance from the
   * module.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Empty body: this component sets no fields on SplashActivity. Calling it is harmless, and the
   * activity's fields keep whatever values they already had.
   */
  @Override
  public void inject(SplashActivity splashActivity) {}

  /**
   * Public overloads like this one only delegate to a private helper of the same shape. Which
   * presenter type and extra fields an activity gets is decided in that helper.
   */
  @Override
  public void inject(ModifyPhoneActivity modifyPhoneActivity) {
    injectModifyPhoneActivity(modifyPhoneActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Like SplashActivity, WebActivity receives nothing from this component.
   */
  @Override
  public void inject(WebActivity webActivity) {}

  /**
   * AboutActivity also has an empty injection, so it has no presenter set by this component.
   */
  @Override
  public void inject(AboutActivity about) {}

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    injectFeedbackActivity(feedbackActivity);
  }

  @Override
  public void inject(UserProfileActivity userProfileActivity) {
    injectUserProfileActivity(userProfileActivity);
  }

  @Override
  public void inject(UserLoginActivity userLoginActivity) {
    injectUserLoginActivity(userLoginActivity);
  }

  /**
   * RegisteredActivity gets a LoginPresenter, the same presenter type as the login screen. It is
   * still its own instance, because the helper makes a new factory call for each activity it
   * injects.
   */
  @Override
  public void inject(RegisteredActivity registeredActivity) {
    injectRegisteredActivity(registeredActivity);
  }

  @Override
  public void inject(PerfectInformationActivity perfectInformationActivity) {
    injectPerfectInformationActivity(perfectInformationActivity);
  }

  @Override
  public void inject(UserFindPwdActivity userFindPwdActivity) {
    injectUserFindPwdActivity(userFindPwdActivity);
  }

  @Override
  public void inject(UserBindPhoneActivity userBindPhoneActivity) {
    injectUserBindPhoneActivity(userBindPhoneActivity);
  }

  @Override
  public void inject(UserUpdatePwdActivity userUpdatePwdActivity) {
    injectUserUpdatePwdActivity(userUpdatePwdActivity);
  }

  @Override
  public void inject(InformationActivity informationActivity) {
    injectInformationActivity(informationActivity);
  }

  @Override
  public void inject(PointMarketActivity pointMarketActivity) {
    injectPointMarketActivity(pointMarketActivity);
  }

  @Override
  public void inject(PointMarketGoodsListActivity pointMarketGoodsListActivity) {
    injectPointMarketGoodsListActivity(pointMarketGoodsListActivity);
  }

  @Override
  public void inject(PointGoodsDetailActivity pointGoodsDetailActivity) {
    injectPointGoodsDetailActivity(pointGoodsDetailActivity);
  }

  @Override
  public void inject(PointGoodsExchangeActivity pointGoodsExchangeActivity) {
    injectPointGoodsExchangeActivity(pointGoodsExchangeActivity);
  }

  /**
   * No members are injected into GoodsExChangeHistoryActivity here.
   */
  @Override
  public void inject(GoodsExChangeHistoryActivity goodsExChangeHistoryActivity) {}

  @Override
  public void inject(MyPointActivity myPointActivity) {
    injectMyPointActivity(myPointActivity);
  }

  @Override
  public void inject(MyTouFangActivity myTouFangActivity) {
    injectMyTouFangActivity(myTouFangActivity);
  }

  @Override
  public void inject(SubscribeDetailActivity subscribeDetailActivity) {
    injectSubscribeDetailActivity(subscribeDetailActivity);
  }

  @Override
  public void inject(SubscribeAddActivity subscribeAddActivity) {
    injectSubscribeAddActivity(subscribeAddActivity);
  }

  /**
   * SettingActivity gets only a user-detail object and no presenter, as its helper below shows.
   */
  @Override
  public void inject(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  /**
   * ImagePreviewActivity has nothing injected.
   */
  @Override
  public void inject(ImagePreviewActivity imagePreviewActivity) {}

  @Override
  public void inject(PointGoodsExchangeDetailActivity pointGoodsExchangeDetailActivity) {
    injectPointGoodsExchangeDetailActivity(pointGoodsExchangeDetailActivity);
  }

  /**
   * TestActivity is wired the same way as the login screens, with its own LoginPresenter.
   */
  @Override
  public void inject(TestActivity testActivity) {
    injectTestActivity(testActivity);
  }

  /**
   * Presenter helpers all follow the same pattern: take the instance passed in, set its Retrofit
   * helper through the RxPresenter members injector, and return the same instance so the call can
   * be nested inside the activity's presenter injection.
   */
  private ModifyPhonePresenter injectModifyPhonePresenter(ModifyPhonePresenter instance) {
    // checkNotNull turns a null from the application component into a NullPointerException
    // carrying the message shown, at the moment of injection. Otherwise the presenter would fail
    // later, when it first used the helper.
    RxPresenter_MembersInjector.injectMRetrofitHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is built and completed first, and only then stored in the activity. The activity
   * therefore never holds a presenter whose Retrofit helper is still unset.
   */
  private ModifyPhoneActivity injectModifyPhoneActivity(ModifyPhoneActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectModifyPhonePresenter(ModifyPhonePresenter_Factory.newModifyPhonePresenter()));
    return instance;
  }

  private MainPresenter injectMainPresenter(MainPresenter instance) {
    RxPresenter_MembersInjector.injectMRetrofitHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same two steps for MainActivity. The factory call, the Retrofit helper injection and the store
   * into the presenter field happen in that order, inside one expression.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectMainPresenter(MainPresenter_Factory.newMainPresenter()));
    return instance;
  }

  private FeedbackPresenter injectFeedbackPresenter(FeedbackPresenter instance) {
    RxPresenter_MembersInjector.injectMRetrofitHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectFeedbackPresenter(FeedbackPresenter_Factory.newFeedbackPresenter()));
    return instance;
  }

  private UserProfilePresenter injectUserProfilePresenter(UserProfilePresenter instance) {
    RxPresenter_MembersInjector.injectMRetrofitHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Order matters for failures: the presenter is stored before userDetail() is checked. If
   * userDetail() returns null, the NullPointerException is thrown after the activity already holds
   * its presenter.
   */
  private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectUserProfilePresenter(UserProfilePresenter_Factory.newUserProfilePresenter()));
    // The user detail comes from the application component on every injection. Whether two
    // activities receive the same object therefore depends on how ApplicationComponent provides
    // it.
    UserProfileActivity_MembersInjector.injectMUserDetail(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDetail(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Used by seven activities: the login, register, perfect-information, find-password, bind-phone,
   * update-password and test screens. Each of them passes in its own freshly created
   * LoginPresenter.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    RxPresenter_MembersInjector.injectMRetrofitHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UserLoginActivity injectUserLoginActivity(UserLoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectLoginPresenter(LoginPresenter_Factory.newLoginPresenter()));
    return instance;
  }

  /**
   * Identical to the login screen's helper except for the activity type. A change to
   * LoginPresenter wiring should be made in injectLoginPresenter so that all seven callers stay
   * consistent.
   */
  private RegisteredActivity injectRegisteredActivity(RegisteredActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectLoginPresenter(LoginPresenter_Factory.newLoginPresenter()));
    return instance;
  }

  private PerfectInformationActivity injectPerfectInformationActivity(
      PerfectInformationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectLoginPresenter(LoginPresenter_Factory.newLoginPresenter()));
    return instance;
  }

  private UserFindPwdActivity injectUserFindPwdActivity(UserFindPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectLoginPresenter(LoginPresenter_Factory.newLoginPresenter()));
    return instance;
  }

  private UserBindPhoneActivity injectUserBindPhoneActivity(UserBindPhoneActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectLoginPresenter(LoginPresenter_Factory.newLoginPresenter()));
    return instance;
  }

  private UserUpdatePwdActivity injectUserUpdatePwdActivity(UserUpdatePwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectLoginPresenter(LoginPresenter_Factory.newLoginPresenter()));
    return instance;
  }

  private InformationPresenter injectInformationPresenter(InformationPresenter instance) {
    RxPresenter_MembersInjector.injectMRetrofitHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InformationActivity injectInformationActivity(InformationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectInformationPresenter(InformationPresenter_Factory.newInformationPresenter()));
    return instance;
  }

  /**
   * Shared by PointMarketActivity and PointMarketGoodsListActivity. Each gets a separate
   * PointMarketPresenter with the Retrofit helper set.
   */
  private PointMarketPresenter injectPointMarketPresenter(PointMarketPresenter instance) {
    RxPresenter_MembersInjector.injectMRetrofitHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PointMarketActivity injectPointMarketActivity(PointMarketActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectPointMarketPresenter(PointMarketPresenter_Factory.newPointMarketPresenter()));
    return instance;
  }

  /**
   * The goods-list screen reuses the market's presenter type and receives no user detail, unlike
   * the goods-detail and exchange screens.
   */
  private PointMarketGoodsListActivity injectPointMarketGoodsListActivity(
      PointMarketGoodsListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectPointMarketPresenter(PointMarketPresenter_Factory.newPointMarketPresenter()));
    return instance;
  }

  /**
   * Serves the detail, exchange and exchange-detail activities. Each of those also gets a
   * user-detail object after its PointGoodsPresenter is set.
   */
  private PointGoodsPresenter injectPointGoodsPresenter(PointGoodsPresenter instance) {
    RxPresenter_MembersInjector.injectMRetrofitHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Presenter first, then user detail. If retrofitHelper() returns null, the exception is thrown
   * before either field of this activity is written.
   */
  private PointGoodsDetailActivity injectPointGoodsDetailActivity(
      PointGoodsDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectPointGoodsPresenter(PointGoodsPresenter_Factory.newPointGoodsPresenter()));
    PointGoodsDetailActivity_MembersInjector.injectMUserDetail(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDetail(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PointGoodsExchangeActivity injectPointGoodsExchangeActivity(
      PointGoodsExchangeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectPointGoodsPresenter(PointGoodsPresenter_Factory.newPointGoodsPresenter()));
    PointGoodsExchangeActivity_MembersInjector.injectMUserDetail(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDetail(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MyPointPresenter injectMyPointPresenter(MyPointPresenter instance) {
    RxPresenter_MembersInjector.injectMRetrofitHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same presenter-then-user-detail sequence, using MyPointPresenter.
   */
  private MyPointActivity injectMyPointActivity(MyPointActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectMyPointPresenter(MyPointPresenter_Factory.newMyPointPresenter()));
    MyPointActivity_MembersInjector.injectMUserDetail(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDetail(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MyToufangPresenter injectMyToufangPresenter(MyToufangPresenter instance) {
    RxPresenter_MembersInjector.injectMRetrofitHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The activity class spells TouFang while the presenter spells Toufang. The two are wired
   * together here through their exact names.
   */
  private MyTouFangActivity injectMyTouFangActivity(MyTouFangActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectMyToufangPresenter(MyToufangPresenter_Factory.newMyToufangPresenter()));
    MyTouFangActivity_MembersInjector.injectMUserDetail(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDetail(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Used by both subscribe screens. Only SubscribeAddActivity also receives a user detail.
   */
  private SubscribePresenter injectSubscribePresenter(SubscribePresenter instance) {
    RxPresenter_MembersInjector.injectMRetrofitHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The detail screen gets only its SubscribePresenter.
   */
  private SubscribeDetailActivity injectSubscribeDetailActivity(SubscribeDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectSubscribePresenter(SubscribePresenter_Factory.newSubscribePresenter()));
    return instance;
  }

  /**
   * The add screen gets a SubscribePresenter and then a user detail, in the same order as the
   * other activities that have both.
   */
  private SubscribeAddActivity injectSubscribeAddActivity(SubscribeAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectSubscribePresenter(SubscribePresenter_Factory.newSubscribePresenter()));
    SubscribeAddActivity_MembersInjector.injectMUserDetail(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDetail(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * No BaseActivity presenter injection happens here, so any presenter field SettingActivity
   * inherits is not set by this component.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    SettingActivity_MembersInjector.injectMUserDetail(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDetail(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Third user of PointGoodsPresenter. It follows the same two-step sequence as the goods detail
   * and exchange helpers.
   */
  private PointGoodsExchangeDetailActivity injectPointGoodsExchangeDetailActivity(
      PointGoodsExchangeDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectPointGoodsPresenter(PointGoodsPresenter_Factory.newPointGoodsPresenter()));
    PointGoodsExchangeDetailActivity_MembersInjector.injectMUserDetail(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userDetail(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Shares LoginPresenter wiring with the account screens, and gets its own instance.
   */
  private TestActivity injectTestActivity(TestActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, injectLoginPresenter(LoginPresenter_Factory.newLoginPresenter()));
    return instance;
  }

  /**
   * Mutable holder for the two required inputs. Both setters can be called again, and the last
   * non-null value wins until build() is called.
   */
  public static final class Builder {
    /**
     * Supplies the Activity binding. It stays null until activityModule(...) is called, which
     * build() treats as an error.
     */
    private ActivityModule activityModule;

    /**
     * Parent graph for the Retrofit helper and user detail. It is also required by build().
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so builders only come from DaggerActivityComponent.builder().
     */
    private Builder() {}

    /**
     * Each call constructs a new component from the current builder state. Two calls on the same
     * builder give two components, each with its own cached Activity provider.
     */
    public ActivityComponent build() {
      // Fails with IllegalStateException rather than a later NullPointerException, naming the
      // missing type. Example message: "com.fennolio.huanbaowu.di.module.ActivityModule must be
      // set".
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Checked after the module, so when neither input was set, the exception names only
      // ActivityModule.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads the fields from this builder right away in initialize. Builder state
      // is captured at this point.
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null right away with checkNotNull. The mistake then surfaces at the call site rather
     * than as the "must be set" error in build(). Returns this so calls can be chained.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same null rejection and chaining as the module setter. The stored component is the one every
     * later inject call reads from.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
