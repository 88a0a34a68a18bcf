/*
 * Routes six sign-up values to one of two actions chosen by kind: either passing them unchanged to
 * mainTabs on an AppRoutes target, or building an encoded route string and navigating a
 * NavController target with NavConfigLambda.navigateDefault. Each branch casts target, so its type
 * must match the kind.
 */
package app.nav

import android.net.Uri
import androidx.navigation.NavController
import kotlin.jvm.internal.Lambda

/** Six-argument callback. Kinds 0-3 forward the values to [AppRoutes.mainTabs]; any other kind navigates to the AddUserinfo route. */
class UserInfoSubmitLambda(private val target: Any?, private val kind: Int) :
    Lambda<Unit>(6), (String?, String?, String?, String?, Int, String?) -> Unit {
    /**
     * For the route built in the last branch, each string is passed through Uri.encode, so an & or
     * = inside a password cannot split the query. type is written as plain decimal; for example,
     * type 2 gives type=2.
     */
    override fun invoke(phone: String?, password: String?, code: String?, token: String?, type: Int, codeToken: String?) {
        // Kinds 0 to 3 make the same call. A target that is not an AppRoutes for those kinds, or
        // not a NavController for any other kind, throws ClassCastException.
        when (kind) {
            0 -> {
                (target as AppRoutes).mainTabs(phone, password, code, token, type, codeToken)
            }
            1 -> {
                (target as AppRoutes).mainTabs(phone, password, code, token, type, codeToken)
            }
            2 -> {
                (target as AppRoutes).mainTabs(phone, password, code, token, type, codeToken)
            }
            3 -> {
                (target as AppRoutes).mainTabs(phone, password, code, token, type, codeToken)
            }
            else -> {
                // missing values become empty query parameters
                val route = "AddUserinfo/set?phone=${Uri.encode(phone.orEmpty())}&password=${Uri.encode(password.orEmpty())}" +
                    "&code=${Uri.encode(code.orEmpty())}&token=${Uri.encode(token.orEmpty())}&type=$type&codeToken=${Uri.encode(codeToken.orEmpty())}"
                (target as NavController).navigate(route, NavConfigLambda.navigateDefault)
            }
        }
    }
}
