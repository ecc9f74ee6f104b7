/*
 * Gives KeyModule's constant true to Dagger as a Factory<Boolean>: get() boxes the result of
 * provide(), which delegates to KeyModule.provide(). The factory holds no state, so create()
 * returns one shared instance. The nested holder class builds that instance the first time
 * create() touches it.
 */
package com.renvafen.tms.presentation.delivery;

import dagger.internal.Factory;

public final class DeliveryConfirmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeliveryConfirmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeliveryConfirmViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DeliveryConfirmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryConfirmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
