/*
 * Serves as Hilt's activity-retained component. It keeps the app-level ApiServiceFactory it was
 * built from and hands out one RetainedLifecycleImpl through getActivityRetainedLifecycle.
 */
package app.nav;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityComponent implements ActivityRetainedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final ApiServiceFactory appComponent;
    public final ActivityComponent self = this;
    /**
     * Despite its name, this yields the RetainedLifecycleImpl. DoubleCheck creates that instance
     * on the first get() and returns it on every later call, even when the first calls are
     * concurrent.
     */
    public final Provider<RetainedLifecycleImpl> viewModelFactory;

    public ActivityComponent(ApiServiceFactory apiServiceFactory) {
        this.appComponent = apiServiceFactory;
        Provider<RetainedLifecycleImpl> lifecycleProvider = RetainedLifecycleImpl::new;
        // Cached provider that starts out uninitialized
        this.viewModelFactory = DoubleCheck.provider(lifecycleProvider);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Every call returns the same RetainedLifecycleImpl, so all callers of this component
        // share one lifecycle.
        return viewModelFactory.get();
    }
}
