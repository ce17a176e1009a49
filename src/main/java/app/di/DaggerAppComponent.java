/*
 * Wires an object graph by hand in the Dagger style. initialize builds a provider chain from the
 * two modules, with Gson feeding Retrofit and Retrofit feeding the payment repository. It then
 * builds view-model and fragment providers, keyed by class in two maps. A ViewModelFactory and an
 * InjectingFragmentFactory are built from those maps and wrapped in DoubleCheck, so every get()
 * after the first returns the same instance. Navigation host fragments get the fragment factory
 * through a DispatchingAndroidInjector whose single entry leads to a NavHostInjector, which writes
 * the factory into the fragment's field.
 */
package app.di;

import app.di.fragments.FragmentMapFactory;
import app.di.fragments.InjectingFragmentFactory;
import app.di.modules.AppModule;
import app.di.modules.FragmentModule;
import app.di.modules.GsonProvider;
import app.di.modules.RepositoryProvider;
import app.di.modules.RetrofitProvider;
import app.di.viewmodels.ViewModelFactory;
import app.di.viewmodels.ViewModelMapFactory;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.valdavo.android.sdk.core.DaggerNavHostFragment;
import com.valdavo.android.sdk.feature.passcode.PasscodeConfirmFragment;
import com.valdavo.android.sdk.feature.passcode.PasscodeForgotFragment;
import com.valdavo.android.sdk.feature.passcode.PasscodeSetupFragment;
import com.valdavo.android.sdk.feature.phone.PhoneConfirmFragment;
import com.valdavo.android.sdk.feature.phone.PhoneFragment;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import phone.viewmodel.PhoneConfirmFragmentFactory;
import phone.viewmodel.PhoneFragmentFactory;
import phone.viewmodel.PhoneViewModel;
import phone.viewmodel.PhoneViewModelFactory;

import retrofit2.Retrofit;

import sdk.repository.PaymentRepository;
import sdk.ui.activity.SdkActivityViewModel;
import sdk.ui.activity.SdkActivityViewModelFactory;
import sdk.ui.passcode.PasscodeConfirmFragmentFactory;
import sdk.ui.passcode.PasscodeForgotFragmentFactory;
import sdk.ui.passcode.PasscodeSetupFragmentFactory;
import sdk.ui.passcode.PasscodeViewModel;
import sdk.ui.passcode.PasscodeViewModelFactory;

public final class DaggerAppComponent {

  public Provider<Gson> gsonProvider;
  public Provider<Retrofit> retrofitProvider;
  public Provider<PaymentRepository> repositoryProvider;
  /**
   * Built in initialize with three entries (activity, passcode and phone view models), and the
   * ViewModelFactory is constructed from this provider.
   */
  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviderMap;
  public Provider<ViewModelFactory> viewModelFactory;
  /**
   * Typed as Provider<Object> so dispatchingAndroidInjector can cast it raw into its injector map;
   * each get() returns a new InjectorFactory.
   */
  public Provider<Object> injectorFactoryProvider;
  /**
   * Holds five entries, one for each passcode and phone fragment, and every fragment provider in
   * it is built from viewModelFactory.
   */
  public Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> fragmentProviderMap;
  public Provider<InjectingFragmentFactory> fragmentFactoryProvider;

  // Passcode
  public Provider<PasscodeViewModel> passcodeViewModelProvider;
  public Provider<PasscodeSetupFragment> setupFragmentProvider;
  public Provider<PasscodeConfirmFragment> confirmFragmentProvider;
  public Provider<PasscodeForgotFragment> forgotFragmentProvider;
  // Phone
  public Provider<PhoneViewModel> phoneViewModelProvider;
  public Provider<PhoneFragment> phoneFragmentProvider;
  public Provider<PhoneConfirmFragment> phoneConfirmFragmentProvider;

