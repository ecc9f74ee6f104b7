/*
 * Supplies the KeyModule flag as a Dagger Factory whose get forwards to KeyModule.provide and so
 * returns true. create returns one shared instance, built lazily by the holder class on first use.
 */
package com.renvafen.tms.presentation.trips;

import dagger.internal.Factory;

public final class TripsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TripsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TripsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TripsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TripsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
