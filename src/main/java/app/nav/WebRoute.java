package app.nav;

import ui.login.AppUtils;
import util.IntRangeFactory;

public final class WebRoute extends androidx.recyclerview.widget.w_2 {
    /**
     * The {url} placeholder must match the "url" argument name.
     */
    public static final WebRoute route = new WebRoute("web/{url}", IntRangeFactory.toArgMap(AppUtils.createNavArgument("url", ItemSelectAction.urlType)));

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

    @Override
    public int hashCode() {
        return -467259168;
    }

    @Override
    public String toString() {
        return "WEB";
    }

    public WebRoute(Object obj, Object obj2) {
        super(obj, obj2);
    }
}
