package com.renvafen.tms.presentation.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.renvafen.tms.data.preferences.UserPreferencesDataStore
import com.renvafen.tms.domain.model.UserRole
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * navigation is set once sign-in succeeds; the screen routes on it.
 */
data class LoginUiState(
    val email: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val navigation: LoginNavigation? = null
)

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val auth: FirebaseAuth,
    private val userPrefs: UserPreferencesDataStore
) : ViewModel() {

    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    fun onEmailChange(value: String) {
        _uiState.update { it.copy(email = value, error = null) }
    }

    fun onPasswordChange(value: String) {
        _uiState.update { it.copy(password = value, error = null) }
    }

    fun login() {
        val email = _uiState.value.email.trim()
        val password = _uiState.value.password
        if (email.isBlank() || password.isBlank()) {
            _uiState.update { it.copy(error = "Ingrese su correo y contraseña") }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                auth.signInWithEmailAndPassword(email, password).await()
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, error = e.message ?: "No se pudo iniciar sesión") }
                return@launch
            }
            // Where to go depends on what is stored: the role first, then the driver's cédula.
            val navigation = when (userPrefs.role.first()) {
                null -> LoginNavigation.ROLE_SELECTION
                UserRole.CONDUCTOR ->
                    if (userPrefs.cedula.first().isBlank()) LoginNavigation.CEDULA else LoginNavigation.TRIPS
                else -> LoginNavigation.COMING_SOON
            }
            _uiState.update { it.copy(isLoading = false, navigation = navigation) }
        }
    }
}
