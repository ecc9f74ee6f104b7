/*
 * Supplies the boolean map entry for CreateTripViewModel. Both get() and the static provide() pass
 * on KeyModule.provide(), which is always true.
 */
package com.renvafen.tms.presentation.createtrip;

import dagger.internal.Factory;

public final class CreateTripViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateTripViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateTripViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder builds the single instance when create() first uses it, and class initialization
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final CreateTripViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateTripViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
