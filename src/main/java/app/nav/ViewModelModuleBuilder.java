package app.nav;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/** Builds a ViewModelModule for each view model that hiltViewModel() asks for. */
public final class ViewModelModuleBuilder implements ViewModelComponentBuilder {
    private final ApiServiceFactory appComponent;
    private final ActivityComponent activityComponent;

    public ViewModelModuleBuilder(ApiServiceFactory appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    // No view model of the app takes a SavedStateHandle or a lifecycle, so both are dropped.
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelModule(appComponent, activityComponent);
    }
}
