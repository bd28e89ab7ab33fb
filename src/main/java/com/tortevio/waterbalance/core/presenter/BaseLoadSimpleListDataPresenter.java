/*
 * Narrows BaseLoadDataPresenter to list data, so the use case emits List<Domain> and the adapter
 * receives whole lists.
 */
package com.tortevio.waterbalance.core.presenter;

import com.tortevio.waterbalance.core.usecase.ObservableUseCase;

import java.util.List;

public abstract class BaseLoadSimpleListDataPresenter<Domain, View> extends BaseLoadDataPresenter<List<Domain>, View> {
    protected BaseLoadSimpleListDataPresenter(ObservableUseCase<List<Domain>> ouc) {
        super(ouc);
    }
}
