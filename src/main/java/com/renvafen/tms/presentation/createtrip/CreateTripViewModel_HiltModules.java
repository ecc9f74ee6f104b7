/*
 * Registers CreateTripViewModel under its own class key in two maps. BindsModule maps the key to
 * the view model instance, typed as ViewModel. KeyModule maps the same key to true, which flags
 * the class as present.
 */
package com.renvafen.tms.presentation.createtrip;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreateTripViewModel_HiltModules {
  private CreateTripViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreateTripViewModel.class)
    public abstract ViewModel binds(CreateTripViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreateTripViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
