package com.renvafen.tms.presentation.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * The driver's cédula, validated against the backend; once valid the driver's name shows and the
 * screen goes on to Trips. Cancel logs out.
 */
@Composable
fun CedulaScreen(
    onTripsNavigate: () -> Unit,
    onCancel: () -> Unit,
    viewModel: CedulaViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    LaunchedEffect(uiState.isValidated) {
        if (uiState.isValidated) onTripsNavigate()
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Ingrese su cédula", style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            value = uiState.cedula,
            onValueChange = {
                viewModel.onCedulaChange(it)
                if (uiState.error != null) viewModel.clearError()
            },
            label = { Text("Cédula") },
            singleLine = true,
            isError = uiState.error != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier.fillMaxWidth()
        )
        uiState.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        uiState.driverName?.let { Text("Bienvenido, $it", style = MaterialTheme.typography.titleMedium) }
        Button(
            onClick = viewModel::validate,
            enabled = !uiState.isLoading,
            modifier = Modifier.fillMaxWidth()
        ) {
            if (uiState.isLoading) CircularProgressIndicator(Modifier.size(20.dp)) else Text("Validar")
        }
        TextButton(onClick = {
            viewModel.logout()
            onCancel()
        }) {
            Text("Cancelar")
        }
    }
}
