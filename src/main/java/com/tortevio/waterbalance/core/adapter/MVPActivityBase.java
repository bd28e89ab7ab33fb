package com.tortevio.waterbalance.core.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import com.tortevio.waterbalance.BaseActivity;
import com.tortevio.waterbalance.WaterApplication;
import com.tortevio.waterbalance.core.component.ActivityComponent;
import com.tortevio.waterbalance.core.module.ActivityModule;
import com.tortevio.waterbalance.core.presenter.BasePresenter;
import com.tortevio.waterbalance.core.view.BaseView;

import javax.inject.Inject;

/**
 * Base of the Dagger MVP screens. The view and presenter are injected in onCreate, the view's
 * layout becomes the content view, and the presenter follows the activity's lifecycle.
 */
@SuppressWarnings("unchecked")
public abstract class MVPActivityBase<V extends BaseView, P extends BasePresenter> extends BaseActivity {

    @Inject
    protected V viewMVP;

    @Inject
    protected P presenter;

    /**
     * Fills the injected fields, including those of the subclass, from a subcomponent of the given
     * activity component.
     */
    protected abstract void injectMVPComponents(ActivityComponent component);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectMVPComponents(WaterApplication.getComponent().addActivityComponent(new ActivityModule(this)));

        // The content frame only supplies layout params; setContentView adds the inflated root.
        viewMVP.initViewComponents(getLayoutInflater(), viewMVP.getLayoutId(),
                (ViewGroup) findViewById(android.R.id.content), false);
        setContentView(viewMVP.getRootView());

        // The listener is set before the view is handed over, and setView needs the root view.
        viewMVP.setActionsListener(presenter);
        presenter.setView(viewMVP);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onViewIsAvailableForInteraction();
    }

    @Override
    protected void onPause() {
        presenter.onViewIsUnavailableForInteraction();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.unbindView();
        viewMVP.releaseViewComponents();
        super.onDestroy();
    }
}
