package com.renvafen.tms.core.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.renvafen.tms.presentation.createtrip.CreateTripScreen

/**
 * @param navController Controlador usado por los callbacks de [CreateTripScreen].
 *
 * Se navega a esta ruta desde TripsScreen. Tanto volver como crear el viaje
 * regresan a la pantalla anterior.
 */
internal fun NavGraphBuilder.createTripDestination(navController: NavHostController) {
    composable(
        route = Screen.CreateTrip.route,
    ) {
        // Both callbacks pop this entry; if it were the only entry, popBackStack would return
        // false and nothing would show.
        CreateTripScreen(
            onNavigateBack = { navController.popBackStack() },
            onTripCreated = { navController.popBackStack() },
        )
    }
}
