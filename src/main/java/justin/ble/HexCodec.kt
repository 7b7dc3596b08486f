package justin.ble

object HexCodec {
    /**
     * Character.digit with radix 16 accepts 0-9, a-f and A-F; anything else gives -1 and is
     * rejected with its index.
     */
    private fun parseHexDigit(ch: Char, index: Int): Int {
        val digitVal = Character.digit(ch, 16);
        return if (digitVal != -1) digitVal
        else throw IllegalArgumentException("Illegal hexadecimal character ${ch} at index $index");
    }

    /* Convert hex string to a byte array. String can't have an odd number of characters. */
    @JvmStatic
    fun hexToBytes(hexData: String): ByteArray
    {
        val hexDataCharArray: CharArray = hexData.toCharArray()
        val hexDataLength = hexDataCharArray.size

        if(hexDataLength == 0)
            throw IllegalArgumentException("Empty hex data.")

        // Each byte needs two digits, so "ABC" throws rather than guessing a padding digit.
        if(hexDataLength and 1 != 0)
            throw IllegalArgumentException("Odd number of characters.")

        // One byte per two characters: "0AFF" gives two bytes, 0x0A and 0xFF.
        var byteContainer = ByteArray(hexDataLength shr 1)
        var i = 0
        var j = 0
        var byteIndex = 0

        while (i < hexDataLength)
        {
            var high: Int = parseHexDigit(hexDataCharArray[i], i)
            high = high shl 4
            j = i + 1
            var data = high or parseHexDigit(hexDataCharArray[j], j)
            i += 2
            data = data and 0xff
            byteContainer[byteIndex] = data.toByte()
            byteIndex++
        }

        return byteContainer
    }

    /* Convert a hex string to a byte. String can be one or two characters. */
    fun hexToByte(hexData: String): Byte
    {
        if (hexData.length != 1 && hexData.length != 2)
            throw IllegalArgumentException("Hex string must have length 1 or 2 in order to convert to byte")

        var data = 0

        // A single digit becomes the low nibble: "F" gives 0x0F.
        if(hexData.length == 1)
            data = parseHexDigit(hexData[0], 0)
        else
        {
            data = parseHexDigit(hexData[0], 0) shl 4
            data = data or parseHexDigit(hexData[1], 1)
        }

        data = data and 0xff
        return data.toByte()
    }

    /* Returns true if hex string can be convered to a byte array without throwing an exception */
    fun isValidHex(hexData: String): Boolean
    {
        try
        {
            // Strings of up to two characters go through hexToByte, so "A" counts as valid though
            // hexToBytes would reject it; an empty string fails.
            if(hexData.length <=2)
                hexToByte(hexData)
            else
                hexToBytes(hexData)

            return true
        }
        catch(e: Exception)
        {
           return false
        }
    }
}
