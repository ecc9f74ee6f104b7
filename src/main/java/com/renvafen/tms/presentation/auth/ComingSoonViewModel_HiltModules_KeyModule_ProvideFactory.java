/*
 * Provides the Boolean marker for ComingSoonViewModel by calling KeyModule.provide, which returns
 * true. get boxes that value, and create hands out a single factory built when the holder class
 * first loads.
 */
package com.renvafen.tms.presentation.auth;

import dagger.internal.Factory;

public final class ComingSoonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ComingSoonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ComingSoonViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ComingSoonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ComingSoonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
