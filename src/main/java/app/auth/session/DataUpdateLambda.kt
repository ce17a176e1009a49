/*
 * Invoking it sends the stored outcome and data, wrapped, to the listener, and a null listener
 * does nothing.
 */
package app.auth.session

import com.valdavo.android.sdk.SDKServices

class DataUpdateLambda(private val listener: SDKServices.SdkDataListener<*>?, private val outcome: SDKServices.SDKServiceOutcome, private val data: Any?) {
  operator fun invoke() {
      listener?.onDataUpdated(SDKServices.AnyDataWrapper(true,outcome,data))
  }
}
