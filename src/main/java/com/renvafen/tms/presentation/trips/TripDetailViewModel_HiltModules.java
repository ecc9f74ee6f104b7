/*
 * Registers TripDetailViewModel with Hilt's view model maps through two modules sharing one lazy
 * class key. BindsModule maps the class to the view model as a ViewModel value. KeyModule maps the
 * same key to true.
 */
package com.renvafen.tms.presentation.trips;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TripDetailViewModel_HiltModules {
  private TripDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TripDetailViewModel.class)
    public abstract ViewModel binds(TripDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TripDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
