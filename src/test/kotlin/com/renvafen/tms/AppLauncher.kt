package com.renvafen.tms

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasAnyAncestor
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The README's start command, not a test (surefire's default includes skip this name): launches
 * MainActivity under Robolectric with the real App (and the stand-ins in stubs/) and writes what the first screen shows to
 * target/start/screen.txt, with a screenshot in target/start/screen.png.
 */
@RunWith(AndroidJUnit4::class)
class AppLauncher {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Evaluating geminiStandIn is done only for the side effect of getting it. The value is
        // unused.
        backend.reset() // the stand-ins, where the app's settings point
        geminiStandIn
        rule.waitForIdle()
        // Collects Text and EditableText from every node under a root, in tree order, including
        // merged children.
        val texts = rule.onAllNodes(hasAnyAncestor(isRoot())).fetchSemanticsNodes().flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
        }
        val shown = texts.filter { it.isNotBlank() }
        val out = File("target/start").apply { mkdirs() }
        File(out, "screen.txt").writeText(shown.joinToString("\n", postfix = "\n"))
        // The decor view is drawn at its laid-out size. PNG is lossless, so the quality 100 is
        // ignored.
        File(out, "screen.png").outputStream().use {
            val view = rule.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("MainActivity shows:\n" + shown.joinToString("\n") { "  $it" })
        println("screenshot: ${File(out, "screen.png").absolutePath}")
    }
}
