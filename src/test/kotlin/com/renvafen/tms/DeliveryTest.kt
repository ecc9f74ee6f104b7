/*
 * Runs the detail screen of delivery 9001 through the real UI under Robolectric. setUp signs in,
 * grants camera and fine location, enables the GPS provider, and opens the delivery through the
 * trips search. takePicture answers the camera request with fixed bytes, optionally recreating the
 * activity first. feedLocation pushes a fix through the shadow LocationManager, and clickButton
 * targets the clickable node with a given text. The tests cover a full confirmation with photo and
 * signature reaching `backend`, a partial confirmation, the 500 m geo-survey check, skipping the
 * survey, and photos that survive recreation.
 */
package com.renvafen.tms

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** Delivery 9001 (recipient at -0.180653, -78.467834), opened from the Trips search. */
@RunWith(AndroidJUnit4::class)
class DeliveryTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val app get() = rule.activity.application as App
    /**
     * A getter, so the shadow always wraps the LocationManager of the current app.
     */
    private val locationManager get() = app.getSystemService(LocationManager::class.java)
    /**
     * Written as each picture, then compared with the uploaded DOC photo.
     */
    private val photoBytes = byteArrayOf(7, 8, 9)

    @Before
    fun setUp() {
        backend.reset()
        resetFileProviderCache()
        app.useTestWorkManager()
        app.signedInDriverWithTrips()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        // With the provider enabled, the app's GPS requests receive the fixes that
        // simulateLocation sends.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        rule.signIn()
        rule.waitForText("Mis viajes")
        rule.onNodeWithText("Buscar viaje, cliente, pedido o guía").performTextInput("farmacia")
        rule.waitForText("ENT-9001 · Farmacia Central")
        rule.onNodeWithText("ENT-9001 · Farmacia Central").performClick()
        rule.waitForText("Confirmar entrega")
    }

    @After
    fun tearDown() = resetWorkManagerSingleton()

    /**
     * The !! fails the test if delivery 9001 is missing from Room.
     */
    private fun stored() = runBlocking { app.entryPoint().tripRepository().getDeliveryFlow(9001).first()!! }

    /**
     * Answers the camera the app opened, writing a picture where it asked for it; with [recreate],
     * the activity is recreated (as on rotation) while the camera is open.
     */
    private fun takePicture(recreate: Boolean = false) {
        rule.waitForIdle()
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        // Checks that the app asked for an image capture, not some other activity.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        val output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // The bytes are written before the result is delivered, so the app finds the picture when
        // it handles RESULT_OK.
        app.contentResolver.openOutputStream(output)!!.use { it.write(photoBytes) }
        if (recreate) rule.activityRule.scenario.recreate()
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        rule.waitForIdle()
    }

    private fun feedLocation(lat: Double, lng: Double) =
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The fix is stamped with the current wall-clock time and elapsed realtime, like a
            // fresh fix.
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })

    /**
     * The same text can also appear as a non-clickable title, so only the clickable node is
     * matched. It is scrolled into view before the click.
     */
    private fun clickButton(text: String) = rule.onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()

    @Test
    fun aFullConfirmationIsStoredItsPhotoUploadedAndTheBackendGetsItWithThePhotoUrl() {
        clickButton("Confirmar entrega")
        rule.waitForText("Evidencia fotográfica")
        // Several "Tomar foto" buttons can exist, so the first one is taken.
        rule.onAllNodesWithContentDescription("Tomar foto").onFirst().performClick()
        takePicture()
        val pad = rule.onNodeWithContentDescription("Área de firma").performScrollTo()
        pad.performTouchInput { swipeRight() }
        rule.onNodeWithText("Guardar firma").assertIsNotEnabled() // no rating yet: strokes are not taken
        rule.onNodeWithContentDescription("5 estrellas").performClick()
        pad.performTouchInput { swipeRight() }
        rule.onNodeWithText("Guardar firma").assertIsEnabled().performClick()
        // The signature is saved as a file named after the delivery id. The test waits until that
        // file has content.
        rule.waitUntil { File(app.filesDir, "signature_9001.png").length() > 0 }
        rule.onNodeWithText("Nombre del receptor *").performScrollTo().performTextInput("María Paz")
        rule.onNodeWithText("Cédula *").performTextInput("1711111111")

        clickButton("Confirmar entrega")
        // The confirmation form has closed once its "Evidencia fotográfica" section is gone.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Evidencia fotográfica").fetchSemanticsNodes().isEmpty() }
        assertEquals("Entregado", stored().effectiveStatus)
        // Both works under "photo_upload" must have succeeded before `backend` is read.
        assertEquals(List(2) { WorkInfo.State.SUCCEEDED }, app.runUniqueWork("photo_upload"))

        val sent = backend.received("confirmations").single()
        assertEquals("María Paz", sent["receiver_name"].asString)
        assertEquals(5, sent["service_rating"].asInt)
        val photos = sent.getAsJsonArray("photos").associate { it.asJsonObject["category"].asString to it.asJsonObject["remote_url"].asString }
        // The signature travels as a second photo with its own category.
        assertEquals(setOf("DOC", "SIGNATURE"), photos.keys)
        assertTrue(File(Uri.parse(photos["DOC"]).path!!).readBytes().contentEquals(photoBytes))
    }

    @Test
    fun aConfirmationPhotoTakenWhileTheActivityIsRecreatedIsStillAdded() {
        clickButton("Confirmar entrega")
        rule.waitForText("Evidencia fotográfica")
        rule.onAllNodesWithContentDescription("Tomar foto").onFirst().performClick()
        takePicture(recreate = true)
        // "Quitar foto" appears only once a photo has been added to the form.
        rule.waitUntil { rule.onAllNodesWithContentDescription("Quitar foto").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aPartialConfirmationIsStoredAsPartial() {
        clickButton("Entrega parcial")
        rule.waitForText("Confirmar entrega parcial")
        clickButton("Confirmar entrega parcial")
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Confirmar entrega parcial").fetchSemanticsNodes().isEmpty() }
        assertEquals("Entregado Parcial", stored().effectiveStatus)
    }

    @Test
    fun aGeoSurveyIsSavedWithin500mAndRefusedFartherAway() {
        // This fix is far outside 500 m, so the survey must be refused.
        feedLocation(-0.25, -78.5) // about 8.5 km away
        clickButton("Tomar foto del lugar")
        takePicture()
        rule.waitForText("Está a", substring = true)
        // The refused survey stored no coordinates.
        assertNull(stored().surveyLat)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(10)) // past the location updates' interval
        feedLocation(-0.1810, -78.4680)
        clickButton("Tomar foto del lugar")
        takePicture()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Georreferencia del cliente").fetchSemanticsNodes().isEmpty() }
        // This fix is within 500 m, so its latitude is stored unchanged.
        assertEquals(-0.1810, stored().surveyLat!!, 1e-9)
        assertNotNull(stored().surveyPhotoUri)
    }

    @Test
    fun aGeoSurveyPhotoTakenWhileTheActivityIsRecreatedIsStillSaved() {
        feedLocation(-0.1810, -78.4680)
        clickButton("Tomar foto del lugar")
        takePicture(recreate = true)
        // Waits for the survey coordinates written after the photo taken across the recreation.
        rule.waitUntil(10_000) { stored().surveyLat != null }
    }

    @Test
    fun skippingTheGeoSurveyStoresItAsSkipped() {
        clickButton("Omitir")
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Georreferencia del cliente").fetchSemanticsNodes().isEmpty() }
        // Skipping sets surveySkipped in Room.
        assertTrue(stored().surveySkipped)
    }
}
