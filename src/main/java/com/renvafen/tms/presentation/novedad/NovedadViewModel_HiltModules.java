/*
 * Registers NovedadViewModel with Hilt's view model maps using two modules under one lazy class
 * key. BindsModule maps the class to the view model as a ViewModel value. KeyModule maps the same
 * key to true.
 */
package com.renvafen.tms.presentation.novedad;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NovedadViewModel_HiltModules {
  private NovedadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NovedadViewModel.class)
    public abstract ViewModel binds(NovedadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NovedadViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
