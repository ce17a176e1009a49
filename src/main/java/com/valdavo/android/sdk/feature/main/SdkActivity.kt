/*
 * Builds its own Dagger component, then inflates a toolbar layout and starts the navigation graph
 * named by the "sdk_action" extra. Both the view model factory and the fragment injector come from
 * that component, so it is built before anything reads them. Fragments in the flow report back
 * through onOutcome, which forwards the outcome to the configured data listener and closes the
 * activity.
 */
package com.valdavo.android.sdk.feature.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.findNavController
import com.valdavo.android.sdk.R
import com.valdavo.android.sdk.SDKServices
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import app.ui.base.BaseActivity
import app.ui.base.SdkConfig
import app.ui.base.ServiceCallback
import app.ui.binding.CoordinatorBinding as ActivitySdkBinding
import app.di.DaggerAppComponent
import app.di.modules.AppModule
import app.di.modules.FragmentModule
import sdk.ui.activity.BackButtonListener
import sdk.ui.activity.SdkActivityViewModel
import sdk.ui.activity.DestinationChangeListener
import timber.log.Timber

/**
 * Hosts the SDK navigation flow selected by the intent action.
 */
internal class SdkActivity : BaseActivity(), ServiceCallback, HasAndroidInjector {

    private val viewModel: SdkActivityViewModel by viewModels { viewModelFactory }

    private lateinit var binding: ActivitySdkBinding

    @Inject
    internal lateinit var activityInjector: DispatchingAndroidInjector<Any>

    /**
     * Dagger-android asks this for fragment injectors, and it returns the dispatcher taken from
     * the component in onCreate.
     */
    override fun androidInjector(): AndroidInjector<Any> = activityInjector

    /**
     * This is lazy because the host fragment view only exists after setContentView, so reading it
     * earlier would fail.
     */
    private val navController by lazy {
        findNavController(R.id.mainHostFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The component is built before super.onCreate because fragments restored there are
        // injected through androidInjector(), and viewModelFactory must be set before viewModel is first
        // read.
        DaggerAppComponent.builder()
            .fragmentModule(FragmentModule())
            .appModule(AppModule())
            .build()
            .apply {
                this@SdkActivity.viewModelFactory = viewModelFactory()
                activityInjector = dispatchingAndroidInjector()
            }

        super.onCreate(savedInstanceState)

        binding = ActivitySdkBinding.inflate(layoutInflater)

        setContentView(binding.coordinator)
        setSupportActionBar(binding.appBarBinding.toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        binding.appBarBinding.backButton.setOnClickListener(BackButtonListener(this))
        navController.addOnDestinationChangedListener(DestinationChangeListener(this))

        // Only "action_create_account" sets a graph; any other value or a missing extra just logs,
        // which leaves the host without a graph.
        when (intent.getStringExtra("sdk_action")) {
            "action_create_account" -> {
                navController.setGraph(R.navigation.graph_register_account)
            }

            else -> Timber.e("No action specified")

        }

    }


    companion object {
        internal var instanceCounter: Int = 0
    }


    /**
     * Deliver answer to the callback
     */
    override fun onOutcome(outcome: SDKServices.SDKServiceOutcome, data: Any?) {
        // The wrapper's first argument is always true here, and if no listener is set nothing is
        // delivered, but the activity still finishes.
        SdkConfig.dataListener?.let { it.onDataUpdated(SDKServices.AnyDataWrapper(true, outcome, data)) }
        finish()
    }

}
