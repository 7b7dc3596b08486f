/*
 * Encodes and decodes BER-style tag-length-value elements. Each element is a first byte with two
 * class bits, a constructed bit and a five-bit tag number (0x1F announcing continuation bytes),
 * then a short or long length, then the value. parseTlvs calls decodeTlv repeatedly, advancing by
 * each element's byte span. encodeAll builds header, length and value for each TlvElement and
 * joins them, with header bytes made by the shared stateless TlvEncoder.
 */
package justin.ble

import java.lang.System.arraycopy
import kotlin.experimental.and
import kotlin.experimental.or
import kotlin.math.ceil
import kotlin.math.log
import kotlin.math.pow

class TlvCodec {
    companion object {
        /**
         * 2 to the power ceil(log2 n): 3 gives 4, 4 stays 4, 1 stays 1.
         */
        private fun roundUpToPowerOfTwo(n: Int): Int {
            return 2.0.pow(ceil(log(n.toDouble(), 2.0))).toInt()
        }

        /**
         * Each mask selects one 7-bit group of a four-byte big-endian number, lowest group first;
         * there are four, so encodeTagNumber handles at most four bytes.
         */
        private val lengthMasks: List<ByteArray> = listOf(
            byteArrayOf(0x0, 0x0, 0x0, 0x7F),                       //bitLength <= 7
            byteArrayOf(0x0, 0x0, 0x3F, 0x80.toByte()),             //bitLength <= 14
            byteArrayOf(0x0, 0x1F, 0xC0.toByte(), 0x0),             //bitLength <= 21
            byteArrayOf(0x0F, 0xE0.toByte(), 0x0, 0x0)              //bitLength <= 28
        )

        private val encoder = TlvEncoder()
    }

    /**
     * Zero-pads on the left up to a power-of-two size so ByteArrayUtils.toLong sees the same
     * value: [0x01, 0x02, 0x03] becomes [0x00, 0x01, 0x02, 0x03].
     */
    private fun bytesToLong(length: ByteArray): Long {
        val padSize = roundUpToPowerOfTwo(length.size) - length.size
        return ByteArrayUtils.toLong(
            if (padSize > 0) {
                val arr = ByteArray(length.size + padSize)
                arraycopy(length, 0, arr, padSize, length.size)
                arr
            } else { length }
        )
    }

    /**
     * reduce throws on an empty list, so encodeAll needs at least one element.
     */
    internal fun concatenate(blocks: List<ByteArray>): ByteArray {
        return blocks.reduce { acc, block -> acc.plus(block) }
    }

    /**
     * Chooses the length form after stripping leading zeros: [0,0,0,0x05] gives [0x05];
     * [0,0,0,0xC8] gives [0x81, 0xC8], since 0xC8 has its top bit set; [0,0,0x01,0x2C] gives
     * [0x82, 0x01, 0x2C]; all zeros give [0x00].
     */
    internal fun encodeLength(length: ByteArray): ByteArray {
        val stripped = encoder.stripZeros(length)
        if (stripped.isEmpty()) {
            return byteArrayOf(0)
        }

        return if (stripped.size == 1 && stripped[0].toUnsignedInt() < 128) {
            byteArrayOf(stripped[0])
        } else {
            val header = byteArrayOf(
                (128 or stripped.size).toByte()
            )

            ByteArrayUtils.concat(header, stripped)!!
        }
    }

    /**
     * Each byte, taken from the end, is isolated in a zero array, shifted left by its distance
     * from the end via ByteArrayUtils.shiftLeft and ORed in; a one-byte tag passes through
     * unchanged.
     */
    private fun toLongReversed(data: ByteArray): Long {
        var mask: ByteArray? = ByteArray(data.size)
        var j = data.size - 1
        for (i in data.indices) {
            val tmp = ByteArray(data.size)
            tmp[j] = data[j]
            j--
            mask = mask?.let { ByteArrayUtils.bitwiseOr(ByteArrayUtils.shiftLeft(tmp, i), it) }
        }
        return bytesToLong(mask!!)
    }

    /**
     * A false flag once offset reaches the end of data is what stops parseTlvs.
     */
    private fun decodeNext(data: ByteArray, offset: Int): Pair<Boolean, Pair<TlvElement?, Int>> {
        if (offset >= data.size) {
            return Pair(false, Pair(null, 0))
        }
        return Pair(true, decodeTlv(data, offset))
    }

