/*
 * The name the fragment manager passes is resolved to a fragment class, and that class is looked
 * up in the map of injection providers; a class with no entry falls back to the base factory's
 * no-argument construction.
 */
package app.di.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Creates the fragments in its map from their providers, and any other as FragmentFactory does.
 */
public final class InjectingFragmentFactory extends FragmentFactory {
  public final Map<Class<? extends Fragment>, Provider<Fragment>> providers;

  public InjectingFragmentFactory(Map<Class<? extends Fragment>, Provider<Fragment>> providers) {
    this.providers = providers;
  }

  @NonNull
  @Override
  public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
    // The lookup is by exact class, so a subclass of a mapped fragment gets no provider and is
    // built the plain way.
    Provider<Fragment> provider = providers.get(loadFragmentClass(classLoader, className));
    return provider != null ? provider.get() : super.instantiate(classLoader, className);
  }
}
