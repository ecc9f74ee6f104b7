/*
 * Exposes the stored role's display name and offers a logout that signs out, clears the stored
 * user info, then calls the caller's callback.
 */
package com.renvafen.tms.presentation.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.renvafen.tms.data.preferences.UserPreferencesDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ComingSoonViewModel @Inject constructor(
    private val userPrefs: UserPreferencesDataStore,
    private val auth: FirebaseAuth
) : ViewModel() {

    /**
     * A null role becomes an empty string, and collection continues for 5 seconds after the last
     * subscriber leaves.
     */
    val roleName: StateFlow<String> = userPrefs.role
        .map { it?.displayName.orEmpty() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    fun logout(onLogout: () -> Unit) {
        viewModelScope.launch {
            auth.signOut()
            userPrefs.clearUserInfo()
            onLogout()
        }
    }
}
