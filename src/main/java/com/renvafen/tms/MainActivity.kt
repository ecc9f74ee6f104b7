/*
 * The single activity. Hilt injects it through the generated base class, and onCreate sets its
 * Compose content to the app theme around the navigation host, which holds every screen.
 */
package com.renvafen.tms

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.renvafen.tms.core.navigation.AppNavHost
import com.renvafen.tms.presentation.theme.TmsTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TmsTheme {
                AppNavHost()
            }
        }
    }
}
