package app.di.fragments;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class FragmentMapFactory implements Factory<InjectingFragmentFactory> {
  public final Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> mapProvider;

  public FragmentMapFactory(
      Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public InjectingFragmentFactory get() {
    // Each call builds a new InjectingFragmentFactory and reads the map from the provider again; nothing
    // is cached here.
    return new InjectingFragmentFactory(mapProvider.get());
  }
}
