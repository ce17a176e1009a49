/*
 * Result type that holds either an error (Left) or a value (Right).
 */
package app.ui.base

sealed class Either<out L, out R> {
	data class Left<out L>(val error: L) : Either<L, Nothing>()
	data class Right<out R>(val value: R) : Either<Nothing, R>()
}
