/*
 * Fills the viewMVP and presenter fields of an MVPActivityBase from two Dagger providers.
 * injectMembers sets both fields, and the static helpers each set one field. Every call asks the
 * provider again for a value.
 */
package com.tortevio.waterbalance.core.adapter;

import com.tortevio.waterbalance.core.presenter.BasePresenter;
import com.tortevio.waterbalance.core.view.BaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MVPActivityBase_MembersInjector<V extends BaseView, P extends BasePresenter> implements MembersInjector<MVPActivityBase<V, P>> {
  private final Provider<V> viewMVPProvider;

  private final Provider<P> presenterProvider;

  public MVPActivityBase_MembersInjector(Provider<V> viewMVPProvider,
      Provider<P> presenterProvider) {
    this.viewMVPProvider = viewMVPProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <V extends BaseView, P extends BasePresenter> MembersInjector<MVPActivityBase<V, P>> create(
      Provider<V> viewMVPProvider, Provider<P> presenterProvider) {
    return new MVPActivityBase_MembersInjector<V, P>(viewMVPProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MVPActivityBase<V, P> instance) {
    // A null instance fails here with a clear message before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view is set before the presenter, so viewMVP is already assigned when
    // presenterProvider.get() runs.
    instance.viewMVP = viewMVPProvider.get();
    instance.presenter = presenterProvider.get();
  }

  // This has no null check, so a null instance throws a plain NullPointerException at the field
  // assignment.
  public static <V extends BaseView, P extends BasePresenter> void injectViewMVP(
      MVPActivityBase<V, P> instance, Provider<V> viewMVPProvider) {
    instance.viewMVP = viewMVPProvider.get();
  }

  public static <V extends BaseView, P extends BasePresenter> void injectPresenter(
      MVPActivityBase<V, P> instance, Provider<P> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
