package com.renvafen.tms.presentation.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.renvafen.tms.domain.model.TripRouteState
import kotlinx.coroutines.delay

/** Time on the route, ticking every second while the route is active. */
@Composable
fun RouteTimer(routeState: TripRouteState) {
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    LaunchedEffect(routeState.isActive) {
        while (routeState.isActive) {
            now = System.currentTimeMillis()
            delay(1_000)
        }
    }
    val start = routeState.startedAt
    val text = when {
        start == null -> "Recorrido no iniciado"
        else -> {
            val seconds = ((routeState.endedAt ?: now) - start).coerceAtLeast(0) / 1000
            val clock = "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
            if (routeState.isFinished) "Recorrido finalizado · $clock" else "En recorrido · $clock"
        }
    }
    Text(text, style = MaterialTheme.typography.labelLarge)
}
