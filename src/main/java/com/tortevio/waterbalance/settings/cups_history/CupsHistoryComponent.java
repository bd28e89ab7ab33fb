/*
 * Activity-scoped subcomponent built from CupsHistoryModule, whose single inject method fills a
 * CupsHistoryActivity's fields.
 */
package com.tortevio.waterbalance.settings.cups_history;

import com.tortevio.waterbalance.core.scope.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = CupsHistoryModule.class)
public interface CupsHistoryComponent {
    void inject(CupsHistoryActivity controlPanelActivity);
}
