/*
 * Wires presenters and shared application objects into the fragments that FragmentComponent lists.
 * The Builder must receive both a FragmentModule and an ApplicationComponent before build().
 * initialize then wraps the module's Activity factory in a DoubleCheck so that one Activity is
 * reused, and it keeps the ApplicationComponent for later lookups. Each inject call goes to a
 * private helper. The helper creates a fresh presenter, fills its Retrofit helper from the
 * ApplicationComponent and stores it in the fragment's presenter field. Some fragments also
 * receive the UserDetail from the same component.
 */
package com.fennolio.huanbaowu.di.component;

import android.app.Activity;

import com.fennolio.huanbaowu.base.BaseFragment_MembersInjector;
import com.fennolio.huanbaowu.base.BaseLazyFragment_MembersInjector;
import com.fennolio.huanbaowu.di.module.FragmentModule;
import com.fennolio.huanbaowu.di.module.FragmentModule_ProvideActivityFactory;
import com.fennolio.huanbaowu.mvp.presenter.ExchangePresenter;
import com.fennolio.huanbaowu.mvp.presenter.ExchangePresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.HomePresenter;
import com.fennolio.huanbaowu.mvp.presenter.HomePresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.IdentityPresenter;
import com.fennolio.huanbaowu.mvp.presenter.IdentityPresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.InformationPresenter;
import com.fennolio.huanbaowu.mvp.presenter.InformationPresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.MePresenter;
import com.fennolio.huanbaowu.mvp.presenter.MePresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.PointMarketPresenter;
import com.fennolio.huanbaowu.mvp.presenter.PointMarketPresenter_Factory;
import com.fennolio.huanbaowu.mvp.presenter.SubscribePresenter;
import com.fennolio.huanbaowu.mvp.presenter.SubscribePresenter_Factory;
import com.fennolio.huanbaowu.rx.RxPresenter_MembersInjector;
import com.fennolio.huanbaowu.ui.fragment.FragmentErweima;
import com.fennolio.huanbaowu.ui.fragment.FragmentErweima_MembersInjector;
import com.fennolio.huanbaowu.ui.fragment.FragmentExchangeHistory;
import com.fennolio.huanbaowu.ui.fragment.FragmentHome;
import com.fennolio.huanbaowu.ui.fragment.FragmentIdentity;
import com.fennolio.huanbaowu.ui.fragment.FragmentIdentity_MembersInjector;
import com.fennolio.huanbaowu.ui.fragment.FragmentInformation;
import com.fennolio.huanbaowu.ui.fragment.FragmentMe;
import com.fennolio.huanbaowu.ui.fragment.FragmentMe_MembersInjector;
import com.fennolio.huanbaowu.ui.fragment.FragmentPointGoodsList;
import com.fennolio.huanbaowu.ui.fragment.FragmentSubscribe;
import com.fennolio.huanbaowu.ui.fragment.FragmentSubscribeItem;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the memoized Activity provider and the parent component. Both fields are assigned once in
 * initialize and are not reassigned anywhere in this class.
 */
