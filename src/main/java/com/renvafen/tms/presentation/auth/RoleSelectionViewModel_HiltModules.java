/*
 * Registers RoleSelectionViewModel under its own class key in two maps. BindsModule maps the key
 * to the view model itself, typed as ViewModel. KeyModule maps the same key to true, which marks
 * the class as present.
 */
package com.renvafen.tms.presentation.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoleSelectionViewModel_HiltModules {
  private RoleSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RoleSelectionViewModel.class)
    public abstract ViewModel binds(RoleSelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RoleSelectionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
