/*
 * Runs trip creation from a photographed route sheet through the real UI under Robolectric. setUp
 * signs a driver in, opens "Crear viaje", picks a bodega and waits for the processing screen.
 * photographRouteSheet answers the camera request by drawing the given lines as black text on a
 * white bitmap and writing it as a PNG to the URI the app asked for, so the OCR has real text to
 * read. The tests check three things: a kept delivery ends up in a local trip, a photo survives
 * activity recreation, and a missing photo or a failing parser saves nothing.
 */
package com.renvafen.tms

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvafen.tms.core.ai.GeminiTripParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A trip created from a photographed route sheet: OCR (tesseract) and the Gemini stand-in. */
@RunWith(AndroidJUnit4::class)
class CreateTripTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * A getter rather than a stored value, because rule.activity changes when the activity is
     * recreated.
     */
    private val app get() = rule.activity.application as App
    /**
     * Trips created on the device have negative ids, so this filter keeps only those and drops the
     * synced ones.
     */
    private val localTrips get() = runBlocking { app.entryPoint().tripRepository().getTrips("1712345678").first() }.filter { it.id < 0 }

    @Before
    fun setUp() {
        backend.reset()
        geminiStandIn
        resetFileProviderCache()
        app.useTestWorkManager()
        app.signedInDriverWithTrips()
        // The camera permission is granted before the screen opens, so "Tomar foto" goes straight
        // to the camera request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        rule.signIn()
        rule.waitForText("Mis viajes")
        rule.onNodeWithContentDescription("Crear viaje").performClick()
        rule.waitForText("Bodega Norte")
        rule.onNodeWithText("Bodega Norte").performClick()
        rule.waitForText("Procesar")
    }

    @After
    fun tearDown() = resetWorkManagerSingleton()

    /** With [recreate], the activity is recreated (as on rotation) while the camera is open. */
    private fun photographRouteSheet(vararg lines: String, recreate: Boolean = false) {
        rule.onNodeWithText("Tomar foto").performClick()
        rule.waitForIdle()
        // Takes the camera request the app just started. The test, not a camera app, answers it.
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        val output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // The height grows by 90 px per line. For 3 lines the sheet is 390 px tall, with text
        // baselines at y = 100, 190 and 280.
        val sheet = Bitmap.createBitmap(1400, 120 + 90 * lines.size, Bitmap.Config.ARGB_8888)
        Canvas(sheet).apply {
            drawColor(Color.WHITE)
            val paint = Paint().apply { color = Color.BLACK; textSize = 52f; isAntiAlias = true }
            lines.forEachIndexed { i, line -> drawText(line, 40f, 100f + 90 * i, paint) }
        }
        // The file is written before the result is delivered, so the app finds content at the
        // output URI when it handles RESULT_OK.
        app.contentResolver.openOutputStream(output)!!.use { sheet.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Recreating between the camera start and the result tests whether the new activity still
        // takes the photo.
        if (recreate) rule.activityRule.scenario.recreate()
        // The result carries an empty Intent because the picture is already at EXTRA_OUTPUT.
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        rule.waitForText("Foto 1")
    }

    @Test
    fun aRouteSheetBecomesAPreviewAndTheKeptDeliveryIsSavedInALocalTrip() {
        photographRouteSheet("HOJA DE RUTA 2026-12-20", "Cliente: Farmacia Central Guia G100", "Cliente: Tienda El Sol Guia G200")
        rule.onNodeWithText("Procesar").performClick()
        // "Entrega 2" appears only once both client lines have become deliveries. OCR plus parsing
        // can be slow, hence the 30 s timeout.
        rule.waitForText("Entrega 2", timeoutMillis = 30_000)
        rule.onNodeWithText("Fecha: 2026-12-20").assertExists()
        rule.onNodeWithText("Farmacia Central", substring = true).assertExists()
        // Removes the first delivery from the preview, so only the second should be saved.
        rule.onNodeWithContentDescription("Quitar entrega 1").performClick()
        rule.onNodeWithText("Guardar viaje").performClick()
        rule.waitForText("Mis viajes")

        val trip = localTrips.single()
        assertEquals(listOf("Tienda El Sol"), trip.deliveries.map { it.client })
        // The saved delivery's local id is below its trip's local id.
        assertTrue(trip.deliveries.single().id < trip.id)
        // The trip list shows the new trip under its negative id.
        rule.waitForText("Viaje #${trip.id}")
    }

    @Test
    fun aPhotoTakenWhileTheActivityIsRecreatedIsKept() = photographRouteSheet("Cliente: Farmacia Central", recreate = true)

    @Test
    fun processingWithNoPhotoOrWithAFailingParserShowsTheErrorAndSavesNothing() {
        // With no photo taken, processing stops at the validation message and never reaches the
        // parser.
        rule.onNodeWithText("Procesar").performClick()
        rule.waitForText("Tome al menos una foto de la hoja de ruta.")

        photographRouteSheet("Cliente: Farmacia Central")
        // Saves the parser's base URL so it can be restored in finally. Otherwise later tests
        // would inherit the unreachable address.
        val address = System.getProperty(GeminiTripParser.BASE_URL_PROPERTY)
        System.setProperty(GeminiTripParser.BASE_URL_PROPERTY, "http://127.0.0.1:1/") // nothing listens there
        try {
            rule.onNodeWithText("Procesar").performClick()
            rule.waitForText("Error al procesar", substring = true, timeoutMillis = 30_000)
        } finally {
            System.setProperty(GeminiTripParser.BASE_URL_PROPERTY, address)
        }
        // After both failures, no local trip was saved.
        assertEquals(emptyList<Any>(), localTrips)
    }
}
