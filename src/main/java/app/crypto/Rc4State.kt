package app.crypto

/**
 * The state of one RC4 run in ViewUtilsBase.decrypt: the 256-entry permutation [table] and the two
 * stream indices [i] and [j]. [kind] is the number the caller builds it with.
 */
class Rc4State(val kind: Int) {
    @JvmField
    var table: Any? = null

    @JvmField
    var i: Int = 0

    @JvmField
    var j: Int = 0
}
