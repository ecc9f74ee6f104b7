package com.renvafen.tms.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.renvafen.tms.data.local.entity.DeliveryEntity;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of DeliveryDao. Each query maps rows of the deliveries table by hand. Every
 * method is suspending: it returns Object and finishes through the Continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeliveryDao_Impl implements DeliveryDao {
  private final RoomDatabase __db;

  @Override
  public Object getDeliveryById(final int deliveryId,
      final Continuation<? super DeliveryEntity> $completion) {
    // Filtering on the id column gives at most one row.
    final String _sql = "SELECT * FROM deliveries WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite arguments are 1-based, and the int id is widened to long for binding.
    _statement.bindLong(_argIndex, deliveryId);
    // The cancellation signal is passed to the query, so cancelling the calling coroutine can
    // abort a running read instead of waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the read is not wrapped in a transaction. The single SELECT already
    // sees one consistent snapshot.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeliveryEntity>() {
      @Override
      @Nullable
      public DeliveryEntity call() throws Exception {
        // The cursor is opened inside the Callable, so the query runs on Room's executor and not
        // on the calling thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before reading any row. A missing column
          // throws IllegalArgumentException here, so a renamed entity field fails at this point
          // rather than later reading the wrong data.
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
          final DeliveryEntity _result;
          // The id filter yields at most one row, so only the first row is read. No match gives a
          // null result rather than an exception, and callers must handle the null.
          if (_cursor.moveToFirst()) {
            // id, tripId and the string columns client through type are read without isNull
            // checks. getString on a NULL column returns null, so these values reach the entity as
            // null anyway, even though they are not guarded like the later columns.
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
            // warehouseId is read as a plain int with no null check, so a NULL column becomes 0.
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
            // Recipient coordinates are read without a null check. A NULL in either column comes
            // back from getDouble as 0.0, which cannot be told apart from a real zero coordinate.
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
            // Unlike the other flags, this one is handed to the entity as a raw int, not a
            // boolean, so values other than 0 and 1 pass through unchanged.
            final int _tmpRecipientGeoConfirmed;
            _tmpRecipientGeoConfirmed = _cursor.getInt(_cursorIndexOfRecipientGeoConfirmed);
            // Survey and confirmation coordinates are boxed Doubles, so NULL stays null here. This
            // is the opposite of the recipient coordinates above.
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
            // The stored integers become booleans by comparing against zero. Any non-zero value,
            // not just 1, reads as true.
            final boolean _tmpSurveySkipped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSurveySkipped);
            _tmpSurveySkipped = _tmp != 0;
            final boolean _tmpIsManaged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
            _tmpIsManaged = _tmp_1 != 0;
            // This is a nullable flag kept in three states. SQL NULL maps to null (unknown), 0
            // maps to false, and any other integer maps to true. Reading it with a plain getInt
            // would turn unknown into false.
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
            // Both photo URI columns are read without a null check and passed on as raw strings.
            // Any list encoding inside them is left to the entity or its callers.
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
            // The arguments are positional and must stay in the exact order of the DeliveryEntity
            // constructor. Several neighbours share a type (many Strings, and Double pairs such as
            // lat/lon), so swapping them compiles but silently mixes up the fields.
            _result = new DeliveryEntity(_tmpId,_tmpTripId,_tmpClient,_tmpStatus,_tmpLocalStatus,_tmpName,_tmpType,_tmpOrderDate,_tmpStartDocDate,_tmpFinishDocDate,_tmpTotalQty,_tmpOrderNumber,_tmpPurchaseNumber,_tmpInvoiceNumber,_tmpComments,_tmpGuia,_tmpZona,_tmpDivision,_tmpWarehouseId,_tmpProyecto,_tmpRecipientName,_tmpRecipientIdentifier,_tmpRecipientCity,_tmpRecipientAddress,_tmpRecipientLat,_tmpRecipientLon,_tmpRecipientPhone,_tmpRecipientPhone2,_tmpRecipientEmail,_tmpRecipientAddressRef,_tmpRecipientGeoConfirmed,_tmpSurveyLat,_tmpSurveyLon,_tmpSurveyedAt,_tmpSurveyPhotoUri,_tmpSurveySkipped,_tmpIsManaged,_tmpDriverWasAtClient,_tmpIsSynced,_tmpConfirmedAt,_tmpConfirmedLat,_tmpConfirmedLng,_tmpReceiverName,_tmpReceiverCedula,_tmpSignatureUri,_tmpServiceRating,_tmpDocPhotoUris,_tmpPhotoUris,_tmpDriverNotes,_tmpSurveySynced,_tmpDeliverySynced,_tmpIsLocallyCreated);
          } else {
            // An unknown id lands here and resolves the coroutine with null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the statement to the shared RoomSQLiteQuery pool. It must come after
          // the cursor is closed and must run only once; reusing _statement after this point would
          // bind into a query another caller may already hold.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getPendingDeliveryCount(final int tripId,
      final Continuation<? super Integer> $completion) {
    // Counts only rows whose localStatus is exactly 'Pendiente' or 'En Tránsito'. The match is
    // case- and accent-sensitive, so a status written with different casing or without the accent
    // is not counted as pending.
    final String _sql = "SELECT COUNT(*) FROM deliveries WHERE tripId = ? AND localStatus IN ('Pendiente', 'En Tránsito')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The trip id is bound as the only placeholder. The status values are literals inside the SQL,
    // not bound arguments.
    _statement.bindLong(_argIndex, tripId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // The count is the single column at index 0 of the only row.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // COUNT(*) always returns one row, so this branch is not expected to run. It keeps the
            // result at zero rather than null if the cursor is somehow empty.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // Same ordering rule as the lookup by id: close the cursor first, then release the
          // pooled statement exactly once.
          _statement.release();
        }
      }
    }, $completion);
  }
}
