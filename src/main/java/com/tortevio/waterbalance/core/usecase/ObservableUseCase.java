/*
 * Contract for a use case that pushes results to subscribed observers.
 */
package com.tortevio.waterbalance.core.usecase;

public interface ObservableUseCase<T> {
    void subscribe(UseCaseObserver<T> observer);
    void execute();
}
