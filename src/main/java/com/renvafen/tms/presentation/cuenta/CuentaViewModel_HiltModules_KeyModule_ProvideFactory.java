/*
 * Supplies the boolean map entry for CuentaViewModel. Both get() and the static provide() pass on
 * KeyModule.provide(), which returns true.
 */
package com.renvafen.tms.presentation.cuenta;

import dagger.internal.Factory;

public final class CuentaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CuentaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CuentaViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is created when create() first touches this holder, and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final CuentaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CuentaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
