package com.tortevio.waterbalance.core.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module again for its activity; nothing is cached in this factory.
 */
public final class ActivityModule_ActivityFactory implements Factory<Activity> {
    private final ActivityModule module;

    public ActivityModule_ActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        // A null from the module throws here with this message instead of reaching the injection
        // site.
        return Preconditions.checkNotNull(
                this.module.activity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityModule_ActivityFactory(module);
    }
}
