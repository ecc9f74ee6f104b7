/*
 * Registers ReportEventViewModel in Dagger map multibindings under a lazy class key. BindsModule
 * adds the view model itself, typed as ViewModel, to a map. KeyModule adds a constant true flag
 * under the same class key to a Boolean map.
 */
package com.renvafen.tms.presentation.events;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReportEventViewModel_HiltModules {
  private ReportEventViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        ReportEventViewModel.class
    )
    public abstract ViewModel binds(ReportEventViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is constant, so this entry records the class only through its key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        ReportEventViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
