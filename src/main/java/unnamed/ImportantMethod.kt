package unnamed

/** Throws for input that a serializer cannot read. */
object ImportantMethod {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun failInvalid(message: String): Nothing = throw IllegalArgumentException(message)
}
