/*
 * Converts between a map of DigitalKey data elements and one TLV permissions blob, and edits a
 * DigitalKey's element list. encodePermissions writes legacy elements as plain TLVs and wraps
 * every other element in a getThree TLV, whose value is a flags byte followed by the element's own
 * TLV. decodePermissions reverses that, seeds default tags ten and eleven, and rejects input that
 * lacks tags zero, one or two. Tags ten, eleven and sixteen are the known tags: both codecs skip
 * them, removeKnownTags strips them from a key, and addUnlockingTag adds tag sixteen for office
 * mode.
 */
package justin.ble

import com.saltosystems.justinmobile.sdk.model.DigitalKey
import com.saltosystems.justinmobile.sdk.model.UnlockMode
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import java.util.concurrent.ConcurrentHashMap
import kotlin.experimental.and

/**
 * Utility object for converting between DigitalKey element maps and their
 * TLV-encoded permissions.
 *
 * The permissions contain access control information for DigitalKey elements,
 * defining which operations are allowed on each element (read, write, etc.).
 *
 */
internal object DigitalKeyTags {
    private val LOG: logging.Logger = logging.LoggerFactory.create(DigitalKeyTags::class.java)

    @JvmStatic
    fun encodePermissions(key: Map<ByteSequence, DataElement>): String {
        val parser = TlvCodec()

        val tlvs: MutableList<TlvElement> = ArrayList()

        // Output is in tag order.
        val sortedTags: List<ByteSequence> = ArrayList<ByteSequence>(key.keys).sorted()
        for (tagSequence in sortedTags) {
            // The tag comes from the map's own key set, so this lookup finds an entry.
            val element = key[tagSequence]!!

            // Known tags are left out of the blob; decodePermissions recreates tags ten and eleven
            // with defaults, and tag sixteen is added only by addUnlockingTag.
            if (isKnownTag(element.identifier.getBytes())) continue

            if (element.isLegacyTag) {
                // Legacy elements keep their own tag and raw data and get no flags byte.
                tlvs.add(TlvElement(element.identifier.getBytes().bytesToLong(), element.rawData))
            } else {
                val innerTlvs =
                    listOf(TlvElement(element.identifier.getBytes().bytesToLong(), element.rawData))
                val value = parser.encodeAll(innerTlvs)

                // Flags are merged by bitwise OR into one byte, so an element with WRITABLE and
                // READABLE yields a byte with both flag bits set, and an empty flag list yields
                // zero. Non-legacy elements must carry a non-null flag list.
                var descriptionByte: Byte = 0x00
                for (flag in element.flags!!) {
                    descriptionByte = (descriptionByte.toInt() or flag.value.toInt()).toByte()
                }

                // The wrapped value is the flags byte followed by the encoded inner TLV, so flags
                // F and inner bytes T L V give F T L V. decodePermissions reads this back by
                // taking byte 0 and parsing from offset 1.
                val rawValueWithFlags = descriptionByte.prependByte(value)!!

                tlvs.add(
                    TlvElement(
                        CommandCodes.getThree().bytesToLong(),
                        rawValueWithFlags
                    )
                )
            }
        }

        // All TLVs are concatenated into one encoding and returned as hex text rather than as
        // bytes.
        return parser.encodeAll(tlvs).toHexString()
    }

