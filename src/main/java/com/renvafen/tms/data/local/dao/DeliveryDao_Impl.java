/*
 * Maps rows of the deliveries table to DeliveryEntity objects and back through Room, with 52
 * columns passed in one fixed order in both directions. Writes come in two kinds: a bulk INSERT OR
 * REPLACE of whole entities, and five fixed UPDATE statements that each change only the
 * confirmation, survey or sync-flag columns of one row chosen by id, each inside its own
 * transaction. Reads either rebuild full entities column by column or return a single value; two
 * of them also count rows in photo_uploads, so a delivery is offered for backend sync only after
 * its related photos have left 'PENDING'. The isManaged, isSynced, surveySynced and deliverySynced
 * flags link the writers to the readers: the confirm and survey updates raise isManaged,
 * confirmDelivery clears isSynced, the pending queries filter on the flags, and the two mark
 * methods set the per-part sync flags that close the loop.
 */
package com.renvafen.tms.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.renvafen.tms.data.local.entity.DeliveryEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements DeliveryDao over one RoomDatabase. The constructor creates the insertion adapter and
 * all five shared UPDATE statements once, and every call on this instance reuses them. Each read
 * builds its own RoomSQLiteQuery per call, because its bind arguments differ from call to call.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class DeliveryDao_Impl implements DeliveryDao {
  // The database every method runs against. Transactions, query execution and the table
  // invalidation that drives getDeliveryByIdFlow all go through this one object, and every
  // statement holder below is bound to it in the constructor.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE and the bind routine that copies one DeliveryEntity into
  // it. Only insertDeliveries uses it, and it runs the insert once per element of the list it
  // receives.
  private final EntityInsertionAdapter<DeliveryEntity> __insertionAdapterOfDeliveryEntity;

  // Shared UPDATE used only by confirmDelivery. SharedSQLiteStatement hands out one compiled
  // statement that is reused across calls, so each acquire has to be paired with a release;
  // confirmDelivery does the release in a finally block once the update has run.
  private final SharedSQLiteStatement __preparedStmtOfConfirmDelivery;

  // Shared UPDATE used only by saveSurvey. It follows the same acquire and release discipline as
  // the confirm statement.
  private final SharedSQLiteStatement __preparedStmtOfSaveSurvey;

  // Shared UPDATE used only by skipSurvey. Its single placeholder is the delivery id.
  private final SharedSQLiteStatement __preparedStmtOfSkipSurvey;

  // Shared UPDATE used only by markSurveySynced. It touches surveySynced alone, so isSynced and
  // deliverySynced keep their values.
  private final SharedSQLiteStatement __preparedStmtOfMarkSurveySynced;

  // Shared UPDATE used only by markDeliverySynced. It touches deliverySynced alone, so isSynced
  // and surveySynced keep their values.
  private final SharedSQLiteStatement __preparedStmtOfMarkDeliverySynced;

  // Builds the insertion adapter and the five statement holders, all tied to the RoomDatabase
  // passed in. Each anonymous subclass supplies only its SQL text, and the insertion adapter also
  // supplies its bind routine.
  public DeliveryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The column list in createQuery and the indexes used in bind have to stay in lockstep.
    // Position 1 is id, 19 is warehouseId, 38 is driverWasAtClient and 52 is isLocallyCreated.
    // Adding a column means adding a name, a '?' placeholder and a bind call at the matching
    // index; today there are 52 of each. A mismatch would write values into the wrong columns
    // without any error.
    this.__insertionAdapterOfDeliveryEntity = new EntityInsertionAdapter<DeliveryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With INSERT OR REPLACE, SQLite first deletes any existing row that clashes on a primary
        // or unique key and then inserts the new one. Every column is therefore replaced by the
        // entity's value, including local state such as isManaged, confirmedAt, the survey fields
        // and the three sync flags. Callers that refresh rows from another source must carry those
        // values over themselves, or the values are reset.
        return "INSERT OR REPLACE INTO `deliveries` (`id`,`tripId`,`client`,`status`,`localStatus`,`name`,`type`,`orderDate`,`startDocDate`,`finishDocDate`,`totalQty`,`orderNumber`,`purchaseNumber`,`invoiceNumber`,`comments`,`guia`,`zona`,`division`,`warehouseId`,`proyecto`,`recipientName`,`recipientIdentifier`,`recipientCity`,`recipientAddress`,`recipientLat`,`recipientLon`,`recipientPhone`,`recipientPhone2`,`recipientEmail`,`recipientAddressRef`,`recipientGeoConfirmed`,`surveyLat`,`surveyLon`,`surveyedAt`,`surveyPhotoUri`,`surveySkipped`,`isManaged`,`driverWasAtClient`,`isSynced`,`confirmedAt`,`confirmedLat`,`confirmedLng`,`receiverName`,`receiverCedula`,`signatureUri`,`serviceRating`,`docPhotoUris`,`photoUris`,`driverNotes`,`surveySynced`,`deliverySynced`,`isLocallyCreated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity using 1-based placeholder indexes. Columns the entity exposes as non-null
      // (id, tripId, client, status, localStatus, name, type, warehouseId, the recipient
      // coordinates, recipientGeoConfirmed, both photo URI strings and the plain booleans) are
      // bound directly. Every nullable value gets an explicit null test and bindNull, so a Java
      // null is stored as SQL NULL and never reaches bindString, bindDouble or bindLong.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeliveryEntity entity) {
        // id and tripId are bound as longs from ints. For example, id 1042 is stored as the
        // integer 1042, and the readers get it back with getInt.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTripId());
        // client, status, localStatus, name and type go in through bindString with no null check,
        // so the entity has to hold non-null strings in all five. Note that status and localStatus
        // are separate columns: confirmDelivery later overwrites only localStatus.
        statement.bindString(3, entity.getClient());
        statement.bindString(4, entity.getStatus());
        statement.bindString(5, entity.getLocalStatus());
        statement.bindString(6, entity.getName());
        statement.bindString(7, entity.getType());
        // orderDate and the document fields after it, up to division, are nullable text. The
        // if/else writes SQL NULL rather than an empty string, and each reader turns that NULL
        // back into null by testing isNull before getString.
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
        // warehouseId is a plain int with no null branch. Whatever int the entity holds, including
        // 0, is stored as is.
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
        // The recipient coordinates are primitive doubles and always get a number, with no NULL
        // branch. This differs from the survey and confirmation coordinates below, which are
        // nullable.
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
        // recipientGeoConfirmed is an int column bound unchanged, not a boolean. Any integer the
        // entity holds is stored as that integer, and the readers return it as an int without
        // comparing it to zero.
        statement.bindLong(31, entity.getRecipientGeoConfirmed());
        // The survey coordinates start nullable, and saveSurvey fills them later.
        // getSurveysPendingBackendSync treats a non-NULL surveyLat as proof that a survey was
        // captured, so writing a value here through an insert has the same effect.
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
        // surveyedAt is a nullable long bound with bindLong. The value is whatever the entity
        // holds, and saveSurvey writes its surveyedAt argument into this same column.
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
        // Plain booleans are stored as the integers 0 and 1: surveySkipped true becomes 1 and
        // false becomes 0. The readers reverse this with a != 0 test, so only 0 reads back as
        // false.
        final int _tmp = entity.getSurveySkipped() ? 1 : 0;
        statement.bindLong(36, _tmp);
        final int _tmp_1 = entity.isManaged() ? 1 : 0;
        statement.bindLong(37, _tmp_1);
        // driverWasAtClient is a three-state value. Null stays SQL NULL, true becomes 1 and false
        // becomes 0, which keeps "not recorded" apart from "was not at the client". The boxed
        // Integer step is what lets the null case survive.
        final Integer _tmp_2 = entity.getDriverWasAtClient() == null ? null : (entity.getDriverWasAtClient() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, _tmp_2);
        }
        // isSynced is what getUnsyncedDeliveries filters on. An insert stores whatever value the
        // entity carries, and within this DAO only confirmDelivery otherwise writes this column,
        // setting it to 0.
        final int _tmp_3 = entity.isSynced() ? 1 : 0;
        statement.bindLong(39, _tmp_3);
        // confirmedAt, confirmedLat and confirmedLng stay NULL until a confirmation is written.
        // getConfirmationsPendingBackendSync selects only rows whose confirmedAt is not NULL, so
        // inserting an entity that already has a confirmedAt makes the row eligible for that query
        // as well.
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
        // signatureUri is nullable text. A SIGNATURE row in photo_uploads with uploadStatus
        // 'PENDING' holds the delivery back from getConfirmationsPendingBackendSync whether or not
        // this column is set, because that query matches photos by delivery id, not by URI.
        if (entity.getSignatureUri() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getSignatureUri());
        }
        // serviceRating is a nullable Integer bound with bindLong. Null means no rating was given;
        // any integer is stored unchanged, because nothing here limits its range.
        if (entity.getServiceRating() == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, entity.getServiceRating());
        }
        // docPhotoUris and photoUris are bound with bindString and no null check, so the entity
        // must supply a string for both. Both are single text columns; any list of URIs they hold
        // is packed into that one string by the caller.
        statement.bindString(47, entity.getDocPhotoUris());
        statement.bindString(48, entity.getPhotoUris());
        if (entity.getDriverNotes() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getDriverNotes());
        }
        // surveySynced and deliverySynced are the per-part sync flags read by the two
        // pending-backend-sync queries. Inserting an entity with either one true keeps that row
        // out of the matching query until a later insert writes it back to false.
        final int _tmp_4 = entity.getSurveySynced() ? 1 : 0;
        statement.bindLong(50, _tmp_4);
        final int _tmp_5 = entity.getDeliverySynced() ? 1 : 0;
        statement.bindLong(51, _tmp_5);
        // isLocallyCreated is stored as 0 or 1 like the other flags. None of the UPDATE statements
        // or queries in this DAO reads or changes it, so it only ever takes the value supplied at
        // insert time.
        final int _tmp_6 = entity.isLocallyCreated() ? 1 : 0;
        statement.bindLong(52, _tmp_6);
      }
    };
    // Writes every confirmation field in one UPDATE, together with isManaged = 1 and isSynced = 0.
    // A confirmed row therefore counts as locally changed and appears again in
    // getUnsyncedDeliveries even if it had been synced before. The surveySynced and deliverySynced
    // columns are not in the SET list, so they keep whatever value the row already had.
    this.__preparedStmtOfConfirmDelivery = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The thirteen placeholders run in this order: localStatus, confirmedAt, confirmedLat,
        // confirmedLng, receiverName, receiverCedula, signatureUri, serviceRating, photoUris,
        // driverWasAtClient, docPhotoUris, driverNotes, and finally id in the WHERE clause.
        // confirmDelivery binds them in exactly this order, which is not the order of its own
        // parameters.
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
    // Records a captured survey's location, time and photo URI, and also forces driverWasAtClient
    // to 1 and isManaged to 1. It does not write surveySkipped or surveySynced, so both keep the
    // values the row already had.
    this.__preparedStmtOfSaveSurvey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The five placeholders are surveyLat, surveyLon, surveyedAt, surveyPhotoUri and then id.
        // saveSurvey binds its arguments in that same sequence.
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
    // Marks the survey as skipped. driverWasAtClient is set to 0, the opposite of saveSurvey, and
    // isManaged to 1. Any surveyLat, surveyLon, surveyedAt or photo URI already in the row stays
    // in place.
    this.__preparedStmtOfSkipSurvey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the delivery id is bound. The three assigned values are literals, so repeated calls
        // leave the row unchanged after the first.
        final String _query = "UPDATE deliveries SET surveySkipped = 1, driverWasAtClient = 0, isManaged = 1 WHERE id = ?";
        return _query;
      }
    };
    // Sets only surveySynced to 1. That removes the row from getSurveysPendingBackendSync, whose
    // first condition is surveySynced = 0.
    this.__preparedStmtOfMarkSurveySynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE deliveries SET surveySynced = 1 WHERE id = ?";
        return _query;
      }
    };
    // Sets only deliverySynced to 1. That removes the row from getConfirmationsPendingBackendSync,
    // whose first condition is deliverySynced = 0.
    this.__preparedStmtOfMarkDeliverySynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE deliveries SET deliverySynced = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  // Writes the whole list inside one transaction on Room's coroutine transaction executor, so
  // either every entity is stored or, if any insert throws, none are. An empty list opens and
  // commits a transaction with no writes. Because the adapter uses INSERT OR REPLACE and inserts
  // in list order, two entities in one list that clash on a unique key leave only the later one.
  @Override
  public Object insertDeliveries(final List<DeliveryEntity> deliveries,
      final Continuation<? super Unit> $completion) {
    // The true argument tells Room this callable runs as a transaction, so it is dispatched to the
    // transaction executor and does not interleave with other transactional writes from this
    // database.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The beginTransaction, setTransactionSuccessful, endTransaction sequence makes the batch
        // atomic. endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached and rolls everything back otherwise.
        __db.beginTransaction();
        try {
          // The adapter acquires its compiled statement, binds and executes each element in turn,
          // and releases the statement afterwards. An exception on any element skips
          // setTransactionSuccessful, so the rollback also discards the elements already inserted.
          __insertionAdapterOfDeliveryEntity.insert(deliveries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes the outcome of a delivery onto the existing row with this id. Nullable arguments
  // (coordinates, receiver fields, signature, rating, driverWasAtClient, notes) become SQL NULL
  // and overwrite whatever was there, so a second call without a signature clears an earlier
  // signatureUri. The call completes with Unit even when no row has that id, because the
  // affected-row count from executeUpdateDelete is not returned.
  @Override
  public Object confirmDelivery(final int deliveryId, @NonNull final String status,
      final long confirmedAt, final Double lat, final Double lng, final String receiverName,
      final String receiverCedula, final String signatureUri, final Integer serviceRating,
      @NonNull final String photoUris, @NonNull final String docPhotoUris,
      final Boolean driverWasAtClient, final String driverNotes,
      final Continuation<? super Unit> $completion) {
    // Runs as a transactional callable on Room's transaction executor, matching the explicit
    // transaction opened further down around the single UPDATE.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement for confirmations. After the update
        // runs, it is handed back through release in the outer finally, so the next call can reuse
        // it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfConfirmDelivery.acquire();
        int _argIndex = 1;
        // The status argument fills the localStatus column, not status. The status column keeps
        // the value it got from the last insert, and getPendingDeliveryCount, which reads
        // localStatus, sees the new value at once.
        _stmt.bindString(_argIndex, status);
        _argIndex = 2;
        // confirmedAt is a primitive long and is always bound as a number. After this call
        // confirmedAt IS NOT NULL holds for the row, which is the condition
        // getConfirmationsPendingBackendSync needs besides deliverySynced = 0 and no pending
        // photos.
        _stmt.bindLong(_argIndex, confirmedAt);
        _argIndex = 3;
        // lat and lng are boxed Doubles. When the device had no location, null is stored as NULL
        // rather than 0.0, and the readers return null for it.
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
        // serviceRating is boxed, so a missing rating stays NULL. For example, a rating of 4 is
        // stored as the integer 4.
        if (serviceRating == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, serviceRating);
        }
        _argIndex = 9;
        // photoUris goes to index 9 and docPhotoUris to index 11, even though the method lists
        // docPhotoUris before driverWasAtClient. For example, photoUris "a", docPhotoUris "b" and
        // driverWasAtClient true bind 9="a", 10=1 and 11="b".
        _stmt.bindString(_argIndex, photoUris);
        _argIndex = 10;
        // The three-state mapping again: Boolean.TRUE gives 1, Boolean.FALSE gives 0, and null
        // gives SQL NULL, so the column keeps "unknown" distinct from "not at client".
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
        // id is bound last because its placeholder sits in the WHERE clause after all twelve SET
        // placeholders; moving it earlier would shift every other value by one position.
        _stmt.bindLong(_argIndex, deliveryId);
        // The outer try only guarantees the release; the inner try and finally below handle the
        // transaction.
        try {
          // A transaction around a single UPDATE keeps this write consistent with the other
          // transactional methods and lets Room's invalidation tracker notify observers, such as
          // getDeliveryByIdFlow, once the transaction ends.
          __db.beginTransaction();
          try {
            // The number of changed rows is discarded, so an unknown id and a matching id both end
            // in a successful commit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing puts the statement back into the SharedSQLiteStatement so the next
          // confirmDelivery call can reuse the compiled SQL instead of compiling it again.
          __preparedStmtOfConfirmDelivery.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores a captured survey for one delivery. All four values are non-null here, so afterwards
  // surveyLat is set and the row appears in getSurveysPendingBackendSync while its surveySynced is
  // 0 and none of its SURVEY photos is still 'PENDING'.
  @Override
  public Object saveSurvey(final int deliveryId, final double lat, final double lon,
      final long surveyedAt, @NonNull final String photoUri,
      final Continuation<? super Unit> $completion) {
    // Runs as a transactional callable, like every write in this DAO.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared survey statement; it goes back through release in the outer finally
        // once the update has run.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSaveSurvey.acquire();
        int _argIndex = 1;
        // lat and lon are primitives, so this method can never store a NULL coordinate. A survey
        // is always recorded with a position.
        _stmt.bindDouble(_argIndex, lat);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, lon);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, surveyedAt);
        _argIndex = 4;
        // photoUri is declared @NonNull and bound without a null check, so a survey is always
        // saved with some photo URI string.
        _stmt.bindString(_argIndex, photoUri);
        _argIndex = 5;
        // id fills the WHERE placeholder at position 5, after the four SET values.
        _stmt.bindLong(_argIndex, deliveryId);
        // Same nesting as confirmDelivery: the outer finally releases the statement, and the inner
        // finally ends the transaction.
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

  // Flags the survey as skipped. getSurveysPendingBackendSync accepts surveySkipped = 1 as an
  // alternative to a non-NULL surveyLat, so a skipped survey is offered for backend sync just like
  // a captured one, once its pending SURVEY photos are gone.
  @Override
  public Object skipSurvey(final int deliveryId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquires the shared skip statement; the outer finally hands it back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSkipSurvey.acquire();
        int _argIndex = 1;
        // Only the id is bound, because the SQL assigns fixed literals to all three columns.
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

  // Called after a survey has reached the backend. It leaves isSynced and deliverySynced alone,
  // and an unknown id silently updates nothing while the call still completes normally.
  @Override
  public Object markSurveySynced(final int deliveryId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquires the shared statement for surveySynced; the outer finally hands it back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSurveySynced.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deliveryId);
        try {
          __db.beginTransaction();
          try {
            // Running this twice for the same id is harmless, because the second run writes the
            // same 1 again.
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

  // Called after a confirmation has reached the backend. It leaves isSynced and surveySynced
  // alone, and an unknown id silently updates nothing.
  @Override
  public Object markDeliverySynced(final int deliveryId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquires the shared statement for deliverySynced; the outer finally hands it back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeliverySynced.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deliveryId);
        try {
          __db.beginTransaction();
          try {
            // Running this twice for the same id just writes 1 again.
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

  // Returns a Flow that reruns the lookup whenever Room reports a change to the deliveries table,
  // emitting the current row, or null when no row has that id. Invalidation works per table, not
  // per row, so writes to other deliveries through this DAO also cause a rerun and a fresh
  // emission of the same row.
  @Override
  public Flow<DeliveryEntity> getDeliveryByIdFlow(final int deliveryId) {
    // Selects every column with SELECT *, so the name-based index lookups below, not column order,
    // decide where each field is read from.
    final String _sql = "SELECT * FROM deliveries WHERE id = ?";
    // The query object is acquired once here and reused by every rerun of the callable. For that
    // reason it is not released after each query; it is released in finalize once the callable is
    // no longer referenced.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, before the Flow exists; every rerun queries the same delivery.
    _statement.bindLong(_argIndex, deliveryId);
    // The false argument means the query is not wrapped in a transaction. The single table name is
    // the only one whose changes retrigger the query, so changes to photo_uploads or trips never
    // cause a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"deliveries"}, new Callable<DeliveryEntity>() {
      @Override
      public DeliveryEntity call() throws Exception {
        // Runs the bound SELECT on each emission. The cursor is opened fresh every time and closed
        // in the finally below, so no cursor outlives an emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run. getColumnIndexOrThrow throws when
          // the table lacks a column, so a schema that drops or renames one fails loudly here
          // instead of reading the wrong value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDate");
          final int _cursorIndexOfStartDocDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDocDate");
          final int _cursorIndexOfFinishDocDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDocDate");
          final int _cursorIndexOfTotalQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQty");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfPurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNumber");
          final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfGuia = CursorUtil.getColumnIndexOrThrow(_cursor, "guia");
          final int _cursorIndexOfZona = CursorUtil.getColumnIndexOrThrow(_cursor, "zona");
          final int _cursorIndexOfDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "division");
          final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
          final int _cursorIndexOfProyecto = CursorUtil.getColumnIndexOrThrow(_cursor, "proyecto");
          final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
          final int _cursorIndexOfRecipientIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientIdentifier");
          final int _cursorIndexOfRecipientCity = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientCity");
          final int _cursorIndexOfRecipientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientAddress");
          final int _cursorIndexOfRecipientLat = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientLat");
          final int _cursorIndexOfRecipientLon = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientLon");
          final int _cursorIndexOfRecipientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPhone");
          final int _cursorIndexOfRecipientPhone2 = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPhone2");
          final int _cursorIndexOfRecipientEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientEmail");
          final int _cursorIndexOfRecipientAddressRef = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientAddressRef");
          final int _cursorIndexOfRecipientGeoConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientGeoConfirmed");
          final int _cursorIndexOfSurveyLat = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLat");
          final int _cursorIndexOfSurveyLon = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLon");
          final int _cursorIndexOfSurveyedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyedAt");
          final int _cursorIndexOfSurveyPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyPhotoUri");
          final int _cursorIndexOfSurveySkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "surveySkipped");
          final int _cursorIndexOfIsManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isManaged");
          final int _cursorIndexOfDriverWasAtClient = CursorUtil.getColumnIndexOrThrow(_cursor, "driverWasAtClient");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfConfirmedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedAt");
          final int _cursorIndexOfConfirmedLat = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedLat");
          final int _cursorIndexOfConfirmedLng = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedLng");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverCedula = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverCedula");
          final int _cursorIndexOfSignatureUri = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureUri");
          final int _cursorIndexOfServiceRating = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceRating");
          final int _cursorIndexOfDocPhotoUris = CursorUtil.getColumnIndexOrThrow(_cursor, "docPhotoUris");
          final int _cursorIndexOfPhotoUris = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUris");
          final int _cursorIndexOfDriverNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "driverNotes");
          final int _cursorIndexOfSurveySynced = CursorUtil.getColumnIndexOrThrow(_cursor, "surveySynced");
          final int _cursorIndexOfDeliverySynced = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySynced");
          final int _cursorIndexOfIsLocallyCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocallyCreated");
          // Declared final and assigned in exactly one branch below, so there are only two
          // outcomes: a fully built entity or null.
          final DeliveryEntity _result;
          // moveToFirst returns false when no row matched, and the flow then emits null. Only the
          // first row is read; any further rows the cursor might hold are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTripId;
            _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
            final String _tmpClient;
            // Required text columns are read with getString and no isNull check. A NULL stored in
            // one of them would reach the entity as null, because an SQLite cursor returns null
            // for NULL text.
            _tmpClient = _cursor.getString(_cursorIndexOfClient);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpOrderDate;
            // Nullable columns test isNull first. This matters most for the numeric ones, since
            // getDouble or getLong on a NULL cell returns 0 rather than null, which would turn "no
            // survey position" into a position of 0.0.
            if (_cursor.isNull(_cursorIndexOfOrderDate)) {
              _tmpOrderDate = null;
            } else {
              _tmpOrderDate = _cursor.getString(_cursorIndexOfOrderDate);
            }
            final String _tmpStartDocDate;
            if (_cursor.isNull(_cursorIndexOfStartDocDate)) {
              _tmpStartDocDate = null;
            } else {
              _tmpStartDocDate = _cursor.getString(_cursorIndexOfStartDocDate);
            }
            final String _tmpFinishDocDate;
            if (_cursor.isNull(_cursorIndexOfFinishDocDate)) {
              _tmpFinishDocDate = null;
            } else {
              _tmpFinishDocDate = _cursor.getString(_cursorIndexOfFinishDocDate);
            }
            final String _tmpTotalQty;
            if (_cursor.isNull(_cursorIndexOfTotalQty)) {
              _tmpTotalQty = null;
            } else {
              _tmpTotalQty = _cursor.getString(_cursorIndexOfTotalQty);
            }
            final String _tmpOrderNumber;
            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
              _tmpOrderNumber = null;
            } else {
              _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            }
            final String _tmpPurchaseNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseNumber)) {
              _tmpPurchaseNumber = null;
            } else {
              _tmpPurchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
            }
            final String _tmpInvoiceNumber;
            if (_cursor.isNull(_cursorIndexOfInvoiceNumber)) {
              _tmpInvoiceNumber = null;
            } else {
              _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final String _tmpGuia;
            if (_cursor.isNull(_cursorIndexOfGuia)) {
              _tmpGuia = null;
            } else {
              _tmpGuia = _cursor.getString(_cursorIndexOfGuia);
            }
            final String _tmpZona;
            if (_cursor.isNull(_cursorIndexOfZona)) {
              _tmpZona = null;
            } else {
              _tmpZona = _cursor.getString(_cursorIndexOfZona);
            }
            final String _tmpDivision;
            if (_cursor.isNull(_cursorIndexOfDivision)) {
              _tmpDivision = null;
            } else {
              _tmpDivision = _cursor.getString(_cursorIndexOfDivision);
            }
            // warehouseId is read as a plain int without a null test, matching the way it is bound
            // on insert.
            final int _tmpWarehouseId;
            _tmpWarehouseId = _cursor.getInt(_cursorIndexOfWarehouseId);
            final String _tmpProyecto;
            if (_cursor.isNull(_cursorIndexOfProyecto)) {
              _tmpProyecto = null;
            } else {
              _tmpProyecto = _cursor.getString(_cursorIndexOfProyecto);
            }
            final String _tmpRecipientName;
            if (_cursor.isNull(_cursorIndexOfRecipientName)) {
              _tmpRecipientName = null;
            } else {
              _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
            }
            final String _tmpRecipientIdentifier;
            if (_cursor.isNull(_cursorIndexOfRecipientIdentifier)) {
              _tmpRecipientIdentifier = null;
            } else {
              _tmpRecipientIdentifier = _cursor.getString(_cursorIndexOfRecipientIdentifier);
            }
            final String _tmpRecipientCity;
            if (_cursor.isNull(_cursorIndexOfRecipientCity)) {
              _tmpRecipientCity = null;
            } else {
              _tmpRecipientCity = _cursor.getString(_cursorIndexOfRecipientCity);
            }
            final String _tmpRecipientAddress;
            if (_cursor.isNull(_cursorIndexOfRecipientAddress)) {
              _tmpRecipientAddress = null;
            } else {
              _tmpRecipientAddress = _cursor.getString(_cursorIndexOfRecipientAddress);
            }
            final double _tmpRecipientLat;
            // recipientLat and recipientLon are read straight into primitive doubles, so a NULL in
            // the database would surface as 0.0 rather than as a missing value.
            _tmpRecipientLat = _cursor.getDouble(_cursorIndexOfRecipientLat);
            final double _tmpRecipientLon;
            _tmpRecipientLon = _cursor.getDouble(_cursorIndexOfRecipientLon);
            final String _tmpRecipientPhone;
            if (_cursor.isNull(_cursorIndexOfRecipientPhone)) {
              _tmpRecipientPhone = null;
            } else {
              _tmpRecipientPhone = _cursor.getString(_cursorIndexOfRecipientPhone);
            }
            final String _tmpRecipientPhone2;
            if (_cursor.isNull(_cursorIndexOfRecipientPhone2)) {
              _tmpRecipientPhone2 = null;
            } else {
              _tmpRecipientPhone2 = _cursor.getString(_cursorIndexOfRecipientPhone2);
            }
            final String _tmpRecipientEmail;
            if (_cursor.isNull(_cursorIndexOfRecipientEmail)) {
              _tmpRecipientEmail = null;
            } else {
              _tmpRecipientEmail = _cursor.getString(_cursorIndexOfRecipientEmail);
            }
            final String _tmpRecipientAddressRef;
            if (_cursor.isNull(_cursorIndexOfRecipientAddressRef)) {
              _tmpRecipientAddressRef = null;
            } else {
              _tmpRecipientAddressRef = _cursor.getString(_cursorIndexOfRecipientAddressRef);
            }
            final int _tmpRecipientGeoConfirmed;
            // recipientGeoConfirmed comes back as the raw int that was stored, with no conversion
            // to boolean.
            _tmpRecipientGeoConfirmed = _cursor.getInt(_cursorIndexOfRecipientGeoConfirmed);
            // The survey coordinates come back as boxed Doubles. A row that was only skipped, or
            // never surveyed, keeps null here.
            final Double _tmpSurveyLat;
            if (_cursor.isNull(_cursorIndexOfSurveyLat)) {
              _tmpSurveyLat = null;
            } else {
              _tmpSurveyLat = _cursor.getDouble(_cursorIndexOfSurveyLat);
            }
            final Double _tmpSurveyLon;
            if (_cursor.isNull(_cursorIndexOfSurveyLon)) {
              _tmpSurveyLon = null;
            } else {
              _tmpSurveyLon = _cursor.getDouble(_cursorIndexOfSurveyLon);
            }
            final Long _tmpSurveyedAt;
            if (_cursor.isNull(_cursorIndexOfSurveyedAt)) {
              _tmpSurveyedAt = null;
            } else {
              _tmpSurveyedAt = _cursor.getLong(_cursorIndexOfSurveyedAt);
            }
            final String _tmpSurveyPhotoUri;
            if (_cursor.isNull(_cursorIndexOfSurveyPhotoUri)) {
              _tmpSurveyPhotoUri = null;
            } else {
              _tmpSurveyPhotoUri = _cursor.getString(_cursorIndexOfSurveyPhotoUri);
            }
            // Flags are stored as integers, and any non-zero value reads as true. A stored 1, or
            // even a 2, gives true; only 0 gives false.
            final boolean _tmpSurveySkipped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSurveySkipped);
            _tmpSurveySkipped = _tmp != 0;
            final boolean _tmpIsManaged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
            _tmpIsManaged = _tmp_1 != 0;
            final Boolean _tmpDriverWasAtClient;
            final Integer _tmp_2;
            // driverWasAtClient passes through an Integer first so that NULL can stay null. NULL
            // gives null, 0 gives false, and any other value gives true.
            if (_cursor.isNull(_cursorIndexOfDriverWasAtClient)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDriverWasAtClient);
            }
            // The second test converts the boxed Integer to a boxed Boolean, and only this null
            // branch keeps the third state.
            if (_tmp_2 == null) {
              _tmpDriverWasAtClient = null;
            } else {
              _tmpDriverWasAtClient = _tmp_2 != 0;
            }
            final boolean _tmpIsSynced;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_3 != 0;
            // confirmedAt comes back null for rows that confirmDelivery has not touched, and the
            // entity can use that to tell confirmed deliveries from unconfirmed ones.
            final Long _tmpConfirmedAt;
            if (_cursor.isNull(_cursorIndexOfConfirmedAt)) {
              _tmpConfirmedAt = null;
            } else {
              _tmpConfirmedAt = _cursor.getLong(_cursorIndexOfConfirmedAt);
            }
            final Double _tmpConfirmedLat;
            if (_cursor.isNull(_cursorIndexOfConfirmedLat)) {
              _tmpConfirmedLat = null;
            } else {
              _tmpConfirmedLat = _cursor.getDouble(_cursorIndexOfConfirmedLat);
            }
            final Double _tmpConfirmedLng;
            if (_cursor.isNull(_cursorIndexOfConfirmedLng)) {
              _tmpConfirmedLng = null;
            } else {
              _tmpConfirmedLng = _cursor.getDouble(_cursorIndexOfConfirmedLng);
            }
            final String _tmpReceiverName;
            if (_cursor.isNull(_cursorIndexOfReceiverName)) {
              _tmpReceiverName = null;
            } else {
              _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            }
            final String _tmpReceiverCedula;
            if (_cursor.isNull(_cursorIndexOfReceiverCedula)) {
              _tmpReceiverCedula = null;
            } else {
              _tmpReceiverCedula = _cursor.getString(_cursorIndexOfReceiverCedula);
            }
            final String _tmpSignatureUri;
            if (_cursor.isNull(_cursorIndexOfSignatureUri)) {
              _tmpSignatureUri = null;
            } else {
              _tmpSignatureUri = _cursor.getString(_cursorIndexOfSignatureUri);
            }
            final Integer _tmpServiceRating;
            if (_cursor.isNull(_cursorIndexOfServiceRating)) {
              _tmpServiceRating = null;
            } else {
              _tmpServiceRating = _cursor.getInt(_cursorIndexOfServiceRating);
            }
            // docPhotoUris and photoUris are read without an isNull check, matching the
            // unconditional bindString used on insert and in confirmDelivery.
            final String _tmpDocPhotoUris;
            _tmpDocPhotoUris = _cursor.getString(_cursorIndexOfDocPhotoUris);
            final String _tmpPhotoUris;
            _tmpPhotoUris = _cursor.getString(_cursorIndexOfPhotoUris);
            final String _tmpDriverNotes;
            if (_cursor.isNull(_cursorIndexOfDriverNotes)) {
              _tmpDriverNotes = null;
            } else {
              _tmpDriverNotes = _cursor.getString(_cursorIndexOfDriverNotes);
            }
            final boolean _tmpSurveySynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSurveySynced);
            _tmpSurveySynced = _tmp_4 != 0;
            final boolean _tmpDeliverySynced;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeliverySynced);
            _tmpDeliverySynced = _tmp_5 != 0;
            final boolean _tmpIsLocallyCreated;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocallyCreated);
            _tmpIsLocallyCreated = _tmp_6 != 0;
            // The DeliveryEntity constructor takes its arguments by position, so these 52 values
            // must follow its parameter order exactly. Swapping two String arguments would still
            // compile and would silently mix fields.
            _result = new DeliveryEntity(_tmpId,_tmpTripId,_tmpClient,_tmpStatus,_tmpLocalStatus,_tmpName,_tmpType,_tmpOrderDate,_tmpStartDocDate,_tmpFinishDocDate,_tmpTotalQty,_tmpOrderNumber,_tmpPurchaseNumber,_tmpInvoiceNumber,_tmpComments,_tmpGuia,_tmpZona,_tmpDivision,_tmpWarehouseId,_tmpProyecto,_tmpRecipientName,_tmpRecipientIdentifier,_tmpRecipientCity,_tmpRecipientAddress,_tmpRecipientLat,_tmpRecipientLon,_tmpRecipientPhone,_tmpRecipientPhone2,_tmpRecipientEmail,_tmpRecipientAddressRef,_tmpRecipientGeoConfirmed,_tmpSurveyLat,_tmpSurveyLon,_tmpSurveyedAt,_tmpSurveyPhotoUri,_tmpSurveySkipped,_tmpIsManaged,_tmpDriverWasAtClient,_tmpIsSynced,_tmpConfirmedAt,_tmpConfirmedLat,_tmpConfirmedLng,_tmpReceiverName,_tmpReceiverCedula,_tmpSignatureUri,_tmpServiceRating,_tmpDocPhotoUris,_tmpPhotoUris,_tmpDriverNotes,_tmpSurveySynced,_tmpDeliverySynced,_tmpIsLocallyCreated);
          } else {
            _result = null;
          }
          // Returned as is to the Flow collector: one entity, or null when the id is absent.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or read throws partway
          // through the mapping.
          _cursor.close();
        }
      }

      // Releasing in finalize returns the shared RoomSQLiteQuery to Room's pool only once the
      // callable can no longer run again, because every rerun of the Flow binds through this same
      // object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot version of getDeliveryByIdFlow: it runs the same SELECT once and resumes the caller
  // with the row, or null. Unlike the Flow variant, its query object is released in finally right
  // after that single run.
  @Override
  public Object getDeliveryById(final int deliveryId,
      final Continuation<? super DeliveryEntity> $completion) {
    // Same SQL text as the Flow method. Both mappings below must change together if a column is
    // added.
    final String _sql = "SELECT * FROM deliveries WHERE id = ?";
    // A pooled query object with room for one argument. Room reuses these objects, which is why
    // release is called as soon as the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The delivery id is bound as a long into the single placeholder.
    _statement.bindLong(_argIndex, deliveryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs this read outside a transaction, on Room's query executor rather
    // than the transaction executor used by the writes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeliveryEntity>() {
      @Override
      @Nullable
      public DeliveryEntity call() throws Exception {
        // Runs the query and returns a cursor that is closed in finally after the mapping.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same 52-column lookup as the Flow version. A column renamed in the table but not
          // here makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDate");
          final int _cursorIndexOfStartDocDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDocDate");
          final int _cursorIndexOfFinishDocDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDocDate");
          final int _cursorIndexOfTotalQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQty");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfPurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNumber");
          final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfGuia = CursorUtil.getColumnIndexOrThrow(_cursor, "guia");
          final int _cursorIndexOfZona = CursorUtil.getColumnIndexOrThrow(_cursor, "zona");
          final int _cursorIndexOfDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "division");
          final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
          final int _cursorIndexOfProyecto = CursorUtil.getColumnIndexOrThrow(_cursor, "proyecto");
          final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
          final int _cursorIndexOfRecipientIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientIdentifier");
          final int _cursorIndexOfRecipientCity = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientCity");
          final int _cursorIndexOfRecipientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientAddress");
          final int _cursorIndexOfRecipientLat = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientLat");
          final int _cursorIndexOfRecipientLon = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientLon");
          final int _cursorIndexOfRecipientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPhone");
          final int _cursorIndexOfRecipientPhone2 = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPhone2");
          final int _cursorIndexOfRecipientEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientEmail");
          final int _cursorIndexOfRecipientAddressRef = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientAddressRef");
          final int _cursorIndexOfRecipientGeoConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientGeoConfirmed");
          final int _cursorIndexOfSurveyLat = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLat");
          final int _cursorIndexOfSurveyLon = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLon");
          final int _cursorIndexOfSurveyedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyedAt");
          final int _cursorIndexOfSurveyPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyPhotoUri");
          final int _cursorIndexOfSurveySkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "surveySkipped");
          final int _cursorIndexOfIsManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isManaged");
          final int _cursorIndexOfDriverWasAtClient = CursorUtil.getColumnIndexOrThrow(_cursor, "driverWasAtClient");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfConfirmedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedAt");
          final int _cursorIndexOfConfirmedLat = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedLat");
          final int _cursorIndexOfConfirmedLng = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedLng");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverCedula = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverCedula");
          final int _cursorIndexOfSignatureUri = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureUri");
          final int _cursorIndexOfServiceRating = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceRating");
          final int _cursorIndexOfDocPhotoUris = CursorUtil.getColumnIndexOrThrow(_cursor, "docPhotoUris");
          final int _cursorIndexOfPhotoUris = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUris");
          final int _cursorIndexOfDriverNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "driverNotes");
          final int _cursorIndexOfSurveySynced = CursorUtil.getColumnIndexOrThrow(_cursor, "surveySynced");
          final int _cursorIndexOfDeliverySynced = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySynced");
          final int _cursorIndexOfIsLocallyCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocallyCreated");
          // Final and set in one of two branches, so the method returns either a complete entity
          // or null, never a half-built one.
          final DeliveryEntity _result;
          // No matching id leaves the result null, which is why call() is marked @Nullable and the
          // coroutine resumes with null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTripId;
            _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
            final String _tmpClient;
            _tmpClient = _cursor.getString(_cursorIndexOfClient);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpOrderDate;
            if (_cursor.isNull(_cursorIndexOfOrderDate)) {
              _tmpOrderDate = null;
            } else {
              _tmpOrderDate = _cursor.getString(_cursorIndexOfOrderDate);
            }
            final String _tmpStartDocDate;
            if (_cursor.isNull(_cursorIndexOfStartDocDate)) {
              _tmpStartDocDate = null;
            } else {
              _tmpStartDocDate = _cursor.getString(_cursorIndexOfStartDocDate);
            }
            final String _tmpFinishDocDate;
            if (_cursor.isNull(_cursorIndexOfFinishDocDate)) {
              _tmpFinishDocDate = null;
            } else {
              _tmpFinishDocDate = _cursor.getString(_cursorIndexOfFinishDocDate);
            }
            final String _tmpTotalQty;
            if (_cursor.isNull(_cursorIndexOfTotalQty)) {
              _tmpTotalQty = null;
            } else {
              _tmpTotalQty = _cursor.getString(_cursorIndexOfTotalQty);
            }
            final String _tmpOrderNumber;
            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
              _tmpOrderNumber = null;
            } else {
              _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            }
            final String _tmpPurchaseNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseNumber)) {
              _tmpPurchaseNumber = null;
            } else {
              _tmpPurchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
            }
            final String _tmpInvoiceNumber;
            if (_cursor.isNull(_cursorIndexOfInvoiceNumber)) {
              _tmpInvoiceNumber = null;
            } else {
              _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final String _tmpGuia;
            if (_cursor.isNull(_cursorIndexOfGuia)) {
              _tmpGuia = null;
            } else {
              _tmpGuia = _cursor.getString(_cursorIndexOfGuia);
            }
            final String _tmpZona;
            if (_cursor.isNull(_cursorIndexOfZona)) {
              _tmpZona = null;
            } else {
              _tmpZona = _cursor.getString(_cursorIndexOfZona);
            }
            final String _tmpDivision;
            if (_cursor.isNull(_cursorIndexOfDivision)) {
              _tmpDivision = null;
            } else {
              _tmpDivision = _cursor.getString(_cursorIndexOfDivision);
            }
            // warehouseId is read without a null test; a NULL there would read as 0.
            final int _tmpWarehouseId;
            _tmpWarehouseId = _cursor.getInt(_cursorIndexOfWarehouseId);
            final String _tmpProyecto;
            if (_cursor.isNull(_cursorIndexOfProyecto)) {
              _tmpProyecto = null;
            } else {
              _tmpProyecto = _cursor.getString(_cursorIndexOfProyecto);
            }
            final String _tmpRecipientName;
            if (_cursor.isNull(_cursorIndexOfRecipientName)) {
              _tmpRecipientName = null;
            } else {
              _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
            }
            final String _tmpRecipientIdentifier;
            if (_cursor.isNull(_cursorIndexOfRecipientIdentifier)) {
              _tmpRecipientIdentifier = null;
            } else {
              _tmpRecipientIdentifier = _cursor.getString(_cursorIndexOfRecipientIdentifier);
            }
            final String _tmpRecipientCity;
            if (_cursor.isNull(_cursorIndexOfRecipientCity)) {
              _tmpRecipientCity = null;
            } else {
              _tmpRecipientCity = _cursor.getString(_cursorIndexOfRecipientCity);
            }
            final String _tmpRecipientAddress;
            if (_cursor.isNull(_cursorIndexOfRecipientAddress)) {
              _tmpRecipientAddress = null;
            } else {
              _tmpRecipientAddress = _cursor.getString(_cursorIndexOfRecipientAddress);
            }
            // The recipient position is always numeric here. A NULL cell would come back as 0.0
            // latitude and 0.0 longitude rather than as an absent value.
            final double _tmpRecipientLat;
            _tmpRecipientLat = _cursor.getDouble(_cursorIndexOfRecipientLat);
            final double _tmpRecipientLon;
            _tmpRecipientLon = _cursor.getDouble(_cursorIndexOfRecipientLon);
            final String _tmpRecipientPhone;
            if (_cursor.isNull(_cursorIndexOfRecipientPhone)) {
              _tmpRecipientPhone = null;
            } else {
              _tmpRecipientPhone = _cursor.getString(_cursorIndexOfRecipientPhone);
            }
            final String _tmpRecipientPhone2;
            if (_cursor.isNull(_cursorIndexOfRecipientPhone2)) {
              _tmpRecipientPhone2 = null;
            } else {
              _tmpRecipientPhone2 = _cursor.getString(_cursorIndexOfRecipientPhone2);
            }
            final String _tmpRecipientEmail;
            if (_cursor.isNull(_cursorIndexOfRecipientEmail)) {
              _tmpRecipientEmail = null;
            } else {
              _tmpRecipientEmail = _cursor.getString(_cursorIndexOfRecipientEmail);
            }
            final String _tmpRecipientAddressRef;
            if (_cursor.isNull(_cursorIndexOfRecipientAddressRef)) {
              _tmpRecipientAddressRef = null;
            } else {
              _tmpRecipientAddressRef = _cursor.getString(_cursorIndexOfRecipientAddressRef);
            }
            final int _tmpRecipientGeoConfirmed;
            _tmpRecipientGeoConfirmed = _cursor.getInt(_cursorIndexOfRecipientGeoConfirmed);
            final Double _tmpSurveyLat;
            if (_cursor.isNull(_cursorIndexOfSurveyLat)) {
              _tmpSurveyLat = null;
            } else {
              _tmpSurveyLat = _cursor.getDouble(_cursorIndexOfSurveyLat);
            }
            final Double _tmpSurveyLon;
            if (_cursor.isNull(_cursorIndexOfSurveyLon)) {
              _tmpSurveyLon = null;
            } else {
              _tmpSurveyLon = _cursor.getDouble(_cursorIndexOfSurveyLon);
            }
            final Long _tmpSurveyedAt;
            if (_cursor.isNull(_cursorIndexOfSurveyedAt)) {
              _tmpSurveyedAt = null;
            } else {
              _tmpSurveyedAt = _cursor.getLong(_cursorIndexOfSurveyedAt);
            }
            final String _tmpSurveyPhotoUri;
            if (_cursor.isNull(_cursorIndexOfSurveyPhotoUri)) {
              _tmpSurveyPhotoUri = null;
            } else {
              _tmpSurveyPhotoUri = _cursor.getString(_cursorIndexOfSurveyPhotoUri);
            }
            final boolean _tmpSurveySkipped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSurveySkipped);
            _tmpSurveySkipped = _tmp != 0;
            // isManaged reads true once confirmDelivery, saveSurvey or skipSurvey has run for this
            // row, since each of them sets it to 1 and nothing in this DAO sets it back to 0.
            final boolean _tmpIsManaged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
            _tmpIsManaged = _tmp_1 != 0;
            // The three-state driverWasAtClient is restored here. After saveSurvey it reads true,
            // after skipSurvey false, and after confirmDelivery whatever that call passed,
            // including null.
            final Boolean _tmpDriverWasAtClient;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDriverWasAtClient)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDriverWasAtClient);
            }
            if (_tmp_2 == null) {
              _tmpDriverWasAtClient = null;
            } else {
              _tmpDriverWasAtClient = _tmp_2 != 0;
            }
            final boolean _tmpIsSynced;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_3 != 0;
            // confirmedAt is non-null only after a confirmation has been written, either by
            // confirmDelivery or by an insert carrying one.
            final Long _tmpConfirmedAt;
            if (_cursor.isNull(_cursorIndexOfConfirmedAt)) {
              _tmpConfirmedAt = null;
            } else {
              _tmpConfirmedAt = _cursor.getLong(_cursorIndexOfConfirmedAt);
            }
            final Double _tmpConfirmedLat;
            if (_cursor.isNull(_cursorIndexOfConfirmedLat)) {
              _tmpConfirmedLat = null;
            } else {
              _tmpConfirmedLat = _cursor.getDouble(_cursorIndexOfConfirmedLat);
            }
            final Double _tmpConfirmedLng;
            if (_cursor.isNull(_cursorIndexOfConfirmedLng)) {
              _tmpConfirmedLng = null;
            } else {
              _tmpConfirmedLng = _cursor.getDouble(_cursorIndexOfConfirmedLng);
            }
            final String _tmpReceiverName;
            if (_cursor.isNull(_cursorIndexOfReceiverName)) {
              _tmpReceiverName = null;
            } else {
              _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            }
            final String _tmpReceiverCedula;
            if (_cursor.isNull(_cursorIndexOfReceiverCedula)) {
              _tmpReceiverCedula = null;
            } else {
              _tmpReceiverCedula = _cursor.getString(_cursorIndexOfReceiverCedula);
            }
            final String _tmpSignatureUri;
            if (_cursor.isNull(_cursorIndexOfSignatureUri)) {
              _tmpSignatureUri = null;
            } else {
              _tmpSignatureUri = _cursor.getString(_cursorIndexOfSignatureUri);
            }
            // serviceRating is boxed so a row confirmed without a rating returns null rather than
            // 0.
            final Integer _tmpServiceRating;
            if (_cursor.isNull(_cursorIndexOfServiceRating)) {
              _tmpServiceRating = null;
            } else {
              _tmpServiceRating = _cursor.getInt(_cursorIndexOfServiceRating);
            }
            final String _tmpDocPhotoUris;
            _tmpDocPhotoUris = _cursor.getString(_cursorIndexOfDocPhotoUris);
            final String _tmpPhotoUris;
            _tmpPhotoUris = _cursor.getString(_cursorIndexOfPhotoUris);
            final String _tmpDriverNotes;
            if (_cursor.isNull(_cursorIndexOfDriverNotes)) {
              _tmpDriverNotes = null;
            } else {
              _tmpDriverNotes = _cursor.getString(_cursorIndexOfDriverNotes);
            }
            final boolean _tmpSurveySynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSurveySynced);
            _tmpSurveySynced = _tmp_4 != 0;
            final boolean _tmpDeliverySynced;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeliverySynced);
            _tmpDeliverySynced = _tmp_5 != 0;
            final boolean _tmpIsLocallyCreated;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocallyCreated);
            _tmpIsLocallyCreated = _tmp_6 != 0;
            // Positional constructor call identical to the Flow version's. Keep the two argument
            // lists identical whenever the entity changes.
            _result = new DeliveryEntity(_tmpId,_tmpTripId,_tmpClient,_tmpStatus,_tmpLocalStatus,_tmpName,_tmpType,_tmpOrderDate,_tmpStartDocDate,_tmpFinishDocDate,_tmpTotalQty,_tmpOrderNumber,_tmpPurchaseNumber,_tmpInvoiceNumber,_tmpComments,_tmpGuia,_tmpZona,_tmpDivision,_tmpWarehouseId,_tmpProyecto,_tmpRecipientName,_tmpRecipientIdentifier,_tmpRecipientCity,_tmpRecipientAddress,_tmpRecipientLat,_tmpRecipientLon,_tmpRecipientPhone,_tmpRecipientPhone2,_tmpRecipientEmail,_tmpRecipientAddressRef,_tmpRecipientGeoConfirmed,_tmpSurveyLat,_tmpSurveyLon,_tmpSurveyedAt,_tmpSurveyPhotoUri,_tmpSurveySkipped,_tmpIsManaged,_tmpDriverWasAtClient,_tmpIsSynced,_tmpConfirmedAt,_tmpConfirmedLat,_tmpConfirmedLng,_tmpReceiverName,_tmpReceiverCedula,_tmpSignatureUri,_tmpServiceRating,_tmpDocPhotoUris,_tmpPhotoUris,_tmpDriverNotes,_tmpSurveySynced,_tmpDeliverySynced,_tmpIsLocallyCreated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query object is released, and both happen on success
          // and on failure.
          _cursor.close();
          // Releasing here returns the query to Room's pool right away, since a one-shot call
          // never reruns, unlike the Flow variant that waits for finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts deliveries of one trip whose localStatus is one of the two listed values. Under
  // SQLite's default binary collation the match is exact, so a different spelling, letter case or
  // missing accent is not counted. Example: a trip whose rows have localStatus Pendiente,
  // Entregado and En Tránsito yields 2.
  @Override
  public Object getPendingDeliveryCount(final int tripId,
      final Continuation<? super Integer> $completion) {
    // confirmDelivery writes its status argument into localStatus. Confirming a delivery with any
    // value other than the two listed here therefore removes it from this count straight away.
    final String _sql = "SELECT COUNT(*) FROM deliveries WHERE tripId = ? AND localStatus IN ('Pendiente', 'En Tránsito')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The trip id is the only bound value; the two status strings are literals in the SQL.
    _statement.bindLong(_argIndex, tripId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A non-transactional one-shot read. The count reflects the table at the moment the query runs
    // and is not refreshed later.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        // Opens a cursor over the single COUNT row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one row, so the value read from column 0 is the answer,
          // and a trip with no matching rows gives 0 there. The 0 in the else branch covers only
          // an empty cursor.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // The count sits at column 0 because the SELECT has a single unnamed expression, so no
            // name lookup is needed.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          // Boxed Integer to suit the coroutine's Integer continuation.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every row with isSynced = 0 across all trips, in no guaranteed order because the
  // SELECT has no ORDER BY. Within this DAO only confirmDelivery, which sets it to 0, and
  // insertDeliveries change isSynced.
  @Override
  public Object getUnsyncedDeliveries(final Continuation<? super List<DeliveryEntity>> $completion) {
    // No trip filter: rows from every trip in the table are returned together.
    final String _sql = "SELECT * FROM deliveries WHERE isSynced = 0";
    // There are no bind arguments, so the query is acquired with a count of 0 and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs once, outside a transaction, on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeliveryEntity>>() {
      @Override
      public List<DeliveryEntity> call() throws Exception {
        // The cursor covers all unsynced rows at once; the loop below turns each one into an
        // entity.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once, before the loop, and reused for every row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDate");
          final int _cursorIndexOfStartDocDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDocDate");
          final int _cursorIndexOfFinishDocDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDocDate");
          final int _cursorIndexOfTotalQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQty");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfPurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNumber");
          final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfGuia = CursorUtil.getColumnIndexOrThrow(_cursor, "guia");
          final int _cursorIndexOfZona = CursorUtil.getColumnIndexOrThrow(_cursor, "zona");
          final int _cursorIndexOfDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "division");
          final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
          final int _cursorIndexOfProyecto = CursorUtil.getColumnIndexOrThrow(_cursor, "proyecto");
          final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
          final int _cursorIndexOfRecipientIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientIdentifier");
          final int _cursorIndexOfRecipientCity = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientCity");
          final int _cursorIndexOfRecipientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientAddress");
          final int _cursorIndexOfRecipientLat = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientLat");
          final int _cursorIndexOfRecipientLon = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientLon");
          final int _cursorIndexOfRecipientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPhone");
          final int _cursorIndexOfRecipientPhone2 = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPhone2");
          final int _cursorIndexOfRecipientEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientEmail");
          final int _cursorIndexOfRecipientAddressRef = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientAddressRef");
          final int _cursorIndexOfRecipientGeoConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientGeoConfirmed");
          final int _cursorIndexOfSurveyLat = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLat");
          final int _cursorIndexOfSurveyLon = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLon");
          final int _cursorIndexOfSurveyedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyedAt");
          final int _cursorIndexOfSurveyPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyPhotoUri");
          final int _cursorIndexOfSurveySkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "surveySkipped");
          final int _cursorIndexOfIsManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isManaged");
          final int _cursorIndexOfDriverWasAtClient = CursorUtil.getColumnIndexOrThrow(_cursor, "driverWasAtClient");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfConfirmedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedAt");
          final int _cursorIndexOfConfirmedLat = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedLat");
          final int _cursorIndexOfConfirmedLng = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedLng");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverCedula = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverCedula");
          final int _cursorIndexOfSignatureUri = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureUri");
          final int _cursorIndexOfServiceRating = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceRating");
          final int _cursorIndexOfDocPhotoUris = CursorUtil.getColumnIndexOrThrow(_cursor, "docPhotoUris");
          final int _cursorIndexOfPhotoUris = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUris");
          final int _cursorIndexOfDriverNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "driverNotes");
          final int _cursorIndexOfSurveySynced = CursorUtil.getColumnIndexOrThrow(_cursor, "surveySynced");
          final int _cursorIndexOfDeliverySynced = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySynced");
          final int _cursorIndexOfIsLocallyCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocallyCreated");
          // The list is sized from getCount up front. With no matching rows the loop never runs,
          // and an empty list, not null, is returned.
          final List<DeliveryEntity> _result = new ArrayList<DeliveryEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row exactly once in
          // cursor order.
          while (_cursor.moveToNext()) {
            final DeliveryEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTripId;
            _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
            final String _tmpClient;
            _tmpClient = _cursor.getString(_cursorIndexOfClient);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpOrderDate;
            if (_cursor.isNull(_cursorIndexOfOrderDate)) {
              _tmpOrderDate = null;
            } else {
              _tmpOrderDate = _cursor.getString(_cursorIndexOfOrderDate);
            }
            final String _tmpStartDocDate;
            if (_cursor.isNull(_cursorIndexOfStartDocDate)) {
              _tmpStartDocDate = null;
            } else {
              _tmpStartDocDate = _cursor.getString(_cursorIndexOfStartDocDate);
            }
            final String _tmpFinishDocDate;
            if (_cursor.isNull(_cursorIndexOfFinishDocDate)) {
              _tmpFinishDocDate = null;
            } else {
              _tmpFinishDocDate = _cursor.getString(_cursorIndexOfFinishDocDate);
            }
            final String _tmpTotalQty;
            if (_cursor.isNull(_cursorIndexOfTotalQty)) {
              _tmpTotalQty = null;
            } else {
              _tmpTotalQty = _cursor.getString(_cursorIndexOfTotalQty);
            }
            final String _tmpOrderNumber;
            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
              _tmpOrderNumber = null;
            } else {
              _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            }
            final String _tmpPurchaseNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseNumber)) {
              _tmpPurchaseNumber = null;
            } else {
              _tmpPurchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
            }
            final String _tmpInvoiceNumber;
            if (_cursor.isNull(_cursorIndexOfInvoiceNumber)) {
              _tmpInvoiceNumber = null;
            } else {
              _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final String _tmpGuia;
            if (_cursor.isNull(_cursorIndexOfGuia)) {
              _tmpGuia = null;
            } else {
              _tmpGuia = _cursor.getString(_cursorIndexOfGuia);
            }
            final String _tmpZona;
            if (_cursor.isNull(_cursorIndexOfZona)) {
              _tmpZona = null;
            } else {
              _tmpZona = _cursor.getString(_cursorIndexOfZona);
            }
            final String _tmpDivision;
            if (_cursor.isNull(_cursorIndexOfDivision)) {
              _tmpDivision = null;
            } else {
              _tmpDivision = _cursor.getString(_cursorIndexOfDivision);
            }
            final int _tmpWarehouseId;
            _tmpWarehouseId = _cursor.getInt(_cursorIndexOfWarehouseId);
            final String _tmpProyecto;
            if (_cursor.isNull(_cursorIndexOfProyecto)) {
              _tmpProyecto = null;
            } else {
              _tmpProyecto = _cursor.getString(_cursorIndexOfProyecto);
            }
            final String _tmpRecipientName;
            if (_cursor.isNull(_cursorIndexOfRecipientName)) {
              _tmpRecipientName = null;
            } else {
              _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
            }
            final String _tmpRecipientIdentifier;
            if (_cursor.isNull(_cursorIndexOfRecipientIdentifier)) {
              _tmpRecipientIdentifier = null;
            } else {
              _tmpRecipientIdentifier = _cursor.getString(_cursorIndexOfRecipientIdentifier);
            }
            final String _tmpRecipientCity;
            if (_cursor.isNull(_cursorIndexOfRecipientCity)) {
              _tmpRecipientCity = null;
            } else {
              _tmpRecipientCity = _cursor.getString(_cursorIndexOfRecipientCity);
            }
            final String _tmpRecipientAddress;
            if (_cursor.isNull(_cursorIndexOfRecipientAddress)) {
              _tmpRecipientAddress = null;
            } else {
              _tmpRecipientAddress = _cursor.getString(_cursorIndexOfRecipientAddress);
            }
            final double _tmpRecipientLat;
            _tmpRecipientLat = _cursor.getDouble(_cursorIndexOfRecipientLat);
            final double _tmpRecipientLon;
            _tmpRecipientLon = _cursor.getDouble(_cursorIndexOfRecipientLon);
            final String _tmpRecipientPhone;
            if (_cursor.isNull(_cursorIndexOfRecipientPhone)) {
              _tmpRecipientPhone = null;
            } else {
              _tmpRecipientPhone = _cursor.getString(_cursorIndexOfRecipientPhone);
            }
            final String _tmpRecipientPhone2;
            if (_cursor.isNull(_cursorIndexOfRecipientPhone2)) {
              _tmpRecipientPhone2 = null;
            } else {
              _tmpRecipientPhone2 = _cursor.getString(_cursorIndexOfRecipientPhone2);
            }
            final String _tmpRecipientEmail;
            if (_cursor.isNull(_cursorIndexOfRecipientEmail)) {
              _tmpRecipientEmail = null;
            } else {
              _tmpRecipientEmail = _cursor.getString(_cursorIndexOfRecipientEmail);
            }
            final String _tmpRecipientAddressRef;
            if (_cursor.isNull(_cursorIndexOfRecipientAddressRef)) {
              _tmpRecipientAddressRef = null;
            } else {
              _tmpRecipientAddressRef = _cursor.getString(_cursorIndexOfRecipientAddressRef);
            }
            // recipientGeoConfirmed is copied as an int, the same as in the single-row readers.
            final int _tmpRecipientGeoConfirmed;
            _tmpRecipientGeoConfirmed = _cursor.getInt(_cursorIndexOfRecipientGeoConfirmed);
            final Double _tmpSurveyLat;
            if (_cursor.isNull(_cursorIndexOfSurveyLat)) {
              _tmpSurveyLat = null;
            } else {
              _tmpSurveyLat = _cursor.getDouble(_cursorIndexOfSurveyLat);
            }
            final Double _tmpSurveyLon;
            if (_cursor.isNull(_cursorIndexOfSurveyLon)) {
              _tmpSurveyLon = null;
            } else {
              _tmpSurveyLon = _cursor.getDouble(_cursorIndexOfSurveyLon);
            }
            final Long _tmpSurveyedAt;
            if (_cursor.isNull(_cursorIndexOfSurveyedAt)) {
              _tmpSurveyedAt = null;
            } else {
              _tmpSurveyedAt = _cursor.getLong(_cursorIndexOfSurveyedAt);
            }
            final String _tmpSurveyPhotoUri;
            if (_cursor.isNull(_cursorIndexOfSurveyPhotoUri)) {
              _tmpSurveyPhotoUri = null;
            } else {
              _tmpSurveyPhotoUri = _cursor.getString(_cursorIndexOfSurveyPhotoUri);
            }
            final boolean _tmpSurveySkipped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSurveySkipped);
            _tmpSurveySkipped = _tmp != 0;
            final boolean _tmpIsManaged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
            _tmpIsManaged = _tmp_1 != 0;
            final Boolean _tmpDriverWasAtClient;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDriverWasAtClient)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDriverWasAtClient);
            }
            if (_tmp_2 == null) {
              _tmpDriverWasAtClient = null;
            } else {
              _tmpDriverWasAtClient = _tmp_2 != 0;
            }
            // isSynced is read back for completeness; in this list it is always false, given the
            // WHERE clause.
            final boolean _tmpIsSynced;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_3 != 0;
            final Long _tmpConfirmedAt;
            if (_cursor.isNull(_cursorIndexOfConfirmedAt)) {
              _tmpConfirmedAt = null;
            } else {
              _tmpConfirmedAt = _cursor.getLong(_cursorIndexOfConfirmedAt);
            }
            final Double _tmpConfirmedLat;
            if (_cursor.isNull(_cursorIndexOfConfirmedLat)) {
              _tmpConfirmedLat = null;
            } else {
              _tmpConfirmedLat = _cursor.getDouble(_cursorIndexOfConfirmedLat);
            }
            final Double _tmpConfirmedLng;
            if (_cursor.isNull(_cursorIndexOfConfirmedLng)) {
              _tmpConfirmedLng = null;
            } else {
              _tmpConfirmedLng = _cursor.getDouble(_cursorIndexOfConfirmedLng);
            }
            final String _tmpReceiverName;
            if (_cursor.isNull(_cursorIndexOfReceiverName)) {
              _tmpReceiverName = null;
            } else {
              _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            }
            final String _tmpReceiverCedula;
            if (_cursor.isNull(_cursorIndexOfReceiverCedula)) {
              _tmpReceiverCedula = null;
            } else {
              _tmpReceiverCedula = _cursor.getString(_cursorIndexOfReceiverCedula);
            }
            final String _tmpSignatureUri;
            if (_cursor.isNull(_cursorIndexOfSignatureUri)) {
              _tmpSignatureUri = null;
            } else {
              _tmpSignatureUri = _cursor.getString(_cursorIndexOfSignatureUri);
            }
            final Integer _tmpServiceRating;
            if (_cursor.isNull(_cursorIndexOfServiceRating)) {
              _tmpServiceRating = null;
            } else {
              _tmpServiceRating = _cursor.getInt(_cursorIndexOfServiceRating);
            }
            final String _tmpDocPhotoUris;
            _tmpDocPhotoUris = _cursor.getString(_cursorIndexOfDocPhotoUris);
            final String _tmpPhotoUris;
            _tmpPhotoUris = _cursor.getString(_cursorIndexOfPhotoUris);
            final String _tmpDriverNotes;
            if (_cursor.isNull(_cursorIndexOfDriverNotes)) {
              _tmpDriverNotes = null;
            } else {
              _tmpDriverNotes = _cursor.getString(_cursorIndexOfDriverNotes);
            }
            final boolean _tmpSurveySynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSurveySynced);
            _tmpSurveySynced = _tmp_4 != 0;
            final boolean _tmpDeliverySynced;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeliverySynced);
            _tmpDeliverySynced = _tmp_5 != 0;
            final boolean _tmpIsLocallyCreated;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocallyCreated);
            _tmpIsLocallyCreated = _tmp_6 != 0;
            // The positional constructor call repeats the single-row readers' argument order
            // exactly.
            _item = new DeliveryEntity(_tmpId,_tmpTripId,_tmpClient,_tmpStatus,_tmpLocalStatus,_tmpName,_tmpType,_tmpOrderDate,_tmpStartDocDate,_tmpFinishDocDate,_tmpTotalQty,_tmpOrderNumber,_tmpPurchaseNumber,_tmpInvoiceNumber,_tmpComments,_tmpGuia,_tmpZona,_tmpDivision,_tmpWarehouseId,_tmpProyecto,_tmpRecipientName,_tmpRecipientIdentifier,_tmpRecipientCity,_tmpRecipientAddress,_tmpRecipientLat,_tmpRecipientLon,_tmpRecipientPhone,_tmpRecipientPhone2,_tmpRecipientEmail,_tmpRecipientAddressRef,_tmpRecipientGeoConfirmed,_tmpSurveyLat,_tmpSurveyLon,_tmpSurveyedAt,_tmpSurveyPhotoUri,_tmpSurveySkipped,_tmpIsManaged,_tmpDriverWasAtClient,_tmpIsSynced,_tmpConfirmedAt,_tmpConfirmedLat,_tmpConfirmedLng,_tmpReceiverName,_tmpReceiverCedula,_tmpSignatureUri,_tmpServiceRating,_tmpDocPhotoUris,_tmpPhotoUris,_tmpDriverNotes,_tmpSurveySynced,_tmpDeliverySynced,_tmpIsLocallyCreated);
            // Each row becomes its own new entity object, added in the order the cursor returned
            // the rows.
            _result.add(_item);
          }
          // The caller receives the list that was filled here.
          return _result;
        } finally {
          // The cursor and the pooled query are both freed in finally, so an exception in
          // mid-mapping leaks neither.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every row whose isManaged is 1. In this DAO confirmDelivery, saveSurvey and skipSurvey
  // set that flag and nothing clears it, so a row stays in this list until an insert replaces it
  // with an entity whose isManaged is false.
  @Override
  public Object getDeliveriesWithLocalChanges(
      final Continuation<? super List<DeliveryEntity>> $completion) {
    // A row counts as locally changed here whatever its sync flags say; a confirmation already
    // marked with markDeliverySynced is still returned.
    final String _sql = "SELECT * FROM deliveries WHERE isManaged = 1";
    // Acquired with 0 arguments, because the filter value 1 is written into the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A single read outside a transaction, returning a list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeliveryEntity>>() {
      @Override
      public List<DeliveryEntity> call() throws Exception {
        // One cursor for all matching rows, mapped in one pass below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDate");
          final int _cursorIndexOfStartDocDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDocDate");
          final int _cursorIndexOfFinishDocDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDocDate");
          final int _cursorIndexOfTotalQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQty");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfPurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNumber");
          final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfGuia = CursorUtil.getColumnIndexOrThrow(_cursor, "guia");
          final int _cursorIndexOfZona = CursorUtil.getColumnIndexOrThrow(_cursor, "zona");
          final int _cursorIndexOfDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "division");
          final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
          final int _cursorIndexOfProyecto = CursorUtil.getColumnIndexOrThrow(_cursor, "proyecto");
          final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
          final int _cursorIndexOfRecipientIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientIdentifier");
          final int _cursorIndexOfRecipientCity = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientCity");
          final int _cursorIndexOfRecipientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientAddress");
          final int _cursorIndexOfRecipientLat = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientLat");
          final int _cursorIndexOfRecipientLon = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientLon");
          final int _cursorIndexOfRecipientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPhone");
          final int _cursorIndexOfRecipientPhone2 = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPhone2");
          final int _cursorIndexOfRecipientEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientEmail");
          final int _cursorIndexOfRecipientAddressRef = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientAddressRef");
          final int _cursorIndexOfRecipientGeoConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientGeoConfirmed");
          final int _cursorIndexOfSurveyLat = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLat");
          final int _cursorIndexOfSurveyLon = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLon");
          final int _cursorIndexOfSurveyedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyedAt");
          final int _cursorIndexOfSurveyPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyPhotoUri");
          final int _cursorIndexOfSurveySkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "surveySkipped");
          final int _cursorIndexOfIsManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isManaged");
          final int _cursorIndexOfDriverWasAtClient = CursorUtil.getColumnIndexOrThrow(_cursor, "driverWasAtClient");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfConfirmedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedAt");
          final int _cursorIndexOfConfirmedLat = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedLat");
          final int _cursorIndexOfConfirmedLng = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedLng");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverCedula = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverCedula");
          final int _cursorIndexOfSignatureUri = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureUri");
          final int _cursorIndexOfServiceRating = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceRating");
          final int _cursorIndexOfDocPhotoUris = CursorUtil.getColumnIndexOrThrow(_cursor, "docPhotoUris");
          final int _cursorIndexOfPhotoUris = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUris");
          final int _cursorIndexOfDriverNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "driverNotes");
          final int _cursorIndexOfSurveySynced = CursorUtil.getColumnIndexOrThrow(_cursor, "surveySynced");
          final int _cursorIndexOfDeliverySynced = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySynced");
          final int _cursorIndexOfIsLocallyCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocallyCreated");
          // Pre-sized from the row count; an empty result gives an empty list.
          final List<DeliveryEntity> _result = new ArrayList<DeliveryEntity>(_cursor.getCount());
          // Each iteration builds one complete entity from the current row.
          while (_cursor.moveToNext()) {
            final DeliveryEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTripId;
            _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
            final String _tmpClient;
            _tmpClient = _cursor.getString(_cursorIndexOfClient);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpOrderDate;
            if (_cursor.isNull(_cursorIndexOfOrderDate)) {
              _tmpOrderDate = null;
            } else {
              _tmpOrderDate = _cursor.getString(_cursorIndexOfOrderDate);
            }
            final String _tmpStartDocDate;
            if (_cursor.isNull(_cursorIndexOfStartDocDate)) {
              _tmpStartDocDate = null;
            } else {
              _tmpStartDocDate = _cursor.getString(_cursorIndexOfStartDocDate);
            }
            final String _tmpFinishDocDate;
            if (_cursor.isNull(_cursorIndexOfFinishDocDate)) {
              _tmpFinishDocDate = null;
            } else {
              _tmpFinishDocDate = _cursor.getString(_cursorIndexOfFinishDocDate);
            }
            final String _tmpTotalQty;
            if (_cursor.isNull(_cursorIndexOfTotalQty)) {
              _tmpTotalQty = null;
            } else {
              _tmpTotalQty = _cursor.getString(_cursorIndexOfTotalQty);
            }
            final String _tmpOrderNumber;
            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
              _tmpOrderNumber = null;
            } else {
              _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            }
            final String _tmpPurchaseNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseNumber)) {
              _tmpPurchaseNumber = null;
            } else {
              _tmpPurchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
            }
            final String _tmpInvoiceNumber;
            if (_cursor.isNull(_cursorIndexOfInvoiceNumber)) {
              _tmpInvoiceNumber = null;
            } else {
              _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final String _tmpGuia;
            if (_cursor.isNull(_cursorIndexOfGuia)) {
              _tmpGuia = null;
            } else {
              _tmpGuia = _cursor.getString(_cursorIndexOfGuia);
            }
            final String _tmpZona;
            if (_cursor.isNull(_cursorIndexOfZona)) {
              _tmpZona = null;
            } else {
              _tmpZona = _cursor.getString(_cursorIndexOfZona);
            }
            final String _tmpDivision;
            if (_cursor.isNull(_cursorIndexOfDivision)) {
              _tmpDivision = null;
            } else {
              _tmpDivision = _cursor.getString(_cursorIndexOfDivision);
            }
            final int _tmpWarehouseId;
            _tmpWarehouseId = _cursor.getInt(_cursorIndexOfWarehouseId);
            final String _tmpProyecto;
            if (_cursor.isNull(_cursorIndexOfProyecto)) {
              _tmpProyecto = null;
            } else {
              _tmpProyecto = _cursor.getString(_cursorIndexOfProyecto);
            }
            final String _tmpRecipientName;
            if (_cursor.isNull(_cursorIndexOfRecipientName)) {
              _tmpRecipientName = null;
            } else {
              _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
            }
            final String _tmpRecipientIdentifier;
            if (_cursor.isNull(_cursorIndexOfRecipientIdentifier)) {
              _tmpRecipientIdentifier = null;
            } else {
              _tmpRecipientIdentifier = _cursor.getString(_cursorIndexOfRecipientIdentifier);
            }
            final String _tmpRecipientCity;
            if (_cursor.isNull(_cursorIndexOfRecipientCity)) {
              _tmpRecipientCity = null;
            } else {
              _tmpRecipientCity = _cursor.getString(_cursorIndexOfRecipientCity);
            }
            final String _tmpRecipientAddress;
            if (_cursor.isNull(_cursorIndexOfRecipientAddress)) {
              _tmpRecipientAddress = null;
            } else {
              _tmpRecipientAddress = _cursor.getString(_cursorIndexOfRecipientAddress);
            }
            final double _tmpRecipientLat;
            _tmpRecipientLat = _cursor.getDouble(_cursorIndexOfRecipientLat);
            final double _tmpRecipientLon;
            _tmpRecipientLon = _cursor.getDouble(_cursorIndexOfRecipientLon);
            final String _tmpRecipientPhone;
            if (_cursor.isNull(_cursorIndexOfRecipientPhone)) {
              _tmpRecipientPhone = null;
            } else {
              _tmpRecipientPhone = _cursor.getString(_cursorIndexOfRecipientPhone);
            }
            final String _tmpRecipientPhone2;
            if (_cursor.isNull(_cursorIndexOfRecipientPhone2)) {
              _tmpRecipientPhone2 = null;
            } else {
              _tmpRecipientPhone2 = _cursor.getString(_cursorIndexOfRecipientPhone2);
            }
            final String _tmpRecipientEmail;
            if (_cursor.isNull(_cursorIndexOfRecipientEmail)) {
              _tmpRecipientEmail = null;
            } else {
              _tmpRecipientEmail = _cursor.getString(_cursorIndexOfRecipientEmail);
            }
            final String _tmpRecipientAddressRef;
            if (_cursor.isNull(_cursorIndexOfRecipientAddressRef)) {
              _tmpRecipientAddressRef = null;
            } else {
              _tmpRecipientAddressRef = _cursor.getString(_cursorIndexOfRecipientAddressRef);
            }
            final int _tmpRecipientGeoConfirmed;
            _tmpRecipientGeoConfirmed = _cursor.getInt(_cursorIndexOfRecipientGeoConfirmed);
            final Double _tmpSurveyLat;
            if (_cursor.isNull(_cursorIndexOfSurveyLat)) {
              _tmpSurveyLat = null;
            } else {
              _tmpSurveyLat = _cursor.getDouble(_cursorIndexOfSurveyLat);
            }
            final Double _tmpSurveyLon;
            if (_cursor.isNull(_cursorIndexOfSurveyLon)) {
              _tmpSurveyLon = null;
            } else {
              _tmpSurveyLon = _cursor.getDouble(_cursorIndexOfSurveyLon);
            }
            final Long _tmpSurveyedAt;
            if (_cursor.isNull(_cursorIndexOfSurveyedAt)) {
              _tmpSurveyedAt = null;
            } else {
              _tmpSurveyedAt = _cursor.getLong(_cursorIndexOfSurveyedAt);
            }
            final String _tmpSurveyPhotoUri;
            if (_cursor.isNull(_cursorIndexOfSurveyPhotoUri)) {
              _tmpSurveyPhotoUri = null;
            } else {
              _tmpSurveyPhotoUri = _cursor.getString(_cursorIndexOfSurveyPhotoUri);
            }
            final boolean _tmpSurveySkipped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSurveySkipped);
            _tmpSurveySkipped = _tmp != 0;
            // isManaged is always true in this list because of the WHERE clause; it is still read
            // so the entity is complete.
            final boolean _tmpIsManaged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
            _tmpIsManaged = _tmp_1 != 0;
            final Boolean _tmpDriverWasAtClient;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDriverWasAtClient)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDriverWasAtClient);
            }
            if (_tmp_2 == null) {
              _tmpDriverWasAtClient = null;
            } else {
              _tmpDriverWasAtClient = _tmp_2 != 0;
            }
            // isSynced can be either value here, since this query filters on isManaged only.
            final boolean _tmpIsSynced;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_3 != 0;
            final Long _tmpConfirmedAt;
            if (_cursor.isNull(_cursorIndexOfConfirmedAt)) {
              _tmpConfirmedAt = null;
            } else {
              _tmpConfirmedAt = _cursor.getLong(_cursorIndexOfConfirmedAt);
            }
            final Double _tmpConfirmedLat;
            if (_cursor.isNull(_cursorIndexOfConfirmedLat)) {
              _tmpConfirmedLat = null;
            } else {
              _tmpConfirmedLat = _cursor.getDouble(_cursorIndexOfConfirmedLat);
            }
            final Double _tmpConfirmedLng;
            if (_cursor.isNull(_cursorIndexOfConfirmedLng)) {
              _tmpConfirmedLng = null;
            } else {
              _tmpConfirmedLng = _cursor.getDouble(_cursorIndexOfConfirmedLng);
            }
            final String _tmpReceiverName;
            if (_cursor.isNull(_cursorIndexOfReceiverName)) {
              _tmpReceiverName = null;
            } else {
              _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            }
            final String _tmpReceiverCedula;
            if (_cursor.isNull(_cursorIndexOfReceiverCedula)) {
              _tmpReceiverCedula = null;
            } else {
              _tmpReceiverCedula = _cursor.getString(_cursorIndexOfReceiverCedula);
            }
            final String _tmpSignatureUri;
            if (_cursor.isNull(_cursorIndexOfSignatureUri)) {
              _tmpSignatureUri = null;
            } else {
              _tmpSignatureUri = _cursor.getString(_cursorIndexOfSignatureUri);
            }
            final Integer _tmpServiceRating;
            if (_cursor.isNull(_cursorIndexOfServiceRating)) {
              _tmpServiceRating = null;
            } else {
              _tmpServiceRating = _cursor.getInt(_cursorIndexOfServiceRating);
            }
            final String _tmpDocPhotoUris;
            _tmpDocPhotoUris = _cursor.getString(_cursorIndexOfDocPhotoUris);
            final String _tmpPhotoUris;
            _tmpPhotoUris = _cursor.getString(_cursorIndexOfPhotoUris);
            final String _tmpDriverNotes;
            if (_cursor.isNull(_cursorIndexOfDriverNotes)) {
              _tmpDriverNotes = null;
            } else {
              _tmpDriverNotes = _cursor.getString(_cursorIndexOfDriverNotes);
            }
            final boolean _tmpSurveySynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSurveySynced);
            _tmpSurveySynced = _tmp_4 != 0;
            final boolean _tmpDeliverySynced;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeliverySynced);
            _tmpDeliverySynced = _tmp_5 != 0;
            final boolean _tmpIsLocallyCreated;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocallyCreated);
            _tmpIsLocallyCreated = _tmp_6 != 0;
            // Same positional argument order as every other mapper in this DAO.
            _item = new DeliveryEntity(_tmpId,_tmpTripId,_tmpClient,_tmpStatus,_tmpLocalStatus,_tmpName,_tmpType,_tmpOrderDate,_tmpStartDocDate,_tmpFinishDocDate,_tmpTotalQty,_tmpOrderNumber,_tmpPurchaseNumber,_tmpInvoiceNumber,_tmpComments,_tmpGuia,_tmpZona,_tmpDivision,_tmpWarehouseId,_tmpProyecto,_tmpRecipientName,_tmpRecipientIdentifier,_tmpRecipientCity,_tmpRecipientAddress,_tmpRecipientLat,_tmpRecipientLon,_tmpRecipientPhone,_tmpRecipientPhone2,_tmpRecipientEmail,_tmpRecipientAddressRef,_tmpRecipientGeoConfirmed,_tmpSurveyLat,_tmpSurveyLon,_tmpSurveyedAt,_tmpSurveyPhotoUri,_tmpSurveySkipped,_tmpIsManaged,_tmpDriverWasAtClient,_tmpIsSynced,_tmpConfirmedAt,_tmpConfirmedLat,_tmpConfirmedLng,_tmpReceiverName,_tmpReceiverCedula,_tmpSignatureUri,_tmpServiceRating,_tmpDocPhotoUris,_tmpPhotoUris,_tmpDriverNotes,_tmpSurveySynced,_tmpDeliverySynced,_tmpIsLocallyCreated);
            _result.add(_item);
          }
          // Rows arrive in whatever order SQLite returns them; the SQL sets none.
          return _result;
        } finally {
          // Cleanup on success and on failure alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads one column from the trips table, not from deliveries. It returns null both when no trip
  // has that id and when the trip's projectId is NULL, so the caller cannot tell those two cases
  // apart from the result alone.
  @Override
  public Object getProjectIdForTrip(final int tripId, final Continuation<? super String> $completion) {
    // LIMIT 1 caps the result at one row, so the cursor holds one row at most and the first one
    // wins.
    final String _sql = "SELECT projectId FROM trips WHERE id = ? LIMIT 1";
    // One argument: the trip id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tripId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Non-transactional single read on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // moveToFirst is false when no trip row matched, which leads to the null in the else
          // branch.
          if (_cursor.moveToFirst()) {
            // Checks isNull before getString so a NULL projectId comes back as null.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            // No trip with that id: the result is null, the same value as a trip without a
            // project.
            _result = null;
          }
          // May be null for either of the reasons above.
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSurveysPendingBackendSync(final Continuation<? super List<DeliveryEntity>> $completion) {
    // A delivery is returned only when its survey is unsynced, the survey was either captured
    // (surveyLat set) or skipped, and no SURVEY photo for this delivery is still waiting to
    // upload. A delivery with one pending survey photo stays out of the list until that photo's
    // uploadStatus leaves 'PENDING', so photos always reach the backend before the survey that refers
    // to them.
    final String _sql = "\n"
            + "        SELECT d.* FROM deliveries d\n"
            + "        WHERE d.surveySynced = 0\n"
            + "          AND (d.surveyLat IS NOT NULL OR d.surveySkipped = 1)\n"
            + "          AND (\n"
            + "              SELECT COUNT(*) FROM photo_uploads p\n"
            + "              WHERE p.entityId = d.id\n"
            + "                AND p.entityType = 'DELIVERY'\n"
            + "                AND p.category = 'SURVEY'\n"
            + "                AND p.uploadStatus = 'PENDING'\n"
            + "          ) = 0\n"
            + "    ";
    // Because photo_uploads is read inside the SQL, this one-shot call reflects the photo state at
    // the moment it runs. A photo that finishes uploading afterwards has no effect until the
    // method is called again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs once, outside a transaction, and returns a list that is never null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeliveryEntity>>() {
      @Override
      public List<DeliveryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // d.* keeps the result columns named as in the deliveries table, which is what lets the
          // same name-based index lookup used by the other readers work for this joined query.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDate");
          final int _cursorIndexOfStartDocDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDocDate");
          final int _cursorIndexOfFinishDocDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDocDate");
          final int _cursorIndexOfTotalQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQty");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfPurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNumber");
          final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfGuia = CursorUtil.getColumnIndexOrThrow(_cursor, "guia");
          final int _cursorIndexOfZona = CursorUtil.getColumnIndexOrThrow(_cursor, "zona");
          final int _cursorIndexOfDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "division");
          final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
          final int _cursorIndexOfProyecto = CursorUtil.getColumnIndexOrThrow(_cursor, "proyecto");
          final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
          final int _cursorIndexOfRecipientIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientIdentifier");
          final int _cursorIndexOfRecipientCity = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientCity");
          final int _cursorIndexOfRecipientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientAddress");
          final int _cursorIndexOfRecipientLat = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientLat");
          final int _cursorIndexOfRecipientLon = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientLon");
          final int _cursorIndexOfRecipientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPhone");
          final int _cursorIndexOfRecipientPhone2 = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPhone2");
          final int _cursorIndexOfRecipientEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientEmail");
          final int _cursorIndexOfRecipientAddressRef = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientAddressRef");
          final int _cursorIndexOfRecipientGeoConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientGeoConfirmed");
          final int _cursorIndexOfSurveyLat = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLat");
          final int _cursorIndexOfSurveyLon = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLon");
          final int _cursorIndexOfSurveyedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyedAt");
          final int _cursorIndexOfSurveyPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyPhotoUri");
          final int _cursorIndexOfSurveySkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "surveySkipped");
          final int _cursorIndexOfIsManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isManaged");
          final int _cursorIndexOfDriverWasAtClient = CursorUtil.getColumnIndexOrThrow(_cursor, "driverWasAtClient");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfConfirmedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedAt");
          final int _cursorIndexOfConfirmedLat = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedLat");
          final int _cursorIndexOfConfirmedLng = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedLng");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverCedula = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverCedula");
          final int _cursorIndexOfSignatureUri = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureUri");
          final int _cursorIndexOfServiceRating = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceRating");
          final int _cursorIndexOfDocPhotoUris = CursorUtil.getColumnIndexOrThrow(_cursor, "docPhotoUris");
          final int _cursorIndexOfPhotoUris = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUris");
          final int _cursorIndexOfDriverNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "driverNotes");
          final int _cursorIndexOfSurveySynced = CursorUtil.getColumnIndexOrThrow(_cursor, "surveySynced");
          final int _cursorIndexOfDeliverySynced = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySynced");
          final int _cursorIndexOfIsLocallyCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocallyCreated");
          // An empty list means no survey is currently ready: none captured or skipped yet, all
          // already synced, or all still waiting on a SURVEY photo.
          final List<DeliveryEntity> _result = new ArrayList<DeliveryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeliveryEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTripId;
            _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
            final String _tmpClient;
            _tmpClient = _cursor.getString(_cursorIndexOfClient);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpLocalStatus;
            _tmpLocalStatus = _cursor.getString(_cursorIndexOfLocalStatus);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpOrderDate;
            if (_cursor.isNull(_cursorIndexOfOrderDate)) {
              _tmpOrderDate = null;
            } else {
              _tmpOrderDate = _cursor.getString(_cursorIndexOfOrderDate);
            }
            final String _tmpStartDocDate;
            if (_cursor.isNull(_cursorIndexOfStartDocDate)) {
              _tmpStartDocDate = null;
            } else {
              _tmpStartDocDate = _cursor.getString(_cursorIndexOfStartDocDate);
            }
            final String _tmpFinishDocDate;
            if (_cursor.isNull(_cursorIndexOfFinishDocDate)) {
              _tmpFinishDocDate = null;
            } else {
              _tmpFinishDocDate = _cursor.getString(_cursorIndexOfFinishDocDate);
            }
            final String _tmpTotalQty;
            if (_cursor.isNull(_cursorIndexOfTotalQty)) {
              _tmpTotalQty = null;
            } else {
              _tmpTotalQty = _cursor.getString(_cursorIndexOfTotalQty);
            }
            final String _tmpOrderNumber;
            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
              _tmpOrderNumber = null;
            } else {
              _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            }
            final String _tmpPurchaseNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseNumber)) {
              _tmpPurchaseNumber = null;
            } else {
              _tmpPurchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
            }
            final String _tmpInvoiceNumber;
            if (_cursor.isNull(_cursorIndexOfInvoiceNumber)) {
              _tmpInvoiceNumber = null;
            } else {
              _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final String _tmpGuia;
            if (_cursor.isNull(_cursorIndexOfGuia)) {
              _tmpGuia = null;
            } else {
              _tmpGuia = _cursor.getString(_cursorIndexOfGuia);
            }
            final String _tmpZona;
            if (_cursor.isNull(_cursorIndexOfZona)) {
              _tmpZona = null;
            } else {
              _tmpZona = _cursor.getString(_cursorIndexOfZona);
            }
            final String _tmpDivision;
            if (_cursor.isNull(_cursorIndexOfDivision)) {
              _tmpDivision = null;
            } else {
              _tmpDivision = _cursor.getString(_cursorIndexOfDivision);
            }
            final int _tmpWarehouseId;
            _tmpWarehouseId = _cursor.getInt(_cursorIndexOfWarehouseId);
            final String _tmpProyecto;
            if (_cursor.isNull(_cursorIndexOfProyecto)) {
              _tmpProyecto = null;
            } else {
              _tmpProyecto = _cursor.getString(_cursorIndexOfProyecto);
            }
            final String _tmpRecipientName;
            if (_cursor.isNull(_cursorIndexOfRecipientName)) {
              _tmpRecipientName = null;
            } else {
              _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
            }
            final String _tmpRecipientIdentifier;
            if (_cursor.isNull(_cursorIndexOfRecipientIdentifier)) {
              _tmpRecipientIdentifier = null;
            } else {
              _tmpRecipientIdentifier = _cursor.getString(_cursorIndexOfRecipientIdentifier);
            }
            final String _tmpRecipientCity;
            if (_cursor.isNull(_cursorIndexOfRecipientCity)) {
              _tmpRecipientCity = null;
            } else {
              _tmpRecipientCity = _cursor.getString(_cursorIndexOfRecipientCity);
            }
            final String _tmpRecipientAddress;
            if (_cursor.isNull(_cursorIndexOfRecipientAddress)) {
              _tmpRecipientAddress = null;
            } else {
              _tmpRecipientAddress = _cursor.getString(_cursorIndexOfRecipientAddress);
            }
            final double _tmpRecipientLat;
            _tmpRecipientLat = _cursor.getDouble(_cursorIndexOfRecipientLat);
            final double _tmpRecipientLon;
            _tmpRecipientLon = _cursor.getDouble(_cursorIndexOfRecipientLon);
            final String _tmpRecipientPhone;
            if (_cursor.isNull(_cursorIndexOfRecipientPhone)) {
              _tmpRecipientPhone = null;
            } else {
              _tmpRecipientPhone = _cursor.getString(_cursorIndexOfRecipientPhone);
            }
            final String _tmpRecipientPhone2;
            if (_cursor.isNull(_cursorIndexOfRecipientPhone2)) {
              _tmpRecipientPhone2 = null;
            } else {
              _tmpRecipientPhone2 = _cursor.getString(_cursorIndexOfRecipientPhone2);
            }
            final String _tmpRecipientEmail;
            if (_cursor.isNull(_cursorIndexOfRecipientEmail)) {
              _tmpRecipientEmail = null;
            } else {
              _tmpRecipientEmail = _cursor.getString(_cursorIndexOfRecipientEmail);
            }
            final String _tmpRecipientAddressRef;
            if (_cursor.isNull(_cursorIndexOfRecipientAddressRef)) {
              _tmpRecipientAddressRef = null;
            } else {
              _tmpRecipientAddressRef = _cursor.getString(_cursorIndexOfRecipientAddressRef);
            }
            final int _tmpRecipientGeoConfirmed;
            _tmpRecipientGeoConfirmed = _cursor.getInt(_cursorIndexOfRecipientGeoConfirmed);
            // surveyLat is read as a nullable Double. Rows picked because surveySkipped = 1 may
            // carry null here, so callers cannot assume a position is set.
            final Double _tmpSurveyLat;
            if (_cursor.isNull(_cursorIndexOfSurveyLat)) {
              _tmpSurveyLat = null;
            } else {
              _tmpSurveyLat = _cursor.getDouble(_cursorIndexOfSurveyLat);
            }
            final Double _tmpSurveyLon;
            if (_cursor.isNull(_cursorIndexOfSurveyLon)) {
              _tmpSurveyLon = null;
            } else {
              _tmpSurveyLon = _cursor.getDouble(_cursorIndexOfSurveyLon);
            }
            final Long _tmpSurveyedAt;
            if (_cursor.isNull(_cursorIndexOfSurveyedAt)) {
              _tmpSurveyedAt = null;
            } else {
              _tmpSurveyedAt = _cursor.getLong(_cursorIndexOfSurveyedAt);
            }
            final String _tmpSurveyPhotoUri;
            if (_cursor.isNull(_cursorIndexOfSurveyPhotoUri)) {
              _tmpSurveyPhotoUri = null;
            } else {
              _tmpSurveyPhotoUri = _cursor.getString(_cursorIndexOfSurveyPhotoUri);
            }
            // surveySkipped tells the caller which of the two WHERE branches admitted the row;
            // true means the survey was skipped rather than captured.
            final boolean _tmpSurveySkipped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSurveySkipped);
            _tmpSurveySkipped = _tmp != 0;
            final boolean _tmpIsManaged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
            _tmpIsManaged = _tmp_1 != 0;
            // Reads 0 after skipSurvey and 1 after saveSurvey. If both ran, the later call decides
            // the stored value.
            final Boolean _tmpDriverWasAtClient;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDriverWasAtClient)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDriverWasAtClient);
            }
            if (_tmp_2 == null) {
              _tmpDriverWasAtClient = null;
            } else {
              _tmpDriverWasAtClient = _tmp_2 != 0;
            }
            final boolean _tmpIsSynced;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_3 != 0;
            final Long _tmpConfirmedAt;
            if (_cursor.isNull(_cursorIndexOfConfirmedAt)) {
              _tmpConfirmedAt = null;
            } else {
              _tmpConfirmedAt = _cursor.getLong(_cursorIndexOfConfirmedAt);
            }
            final Double _tmpConfirmedLat;
            if (_cursor.isNull(_cursorIndexOfConfirmedLat)) {
              _tmpConfirmedLat = null;
            } else {
              _tmpConfirmedLat = _cursor.getDouble(_cursorIndexOfConfirmedLat);
            }
            final Double _tmpConfirmedLng;
            if (_cursor.isNull(_cursorIndexOfConfirmedLng)) {
              _tmpConfirmedLng = null;
            } else {
              _tmpConfirmedLng = _cursor.getDouble(_cursorIndexOfConfirmedLng);
            }
            final String _tmpReceiverName;
            if (_cursor.isNull(_cursorIndexOfReceiverName)) {
              _tmpReceiverName = null;
            } else {
              _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
            }
            final String _tmpReceiverCedula;
            if (_cursor.isNull(_cursorIndexOfReceiverCedula)) {
              _tmpReceiverCedula = null;
            } else {
              _tmpReceiverCedula = _cursor.getString(_cursorIndexOfReceiverCedula);
            }
            final String _tmpSignatureUri;
            if (_cursor.isNull(_cursorIndexOfSignatureUri)) {
              _tmpSignatureUri = null;
            } else {
              _tmpSignatureUri = _cursor.getString(_cursorIndexOfSignatureUri);
            }
            final Integer _tmpServiceRating;
            if (_cursor.isNull(_cursorIndexOfServiceRating)) {
              _tmpServiceRating = null;
            } else {
              _tmpServiceRating = _cursor.getInt(_cursorIndexOfServiceRating);
            }
            final String _tmpDocPhotoUris;
            _tmpDocPhotoUris = _cursor.getString(_cursorIndexOfDocPhotoUris);
            final String _tmpPhotoUris;
            _tmpPhotoUris = _cursor.getString(_cursorIndexOfPhotoUris);
            final String _tmpDriverNotes;
            if (_cursor.isNull(_cursorIndexOfDriverNotes)) {
              _tmpDriverNotes = null;
            } else {
              _tmpDriverNotes = _cursor.getString(_cursorIndexOfDriverNotes);
            }
            final boolean _tmpSurveySynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSurveySynced);
            _tmpSurveySynced = _tmp_4 != 0;
            final boolean _tmpDeliverySynced;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeliverySynced);
            _tmpDeliverySynced = _tmp_5 != 0;
            final boolean _tmpIsLocallyCreated;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocallyCreated);
            _tmpIsLocallyCreated = _tmp_6 != 0;
            // Same positional argument order as the other list mappers.
            _item = new DeliveryEntity(_tmpId,_tmpTripId,_tmpClient,_tmpStatus,_tmpLocalStatus,_tmpName,_tmpType,_tmpOrderDate,_tmpStartDocDate,_tmpFinishDocDate,_tmpTotalQty,_tmpOrderNumber,_tmpPurchaseNumber,_tmpInvoiceNumber,_tmpComments,_tmpGuia,_tmpZona,_tmpDivision,_tmpWarehouseId,_tmpProyecto,_tmpRecipientName,_tmpRecipientIdentifier,_tmpRecipientCity,_tmpRecipientAddress,_tmpRecipientLat,_tmpRecipientLon,_tmpRecipientPhone,_tmpRecipientPhone2,_tmpRecipientEmail,_tmpRecipientAddressRef,_tmpRecipientGeoConfirmed,_tmpSurveyLat,_tmpSurveyLon,_tmpSurveyedAt,_tmpSurveyPhotoUri,_tmpSurveySkipped,_tmpIsManaged,_tmpDriverWasAtClient,_tmpIsSynced,_tmpConfirmedAt,_tmpConfirmedLat,_tmpConfirmedLng,_tmpReceiverName,_tmpReceiverCedula,_tmpSignatureUri,_tmpServiceRating,_tmpDocPhotoUris,_tmpPhotoUris,_tmpDriverNotes,_tmpSurveySynced,_tmpDeliverySynced,_tmpIsLocallyCreated);
            _result.add(_item);
          }
          // Each entity in this list has surveySynced false, because of the first WHERE condition.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Confirmed deliveries not yet synced to the backend whose document, additional and
   * signature photos have all been uploaded.
   */
  @Override
  public Object getConfirmationsPendingBackendSync(
      final Continuation<? super List<DeliveryEntity>> $completion) {
    // A row becomes eligible once a confirmedAt is stored, stays eligible while deliverySynced is
    // 0, and drops out after markDeliverySynced. SURVEY photos do not hold a confirmation back,
    // and neither does any photo whose uploadStatus is something other than 'PENDING'.
    final String _sql = "\n"
            + "        SELECT d.* FROM deliveries d\n"
            + "        WHERE d.deliverySynced = 0\n"
            + "          AND d.confirmedAt IS NOT NULL\n"
            + "          AND (\n"
            + "              SELECT COUNT(*) FROM photo_uploads p\n"
            + "              WHERE p.entityId = d.id\n"
            + "                AND p.entityType = 'DELIVERY'\n"
            + "                AND p.category IN ('DOC', 'ADDITIONAL', 'SIGNATURE')\n"
            + "                AND p.uploadStatus = 'PENDING'\n"
            + "          ) = 0\n"
            + "    ";
    // There are no bind arguments; every filter value is a literal in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Single read outside a transaction; the result reflects photo_uploads only at the moment it
    // runs.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeliveryEntity>>() {
      @Override
      public List<DeliveryEntity> call() throws Exception {
        // The cursor yields deliveries columns only, because the subquery adds a condition and no
        // columns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
          final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDate");
          final int _cursorIndexOfStartDocDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDocDate");
          final int _cursorIndexOfFinishDocDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDocDate");
          final int _cursorIndexOfTotalQty = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQty");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfPurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNumber");
          final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfGuia = CursorUtil.getColumnIndexOrThrow(_cursor, "guia");
          final int _cursorIndexOfZona = CursorUtil.getColumnIndexOrThrow(_cursor, "zona");
          final int _cursorIndexOfDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "division");
          final int _cursorIndexOfWarehouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "warehouseId");
          final int _cursorIndexOfProyecto = CursorUtil.getColumnIndexOrThrow(_cursor, "proyecto");
          final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
          final int _cursorIndexOfRecipientIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientIdentifier");
          final int _cursorIndexOfRecipientCity = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientCity");
          final int _cursorIndexOfRecipientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientAddress");
          final int _cursorIndexOfRecipientLat = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientLat");
          final int _cursorIndexOfRecipientLon = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientLon");
          final int _cursorIndexOfRecipientPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPhone");
          final int _cursorIndexOfRecipientPhone2 = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPhone2");
          final int _cursorIndexOfRecipientEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientEmail");
          final int _cursorIndexOfRecipientAddressRef = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientAddressRef");
          final int _cursorIndexOfRecipientGeoConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientGeoConfirmed");
          final int _cursorIndexOfSurveyLat = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLat");
          final int _cursorIndexOfSurveyLon = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLon");
          final int _cursorIndexOfSurveyedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyedAt");
          final int _cursorIndexOfSurveyPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyPhotoUri");
          final int _cursorIndexOfSurveySkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "surveySkipped");
          final int _cursorIndexOfIsManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isManaged");
          final int _cursorIndexOfDriverWasAtClient = CursorUtil.getColumnIndexOrThrow(_cursor, "driverWasAtClient");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfConfirmedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedAt");
          final int _cursorIndexOfConfirmedLat = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedLat");
          final int _cursorIndexOfConfirmedLng = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmedLng");
          final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverName");
          final int _cursorIndexOfReceiverCedula = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverCedula");
          final int _cursorIndexOfSignatureUri = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureUri");
          final int _cursorIndexOfServiceRating = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceRating");
          final int _cursorIndexOfDocPhotoUris = CursorUtil.getColumnIndexOrThrow(_cursor, "docPhotoUris");
          final int _cursorIndexOfPhotoUris = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUris");
          final int _cursorIndexOfDriverNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "driverNotes");
          final int _cursorIndexOfSurveySynced = CursorUtil.getColumnIndexOrThrow(_cursor, "surveySynced");
          final int _cursorIndexOfDeliverySynced = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySynced");
          final int _cursorIndexOfIsLocallyCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocallyCreated");
          // Pre-sized from the count; an empty result means every confirmed delivery is either
          // synced or still waiting on one of its listed photos.
          final List<DeliveryEntity> _result = new ArrayList<DeliveryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeliveryEntity _item;
            // The local names here drop the _tmp prefix used in the other mappers, but the values
            // and their order into the constructor are the same.
            final int id;
            id = _cursor.getInt(_cursorIndexOfId);
            final int tripId;
            tripId = _cursor.getInt(_cursorIndexOfTripId);
            final String client;
            client = _cursor.getString(_cursorIndexOfClient);
            final String status;
            status = _cursor.getString(_cursorIndexOfStatus);
            final String localStatus;
            localStatus = _cursor.getString(_cursorIndexOfLocalStatus);
            final String name;
            name = _cursor.getString(_cursorIndexOfName);
            final String type;
            type = _cursor.getString(_cursorIndexOfType);
            final String orderDate;
            if (_cursor.isNull(_cursorIndexOfOrderDate)) {
              orderDate = null;
            } else {
              orderDate = _cursor.getString(_cursorIndexOfOrderDate);
            }
            final String startDocDate;
            if (_cursor.isNull(_cursorIndexOfStartDocDate)) {
              startDocDate = null;
            } else {
              startDocDate = _cursor.getString(_cursorIndexOfStartDocDate);
            }
            final String finishDocDate;
            if (_cursor.isNull(_cursorIndexOfFinishDocDate)) {
              finishDocDate = null;
            } else {
              finishDocDate = _cursor.getString(_cursorIndexOfFinishDocDate);
            }
            final String totalQty;
            if (_cursor.isNull(_cursorIndexOfTotalQty)) {
              totalQty = null;
            } else {
              totalQty = _cursor.getString(_cursorIndexOfTotalQty);
            }
            final String orderNumber;
            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
              orderNumber = null;
            } else {
              orderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            }
            final String purchaseNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseNumber)) {
              purchaseNumber = null;
            } else {
              purchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
            }
            final String invoiceNumber;
            if (_cursor.isNull(_cursorIndexOfInvoiceNumber)) {
              invoiceNumber = null;
            } else {
              invoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
            }
            final String comments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              comments = null;
            } else {
              comments = _cursor.getString(_cursorIndexOfComments);
            }
            final String guia;
            if (_cursor.isNull(_cursorIndexOfGuia)) {
              guia = null;
            } else {
              guia = _cursor.getString(_cursorIndexOfGuia);
            }
            final String zona;
            if (_cursor.isNull(_cursorIndexOfZona)) {
              zona = null;
            } else {
              zona = _cursor.getString(_cursorIndexOfZona);
            }
            final String division;
            if (_cursor.isNull(_cursorIndexOfDivision)) {
              division = null;
            } else {
              division = _cursor.getString(_cursorIndexOfDivision);
            }
            final int warehouseId;
            warehouseId = _cursor.getInt(_cursorIndexOfWarehouseId);
            final String proyecto;
            if (_cursor.isNull(_cursorIndexOfProyecto)) {
              proyecto = null;
            } else {
              proyecto = _cursor.getString(_cursorIndexOfProyecto);
            }
            final String recipientName;
            if (_cursor.isNull(_cursorIndexOfRecipientName)) {
              recipientName = null;
            } else {
              recipientName = _cursor.getString(_cursorIndexOfRecipientName);
            }
            final String recipientIdentifier;
            if (_cursor.isNull(_cursorIndexOfRecipientIdentifier)) {
              recipientIdentifier = null;
            } else {
              recipientIdentifier = _cursor.getString(_cursorIndexOfRecipientIdentifier);
            }
            final String recipientCity;
            if (_cursor.isNull(_cursorIndexOfRecipientCity)) {
              recipientCity = null;
            } else {
              recipientCity = _cursor.getString(_cursorIndexOfRecipientCity);
            }
            final String recipientAddress;
            if (_cursor.isNull(_cursorIndexOfRecipientAddress)) {
              recipientAddress = null;
            } else {
              recipientAddress = _cursor.getString(_cursorIndexOfRecipientAddress);
            }
            final double recipientLat;
            recipientLat = _cursor.getDouble(_cursorIndexOfRecipientLat);
            final double recipientLon;
            recipientLon = _cursor.getDouble(_cursorIndexOfRecipientLon);
            final String recipientPhone;
            if (_cursor.isNull(_cursorIndexOfRecipientPhone)) {
              recipientPhone = null;
            } else {
              recipientPhone = _cursor.getString(_cursorIndexOfRecipientPhone);
            }
            final String recipientPhone2;
            if (_cursor.isNull(_cursorIndexOfRecipientPhone2)) {
              recipientPhone2 = null;
            } else {
              recipientPhone2 = _cursor.getString(_cursorIndexOfRecipientPhone2);
            }
            final String recipientEmail;
            if (_cursor.isNull(_cursorIndexOfRecipientEmail)) {
              recipientEmail = null;
            } else {
              recipientEmail = _cursor.getString(_cursorIndexOfRecipientEmail);
            }
            final String recipientAddressRef;
            if (_cursor.isNull(_cursorIndexOfRecipientAddressRef)) {
              recipientAddressRef = null;
            } else {
              recipientAddressRef = _cursor.getString(_cursorIndexOfRecipientAddressRef);
            }
            final int recipientGeoConfirmed;
            recipientGeoConfirmed = _cursor.getInt(_cursorIndexOfRecipientGeoConfirmed);
            final Double surveyLat;
            if (_cursor.isNull(_cursorIndexOfSurveyLat)) {
              surveyLat = null;
            } else {
              surveyLat = _cursor.getDouble(_cursorIndexOfSurveyLat);
            }
            final Double surveyLon;
            if (_cursor.isNull(_cursorIndexOfSurveyLon)) {
              surveyLon = null;
            } else {
              surveyLon = _cursor.getDouble(_cursorIndexOfSurveyLon);
            }
            final Long surveyedAt;
            if (_cursor.isNull(_cursorIndexOfSurveyedAt)) {
              surveyedAt = null;
            } else {
              surveyedAt = _cursor.getLong(_cursorIndexOfSurveyedAt);
            }
            final String surveyPhotoUri;
            if (_cursor.isNull(_cursorIndexOfSurveyPhotoUri)) {
              surveyPhotoUri = null;
            } else {
              surveyPhotoUri = _cursor.getString(_cursorIndexOfSurveyPhotoUri);
            }
            final boolean surveySkipped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSurveySkipped);
            surveySkipped = _tmp != 0;
            final boolean isManaged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
            isManaged = _tmp_1 != 0;
            final Boolean driverWasAtClient;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDriverWasAtClient)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDriverWasAtClient);
            }
            if (_tmp_2 == null) {
              driverWasAtClient = null;
            } else {
              driverWasAtClient = _tmp_2 != 0;
            }
            final boolean isSynced;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSynced);
            isSynced = _tmp_3 != 0;
            // Given the WHERE clause, confirmedAt is never null in this list, though it is still
            // read through the nullable path.
            final Long confirmedAt;
            if (_cursor.isNull(_cursorIndexOfConfirmedAt)) {
              confirmedAt = null;
            } else {
              confirmedAt = _cursor.getLong(_cursorIndexOfConfirmedAt);
            }
            final Double confirmedLat;
            if (_cursor.isNull(_cursorIndexOfConfirmedLat)) {
              confirmedLat = null;
            } else {
              confirmedLat = _cursor.getDouble(_cursorIndexOfConfirmedLat);
            }
            final Double confirmedLng;
            if (_cursor.isNull(_cursorIndexOfConfirmedLng)) {
              confirmedLng = null;
            } else {
              confirmedLng = _cursor.getDouble(_cursorIndexOfConfirmedLng);
            }
            final String receiverName;
            if (_cursor.isNull(_cursorIndexOfReceiverName)) {
              receiverName = null;
            } else {
              receiverName = _cursor.getString(_cursorIndexOfReceiverName);
            }
            final String receiverCedula;
            if (_cursor.isNull(_cursorIndexOfReceiverCedula)) {
              receiverCedula = null;
            } else {
              receiverCedula = _cursor.getString(_cursorIndexOfReceiverCedula);
            }
            final String signatureUri;
            if (_cursor.isNull(_cursorIndexOfSignatureUri)) {
              signatureUri = null;
            } else {
              signatureUri = _cursor.getString(_cursorIndexOfSignatureUri);
            }
            final Integer serviceRating;
            if (_cursor.isNull(_cursorIndexOfServiceRating)) {
              serviceRating = null;
            } else {
              serviceRating = _cursor.getInt(_cursorIndexOfServiceRating);
            }
            // The document and additional photo URI strings are read as stored; the matching
            // upload rows in photo_uploads were checked by the subquery, not by these strings.
            final String docPhotoUris;
            docPhotoUris = _cursor.getString(_cursorIndexOfDocPhotoUris);
            final String photoUris;
            photoUris = _cursor.getString(_cursorIndexOfPhotoUris);
            final String driverNotes;
            if (_cursor.isNull(_cursorIndexOfDriverNotes)) {
              driverNotes = null;
            } else {
              driverNotes = _cursor.getString(_cursorIndexOfDriverNotes);
            }
            final boolean surveySynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSurveySynced);
            surveySynced = _tmp_4 != 0;
            final boolean deliverySynced;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeliverySynced);
            deliverySynced = _tmp_5 != 0;
            final boolean isLocallyCreated;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocallyCreated);
            isLocallyCreated = _tmp_6 != 0;
            // The positional constructor call matches the other mappers argument for argument,
            // only with the renamed locals.
            _item = new DeliveryEntity(id,tripId,client,status,localStatus,name,type,orderDate,startDocDate,finishDocDate,totalQty,orderNumber,purchaseNumber,invoiceNumber,comments,guia,zona,division,warehouseId,proyecto,recipientName,recipientIdentifier,recipientCity,recipientAddress,recipientLat,recipientLon,recipientPhone,recipientPhone2,recipientEmail,recipientAddressRef,recipientGeoConfirmed,surveyLat,surveyLon,surveyedAt,surveyPhotoUri,surveySkipped,isManaged,driverWasAtClient,isSynced,confirmedAt,confirmedLat,confirmedLng,receiverName,receiverCedula,signatureUri,serviceRating,docPhotoUris,photoUris,driverNotes,surveySynced,deliverySynced,isLocallyCreated);
            _result.add(_item);
          }
          // Every entity here has deliverySynced false and a non-null confirmedAt.
          return _result;
        } finally {
          // Cursor and pooled query are freed whether or not the mapping succeeded.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column maps to a primitive, a boxed primitive or a String,
  // so no TypeConverter is needed for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
