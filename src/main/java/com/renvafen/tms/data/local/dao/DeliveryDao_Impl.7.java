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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeliveryDao_Impl implements DeliveryDao {
  private final RoomDatabase __db;

  /**
   * Confirmed deliveries not yet synced to the backend whose document, additional and
   * signature photos have all been uploaded.
   */
  @Override
  public Object getConfirmationsPendingBackendSync(
      final Continuation<? super List<DeliveryEntity>> $completion) {
    // A delivery qualifies only when no photo row of the three listed categories is still pending;
    // with no photo rows at all the count is 0, so it qualifies too. Rows of other categories or
    // entity types never block it.
    final String _sql = "\n"
            + "        SELECT d.* FROM deliveries d\n"
            + "        WHERE d.deliverySynced = 0\n"
            + "          AND d.confirmedAt IS NOT NULL\n"
            + "          AND (\n"
            + "              SELECT COUNT(*) FROM photo_uploads p\n"
            + "              WHERE p.entityId = d.id\n"
            + "                AND p.entityType = 'DELIVERY'\n"
            + "                AND p.category IN ('DOC', 'ADDITIONAL', 'SIGNATURE')\n"
            + "                AND p.isUploaded = 0\n"
            + "          ) = 0\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument false means the query does not run inside a transaction; the
    // cancellation signal lets a cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeliveryEntity>>() {
      @Override
      public List<DeliveryEntity> call() throws Exception {
        // The final null argument passes no per-query cancellation signal to the cursor itself;
        // cancellation is carried by the signal given to CoroutinesRoom.execute.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than position, so renaming a column in the entity
          // without updating the query result throws here instead of reading the wrong field.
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
          // The list is presized from the row count; an empty result still returns an empty list,
          // never null.
          final List<DeliveryEntity> _result = new ArrayList<DeliveryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeliveryEntity _item;
            // Columns read without an isNull check map to non-null types; a NULL stored there
            // comes back as 0 or, for strings, null passed into a non-null parameter.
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
            // Recipient coordinates are primitive doubles, so a NULL in the database reads as 0.0
            // rather than being distinguishable from a real zero.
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
            // This column stays an int, not a boolean, and is passed through unconverted.
            final int recipientGeoConfirmed;
            recipientGeoConfirmed = _cursor.getInt(_cursorIndexOfRecipientGeoConfirmed);
            // Survey coordinates and timestamp are boxed so that a delivery never surveyed keeps
            // null instead of 0.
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
            // Booleans are stored as integers; any nonzero value reads as true.
            final boolean surveySkipped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSurveySkipped);
            surveySkipped = _tmp != 0;
            final boolean isManaged;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsManaged);
            isManaged = _tmp_1 != 0;
            // This flag is three-valued: NULL stays null, 0 is false, and any other value is true.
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
            // The query already requires confirmedAt to be non-null, so every row returned here
            // has a value, but the null branch is still kept for the shared mapping.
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
            // Both photo URI columns are read without a null check and handed to the entity as
            // plain strings; no converter parses them.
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
            // Every returned row has deliverySynced false because the query filters on
            // deliverySynced = 0.
            final boolean deliverySynced;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeliverySynced);
            deliverySynced = _tmp_5 != 0;
            final boolean isLocallyCreated;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLocallyCreated);
            isLocallyCreated = _tmp_6 != 0;
            // The argument order must match the DeliveryEntity constructor exactly; several
            // neighbours share a type, so a swap would compile and silently misplace values.
            _item = new DeliveryEntity(id,tripId,client,status,localStatus,name,type,orderDate,startDocDate,finishDocDate,totalQty,orderNumber,purchaseNumber,invoiceNumber,comments,guia,zona,division,warehouseId,proyecto,recipientName,recipientIdentifier,recipientCity,recipientAddress,recipientLat,recipientLon,recipientPhone,recipientPhone2,recipientEmail,recipientAddressRef,recipientGeoConfirmed,surveyLat,surveyLon,surveyedAt,surveyPhotoUri,surveySkipped,isManaged,driverWasAtClient,isSynced,confirmedAt,confirmedLat,confirmedLng,receiverName,receiverCedula,signatureUri,serviceRating,docPhotoUris,photoUris,driverNotes,surveySynced,deliverySynced,isLocallyCreated);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released in finally so both are freed even if a
          // column lookup throws; the statement must not be reused after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // This DAO uses no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
