package com.renvafen.tms

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput

/** Waits (idling Compose and the main looper) until [text] is shown. */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 10_000) {
    waitUntil(timeoutMillis) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
}

/** Signs in through the Login screen as MainActivity shows it. */
fun ComposeTestRule.signIn(email: String = "ana@example.com", password: String = "secreto") {
    waitForText("Ingresar")
    onNodeWithText("Correo").performTextInput(email)
    onNodeWithText("Contraseña").performTextInput(password)
    onNodeWithText("Ingresar").performClick()
}
