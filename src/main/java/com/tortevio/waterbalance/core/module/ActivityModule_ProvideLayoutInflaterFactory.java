/*
 * Dagger factory that hands out the activity's LayoutInflater from
 * ActivityModule.provideLayoutInflater; create builds it around the module, and get() passes the
 * module's result through a null check.
 */
package com.tortevio.waterbalance.core.module;

import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module again for the activity's LayoutInflater; nothing is cached in this
 * factory.
 */
public final class ActivityModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
    private final ActivityModule module;

    public ActivityModule_ProvideLayoutInflaterFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public LayoutInflater get() {
        // Preconditions.checkNotNull throws NullPointerException with this message when the module
        // returns null, so no null inflater is injected.
        return Preconditions.checkNotNull(
                this.module.provideLayoutInflater(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LayoutInflater> create(ActivityModule module) {
        return new ActivityModule_ProvideLayoutInflaterFactory(module);
    }
}
