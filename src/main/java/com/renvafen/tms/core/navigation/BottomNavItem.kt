/*
 * Holds one bottom navigation entry: its destination route, text label and icon.
 */
package com.renvafen.tms.core.navigation

import androidx.compose.ui.graphics.vector.ImageVector

data class BottomNavItem(
    val route: String,
    val label: String,
    val icon: ImageVector
)
