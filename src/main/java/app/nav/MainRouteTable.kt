package app.nav

import androidx.navigation.navArgument

/**
 * The add-user-info page: AddUserinfo/set with every value a query parameter. Each has a default,
 * so a missing one reads as "" (type 0).
 */
object MainRouteTable {
    val addUserInfo = RouteSpec(
        "AddUserinfo/set?phone={phone}&password={password}&code={code}&token={token}&type={type}&codeToken={codeToken}",
        listOf(
            navArgument("phone", NavConfigLambda.navigateFlagThree),
            navArgument("password", NavConfigLambda.navigateFlagFour),
            navArgument("code", NavConfigLambda.navigateFlagFive),
            navArgument("token", NavConfigLambda.navigateFlagSix),
            navArgument("type", NavConfigLambda.navigateFlagSeven),
            navArgument("codeToken", NavConfigLambda.navigateFlagEight),
        )
    )
}
