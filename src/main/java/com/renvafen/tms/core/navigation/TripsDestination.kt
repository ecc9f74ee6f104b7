package com.renvafen.tms.core.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.renvafen.tms.presentation.trips.TripsScreen

/**
 * @param navController Controlador usado por los callbacks de [TripsScreen].
 *
 * TripsScreen no usa navController.navigate() directamente;
 * en cambio el screen llama sobre los callbacks. Aquí mapeamos
 * cada callback a su navegación correspondiente.
 *
 * onNavigateToLogin limpia todo el back stack al ir a Login.
 */
internal fun NavGraphBuilder.tripsDestination(navController: NavHostController) {
    // Navigation stays here rather than in the screen, so the screen remains testable without a
    // controller.
    composable(
        route = Screen.Trips.route,
    ) {
        // Detail and create routes push normally, keeping Trips underneath so Back returns to it.
        TripsScreen(
            onNavigateToTripDetail = { tripId ->
                navController.navigate(Screen.TripDetail.createRoute(tripId))
            },
            onNavigateToDeliveryDetail = { deliveryId ->
                navController.navigate(Screen.DeliveryDetail.createRoute(deliveryId))
            },
            onNavigateToCreateTrip = {
                navController.navigate(Screen.CreateTrip.route)
            },
            onNavigateToLogin = {
                navController.navigate(Screen.Login.route) {
                    // Logout from Trips clears the stack, so Back from Login cannot reopen Trips
                    // or its details.
                    popUpTo(0) { inclusive = true }
                }
            },
        )
    }
}
