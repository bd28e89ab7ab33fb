/*
 * A settings screen for editing the list of cups, built on an MVP base activity. Its own
 * subcomponent injects the cup list adapter and an analytics tracker. onCreate uses both, so
 * injection must already have filled them by then.
 */
package com.tortevio.waterbalance.settings.cups_editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.core.adapter.IDataAdapter;
import com.tortevio.waterbalance.core.adapter.MVPActivityBase;
import com.tortevio.waterbalance.core.component.ActivityComponent;
import com.tortevio.waterbalance.db.model.Cup;
import com.tortevio.waterbalance.settings.cups_editor.presenters.CupsEditorPresenter;
import com.tortevio.waterbalance.settings.cups_editor.view.CupsEditorView;
import com.tortevio.waterbalance.utils.IAnalyticsTracker;

import java.util.List;

import javax.inject.Inject;

public class CupsEditorActivity extends MVPActivityBase<CupsEditorView, CupsEditorPresenter> {

    @Inject
    @NonNull
    IDataAdapter<List<Cup>> adapter;
    @Inject
    IAnalyticsTracker analyticsTracker;

    /**
     * Callers start the editor through this intent so they do not need the class name.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CupsEditorActivity.class);
    }

    @Override
    protected void injectMVPComponents(ActivityComponent component) {
        // Creates a cups-editor subcomponent from a new CupsEditorModule and fills this activity's
        // injected fields from it.
        component.addCupsEditorComponent(new CupsEditorModule()).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the analytics tracker has to be injected by this point.
        analyticsTracker.trackScreen(this, "CupsEditor");

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar has to be installed as the support action bar before getSupportActionBar can
        // return it below.
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.cups_editor));

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the up button is enabled only when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // The presenter receives the same adapter instance the activity holds, so data it pushes
        // reaches the list.
        presenter.setDataAdapter(adapter);
    }
}
