/*
 * A shared callback whose invocation does nothing and returns Unit.
 */
package com.velnolix.common.basic

object DoNothing : () -> Unit {
    override operator fun invoke() {
    }
}
