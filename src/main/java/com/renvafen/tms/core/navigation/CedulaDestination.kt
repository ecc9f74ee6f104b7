package com.renvafen.tms.core.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.renvafen.tms.presentation.auth.CedulaScreen

/**
 * @param navController Controlador usado por los callbacks de [CedulaScreen].
 *
 * Al continuar se va a Trips quitando Cedula del back stack; al cancelar
 * se vuelve a Login limpiando todo el back stack.
 */
internal fun NavGraphBuilder.cedulaDestination(navController: NavHostController) {
    composable(
        route = Screen.Cedula.route,
    ) {
        CedulaScreen(
            onTripsNavigate = {
                navController.navigate(Screen.Trips.route) {
                    // Removing Cedula means Back from Trips skips the ID step and returns to what
                    // preceded it.
                    popUpTo(Screen.Cedula.route) { inclusive = true }
                }
            },
            onCancel = {
                navController.navigate(Screen.Login.route) {
                    // Cancel is treated like logging out: the whole stack is cleared so no
                    // authenticated screen stays reachable.
                    popUpTo(0) { inclusive = true }
                }
            },
        )
    }
}
