/*
 * Turns an androidx LoaderManager loader into an observable use case. subscribe registers the
 * observer and initialises a loader whose id comes from the concrete class. Each load that
 * finishes for that id is passed to every observer in the set. execute restarts the same loader to
 * force a new load. An observer that is a UseCaseSubscriber also gets a LoaderSubscription, and
 * unsubscribing it removes the observer from the shared set.
 */
package com.tortevio.waterbalance.core.usecase;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.tortevio.waterbalance.db.loader.AbstractLoader;

import java.util.HashSet;
import java.util.Set;

public abstract class LoaderDataObservableUseCase<D> implements ObservableUseCase<D>,
    LoaderManager.LoaderCallbacks<D> {
  /**
   * This set is shared by reference with each LoaderSubscription, which removes its observer from
   * this same set.
   */
  protected Set<UseCaseObserver<D>> observers = new HashSet<>();
  protected LoaderManager loaderManager;

  public LoaderDataObservableUseCase(LoaderManager loaderManager) {
    this.loaderManager = loaderManager;
  }

  @Override public void onLoadFinished(Loader<D> loader, D data) {
    // Results from loaders with other ids that report through this callback are ignored.
    if (loader.getId() != getLoaderId()) {
      return;
    }
    for (UseCaseObserver<D> observer : observers) {
      observer.onUpdate(data);
    }
  }

  @Override public void onLoaderReset(Loader<D> loader) {

  }

  @Override public void subscribe(UseCaseObserver<D> observer) {
    observers.add(observer);
    // initLoader reuses an existing loader with this id, so repeated subscribes do not start new
    // loads. A loader that already holds data may deliver it at once.
    loaderManager.initLoader(getLoaderId(), null, this);
    LoaderSubscription subscription = new LoaderSubscription<>(loaderManager, getLoaderId(), observer, observers);
    if (observer instanceof UseCaseSubscriber) {
      ((UseCaseSubscriber)observer).add(subscription);
    }
  }

  /**
   * restartLoader discards the current load and starts a new one, and its result reaches observers
   * through onLoadFinished.
   */
  @Override public void execute() {
    loaderManager.restartLoader(getLoaderId(), null, this);
  }

  protected int getLoaderId() {
    // The id is the runtime class's hash, so instances of the same subclass on one LoaderManager
    // share a single loader.
    return getClass().hashCode();
  }

  protected static class LoaderSubscription<D> implements Subscription {
    protected final LoaderManager loaderManager;
    protected final int loaderId;
    protected final UseCaseObserver<D> observer;
    protected final Set<UseCaseObserver<D>> observers;

    public LoaderSubscription(LoaderManager loaderManager, int loaderId, @NonNull UseCaseObserver<D> observer,
                              @NonNull Set<UseCaseObserver<D>> observers) {
      this.loaderManager = loaderManager;
      this.loaderId = loaderId;
      this.observer = observer;
      this.observers = observers;
    }

    @Override public void unsubscribe() {
      observers.remove(observer);
    }

    /**
     * The subscription counts as active only while the loader exists, is an AbstractLoader and
     * reports that it is loading. Any other loader type counts as inactive.
     */
    @Override public boolean isActive() {
      Loader loader = loaderManager.getLoader(loaderId);
      return loader != null && loader instanceof AbstractLoader && ((AbstractLoader)loader).isLoading();
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override public boolean equals(Object obj) {
      // Equality and the hash use only loaderId, so subscriptions for different observers on the
      // same loader compare equal. A hash-based collection keeps one of them per loader id.
      return obj instanceof LoaderSubscription && loaderId == ((LoaderSubscription)obj).loaderId;
    }

    @Override public int hashCode() {
      return loaderId;
    }
  }
}
