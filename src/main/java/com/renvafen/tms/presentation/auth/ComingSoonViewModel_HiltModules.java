/*
 * Adds ComingSoonViewModel to Hilt's view model maps, keyed lazily by its class. KeyModule maps
 * the key to true to record that the view model exists, and BindsModule maps the same key to the
 * injected instance typed as ViewModel.
 */
package com.renvafen.tms.presentation.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ComingSoonViewModel_HiltModules {
  private ComingSoonViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ComingSoonViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(ComingSoonViewModel.class)
    public abstract ViewModel binds(ComingSoonViewModel vm);
  }
}
