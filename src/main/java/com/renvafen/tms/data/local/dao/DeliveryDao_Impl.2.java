package com.renvafen.tms.data.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.renvafen.tms.data.local.entity.DeliveryEntity;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeliveryDao_Impl implements DeliveryDao {
  private final RoomDatabase __db;

  @Override
  public Flow<DeliveryEntity> getDeliveryByIdFlow(final int deliveryId) {
    final String _sql = "SELECT * FROM deliveries WHERE id = ?";
    // The statement comes from Room's shared pool sized for one bind argument. It is bound once
    // here, and every later re-query reuses the same bound id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes are 1-based, so the single placeholder in the SQL is index 1.
    _statement.bindLong(_argIndex, deliveryId);
    // The Flow re-runs the query whenever Room invalidates the "deliveries" table, so any write to
    // that table, even to another row, makes it emit again. The false argument means the query
    // runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"deliveries"}, new Callable<DeliveryEntity>() {
      @Override
      public DeliveryEntity call() throws Exception {
        // The cursor is opened fresh on each emission and closed in the finally block, so a
        // failing column lookup or read cannot leak it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than position, so the entity's column order may
          // change freely. A renamed or missing column throws here instead of silently reading the
          // wrong field.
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
          // The result stays null when no row matches the id, so collectors must handle a null
          // emission. That covers a delivery that does not exist yet or was deleted while being
          // observed.
          final DeliveryEntity _result;
          // The id is matched with equality, so at most the first row is read. Any further rows
          // would be ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // The id, tripId and warehouseId columns are read with getInt and no null check, so a
            // NULL in the table becomes 0 rather than failing.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTripId;
            _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
            final String _tmpClient;
            // The client, status, localStatus, name and type columns are read without a null
            // check. A NULL stored in them is passed on as null to the entity.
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
            // Every nullable column follows the same pattern: test isNull first, then read. For
            // the String columns this matches what getString would return anyway, but it keeps the
            // nullable fields consistent with the boxed numeric ones below.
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
            // The recipient coordinates are primitive doubles, so a NULL is read as 0.0 and cannot
            // be told apart from a real zero coordinate.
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
            // The recipientGeoConfirmed column is kept as a raw int and passed to the entity
            // unconverted, unlike the boolean flags further down.
            _tmpRecipientGeoConfirmed = _cursor.getInt(_cursorIndexOfRecipientGeoConfirmed);
            final Double _tmpSurveyLat;
            // The survey and confirmation coordinates are boxed Double values, so a missing
            // reading stays null instead of turning into 0.0.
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
            // The timestamps are boxed Long values for the same reason, keeping "not yet surveyed
            // or confirmed" separate from a stored zero.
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
            // Booleans are stored as integers, and any non-zero value counts as true. For example,
            // a stored 1 or 2 both give true and 0 gives false. A NULL in these non-nullable flags
            // is read as 0 and so becomes false.
            _tmp = _cursor.getInt(_cursorIndexOfSurveySkipped);
            _tmpSurveySkipped = _tmp != 0;
            final boolean _tmpIsManaged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
            _tmpIsManaged = _tmp_1 != 0;
            final Boolean _tmpDriverWasAtClient;
            final Integer _tmp_2;
            // The driverWasAtClient column is a three-state flag. NULL stays null, so "not
            // answered" is kept apart from false, and only after that does a non-zero value become
            // true.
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
            // The serviceRating column is boxed, so an unrated delivery reaches the entity as null
            // rather than as a rating of 0.
            if (_cursor.isNull(_cursorIndexOfServiceRating)) {
              _tmpServiceRating = null;
            } else {
              _tmpServiceRating = _cursor.getInt(_cursorIndexOfServiceRating);
            }
            final String _tmpDocPhotoUris;
            // The docPhotoUris and photoUris columns are read without a null check and passed on
            // as single strings. Any splitting into separate URIs happens outside this method.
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
            // The constructor arguments are positional and must follow the entity's parameter
            // order exactly. Several neighbours share a type, such as the many Strings and the
            // Double coordinate pairs, so a swap would still compile but put values in the wrong
            // fields.
            _result = new DeliveryEntity(_tmpId,_tmpTripId,_tmpClient,_tmpStatus,_tmpLocalStatus,_tmpName,_tmpType,_tmpOrderDate,_tmpStartDocDate,_tmpFinishDocDate,_tmpTotalQty,_tmpOrderNumber,_tmpPurchaseNumber,_tmpInvoiceNumber,_tmpComments,_tmpGuia,_tmpZona,_tmpDivision,_tmpWarehouseId,_tmpProyecto,_tmpRecipientName,_tmpRecipientIdentifier,_tmpRecipientCity,_tmpRecipientAddress,_tmpRecipientLat,_tmpRecipientLon,_tmpRecipientPhone,_tmpRecipientPhone2,_tmpRecipientEmail,_tmpRecipientAddressRef,_tmpRecipientGeoConfirmed,_tmpSurveyLat,_tmpSurveyLon,_tmpSurveyedAt,_tmpSurveyPhotoUri,_tmpSurveySkipped,_tmpIsManaged,_tmpDriverWasAtClient,_tmpIsSynced,_tmpConfirmedAt,_tmpConfirmedLat,_tmpConfirmedLng,_tmpReceiverName,_tmpReceiverCedula,_tmpSignatureUri,_tmpServiceRating,_tmpDocPhotoUris,_tmpPhotoUris,_tmpDriverNotes,_tmpSurveySynced,_tmpDeliverySynced,_tmpIsLocallyCreated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
