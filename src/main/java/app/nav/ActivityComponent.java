package app.nav;

public final class ActivityComponent implements o6.a_2, o6.f_2, q6.a_2 {
    public final ApiServiceFactory appComponent;
    public final ActivityComponent self = this;
    public final r6.c_2 viewModelFactory;

    public ActivityComponent(ApiServiceFactory apiServiceFactory) {
        this.appComponent = apiServiceFactory;
        // Each component gets its own lifecycle provider, reachable only through the cached
        // provider stored as viewModelFactory.
        RetainedLifecycleProvider lifecycleProvider = new RetainedLifecycleProvider();
        // Cached provider that starts out uninitialized
        r6.a_2 cachedProvider = new r6.a_2();
        cachedProvider.b = r6.a_2.c;
        cachedProvider.a = lifecycleProvider;
        this.viewModelFactory = cachedProvider;
    }
}
