/*
 * Supplies the KeyModule flag as a Dagger Factory, and get just forwards to KeyModule.provide,
 * which returns true. create always hands back one shared instance, built lazily through a holder
 * class.
 */
package com.renvafen.tms.presentation.indicadores;

import dagger.internal.Factory;

public final class IndicadoresViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IndicadoresViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IndicadoresViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised only on the first create call, and JVM class initialisation
   * makes sure the single instance is built exactly once.
   */
  private static final class InstanceHolder {
    private static final IndicadoresViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IndicadoresViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
