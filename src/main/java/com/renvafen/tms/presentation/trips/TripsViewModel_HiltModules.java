/*
 * Registers TripsViewModel with Hilt's view model maps using two modules under one lazy class key.
 * BindsModule maps the class to the view model as a ViewModel value. KeyModule maps the same key
 * to true.
 */
package com.renvafen.tms.presentation.trips;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TripsViewModel_HiltModules {
  private TripsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TripsViewModel.class)
    public abstract ViewModel binds(TripsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TripsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
