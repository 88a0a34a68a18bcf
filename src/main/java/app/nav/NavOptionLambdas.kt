package app.nav

/**
 * kind is fixed per object below and picks the branch in invoke. Kinds 1-4 return a transition
 * built from the same y.e_2.l(200, 0, null, 6) spec. The other kinds change the argument in place
 * and return Unit.
 */
sealed class NavOptionLambdas(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kind 0 leaves arg untouched.
            0 -> Unit
            1 -> {
                // Kinds 1 and 3 call D and kinds 2 and 4 call E. The second argument, 0 or 1,
                // separates each pair.
                return t4.a_2.D(arg as x.k, 0, y.e_2.l(200, 0, null, 6))
            }
            2 -> {
                return t4.a_2.E(arg as x.k, 0, y.e_2.l(200, 0, null, 6))
            }
            3 -> {
                return t4.a_2.D(arg as x.k, 1, y.e_2.l(200, 0, null, 6))
            }
            4 -> {
                return t4.a_2.E(arg as x.k, 1, y.e_2.l(200, 0, null, 6))
            }
            5 -> {
                // A wrong argument type throws ClassCastException here, as with every cast in this
                // when.
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            6 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            7 -> {
                // Kinds 7 and 19 differ only in b: true here, false there.
                val popUpTo = arg as T0.V_2
                popUpTo.b = true
                popUpTo.a = true
            }
            8 -> {
                val flag = arg as T0.J_2
                // NavigateWithArgs is kind 7, so the nested call receives b = true and a = true
                // before this builder's own flags are set.
                flag.a(SaveStatePopTarget.route as String, NavigateWithArgs)
                flag.b = true
                flag.c = true
            }
            9 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            10 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            11 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            12 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            13 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            14 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            15 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            16 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            17 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            18 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            19 -> {
                val popUpTo = arg as T0.V_2
                popUpTo.b = false
                popUpTo.a = true
            }
            20 -> {
                val flag = arg as T0.J_2
                // ArgsNavigate is kind 19, so the nested call gets b = false and a = true.
                flag.a(EditUserInfoPopTarget.route as String, ArgsNavigate)
                flag.b = true
                flag.c = true
            }
            21 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            22 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            23 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            24 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            25 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            26 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            27 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            28 -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
            else -> {
                val flag = arg as T0.J_2
                flag.b = true
                flag.c = true
            }
        }
        return Unit
    }

    /**
     * Every kind from 5 up except 7, 8, 19 and 20 runs the same b/c branch, whatever the object is
     * called.
     */
    public object BackDoorRoute : NavOptionLambdas(9)
    public object CallListRoute : NavOptionLambdas(10)
    public object ClearBackStackNavigate : NavOptionLambdas(16)
    public object DefaultNavigate : NavOptionLambdas(26)
    public object DefaultPopUpNavigate : NavOptionLambdas(29)
    public object DynamicMessageRoute : NavOptionLambdas(13)
    public object DynamicPublishRoute : NavOptionLambdas(14)
    public object EnterFromEnd : NavOptionLambdas(3)
    public object EnterFromStart : NavOptionLambdas(1)
    public object ExitToEnd : NavOptionLambdas(4)
    public object ExitToStart : NavOptionLambdas(2)
    public object FeedbackDetailNavigate : NavOptionLambdas(28)
    public object FeedbackRoute : NavOptionLambdas(15)
    public object HomeSearchRoute : NavOptionLambdas(18)
    public object IgnoreRouteArg : NavOptionLambdas(0)
    public object LaunchSingleTopNavigate : NavOptionLambdas(11)
    public object MemberCenterRoute : NavOptionLambdas(21)
    public object MemberMessageRoute : NavOptionLambdas(22)
    public object MemberPointsBindRoute : NavOptionLambdas(5)
    public object MemberWalletRoute : NavOptionLambdas(23)
    public object NavigateNoRestore : NavOptionLambdas(17)
    public object NavigateReplace : NavOptionLambdas(12)
    public object NavigateWithArgs : NavOptionLambdas(7)
    public object NotificationListRoute : NavOptionLambdas(24)
    public object PartnerRoute : NavOptionLambdas(25)
    public object RestoreStateNavigate : NavOptionLambdas(6)
    public object SaveStateNavigate : NavOptionLambdas(8)
    public object SearchRoute : NavOptionLambdas(27)
    public object ArgsNavigate : NavOptionLambdas(19)
    public object EditUserInfoNavigate : NavOptionLambdas(20)
}
