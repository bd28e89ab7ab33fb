/*
 * A handle for detaching an observer and checking whether its work is still running.
 */
package com.tortevio.waterbalance.core.usecase;

public interface Subscription {

  void unsubscribe();

  boolean isActive();
}
