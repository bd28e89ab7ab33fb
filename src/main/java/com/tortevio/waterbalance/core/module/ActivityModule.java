/*
 * Supplies activity-bound objects to a dependency graph, all taken from the one FragmentActivity
 * passed to the constructor. The loader manager, fragment manager and inflater are read from that
 * activity on every call, so they always follow that activity's own lifecycle.
 */
package com.tortevio.waterbalance.core.module;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import com.tortevio.waterbalance.core.ViewContext;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    /**
     * This is the single source for every binding here, held for as long as the module lives.
     */
    private final FragmentActivity activity;

    public ActivityModule(FragmentActivity activity) {
        this.activity = activity;
    }

    @Provides
    Activity activity() {
        return this.activity;
    }

    @ViewContext
    @Provides
    Context provideViewContext(){
        return activity;
    }

    @Provides
    LoaderManager provideLoaderManager() {
        return this.activity.getSupportLoaderManager();
    }

    @Provides
    FragmentManager provideFragmentManager() {
        return this.activity.getSupportFragmentManager();
    }

    @Provides
    LayoutInflater provideLayoutInflater() {
        return this.activity.getLayoutInflater();
    }
}
