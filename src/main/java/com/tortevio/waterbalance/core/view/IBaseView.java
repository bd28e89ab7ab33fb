/*
 * A view that binds to an inflated root and takes an actions listener.
 */
package com.tortevio.waterbalance.core.view;

import android.view.View;

public interface IBaseView<L> {

    void initViewComponents(View rootView);

    void setActionsListener(L actionsListener);
}
