/*
 * Registers IndicadoresViewModel with Hilt's view model maps using two modules under the same lazy
 * class key. BindsModule maps the class to the view model as a ViewModel value. KeyModule maps the
 * same key to the flag true.
 */
package com.renvafen.tms.presentation.indicadores;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IndicadoresViewModel_HiltModules {
  private IndicadoresViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(IndicadoresViewModel.class)
    public abstract ViewModel binds(IndicadoresViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(IndicadoresViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
