/*
 * Supplies PanicSmsHelper objects for Dagger, each built from the Context that the provider
 * returns at the moment get() is called.
 */
package com.renvafen.tms.core.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PanicSmsHelper_Factory implements Factory<PanicSmsHelper> {
  private final Provider<Context> contextProvider;

  public PanicSmsHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PanicSmsHelper get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Builds a new factory on each call; only the provider is stored, not a helper.
   */
  public static PanicSmsHelper_Factory create(Provider<Context> contextProvider) {
    return new PanicSmsHelper_Factory(contextProvider);
  }

  public static PanicSmsHelper newInstance(Context context) {
    return new PanicSmsHelper(context);
  }
}
