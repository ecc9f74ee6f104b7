/*
 * Tests the detail screen of trip 501 on a Robolectric MainActivity. setUp stores a signed-in
 * driver whose trips SyncWorker has already pulled from TmsBackend, grants fine location with GPS
 * enabled, signs in and opens the trip. The tests cover the delivery filter and search, and a
 * delivery event that is stored locally and then posted by the backend_sync work. They also check
 * that the route start and end events start and stop GpsTrackingService, with its track points
 * uploaded by TrackSyncWorker, and that the panic event sends an SMS once its permission is
 * granted. Work runs only when runUniqueWork meets its constraints, so each upload happens where
 * the test chooses.
 */
package com.renvafen.tms

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.renvafen.tms.data.sync.TrackSyncWorker
import com.renvafen.tms.domain.model.EventType
import com.renvafen.tms.service.GpsTrackingService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Trip 501 (today's, three pending deliveries) opened from the Trips list. */
@RunWith(AndroidJUnit4::class)
class TripDetailTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val app get() = rule.activity.application as App
    private val locationManager get() = app.getSystemService(LocationManager::class.java)

    @Before
    fun setUp() {
        backend.reset()
        app.useTestWorkManager()
        // useTestWorkManager must run first so that SyncWorker runs on the synchronous test
        // WorkManager. Because the role and cédula are already stored, signIn below leads straight
        // to the Trips list with Viaje #501.
        app.signedInDriverWithTrips()
        // Granted and enabled before the screen opens, so the fixes pushed by feedLocation arrive
        // through an enabled GPS provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        rule.signIn()
        rule.waitForText("Viaje #501")
        rule.onNodeWithText("Viaje #501").performClick()
        rule.waitForText("Entregas del viaje")
    }

    @After
    fun tearDown() = resetWorkManagerSingleton()

    /**
     * Matches the Nuevo evento button whose ancestor's text contains the client, which is that
     * delivery's row.
     */
    private fun newEventFor(client: String) = rule.onNode(
        hasContentDescription("Nuevo evento") and hasAnyAncestor(hasText(client, substring = true))
    )

    /**
     * The trip-level Nuevo evento button: any match with a clickable ancestor is excluded, and
     * onNode then requires exactly one node to be left.
     */
    private val tripEventButton = rule.onNode(
        hasContentDescription("Nuevo evento") and hasClickAction() and !hasAnyAncestor(hasClickAction())
    )

    /**
     * Pushes a GPS fix, stamped with the current time, through the shadow LocationManager to the
     * listeners registered on it.
     */
    private fun feedLocation(lat: Double, lng: Double) =
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theFilterAndTheSearchNarrowTheTripsDeliveries() {
        // All three pending deliveries must be shown before filtering, or the disappearance check
        // below could pass on a list that is still loading.
        listOf("Farmacia Central", "Tienda El Sol", "Ferretería Andes").forEach { rule.waitForText(it) }
        rule.onNodeWithText("Buscar cliente...").performTextInput("andes")
        // The search ignores case: "andes" keeps Ferretería Andes and drops Farmacia Central.
        rule.waitUntil { !shown("Farmacia Central") }
        assertTrue(shown("Ferretería Andes"))
        // The field is now found by its own text. Typing appends to it, giving "andesx", which
        // matches no client.
        rule.onNodeWithText("andes").performTextInput("x")
        rule.waitForText("No se encontraron entregas")
        // With the query still "andesx", switching to Completadas keeps the empty state, so the
        // filter and the search apply together.
        rule.onNodeWithText("Completadas").performClick()
        rule.waitForText("No se encontraron entregas")
    }

    @Test
    fun aDeliveryEventNeedsItsNotesIsStoredAndReachesTheBackend() {
        newEventFor("Tienda El Sol").performClick()
        rule.waitForText("Demorado")
        rule.onNodeWithText("Demorado").performClick()
        // The Demorado event requires notes, so the button stays disabled until the notes field
        // has text.
        rule.onNodeWithText("Registrar evento").assertIsNotEnabled()
        rule.onNodeWithText("Notas (obligatorias)").performTextInput("Calle cerrada")
        rule.onNodeWithText("Registrar evento").assertIsEnabled().performClick()
        // Waiting for the sheet to close ensures the event has been saved before the repository is
        // read.
        rule.waitUntil { !shown("Registrar evento") }

        // 9002 is the delivery id of the Tienda El Sol row the event was opened from.
        val events = runBlocking { app.entryPoint().eventRepository().getDeliveryEvents(9002).first() }
        assertEquals(listOf(EventType.DEMORADO to "Calle cerrada"), events.map { it.eventType to it.notes })
        // Driving the backend_sync unique work to success is what posts the event. TmsBackend then
        // holds exactly one deliveryEvents body, and it carries the notes.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), app.runUniqueWork("backend_sync"))
        assertEquals("Calle cerrada", backend.received("deliveryEvents").single()["notes"].asString)
    }

    @Test
    fun startingTheRouteTracksTheTripUntilItIsFinished() {
        tripEventButton.performClick()
        rule.onNodeWithText("Inicio de recorrido").performClick()
        rule.onNodeWithText("Registrar evento").performClick()
        rule.waitForText("En recorrido", substring = true)

        // Starting the route asks for GpsTrackingService. Robolectric only records that request,
        // so the test builds the service from that intent and calls startCommand itself.
        val start = pollUntil { shadowOf(app).nextStartedService }
        assertEquals(GpsTrackingService::class.java.name, start.component!!.className)
        val service = Robolectric.buildService(GpsTrackingService::class.java, start).create().startCommand(0, 1)
        feedLocation(-0.18, -78.46)
        // Waits until the fed fix has been written to the database as a track point for trip 501.
        pollUntil { runBlocking { app.entryPoint().database().trackPointDao().getForTripOnce(501) }.firstOrNull() }
        // TrackSyncWorker is enqueued by hand under its own unique name so its single upload can
        // be checked: one batch for trip 501 carrying the fed latitude.
        WorkManager.getInstance(app).enqueueUniqueWork("track", ExistingWorkPolicy.REPLACE, OneTimeWorkRequestBuilder<TrackSyncWorker>().build())
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), app.runUniqueWork("track"))
        backend.received("trackPoints").single().let { batch ->
            assertEquals(501, batch["tripId"].asInt)
            assertEquals(-0.18, batch.getAsJsonArray("points").single().asJsonObject["lat"].asDouble, 1e-9)
        }

        tripEventButton.performClick()
        rule.onNodeWithText("Fin de recorrido").performClick()
        rule.onNodeWithText("Registrar evento").performClick()
        rule.waitForText("Recorrido finalizado", substring = true)
        // (the Trips screen behind restarts tracking for the active trip when tracking turns on)
        val stop = pollUntil { shadowOf(app).nextStartedService?.takeIf { it.action == GpsTrackingService.stopIntent(app).action } }
        service.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun thePanicEventAsksForTheSmsPermissionThenTextsTheBodegasNumberWithTheTripAndLocation() {
        tripEventButton.performClick()
        feedLocation(-0.2, -78.5)
        // The coordinates shown with five decimals confirm that the fix reached the screen before
        // the panic is sent.
        rule.waitForText("-0.20000, -78.50000")
        rule.onNodeWithText("Botón de pánico").performClick()
        rule.onNodeWithText("Enviar alerta de pánico").performClick()
        // the SMS permission is asked for on the press; the panic goes out once it is granted
        val request = shadowOf(rule.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.SEND_SMS), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        rule.runOnUiThread {
            rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        // Polls the shadow SmsManager until a text has been sent after the simulated permission
        // result.
        val sms = pollUntil { shadowOf(app.getSystemService(android.telephony.SmsManager::class.java)).lastSentTextMessageParams }
        assertEquals("+593991234567", sms.destinationAddress)
        // The message joins the trip id with a maps link built from the fed coordinates, which are
        // written without trailing zeros (-0.2, -78.5).
        assertEquals("PÁNICO - Viaje 501 - https://maps.google.com/?q=-0.2,-78.5", sms.text)
    }
}
