/*
 * Closed set of failure kinds with display messages; validation failures form their own subtype,
 * and CustomError carries a message from the caller.
 */
package app.ui.base

sealed class Failure(val message: String? = "") {
	object ServerError : Failure("Processing error on the server")
	object NoInternetConnection : Failure("No Internet connection")
	object AccountExists : Failure("Account exists")
	object UserNotRegistered : Failure("User not registered")
	object ItemNotFound : Failure("Item not found")
	object NoData : Failure("No data")
	object Unspecified : Failure("")
	object Unauthorized : Failure("Unauthorized")
	object Success : Failure("Success")

	/**
	 * Parent of input-related failures, so a when can match them all as one case.
	 */
	abstract class ValidationError(message: String?) : Failure(message)

	class CustomError(message: String?) : ValidationError(message)
	object EmptyInput : ValidationError("Please enter data required")
}
