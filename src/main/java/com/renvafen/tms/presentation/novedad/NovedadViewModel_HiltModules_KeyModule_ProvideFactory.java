/*
 * Supplies the KeyModule flag as a Dagger Factory whose get forwards to KeyModule.provide and so
 * returns true. create returns one shared instance, built lazily by the holder class the first
 * time it is needed.
 */
package com.renvafen.tms.presentation.novedad;

import dagger.internal.Factory;

public final class NovedadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NovedadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NovedadViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final NovedadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NovedadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
