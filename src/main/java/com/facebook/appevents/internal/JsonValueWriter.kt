/*
 * Appends JSON-style text into an untyped target held in value, which the write methods cast to a
 * ReusableCharBuffer, or to a StringBuilder in writeElement. The numeric writers append decimal
 * text, writeQuoted appends a quoted string escaped through two lookup tables, and writeChar
 * appends one char; each reserves room with ensureCapacity and then advances the buffer length.
 * The flag marks whether the next element index is the first, so writeElement leaves out the
 * separator once and then clears the flag. toString builds labels for kinds 0 and 3 from the flag
 * and value and falls back to the default for any other kind.
 */
package com.facebook.appevents.internal

import buffer.ReusableCharBuffer
import descriptor.SerialDescriptor
import descriptor.ValueWriter
import kotlinx.serialization.json.internal.YIvQ47O3yAQkldroxK7GjFZxoXiES

open class JsonValueWriter : ValueWriter {

    /**
     * Set only by the constructors: 0, a value chosen by the caller, 2 or 3; toString reads only 0
     * and 3.
     */
    val kind: Int

    var flag: Boolean = false

    /**
     * Target of the write methods; its runtime type must match the cast in the method called, or a
     * ClassCastException is thrown.
     */
    var value: Any? = null

    fun clearFlag() {
        this.flag = false
    }

    fun resetFlag() {
        this.flag = false
    }

    fun flush() {
    }

    constructor() {
        this.kind = 0
    }

    /**
     * The flag starts true here, so the first writeElement writes no separator.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
        this.flag = true
    }

    constructor(descriptors: List<*>, flag: Boolean) {
        this.kind = 2
        this.value = descriptors
        this.flag = flag
    }

    constructor(value: Any?, flag: Boolean) {
        this.kind = 3
        this.value = value
        this.flag = flag
    }

    // Appends the element index; every index after the first is preceded by ", ".
    override fun writeElement(descriptor: SerialDescriptor, index: Int) {
        val builder = this.value as StringBuilder
        // Example: with the flag true, indices 0, 1, 2 produce "0, 1, 2".
        if (this.flag) {
            this.flag = false
        } else {
            builder.append(", ")
        }
        builder.append(index)
    }

    fun close() {
    }

    /**
     * Byte, Int and Short are widened to Long before toString, which gives the same decimal text,
     * for example -5 becomes "-5".
     */
    fun writeByte(byteValue: Byte) {
        (this.value as ReusableCharBuffer).append(byteValue.toLong().toString())
    }

    fun writeInt(intValue: Int) {
        (this.value as ReusableCharBuffer).append(intValue.toLong().toString())
    }

    fun writeLong(longValue: Long) {
        (this.value as ReusableCharBuffer).append(longValue.toString())
    }

    fun writeShort(shortValue: Short) {
        (this.value as ReusableCharBuffer).append(shortValue.toLong().toString())
    }

    fun writeString(value: String) {
        (this.value as ReusableCharBuffer).append(value)
    }

    // Writes the string between double quotes, escaping the characters that need it.
    fun writeQuoted(value: String) {
        val writer = this.value as ReusableCharBuffer
        // Reserves room for the raw chars plus two quotes, which is enough when nothing needs
        // escaping.
        writer.ensureCapacity(writer.length, value.length + 2)
        val array = writer.buffer as CharArray
        val quotePosition = writer.length
        val start = quotePosition + 1
        array[quotePosition] = '"'
        val length = value.length
        // The raw chars are copied after the opening quote first; the loop below only checks them.
        value.toCharArray(array, start, 0, length)
        val end = length + start
        var position = start
        while (position < end) {
            val c = array[position]
            val markers = YIvQ47O3yAQkldroxK7GjFZxoXiES.bGFhA0IcUfZVQe1
            // Chars whose code is past the table end, or whose marker is 0, stay as copied.
            if (c.code >= markers.size || markers[c.code].toInt() == 0) {
                position++
                continue
            }
            // A character needing an escape was found: rewrite the rest of the string escaped.
            for (index in position - start until value.length) {
                // Each step reserves two chars and reads writer.buffer again rather than using the
                // earlier array.
                writer.ensureCapacity(position, 2)
                val ch = value[index]
                val escapeMarkers = YIvQ47O3yAQkldroxK7GjFZxoXiES.bGFhA0IcUfZVQe1
                if (ch.code < escapeMarkers.size) {
                    val marker = escapeMarkers[ch.code]
                    if (marker.toInt() != 0) {
                        // Marker 1 means the whole replacement text comes from the second table,
                        // indexed by the char code.
                        if (marker.toInt() == 1) {
                            val escape = YIvQ47O3yAQkldroxK7GjFZxoXiES.hGATpvkd8bfuwpTkZIPTNTnZJpN[ch.code]!!
                            writer.ensureCapacity(position, escape.length)
                            escape.toCharArray(writer.buffer as CharArray, position, 0, escape.length)
                            position = escape.length + position
                            writer.length = position
                            continue
                        }
                        // Any other nonzero marker writes two chars: a backslash, then the marker
                        // value as a char.
                        val escapedArray = writer.buffer as CharArray
                        escapedArray[position] = '\\'
                        escapedArray[position + 1] = marker.toInt().toChar()
                        position += 2
                        writer.length = position
                        continue
                    }
                }
                (writer.buffer as CharArray)[position] = ch
                position++
            }
            writer.ensureCapacity(position, 1)
            (writer.buffer as CharArray)[position] = '"'
            writer.length = position + 1
            return
        }
        // Fast path, for example length 0 and value "ab": quote at 0, chars at 1 and 2, end is 3,
        // closing quote at 3, length becomes 4.
        array[end] = '"'
        writer.length = end + 1
    }

    /**
     * Re-arms the flag so the next writeElement leaves out the separator.
     */
    fun setFlag() {

        this.flag = true
    }

    override fun toString(): String {
        return when (this.kind) {
            0 -> {

                // Kind 0: flag true gives "Applink", else "Unclassified"; a non-null value is
                // added in parentheses, for example "Applink(x)".
                val localString: String =

                    if (flag) {

                        "Applink"
                    } else {
                        "Unclassified"
                    }

                val name = value as String?
                if (name != null) "$localString($name)" else localString
            }
            3 -> {

                // Kind 3: flag true gives "FALL_THROUGH", otherwise the value's text, or "null".
                if (flag) {

                    "FALL_THROUGH"
                } else {
                    value.toString()
                }
            }
            else -> {
                super.toString()
            }
        }
    }

    fun writeChar(char: Char) {

        val uniqueReference: ReusableCharBuffer =
            (this.value as ReusableCharBuffer)

        val length = uniqueReference.length
        // Reserves one char before writing at the old length and advancing the length by one.
        uniqueReference.ensureCapacity(length, 1)
        val array = uniqueReference.buffer as CharArray
        val position: Int = uniqueReference.length
        uniqueReference.length = position + 1

        array[position] = char
    }

}
