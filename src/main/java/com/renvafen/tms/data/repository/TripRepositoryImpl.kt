package com.renvafen.tms.data.repository

import com.google.gson.Gson
import com.renvafen.tms.core.util.Resource
import com.renvafen.tms.data.local.dao.DeliveryDao
import com.renvafen.tms.data.local.dao.NovedadDao
import com.renvafen.tms.data.local.dao.PhotoUploadDao
import com.renvafen.tms.data.local.dao.TripDao
import com.renvafen.tms.data.local.entity.DeliveryEntity
import com.renvafen.tms.data.local.entity.NovedadEntity
import com.renvafen.tms.data.local.entity.PhotoCategory
import com.renvafen.tms.data.local.entity.PhotoEntityType
import com.renvafen.tms.data.local.entity.PhotoUploadEntity
import com.renvafen.tms.data.local.entity.TripEntity
import com.renvafen.tms.data.remote.api.TmsApiService
import com.renvafen.tms.domain.model.Bodega
import com.renvafen.tms.domain.model.Delivery
import com.renvafen.tms.domain.model.Driver
import com.renvafen.tms.domain.model.Novedad
import com.renvafen.tms.domain.model.Trip
import com.renvafen.tms.domain.repository.TripRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Stateless apart from the injected DAOs, API service and Gson. Every method reads or writes
 * through them, so concurrent calls meet only in the shared tables.
 */
