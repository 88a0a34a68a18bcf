package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Lets the explicit-composer bodies (an invoke that takes the Composer and its change flags)
 * call a composable: [body] runs in this composer's current group, the way compiled code invokes
 * a composable lambda.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.call(body: @Composable () -> T): T = (body as (Composer, Int) -> T)(this, 0)
