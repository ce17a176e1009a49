package sdk.ui.activity

import androidx.lifecycle.ViewModel

/**
 * The activity's view model.
 */
class SdkActivityViewModel : ViewModel()
