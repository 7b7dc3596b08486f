package justin.ble

/**
 * TLV element
 */
class TlvElement {
    /**
     * Tag class
     */
    val tlvClass: TagClass
    /**
     * Content type
     */
    val contentType: ContentType
    /**
     * Unique tag number
     */
    val tagNumber: Long
    /**
     * Tag length
     */
    val length: Int
        get() = value.size
    /**
     * Tag value
     */
    val value: ByteArray

    /**
     * Tlv element constructor with default parameters
     * @param tagNumber unique tag number (required)
     * @param value tag value (required)
     */
    constructor(
        tagNumber: Long,
        value: ByteArray
    ) {
        // Without an explicit class and content type, an element is a private, primitive tag.
        // length always follows value.size, so the two cannot disagree.
        this.tlvClass = TagClass.Private
        this.contentType = ContentType.Primitive
        this.tagNumber = tagNumber
        this.value = value
    }

    /**
     * Tlv element constructor
     * @param tlvClass tag class (required)
     * @param contentType content type (required)
     * @param tagNumber unique tag number (required)
     * @param value tag value (required)
     */
    constructor(
        tlvClass: TagClass,
        contentType: ContentType,
        tagNumber: Long,
        value: ByteArray
    ) {
        this.tlvClass = tlvClass
        this.contentType = contentType
        this.tagNumber = tagNumber
        this.value = value
    }
}
