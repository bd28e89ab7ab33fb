/*
 * Supplies fragment-bound objects from one Fragment: the fragment itself, its host activity (as
 * Activity and as the ViewContext-qualified Context), its own LoaderManager and its child
 * FragmentManager. Each call reads from the fragment, and getActivity returns null while the
 * fragment is detached.
 */
package com.tortevio.waterbalance.core.module;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import com.tortevio.waterbalance.core.ViewContext;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    Fragment fragment(){
        return fragment;
    }

    @ViewContext
    @Provides
    Context provideViewContext(){
        return fragment.getActivity();
    }

    @Provides
    LoaderManager provideLoaderManager(){
        return fragment.getLoaderManager();
    }

    @Provides
    Activity provideActivity() {
        return fragment.getActivity();
    }

    @Provides
    FragmentManager provideFragmentManager(){
        // The child manager, not the activity's, so fragment transactions made through this
        // binding belong to this fragment.
        return fragment.getChildFragmentManager();
    }
}
