/*
 * Supplies the boolean map entry for RoleSelectionViewModel. Both get() and the static provide()
 * pass on KeyModule.provide(), which returns true.
 */
package com.renvafen.tms.presentation.auth;

import dagger.internal.Factory;

public final class RoleSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RoleSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RoleSelectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is built when create() first touches this holder, and class initialization
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final RoleSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoleSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
