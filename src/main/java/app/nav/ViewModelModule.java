/*
 * Acts as Hilt's view-model component. The constructor creates one ViewModelProvider per
 * view-model class, each tagged with an index from 0 to 30, and getHiltViewModelMap exposes them
 * keyed by class so Hilt's view-model factory can look them up. A lookup then calls the provider's
 * get(), whose switch on the index builds the view model, often through createRepository here. The
 * ApiServiceFactory given to the constructor is shared by the module and by every provider. The
 * index-to-class pairing in this file has to agree with the cases in ViewModelProvider.
 */
package app.nav;

import androidx.lifecycle.ViewModel;

import app.remote.ServiceHolder;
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

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewModelModule implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * The app-level factory, shared with every provider built below. createRepository and the
     * inline cases in ViewModelProvider call getClass() on it, so a null factory fails as soon as
     * any view model is built.
     */
    public final ApiServiceFactory appComponent;
    /**
     * Each provider field pairs with one index in the constructor and one class key in
     * getHiltViewModelMap. The fields are sorted by name, which does not follow index order:
     * dynamicProvider gets 8 while dynamicPublishProvider gets 7.
     */
    public final ViewModelProvider accountSafeProvider;
    public final ViewModelProvider addUserInfoProvider;
    public final ViewModelProvider callProvider;
    public final ViewModelProvider chatMoreProvider;
    public final ViewModelProvider chatProvider;
    public final ViewModelProvider doorProvider;
    public final ViewModelProvider dynamicMessageProvider;
    public final ViewModelProvider dynamicProvider;
    public final ViewModelProvider dynamicPublishProvider;
    public final ViewModelProvider editUserInfoProvider;
    public final ViewModelProvider feedbackProvider;
    public final ViewModelProvider friendProvider;
    public final ViewModelProvider giftProvider;
    public final ViewModelProvider homeProvider;
    public final ViewModelProvider homeSearchProvider;
    public final ViewModelProvider loginProvider;
    public final ViewModelProvider mainProvider;
    public final ViewModelProvider memberProvider;
    public final ViewModelProvider messageProvider;
    public final ViewModelProvider mineProvider;
    public final ViewModelProvider myPointsProvider;
    public final ViewModelProvider mySettingProvider;
    public final ViewModelProvider myWalletDetailProvider;
    public final ViewModelProvider myWalletProvider;
    public final ViewModelProvider notificationProvider;
    public final ViewModelProvider realAuthProvider;
    public final ViewModelProvider splashProvider;
    public final ViewModelProvider taskProvider;
    public final ViewModelProvider userDetailProvider;
    public final ViewModelProvider vipProvider;
    public final ViewModelProvider visitorProvider;

    /**
     * Each index passed here must equal the case in ViewModelProvider.get() that builds the class
     * this provider is mapped to. An index with no case throws AssertionError on first use, and
     * two swapped numbers hand back the wrong type under a class key.
     */
    public ViewModelModule(ApiServiceFactory apiServiceFactory, ActivityComponent activityComponent) {
        // Set before any provider is created. The providers only store this module, and their
        // get() reads appComponent later, by which time it is assigned.
        this.appComponent = apiServiceFactory;
        // Index 0 reaches case 0, which builds AccountSafeViewModel, the class this field is
        // mapped to.
        this.accountSafeProvider = new ViewModelProvider(apiServiceFactory, this, 0);
        this.addUserInfoProvider = new ViewModelProvider(apiServiceFactory, this, 1);
        this.callProvider = new ViewModelProvider(apiServiceFactory, this, 2);
        this.chatMoreProvider = new ViewModelProvider(apiServiceFactory, this, 3);
        this.chatProvider = new ViewModelProvider(apiServiceFactory, this, 4);
        this.doorProvider = new ViewModelProvider(apiServiceFactory, this, 5);
        this.dynamicMessageProvider = new ViewModelProvider(apiServiceFactory, this, 6);
        // Publish gets 7 and plain dynamic gets 8, matching cases 7 (DynamicPublishViewModel) and
        // 8 (DynamicViewModel).
        this.dynamicPublishProvider = new ViewModelProvider(apiServiceFactory, this, 7);
        this.dynamicProvider = new ViewModelProvider(apiServiceFactory, this, 8);
        this.editUserInfoProvider = new ViewModelProvider(apiServiceFactory, this, 9);
        this.feedbackProvider = new ViewModelProvider(apiServiceFactory, this, 10);
        this.friendProvider = new ViewModelProvider(apiServiceFactory, this, 11);
        this.giftProvider = new ViewModelProvider(apiServiceFactory, this, 12);
        // Likewise, search gets 13 and home gets 14, matching cases 13 (HomeSearchViewModel) and
        // 14 (HomeViewModel).
        this.homeSearchProvider = new ViewModelProvider(apiServiceFactory, this, 13);
        this.homeProvider = new ViewModelProvider(apiServiceFactory, this, 14);
        this.loginProvider = new ViewModelProvider(apiServiceFactory, this, 15);
        this.mainProvider = new ViewModelProvider(apiServiceFactory, this, 16);
        this.memberProvider = new ViewModelProvider(apiServiceFactory, this, 17);
        this.messageProvider = new ViewModelProvider(apiServiceFactory, this, 18);
        this.mineProvider = new ViewModelProvider(apiServiceFactory, this, 19);
        this.myPointsProvider = new ViewModelProvider(apiServiceFactory, this, 20);
        this.mySettingProvider = new ViewModelProvider(apiServiceFactory, this, 21);
        this.myWalletDetailProvider = new ViewModelProvider(apiServiceFactory, this, 22);
        this.myWalletProvider = new ViewModelProvider(apiServiceFactory, this, 23);
        this.notificationProvider = new ViewModelProvider(apiServiceFactory, this, 24);
        this.realAuthProvider = new ViewModelProvider(apiServiceFactory, this, 25);
        this.splashProvider = new ViewModelProvider(apiServiceFactory, this, 26);
        this.taskProvider = new ViewModelProvider(apiServiceFactory, this, 27);
        this.userDetailProvider = new ViewModelProvider(apiServiceFactory, this, 28);
        this.vipProvider = new ViewModelProvider(apiServiceFactory, this, 29);
        // The last index is 30, so valid indices run from 0 to 30, one per view-model class.
        this.visitorProvider = new ViewModelProvider(apiServiceFactory, this, 30);
    }

    /** The provider of each view model, by its class, for hiltViewModel(). */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Builds a new HashMap on each call, holding 31 entries with distinct class keys. The
        // object a provider returns is cast to the requested class, so a key paired with the wrong
        // provider surfaces as a ClassCastException where that view model is used.
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        // The raw Provider cast lets a ViewModelProvider, which is a Provider<Object>, sit in a
        // map of Provider<ViewModel>; the value type is not checked at this point.
        map.put(AccountSafeViewModel.class, (Provider) accountSafeProvider);
        map.put(AddUserInfoViewModel.class, (Provider) addUserInfoProvider);
        map.put(CallViewModel.class, (Provider) callProvider);
        map.put(ChatMoreViewModel.class, (Provider) chatMoreProvider);
        map.put(ChatViewModel.class, (Provider) chatProvider);
        map.put(DoorViewModel.class, (Provider) doorProvider);
        map.put(DynamicMessageViewModel.class, (Provider) dynamicMessageProvider);
        map.put(DynamicViewModel.class, (Provider) dynamicProvider);
        map.put(DynamicPublishViewModel.class, (Provider) dynamicPublishProvider);
        map.put(EditUserInfoViewModel.class, (Provider) editUserInfoProvider);
        map.put(FeedbackViewModel.class, (Provider) feedbackProvider);
        map.put(FriendViewModel.class, (Provider) friendProvider);
        map.put(GiftViewModel.class, (Provider) giftProvider);
        map.put(HomeViewModel.class, (Provider) homeProvider);
        map.put(HomeSearchViewModel.class, (Provider) homeSearchProvider);
        map.put(LoginViewModel.class, (Provider) loginProvider);
        map.put(MainViewModel.class, (Provider) mainProvider);
        map.put(MemberViewModel.class, (Provider) memberProvider);
        map.put(MessageViewModel.class, (Provider) messageProvider);
        map.put(MineViewModel.class, (Provider) mineProvider);
        map.put(MyPointsViewModel.class, (Provider) myPointsProvider);
        map.put(MySettingViewModel.class, (Provider) mySettingProvider);
        map.put(MyWalletDetailViewModel.class, (Provider) myWalletDetailProvider);
        map.put(MyWalletViewModel.class, (Provider) myWalletProvider);
        map.put(NotificationViewModel.class, (Provider) notificationProvider);
        map.put(RealAuthViewModel.class, (Provider) realAuthProvider);
        map.put(SplashViewModel.class, (Provider) splashProvider);
        map.put(TaskViewModel.class, (Provider) taskProvider);
        map.put(UserDetailViewModel.class, (Provider) userDetailProvider);
        map.put(VipViewModel.class, (Provider) vipProvider);
        map.put(VisitorViewModel.class, (Provider) visitorProvider);
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Registers no assisted view-model factories; Collections.emptyMap() returns a shared
        // immutable map.
        return Collections.emptyMap();
    }

    /**
     * Most ViewModelProvider cases get their repository here. Each call wraps the result of
     * ApiServiceFactory.Companion.createApiService() in a new ServiceHolder, and nothing is
     * cached, so each view model built gets its own holder.
     */
    public static ServiceHolder createRepository(ViewModelModule viewModelModule) {
        // getClass() on the module's appComponent throws NullPointerException when it is null, so
        // a missing factory fails before any service is created.
        viewModelModule.appComponent.getClass();
        return new ServiceHolder(ApiServiceFactory.Companion.createApiService());
    }
}
