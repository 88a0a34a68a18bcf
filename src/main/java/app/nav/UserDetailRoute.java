package app.nav;

import ui.login.AppUtils;
import util.IntRangeFactory;

public final class UserDetailRoute extends androidx.recyclerview.widget.w_2 {
    /**
     * Shared instance. The {userId} placeholder in the pattern must match the argument name passed
     * with it.
     */
    public static final UserDetailRoute route = new UserDetailRoute("user/detail/{userId}", IntRangeFactory.toArgMap(AppUtils.createNavArgument("userId", ItemSelectAction.userIdType)));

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

    @Override
    public int hashCode() {
        return 1030541553;
    }

    @Override
    public String toString() {
        return "USER_DETAIL";
    }

    public UserDetailRoute(Object obj, Object obj2) {
        super(obj, obj2);
    }
}
