package com.tortevio.waterbalance.core.usecase;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscription made of other subscriptions. Unsubscribing drops everything it holds, and it can
 * take new ones again afterwards, so a subscriber can be subscribed once more later.
 */
public class CompositeSubscription implements Subscription {
  private final List<Subscription> subscriptions = new ArrayList<>();

  public void add(Subscription subscription) {
    subscriptions.add(subscription);
  }

  @Override public void unsubscribe() {
    // Works on a copy and empties the list first, so an unsubscribe that subscribes again does
    // not lose the new subscription.
    List<Subscription> held = new ArrayList<>(subscriptions);
    subscriptions.clear();
    for (Subscription subscription : held) {
      subscription.unsubscribe();
    }
  }

  /**
   * Active while it holds a subscription: false once unsubscribed, and true again after a later
   * add.
   */
  @Override public boolean isActive() {
    return !subscriptions.isEmpty();
  }
}
