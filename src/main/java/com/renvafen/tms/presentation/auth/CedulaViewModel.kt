/*
 * Validates a typed cédula through the use case and publishes each step as one immutable state
 * flow for the screen. On success it stores the driver's identity, projects and permissions in
 * preferences. It then queues a unique startup chain that uploads pending photos before syncing,
 * and only then marks the state validated. Errors stay in the state until clearError resets them.
 * Logout signs out of Firebase and clears the stored user info.
 */
package com.renvafen.tms.presentation.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.google.firebase.auth.FirebaseAuth
import com.renvafen.tms.core.util.Resource
import com.renvafen.tms.data.preferences.UserPreferencesDataStore
import com.renvafen.tms.data.sync.PhotoUploadWorker
import com.renvafen.tms.data.sync.SyncWorker
import com.renvafen.tms.domain.usecase.ValidateCedulaUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CedulaViewModel @Inject constructor(
    private val validateCedulaUseCase: ValidateCedulaUseCase,
    private val userPrefs: UserPreferencesDataStore,
    private val auth: FirebaseAuth,
    private val workManager: WorkManager
) : ViewModel() {

    private val _uiState = MutableStateFlow(CedulaUiState())
    val uiState: StateFlow<CedulaUiState> = _uiState.asStateFlow()

    fun onCedulaChange(value: String) {
        _uiState.update { it.copy(cedula = value) }
    }

    fun validate() {
        val state = _uiState.value
        // The trimmed value is sent to the use case, while the state keeps the text as typed.
        val cedula = state.cedula.trim()

        // Whitespace-only input such as "  " trims to empty and stops here without reaching the
        // use case.
        if (cedula.isBlank()) {
            _uiState.update { it.copy(error = "Ingrese su cédula") }
            return
        }

        viewModelScope.launch {
            // Clearing the error here means a retry hides the previous failure while loading.
            _uiState.update { it.copy(isLoading = true, error = null) }

            when (val result = validateCedulaUseCase(cedula)) {
                is Resource.Success -> {
                    val driver = result.data!!
                    userPrefs.saveUserInfo(
                        cedula = driver.cedula,
                        nombre = driver.nombreCompleto,
                        proyecto = driver.proyecto,
                        allowedProjects = driver.proyectos
                    )
                    userPrefs.saveDriverPermissions(
                        allowCreateDeliveries = driver.permiteCrearEntregas,
                        allowCreateTrips = driver.permiteCrearViajes
                    )
                    // REPLACE under "startup_sync" drops any earlier pending chain, so repeated
                    // validations leave one chain, and SyncWorker starts only after the photo
                    // upload succeeds.
                    workManager
                        .beginUniqueWork(
                            "startup_sync",
                            ExistingWorkPolicy.REPLACE,
                            PhotoUploadWorker.request()  // upload pending photos first
                        )
                        .then(SyncWorker.oneTimeRequest())  // then sync
                        .enqueue()
                    // Set only after the preferences are saved and the work is queued, so anything
                    // reacting to isValidated finds the user info already stored.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            isValidated = true,
                            driverName = driver.nombreCompleto
                        )
                    }
                }
                is Resource.Error -> {
                    _uiState.update {
                        it.copy(isLoading = false, error = result.message)
                    }
                }
                is Resource.Loading -> { /* already set */ }
            }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    /**
     * Unlike ComingSoonViewModel.logout, this takes no callback, so the caller gets no signal when
     * clearing finishes.
     */
    fun logout() {
        viewModelScope.launch {
            auth.signOut()
            userPrefs.clearUserInfo()
        }
    }
}
