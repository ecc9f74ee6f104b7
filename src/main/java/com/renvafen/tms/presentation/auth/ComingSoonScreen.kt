package com.renvafen.tms.presentation.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun ComingSoonScreen(
    onNavigateToLogin: () -> Unit,
    onNavigateToRoleSelection: () -> Unit,
    viewModel: ComingSoonViewModel = hiltViewModel()
) {
    val roleName by viewModel.roleName.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Próximamente", style = MaterialTheme.typography.headlineMedium)
        Text(roleName, style = MaterialTheme.typography.titleMedium)
        Text("Las funciones para este rol aún no están disponibles.")
        OutlinedButton(onClick = onNavigateToRoleSelection, modifier = Modifier.fillMaxWidth()) {
            Text("Cambiar rol")
        }
        Button(onClick = { viewModel.logout(onNavigateToLogin) }, modifier = Modifier.fillMaxWidth()) {
            Text("Cerrar sesión")
        }
    }
}
