/*
 * Declares the one shared route for code verification, which carries a phone value as the only
 * path segment after VerifyCode; equality depends on the class alone.
 */
package app.nav;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class VerifyCodeRoute extends RouteSpec {
    /**
     * {phone} in the pattern must match the "phone" argument, which is typed by
     * NavConfigLambda kind 26 (a String).
     */
    public static final VerifyCodeRoute route = new VerifyCodeRoute("VerifyCode/{phone}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("phone", NavConfigLambda.Companion.getNavigateFlagThirteen())));

    /**
     * Equality is by type: every VerifyCodeRoute equals every other, so the static route is
     * interchangeable with any newly built instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerifyCodeRoute)) {
            return false;
        }
        return true;
    }

    /**
     * The same constant for every instance, as class-only equals requires.
     */
    @Override
    public int hashCode() {
        return 2121556666;
    }

    @Override
    public String toString() {
        return "VERIFYCODE";
    }

    public VerifyCodeRoute(String obj, List<NamedNavArgument> obj2) {
        super(obj, obj2);
    }
}
