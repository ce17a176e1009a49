/*
 * The loading emission carries the default Unspecified result, so observers must check loading
 * before they read result.
 */
package app.ui.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.ui.base.Failure

/**
 * One emission of a screen's task: first loading, then the result.
 */
data class ResponseData(val loading: Boolean, val result: Failure = Failure.Unspecified)

/**
 * Runs a screen's task when observed: emits loading, then the task's result.
 */
fun task(block: suspend () -> Failure): LiveData<ResponseData> = liveData {
    emit(ResponseData(true))
    /**
     * If every observer leaves for long enough before the block finishes, liveData cancels it and
     * reruns it from the start once it is observed again.
     */
    emit(ResponseData(false, block()))
}
