/*
 * Supplies the host Activity of the fragment given to the constructor; the Activity is read on
 * each provideActivity call, not at construction.
 */
package com.fennolio.huanbaowu.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.fennolio.huanbaowu.di.scope.PreFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
	private Fragment mFragment;

	public FragmentModule(Fragment fragment) {
		mFragment = fragment;
	}

	@PreFragment
	@Provides
	public Activity provideActivity() {
		return mFragment.getActivity();
	}
}
