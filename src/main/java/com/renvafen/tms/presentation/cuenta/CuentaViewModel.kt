/*
 * Turns the stored user's nombre, cedula and role into one screen state and, on logout, clears
 * that stored info before calling back.
 */
package com.renvafen.tms.presentation.cuenta

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvafen.tms.data.preferences.UserPreferencesDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CuentaViewModel @Inject constructor(
    private val prefs: UserPreferencesDataStore
) : ViewModel() {

    /**
     * Emits the empty default until every preference flow has emitted; a null role yields an empty
     * string.
     */
    val uiState: StateFlow<CuentaUiState> = combine(
        prefs.getNombreCompleto(), prefs.getCedula(), prefs.getRole()
    ) { nombre, cedula, role ->
        CuentaUiState(nombre, cedula, role?.displayName ?: "")
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), CuentaUiState())

    fun logout(onLogout: () -> Unit) {
        viewModelScope.launch {
            prefs.clearUserInfo()
            // Called only after clearUserInfo has returned.
            onLogout()
        }
    }
}
