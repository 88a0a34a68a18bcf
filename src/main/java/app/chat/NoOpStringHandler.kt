/*
 * A shared callback for an Int and a String that ignores both.
 */
package app.chat

object NoOpStringHandler : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {}
}
