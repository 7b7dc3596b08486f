// Stand-in for io.getstream.chat.android.client.utils.Result (Stream Chat Android v5, not served
// here): the data of a successful chat call or its error.
package io.getstream.chat.android.client.utils

import io.getstream.chat.android.client.errors.ChatError

class Result<T : Any> private constructor(
    private val data: T?,
    private val error: ChatError?,
) {
    constructor(data: T) : this(data, null)

    constructor(error: ChatError) : this(null, error)

    val isSuccess: Boolean
        get() = data != null

    val isError: Boolean
        get() = error != null

    /** The data; throws when the call failed. */
    fun data(): T = checkNotNull(data) { "Result is not successful. Check result.isSuccess before reading the data." }

    fun dataOrNull(): T? = data

    /** The error; throws when the call succeeded. */
    fun error(): ChatError = checkNotNull(error) { "Result is successful, not an error. Check result.isError before reading the error." }

    override fun toString(): String = if (isSuccess) "Result(data=$data)" else "Result(error=$error)"

    companion object {
        fun <T : Any> success(data: T): Result<T> = Result(data)

        fun <T : Any> error(error: ChatError): Result<T> = Result(error)

        fun <T : Any> error(message: String): Result<T> = Result(ChatError(message))
    }
}
