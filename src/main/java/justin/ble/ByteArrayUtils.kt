package justin.ble

import java.nio.ByteBuffer
import java.util.Arrays
import kotlin.experimental.and
import kotlin.experimental.inv
import kotlin.experimental.or

object ByteArrayUtils {


    /**
     * Indexes outside the array read as zero, so the shifts pull in zero bits at both edges.
     */
    private fun zeroOrValue(arr: ByteArray, i: Int): Byte
    {
        return if(i < 0 || i >= arr.size) 0.toByte() else arr[i]
    }

    /**
     * Moves the first byte to the end: [1,2,3] becomes [2,3,1].
     */
    private fun rotateLeft(arr: ByteArray): ByteArray
    {
        val ret = ByteArray(arr.size)
        val firstEntry = arr[0]
        System.arraycopy(arr, 1, ret, 0, ret.size - 1)
        ret[ret.size-1] = firstEntry
        return ret

    }

    /**
     * Moves the last byte to the front: [1,2,3] becomes [3,1,2].
     */
    private fun rotateRight(arr: ByteArray): ByteArray
    {
        val ret = ByteArray(arr.size)
        val lastEntry = arr[arr.size-1]
        System.arraycopy(arr,  0, ret, 1, ret.size - 1)
        ret[0] = lastEntry
        return ret
    }

    /**
     * Big-endian: [0x01,0x02] gives 258. Empty input gives 0; past eight bytes the leading bytes
     * shift out.
     */
    fun toLong(byteArray: ByteArray): Long
    {
        var result: Long = 0

        for (i in 0..(byteArray.size-1))
            // Masking with 0xFF stops negative bytes sign-extending, so 0xFF adds 255, not -1.
            result = (result shl 8) + (byteArray[i].toInt() and 0xFF)

        return result
    }

    /* Given a byte, convert it to a two-digit hexadecimal string. Eg. 2 becomes "02" */
    fun toHexByte(data: Byte): String
    {
        // The mask makes -1 print as "FF" instead of "FFFFFFFF".
        return String.format("%02X", data.toInt() and 0xFF)
    }

    /* Given a byte array, convert it to a single hexadecimal string. */
    fun toHexString(data: ByteArray): String
    {
        var stringBuilder = StringBuilder()

        for(i in 0..data.size-1)
            stringBuilder.append( ByteArrayUtils.toHexByte(data[i]))

        return stringBuilder.toString()
    }

    /* Returns a byte array that prepends the given byte to the given byte array. Ex. 0xff prepended to [0x4f] returns the two byte array [0xff,0x4f] */
    fun prepend(first: Byte, second: ByteArray): ByteArray?
    {
        // Never returns null; second is copied and left unchanged.
        val ret = ByteArray(second.size + 1)
        System.arraycopy(second, 0, ret, 1, second.size)
        ret[0] = first
        return ret
    }

    fun intToBytes(n: Int): ByteArray
    {
        // ByteBuffer writes big-endian: 258 gives [0,0,1,2].
        return ByteBuffer.allocate(4).putInt(n).array()
    }

    fun longToBytes(number: Long): ByteArray
    {
        val bytes = ByteBuffer.allocate(8)
        bytes.putLong(number)
        return bytes.array()
    }

    /* Null safe clone to avoid null pointer exceptions. */
    fun cloneOrNull(array: ByteArray?): ByteArray?
    {
        // Null in gives null out; otherwise a separate array the caller may change.
        return array?.clone()
    }

    /* Returns a byte array representation of the argument byte array shifted to the right. */
    fun shiftRight(data: ByteArray, shift: Int): ByteArray
    {
        // Bits move toward index 0 and zeros fill the end; length is kept: [0x01,0x80] by 1 gives
        // [0x03,0x00].
        val ret = ByteArray(data.size)

        var remainder = shift % 8
        remainder = if(shift == 0) 0 else remainder
        // A nonzero multiple of 8 becomes a full 8-bit carry with the offset one byte less; shift
        // 8 gives ret[i] = data[i+1].
        remainder = if(shift != 0 && remainder == 0) 8 else remainder

        val index = shift / 8
        val lowMask = ((1 shl remainder) - 1).toByte()
        val highMask = (lowMask.inv().toInt() and 0xFF).toByte()

        for(i in 0..index-1)
            ret[(ret.size-i-1)] = 0.toByte()

        val offset =  if (index != 0 && remainder == 8) (index - 1) else index

        for(i in ret.size-index-1 downTo 0)
        {
            val adjIndex = i + offset
            val a = ByteArrayUtils.zeroOrValue(data, adjIndex)
            val b = ByteArrayUtils.zeroOrValue(data, adjIndex + 1)

            // Masking with highMask and 0xFF drops the sign-extension bits of a negative byte a.
            var data: Int = (a.toInt() shl remainder) and (highMask.toInt() and 0xFF)
            data = data or (((b.toInt() and 0xFF) ushr (8 - remainder)) and lowMask.toInt())
            ret[i] = data.toByte()
        }

        return ret
    }

