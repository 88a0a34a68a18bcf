/*
 * Declares the one shared visitor-list route, whose id travels as a query parameter rather than a
 * path segment; instances compare equal by class.
 */
package app.nav;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class VisitorListRoute extends RouteSpec {
    /**
     * With the query form, a destination string such as VisitorList/get?id=42 fills id from the
     * ?id= part.
     */
    public static final VisitorListRoute route = new VisitorListRoute("VisitorList/get?id={id}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("id", NavConfigLambda.Companion.getNavigateFlagTen())));

    /**
     * Every VisitorListRoute equals every other, regardless of the constructor arguments.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisitorListRoute)) {
            return false;
        }
        return true;
    }

    /**
     * One constant for all instances, consistent with that equals.
     */
    @Override
    public int hashCode() {
        return -1298996797;
    }

    @Override
    public String toString() {
        return "VISITOR_LIST";
    }

    public VisitorListRoute(String obj, List<NamedNavArgument> obj2) {
        super(obj, obj2);
    }
}
