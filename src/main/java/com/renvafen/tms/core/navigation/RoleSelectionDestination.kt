package com.renvafen.tms.core.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.renvafen.tms.presentation.auth.RoleSelectionScreen

/**
 * @param navController Controlador usado por los callbacks de [RoleSelectionScreen].
 *
 * - Primera opción → Cedula, quitando RoleSelection del back stack.
 * - Segunda opción → ComingSoon, quitando RoleSelection del back stack.
 */
internal fun NavGraphBuilder.roleSelectionDestination(navController: NavHostController) {
    // Each entry pops RoleSelection itself, so Back from the next screen cannot reopen the role
    // choice.
    composable(
        route = Screen.RoleSelection.route,
    ) {
        RoleSelectionScreen(
            onNavigateToCedula = {
                navController.navigate(Screen.Cedula.route) {
                    // Inclusive removes RoleSelection too, leaving Cedula on top of whatever
                    // preceded it.
                    popUpTo(Screen.RoleSelection.route) { inclusive = true }
                }
            },
            onNavigateToComingSoon = {
                navController.navigate(Screen.ComingSoon.route) {
                    // Same pop as above; ComingSoon can navigate back here explicitly, which
                    // re-adds RoleSelection.
                    popUpTo(Screen.RoleSelection.route) { inclusive = true }
                }
            },
        )
    }
}
