/*
 * Records novedades from the delivery detail through the real UI under Robolectric, after a driver
 * signs in over synced trips and motivos. openNovedad searches for a delivery, opens it and opens
 * the novedad form. The tests cover a total return with its photo reaching `backend`, a photo that
 * survives activity recreation, and a bodega with no motivos, where saving stays disabled.
 */
package com.renvafen.tms

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A novedad reported from the delivery detail, over the motivos synced from the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class NovedadTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val app get() = rule.activity.application as App

    @Before
    fun setUp() {
        backend.reset()
        resetFileProviderCache()
        app.useTestWorkManager()
        app.signedInDriverWithTrips()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        rule.signIn()
        rule.waitForText("Mis viajes")
    }

    @After
    fun tearDown() = resetWorkManagerSingleton()

    /**
     * The "Registrar novedad" text can also appear on a node that is not clickable, so only the
     * clickable node is matched and scrolled to.
     */
    private fun openNovedad(search: String, result: String) {
        rule.onNodeWithText("Buscar viaje, cliente, pedido o guía").performTextInput(search)
        rule.waitForText(result)
        rule.onNodeWithText(result).performClick()
        rule.waitForText("Registrar novedad")
        rule.onNode(hasText("Registrar novedad") and hasClickAction()).performScrollTo().performClick()
        rule.waitForText("Evidencia fotográfica *")
    }

    @Test
    fun aTotalReturnWithItsPhotoIsStoredAndReachesTheBackend() {
        openNovedad("tienda", "ENT-9002 · Tienda El Sol")
        // Opens the motivo list, whose entries come from the synced motivos.
        rule.onNodeWithText("Motivo").performClick()
        rule.waitForText("Producto dañado")
        rule.onNodeWithText("Producto dañado").performClick()
        rule.onNodeWithText("Devolución Total").performClick()
        rule.onNodeWithText("Producto a devolver").performTextInput("Caja de vasos")
        rule.onNodeWithText("Cantidad a devolver").performTextInput("2")
        rule.onNodeWithText("Observaciones *").performTextInput("Llegó roto")
        // (inside a row that scrolls sideways, so scrolling to it does not bring it above the bottom bar)
        rule.onNodeWithContentDescription("Agregar foto").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        // One shadow is used for both the request and the result, since this test does not
        // recreate the activity.
        val shadow = shadowOf(rule.activity)
        val request = shadow.nextStartedActivityForResult
        val output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // Two bytes are written as the evidence photo before the result is delivered.
        app.contentResolver.openOutputStream(output)!!.use { it.write(byteArrayOf(4, 2)) }
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent())
        rule.onNodeWithText("Registrar tipificación").performClick()
        // Waits until the form has closed after saving.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Registrar tipificación").fetchSemanticsNodes().isEmpty() }

        val novedad = runBlocking { app.entryPoint().tripRepository().getNovedadesForDelivery(9002).first() }.single()
        assertEquals(listOf("Producto dañado", "Llegó roto", "Caja de vasos"), listOf(novedad.motivo, novedad.description, novedad.returnedProduct))
        // A total return leaves the delivery as "No Entregado".
        assertEquals("No Entregado", runBlocking { app.entryPoint().tripRepository().getDeliveryFlow(9002).first()!! }.effectiveStatus)
        assertEquals(List(2) { WorkInfo.State.SUCCEEDED }, app.runUniqueWork("photo_upload"))
        val sent = backend.received("novedades").single()
        assertEquals("DEVOLUCION_TOTAL", sent["tipo_retorno"].asString)
        // Exactly the one evidence photo is sent with the novedad.
        assertEquals(1, sent.getAsJsonArray("photos").size())
    }

    @Test
    fun aPhotoTakenWhileTheActivityIsRecreatedIsStillAdded() {
        openNovedad("tienda", "ENT-9002 · Tienda El Sol")
        rule.onNodeWithContentDescription("Agregar foto").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        rule.activityRule.scenario.recreate() // as on rotation, while the camera app is open
        // The result is not delivered until the form is back on the new activity.
        rule.waitForText("Evidencia fotográfica *")
        // The result goes to the recreated activity, which is read again from rule.activity.
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        rule.waitUntil { rule.onAllNodesWithContentDescription("Foto 1 de evidencia").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun withNoMotivosConfiguredForTheBodegaNothingCanBeSaved() {
        // Delivery 9003 belongs to a bodega with no motivos configured.
        openNovedad("andes", "ENT-9003 · Ferretería Andes")
        rule.waitForText("No hay motivos de no entrega configurados. Contacte al administrador.")
        // With no motivo to choose, the save button stays disabled.
        rule.onNodeWithText("Registrar tipificación").assertIsNotEnabled()
    }
}