@SuppressWarnings("unchecked") public final class DaggerFragmentComponent
																																implements FragmentComponent {
	/**
	 * Memoizing provider: the first get() asks FragmentModule for the fragment's Activity, and
	 * later calls return that same object.
	 */
	private Provider<Activity> provideActivityProvider;

	/**
	 * Source of RetrofitHelper and UserDetail; they are fetched from it on every injection, not
	 * cached in this class.
	 */
	private ApplicationComponent applicationComponent;

	/**
	 * Private, so instances come only from Builder.build(), which has already rejected missing
	 * inputs.
	 */
	private DaggerFragmentComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {

		// DoubleCheck gives the @PreFragment scope; without it each getActivity() call would query
		// the fragment again.
		this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));

		this.applicationComponent = builder.applicationComponent;
	}

	@Override
	public Activity getActivity() {
		// Returns the value captured on the first call for the whole life of this component, even
		// if the fragment's Activity changes later.
		return provideActivityProvider.get();
	}

	@Override
	public void inject(FragmentHome fragment) {
		// Delegates to the private helper; the instance it returns is discarded because the
		// fragment was changed in place.
		injectFragmentHome(fragment);
	}


	@Override
	public void inject(FragmentSubscribe fragment) {
		injectFragmentSubscribe(fragment);
	}

	@Override
	public void inject(FragmentMe fragment) {
		injectFragmentMe(fragment);
	}

	@Override
	public void inject(FragmentErweima fragment) {
		injectFragmentErweima(fragment);
	}

	@Override
	public void inject(FragmentIdentity fragment) {
		injectFragmentIdentity(fragment);
	}

	@Override
	public void inject(FragmentSubscribeItem fragment) {
		injectFragmentSubscribeItem(fragment);
	}

	@Override
	public void inject(FragmentInformation fragment) {
		injectFragmentInformation(fragment);
	}

	@Override
	public void inject(FragmentPointGoodsList fragment) {
		injectFragmentPointGoodsList(fragment);
	}

	@Override
	public void inject(FragmentExchangeHistory fragment) {
		injectFragmentExchangeHistory(fragment);
	}

	private HomePresenter injectHomePresenter(HomePresenter instance) {
		// The helper is requested from applicationComponent on each call; a null result throws
		// NullPointerException with this message instead of injecting null.
		RxPresenter_MembersInjector.injectMRetrofitHelper(instance, Preconditions.checkNotNull(applicationComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private FragmentHome injectFragmentHome(FragmentHome instance) {
		// A new HomePresenter is created per inject call and filled before it reaches the
		// fragment, so the fragment never holds a presenter without its Retrofit helper.
		BaseFragment_MembersInjector.injectMPresenter(instance, injectHomePresenter(HomePresenter_Factory.newHomePresenter()));
		return instance;
	}

	private SubscribePresenter injectSubscribePresenter(SubscribePresenter instance) {
		RxPresenter_MembersInjector.injectMRetrofitHelper(instance, Preconditions.checkNotNull(applicationComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private FragmentSubscribe injectFragmentSubscribe(FragmentSubscribe instance) {
		BaseFragment_MembersInjector.injectMPresenter(instance, injectSubscribePresenter(SubscribePresenter_Factory.newSubscribePresenter()));
		return instance;
	}

	private MePresenter injectMePresenter(MePresenter instance) {
		RxPresenter_MembersInjector.injectMRetrofitHelper(instance, Preconditions.checkNotNull(applicationComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private FragmentMe injectFragmentMe(FragmentMe instance) {
		// Presenter first, then UserDetail; both dependencies come from applicationComponent.
		BaseFragment_MembersInjector.injectMPresenter(instance, injectMePresenter(MePresenter_Factory.newMePresenter()));
		FragmentMe_MembersInjector.injectMUserDetail(instance, Preconditions.checkNotNull(applicationComponent.userDetail(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	/**
	 * Only a UserDetail is set here; this fragment receives no presenter.
	 */
	private FragmentErweima injectFragmentErweima(FragmentErweima instance) {
		FragmentErweima_MembersInjector.injectMUserDetail(instance, Preconditions.checkNotNull(applicationComponent.userDetail(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private IdentityPresenter injectIdentityPresenter(IdentityPresenter instance) {
		RxPresenter_MembersInjector.injectMRetrofitHelper(instance, Preconditions.checkNotNull(applicationComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private FragmentIdentity injectFragmentIdentity(FragmentIdentity instance) {
		BaseFragment_MembersInjector.injectMPresenter(instance, injectIdentityPresenter(IdentityPresenter_Factory.newIdentityPresenter()));
		FragmentIdentity_MembersInjector.injectMUserDetail(instance, Preconditions.checkNotNull(applicationComponent.userDetail(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private FragmentSubscribeItem injectFragmentSubscribeItem(FragmentSubscribeItem instance) {
		// Uses the same SubscribePresenter helper as FragmentSubscribe but writes the field
		// through BaseLazyFragment's injector, and each call yields a separate presenter instance.
		BaseLazyFragment_MembersInjector.injectMPresenter(instance, injectSubscribePresenter(SubscribePresenter_Factory.newSubscribePresenter()));
		return instance;
	}

	private InformationPresenter injectInformationPresenter(InformationPresenter instance) {
		RxPresenter_MembersInjector.injectMRetrofitHelper(instance, Preconditions.checkNotNull(applicationComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private FragmentInformation injectFragmentInformation(FragmentInformation instance) {
		// Same sequence as the other lazy fragments: new presenter, Retrofit helper set, then
		// stored through BaseLazyFragment's injector.
		BaseLazyFragment_MembersInjector.injectMPresenter(instance, injectInformationPresenter(InformationPresenter_Factory.newInformationPresenter()));
		return instance;
	}

	private PointMarketPresenter injectPointMarketPresenter(PointMarketPresenter instance) {
		RxPresenter_MembersInjector.injectMRetrofitHelper(instance, Preconditions.checkNotNull(applicationComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private FragmentPointGoodsList injectFragmentPointGoodsList(FragmentPointGoodsList instance) {
		BaseLazyFragment_MembersInjector.injectMPresenter(instance, injectPointMarketPresenter(PointMarketPresenter_Factory.newPointMarketPresenter()));
		return instance;
	}

	private ExchangePresenter injectExchangePresenter(ExchangePresenter instance) {
		RxPresenter_MembersInjector.injectMRetrofitHelper(instance, Preconditions.checkNotNull(applicationComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private FragmentExchangeHistory injectFragmentExchangeHistory(FragmentExchangeHistory instance) {
		BaseLazyFragment_MembersInjector.injectMPresenter(instance, injectExchangePresenter(ExchangePresenter_Factory.newExchangePresenter()));
		return instance;
	}

	/**
	 * Collects the two required inputs. The setters reject null immediately, and build() rejects
	 * any input that was never set.
	 */
	public static final class Builder {
		private FragmentModule fragmentModule;
		private ApplicationComponent applicationComponent;

		private Builder() {
		}

		public FragmentComponent build() {
			// Example: calling build() after only applicationComponent(...) throws
			// IllegalStateException naming FragmentModule.
			if (fragmentModule == null) {
				throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
			}
			if (applicationComponent == null) {
				throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
			}
			// Both fields were checked as non-null above, so initialize can use them without
			// further checks.
			return new DaggerFragmentComponent(this);
		}

		public Builder fragmentModule(FragmentModule fragmentModule) {
			// Null is refused here with NullPointerException, so the checks in build() only catch
			// setters that were never called.
			this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
			return this;
		}

		public Builder applicationComponent(ApplicationComponent applicationComponent) {
			this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
			return this;
		}
	}
}
