/*
 * A base view that also takes a view model to display, and leaves displayData to subclasses.
 */
package com.tortevio.waterbalance.core.view;

import androidx.annotation.LayoutRes;

public abstract class BaseDataView<VM, L> extends BaseView<L> implements IDataView<VM> {

    public BaseDataView() {
    }

    public BaseDataView(@LayoutRes int layoutId) {
        super(layoutId);
    }
}
