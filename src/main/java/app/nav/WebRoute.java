/*
 * Declares the one shared route for a web destination, whose url argument fills the single path
 * segment after web/; instances compare equal by class.
 */
package app.nav;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class WebRoute extends RouteSpec {
    /**
     * Because {url} stands for one path segment, a URL containing slashes or other reserved
     * characters has to be encoded before it is placed in the route.
     */
    public static final WebRoute route = new WebRoute("web/{url}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("url", NavConfigLambda.Companion.getNavigateFlagEleven())));

    /**
     * Equality is by class alone, ignoring the pattern and arguments.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebRoute)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed constant, consistent with class-only equality.
     */
    @Override
    public int hashCode() {
        return -467259168;
    }

    @Override
    public String toString() {
        return "WEB";
    }

    public WebRoute(String obj, List<NamedNavArgument> obj2) {
        super(obj, obj2);
    }
}
