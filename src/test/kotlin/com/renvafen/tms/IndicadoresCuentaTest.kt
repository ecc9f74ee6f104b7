/*
 * Checks the bottom bar's Indicadores and Cuenta tabs under Robolectric, with a driver signed in
 * over synced trips. The first test changes delivery states and inserts a trip directly in Room,
 * then reads the percentages and counts the Indicadores screen shows. The second test moves
 * between the three tabs, logs out, and signs another driver in to check that nothing from the
 * first driver carries over.
 */
package com.renvafen.tms

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvafen.tms.data.local.entity.TripEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The bottom bar's Indicadores and Cuenta, over the synced trips. */
@RunWith(AndroidJUnit4::class)
class IndicadoresCuentaTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val app get() = rule.activity.application as App

    @Before
    fun setUp() {
        backend.reset()
        app.useTestWorkManager()
        app.signedInDriverWithTrips()
        rule.signIn()
        rule.waitForText("Mis viajes")
    }

    @After
    fun tearDown() = resetWorkManagerSingleton()

    @Test
    fun theIndicatorsCountTheDeliveriesByTheirState() {
        // trip 480: one delivered (completed trip); trip 501: one delivered, one with novedad, one pending
        runBlocking {
            // Confirms delivery 9001 with no location and no photos.
            app.entryPoint().confirmDeliveryUseCase()(9001, null, null, "María", "1711111111", null, 5, emptyList(), emptyList())
            // Records a partial-delivery novedad on delivery 9002, leaving its status as
            // "Entregado con Novedad".
            app.entryPoint().tripRepository().createNovedad(
                9002, 501, "Producto dañado", "ENTREGA_PARCIAL", null, null, null, null, null, emptyList(), "Entregado con Novedad"
            )
        }
        rule.onNodeWithText("Indicadores").performClick()
        // One of the two trips counts as complete: trip 480 is, and trip 501 still has a pending
        // delivery.
        rule.waitForText("1 de 2 completos (50%)")
        rule.onNodeWithText("75%").assertExists() // efectividad: 3 of 4 managed
        rule.onNodeWithText("50%").assertExists() // cumplimiento: 2 of 4 delivered without novedad
        // Per-state counts of trip 501's three deliveries.
        rule.onNodeWithText("1/3 entregadas · 1 con novedad · 0 no entregadas · 1 pendientes").assertExists()
        // a cancelled trip is closed, not completed
        runBlocking {
            // Inserted straight into Room. The screen picks it up without any other action,
            // because it reads from the trips flow.
            app.entryPoint().database().tripDao().insertTrip(
                TripEntity(470, "LOGEX", "1712345678", "Cancelado", "Cancelado", "2026-12-01", "", "DELIVERY", null, null)
            )
        }
        // The cancelled trip adds to the total but not to the completed count: 1 of 3, shown as
        // 33%.
        rule.waitForText("1 de 3 completos (33%)")
    }

    @Test
    fun theBottomBarMovesBetweenTheThreeRoutesAndTheAccountLogsOutForTheNextDriver() {
        rule.onNodeWithText("Cuenta").performClick()
        rule.waitForText("Ana Torres")
        rule.onNodeWithText("1712345678").assertExists()
        rule.onNodeWithText("Conductor").assertExists()
        rule.onNodeWithText("Viajes").performClick()
        rule.waitForText("Mis viajes")
        rule.onNodeWithText("Indicadores").performClick()
        rule.waitForText("Cumplimiento")
        rule.onNodeWithText("Cuenta").performClick()
        rule.onNodeWithText("Cerrar sesión").performClick()
        rule.waitForText("Ingresar")
        // Logging out leaves an empty cedula in the user preferences.
        assertEquals("", runBlocking { app.entryPoint().userPreferences().cedula.first() })

        // the next driver's tabs are built for them, not restored from the previous driver's
        rule.enterCedula("1798765432")
        rule.waitForText("Mis viajes")
        rule.onNodeWithText("Indicadores").performClick()
        // The new driver has no trips, so the counts start at zero.
        rule.waitForText("0 de 0 completos", substring = true)
        // The previous driver's trip must not appear for the new driver.
        rule.onNodeWithText("Viaje #501").assertDoesNotExist()
    }
}
