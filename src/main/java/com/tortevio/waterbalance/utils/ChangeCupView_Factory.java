/*
 * Dagger factory whose get builds a ChangeCupView and then runs members injection on it before
 * returning it.
 */
package com.tortevio.waterbalance.utils;

import android.view.LayoutInflater;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangeCupView_Factory implements Factory<ChangeCupView> {
  private final MembersInjector<ChangeCupView> changeCupViewMembersInjector;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  /**
   * A single provider for all three constructor strings.
   */
  private final Provider<String> stringProvider;

  public ChangeCupView_Factory(
      MembersInjector<ChangeCupView> changeCupViewMembersInjector,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<String> stringProvider) {
    this.changeCupViewMembersInjector = changeCupViewMembersInjector;
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public ChangeCupView get() {
    return MembersInjectors.injectMembers(
        changeCupViewMembersInjector,
        new ChangeCupView(
            layoutInflaterProvider.get(), stringProvider.get(), stringProvider.get(), stringProvider.get()));
  }

  public static Factory<ChangeCupView> create(
      MembersInjector<ChangeCupView> changeCupViewMembersInjector,
      Provider<LayoutInflater> layoutInflaterProvider,
      Provider<String> stringProvider) {
    return new ChangeCupView_Factory(changeCupViewMembersInjector, layoutInflaterProvider, stringProvider);
  }
}
