/*
 * Supplies TrackingReadinessChecker objects for Dagger by passing the provider's Context to the
 * constructor.
 */
package com.renvafen.tms.core.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingReadinessChecker_Factory implements Factory<TrackingReadinessChecker> {
  private final Provider<Context> contextProvider;

  public TrackingReadinessChecker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The provider is asked again on every call, so each call returns a new checker built from
   * whatever Context the provider gives back at that time.
   */
  @Override
  public TrackingReadinessChecker get() {
    return newInstance(contextProvider.get());
  }

  public static TrackingReadinessChecker_Factory create(Provider<Context> contextProvider) {
    return new TrackingReadinessChecker_Factory(contextProvider);
  }

  public static TrackingReadinessChecker newInstance(Context context) {
    return new TrackingReadinessChecker(context);
  }
}
