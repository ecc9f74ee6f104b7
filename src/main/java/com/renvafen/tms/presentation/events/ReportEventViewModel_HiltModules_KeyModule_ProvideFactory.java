/*
 * Gives KeyModule's constant true to Dagger as a Factory<Boolean>: get() boxes the result of
 * provide(), which delegates to KeyModule.provide(). Because the factory holds no state, create()
 * returns one shared instance. The nested holder class builds that instance on first use.
 */
package com.renvafen.tms.presentation.events;

import dagger.internal.Factory;

public final class ReportEventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReportEventViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReportEventViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ReportEventViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportEventViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
