/*
 * Registers CedulaViewModel in Hilt's view model maps under a lazy class key. KeyModule marks the
 * class as present by mapping the key to true, while BindsModule maps the same key to the
 * CedulaViewModel instance typed as ViewModel.
 */
package com.renvafen.tms.presentation.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CedulaViewModel_HiltModules {
  private CedulaViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(CedulaViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(CedulaViewModel.class)
    public abstract ViewModel binds(CedulaViewModel vm);
  }
}
