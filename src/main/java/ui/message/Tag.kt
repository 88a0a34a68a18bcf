package ui.message

/**
 * One label of a notification card's tag row; LazyRowItemsContent shows its text.
 */
data class Tag(val text: String)
