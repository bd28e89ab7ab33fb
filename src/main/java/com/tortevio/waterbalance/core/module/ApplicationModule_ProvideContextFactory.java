package com.tortevio.waterbalance.core.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module again for the application Context; nothing is cached in this
 * factory.
 */
public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // A null from the module throws here with this message instead of being injected.
        return Preconditions.checkNotNull(
                this.module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(ApplicationModule module) {
        return new ApplicationModule_ProvideContextFactory(module);
    }
}
