/*
 * Wraps a byte array so that equals and hashCode follow its content, and compareTo follows its
 * big-endian numeric value.
 */
package justin.ble

/* Byte array wrapper with content equality and numeric ordering. */
class ByteSequence(value : ByteArray): Comparable<ByteSequence>
{
    /**
     * Holds the caller's array itself rather than a copy, so later writes to it change equals,
     * hashCode and getBytes.
     */
    private var bytes : ByteArray

    init {
        bytes = value
    }

    override operator fun compareTo(other: ByteSequence): Int
    {
        // Reads the bytes as unsigned big-endian, so [0x01,0x00] is 256 and sorts above [0xFF],
        // which is 255.
        val l1 = ByteArrayUtils.toLong(this.bytes)
        val l2 = ByteArrayUtils.toLong(other.bytes)

        if(l1 < l2 )
            return  -1
        else if(l1 > l2)
            return 1
        else
            return 0
    }

    override operator fun equals(other : Any?): Boolean
    {
        if(other == null)
            return false

        if(other !is ByteSequence)
            return false

        return this.bytes.contentEquals(other.bytes)
    }

    fun getBytes() : ByteArray
    {
        return this.bytes
    }


    override fun hashCode(): Int
    {
        var h = 1

        for(b in this.bytes)
        {
            // Bytes are added as signed values, so [0x01,0x02] gives (1*17+1)*17+2 = 308.
            h = h * 17 + b
        }

        return h
    }

    override fun toString(): String
    {
        return ByteArrayUtils.toHexString(this.bytes)
    }
}
