package app.nav;

import ui.login.AppUtils;
import util.IntRangeFactory;

public final class VerifyCodeRoute extends androidx.recyclerview.widget.w_2 {
    /**
     * {phone} in the pattern must match the "phone" argument, which is typed by
     * ItemSelectAction.phoneType.
     */
    public static final VerifyCodeRoute route = new VerifyCodeRoute("VerifyCode/{phone}", IntRangeFactory.toArgMap(AppUtils.createNavArgument("phone", ItemSelectAction.phoneType)));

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

    @Override
    public int hashCode() {
        return 2121556666;
    }

    @Override
    public String toString() {
        return "VERIFYCODE";
    }

    public VerifyCodeRoute(Object obj, Object obj2) {
        super(obj, obj2);
    }
}
