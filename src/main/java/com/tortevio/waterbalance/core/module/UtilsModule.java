/*
 * Binds the IMetricsUseCase interface to the MetricsUseCase instance the graph supplies, scoped
 * with ApplicationScope so that component shares one binding.
 */
package com.tortevio.waterbalance.core.module;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.core.scope.ApplicationScope;
import com.tortevio.waterbalance.utils.IMetricsUseCase;
import com.tortevio.waterbalance.utils.MetricsUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class UtilsModule {
    @ApplicationScope
    @Provides
    IMetricsUseCase provideMetricsUseCase(@NonNull MetricsUseCase muc) {
        return muc;
    }
}
