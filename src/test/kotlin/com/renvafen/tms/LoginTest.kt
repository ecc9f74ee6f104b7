/*
 * Checks that Login refuses an email with no password: it shows the validation message and stays
 * on the Login screen.
 */
package com.renvafen.tms

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A sign-in the code refuses; the way through Login is in SignInFlowTest. */
@RunWith(AndroidJUnit4::class)
class LoginTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun anEmptyPasswordIsRefusedAndStaysOnLogin() {
        rule.waitForText("Ingresar")
        rule.onNodeWithText("Correo").performTextInput("ana@example.com")
        // Only the email is entered, so the password is still empty when Ingresar is clicked.
        rule.onNodeWithText("Ingresar").performClick()
        rule.waitForText("Ingrese su correo y contraseña")
        rule.onNodeWithText("Ingresar").assertIsDisplayed()
    }
}
