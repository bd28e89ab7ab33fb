/*
 * Binds the IAnalyticsTracker interface to the AnalyticsHelper instance the graph supplies, so
 * consumers depend only on the interface.
 */
package com.tortevio.waterbalance.core.module;

import com.tortevio.waterbalance.core.scope.ApplicationScope;
import com.tortevio.waterbalance.utils.AnalyticsHelper;
import com.tortevio.waterbalance.utils.IAnalyticsTracker;

import dagger.Module;
import dagger.Provides;

@Module
public class AnalyticsModule {
    /**
     * With ApplicationScope, the component that carries this scope reuses one tracker.
     */
    @ApplicationScope
    @Provides
    IAnalyticsTracker provideAnalyticsTracker(AnalyticsHelper helper){
        return helper;
    }
}
