/*
 * Keeps the signed-in driver and a few app flags in one Preferences DataStore file. Each value is
 * exposed as a Flow and written through suspend edits. Every read maps the whole preferences
 * snapshot, so every Flow emits again on any write, even a write to another key. clearUserInfo
 * removes only the keys in USER_KEYS, so the tracking flag and app version survive a sign-out.
 */
package com.renvafen.tms.data.preferences

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.renvafen.tms.domain.model.UserRole
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The signed-in driver (cédula, name, projects, permissions, role) and the server config flags.
 * The property and the get* function of one value read the same key; @JvmName keeps their JVM
 * getters apart.
 */
@Singleton
class UserPreferencesDataStore @Inject constructor(@ApplicationContext context: Context) {

    /**
     * The class is a singleton, so there is one DataStore over user_prefs. DataStore does not
     * allow two active instances on the same file in a process.
     */
    private val dataStore = PreferenceDataStoreFactory.create(
        produceFile = { context.preferencesDataStoreFile("user_prefs") }
    )

    /**
     * A missing cédula reads as an empty string, not null.
     */
    @get:JvmName("cedulaFlow")
    val cedula: Flow<String> = dataStore.data.map { it[CEDULA].orEmpty() }

    @get:JvmName("nombreCompletoFlow")
    val nombreCompleto: Flow<String> = dataStore.data.map { it[NOMBRE].orEmpty() }

    /**
     * The stored enum name is turned back with valueOf, which throws for a name that UserRole does
     * not have.
     */
    @get:JvmName("roleFlow")
    val role: Flow<UserRole?> = dataStore.data.map { prefs -> prefs[ROLE]?.let(UserRole::valueOf) }

    /**
     * Absent keys read as false or empty, so a fresh install shows trip creation not allowed and
     * tracking off.
     */
    val permiteCrearViajes: Flow<Boolean> = dataStore.data.map { it[ALLOW_CREATE_TRIPS] ?: false }
    val appVersion: Flow<String> = dataStore.data.map { it[APP_VERSION].orEmpty() }
    val trackingActivo: Flow<Boolean> = dataStore.data.map { it[TRACKING_ACTIVO] ?: false }

    fun getCedula(): Flow<String> = cedula
    fun getNombreCompleto(): Flow<String> = nombreCompleto
    fun getRole(): Flow<UserRole?> = role

    /**
     * All four keys are written in one edit, so collectors never see a half-saved user.
     */
    suspend fun saveUserInfo(cedula: String, nombre: String, proyecto: String, allowedProjects: String) {
        dataStore.edit {
            it[CEDULA] = cedula
            it[NOMBRE] = nombre
            it[PROYECTO] = proyecto
            it[ALLOWED_PROJECTS] = allowedProjects
        }
    }

    /**
     * allowCreateDeliveries is stored here, but this class exposes no Flow for it.
     */
    suspend fun saveDriverPermissions(allowCreateDeliveries: Boolean, allowCreateTrips: Boolean) {
        dataStore.edit {
            it[ALLOW_CREATE_DELIVERIES] = allowCreateDeliveries
            it[ALLOW_CREATE_TRIPS] = allowCreateTrips
        }
    }

    suspend fun saveRole(role: UserRole) {
        dataStore.edit { it[ROLE] = role.name }
    }

    /** Forgets the signed-in user, role included; the server config flags stay. */
    suspend fun clearUserInfo() {
        // Removing keys that are already absent changes nothing, so clearing twice is the same as
        // clearing once.
        dataStore.edit { prefs -> USER_KEYS.forEach { prefs.remove(it) } }
    }

    suspend fun saveTrackingActivo(activo: Boolean) {
        dataStore.edit { it[TRACKING_ACTIVO] = activo }
    }

    suspend fun saveAppVersion(version: String) {
        dataStore.edit { it[APP_VERSION] = version }
    }

    private companion object {
        val CEDULA = stringPreferencesKey("cedula")
        val NOMBRE = stringPreferencesKey("nombre_completo")
        val PROYECTO = stringPreferencesKey("proyecto")
        val ALLOWED_PROJECTS = stringPreferencesKey("allowed_projects")
        val ALLOW_CREATE_DELIVERIES = booleanPreferencesKey("permite_crear_entregas")
        val ALLOW_CREATE_TRIPS = booleanPreferencesKey("permite_crear_viajes")
        val ROLE = stringPreferencesKey("role")
        val APP_VERSION = stringPreferencesKey("app_version")
        val TRACKING_ACTIVO = booleanPreferencesKey("tracking_activo")
        /**
         * Must list every per-user key. A key left out carries over to the next sign-in.
         */
        val USER_KEYS = listOf(CEDULA, NOMBRE, PROYECTO, ALLOWED_PROJECTS, ALLOW_CREATE_DELIVERIES, ALLOW_CREATE_TRIPS, ROLE)
    }
}
