package app.login

/**
 * onStatusCallback
 */
val OnStatusCallback: ((Int) -> Unit) = { it ->

}
