package dialog.comment

/** Action that does nothing. */
object UnitSupplier : () -> Unit {
    /**
     * Empty body, so invoking it has no effect and returns Unit.
     */
    override fun invoke() {
    }
}
