package ui.dialog.home

// kind selects which of the three callback arguments receives the new value.
class SelectionLambda(
    private val callback: (Int, Int, Int) -> Unit,
    private val firstValue: Int,
    private val secondValue: Int,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // Kind 0 replaces the first argument, kind 1 the second, any other kind the third; the
        // other two keep their stored values.
        when (kind) {
            0 -> callback(value, firstValue, secondValue)
            1 -> callback(firstValue, value, secondValue)
            else -> callback(firstValue, secondValue, value)
        }
    }
}
