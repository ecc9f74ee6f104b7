package com.renvafen.tms.core.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.renvafen.tms.presentation.auth.ComingSoonScreen

/**
 * Destino de ComingSoonScreen.
 *
 * @param navController Controlador usado por los callbacks de [ComingSoonScreen].
 *
 * Desde ella se puede ir al inicio de sesión (limpiando todo el back stack)
 * o regresar a la selección de rol.
 */
internal fun NavGraphBuilder.comingSoonDestination(navController: NavHostController) {
    composable(
        route = Screen.ComingSoon.route,
    ) {
        ComingSoonScreen(
            onNavigateToLogin = {
                navController.navigate(Screen.Login.route) {
                    // Popping up to 0 inclusive clears every entry, so Back from Login exits
                    // instead of returning to ComingSoon.
                    popUpTo(0) { inclusive = true }
                }
            },
            onNavigateToRoleSelection = {
                navController.navigate(Screen.RoleSelection.route) {
                    // ComingSoon is dropped before RoleSelection is pushed, so repeated switching
                    // never stacks copies of either screen.
                    popUpTo(Screen.ComingSoon.route) { inclusive = true }
                }
            },
        )
    }
}
