/*
 * Turns an Int result into one of two string callbacks, both given the same fixed text.
 */
package app.ui.me

// 值为 1 时以 text 调用 onFirst，否则调用 onOther
class StringCallbackBranch(
    private val onFirst: (String) -> Unit,
    private val text: String,
    private val onOther: (String) -> Unit,
    private val branch: Int
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // Every value other than 1, including 0 and negative values, goes to onOther.
        if (value == 1) onFirst(text) else onOther(text)
    }
}
