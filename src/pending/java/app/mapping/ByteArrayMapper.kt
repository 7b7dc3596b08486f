package app.mapping

import b3.m_2
import java.nio.ByteBuffer

/**
 * Wraps the array without copying, so later writes to it show through the buffer.
 */
class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, options: m_2): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
