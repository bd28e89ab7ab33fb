/*
 * A view that renders a view model of type D.
 */
package com.tortevio.waterbalance.core.view;

public interface IDataView<D> {

    public void displayData(D viewModel);
}
