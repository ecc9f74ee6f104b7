/*
 * Supplies a PhotoUploadDao. get obtains an AppDatabase from the stored provider on each call and
 * passes it to the static method, which delegates to the DatabaseModule singleton and throws when
 * the module returns null.
 */
package com.renvafen.tms.di;

import com.renvafen.tms.data.local.AppDatabase;
import com.renvafen.tms.data.local.dao.PhotoUploadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePhotoUploadDaoFactory implements Factory<PhotoUploadDao> {
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvidePhotoUploadDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PhotoUploadDao get() {
    return providePhotoUploadDao(dbProvider.get());
  }

  public static DatabaseModule_ProvidePhotoUploadDaoFactory create(
      Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvidePhotoUploadDaoFactory(dbProvider);
  }

  /**
   * A null DAO fails here, not later where it is used.
   */
  public static PhotoUploadDao providePhotoUploadDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePhotoUploadDao(db));
  }
}
