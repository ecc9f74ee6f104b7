/*
 * Supplies FirebaseStorage through a Factory. get calls the static provide method, which asks the
 * AppModule singleton and fails through checkNotNullFromProvides if that returns null.
 */
package com.renvafen.tms.di;

import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseStorageFactory implements Factory<FirebaseStorage> {
  @Override
  public FirebaseStorage get() {
    return provideFirebaseStorage();
  }

  public static AppModule_ProvideFirebaseStorageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseStorage provideFirebaseStorage() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseStorage());
  }

  /**
   * Keeping the instance in a nested class delays its creation until create first loads the
   * holder.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideFirebaseStorageFactory INSTANCE = new AppModule_ProvideFirebaseStorageFactory();
  }
}
