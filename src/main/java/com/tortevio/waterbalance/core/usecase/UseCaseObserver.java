/*
 * Receives each data update, or an error, from a use case.
 */
package com.tortevio.waterbalance.core.usecase;

public interface UseCaseObserver<T> {
    void onUpdate(T updatedData);
    void onError(Throwable e);
}
