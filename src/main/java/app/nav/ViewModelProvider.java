/*
 * Builds each view model on demand for the Hilt view-model component: an instance carries an
 * index, and get() switches on it to construct one view model with its dependencies. Most cases
 * take a ServiceHolder from ViewModelModule.createRepository. Others build a ServiceHolder,
 * HomeRepository or CaptchaRepository inline around
 * ApiServiceFactory.Companion.createApiService(), and cases 16 and 21 also fetch the application
 * Context through the app component's module. Nothing is cached, so each get() returns a new
 * object, and an index outside 0 to 30 throws AssertionError.
 */
package app.nav;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import javax.inject.Provider;

import app.flow.internal.ListViewModel;
import app.remote.ServiceHolder;
import home.HomeRepository;
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel;
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel;
import com.zennovo.velnolix.viewmodel.chat.GiftViewModel;
import com.zennovo.velnolix.viewmodel.login.LoginViewModel;
import com.zennovo.velnolix.viewmodel.main.MainViewModel;
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicMessageViewModel;
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel;
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel;
import com.zennovo.velnolix.viewmodel.main.home.HomeSearchViewModel;
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel;
import com.zennovo.velnolix.viewmodel.main.message.MessageViewModel;
import com.zennovo.velnolix.viewmodel.main.mine.FriendViewModel;
import com.zennovo.velnolix.viewmodel.main.mine.MineViewModel;
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel;
import com.zennovo.velnolix.viewmodel.me.AccountSafeViewModel;
import com.zennovo.velnolix.viewmodel.me.DoorViewModel;
import com.zennovo.velnolix.viewmodel.me.FeedbackViewModel;
import com.zennovo.velnolix.viewmodel.me.MemberViewModel;
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel;
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel;
import com.zennovo.velnolix.viewmodel.me.MyWalletDetailViewModel;
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel;
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel;
import com.zennovo.velnolix.viewmodel.message.CallViewModel;
import com.zennovo.velnolix.viewmodel.message.NotificationViewModel;
import com.zennovo.velnolix.viewmodel.message.VisitorViewModel;
import com.zennovo.velnolix.viewmodel.splash.SplashViewModel;
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel;
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel;
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel;
import com.zennovo.velnolix.viewmodel.vip.VipViewModel;

/**
 * Implements Provider<Object> so that one class can serve all 31 view models, with the index
 * picking which one get() builds.
 */
public final class ViewModelProvider implements Provider<Object> {
    /**
     * The same factory passed to ViewModelModule; get() uses it only to reach the context module
     * in cases 16 and 21.
     */
    public final ApiServiceFactory appComponent;
    /**
     * Fixed at construction; only 0 to 30 have a case in get().
     */
    public final int index;
    /**
     * The owning module, passed to createRepository and read for its appComponent in the cases
     * that build the service inline.
     */
    public final ViewModelModule module;

    public ViewModelProvider(ApiServiceFactory apiServiceFactory, ViewModelModule viewModelModule, int i) {
        this.appComponent = apiServiceFactory;
        this.module = viewModelModule;
        this.index = i;
    }

