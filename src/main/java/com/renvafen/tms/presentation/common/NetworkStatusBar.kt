/*
 * Shows a full-width banner for the current network status. configFor turns each NetworkStatus
 * into one set of colors, icon and Spanish text. NetworkStatusBar looks that set up on every
 * recomposition. It animates the background and content colors toward the new values over 400 ms,
 * while the icon and text change at once. The caller passes in the status, and the only state kept
 * here is the color animation state.
 */
package com.renvafen.tms.presentation.common

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NetworkCheck
import androidx.compose.material.icons.filled.SignalWifi4Bar
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.renvafen.tms.core.network.NetworkStatus

/**
 * Holds everything that differs between statuses, so the composable only has to read fields.
 */
private data class NetConfig(
    val background: Color,
    val contentColor: Color,
    val icon: ImageVector,
    val label: String,
    val description: String
)

/**
 * The when has no else branch, so it compiles only while it covers every NetworkStatus value.
 * Adding a new status therefore needs a new branch here.
 */
private fun configFor(status: NetworkStatus): NetConfig = when (status) {
    NetworkStatus.GOOD -> NetConfig(
        background = Color(0xFFE8F5E9),
        contentColor = Color(0xFF388E3C),
        icon = Icons.Default.SignalWifi4Bar,
        label = "Conectado",
        description = "Todo funciona con normalidad. Los datos se sincronizan con el servidor."
    )

    NetworkStatus.POOR -> NetConfig(
        background = Color(0xFFFFF3E0),
        contentColor = Color(0xFFE65100),
        icon = Icons.Default.NetworkCheck,
        label = "Señal débil",
        description = "La conexión es muy lenta. Los datos pueden demorar en llegar al servidor o no enviarse."
    )

    NetworkStatus.INTERMITTENT -> NetConfig(
        background = Color(0xFFFFFDE7),
        contentColor = Color(0xFFF57F17),
        icon = Icons.Default.Warning,
        label = "Conexión inestable",
        description = "La señal se corta seguido. Verificá tu señal de red. Puede que algunos datos no se envíen."
    )

    NetworkStatus.OFFLINE -> NetConfig(
        background = Color(0xFFFFEBEE),
        contentColor = Color(0xFFC62828),
        icon = Icons.Default.WifiOff,
        label = "Sin internet",
        description = "Los datos quedan guardados en el teléfono y se enviarán automáticamente cuando vuelva la conexión."
    )
}

@Composable
fun NetworkStatusBar(status: NetworkStatus, modifier: Modifier = Modifier) {
    // Builds a new small config object on each recomposition. This is cheap, and it keeps the
    // looked-up set in step with status.
    val config = configFor(status)

    // When status changes, each color animates from its current value to the new target. Both
    // animations use the same 400 ms tween, so background and text change together. The label
    // names the animation for tooling.
    val animBg by animateColorAsState(config.background, tween(400), label = "net_bg")
    val animFg by animateColorAsState(config.contentColor, tween(400), label = "net_fg")

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(animBg)
            .padding(horizontal = 12.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A null contentDescription marks the icon as decorative, so the label text is what
        // carries the meaning.
        Icon(config.icon, null, modifier = Modifier.size(16.dp), tint = animFg)
        Column(
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                config.label,
                color = animFg,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelSmall
            )
            // Uses the animated foreground color at 80% alpha, so the description follows the same
            // transition but reads as secondary to the label.
            Text(
                config.description,
                color = animFg.copy(alpha = 0.8f),
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
