package com.tortevio.waterbalance.core.module;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module again for its fragment; nothing is cached in this factory.
 */
public final class FragmentModule_FragmentFactory implements Factory<Fragment> {
    private final FragmentModule module;

    public FragmentModule_FragmentFactory(FragmentModule module) {
        this.module = module;
    }

    @Override
    public Fragment get() {
        // A null from the module throws here with this message instead of being injected.
        return Preconditions.checkNotNull(
                this.module.fragment(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Fragment> create(FragmentModule module) {
        return new FragmentModule_FragmentFactory(module);
    }
}
