package app.nav;

import com.zennovo.velnolix.ui.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity's component. hiltViewModel() finds it on the activity and asks it which view models
 * the app builds and for the builder of the component that builds them; it also injects
 * MainActivity.
 */
public final class NavComponent implements HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
    public final ApiServiceFactory anchor;
    public final ActivityComponent offset;

    public NavComponent(ApiServiceFactory appComponent, ActivityComponent activityComponent) {
        this.anchor = appComponent;
        this.offset = activityComponent;
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (Class<?> cls : new ViewModelModule(anchor, offset).getHiltViewModelMap().keySet()) {
            keys.put(cls, Boolean.TRUE);
        }
        return keys;
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelModuleBuilder(anchor, offset);
    }

    public void injectMainActivity(MainActivity activity) {
        anchor.getClass();
        activity.apiInterface = ApiServiceFactory.Companion.createApiService();
    }
}