  /**
   * Every provider field is assigned before the constructor returns, so accessors such as
   * viewModelFactory() can be called on any built component.
   */
  public DaggerAppComponent(final FragmentModule fragmentModule, final AppModule appModule) {
    initialize(fragmentModule, appModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck caches the first result, so repeated calls return the same ViewModelFactory.
   */
  public ViewModelFactory viewModelFactory() {
    return viewModelFactory.get();
  }

  /**
   * Injects a DaggerNavHostFragment through the component's injector factory.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    // Builds a new dispatcher on every call, with one class-keyed entry (DaggerNavHostFragment to
    // the injector factory provider) and an empty string-keyed map. The raw Provider cast lets the
    // Provider<Object> field stand in for a provider of AndroidInjector.Factory. No other class
    // has an entry.
    return DispatchingAndroidInjector_Factory.newInstance(
        Collections.singletonMap(DaggerNavHostFragment.class, (Provider) injectorFactoryProvider),
        Collections.emptyMap());
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FragmentModule fragmentModule, final AppModule appModule) {
    // Order matters, because each constructor receives the field assigned on the line before it;
    // moving a line up would pass a still-null provider. DoubleCheck makes the component share one
    // Gson, one Retrofit and one repository.
    this.gsonProvider = DoubleCheck.provider(new GsonProvider(appModule));
    this.retrofitProvider = DoubleCheck.provider(new RetrofitProvider(appModule, gsonProvider));
    this.repositoryProvider = DoubleCheck.provider(new RepositoryProvider(fragmentModule, retrofitProvider));

    // Passcode
    this.passcodeViewModelProvider = new PasscodeViewModelFactory(repositoryProvider);

    // Phone
    this.phoneViewModelProvider = new PhoneViewModelFactory(repositoryProvider);

    // The 3 is the expected entry count given to the map builder. The raw casts let the typed
    // factories stand in for Provider<ViewModel>.
    this.viewModelProviderMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3)
            .put(SdkActivityViewModel.class, (Provider) SdkActivityViewModelFactory.InstanceHolder.instance)
            .put(PasscodeViewModel.class, (Provider) passcodeViewModelProvider)
            .put(PhoneViewModel.class, (Provider) phoneViewModelProvider)
            .build();

    // Must be assigned before the fragment providers below, since each of them is constructed with
    // this provider.
    this.viewModelFactory = DoubleCheck.provider(new ViewModelMapFactory(viewModelProviderMap));

    // Creates a fresh InjectorFactory on each get() and caches nothing.
    this.injectorFactoryProvider = new Provider<Object>() {
      @Override public Object get() {
        return new InjectorFactory();
      }
    };

    // Passcode
    this.confirmFragmentProvider = new PasscodeConfirmFragmentFactory((Provider) viewModelFactory);
    this.setupFragmentProvider = new PasscodeSetupFragmentFactory((Provider) viewModelFactory);
    this.forgotFragmentProvider = new PasscodeForgotFragmentFactory((Provider) viewModelFactory);

    // Phone
    this.phoneFragmentProvider = new PhoneFragmentFactory((Provider) viewModelFactory);
    this.phoneConfirmFragmentProvider = new PhoneConfirmFragmentFactory((Provider) viewModelFactory);

    // The 5 matches the five put calls. The raw casts let each typed fragment provider stand in
    // for Provider<Fragment>.
    this.fragmentProviderMap = MapProviderFactory.<Class<? extends Fragment>, Fragment>builder(5)
            // Passcode
            .put(PasscodeConfirmFragment.class, (Provider) confirmFragmentProvider)
            .put(PasscodeSetupFragment.class, (Provider) setupFragmentProvider)
            .put(PasscodeForgotFragment.class, (Provider) forgotFragmentProvider)
            // Phone
            .put(PhoneFragment.class, (Provider) phoneFragmentProvider)
            .put(PhoneConfirmFragment.class, (Provider) phoneConfirmFragmentProvider)
            .build();

    // Assigned last because it wraps the finished map. With DoubleCheck, every navigation host
    // injected through NavHostInjector receives this same factory instance.
    this.fragmentFactoryProvider = DoubleCheck.provider(new FragmentMapFactory(fragmentProviderMap));
  }

  /**
   * Each setter rejects null through Preconditions.checkNotNull and returns the builder for
   * chaining; build() passes on whatever has been set.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;
    private AppModule appModule;

    private Builder() {}

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * A module whose setter was never called reaches the constructor as null.
     */
    public DaggerAppComponent build() {
      return new DaggerAppComponent(fragmentModule, appModule);
    }
  }

  /**
   * An inner rather than static class, so inject can read the enclosing component's
   * fragmentFactoryProvider.
   */
  public final class NavHostInjector implements AndroidInjector {

    public NavHostInjector() {}

    /**
     * inject casts without a check, so an instance that is not a DaggerNavHostFragment throws
     * ClassCastException; on success the field holds the cached fragment factory.
     */
    @SuppressWarnings("unchecked")
    @Override public void inject(Object instance) {
      ((DaggerNavHostFragment) instance).daggerFragmentFactory = fragmentFactoryProvider.get();
    }
  }

  /**
   * create only checks that the fragment is non-null and ignores it otherwise, because the
   * NavHostInjector receives the fragment later through inject.
   */
  public final class InjectorFactory implements AndroidInjector.Factory<DaggerNavHostFragment> {

    public InjectorFactory() {}

    @Override public AndroidInjector<DaggerNavHostFragment> create(DaggerNavHostFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NavHostInjector();
    }
  }
}
