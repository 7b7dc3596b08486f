package justin.ble

/**
 * Class used to represent a data element.
 *
 * @param rawData A byte array with the generic data which this data element represents.
 */
class DataElement(
    val identifier: ByteSequence,
    var rawData: ByteArray,
    val flags: List<AccessFlag>?,
    val isLegacyTag: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is DataElement) {
            return false
        }
        // The identifier must be equal. Raw data is compared by
        // content. Flags match when both are null, or when both are non-null and contain the same
        // elements.
        return identifier == other.identifier &&
                (rawData.contentEquals(other.rawData)) &&
                ((flags == null && other.flags == null) ||
                        (flags != null && other.flags != null && ListUtils.containsSameElements(flags, other.flags))) &&
                (isLegacyTag == other.isLegacyTag)
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        // Uses a content hash to stay consistent with the contentEquals used in equals.
        result = 31 * result + rawData.contentHashCode()
        result = 31 * result + (flags?.hashCode() ?: 0)
        result = 31 * result + isLegacyTag.hashCode()
        return result
    }

    override fun toString(): String {
        val dataHex = ByteArrayUtils.toHexString(rawData)
        val builder = StringBuilder("$identifier-$dataHex")
        for (flag in flags.orEmpty())
            builder.append(" (").append(flag.name).append(")")
        return builder.toString()
    }

    /**
     * Get raw data as hex string.
     * @return data as hex string
     */
    fun getRawDataHex(): String {
        return ByteArrayUtils.toHexString(rawData)
    }

    /**
     * Enum to represent access flags.
     */
    enum class AccessFlag(val value: Byte) {
        WRITE_WITHOUT_SECURITY(32), ///< write without security

        READ_WITHOUT_SECURITY(16), ///< read without security

        WRITABLE(8), ///< data can be written

        READABLE(4), ///< data can be read

        REMOVE_IF_ABSENT(2), ///< remove if absent

        OVERWRITE_IF_PRESENT(1) ///< overwrite if present
    }
}