    /* Returns a byte array representation of the argument byte array shifted to the left. */
    fun shiftLeft(data: ByteArray, shift: Int) : ByteArray
    {
        // Bits move toward the end and zeros fill from index 0; length is kept: [0x03,0x00] by 1
        // gives [0x01,0x80].
        val ret = ByteArray(data.size)
        var remainder = shift % 8
        remainder = if(shift == 0) 0 else remainder
        // Same multiple-of-8 rule as shiftRight; shift 8 gives ret[i] = data[i-1].
        remainder = if(shift != 0 && remainder == 0) 8 else remainder
        val index = shift / 8
        val lowMask = ((1 shl (8 - remainder)) - 1).toByte()
        val highMask = (lowMask.inv().toInt() and 0xFF).toByte()

        for(i in 0..index-1)
            ret[i] = 0

        val offset =  if (index != 0 && remainder == 8) (index - 1) else index

        for(i in index..ret.size-1)
        {
            val adjIndex = i - offset
            val a = ByteArrayUtils.zeroOrValue(data, adjIndex - 1)
            val b = ByteArrayUtils.zeroOrValue(data, adjIndex)
            // toByte keeps only the low eight bits; lowMask clears bits that shr copies from a
            // negative b's sign.
            ret[i] = (((a.toInt() shl (8 - remainder)) and highMask.toInt()) or ((b.toInt() shr remainder) and lowMask.toInt())).toByte()
        }

        return ret
    }

    /* Rotate a byte array in the given direction. Return a rotated byte array. */
    fun rotate(arr: ByteArray, direction: Direction): ByteArray?
    {
        // Empty gives null; a one-byte array is returned as the same object, longer ones as a new
        // array.
        if(arr.isEmpty())
            return null
        else if(arr.size == 1)
            return arr
        else
            return if(direction == Direction.LEFT) rotateLeft(arr) else rotateRight(arr)
    }

    /* Performs a bitwise and on the two byte arrays of the same length. Returns the result in a byte array */
    fun bitwiseAnd(data: ByteArray, that: ByteArray): ByteArray?
    {
        // Different lengths give null instead of throwing.
        if(data.size != that.size)
            return null

        val ret = ByteArray(data.size)

        for(i in 0..data.size-1)
            ret[i] = data[i] and that[i]

        return ret
    }


    /**
     * Prepend `right` with `left` and return `left` + `right`.
     * Neither `left` nor `right` are modified.
     * Returns a clone of `right` if left is `null`.
     * <p></p>
     * Returns a clone of `left` if right is `null`.
     * @return A [ByteArray] byte array starting with `left` bytes and ending with `right` bytes.
     */
    fun concat(left: ByteArray?, right: ByteArray?): ByteArray?
    {
        // Both null gives null.
        if(left == null)
            return ByteArrayUtils.cloneOrNull(right)
        else if(right == null)
            return ByteArrayUtils.cloneOrNull(left)
        else
        {
            // copyOf zero-pads left to the combined length, then right fills that tail.
            return Arrays.copyOf(left, left.size + right.size).also { System.arraycopy(right, 0, it, left.size, right.size) }
        }
    }

    /* Performs a bitwise or on the two byte arrays of the same length. Returns the result in a byte array */
    fun bitwiseOr(data: ByteArray, that: ByteArray): ByteArray?
    {
        // Different lengths give null instead of throwing.
        if(data.size != that.size)
            return null

        val ret = ByteArray(data.size)

        for(i in 0..data.size-1)
            ret[i] = data[i] or that[i]

        return ret
    }

    /* Strip the leading zeros from the specified byte array. */
    fun stripLeadingZeros(input: ByteArray): ByteArray
    {
        // Empty or all-zero input returns [0x00]; [0,0,5,0] gives [5,0].
        var firstNonZero = 0

        while (firstNonZero < input.size)
        {
            if (input[firstNonZero].toInt() != 0)
            {
                break
            }
            firstNonZero++
        }

        if (firstNonZero == input.size)
        {
            // All leading zeros so we return {0x00}
            return byteArrayOf(0x00)

        }

        return input.copyOfRange(firstNonZero, input.size)
    }



}
