package com.jaldarex.privatehour

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The README's start command: boots the app from its launcher entry, then plays the steps of
 * -Dsteps (comma-separated: click:id, text:id=value, back, wait:ms, home, resume) and prints the
 * screen after each. Kept out of the normal test run (pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
class StartRunner {
    @Test
    fun run() {
        val steps = System.getProperty("steps").orEmpty().split(',').map(String::trim).filter(String::isNotEmpty)
        val app = AppDriver().launch()
        app.print("start", File("target/screens/step-0.png"))
        steps.forEachIndexed { i, step ->
            app.play(step)
            app.print("step ${i + 1}: $step", File("target/screens/step-${i + 1}.png"))
        }
    }
}
