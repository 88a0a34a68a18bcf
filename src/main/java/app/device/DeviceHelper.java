package app.device;

import app.gallery.CachedImageCallback;
import app.gallery.NavLambda;

/**
 * A merged helper of the viewer. Kind 5 ends a CachedImageCallback's load (the page's picture is
 * redrawn as loaded); kind 6 is the pager adapter's shared instance, which the viewer only holds.
 */
public final class DeviceHelper implements NavLambda {

    public final int kind;
    public final Object target;
    public final boolean flag;

    public DeviceHelper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = false;
    }

    public DeviceHelper(int kind, boolean flag) {
        this.kind = kind;
        this.target = null;
        this.flag = flag;
    }

    @Override
    public void invoke() {
        if (kind == 5) {
            ((CachedImageCallback) target).view.refresh();
        }
    }
}
