/*
 * Root component contract. Application-scoped bindings come from the three listed modules, and
 * each add method builds a subcomponent from the module it is given, sharing those root bindings.
 */
package com.tortevio.waterbalance.core.component;

import com.tortevio.waterbalance.core.module.ActivityModule;
import com.tortevio.waterbalance.core.module.AnalyticsModule;
import com.tortevio.waterbalance.core.module.ApplicationModule;
import com.tortevio.waterbalance.core.module.FragmentModule;
import com.tortevio.waterbalance.core.module.UtilsModule;
import com.tortevio.waterbalance.core.scope.ApplicationScope;

import dagger.Component;

/**
 * Приложение является корнем графа поэтому выполняет функцию графа верхнего уровня
 */
@Component(modules = {
        ApplicationModule.class,
        UtilsModule.class,
        AnalyticsModule.class
})
@ApplicationScope
public interface WaterComponent {
    FragmentComponent addFragmentComponent(FragmentModule fragmentModule);

    // Each call returns a new activity subcomponent that reuses this component's cached metrics
    // and analytics objects.
    ActivityComponent addActivityComponent(ActivityModule activityModule);
}