    /**
     * Returns the element and its byte span. Example: [0x81, 0x02, 0xAA, 0xBB] gives class bits 2
     * (ContextSpecific), Primitive since bit 5 is clear, tag byte 0x01, short length 2, value
     * [0xAA, 0xBB] and span 4.
     */
    private fun decodeTlv(data: ByteArray, offset: Int): Pair<TlvElement, Int> {
        val tlvClass = tagClassOf(data[offset])
        val contentType = contentTypeOf(data[offset])
        val tagOffset = readTag(data, offset)
        val tag = toLongReversed(tagOffset.first)
        val lengthOffset = readLengthField(data, tagOffset.second)
        val valueOffset = readValue(data, bytesToLong(lengthOffset.first), lengthOffset.second)
        val tlv = TlvElement(tlvClass, contentType, tag, valueOffset.first)
        return Pair(tlv, valueOffset.second - offset)
    }

    /**
     * Uses the top two bits, so 0x41 gives 1, Application; masking with 0x3 leaves only 0 to 3.
     */
    private fun tagClassOf(input: Byte): TagClass {
        val classType = (input.toUnsignedInt() shr 6) and 0x3
        return when (classType) {
            0 -> TagClass.Universal
            1 -> TagClass.Application
            2 -> TagClass.ContextSpecific
            3 -> TagClass.Private
            else -> throw IllegalArgumentException("this should never happen.")
        }
    }

    private fun contentTypeOf(input: Byte): ContentType {
        val type = (input.toUnsignedInt() shr 5) and 0x1
        return if (type == 0) { ContentType.Primitive } else { ContentType.Constructed }
    }

    /**
     * A negative length can come from eight length bytes with the sign bit set; it and any length
     * past the end of data are rejected.
     */
    private fun readValue(data: ByteArray, length: Long, offset: Int): Pair<ByteArray, Int> {
        if (length < 0 || length > (data.size - offset).toLong()) {
            throw IllegalArgumentException("TLV value length exceeds available data.")
        }
        val value = data.copyOfRange(offset, offset + length.toInt())
        return Pair(value, offset + length.toInt())
    }

    /**
     * Top bit clear: the low seven bits are the length, returned as one byte. Top bit set: they
     * count the following length bytes, at most eight so the result fits a Long, all within data.
     * [0x82, 0x01, 0x2C] yields [0x01, 0x2C] and advances three.
     */
    private fun readLengthField(data: ByteArray, offset: Int): Pair<ByteArray, Int> {
        if (offset < 0 || offset >= data.size) {
            throw IllegalArgumentException("TLV length field exceeds available data.")
        }
        var index = offset
        val lengthLength = data[index++].toUnsignedInt().and(0xFF shr 1).toByte()
        val lengthHeader = data[offset].toUnsignedInt().and(-0x1 shl 7).toByte()
        if (lengthHeader.toInt() shr 7 == 0) {
            return Pair(byteArrayOf(lengthLength), index)
        }

        val lengthSize = lengthLength.toUnsignedInt()
        if (lengthSize > Long.SIZE_BYTES || lengthSize > data.size - index) {
            throw IllegalArgumentException("TLV length field exceeds available data.")
        }
        val length = ByteArray(lengthSize)
        for (i in 0 until lengthSize) {
            length[i] = data[index++]
        }
        return Pair(length, index)
    }

    private fun lengthToBytes(length: Int): ByteArray {
        return ByteArrayUtils.intToBytes(length)
    }

    private fun getValue(tlv: TlvElement): ByteArray {
        return tlv.value
    }

    /**
     * Low five bits below 31 are the tag number itself; 31 means following bytes each add their
     * low seven bits while a set top bit says another follows. [0x1F, 0x81, 0x05] yields [0x01,
     * 0x05] and advances three.
     */
    private fun readTag(data: ByteArray, offset: Int): Pair<ByteArray, Int> {
        var index = offset
        val tagNumber = data[index++].toInt().and((1 shl 5) - 1).toByte()

        if (tagNumber.toInt() != 31) {
            return Pair(byteArrayOf(tagNumber), index)
        }

        val tag = mutableListOf<Byte>()
        do {
            if (index >= data.size) {
                throw IllegalArgumentException("TLV tag exceeds available data.")
            }
            val nextByte = data[index++].toUnsignedInt()
            tag.add((nextByte and 0x7F).toByte())
        } while (((nextByte shr 7) and 0x1) == 1)

        return Pair(tag.toByteArray(), index)
    }

    private fun encodeLengthOf(tlv: TlvElement): ByteArray {
        return encodeLength(lengthToBytes(getValue(tlv).size))
    }

    fun encodeAll(tlvs: List<TlvElement>): ByteArray {
        return concatenate(tlvs.map { encodeTlv(it) })
    }

