/*
 * Adapts ApplicationModule.provideUserDetail to a Factory. Each get() calls the module again and
 * throws NullPointerException on a null result.
 */
package com.fennolio.huanbaowu.di.module;

import com.fennolio.huanbaowu.mvp.model.UserDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked") public final class ApplicationModule_ProvideUserDetailFactory
																																implements Factory<UserDetail> {
	private final ApplicationModule module;

	public ApplicationModule_ProvideUserDetailFactory(ApplicationModule module) {
		this.module = module;
	}

	@Override
	public UserDetail get() {
		return Preconditions.checkNotNull(
						module.provideUserDetail(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<UserDetail> create(ApplicationModule module) {
		return new ApplicationModule_ProvideUserDetailFactory(module);
	}

	/**
	 * Calls the module directly, skipping the null check done in get().
	 */
	public static UserDetail proxyProvideUserDetail(ApplicationModule instance) {
		return instance.provideUserDetail();
	}
}
