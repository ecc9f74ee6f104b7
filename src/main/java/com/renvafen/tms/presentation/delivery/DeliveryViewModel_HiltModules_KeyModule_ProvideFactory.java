/*
 * Gives KeyModule's constant true to Dagger as a Factory<Boolean>: get() boxes the result of
 * provide(), which delegates to KeyModule.provide(). Because the factory holds no state, create()
 * returns one shared instance. The nested holder class builds that instance the first time
 * create() touches it.
 */
package com.renvafen.tms.presentation.delivery;

import dagger.internal.Factory;

public final class DeliveryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeliveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeliveryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DeliveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
