/*
 * Tests the Trips list of MainActivity over trips that SyncWorker pulled from TmsBackend in setUp;
 * openTrips then signs in through the Login screen. The tests cover the active trip card with
 * history and event counts, and search across clients, orders and guides. They also cover filling
 * the search from a barcode photo, pull-to-refresh starting the manual_sync chain, and the
 * connectivity bar when a non-active network is lost. Robolectric shadows supply the camera
 * result, the network capabilities and the network callbacks.
 */
package com.renvafen.tms

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.renvafen.tms.domain.model.EventType
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The Trips screen as the sign-in flow opens it, over trips synced from the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class TripsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val app get() = rule.activity.application as App

    @Before
    fun setUp() {
        backend.reset()
        app.useTestWorkManager()
        app.signedInDriverWithTrips()
    }

    @After
    fun tearDown() = resetWorkManagerSingleton()

    /**
     * Only the Login screen is driven, because setUp already stored the role and cédula and
     * sign-in therefore lands on Mis viajes.
     */
    private fun openTrips() {
        rule.signIn()
        rule.waitForText("Mis viajes")
    }

    @Test
    fun theListShowsTheActiveTripAndThePastTripsWithTheirEventCounts() {
        runBlocking {
            // Reported before the screen opens, with no delivery and no location, so that trip
            // 501's card shows one event.
            app.entryPoint().eventRepository().reportEvent(
                tripId = 501, deliveryId = null, eventType = EventType.SIN_COBERTURA,
                notes = null, estimatedFrom = null, estimatedTo = null, lat = null, lng = null
            )
        }
        openTrips()
        // TripDao orders by date, and the first trip is the card on top; the rest are history
        rule.waitForText("Viaje #480")
        rule.onNodeWithText("Viajes anteriores").assertIsDisplayed()
        // The seed's {today} placeholder becomes the current date, so trip 501's line carries
        // today's date, its 0/3 deliveries and the one event reported above.
        rule.waitForText("${LocalDate.now()} · 0/3 entregas · 1 evento(s)")
    }

    @Test
    fun searchFindsADeliveryThatOpensItsRouteAndAQueryWithNoMatchShowsTheEmptyResult() {
        openTrips()
        // "farmacia" matches only ENT-9001's client, which gives exactly one result.
        rule.onNodeWithText("Buscar viaje, cliente, pedido o guía").performTextInput("farmacia")
        rule.waitForText("ENT-9001 · Farmacia Central")
        rule.onNodeWithText("1 resultado(s)").assertIsDisplayed()
        // Borrar clears the query between the three searches.
        rule.onNodeWithContentDescription("Borrar").performClick()
        rule.onNodeWithText("Buscar viaje, cliente, pedido o guía").performTextInput("zzz")
        rule.waitForText("Sin resultados para \"zzz\"")
        rule.onNodeWithContentDescription("Borrar").performClick()
        // A guide number also finds its delivery, and tapping the result opens that delivery's
        // detail, which offers Confirmar entrega.
        rule.onNodeWithText("Buscar viaje, cliente, pedido o guía").performTextInput("GUIA-9002")
        rule.onNodeWithText("ENT-9002 · Tienda El Sol").performClick()
        rule.waitForText("Tienda El Sol") // the delivery's detail
        rule.waitForText("Confirmar entrega")
    }

    @Test
    fun aScannedBarcodeFillsTheSearch() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openTrips()
        rule.onNodeWithContentDescription("Escanear código de barras").performClick()
        // The camera activity is never launched. The request the screen started for a result is
        // answered below with a bitmap in the data extra that encodes GUIA-9003, and that should
        // fill the search and find ENT-9003.
        rule.onNodeWithText("Tomar foto").performClick()
        rule.waitForIdle()
        val shadow = shadowOf(rule.activity)
        val request = shadow.nextStartedActivityForResult
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data", barcode("GUIA-9003")))
        rule.waitForText("ENT-9003 · Ferretería Andes")
    }

    @Test
    fun aPullToRefreshRunsTheManualSyncChain() {
        openTrips()
        rule.waitForText("Viajes anteriores")
        // Counts the configuration fetches. A new one proves the refresh reached the backend,
        // after which all three works of manual_sync must succeed.
        val configCalls = { backend.requestPaths.count { it == "/api/tms1-configuracion" } }
        val before = configCalls()
        // A downward swipe of 1500 pixels, starting from the centre of a trip card, triggers the
        // pull-to-refresh.
        rule.onNodeWithText("Viaje #501").performTouchInput { swipeDown(startY = centerY, endY = centerY + 1500f) }
        rule.waitUntil(5_000) { configCalls() > before }
        assertEquals(List(3) { WorkInfo.State.SUCCEEDED }, app.runUniqueWork("manual_sync"))
    }

    @Test
    fun losingOneOfTwoNetworksLeavesTheBarOnTheOneStillConnected() {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).setLinkDownstreamBandwidthKbps(10_000)
        // Gives the active network internet capability and bandwidth before the screen opens, so
        // the bar starts as Conectado.
        connectivity.setNetworkCapabilities(manager.activeNetwork, capabilities)
        openTrips()
        rule.waitForText("Conectado")
        // Network 77 is not the active one, so losing it must leave the bar on Conectado and never
        // show Sin internet.
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(77)) } // not the active one
        rule.waitForIdle()
        rule.onNodeWithText("Sin internet").assertDoesNotExist()
        rule.onNodeWithText("Conectado").assertIsDisplayed()
    }

    /**
     * Renders a CODE_128 matrix into an ARGB bitmap, black where a module is set and white
     * elsewhere. Pixel i maps to column i % width and row i / width, so with a width of 400, i =
     * 401 is column 1, row 1.
     */
    private fun barcode(text: String): Bitmap {
        val matrix = MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 400, 120)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix[i % matrix.width, i / matrix.width]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
