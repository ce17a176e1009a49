/*
 * Adapts a BaseSdkFragment into a factory supplier that returns the fragment's viewModelFactory on
 * every call.
 */
package app.factory

import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseSdkFragment

class ViewModelFactoryGetter(
	private val fragment: BaseSdkFragment
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		return fragment.viewModelFactory
	}
}
