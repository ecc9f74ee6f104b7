/*
 * Renders the optional driver-notes section of the delivery confirmation screen: a header row,
 * then a multi-line text field that shows driverNotes from uiState and sends each edit to
 * viewModel.onDriverNotesChange. When speechAvailable is true, the field also gets a microphone
 * button. That button builds a speech-recognition intent and passes it to speechLauncher.
 * Recognized text comes back through the result callback registered with that launcher, so this
 * class only starts recognition and never reads its output. The class keeps no state of its own,
 * so each recomposition rebuilds the section from its four constructor values.
 */
package com.renvafen.tms.presentation.delivery

import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardVoice
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The constructor values are captured once, and invoking the instance draws the section with them.
 */
internal class DeliveryConfirmNotesContent(
    private val viewModel: DeliveryConfirmViewModel,
    private val speechAvailable: Boolean,
    private val uiState: State<DeliveryConfirmUiState>,
    private val speechLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The column adds 16dp of padding around the section and 8dp between the header row and
        // the field.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // SpaceBetween puts the title at the start of the full-width row and the "Opcional"
            // tag at its end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = "Observaciones del transportista",
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = "Opcional",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Reading uiState.value here subscribes this composition to state changes, so edits
            // made by onDriverNotesChange redraw the field.
            val driverNotes = uiState.value.driverNotes
            // The field is controlled: it shows only driverNotes, so typed text appears only after
            // onDriverNotesChange updates the state that uiState exposes.
            OutlinedTextField(
                value = driverNotes,
                onValueChange = viewModel::onDriverNotesChange,
                modifier = Modifier.fillMaxWidth(),
                label = {
                    Text(
                        text = "Ej. Llegó con retraso por tráfico...",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                },
                // Voice input button is only offered when speech recognition is available
                trailingIcon =
                    if (speechAvailable) {
                        {
                            // The context is read in the icon's composable lambda because
                            // LocalContext.current can only be read during composition, not inside
                            // onClick.
                            val context = LocalContext.current
                            IconButton(
                                onClick = {
                                    val intent =
                                        Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                                            // The free-form language model is meant for open
                                            // dictation rather than short command phrases.
                                            putExtra(
                                                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
                                            )
                                            // The recognizer's UI shows this prompt, which reuses
                                            // the section title.
                                            putExtra(
                                                RecognizerIntent.EXTRA_PROMPT,
                                                "Observaciones del transportista",
                                            )
                                            // Recognition uses the first locale in the device
                                            // configuration; for example, a device set first to
                                            // Spanish (Mexico) yields "es-MX".
                                            putExtra(
                                                RecognizerIntent.EXTRA_LANGUAGE,
                                                context.resources.configuration.locales[0]
                                                    .toLanguageTag(),
                                            )
                                        }
                                    speechLauncher.launch(intent)
                                },
                            ) {
                                Icon(
                                    imageVector = Icons.Default.KeyboardVoice,
                                    contentDescription = "Voz",
                                )
                            }
                        }
                    } else {
                        // A null trailingIcon leaves out the icon slot entirely, so the field has
                        // no button when speech is unavailable.
                        null
                    },
                maxLines = 5,
                minLines = 3,
            )
        }
    }
}