    @Override
    public Object get() {
        Object ofInstance;
        ApiServiceFactory apiServiceFactory = this.appComponent;
        ViewModelModule viewModelModule = this.module;
        // The switch chooses by index, not by class. Adding a view model means a new case here
        // plus a matching index and class key in ViewModelModule.
        switch (this.index) {
            case 0:
                // Most cases follow this form: a ServiceHolder from createRepository goes to the
                // view model's one-argument constructor.
                ofInstance = new AccountSafeViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            case 1:
                ofInstance = new AddUserInfoViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            case 2:
                ofInstance = new CallViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            case 3:
                ofInstance = new ChatMoreViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            case 4:
                ofInstance = new ChatViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            case 5:
                ofInstance = new DoorViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            case 6:
                // This is the inline form of createRepository, used by cases 6, 7, 8, 20, 22, 23,
                // 27 and 28. The getClass() call throws NullPointerException on a null app
                // component before a new ServiceHolder wraps the API service.
                viewModelModule.appComponent.getClass();
                ofInstance = new DynamicMessageViewModel(new ServiceHolder(ApiServiceFactory.Companion.createApiService()));
                break;
            case 7:
                viewModelModule.appComponent.getClass();
                ofInstance = new DynamicPublishViewModel(new ServiceHolder(ApiServiceFactory.Companion.createApiService()));
                break;
            case 8:
                viewModelModule.appComponent.getClass();
                ofInstance = new DynamicViewModel(new ServiceHolder(ApiServiceFactory.Companion.createApiService()));
                break;
            case 9:
                ofInstance = new EditUserInfoViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            case 10:
                ofInstance = new FeedbackViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            case 11:
                ofInstance = new FriendViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            case 12:
                ofInstance = new GiftViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            case 13:
                // Cases 13 and 14 wrap the API service in HomeRepository instead of a
                // ServiceHolder, after the same null check.
                viewModelModule.appComponent.getClass();
                ofInstance = new HomeSearchViewModel(new HomeRepository(ApiServiceFactory.Companion.createApiService()));
                break;
            case 14:
                viewModelModule.appComponent.getClass();
                ofInstance = new HomeViewModel(new HomeRepository(ApiServiceFactory.Companion.createApiService()));
                break;
            case 15:
                ofInstance = new LoginViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            case 16: {
                // The holder is built before the context is fetched, so createApiService() has
                // already run by the time a null context throws.
                ServiceHolder repository = ViewModelModule.createRepository(viewModelModule);
                // The context comes from the app component's context module. A null context fails here
                // with an explicit message instead of reaching the view model.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(apiServiceFactory.getModule());
                if (context == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                ofInstance = new MainViewModel(repository, context);
                break;
            }
            case 17:
                viewModelModule.appComponent.getClass();
                // Cases 17, 25 and 28 wrap the service in CaptchaRepository instead of a
                // ServiceHolder.
                ofInstance = new MemberViewModel(new CaptchaRepository(ApiServiceFactory.Companion.createApiService()));
                break;
            case 18: {
                ViewModelModule.createRepository(viewModelModule);
                ListViewModel messageViewModel = new MessageViewModel();
                // Runs inside get(), once for each new MessageViewModel and before it is handed
                // back, so no caller receives an instance that restart has not yet been applied
                // to.
                messageViewModel.restart(20, "1");
                ofInstance = messageViewModel;
                break;
            }
            case 19:
                ofInstance = new MineViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            case 20:
                viewModelModule.appComponent.getClass();
                ofInstance = new MyPointsViewModel(new ServiceHolder(ApiServiceFactory.Companion.createApiService()));
                break;
            case 21: {
                ServiceHolder repository = ViewModelModule.createRepository(viewModelModule);
                // Same lookup and null check as case 16; a null context throws
                // NullPointerException before MySettingViewModel is built.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(apiServiceFactory.getModule());
                if (context == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                ofInstance = new MySettingViewModel(repository, context);
                break;
            }
            case 22:
                viewModelModule.appComponent.getClass();
                ofInstance = new MyWalletDetailViewModel(new ServiceHolder(ApiServiceFactory.Companion.createApiService()));
                break;
            case 23:
                viewModelModule.appComponent.getClass();
                ofInstance = new MyWalletViewModel(new ServiceHolder(ApiServiceFactory.Companion.createApiService()));
                break;
            case 24:
                ofInstance = new NotificationViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            case 25:
                viewModelModule.appComponent.getClass();
                // Uses CaptchaRepository, as case 17 does.
                ofInstance = new RealAuthViewModel(new CaptchaRepository(ApiServiceFactory.Companion.createApiService()));
                break;
            case 26:
                ofInstance = new SplashViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            case 27:
                viewModelModule.appComponent.getClass();
                ofInstance = new TaskViewModel(new ServiceHolder(ApiServiceFactory.Companion.createApiService()));
                break;
            // Case 28 builds a plain ServiceHolder, the same way as case 27.
            case 28:
                viewModelModule.appComponent.getClass();
                ofInstance = new UserDetailViewModel(new ServiceHolder(ApiServiceFactory.Companion.createApiService()));
                break;
            case 29:
                ofInstance = new VipViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            case 30:
                ofInstance = new VisitorViewModel(ViewModelModule.createRepository(viewModelModule));
                break;
            // Reached only for an index outside 0 to 30. The AssertionError message is that index,
            // so index 31 gives the message 31.
            default:
                throw new AssertionError(this.index);
        }
        // A new instance on every call; keeping one per screen is up to whoever calls get().
        return ofInstance;
    }
}
