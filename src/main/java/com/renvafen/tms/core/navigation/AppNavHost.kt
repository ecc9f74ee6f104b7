/*
 * Builds the app's navigation: a Scaffold whose bottom bar appears only on the three top-level
 * routes, around a NavHost that starts at Login. The route of the current back-stack entry decides
 * both whether the bar shows and which item is selected, so both update on every navigation. The
 * screens shown here get callbacks that call the shared NavHostController. Ids and flags travel as
 * typed route arguments: tripId, deliveryId and isPartial.
 */
package com.renvafen.tms.core.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.renvafen.tms.presentation.auth.LoginNavigation
import com.renvafen.tms.presentation.auth.LoginScreen
import com.renvafen.tms.presentation.cuenta.CuentaScreen
import com.renvafen.tms.presentation.delivery.DeliveryConfirmScreen
import com.renvafen.tms.presentation.delivery.DeliveryDetailScreen
import com.renvafen.tms.presentation.indicadores.IndicadoresScreen
import com.renvafen.tms.presentation.novedad.NovedadScreen
import com.renvafen.tms.presentation.trips.TripDetailScreen

/** The bottom bar's entries; it shows on these routes only. */
private val bottomNavItems = listOf(
    BottomNavItem(Screen.Trips.route, "Viajes", Icons.Default.LocalShipping),
    BottomNavItem(Screen.Indicadores.route, "Indicadores", Icons.Default.BarChart),
    BottomNavItem(Screen.Cuenta.route, "Cuenta", Icons.Default.Person)
)

/**
 * The app's one NavHost over the routes of [Screen]; it starts at Login.
 */
@Composable
fun AppNavHost() {
    // Remembered across recompositions, so the bar and the NavHost share the same controller.
    val navController = rememberNavController()
    // destination.route is the registered route pattern, not the filled-in path. It is null until
    // the graph is set, which keeps the bar hidden.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    Scaffold(
        bottomBar = {
            if (bottomNavItems.any { it.route == currentRoute }) {
                NavigationBar {
                    bottomNavItems.forEach { item ->
                        NavigationBarItem(
                            selected = item.route == currentRoute,
                            onClick = {
                                navController.navigate(item.route) {
                                    // Popping up to Trips (not inclusive) keeps a single Trips
                                    // entry at the bottom, so switching tabs never stacks them.
                                    // For example, going from Trips to Indicadores to Cuenta
                                    // leaves Trips then Cuenta, and Back returns to Trips.
                                    popUpTo(Screen.Trips.route)
                                    // Tapping the item of the screen already on top does not push
                                    // a second copy of it.
                                    launchSingleTop = true
                                }
                            },
                            icon = { Icon(item.icon, contentDescription = null) },
                            label = { Text(item.label) }
                        )
                    }
                }
            }
        }
    ) { padding ->
        AppRoutes(navController, Modifier.padding(padding))
    }
}

@Composable
private fun AppRoutes(navController: NavHostController, modifier: Modifier) {
    // Login is the start destination on every launch. LoginScreen picks the next route through the
    // LoginNavigation value it reports.
    NavHost(navController = navController, startDestination = Screen.Login.route, modifier = modifier) {
        composable(Screen.Login.route) {
            // The when is used as a value and has no else branch, so a new LoginNavigation value
            // fails compilation here until it is given a route.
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
        // Each of these receives the same controller and adds its own destinations to this graph.
        roleSelectionDestination(navController)
        comingSoonDestination(navController)
        cedulaDestination(navController)
        tripsDestination(navController)
        createTripDestination(navController)
        composable(Screen.Indicadores.route) { IndicadoresScreen() }
        composable(Screen.Cuenta.route) {
            // popUpTo(0) with inclusive clears the whole back stack before Login is shown, so Back
            // cannot return to a signed-in screen.
            CuentaScreen(onNavigateToLogin = {
                navController.navigate(Screen.Login.route) { popUpTo(0) { inclusive = true } }
            })
        }
        // tripId is declared IntType so the controller parses it from the path. The !! relies on a
        // matched route always carrying its arguments bundle.
        composable(Screen.TripDetail.route, listOf(navArgument("tripId") { type = NavType.IntType })) { entry ->
            TripDetailScreen(
                tripId = entry.arguments!!.getInt("tripId"),
                onDeliveryClick = { navController.navigate(Screen.DeliveryDetail.createRoute(it)) },
                onBack = { navController.popBackStack() }
            )
        }
        // deliveryId is parsed as an Int but is not passed to DeliveryDetailScreen. The confirm
        // and novedad routes are built from the id the screen reports back through its callbacks.
        composable(Screen.DeliveryDetail.route, listOf(navArgument("deliveryId") { type = NavType.IntType })) {
            DeliveryDetailScreen(
                onBack = { navController.popBackStack() },
                onConfirm = { id, isPartial -> navController.navigate(Screen.DeliveryConfirm.createRoute(id, isPartial)) },
                onNovedad = { navController.navigate(Screen.Novedad.createRoute(it)) }
            )
        }
        // Both arguments are typed, so the path text arrives as an Int and a Boolean.
        composable(
            Screen.DeliveryConfirm.route,
            listOf(
                navArgument("deliveryId") { type = NavType.IntType },
                navArgument("isPartial") { type = NavType.BoolType }
            )
        ) {
            // A confirmed delivery and a cancelled confirmation both just pop back to the previous
            // entry.
            DeliveryConfirmScreen(
                onBack = { navController.popBackStack() },
                onConfirmed = { navController.popBackStack() }
            )
        }
        // The novedad screen gets deliveryId directly, and both saving and leaving pop back to the
        // previous entry.
        composable(Screen.Novedad.route, listOf(navArgument("deliveryId") { type = NavType.IntType })) { entry ->
            NovedadScreen(
                deliveryId = entry.arguments!!.getInt("deliveryId"),
                onSaved = { navController.popBackStack() },
                onBack = { navController.popBackStack() }
            )
        }
    }
}
