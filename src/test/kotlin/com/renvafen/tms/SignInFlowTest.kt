/*
 * Drives MainActivity's real sign-in screens with Compose test actions against the TmsBackend
 * served on loopback, then reads the saved session back from the app's UserPreferences flows. Each
 * test starts from reset backend data and a synchronous test WorkManager. After each test the
 * WorkManager singleton is cleared so that the next test's App builds its own.
 */
package com.renvafen.tms

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renvafen.tms.domain.model.UserRole
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Login → role → cédula → Trips, and the coming-soon path, as MainActivity runs them. */
@RunWith(AndroidJUnit4::class)
class SignInFlowTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * A getter rather than a stored value, so it resolves against the activity and App the rule
     * launched for the current test.
     */
    private val app get() = rule.activity.application as App
    private val prefs get() = app.entryPoint().userPreferences()

    @Before
    fun setUp() {
        // The backend is one lazily started object shared by every test, so its seeded data and
        // recorded requests are restored here.
        backend.reset()
        app.useTestWorkManager()
    }

    @After
    fun tearDown() = resetWorkManagerSingleton()

    @Test
    fun anActiveDriverGoesFromLoginToTrips() {
        // the real App (@HiltAndroidApp from the merged manifest), not a test application
        assertTrue(rule.activity.application is App)
        rule.onNodeWithText("TMS Conductor").assertIsDisplayed()
        // This is the seeded active driver's cédula, so validating it should save the cédula, the
        // full name and the CONDUCTOR role before Trips opens.
        rule.enterCedula("1712345678")
        rule.waitForText("Mis viajes")
        runBlocking {
            assertEquals("1712345678", prefs.cedula.first())
            assertEquals("Ana Torres", prefs.nombreCompleto.first())
            assertEquals(UserRole.CONDUCTOR, prefs.role.first())
        }
    }

    @Test
    fun aCedulaTheBackendRefusesShowsTheErrorAndStays() {
        rule.enterCedula("0912345678")
        rule.waitForText("Conductor no encontrado o inactivo")
        rule.onNodeWithText("Ingrese su cédula").assertIsDisplayed()
        // A refused validation saves no cédula, and the app stays on the cédula screen with the
        // error shown.
        runBlocking { assertEquals("", prefs.cedula.first()) }
    }

    @Test
    fun anotherRoleReachesComingSoonAndLoggingOutReturnsToLoginCleared() {
        rule.signIn()
        rule.waitForText("Seleccione su rol")
        rule.onNodeWithText("Monitorista").performClick()
        rule.waitForText("Próximamente")
        rule.onNodeWithText("Monitorista").assertIsDisplayed()
        rule.onNodeWithText("Cerrar sesión").performClick()
        rule.waitForText("Ingresar")
        // Logging out clears the saved role as well as returning to Login.
        runBlocking { assertNull(prefs.role.first()) }
    }
}
