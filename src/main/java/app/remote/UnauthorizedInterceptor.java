package app.remote;

import R6.C;

import b7.L_2;
import b7.w_2;
import b7.x_2;

import g7.f_2;

import app.coroutines.context.k;

public final class UnauthorizedInterceptor implements x_2 {
    @Override
    public final L_2 intercept(w_2 chain) {
        L_2 response = ((f_2) chain).b(((f_2) chain).e);
        // On 401 or 403 an AutoScrollEffect is passed to C.y. The response is still passed back to
        // the caller.
        if (response.e == 401 || response.e == 403) {
            C.y(k.b, new AutoScrollEffect(2, null));
        }
        return response.n().a();
    }
}
