/*
 * Declares the fragment-level injector. It depends on ApplicationComponent for shared objects,
 * takes FragmentModule for the host Activity, and is PreFragment-scoped so that scoped bindings
 * last as long as one component instance.
 */
package com.fennolio.huanbaowu.di.component;

import android.app.Activity;

import com.fennolio.huanbaowu.di.module.FragmentModule;
import com.fennolio.huanbaowu.di.scope.PreFragment;
import com.fennolio.huanbaowu.ui.fragment.FragmentErweima;
import com.fennolio.huanbaowu.ui.fragment.FragmentExchangeHistory;
import com.fennolio.huanbaowu.ui.fragment.FragmentHome;
import com.fennolio.huanbaowu.ui.fragment.FragmentIdentity;
import com.fennolio.huanbaowu.ui.fragment.FragmentInformation;
import com.fennolio.huanbaowu.ui.fragment.FragmentMe;
import com.fennolio.huanbaowu.ui.fragment.FragmentPointGoodsList;
import com.fennolio.huanbaowu.ui.fragment.FragmentSubscribe;
import com.fennolio.huanbaowu.ui.fragment.FragmentSubscribeItem;

import dagger.Component;

@PreFragment
@Component(dependencies = ApplicationComponent.class,modules = FragmentModule.class)
public interface FragmentComponent {
	Activity getActivity();
	/**
	 * Overloads are picked by static type, so a fragment must pass itself as its concrete class
	 * for its fields to be set.
	 */
	void inject(FragmentHome fragment);
	void inject(FragmentSubscribe fragment);
	void inject(FragmentMe fragment);
	void inject(FragmentErweima fragment);
	void inject(FragmentIdentity fragment);
	void inject(FragmentSubscribeItem fragment);
	void inject(FragmentInformation fragment);
	void inject(FragmentPointGoodsList fragment);
	void inject(FragmentExchangeHistory fragment);
}
