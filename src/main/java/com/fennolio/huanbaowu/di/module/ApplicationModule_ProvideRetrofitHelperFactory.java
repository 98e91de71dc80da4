/*
 * Adapts ApplicationModule.provideRetrofitHelper to a Factory. get() calls the module each time
 * without caching and throws NullPointerException if the module returns null.
 */
package com.fennolio.huanbaowu.di.module;

import com.fennolio.huanbaowu.api.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked") public final class ApplicationModule_ProvideRetrofitHelperFactory
																																implements Factory<RetrofitHelper> {
	private final ApplicationModule module;

	public ApplicationModule_ProvideRetrofitHelperFactory(ApplicationModule module) {
		this.module = module;
	}

	@Override
	public RetrofitHelper get() {
		return Preconditions.checkNotNull(
						module.provideRetrofitHelper(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<RetrofitHelper> create(ApplicationModule module) {
		return new ApplicationModule_ProvideRetrofitHelperFactory(module);
	}

	/**
	 * Calls the module directly, without the null check that get() applies.
	 */
	public static RetrofitHelper proxyProvideRetrofitHelper(ApplicationModule instance) {
		return instance.provideRetrofitHelper();
	}
}
