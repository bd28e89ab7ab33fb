/*
 * Produces an IAnalyticsTracker by fetching an AnalyticsHelper from its provider and handing it to
 * AnalyticsModule.provideAnalyticsTracker. The factory keeps only the module and the provider, not
 * a result, so each get call asks the helper provider again.
 */
package com.tortevio.waterbalance.core.module;

import com.tortevio.waterbalance.utils.AnalyticsHelper;
import com.tortevio.waterbalance.utils.IAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsTrackerFactory implements Factory<IAnalyticsTracker> {
    private final AnalyticsModule module;
    private final Provider<AnalyticsHelper> analyticsHelperProvider;

    public AnalyticsModule_ProvideAnalyticsTrackerFactory(AnalyticsModule module, Provider<AnalyticsHelper> analyticsHelperProvider) {
        this.module = module;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    @Override
    public IAnalyticsTracker get() {
        // The helper provider is queried first and the module method runs next; a null result from
        // the module makes checkNotNull throw with the given message.
        return Preconditions.checkNotNull(
                this.module.provideAnalyticsTracker(analyticsHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor, but returned as the Factory interface.
     */
    public static Factory<IAnalyticsTracker> create(AnalyticsModule module, Provider<AnalyticsHelper> analyticsHelperProvider) {

        return new AnalyticsModule_ProvideAnalyticsTrackerFactory(module, analyticsHelperProvider);
    }
}