    /**
     * Parse the permissions into a map and add the known elements, verifying they exist
     */
    @JvmStatic
    @Throws(JustinException::class)
    fun decodePermissions(data: ByteArray?): Map<ByteSequence, DataElement> {
        val result: MutableMap<ByteSequence, DataElement> = ConcurrentHashMap()

        val parser = TlvCodec()
        val tlvs: List<TlvElement> = try {
            parser.parseTlvs(data!!)
        } catch (ex: Exception) {
            // Any parse failure, including null data hitting the non-null assertion, becomes
            // JustinException 402, the same code used when required tags are missing.
            throw JustinException(402)
        }

        // Tags eleven and ten are always in the result, writable without security and with empty
        // data. Encoded copies of these tags are skipped below, so these defaults are what callers
        // see.
        run {
            // Default write flags
            val flags = ArrayList<DataElement.AccessFlag>()
            flags.add(DataElement.AccessFlag.WRITABLE)
            flags.add(DataElement.AccessFlag.WRITE_WITHOUT_SECURITY)

            val seq: ByteSequence = ByteSequence(CommandCodes.getEleven())

            result[seq] = DataElement(seq, ByteArray(0), flags, false)
        }

        run {
            val flags = ArrayList<DataElement.AccessFlag>()
            flags.add(DataElement.AccessFlag.WRITABLE)
            flags.add(DataElement.AccessFlag.WRITE_WITHOUT_SECURITY)
            val seq: ByteSequence = ByteSequence(CommandCodes.getTen())
            result[seq] = DataElement(seq, ByteArray(0), flags, false)
        }

        for (tlv in tlvs) {
            val flags = ArrayList<DataElement.AccessFlag>()
            val rawValue = tlv.value

            val tagSeq: ByteSequence = ByteSequence(tlv.tagNumber.toBytes()!!.encodeBytes())

            val tag = tlv.tagNumber.toBytes()!!.encodeBytes()
            if (isKnownTag(tag)) continue

            // Tags zero, one and two are stored as legacy elements with an empty flag list; a
            // repeated tag replaces the earlier entry.
            if (tag.contentEquals(CommandCodes.getZero()) ||
                tag.contentEquals(CommandCodes.getOne()) ||
                tag.contentEquals(CommandCodes.getTwo())
            ) {
                result[tagSeq] = DataElement(tagSeq, tlv.value, flags, true)

                continue
            }

            // Any other tag that is not zero, one, two, three or a known tag is dropped without
            // error.
            if (tag.contentEquals(CommandCodes.getThree())) {
                try {
                    // First byte holds the access flags, followed by the wrapped element
                    val flagsByte: Byte = rawValue[0]

                    // A flag is kept only when all of its bits are set in the byte.
                    if ((flagsByte and DataElement.AccessFlag.WRITE_WITHOUT_SECURITY.value) == DataElement.AccessFlag.WRITE_WITHOUT_SECURITY.value) {
                        flags.add(DataElement.AccessFlag.WRITE_WITHOUT_SECURITY)
                    }
                    if ((flagsByte and DataElement.AccessFlag.READ_WITHOUT_SECURITY.value) == DataElement.AccessFlag.READ_WITHOUT_SECURITY.value) {
                        flags.add(DataElement.AccessFlag.READ_WITHOUT_SECURITY)
                    }
                    if ((flagsByte and DataElement.AccessFlag.WRITABLE.value) == DataElement.AccessFlag.WRITABLE.value) {
                        flags.add(DataElement.AccessFlag.WRITABLE)
                    }
                    if ((flagsByte and DataElement.AccessFlag.READABLE.value) == DataElement.AccessFlag.READABLE.value) {
                        flags.add(DataElement.AccessFlag.READABLE)
                    }
                    if ((flagsByte and DataElement.AccessFlag.REMOVE_IF_ABSENT.value) == DataElement.AccessFlag.REMOVE_IF_ABSENT.value) {
                        flags.add(DataElement.AccessFlag.REMOVE_IF_ABSENT)
                    }
                    if ((flagsByte and DataElement.AccessFlag.OVERWRITE_IF_PRESENT.value) == DataElement.AccessFlag.OVERWRITE_IF_PRESENT.value) {
                        flags.add(DataElement.AccessFlag.OVERWRITE_IF_PRESENT)
                    }

                    val inner: List<TlvElement> = try {
                        // Offset 1 skips the flags byte. The wrapped value must hold exactly one
                        // TLV; otherwise nothing is added for it.
                        parser.parseTlvs(rawValue, 1)
                    } catch (ex: Exception) {
                        throw JustinException(402)
                    }
                    if (inner.size == 1) {
                        val innerTlv: TlvElement = inner[0]

                        val innerSeq: ByteSequence =
                            ByteSequence(innerTlv.tagNumber.toBytes()!!.encodeBytes())
                        // This continue moves on to the next outer TLV.
                        if (isKnownTag(
                                innerTlv.tagNumber.toBytes()!!.encodeBytes()
                            )
                        ) continue

                        // The first wrapped element for a tag wins and later duplicates are
                        // ignored. Wrapped copies of tags zero, one and two are also refused, so
                        // those tags stay legacy.
                        val containsKey: Boolean = result.keys.any { it == innerSeq }

                        if (!innerSeq.getBytes().contentEquals(CommandCodes.getZero()) &&
                            !innerSeq.getBytes().contentEquals(CommandCodes.getOne()) &&
                            !innerSeq.getBytes().contentEquals(CommandCodes.getTwo()) && !containsKey
                        ) {
                            result[innerSeq] = DataElement(innerSeq, innerTlv.value, flags, false)
                        }
                    }
                } catch (ex: Exception) {
                    LOG.error("Error adding general purpose tags", ex)
                }
            }
        }

        // Decoding fails with 402 unless tags zero, one and two all arrived as plain legacy TLVs,
        // because wrapped copies of them are never stored.
        if (!result.containsKey(
                ByteSequence(CommandCodes.getZero())
            ) || !result.containsKey(ByteSequence(CommandCodes.getOne())) ||
            !result.containsKey(ByteSequence(CommandCodes.getTwo()))
        ) {
            throw JustinException(402)
        }

        return result
    }

// Convenience helpers

    /** Predefined list of known tags that should not be treated as general purpose */
    private val knownTags = listOf(
        CommandCodes.getTen(),
        CommandCodes.getEleven(),
        CommandCodes.getSixteen()
    )

    /**
     * Compares contents, since ByteArray equality is by reference.
     */
    private fun isKnownTag(tag: ByteArray): Boolean = knownTags.any { it.contentEquals(tag) }

    /**
     * Removes every element whose tag bytes match a known tag.
     */
    fun removeKnownTags(digitalKey: DigitalKey) {
        digitalKey.elements.removeAll(
            KnownTagPredicate
        )
    }

    fun addUnlockingTag(
        digitalKey: DigitalKey,
        unlockingMode: UnlockMode
    ) {
        // Only office mode gets tag sixteen; other modes leave the key unchanged.
        if (unlockingMode != UnlockMode.OFFICE_MODE) {
            return
        }

        val flags = ArrayList<DataElement.AccessFlag>()
        flags.add(DataElement.AccessFlag.READABLE)
        val key = ByteSequence(CommandCodes.getSixteen())
        // The element's value is the single mode code byte, and it is flagged readable only.
        digitalKey.addElement(
            DataElement(
                key,
                byteArrayOf(unlockingMode.code),
                flags,
                false
            )
        )
    }

    /**
     * Applies the same content test as isKnownTag to ByteSequence keys so it can be passed to
     * removeAll.
     */
    private object KnownTagPredicate : Function1<ByteSequence, Boolean> {
        override fun invoke(seq: ByteSequence): Boolean =
            knownTags.any { it.contentEquals(seq.getBytes()) }
    }
}
