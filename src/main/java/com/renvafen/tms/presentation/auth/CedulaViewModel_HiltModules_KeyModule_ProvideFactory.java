/*
 * Supplies the Boolean marker from CedulaViewModel_HiltModules.KeyModule. get boxes the result of
 * provide, which returns true, and create returns one shared factory that is built when the holder
 * class first loads.
 */
package com.renvafen.tms.presentation.auth;

import dagger.internal.Factory;

public final class CedulaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CedulaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CedulaViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CedulaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CedulaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
