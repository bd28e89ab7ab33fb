/*
 * Supplies the activity's LoaderManager on demand by calling ActivityModule.provideLoaderManager
 * afresh on each get, keeping no instance of its own.
 */
package com.tortevio.waterbalance.core.module;

import androidx.loader.app.LoaderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideLoaderManagerFactory implements Factory<LoaderManager> {
    private final ActivityModule module;

    public ActivityModule_ProvideLoaderManagerFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public LoaderManager get() {
        // If the module returns null, checkNotNull throws with this message instead of passing
        // null to the caller.
        return Preconditions.checkNotNull(
                this.module.provideLoaderManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoaderManager> create(ActivityModule module) {
        return new ActivityModule_ProvideLoaderManagerFactory(module);
    }
}
