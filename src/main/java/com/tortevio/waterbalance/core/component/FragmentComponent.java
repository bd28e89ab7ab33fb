/*
 * Fragment-scoped subgraph built from FragmentModule that exposes only the Fragment that module
 * supplies.
 */
package com.tortevio.waterbalance.core.component;

import androidx.fragment.app.Fragment;

import com.tortevio.waterbalance.core.module.FragmentModule;
import com.tortevio.waterbalance.core.scope.FragmentScope;

import dagger.Subcomponent;

@Subcomponent(
    modules = {
        FragmentModule.class
    }
)
@FragmentScope
public interface FragmentComponent {
    Fragment fragment();
}
