package app.mapping

import coil.request.Options

/**
 * Maps data of type [T] to a service-specific type [V].
 */
fun interface Mapper<T : Any, V : Any> {
    /**
     * @param data the data to map.
     * @param options the options that may be used to map the data.
     *
     * @return the mapped data or null if this mapper cannot handle this data.
     */
    fun map(data: T, options: Options): V?
}
