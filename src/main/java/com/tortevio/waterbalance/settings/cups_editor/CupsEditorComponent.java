/*
 * Scopes cups-editor bindings to one activity and injects CupsEditorModule's objects into
 * CupsEditorActivity.
 */
package com.tortevio.waterbalance.settings.cups_editor;

import com.tortevio.waterbalance.core.scope.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {
        CupsEditorModule.class
})
public interface CupsEditorComponent {

    void inject(CupsEditorActivity activity);
}
