/*
 * Feeds data from an ObservableUseCase into an IDataAdapter while a view is attached. The one
 * loadDataSubscriber is subscribed when the view is set or becomes available for interaction, and
 * unsubscribed when the view is unbound or becomes unavailable. Each onUpdate value goes to
 * displayOnView, and when a run finishes the presenter subscribes again. setDataAdapter has to be
 * called before the first update arrives, because displayOnView calls the adapter directly.
 */
package com.tortevio.waterbalance.core.presenter;

import com.tortevio.waterbalance.core.adapter.IDataAdapter;
import com.tortevio.waterbalance.core.usecase.ObservableUseCase;
import com.tortevio.waterbalance.core.usecase.UseCaseSubscriber;

public class BaseLoadDataPresenter<D, V> extends BasePresenter<V> {

    protected ObservableUseCase<D> loadDataUseCase;
    protected IDataAdapter<D> dataAdapter;

    public BaseLoadDataPresenter(ObservableUseCase<D> loadDataUseCase) {
        this.loadDataUseCase = loadDataUseCase;
    }

    public void setDataAdapter(IDataAdapter<D> dataAdapter){
        this.dataAdapter = dataAdapter;
    }

    @Override
    public void setView(V view) {
        super.setView(view);
        this.loadDataUseCase.subscribe(loadDataSubscriber);
    }

    @Override
    public void unbindView() {
        super.unbindView();
        this.loadDataSubscriber.unsubscribe();
    }

    private UseCaseSubscriber<D> loadDataSubscriber = new UseCaseSubscriber<D>() {
        @Override
        public void onUpdate(D o) {
            BaseLoadDataPresenter.this.displayOnView(o);
        }

        @Override
        public void onFinished() {
            super.onFinished();
            BaseLoadDataPresenter.this.onLoadDataTaskFinished();
        }

        @Override
        public void onError(Throwable e) {}
    };

    protected void displayOnView(D data){
        this.dataAdapter.setData(data);
    }

    @Override
    public void onViewIsUnavailableForInteraction() {
        super.onViewIsUnavailableForInteraction();
        this.loadDataSubscriber.unsubscribe();
    }

    @Override
    public void onViewIsAvailableForInteraction() {
        super.onViewIsAvailableForInteraction();
        this.loadDataUseCase.subscribe(loadDataSubscriber);
    }

    /**
     * The default reaction to a finished run is to subscribe the same subscriber again; subclasses
     * can override it to change that.
     */
    protected void onLoadDataTaskFinished(){
        this.loadDataUseCase.subscribe(loadDataSubscriber);
    }
}
