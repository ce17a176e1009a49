/*
 * Base for SDK screens: it runs subclass setup once the view exists, sends outcomes to a host that
 * implements ServiceCallback, and wraps navigation and back handling. onAttach stores the listener
 * before onViewCreated calls setup, and back presses reach that listener through completed as
 * UserCancelled.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.model.ResponseData
import com.valdavo.android.sdk.SDKServices
import com.valdavo.android.sdk.feature.main.SdkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Coroutines launched from this fragment use MainScope and run on the main thread; they are
 * cancelled when the fragment is destroyed.
 */
abstract class BaseSdkFragment(val viewModelFactory: ViewModelProvider.Factory) : Fragment(), CoroutineScope by MainScope() {

	/**
	 * Stays null when the host is not a ServiceCallback, which makes completed a no-op.
	 */
	private var fragmentListener: ServiceCallback? = null

	abstract fun setup()

	override fun onAttach(context: Context) {
		super.onAttach(context)

		if (context is ServiceCallback) {
			fragmentListener = context
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setup()
	}

	private val mainActivity: SdkActivity by lazy {
		// The host must be an SdkActivity, or this cast throws on first use.
		activity as SdkActivity
	}

	fun handleOnBackPressed() {
		// Bound to viewLifecycleOwner, so call it only after the view exists; the callback goes
		// away with the view and handles back instead of the default pop.
		mainActivity.onBackPressedDispatcher.addCallback(
			this@BaseSdkFragment.viewLifecycleOwner, true
		) {
			completed(SDKServices.SDKServiceOutcome.UserCancelled)
		}
	}

	fun completed(outcome: SDKServices.SDKServiceOutcome, data: Any? = null) {
		fragmentListener?.onOutcome(outcome, data)
	}

	override fun onResume() {
		super.onResume()
		view?.let { view ->
			view.context.inputManager().hideSoftInputFromWindow(view.windowToken, 0)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		cancel()
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		setHasOptionsMenu(true)
	}

	open fun handleResponse(view: ContentLoadingProgressBar, data: ResponseData) {
		if (data.loading) view.show() else view.hide()
	}

	private val navController: NavController by lazy {
		findNavController()
	}

	fun navigate(destinationId: Int, args: Bundle? = null, backCount: Int = 0) {
		// Pops backCount entries first: with backCount 2, two screens are removed, then the
		// destination is pushed.
		for (i in 0 until backCount) navController.popBackStack()
		navController.navigate(destinationId, args)
	}
}
