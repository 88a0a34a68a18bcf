package app.nav;

import ui.login.AppUtils;
import util.IntRangeFactory;

public final class VisitorListRoute extends androidx.recyclerview.widget.w_2 {
    /**
     * The id placeholder sits in a query parameter, not a path segment. Its name must match the
     * "id" argument.
     */
    public static final VisitorListRoute route = new VisitorListRoute("VisitorList/get?id={id}", IntRangeFactory.toArgMap(AppUtils.createNavArgument("id", ItemSelectAction.idType)));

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

    @Override
    public int hashCode() {
        return -1298996797;
    }

    @Override
    public String toString() {
        return "VISITOR_LIST";
    }

    public VisitorListRoute(Object obj, Object obj2) {
        super(obj, obj2);
    }
}
