/*
 * Every call goes through result, which maps a response's status code to an Either: Right with the
 * body for any 2xx, Left with a Failure otherwise, and Left NoInternetConnection when the request
 * throws an IOException. The payment and authenticate calls return that Either. The account calls
 * go through status, which turns it into a single Failure, Success for any 2xx.
 */
package sdk.repository

import app.ui.base.Either
import app.ui.base.Failure
import com.valdavo.android.sdk.model.Pay
import retrofit2.Response
import java.io.IOException

/**
 * [PaymentRepository] over the backend's calls; answers become [Failure]s by their HTTP status.
 */
class RemotePaymentRepository(private val api: PaymentApi) : PaymentRepository {

    override suspend fun fetchPayment(id: String) = result(Failure.ItemNotFound) { api.fetchPayment(id) }

    override suspend fun createPayment(data: Pay) = result(Failure.ItemNotFound) { api.createPayment(data) }

    override suspend fun authenticate(phone: String, passcode: String) =
        result(Failure.UserNotRegistered) { api.authenticate(mapOf("phone" to phone, "pin" to passcode)) }

    override suspend fun registerAccount(phone: String, passcode: String) =
        status { api.register(mapOf("phone" to phone, "pin" to passcode)) }

    override suspend fun confirmOtp(phone: String, otp: String) =
        status { api.confirm(mapOf("phone" to phone, "code" to otp)) }

    override suspend fun sendOtp(phone: String) = status { api.sendCode(mapOf("phone" to phone)) }

    override suspend fun changePasscode(phone: String, passcode: String, code: String) =
        status { api.setPin(mapOf("phone" to phone, "pin" to passcode, "code" to code)) }

    private suspend fun status(request: suspend () -> Response<Unit>): Failure =
        when (val answer = result(Failure.UserNotRegistered, request)) {
            is Either.Left -> answer.error
            is Either.Right -> Failure.Success
        }

    /**
     * notFound lets each caller choose what a 404 means: ItemNotFound for payments,
     * UserNotRegistered for authentication and account calls. For example, a 404 from fetchPayment
     * gives Left(ItemNotFound), a 409 from register gives AccountExists and a 500 gives
     * ServerError.
     */
    private suspend fun <T> result(notFound: Failure, request: suspend () -> Response<T>): Either<Failure, T> =
        try {
            val response = request()
            when (response.code()) {
                in 200..299 -> Either.Right(response.body()!!)
                401 -> Either.Left(Failure.Unauthorized)
                404 -> Either.Left(notFound)
                409 -> Either.Left(Failure.AccountExists)
                else -> Either.Left(Failure.ServerError)
            }
        } catch (e: IOException) {
            Either.Left(Failure.NoInternetConnection)
        }
}
