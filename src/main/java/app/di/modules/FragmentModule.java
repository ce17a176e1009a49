/*
 * Declares an empty Dagger module that adds no bindings to the graph.
 */
package app.di.modules;

import dagger.Module;

@Module
public final class FragmentModule {
}