    private fun encodeTlv(tlv: TlvElement): ByteArray {
        val tag = encoder.encodeTagHeader(tlv)
        val length = encodeLengthOf(tlv)
        val value = getValue(tlv)

        val result = encoder.allocateBytes(tag.size + length.size + value.size)

        arraycopy(tag, 0, result, 0, tag.size)
        arraycopy(length, 0, result, tag.size, length.size)
        arraycopy(value, 0, result, tag.size + length.size, value.size)

        return result
    }

    /**
     * maxTlvs of zero or less reads until data is used up; a positive value stops after that many.
     * Tag, length or value fields running past the data throw IllegalArgumentException.
     */
    fun parseTlvs(data: ByteArray, offset: Int=0, maxTlvs: Int = -1): List<TlvElement> {
        var currentOffset = offset
        val tlvs: MutableCollection<TlvElement> = mutableListOf()
        while (maxTlvs <= 0 || maxTlvs != tlvs.size) {
            val tlvAndOffsetResult = decodeNext(data, currentOffset)
            val success = tlvAndOffsetResult.component1()
            if (!success) {
                break
            }
            val tlvAndLengthResult = tlvAndOffsetResult.component2()
            val length = tlvAndLengthResult.component2()
            val tlv = tlvAndLengthResult.component1()
            currentOffset += length

            if (tlv != null) {
                tlvs.add(tlv)
            }
        }
        return tlvs.toList()
    }

    private class TlvEncoder {

        private fun zeros(n: Int): ByteArray {
            return ByteArray(n).apply { fill(0x00) }
        }

        /**
         * Masks out 7-bit group i with lengthMasks[i], moves it by i with
         * ByteArrayUtils.shiftRight and ORs it in; a null from bitwiseOr makes the result null,
         * which encodeTagHeader rejects with !!.
         */
        private fun encodeTagNumber(tagNumber: Long): ByteArray? {
            val bytes = ByteArrayUtils.intToBytes(tagNumber.toInt())
            var mask = zeros(bytes.size)
            for (i in bytes.indices) {
                val first = ByteArrayUtils.bitwiseAnd(
                    bytes,
                    lengthMasks[i]
                )
                mask = ByteArrayUtils.bitwiseOr(ByteArrayUtils.shiftRight(first!!, i), mask) ?: return null
            }
            return mask
        }

        private fun classBits(classTlv: TagClass): Byte {
            return ((classTlv.classType.toInt() shl 6) and 0xC0).toByte()
        }

        private fun contentTypeBits(contentType: ContentType): Byte {
            return (contentType.contentType.toInt() shl 5 and 0x20).toByte()
        }

        /**
         * Returns the bytes from the first non-zero byte up to the end, or an empty array if all bytes are zero.
         */
        fun stripZeros(bytes: ByteArray): ByteArray {
            var i = 0
            while (i < bytes.size && bytes[i] == 0x0.toByte()) {
                i++
            }
            return if (i != bytes.size) bytes.copyOfRange(i, bytes.size) else byteArrayOf()
        }

        fun allocateBytes(n: Int): ByteArray = zeros(n)

        /**
         * 31 is the long-form marker, so only values up to 30 stay in one byte; larger tags become
         * 0x1F plus the stripped bytes, top bit set on all but the last: [0x01, 0x05] becomes
         * [0x1F, 0x81, 0x05], as readTag expects. stripped is a copy, so the input is untouched.
         */
        private fun encodeHighTag(tag: ByteArray): ByteArray {
            val stripped = stripZeros(tag)
            if (stripped.isEmpty()) {
                return byteArrayOf(0x0)
            }
            if (stripped.size == 1 && stripped[0] <= 30) {
                return byteArrayOf(stripped[0])
            }

            for (i in 0 until stripped.size - 1) {
                stripped[i] = stripped[i].or(0x80.toByte())
            }
            stripped[stripped.size - 1] = stripped[stripped.size - 1].and(0x7F)

            return byteArrayOf(0x1F).plus(stripped)
        }

        /**
         * Class and content-type bits go into the first byte only, whose low five bits hold the
         * short tag number or 0x1F.
         */
        fun encodeTagHeader(tlv: TlvElement): ByteArray {
            val tagClass = classBits(tlv.tlvClass)
            val type = contentTypeBits(tlv.contentType)

            val tagNumber = encodeTagNumber(tlv.tagNumber)!!
            val tagHeader = encodeHighTag(tagNumber)

            tagHeader[0] = tagHeader[0].or(tagClass)
            tagHeader[0] = tagHeader[0].or(type)
            return tagHeader
        }
    }
}

/**
 * Masks to 0..255 so 0xC8 reads as 200, not -56.
 */
private fun Byte.toUnsignedInt(): Int {
    return this.toInt().and(0xFF)
}
