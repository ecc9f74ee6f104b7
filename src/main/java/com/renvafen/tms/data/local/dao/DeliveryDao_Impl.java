package com.renvafen.tms.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvafen.tms.data.local.entity.DeliveryEntity;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class DeliveryDao_Impl implements DeliveryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeliveryEntity> __insertionAdapterOfDeliveryEntity;

  private final SharedSQLiteStatement __preparedStmtOfConfirmDelivery;

  private final SharedSQLiteStatement __preparedStmtOfSaveSurvey;

  private final SharedSQLiteStatement __preparedStmtOfSkipSurvey;

  private final SharedSQLiteStatement __preparedStmtOfMarkSurveySynced;

  private final SharedSQLiteStatement __preparedStmtOfMarkDeliverySynced;

  // Each statement below is created once per DAO and reused, so acquire() and release() must stay
  // paired around every use or later calls cannot reuse the compiled statement.
  public DeliveryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeliveryEntity = new EntityInsertionAdapter<DeliveryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE means a row whose id already exists is deleted and written again in
        // full, so any column not set on the incoming entity, such as local confirmation or survey
        // data, is overwritten with the entity's value. The 52 placeholders must match the column
        // list one to one and in order.
        return "INSERT OR REPLACE INTO `deliveries` (`id`,`tripId`,`client`,`status`,`localStatus`,`name`,`type`,`orderDate`,`startDocDate`,`finishDocDate`,`totalQty`,`orderNumber`,`purchaseNumber`,`invoiceNumber`,`comments`,`guia`,`zona`,`division`,`warehouseId`,`proyecto`,`recipientName`,`recipientIdentifier`,`recipientCity`,`recipientAddress`,`recipientLat`,`recipientLon`,`recipientPhone`,`recipientPhone2`,`recipientEmail`,`recipientAddressRef`,`recipientGeoConfirmed`,`surveyLat`,`surveyLon`,`surveyedAt`,`surveyPhotoUri`,`surveySkipped`,`isManaged`,`driverWasAtClient`,`isSynced`,`confirmedAt`,`confirmedLat`,`confirmedLng`,`receiverName`,`receiverCedula`,`signatureUri`,`serviceRating`,`docPhotoUris`,`photoUris`,`driverNotes`,`surveySynced`,`deliverySynced`,`isLocallyCreated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeliveryEntity entity) {
        // Bind positions are 1-based and follow the column order of the INSERT text; adding or
        // moving a column means renumbering every later index here.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTripId());
        statement.bindString(3, entity.getClient());
        statement.bindString(4, entity.getStatus());
        statement.bindString(5, entity.getLocalStatus());
        statement.bindString(6, entity.getName());
        statement.bindString(7, entity.getType());
        if (entity.getOrderDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getOrderDate());
        }
        if (entity.getStartDocDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStartDocDate());
        }
        if (entity.getFinishDocDate() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getFinishDocDate());
        }
        if (entity.getTotalQty() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTotalQty());
        }
        if (entity.getOrderNumber() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getOrderNumber());
        }
        if (entity.getPurchaseNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPurchaseNumber());
        }
        if (entity.getInvoiceNumber() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getInvoiceNumber());
        }
        if (entity.getComments() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getComments());
        }
        if (entity.getGuia() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getGuia());
        }
        if (entity.getZona() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getZona());
        }
        if (entity.getDivision() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getDivision());
        }
        statement.bindLong(19, entity.getWarehouseId());
        if (entity.getProyecto() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getProyecto());
        }
        if (entity.getRecipientName() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getRecipientName());
        }
        if (entity.getRecipientIdentifier() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getRecipientIdentifier());
        }
        if (entity.getRecipientCity() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getRecipientCity());
        }
        if (entity.getRecipientAddress() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getRecipientAddress());
        }
        statement.bindDouble(25, entity.getRecipientLat());
        statement.bindDouble(26, entity.getRecipientLon());
        if (entity.getRecipientPhone() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getRecipientPhone());
        }
        if (entity.getRecipientPhone2() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getRecipientPhone2());
        }
        if (entity.getRecipientEmail() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getRecipientEmail());
        }
        if (entity.getRecipientAddressRef() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getRecipientAddressRef());
        }
        statement.bindLong(31, entity.getRecipientGeoConfirmed());
        if (entity.getSurveyLat() == null) {
          statement.bindNull(32);
        } else {
          statement.bindDouble(32, entity.getSurveyLat());
        }
        if (entity.getSurveyLon() == null) {
          statement.bindNull(33);
        } else {
          statement.bindDouble(33, entity.getSurveyLon());
        }
        if (entity.getSurveyedAt() == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, entity.getSurveyedAt());
        }
        if (entity.getSurveyPhotoUri() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getSurveyPhotoUri());
        }
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false.
        final int _tmp = entity.getSurveySkipped() ? 1 : 0;
        statement.bindLong(36, _tmp);
        final int _tmp_1 = entity.isManaged() ? 1 : 0;
        statement.bindLong(37, _tmp_1);
        // This flag is tri-state: null is kept as SQL NULL, distinct from 0, so "not yet known" is
        // not read back as "driver was not at the client".
        final Integer _tmp_2 = entity.getDriverWasAtClient() == null ? null : (entity.getDriverWasAtClient() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, _tmp_2);
        }
        final int _tmp_3 = entity.isSynced() ? 1 : 0;
        statement.bindLong(39, _tmp_3);
        if (entity.getConfirmedAt() == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, entity.getConfirmedAt());
        }
        if (entity.getConfirmedLat() == null) {
          statement.bindNull(41);
        } else {
          statement.bindDouble(41, entity.getConfirmedLat());
        }
        if (entity.getConfirmedLng() == null) {
          statement.bindNull(42);
        } else {
          statement.bindDouble(42, entity.getConfirmedLng());
        }
        if (entity.getReceiverName() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getReceiverName());
        }
        if (entity.getReceiverCedula() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, entity.getReceiverCedula());
        }
        if (entity.getSignatureUri() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getSignatureUri());
        }
        if (entity.getServiceRating() == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, entity.getServiceRating());
        }
        // These two URI lists are bound without a null check, so the entity must always supply a
        // string, possibly empty, never null.
        statement.bindString(47, entity.getDocPhotoUris());
        statement.bindString(48, entity.getPhotoUris());
        if (entity.getDriverNotes() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getDriverNotes());
        }
        final int _tmp_4 = entity.getSurveySynced() ? 1 : 0;
        statement.bindLong(50, _tmp_4);
        final int _tmp_5 = entity.getDeliverySynced() ? 1 : 0;
        statement.bindLong(51, _tmp_5);
        final int _tmp_6 = entity.isLocallyCreated() ? 1 : 0;
        statement.bindLong(52, _tmp_6);
      }
    };
    this.__preparedStmtOfConfirmDelivery = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Confirmation always sets isManaged to 1 and isSynced to 0, so a confirmed delivery is
        // treated as managed and pending upload even if it had been synced before. Survey columns
        // and the surveySynced and deliverySynced flags are left untouched.
        final String _query = "\n"
                + "        UPDATE deliveries SET\n"
                + "        localStatus      = ?,\n"
                + "        confirmedAt      = ?,\n"
                + "        confirmedLat     = ?,\n"
                + "        confirmedLng     = ?,\n"
                + "        receiverName     = ?,\n"
                + "        receiverCedula   = ?,\n"
                + "        signatureUri     = ?,\n"
                + "        serviceRating    = ?,\n"
                + "        photoUris        = ?,\n"
                + "        driverWasAtClient = ?,\n"
                + "        docPhotoUris     = ?,\n"
                + "        driverNotes      = ?,\n"
                + "        isManaged        = 1,\n"
                + "        isSynced         = 0\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    // Saving a survey forces driverWasAtClient to 1 and isManaged to 1, but does not clear
    // surveySkipped, so a delivery skipped earlier keeps that flag set.
    this.__preparedStmtOfSaveSurvey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE deliveries SET\n"
                + "        surveyLat         = ?,\n"
                + "        surveyLon         = ?,\n"
                + "        surveyedAt        = ?,\n"
                + "        surveyPhotoUri    = ?,\n"
                + "        driverWasAtClient = 1,\n"
                + "        isManaged         = 1\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    // Skipping sets driverWasAtClient to 0, the opposite of saveSurvey; whichever of the two runs
    // last decides the stored value.
    this.__preparedStmtOfSkipSurvey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE deliveries SET surveySkipped = 1, driverWasAtClient = 0, isManaged = 1 WHERE id = ?";
        return _query;
      }
    };
    // Only the survey flag is set here; deliverySynced and isSynced are separate and must be
    // marked on their own.
    this.__preparedStmtOfMarkSurveySynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE deliveries SET surveySynced = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeliverySynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE deliveries SET deliverySynced = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertDeliveries(final List<DeliveryEntity> deliveries,
      final Continuation<? super Unit> $completion) {
    // The true argument runs the work inside a transaction on Room's query executor, off the
    // caller's thread, and resumes the coroutine when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list is written in one transaction, so either every row is stored or, if one
        // insert throws, none of them are. An empty list commits without changing anything.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeliveryEntity.insert(deliveries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The SQL parameter order differs from this method's parameter order: docPhotoUris is bound at
  // 11 after driverWasAtClient at 10, and deliveryId is bound last at 13 for the WHERE clause.
  @Override
  public Object confirmDelivery(final int deliveryId, @NonNull final String status,
      final long confirmedAt, final Double lat, final Double lng, final String receiverName,
      final String receiverCedula, final String signatureUri, final Integer serviceRating,
      @NonNull final String photoUris, @NonNull final String docPhotoUris,
      final Boolean driverWasAtClient, final String driverNotes,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfConfirmDelivery.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, confirmedAt);
        _argIndex = 3;
        if (lat == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, lat);
        }
        _argIndex = 4;
        if (lng == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, lng);
        }
        _argIndex = 5;
        if (receiverName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, receiverName);
        }
        _argIndex = 6;
        if (receiverCedula == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, receiverCedula);
        }
        _argIndex = 7;
        if (signatureUri == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, signatureUri);
        }
        _argIndex = 8;
        if (serviceRating == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, serviceRating);
        }
        _argIndex = 9;
        _stmt.bindString(_argIndex, photoUris);
        _argIndex = 10;
        // Null stays NULL here too, so a caller passing null leaves driverWasAtClient unknown
        // instead of false.
        final Integer _tmp = driverWasAtClient == null ? null : (driverWasAtClient ? 1 : 0);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 11;
        _stmt.bindString(_argIndex, docPhotoUris);
        _argIndex = 12;
        if (driverNotes == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, driverNotes);
        }
        _argIndex = 13;
        _stmt.bindLong(_argIndex, deliveryId);
        // The outer finally releases the shared statement even when the update or the transaction
        // throws, so a failure does not stop the statement from being reused.
        try {
          __db.beginTransaction();
          try {
            // If no row has this id, the update changes zero rows and still returns normally; the
            // caller is not told that nothing matched.
            _stmt.executeUpdateDelete();
            // Only reached if the update did not throw; otherwise endTransaction rolls back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfConfirmDelivery.release(_stmt);
        }
      }
    }, $completion);
  }

  // lat, lon and the photo URI are required here, unlike confirmDelivery, so a survey row always
  // has coordinates and a photo once saved.
  @Override
  public Object saveSurvey(final int deliveryId, final double lat, final double lon,
      final long surveyedAt, @NonNull final String photoUri,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSaveSurvey.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, lat);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, lon);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, surveyedAt);
        _argIndex = 4;
        _stmt.bindString(_argIndex, photoUri);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, deliveryId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSaveSurvey.release(_stmt);
        }
      }
    }, $completion);
  }

  // Like the other single-row updates, an unknown id changes nothing and raises no error.
  @Override
  public Object skipSurvey(final int deliveryId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSkipSurvey.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deliveryId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSkipSurvey.release(_stmt);
        }
      }
    }, $completion);
  }

  // Calling this more than once for the same id leaves the same result, so a retried sync can mark
  // it again without harm.
  @Override
  public Object markSurveySynced(final int deliveryId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSurveySynced.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deliveryId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkSurveySynced.release(_stmt);
        }
      }
    }, $completion);
  }

  // As with markSurveySynced, repeating this call for the same id is harmless. It does not touch
  // isSynced, which confirmDelivery resets to 0.
  @Override
  public Object markDeliverySynced(final int deliveryId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeliverySynced.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deliveryId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkDeliverySynced.release(_stmt);
        }
      }
    }, $completion);
  }

}
