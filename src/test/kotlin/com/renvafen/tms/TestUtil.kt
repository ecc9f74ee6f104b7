package com.renvafen.tms

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import android.os.PowerManager
import androidx.core.content.FileProvider
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import backend.TmsBackend
import com.renvafen.tms.core.ai.GeminiTripParser
import com.renvafen.tms.data.sync.SyncWorker
import com.renvafen.tms.di.AppEntryPoint
import com.renvafen.tms.di.NetworkModule
import com.renvafen.tms.domain.model.UserRole
import dagger.hilt.android.EntryPointAccessors
import gemini.GeminiStandIn
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Waits (idling Compose and the main looper) until [text] is shown. */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 10_000, substring: Boolean = false) {
    // waitUntil idles Compose between checks; substring matches partial text.
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
}

/** Signs in through the Login screen as MainActivity shows it. */
fun ComposeTestRule.signIn(email: String = "ana@example.com", password: String = "secreto") {
    // Login must be on screen before its fields take input.
    waitForText("Ingresar")
    onNodeWithText("Correo").performTextInput(email)
    onNodeWithText("Contraseña").performTextInput(password)
    onNodeWithText("Ingresar").performClick()
}

/** Signs in, picks the driver's role and validates [cedula] on the cédula screen. */
fun ComposeTestRule.enterCedula(cedula: String) {
    signIn()
    waitForText("Seleccione su rol")
    onNodeWithText("Conductor").performClick()
    waitForText("Ingrese su cédula")
    onNodeWithText("Cédula").performTextInput(cedula)
    onNodeWithText("Validar").performClick()
}

/**
 * Resolves against this App's Hilt component, built anew for each test.
 */
fun App.entryPoint(): AppEntryPoint = EntryPointAccessors.fromApplication(this, AppEntryPoint::class.java)

/** The backend stand-in, started once on the port the app's base URL setting names (pom.xml). */
val backend: TmsBackend by lazy {
    // lazy: one server for every test, on the port of the same property the app's base URL comes
    // from.
    TmsBackend().apply { start(URL(System.getProperty(NetworkModule.BASE_URL_PROPERTY)).port) }
}

/** The Gemini stand-in, started once on the port the parser's address setting names (pom.xml). */
val geminiStandIn: GeminiStandIn by lazy {
    GeminiStandIn().apply { start(URL(System.getProperty(GeminiTripParser.BASE_URL_PROPERTY)).port) }
}

/** Polls [block] (idling the main looper in between) until it returns non-null. */
fun <T : Any> pollUntil(timeoutMillis: Long = 15_000, block: () -> T?): T {
    // A wall-clock deadline, not a count of polls.
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        // Checked before the deadline, so a block already true returns at once.
        block()?.let { return it }
        // Throws IllegalStateException once the time is up.
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMillis ms" }
        // Runs the work posted to the main thread; the sleep gives background threads time.
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/**
 * Replaces the App's WorkManager by the test one, built from the App's own configuration (its
 * HiltWorkerFactory) with synchronous executors.
 */
fun App.useTestWorkManager() {
    // Cleared first, as WorkManager refuses a second initialization while an instance is set.
    resetWorkManagerSingleton()
    WorkManagerTestInitHelper.initializeTestWorkManager(
        this,
        Configuration.Builder(workManagerConfiguration)
            .setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build()
    )
}

/** Meets the constraints of each work of [uniqueName] as it gets its turn; returns their final states. */
fun App.runUniqueWork(uniqueName: String): List<WorkInfo.State> {
    // Non-null only after useTestWorkManager.
    val driver = WorkManagerTestInitHelper.getTestDriver(this)!!
    return pollUntil {
        val infos = WorkManager.getInstance(this).getWorkInfosForUniqueWork(uniqueName).get()
        // Only ENQUEUED works are released; a chained work stays BLOCKED until the one before
        // finishes, so it gets its turn on a later poll.
        infos.filter { it.state == WorkInfo.State.ENQUEUED }.forEach { driver.setAllConstraintsMet(it.id) }
        // null keeps polling: an empty list, before anything is enqueued, would otherwise count as
        // all finished.
        infos.map { it.state }.takeIf { states -> states.isNotEmpty() && states.all { it.isFinished } }
    }
}

/**
 * WorkManager keeps its instance in static fields that outlive each test's App (and its Hilt
 * component and database) in the Robolectric sandbox: close and forget it after a test, so the
 * next App builds its own from its configuration.
 */
fun resetWorkManagerSingleton() {
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        val field = WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }
        (field.get(null) as WorkManagerImpl?)?.workDatabase?.close()
        field.set(null, null)
    }
}

/** A validated driver (the backend stand-in's active one) whose trips SyncWorker has brought in. */
fun App.signedInDriverWithTrips() {
    shadowOf(getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(packageName, true)
    runBlocking {
        entryPoint().userPreferences().saveUserInfo("1712345678", "Ana Torres", "LOGEX", "LOGEX")
        entryPoint().userPreferences().saveRole(UserRole.CONDUCTOR)
        entryPoint().userPreferences().saveDriverPermissions(allowCreateDeliveries = true, allowCreateTrips = true)
    }
    WorkManager.getInstance(this).enqueueUniqueWork("sync", ExistingWorkPolicy.REPLACE, SyncWorker.oneTimeRequest())
    // Fails the setup if the sync does not succeed.
    check(runUniqueWork("sync") == listOf(WorkInfo.State.SUCCEEDED))
}

/**
 * FileProvider caches each authority's roots in a static map, which outlives the test whose
 * (per-test) app folders it points at: forget them before a test that hands out photo URIs.
 */
fun resetFileProviderCache() {
    // A private static field, reached by reflection.
    val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    (cache.get(null) as MutableMap<*, *>).clear()
}
