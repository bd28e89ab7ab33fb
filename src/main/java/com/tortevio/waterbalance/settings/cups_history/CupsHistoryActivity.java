/*
 * Runs the screen that lists the history of drunk water cups. On creation it records a screen
 * view, installs the layout's toolbar as the action bar with an up button, and gives the injected
 * list adapter to the presenter. The adapter and tracker fields are filled by injectMVPComponents
 * through a per-screen component. onCreate reads them only after super.onCreate returns, so
 * injection must be complete by then.
 */
package com.tortevio.waterbalance.settings.cups_history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.core.adapter.IDataAdapter;
import com.tortevio.waterbalance.core.adapter.MVPActivityBase;
import com.tortevio.waterbalance.core.component.ActivityComponent;
import com.tortevio.waterbalance.settings.cups_history.model.DrinkedWaterCup;
import com.tortevio.waterbalance.settings.cups_history.presenters.CupsHistoryPresenter;
import com.tortevio.waterbalance.settings.cups_history.view.CupsHistoryView;
import com.tortevio.waterbalance.utils.IAnalyticsTracker;

import java.util.List;

import javax.inject.Inject;

public class CupsHistoryActivity extends MVPActivityBase<CupsHistoryView, CupsHistoryPresenter> {

    @Inject
    IDataAdapter<List<DrinkedWaterCup>> adapter;

    @Inject
    IAnalyticsTracker analyticsTracker;

    /**
     * Builds an explicit intent with no extras; the caller decides how to start it.
     */
    public static Intent createIntent(Context context){
        return new Intent(context, CupsHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen is reported under the fixed label "CupsHistory" each time the activity is
        // created, including after recreation.
        analyticsTracker.trackScreen(this, "CupsHistory");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.history));
        // getSupportActionBar can return null, so the up-button setup is guarded rather than
        // assumed.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        // The presenter field comes from the base class. It receives the adapter so that loaded
        // cups can be pushed into the list.
        presenter.setDataAdapter(adapter);
    }

    @Override
    protected void injectMVPComponents(ActivityComponent activityComponent) {
        // A new CupsHistoryModule and subcomponent are built on every call. inject then fills
        // adapter, analyticsTracker and the base-class view and presenter.
        activityComponent.addCupsHistoryComponent(new CupsHistoryModule()).inject(this);
    }
}
