/*
 * Produces an IMetricsUseCase by taking a MetricsUseCase from its provider and passing it through
 * UtilsModule.provideMetricsUseCase on each get. The factory stores only the module and the
 * provider, not a result.
 */
package com.tortevio.waterbalance.core.module;

import com.tortevio.waterbalance.utils.IMetricsUseCase;
import com.tortevio.waterbalance.utils.MetricsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideMetricsUseCaseFactory implements Factory<IMetricsUseCase> {
    private final UtilsModule module;
    private final Provider<MetricsUseCase> metricsUseCaseProvider;

    public UtilsModule_ProvideMetricsUseCaseFactory(UtilsModule module, Provider<MetricsUseCase> metricsUseCaseProvider) {
        this.module = module;
        this.metricsUseCaseProvider = metricsUseCaseProvider;
    }

    @Override
    public IMetricsUseCase get() {
        // The provider is called first, then the module method, then checkNotNull, which throws
        // with this message if the module returns null.
        return Preconditions.checkNotNull(
                this.module.provideMetricsUseCase(metricsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IMetricsUseCase> create(UtilsModule module, Provider<MetricsUseCase> metricsUseCaseProvider) {

        return new UtilsModule_ProvideMetricsUseCaseFactory(module, metricsUseCaseProvider);
    }
}
