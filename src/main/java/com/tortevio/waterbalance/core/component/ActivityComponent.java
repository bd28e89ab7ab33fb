package com.tortevio.waterbalance.core.component;

import android.app.Activity;

import com.tortevio.waterbalance.core.module.ActivityModule;
import com.tortevio.waterbalance.core.scope.ActivityScope;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorComponent;
import com.tortevio.waterbalance.settings.cups_editor.CupsEditorModule;
import com.tortevio.waterbalance.settings.cups_history.CupsHistoryComponent;
import com.tortevio.waterbalance.settings.cups_history.CupsHistoryModule;

import dagger.Subcomponent;

/**
 * Activity component
 */
@ActivityScope
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Activity instance
     * @return the activity instance
     */
    Activity activity();

    /**
     * Add a new CupEditor component
     * @param module cup editor module
     * @return cup editor component
     */
    CupsEditorComponent addCupsEditorComponent(final CupsEditorModule module);

    /**
     * Add a new cups history component
     * @param module cups history module
     * @return cups history component
     */
    CupsHistoryComponent addCupsHistoryComponent(final CupsHistoryModule module);
}
