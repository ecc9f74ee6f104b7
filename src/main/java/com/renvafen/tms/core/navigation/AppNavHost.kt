package com.renvafen.tms.core.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.renvafen.tms.presentation.auth.LoginNavigation
import com.renvafen.tms.presentation.auth.LoginScreen
import com.renvafen.tms.presentation.delivery.DeliveryConfirmScreen
import com.renvafen.tms.presentation.delivery.DeliveryDetailScreen
import com.renvafen.tms.presentation.novedad.NovedadScreen
import com.renvafen.tms.presentation.trips.TripDetailScreen

/**
 * The app's one NavHost over the routes of [Screen]; it starts at Login.
 */
@Composable
fun AppNavHost() {
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = Screen.Login.route) {
        composable(Screen.Login.route) {
            LoginScreen(onNavigate = { target ->
                val route = when (target) {
                    LoginNavigation.ROLE_SELECTION -> Screen.RoleSelection.route
                    LoginNavigation.CEDULA -> Screen.Cedula.route
                    LoginNavigation.TRIPS -> Screen.Trips.route
                    LoginNavigation.COMING_SOON -> Screen.ComingSoon.route
                }
                // Login leaves the back stack, so Back from the next screen exits the app.
                navController.navigate(route) { popUpTo(Screen.Login.route) { inclusive = true } }
            })
        }
        roleSelectionDestination(navController)
        comingSoonDestination(navController)
        cedulaDestination(navController)
        tripsDestination(navController)
        composable(Screen.TripDetail.route, listOf(navArgument("tripId") { type = NavType.IntType })) { entry ->
            TripDetailScreen(
                tripId = entry.arguments!!.getInt("tripId"),
                onDeliveryClick = { navController.navigate(Screen.DeliveryDetail.createRoute(it)) },
                onBack = { navController.popBackStack() }
            )
        }
        composable(Screen.DeliveryDetail.route, listOf(navArgument("deliveryId") { type = NavType.IntType })) {
            DeliveryDetailScreen(
                onBack = { navController.popBackStack() },
                onConfirm = { id, isPartial -> navController.navigate(Screen.DeliveryConfirm.createRoute(id, isPartial)) },
                onNovedad = { navController.navigate(Screen.Novedad.createRoute(it)) }
            )
        }
        composable(
            Screen.DeliveryConfirm.route,
            listOf(
                navArgument("deliveryId") { type = NavType.IntType },
                navArgument("isPartial") { type = NavType.BoolType }
            )
        ) {
            DeliveryConfirmScreen(
                onBack = { navController.popBackStack() },
                onConfirmed = { navController.popBackStack() }
            )
        }
        composable(Screen.Novedad.route, listOf(navArgument("deliveryId") { type = NavType.IntType })) { entry ->
            NovedadScreen(
                deliveryId = entry.arguments!!.getInt("deliveryId"),
                onSaved = { navController.popBackStack() },
                onBack = { navController.popBackStack() }
            )
        }
    }
}
