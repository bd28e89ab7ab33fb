/*
 * Exposes the WaterApplication given at construction as the graph's unqualified Context binding.
 * This is separate from the ViewContext-qualified context that the activity and fragment modules
 * supply.
 */
package com.tortevio.waterbalance.core.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tortevio.waterbalance.WaterApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {
    private WaterApplication waterApplication;

    public ApplicationModule(WaterApplication waterApplication) {
        this.waterApplication = waterApplication;
    }

    @Provides @NonNull
    protected Context provideContext(){
        return waterApplication;
    }
}
