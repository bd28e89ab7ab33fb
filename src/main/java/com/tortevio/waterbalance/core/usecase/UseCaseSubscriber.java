/*
 * An observer that is also a subscription group and calls unsubscribe on itself when onFinished is
 * called.
 */
package com.tortevio.waterbalance.core.usecase;

public abstract class UseCaseSubscriber<D> extends CompositeSubscription implements UseCaseObserver<D> {
  public void onFinished() {
      unsubscribe();
  }
}
