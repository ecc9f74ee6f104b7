package com.renvafen.tms.presentation.auth

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.renvafen.tms.domain.model.UserRole

/**
 * The driver's role goes on to the cédula step (onNavigateToCedula), every other role to
 * coming soon.
 */
@Composable
fun RoleSelectionScreen(
    onNavigateToCedula: () -> Unit,
    onNavigateToComingSoon: () -> Unit,
    viewModel: RoleSelectionViewModel = hiltViewModel()
) {
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("Seleccione su rol", style = MaterialTheme.typography.headlineSmall)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(viewModel.roles) { role ->
                Card(
                    modifier = Modifier.fillMaxWidth().clickable {
                        viewModel.selectRole(role) {
                            if (it == UserRole.CONDUCTOR) onNavigateToCedula() else onNavigateToComingSoon()
                        }
                    }
                ) {
                    Column(Modifier.padding(16.dp)) {
                        Text(role.displayName, style = MaterialTheme.typography.titleMedium)
                        Text(role.description, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
