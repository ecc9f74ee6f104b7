package com.renvafen.tms.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.renvafen.tms.data.local.entity.DeliveryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of DeliveryDao. Loads deliveries whose survey still has to be
 * synced with the backend and maps each row to a DeliveryEntity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeliveryDao_Impl implements DeliveryDao {
  private final RoomDatabase __db;

  @Override
  public Object getSurveysPendingBackendSync(final Continuation<? super List<DeliveryEntity>> $completion) {
    // A delivery is returned only when its survey is unsynced, the survey was either captured
    // (surveyLat set) or skipped, and no SURVEY photo for this delivery is still waiting to
    // upload. A delivery with one pending survey photo stays out of the list until that photo's
    // isUploaded becomes nonzero, so photos always reach the backend before the survey that refers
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
            + "                AND p.isUploaded = 0\n"
            + "          ) = 0\n"
            + "    ";
    // The query takes no bind arguments, so the statement is acquired with a count of zero and
    // nothing is bound before running.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument is false, so the read runs outside a transaction; the cancellation
    // signal lets a cancelled coroutine stop the query while it is in flight.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeliveryEntity>>() {
      @Override
      public List<DeliveryEntity> call() throws Exception {
        // The cursor and the pooled statement are both released in the finally block, so an
        // exception while mapping a row cannot leak either.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once before the loop, not by position, because the query
          // selects d.*; a column renamed or missing from the deliveries table throws here instead
          // of yielding wrong values.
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
          // The list is presized to the row count; an empty cursor gives an empty list, never
          // null.
          final List<DeliveryEntity> _result = new ArrayList<DeliveryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeliveryEntity _item;
            final int _tmpId;
            // Non-null columns such as id, tripId and warehouseId are read without an isNull
            // check; a NULL in one of them would come back as 0.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTripId;
            _tmpTripId = _cursor.getInt(_cursorIndexOfTripId);
            final String _tmpClient;
            // client, status, localStatus, name and type are read without an isNull check, so the
            // entity expects them to be present in every row.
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
            // Recipient coordinates are primitive doubles, so a stored NULL reads as 0.0 rather
            // than null.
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
            // recipientGeoConfirmed stays an int and is passed on as a number, unlike the flags
            // below that become booleans.
            _tmpRecipientGeoConfirmed = _cursor.getInt(_cursorIndexOfRecipientGeoConfirmed);
            // Survey coordinates are boxed so that null can mean no survey position, which the
            // WHERE clause relies on through surveyLat IS NOT NULL.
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
            // Booleans are stored as integers; any nonzero value reads as true, so 1 and 2 both
            // give true and only 0 gives false.
            _tmpSurveySkipped = _tmp != 0;
            final boolean _tmpIsManaged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
            _tmpIsManaged = _tmp_1 != 0;
            final Boolean _tmpDriverWasAtClient;
            final Integer _tmp_2;
            // driverWasAtClient is three-valued: NULL stays null, meaning not recorded, while 0
            // and 1 become false and true.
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
            // serviceRating is boxed so a missing rating stays null instead of turning into 0.
            if (_cursor.isNull(_cursorIndexOfServiceRating)) {
              _tmpServiceRating = null;
            } else {
              _tmpServiceRating = _cursor.getInt(_cursorIndexOfServiceRating);
            }
            final String _tmpDocPhotoUris;
            // docPhotoUris and photoUris are read as single strings with no null check; any list
            // encoding inside them is left to the entity.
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
            // surveySynced is always false in rows this query returns, since the WHERE clause
            // keeps only surveySynced = 0.
            _tmpSurveySynced = _tmp_4 != 0;
            final boolean _tmpDeliverySynced;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeliverySynced);
            _tmpDeliverySynced = _tmp_5 != 0;
            final boolean _tmpIsLocallyCreated;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocallyCreated);
            _tmpIsLocallyCreated = _tmp_6 != 0;
            // The arguments follow the DeliveryEntity constructor order exactly; adding or moving
            // a field means changing both the column lookups and this call in the same order.
            _item = new DeliveryEntity(_tmpId,_tmpTripId,_tmpClient,_tmpStatus,_tmpLocalStatus,_tmpName,_tmpType,_tmpOrderDate,_tmpStartDocDate,_tmpFinishDocDate,_tmpTotalQty,_tmpOrderNumber,_tmpPurchaseNumber,_tmpInvoiceNumber,_tmpComments,_tmpGuia,_tmpZona,_tmpDivision,_tmpWarehouseId,_tmpProyecto,_tmpRecipientName,_tmpRecipientIdentifier,_tmpRecipientCity,_tmpRecipientAddress,_tmpRecipientLat,_tmpRecipientLon,_tmpRecipientPhone,_tmpRecipientPhone2,_tmpRecipientEmail,_tmpRecipientAddressRef,_tmpRecipientGeoConfirmed,_tmpSurveyLat,_tmpSurveyLon,_tmpSurveyedAt,_tmpSurveyPhotoUri,_tmpSurveySkipped,_tmpIsManaged,_tmpDriverWasAtClient,_tmpIsSynced,_tmpConfirmedAt,_tmpConfirmedLat,_tmpConfirmedLng,_tmpReceiverName,_tmpReceiverCedula,_tmpSignatureUri,_tmpServiceRating,_tmpDocPhotoUris,_tmpPhotoUris,_tmpDriverNotes,_tmpSurveySynced,_tmpDeliverySynced,_tmpIsLocallyCreated);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, so the statement is
          // never reused while a cursor still depends on it.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
