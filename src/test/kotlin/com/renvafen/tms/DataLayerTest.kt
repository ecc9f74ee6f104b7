/*
 * Tests repositories, DAOs, the confirm use case and workers as the app's entry point hands them
 * out, with no UI. setUp stores the signed-in driver, and syncTrips runs SyncWorker so Room holds
 * that driver's trips and motivos. pushToBackend chains PhotoUploadWorker before BackendSyncWorker
 * under one unique name, so photos are uploaded before the records that point at them are sent.
 * The tests then compare what Room holds with what `backend` received.
 */
package com.renvafen.tms

import android.net.Uri
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.renvafen.tms.core.util.Resource
import com.renvafen.tms.data.local.entity.MotivoNovedadEntity
import com.renvafen.tms.data.sync.BackendSyncWorker
import com.renvafen.tms.data.sync.PhotoUploadWorker
import com.renvafen.tms.data.sync.SyncWorker
import com.renvafen.tms.domain.model.EventType
import java.io.File
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The data layer as Hilt builds it in the real App, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class DataLayerTest {
    /**
     * The App instance Robolectric built. No activity is launched in this class.
     */
    private val app: App = ApplicationProvider.getApplicationContext()
    private val ep get() = app.entryPoint()

    @Before
    fun setUp() {
        backend.reset()
        resetFileProviderCache()
        app.useTestWorkManager()
        runBlocking {
            // Stores the driver whose cedula the getTrips calls below query.
            ep.userPreferences().saveUserInfo("1712345678", "Ana Torres", "LOGEX", "LOGEX")
        }
    }

    @After
    fun tearDown() = resetWorkManagerSingleton()

    private fun syncTrips() {
        // REPLACE replaces any unfinished work under "sync", so a second call in one test runs a
        // new sync.
        WorkManager.getInstance(app).enqueueUniqueWork("sync", ExistingWorkPolicy.REPLACE, SyncWorker.oneTimeRequest())
        // One state is expected because only SyncWorker is under "sync".
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), app.runUniqueWork("sync"))
    }

    private fun pushToBackend() {
        // BackendSyncWorker runs only after PhotoUploadWorker succeeds. This is why the sent
        // confirmation can carry a remote_url.
        WorkManager.getInstance(app).beginUniqueWork("push", ExistingWorkPolicy.REPLACE, PhotoUploadWorker.request())
            .then(BackendSyncWorker.request()).enqueue()
        // One SUCCEEDED state for each of the two chained workers.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), app.runUniqueWork("push"))
    }

    @Test
    fun syncWorkerBringsTheDriversTripsAndMotivosIntoRoom() {
        syncTrips()
        val trips = runBlocking { ep.tripRepository().getTrips("1712345678").first() }
        // Sorted because Room's row order is not part of what is checked.
        assertEquals(listOf(480, 501), trips.map { it.id }.sorted())
        assertEquals(listOf("ENT-9001", "ENT-9002", "ENT-9003"), trips.first { it.id == 501 }.deliveries.map { it.name })
        val motivos = runBlocking { ep.database().motivoNovedadDao().getByWarehouse(1).first() }
        assertEquals(listOf("Cliente ausente", "Producto dañado"), motivos.map { it.label })
        // a motivo with no bodega (warehouseId 0) is offered in every bodega
        val dao = ep.database().motivoNovedadDao()
        runBlocking { dao.insertAll(listOf(MotivoNovedadEntity(3, "10", "Dirección errada", "SIN_ENTREGA", "DEVOLUCION_TOTAL"))) }
        // Warehouse 2 gets only the inserted motivo, so the synced motivos of warehouse 1 are not
        // offered there.
        assertEquals(listOf("Dirección errada"), runBlocking { dao.getByWarehouse(2).first() }.map { it.label })
    }

    @Test
    fun aConfirmationWithAPhotoReachesTheBackendWithTheUploadedPhotosUrl() {
        syncTrips()
        // These three bytes are compared later with the file behind the uploaded photo's URL.
        val photo = File(app.getExternalFilesDir("Pictures"), "doc.jpg").apply {
            parentFile?.mkdirs(); writeBytes(byteArrayOf(1, 2, 3))
        }
        // A content URI, the same kind of URI the camera flow hands to the use case.
        val uri = FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", photo).toString()
        val result = runBlocking {
            // Confirms delivery 9001 directly through the use case, with a rating of 5 and the one
            // photo URI.
            ep.confirmDeliveryUseCase()(9001, -0.18, -78.46, "María Paz", "1711111111", null, 5, listOf(uri), emptyList())
        }
        assertTrue(result is Resource.Success)
        pushToBackend()

        val sent = backend.received("confirmations").single()
        assertEquals(9001, sent["deliveryId"].asInt)
        assertEquals("Entregado", sent["status"].asString)
        val url = sent.getAsJsonArray("photos").single().asJsonObject["remote_url"].asString
        // The remote_url is a file URL. Its path must hold exactly the bytes written above.
        assertTrue(File(Uri.parse(url).path!!).readBytes().contentEquals(byteArrayOf(1, 2, 3)))
        val stored = runBlocking { ep.tripRepository().getDeliveryFlow(9001).first()!! }
        assertEquals("Entregado", stored.localStatus)
        // confirmedAt is in milliseconds, so both sides are compared at whole-second precision.
        assertEquals(stored.confirmedAt!! / 1000, Instant.parse(sent["confirmed_at"].asString).epochSecond) // ISO 8601, UTC
    }

    @Test
    fun aReportedEventReachesTheBackend() {
        syncTrips()
        runBlocking {
            ep.eventRepository().reportEvent(
                tripId = 501, deliveryId = 9002, eventType = EventType.DEMORADO, notes = "Tráfico",
                estimatedFrom = null, estimatedTo = null, lat = -0.2, lng = -78.5
            )
        }
        pushToBackend()
        // An event with a deliveryId arrives under "deliveryEvents". Events with no delivery
        // arrive under "tripEvents", as the next test shows.
        val sent = backend.received("deliveryEvents").single()
        assertEquals(9002, sent["deliveryId"].asInt)
        assertEquals("DEMORADO", sent["event_type"].asString)
        assertEquals("Tráfico", sent["notes"].asString)
    }

    @Test
    fun aTripSyncKeepsTheTripsSentAndPendingEvents() {
        syncTrips()
        val events = ep.eventRepository()
        runBlocking {
            events.reportEvent(tripId = 501, deliveryId = null, eventType = EventType.INICIO_RECORRIDO,
                notes = null, estimatedFrom = null, estimatedTo = null, lat = null, lng = null)
            // Pushes between the two reports, so only the first event is synced when the trips are
            // synced again.
            pushToBackend()
            events.reportEvent(tripId = 501, deliveryId = null, eventType = EventType.SIN_COBERTURA,
                notes = null, estimatedFrom = null, estimatedTo = null, lat = null, lng = null)
        }
        // A second trip sync must not drop local events, whether already sent or still pending.
        syncTrips()
        val kept = runBlocking { ep.database().eventDao().getTripEvents(501).first() }
        assertEquals(listOf(true, false), kept.map { it.isSynced })
        pushToBackend()
        // The two pushes together have sent both events, in the order they were reported.
        assertEquals(listOf("INICIO_RECORRIDO", "SIN_COBERTURA"), backend.received("tripEvents").map { it["event_type"].asString })
    }

    @Test
    fun aRouteStartAndFinishGiveTheRouteStateTheTripsScreenReads() {
        syncTrips()
        val events = ep.eventRepository()
        runBlocking {
            events.reportEvent(tripId = 501, deliveryId = null, eventType = EventType.INICIO_RECORRIDO,
                notes = null, estimatedFrom = null, estimatedTo = null, lat = null, lng = null)
            // Right after INICIO_RECORRIDO, the route state reads as active.
            assertTrue(events.getAllTripRouteStates().first()[501]!!.isActive)
            events.reportEvent(tripId = 501, deliveryId = null, eventType = EventType.FIN_RECORRIDO,
                notes = null, estimatedFrom = null, estimatedTo = null, lat = null, lng = null)
            // FIN_RECORRIDO turns the same trip's route state to finished, and it becomes the
            // latest event.
            assertTrue(events.getAllTripRouteStates().first()[501]!!.isFinished)
            assertEquals(EventType.FIN_RECORRIDO, events.getAllTripLatestEvents().first()[501]!!.eventType)
        }
    }
}
