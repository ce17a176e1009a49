package com.valdavo.android.sdk.feature.main

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.auth.session.DataListener
import app.auth.session.SdkServicesImpl
import app.auth.session.TestSdk
import app.auth.session.outcome
import app.auth.session.waitUntil
import app.ui.base.BaseSdkFragment
import com.valdavo.android.sdk.R
import com.valdavo.android.sdk.SDKServices.SDKServiceOutcome
import com.valdavo.android.sdk.widgets.VerificationWidget
import kotlinx.coroutines.isActive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SdkActivityTest {
    private val sdk = TestSdk()
    private val backend = sdk.backend
    private val phone = "+61412345678"
    private val listener = DataListener()
    private lateinit var controller: ActivityController<SdkActivity>
    private lateinit var activity: SdkActivity

    @After
    fun stop() = backend.stop()

    private fun start() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkServicesImpl.registerAccountUsingSDK(host, listener)
        // The started intent is only recorded, so it is built into SdkActivity here; the
        // controller is kept so a test can destroy the activity.
        controller = Robolectric.buildActivity(SdkActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        activity = controller.get()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /**
     * A view counts as shown when the activity can find it, that is when its screen is in the
     * current layout.
     */
    private fun shown(id: Int) = activity.findViewById<View>(id) != null

    private fun title() = view<TextView>(R.id.toolbarTitleTxt).text.toString()

    private fun status(widgetId: Int) = view<VerificationWidget>(widgetId).binding.statusText.text.toString()

    private fun enter(widgetId: Int, code: String) {
        view<VerificationWidget>(widgetId).binding.codeInput.setText(code)
        // Waiting on true idles the looper exactly once, so the entry's watcher and any task it
        // starts run before the test goes on.
        waitUntil { true }
    }

    private fun click(id: Int, next: Int) {
        view<View>(id).performClick()
        waitUntil { shown(next) }
    }

    /** Passcode twice with the terms ticked, then the number: up to the screen after the phone screen. */
    private fun signUp(pin: String, next: Int) {
        start()
        view<CheckBox>(R.id.pinTermsCbx).isChecked = true
        // The same passcode twice: the first entry asks for it once more, and the matching second
        // one leads on to the phone screen.
        enter(R.id.pinVerificationWdt, pin)
        enter(R.id.pinVerificationWdt, pin)
        waitUntil { shown(R.id.phoneNumberEdt) }
        // Typed in national form; the code is expected under the country-coded number held in
        // phone.
        view<TextView>(R.id.phoneNumberEdt).text = "0412 345 678"
        click(R.id.phoneNumberConfirmBtn, next)
    }

    private fun existingAccount() {
        outcome { SdkServicesImpl.registerAccount(phone, "123456", it) }
        outcome { SdkServicesImpl.confirmAccount(phone, backend.codeFor(phone)!!, it) }
        // The account already exists with another passcode, so after the phone step the flow is
        // expected to show the passcode check instead of the code screen.
        signUp("111111", R.id.pinVerificationWdt)
    }

    private fun assertFinishedWithSuccess() {
        waitUntil { listener.outcome != null }
        assertEquals(SDKServiceOutcome.Success, listener.outcome)
        // The flow reports Success and then finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun newAccountSignsUpWithTheCodeSent() {
        signUp("123456", R.id.smsConfirmVerificationWdt)
        assertEquals("Enter the code we sent to $phone", view<VerificationWidget>(R.id.smsConfirmVerificationWdt).binding.titleText.text)
        enter(R.id.smsConfirmVerificationWdt, backend.codeFor(phone)!!)
        view<View>(R.id.smsConfirmBtn).performClick()
        assertFinishedWithSuccess()
        // The passcode chosen on the first screen is the one the account was registered with.
        assertEquals(SDKServiceOutcome.Success, outcome { SdkServicesImpl.authenticate(phone, "123456", it) })
    }

    @Test
    fun wrongSmsCodeIsShownAndANewOneCanBeEntered() {
        signUp("123456", R.id.smsConfirmVerificationWdt)
        val code = backend.codeFor(phone)!!
        enter(R.id.smsConfirmVerificationWdt, if (code == "000000") "111111" else "000000")
        view<View>(R.id.smsConfirmBtn).performClick()
        waitUntil { status(R.id.smsConfirmVerificationWdt).isNotEmpty() }
        assertEquals("The code does not match", status(R.id.smsConfirmVerificationWdt))
        enter(R.id.smsConfirmVerificationWdt, code)
        view<View>(R.id.smsConfirmBtn).performClick()
        assertFinishedWithSuccess()
    }

    @Test
    fun phoneScreenShowsAFailedRegistration() {
        backend.stop()
        signUp("123456", R.id.phoneNumberStatusTxt)
        waitUntil { view<TextView>(R.id.phoneNumberStatusTxt).text.isNotEmpty() }
        assertEquals("No Internet connection", view<TextView>(R.id.phoneNumberStatusTxt).text.toString())
        assertEquals(View.VISIBLE, view<View>(R.id.phoneNumberConfirmBtn).visibility)
        view<TextView>(R.id.phoneNumberEdt).text = "0412 345 678"
        assertTrue(view<View>(R.id.phoneNumberConfirmBtn).isEnabled)
        // The confirm button follows the number's validity: a full number enables it, a cut-short
        // one disables it.
        view<TextView>(R.id.phoneNumberEdt).text = "0412 345"
        assertFalse(view<View>(R.id.phoneNumberConfirmBtn).isEnabled)
    }

    @Test
    fun mismatchedPasscodesShowTheError() {
        start()
        enter(R.id.pinVerificationWdt, "123456")
        assertEquals("Enter the passcode once more", status(R.id.pinVerificationWdt))
        enter(R.id.pinVerificationWdt, "654321")
        assertEquals("The passcodes do not match", status(R.id.pinVerificationWdt))
        assertEquals("Passcode", title())
    }

    @Test
    fun existingAccountConfirmsItsPasscode() {
        existingAccount()
        assertEquals("Enter passcode", title())
        enter(R.id.pinVerificationWdt, "000000")
        waitUntil { status(R.id.pinVerificationWdt).isNotEmpty() }
        assertEquals("The passcode is incorrect", status(R.id.pinVerificationWdt))
        // A wrong passcode reports nothing to the host, and the flow stays open for another try.
        assertNull(listener.outcome)
        enter(R.id.pinVerificationWdt, "123456")
        assertFinishedWithSuccess()
    }

    @Test
    fun forgottenPinIsResetWithTheCodeSent() {
        existingAccount()
        click(R.id.verificationWidgetForgotTxt, R.id.forgotSmsVerificationWdt)
        assertEquals("New passcode", title())
        enter(R.id.forgotSmsVerificationWdt, backend.codeFor(phone)!!)
        // The code and the new passcode go into two widgets on one screen, and the confirm button
        // then sends both.
        enter(R.id.forgotPinVerificationWdt, "246810")
        view<View>(R.id.forgotConfirmBtn).performClick()
        assertFinishedWithSuccess()
        assertEquals(SDKServiceOutcome.Success, outcome { SdkServicesImpl.authenticate(phone, "246810", it) })
    }

    @Test
    fun backButtonReturnsAndTheTitleFollowsThenThePhoneScreenCancels() {
        signUp("123456", R.id.smsConfirmVerificationWdt)
        assertEquals("Confirm number", title())
        click(R.id.backBtn, R.id.phoneNumberEdt)
        assertEquals("Mobile number", title())
        // The phone screen's fragment is taken from the navigation host's child manager now, so
        // its coroutine scope can still be checked after the activity is destroyed.
        val phoneScreen = activity.supportFragmentManager.findFragmentById(R.id.mainHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as BaseSdkFragment
        view<View>(R.id.backBtn).performClick()
        waitUntil { listener.outcome != null }
        // Back from the phone screen does not return to the passcode screen: it ends the flow with
        // UserCancelled and finishes the activity.
        assertEquals(SDKServiceOutcome.UserCancelled, listener.outcome)
        assertTrue(activity.isFinishing)
        controller.destroy()
        // Destroying the activity must cancel the fragment's scope, so no task outlives its
        // screen.
        assertFalse(phoneScreen.isActive)
    }
}
