/*
 * Registers CuentaViewModel under its class key in two maps. BindsModule maps the key to the view
 * model, typed as ViewModel. KeyModule maps the same key to true, which marks the class as
 * present.
 */
package com.renvafen.tms.presentation.cuenta;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CuentaViewModel_HiltModules {
  private CuentaViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CuentaViewModel.class)
    public abstract ViewModel binds(CuentaViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CuentaViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