class TripRepositoryImpl @Inject constructor(
    private val tripDao: TripDao,
    private val deliveryDao: DeliveryDao,
    private val novedadDao: NovedadDao,
    private val photoUploadDao: PhotoUploadDao,
    private val apiService: TmsApiService,
    private val gson: Gson,
) : TripRepository {

    /**
     * Re-emits whenever the DAO's trips-with-deliveries query for this cedula changes. Each trip
     * is mapped together with its own mapped deliveries.
     */
    override fun getTrips(cedula: String): Flow<List<Trip>> =
        tripDao.getTripsWithDeliveries(cedula).map { list ->
            list.map { twd -> twd.trip.toDomain(twd.deliveries.map { it.toDomain() }) }
        }

    /**
     * Emits null when no trip with this id exists locally, so callers must handle the missing case
     * rather than expect an error.
     */
    override fun getTrip(tripId: Int): Flow<Trip?> =
        tripDao.getTripWithDeliveriesFlow(tripId).map { twd ->
            twd?.let { it.trip.toDomain(it.deliveries.map { d -> d.toDomain() }) }
        }

    /**
     * Maps each emission of a single delivery row, passing null through when the row is absent.
     */
    override fun getDeliveryFlow(deliveryId: Int): Flow<Delivery?> =
        deliveryDao.getDeliveryByIdFlow(deliveryId).map { it?.toDomain() }

    /**
     * Replaces the local copy of the driver's trips with the server's list. The only outcomes are
     * Success(Unit) or Error carrying the exception message.
     */
    override suspend fun syncTrips(cedula: String): Resource<Unit> {
        return try {
            // The network call runs first, so if it throws, no local table has been touched.
            val response = apiService.getTripsByCedula(cedula)

            // One timestamp is taken for the whole batch, so every trip from this sync gets the
            // same lastSyncAt.
            val now = System.currentTimeMillis()

            // Deliveries whose local changes have not been pushed to the backend yet,
            // keyed by id, so their local-only state is preserved.
            val unsyncedById = deliveryDao.getDeliveriesWithLocalChanges().associateBy { it.id }

            // Each trip takes localStatus equal to the server status and is marked isSynced. How
            // an existing row with the same id is treated is left to insertTrips.
            val tripEntities = response.map { dto ->
                TripEntity(
                    id                   = dto.id,
                    projectId            = dto.projectId,
                    driverId             = cedula,
                    status               = dto.status,
                    localStatus          = dto.status,
                    startDate            = dto.startDate,
                    endDate              = dto.endDate,
                    tripType             = dto.tripType,
                    comments             = dto.comments,
                    uploadDateHour       = dto.uploadDateHour,
                    lastSyncAt           = now,
                    isSynced             = true,
                )
            }

            // All deliveries of all returned trips are flattened into one list for a single
            // insert.
            val deliveryEntities = response.flatMap { tripDto ->
                tripDto.deliveries.map { dto ->
                    val unsynced = unsyncedById[dto.id]
                    // Merged path: only recipient fields are refreshed, so status, localStatus,
                    // confirmation data and survey data keep their local values. Coordinates
                    // arrive as strings: "4.61" becomes 4.61, while null or an unparsable value
                    // such as "abc" becomes 0.0.
                    if (unsynced != null) {
                        // Refresh server-owned fields but preserve local-only state
                        unsynced.copy(
                            recipientName            = dto.recipientName,
                            recipientIdentifier      = dto.recipientIdentifier,
                            recipientCity            = dto.recipientCity,
                            recipientAddress         = dto.recipientAddress,
                            recipientLat             = dto.recipientLat?.toDoubleOrNull() ?: 0.0,
                            recipientLon             = dto.recipientLon?.toDoubleOrNull() ?: 0.0,
                            recipientPhone           = dto.recipientPhone,
                            recipientPhone2          = dto.recipientPhone2,
                            recipientEmail           = dto.recipientEmail,
                            recipientAddressRef      = dto.recipientAddressRef,
                            recipientGeoConfirmed    = dto.recipientGeoConfirmed,
                            // surveySkipped/surveyLat/surveyedAt etc. are preserved by copy
                        )
                    } else {
                        // New or already-synced delivery: built wholly from the server. A missing
                        // warehouseId becomes 0, localStatus starts equal to status, and the row
                        // is marked isSynced.
                        DeliveryEntity(
                            id                    = dto.id,
                            tripId                = dto.tripId,
                            client                = dto.client,
                            status                = dto.status,
                            localStatus           = dto.status,
                            name                  = dto.name,
                            type                  = dto.type,
                            orderDate             = dto.orderDate,
                            startDocDate          = dto.startDocDate,
                            finishDocDate         = dto.finishDocDate,
                            totalQty              = dto.totalQty,
                            orderNumber           = dto.orderNumber,
                            purchaseNumber        = dto.purchaseNumber,
                            invoiceNumber         = dto.invoiceNumber,
                            comments              = dto.comments,
                            guia                  = dto.guia,
                            zona                  = dto.zona,
                            division              = dto.division,
                            warehouseId           = dto.warehouseId ?: 0,
                            proyecto              = dto.proyecto,
                            recipientName         = dto.recipientName,
                            recipientIdentifier   = dto.recipientIdentifier,
                            recipientCity         = dto.recipientCity,
                            recipientAddress      = dto.recipientAddress,
                            recipientLat          = dto.recipientLat?.toDoubleOrNull() ?: 0.0,
                            recipientLon          = dto.recipientLon?.toDoubleOrNull() ?: 0.0,
                            recipientPhone        = dto.recipientPhone,
                            recipientPhone2       = dto.recipientPhone2,
                            recipientEmail        = dto.recipientEmail,
                            recipientAddressRef   = dto.recipientAddressRef,
                            recipientGeoConfirmed = dto.recipientGeoConfirmed,
                            isSynced              = true,
                        )
                    }
                }
            }

            // Trips are written before deliveries. If insertDeliveries throws, the trips stay
            // written and the method still returns Error.
            tripDao.insertTrips(tripEntities)
            deliveryDao.insertDeliveries(deliveryEntities)
            Resource.Success(Unit)
        } catch (e: Exception) {
            // Falls back to a fixed message when the exception has no localized message.
            Resource.Error(e.localizedMessage ?: "Error de sincronización")
        }
    }

    /**
     * Records a delivery confirmation locally and queues its photos and signature for upload. A
     * null status throws at status!!, and the catch turns that into Resource.Error.
     */
    override suspend fun confirmDelivery(
        deliveryId: Int,
        lat: Double?,
        lng: Double?,
        receiverName: String?,
        receiverCedula: String?,
        signatureUri: String?,
        serviceRating: Int?,
        docPhotoUris: List<String>?,
        additionalPhotoUris: List<String>?,
        galleryPhotoUris: List<String>?,
        status: String?,
        driverNotes: String?,
    ): Resource<Unit> {
        return try {
            // driverWasAtClient comes from the geo survey: null while the survey is incomplete
            val delivery = deliveryDao.getDeliveryById(deliveryId)
            // surveyLat takes precedence, so a delivery with survey coordinates counts as at the
            // client even if surveySkipped is also set. A missing delivery row gives null.
            val driverAtClient: Boolean? = when {
                delivery?.surveyLat != null   -> true
                delivery?.surveySkipped == true -> false
                else                          -> null
            }

            val now = System.currentTimeMillis()
            // Both URI lists are stored as JSON arrays; an empty list becomes "[]". The additional
            // photo URIs are written into the photoUris column.
            val docUrisJson       = gson.toJson(docPhotoUris.orEmpty())
            // Gallery URIs are not stored in the delivery row; they only reach the upload queue
            // below.
            val additionalUrisJson= gson.toJson(additionalPhotoUris.orEmpty())
            // The row update happens before any photo is queued, and it is not guarded by the
            // duplicate check further down.
            deliveryDao.confirmDelivery(
                deliveryId          = deliveryId,
                status              = status!!,
                confirmedAt         = now,
                lat                 = lat,
                lng                 = lng,
                receiverName        = receiverName,
                receiverCedula      = receiverCedula,
                signatureUri        = signatureUri,
                serviceRating       = serviceRating,
                photoUris           = additionalUrisJson,
                docPhotoUris        = docUrisJson,
                driverWasAtClient   = driverAtClient,
                driverNotes         = driverNotes,
            )

            // Enqueue photo uploads
            val docPhotos = docPhotoUris.orEmpty().mapIndexed { idx, uri ->
                PhotoUploadEntity(
                    localUri          = uri,
                    entityType        = PhotoEntityType.DELIVERY,
                    entityId          = deliveryId,
                    remoteStoragePath = "tms/deliveries/$deliveryId/doc_${now}_$idx.jpg",
                    category          = PhotoCategory.DOC,
                )
            }
            // Paths share the call's single now, so each prefix plus index identifies a file. For
            // example, deliveryId 42, now 1000 and index 0 give
            // "tms/deliveries/42/add_1000_0.jpg".
            val additionalPhotos = additionalPhotoUris.orEmpty().mapIndexed { idx, uri ->
                PhotoUploadEntity(
                    localUri          = uri,
                    entityType        = PhotoEntityType.DELIVERY,
                    entityId          = deliveryId,
                    remoteStoragePath = "tms/deliveries/$deliveryId/add_${now}_$idx.jpg",
                    category          = PhotoCategory.ADDITIONAL,
                )
            }
            // Gallery photos use their own gal_ prefix but the same ADDITIONAL category as the
            // additional photos, so only the path tells them apart.
            val galleryPhotos = galleryPhotoUris.orEmpty().mapIndexed { idx, uri ->
                PhotoUploadEntity(
                    localUri          = uri,
                    entityType        = PhotoEntityType.DELIVERY,
                    entityId          = deliveryId,
                    remoteStoragePath = "tms/deliveries/$deliveryId/gal_${now}_$idx.jpg",
                    category          = PhotoCategory.ADDITIONAL,
                )
            }
            // Only queued when a signature URI was given. It has no index, so at most one
            // signature is queued per call.
            val signaturePhoto = signatureUri?.let { uri ->
                PhotoUploadEntity(
                    localUri          = uri,
                    entityType        = PhotoEntityType.DELIVERY,
                    entityId          = deliveryId,
                    remoteStoragePath = "tms/deliveries/$deliveryId/signature_${now}.jpg",
                    category          = PhotoCategory.SIGNATURE,
                )
            }
            // Evita insertar fotos duplicadas si ya se encolaron antes
            val existingPhotos = photoUploadDao.getPhotosForEntity(deliveryId, "DELIVERY")
                .filter { it.category != PhotoCategory.SURVEY } // excluir SURVEY — ya manejadas por geo-survey
            // Order of the combined list: doc, additional, gallery, then signature.
            val allPhotos = docPhotos + additionalPhotos + galleryPhotos + listOfNotNull(signaturePhoto)
            // The insert is all-or-nothing. If a survey photo is already queued, it is filtered
            // out and the first confirmation with two doc photos still inserts both. A second
            // confirmation then finds those two rows and inserts nothing, even if its URIs differ.
            if (allPhotos.isNotEmpty() && existingPhotos.isEmpty()) {
                photoUploadDao.insertPhotos(allPhotos)
            }

            // Success also covers the case where no photos were given or the queue was skipped as
            // duplicate.
            Resource.Success(Unit)
        } catch (e: Exception) {
            // Exceptions from the DAO lookups, the row update or the photo insert all end here.
            Resource.Error(e.localizedMessage ?: "Error al confirmar entrega")
        }
    }

    /**
     * Stores a novedad, possibly closes the delivery with deliveryStatus, and queues the novedad's
     * photos under the new novedad id.
     */
    override suspend fun createNovedad(
        deliveryId: Int,
        tripId: Int,
        motivo: String?,
        tipoRetorno: String?,
        description: String?,
        returnedProduct: String?,
        returnedQty: Int?,
        lat: Double?,
        lng: Double?,
        photoUris: List<String>?,
        deliveryStatus: String?,
    ): Resource<Unit> {
        // The novedad row is always inserted first, whether or not the delivery status changes
        // afterwards.
        return try {
            // The id returned by insertNovedad is narrowed to Int and becomes the entityId and
            // path segment of the queued photos.
            val novedadLocalId = novedadDao.insertNovedad(
                NovedadEntity(
                    deliveryId      = deliveryId,
                    tripId          = tripId,
                    motivo          = motivo.orEmpty(),
                    tipoRetorno     = tipoRetorno.orEmpty(),
                    description     = description,
                    returnedProduct = returnedProduct,
                    returnedQty     = returnedQty,
                    lat             = lat,
                    lng             = lng,
                    photoUris       = gson.toJson(photoUris.orEmpty()),
                    createdAt       = System.currentTimeMillis(),
                )
            ).toInt()

            // Update the delivery record with the given deliveryStatus in two cases:
            //   a) Current status is "Pendiente" or "En Tránsito" → first-time resolution.
            //   b) Current status is already "Entregado con Novedad" AND the driver now
            //      selected "No Entregado" → promote to non-delivery; the old novedad
            //      (if any) is kept in the novedades table.
            // In all other cases the status is already in a terminal state and we leave it.
            val currentDelivery = deliveryDao.getDeliveryById(deliveryId)
            // A missing delivery row is treated as "Pendiente", which makes it count as still
            // open.
            val currentStatus = currentDelivery?.localStatus ?: "Pendiente"
            // The check is exact and case-sensitive. "Entregado con Novedad" followed by "No
            // Entregado" updates the row, while a current "Entregado" with any new status leaves
            // it unchanged but still keeps the novedad and queues its photos.
            val stillOpen = setOf("Pendiente", "En Tránsito").contains(currentStatus)
            // This is the only transition allowed out of a non-open status.
            val upgradingFromNovedadToNonDelivery =
                currentStatus == "Entregado con Novedad" && deliveryStatus == "No Entregado"
            // Receiver, signature and rating are cleared and docPhotoUris is set to "[]" because a
            // novedad closes the delivery without a receiver. The novedad photos are stored in
            // photoUris.
            if (stillOpen || upgradingFromNovedadToNonDelivery) {
                // This timestamp is only used for confirmedAt; the photo paths below read the
                // clock again.
                val now = System.currentTimeMillis()
                // Derive driverWasAtClient from the delivery's geo survey.
                val driverAtClient: Boolean? = when {
                    // Same precedence as in confirmDelivery: survey coordinates mean true, a
                    // skipped survey means false, otherwise null.
                    currentDelivery?.surveyLat != null    -> true
                    currentDelivery?.surveySkipped == true -> false
                    else                                  -> null
                }
                // deliveryStatus!! is only evaluated inside this branch. A null deliveryStatus on
                // a closed delivery therefore does not throw, but on an open one it does, after
                // the novedad row was already inserted.
                deliveryDao.confirmDelivery(
                    deliveryId         = deliveryId,
                    status             = deliveryStatus!!,
                    confirmedAt        = now,
                    lat                = lat,
                    lng                = lng,
                    receiverName       = null,
                    receiverCedula     = null,
                    signatureUri       = null,
                    serviceRating      = null,
                    photoUris          = gson.toJson(photoUris.orEmpty()),
                    docPhotoUris       = "[]",
                    driverWasAtClient  = driverAtClient,
                    driverNotes        = null,
                )
            }

            // The clock is read for each photo, so the timestamps can differ within one call. For
            // example, novedad id 7, time 1000 and index 1 give "tms/novedades/7/1000_1.jpg". No
            // category is passed here.
            val photos = photoUris.orEmpty().mapIndexed { idx, uri ->
                PhotoUploadEntity(
                    localUri          = uri,
                    entityType        = PhotoEntityType.NOVEDAD,
                    entityId          = novedadLocalId,
                    remoteStoragePath = "tms/novedades/$novedadLocalId/${System.currentTimeMillis()}_$idx.jpg",
                )
            }
            // Unlike confirmDelivery, there is no check for already-queued photos, so repeated
            // calls queue repeated rows.
            if (photos.isNotEmpty()) photoUploadDao.insertPhotos(photos)

            // Success means the novedad was stored, whether or not the delivery status changed.
            Resource.Success(Unit)
        } catch (e: Exception) {
            // The fallback message is used when the exception carries none.
            Resource.Error(e.localizedMessage ?: "Error al registrar novedad")
        }
    }

    /**
     * Marks the survey as skipped. confirmDelivery and createNovedad then read this as
     * driverWasAtClient = false, unless surveyLat is also set.
     */
    override suspend fun skipGeoSurvey(deliveryId: Int): Resource<Unit> =
        try {
            deliveryDao.skipSurvey(deliveryId)
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Error(e.localizedMessage ?: "Error al registrar declaración")
        }

    /**
     * Stores the survey location and queues its photo. A survey saved this way makes later
     * confirmations report driverWasAtClient = true.
     */
    override suspend fun saveGeoSurvey(
        deliveryId: Int,
        lat: Double,
        lon: Double,
        photoUri: String?,
    ): Resource<Unit> = try {
        // The same time is used for surveyedAt and for the photo path, so the two can be matched.
        val now = System.currentTimeMillis()
        // A null photoUri throws here, before anything is written, and the call returns
        // Resource.Error.
        deliveryDao.saveSurvey(deliveryId, lat, lon, now, photoUri!!)

        // Encolar foto de survey en photoUploadDao
        photoUploadDao.insertPhoto(
            PhotoUploadEntity(
                localUri          = photoUri,
                entityType        = PhotoEntityType.DELIVERY,
                entityId          = deliveryId,
                remoteStoragePath = "tms/deliveries/$deliveryId/survey_$now.jpg",
                category          = PhotoCategory.SURVEY,
            )
        )
        // The survey photo is queued with the SURVEY category, which confirmDelivery ignores in
        // its duplicate check.
        Resource.Success(Unit)
    } catch (e: Exception) {
        Resource.Error(e.localizedMessage ?: "Error al guardar georelevamiento")
    }

    /**
     * Passes the DAO count straight through with no error wrapping, so exceptions reach the
     * caller.
     */
    override suspend fun getTripPendingDeliveryCount(tripId: Int): Int =
        deliveryDao.getPendingDeliveryCount(tripId)

    /**
     * Writes only the local status column, and lets exceptions reach the caller.
     */
    override suspend fun updateTripLocalStatus(tripId: Int, status: String) {
        tripDao.updateLocalStatus(tripId, status)
    }

    /**
     * Asks the server about a cedula. Only an active driver becomes a Driver model; nothing is
     * stored locally.
     */
    override suspend fun validateCedula(cedula: String): Resource<Driver> =
        try {
            // A network or parsing failure throws here and is returned as Error with the exception
            // message.
            val response = apiService.validateCedula(cedula)
            // Only a status equal to "ACTIVO", ignoring case, gives a Driver. Any other status
            // gives an error even when the cédula exists.
            if (response.status.equals("ACTIVO", ignoreCase = true)) {
                // The response fields are copied one for one into Driver, including both
                // permission flags.
                Resource.Success(
                    Driver(
                        cedula        = response.cedula,
                        nombreCompleto       = response.nombreCompleto,
                        proyecto             = response.proyecto,
                        proyectos            = response.proyectos,
                        status               = response.status,
                        permiteCrearEntregas = response.permiteCrearEntregas,
                        permiteCrearViajes   = response.permiteCrearViajes,
                    )
                )
            } else {
                // The same message is returned whether the cédula is unknown or merely inactive,
                // so callers cannot tell the two apart.
                Resource.Error("Conductor no encontrado o inactivo")
            }
        } catch (e: Exception) {
            // Only thrown exceptions reach this branch; an inactive status is handled above.
            Resource.Error(e.localizedMessage ?: "Error al validar cédula")
        }

    /**
     * Fetches the warehouse list from the server each time, with no local cache. The numeric
     * permission flags become booleans: 0 gives false and any other value, for example 1 or 2,
     * gives true.
     */
    override suspend fun getBodegas(): Resource<List<Bodega>> =
        try {
            val list = apiService.getBodegas().map { dto ->
                Bodega(
                    id               = dto.id,
                    name             = dto.name,
                    permiteCrearEntregas = dto.permiteCrearEntregas != 0,
                    permiteCrearViajes   = dto.permiteCrearViajes != 0,
                )
            }
            // An empty server list gives Success with an empty list, not an error.
            Resource.Success(list)
        } catch (e: Exception) {
            Resource.Error(e.localizedMessage ?: "Error al obtener bodegas")
        }

    /**
     * Each emitted novedad list is mapped element by element, so photo URIs are parsed from JSON
     * on every emission.
     */
    override fun getNovedadesForDelivery(deliveryId: Int): Flow<List<Novedad>> =
        novedadDao.getNovedadesForDelivery(deliveryId).map { list ->
            list.map { it.toDomain() }
        }

    // Public forms of the mappers below, for the *MappedFlow classes; their JVM names differ from
    // the private extensions', which take the same parameters.
    @JvmName("mapNovedad") fun toDomain(entity: NovedadEntity) = entity.toDomain()
    /**
     * Distinct JVM names keep these public overloads from clashing with the private extensions.
     */
    @JvmName("mapDelivery") fun toDomain(entity: DeliveryEntity) = entity.toDomain()
    /**
     * The caller supplies the deliveries already mapped, as getTrips does.
     */
    @JvmName("mapTrip") fun toDomain(trip: TripEntity, deliveries: List<Delivery>) = trip.toDomain(deliveries)

    /**
     * Parses photoUris with a new Gson instance rather than the injected one. The stored value
     * "[]" gives an empty list, and ["a","b"] gives a two-item list.
     */
    private fun NovedadEntity.toDomain() = Novedad(
        id              = id,
        deliveryId      = deliveryId,
        motivo          = motivo,
        description     = description,
        returnedProduct = returnedProduct,
        returnedQty     = returnedQty,
        lat             = lat,
        lng             = lng,
        photoUris       = Gson().fromJson(photoUris, Array<String>::class.java).toList(),
        createdAt       = createdAt,
        isSynced        = isSynced,
    )

    /**
     * Arguments are positional, so their order must match the Trip constructor's parameter order.
     */
    private fun TripEntity.toDomain(deliveries: List<Delivery>) = Trip(
        id,
        projectId,
        driverId,
        status,
        localStatus,
        startDate,
        endDate,
        tripType,
        comments,
        uploadDateHour,
        deliveries,
        lastSyncAt,
        isSynced,
    )

    /**
     * Positional arguments that must match the Delivery constructor's order. startDocDate,
     * totalQty, purchaseNumber, zona, division, type-specific server fields and the photo URI
     * columns are not passed to the domain model.
     */
    private fun DeliveryEntity.toDomain() = Delivery(
        id,
        tripId,
        client,
        status,
        localStatus,
        name,
        type,
        orderDate,
        finishDocDate,
        orderNumber,
        invoiceNumber,
        comments,
        guia,
        warehouseId,
        proyecto,
        recipientName,
        recipientIdentifier,
        recipientCity,
        recipientAddress,
        recipientLat,
        recipientLon,
        recipientPhone,
        recipientPhone2,
        recipientEmail,
        recipientAddressRef,
        recipientGeoConfirmed,
        surveyLat,
        surveyLon,
        surveyedAt,
        surveyPhotoUri,
        surveySkipped,
        surveySynced,
        deliverySynced,
        driverWasAtClient,
        isSynced,
        confirmedAt,
        confirmedLat,
        confirmedLng,
        receiverName,
        receiverCedula,
        signatureUri,
        serviceRating,
        driverNotes,
    )

}
