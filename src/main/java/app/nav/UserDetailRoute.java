/*
 * Declares the one shared route for the user detail destination, which takes a userId path
 * argument; route objects compare equal by class alone.
 */
package app.nav;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class UserDetailRoute extends RouteSpec {
    /**
     * The {userId} placeholder matches the argument name, so navigating to user/detail/7 puts 7
     * into userId.
     */
    public static final UserDetailRoute route = new UserDetailRoute("user/detail/{userId}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("userId", NavConfigLambda.Companion.getNavigateFlagTwelve())));

    /**
     * Any two UserDetailRoute objects are equal, whatever pattern or argument list they were built
     * with.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserDetailRoute)) {
            return false;
        }
        return true;
    }

    /**
     * A single constant, which keeps hashing consistent with class-only equality.
     */
    @Override
    public int hashCode() {
        return 1030541553;
    }

    @Override
    public String toString() {
        return "USER_DETAIL";
    }

    public UserDetailRoute(String obj, List<NamedNavArgument> obj2) {
        super(obj, obj2);
    }
}
