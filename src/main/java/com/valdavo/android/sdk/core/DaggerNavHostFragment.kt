/*
 * Hosts a navigation graph whose child fragments are built by a Dagger-provided FragmentFactory,
 * and serves as a main-thread coroutine scope tied to the fragment's life. Injection happens on
 * attach, the factory is installed before the base onCreate restores any children, and the scope
 * is cancelled on destroy.
 */
package com.valdavo.android.sdk.core

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 *  NavHostFragment whose child fragments are created by the injected [FragmentFactory].
 */
@Keep
internal class DaggerNavHostFragment : NavHostFragment(), CoroutineScope {

    @Inject
    lateinit var daggerFragmentFactory: FragmentFactory

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate, because that call can restore child fragments
        // through the manager's factory.
        childFragmentManager.fragmentFactory = daggerFragmentFactory
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isActive) { this.cancel() }
    }

}
