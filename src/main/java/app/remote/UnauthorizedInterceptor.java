package app.remote;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class UnauthorizedInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Response response = chain.proceed(chain.request());
        // On 401 or 403 an AutoScrollEffect is run to its end. The response is still passed back to
        // the caller.
        if (response.code() == 401 || response.code() == 403) {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new AutoScrollEffect(2, null));
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException(e.getMessage());
            }
        }
        return response.newBuilder().build();
    }
}
