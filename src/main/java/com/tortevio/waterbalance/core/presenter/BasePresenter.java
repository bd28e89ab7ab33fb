/*
 * Holds the view reference and an availability flag for presenters. setView and unbindView manage
 * the reference, and the two availability callbacks toggle the flag, which stays false until
 * onViewIsAvailableForInteraction is called.
 */
package com.tortevio.waterbalance.core.presenter;

public abstract class  BasePresenter<V> {
    protected V view;
    protected boolean isViewAvailableForInteractions;

    public void setView(V view){
        this.view = view;
    }

    public void unbindView() {
        this.view = null;
    }

    public void onViewIsUnavailableForInteraction() {
        this.isViewAvailableForInteractions = false;
    }

    public void onViewIsAvailableForInteraction() {
        this.isViewAvailableForInteractions = true;
    }

    public V getView(){
        return this.view;
    }

    public boolean isViewAvailableForInteractions(){
        return this.isViewAvailableForInteractions;
    }
}
