package com.renvafen.tms.presentation.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvafen.tms.data.preferences.UserPreferencesDataStore
import com.renvafen.tms.domain.model.UserRole
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RoleSelectionViewModel @Inject constructor(
    private val userPrefs: UserPreferencesDataStore
) : ViewModel() {

    val roles: List<UserRole> = UserRole.entries

    /** onSaved runs once the role is stored, so the next screen reads it back. */
    fun selectRole(role: UserRole, onSaved: (UserRole) -> Unit) {
        viewModelScope.launch {
            userPrefs.saveRole(role)
            onSaved(role)
        }
    }
}
