/*
 * Converts between byte arrays and standard Base64 text, using the A–Z, a–z, 0–9, '+' and '/'
 * alphabet with '=' padding. A static initializer fills two tables: one maps 6-bit values to
 * characters, and its inverse maps ASCII codes to values. encode and decode both index these
 * tables directly. encode packs each 3 bytes into 4 characters and pads the last group. decode
 * first squeezes whitespace out of a copy of the input, then rebuilds 3 bytes from each 4
 * characters and checks the padding of the final group. Both return null for null input, and
 * decode also returns null for malformed text.
 */
package com.solvino.cpa.module.pay.crypto;

/**
 * 提供编码和解码方法
 */
public final class Base64 {

    private static final int ASCII_LIMIT = 128;
    private static final int ALPHABET_SIZE = 64;
    private static final int BITS_PER_GROUP = 24;
    private static final int BITS_PER_BYTE = 8;
    private static final int TWO_BYTE_BITS = 16;
    private static final int QUARTET_SIZE = 4;
    /**
     * Masks bit 7 of a byte. A nonzero result means the byte is negative, so an arithmetic right
     * shift would copy 1s into the high bits.
     */
    private static final int SIGN_BIT_MASK = -128;
    private static char PAD_CHAR = '=';

    /**
     * Maps an ASCII code below 128 to its 6-bit value, or to -1 when the character is not in the
     * alphabet.
     */
    private static byte[] DECODE_TABLE;

    /**
     * Maps a 6-bit value from 0 to 63 to its alphabet character.
     */
    private static char[] ENCODE_TABLE;

    static {
        DECODE_TABLE = new byte[ASCII_LIMIT];
        ENCODE_TABLE = new char[ALPHABET_SIZE];

        int i;
        for (i = 0; i < ASCII_LIMIT; i++) {
            // Every slot starts at -1, so only the 64 alphabet characters get a valid value;
            // isBase64Char relies on this.
            DECODE_TABLE[i] = (byte) -1;
        }
        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) ((i - 'a') + 26);
        }
        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) ((i - '0') + 52);
        }
        DECODE_TABLE['+'] = (byte) 62;
        DECODE_TABLE['/'] = (byte) 63;
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        i = 26;
        int j = 0;
        while (i <= 51) {
            ENCODE_TABLE[i] = (char) ('a' + j);
            i++;
            j++;
        }
        i = 52;
        j = 0;
        while (i <= 61) {
            ENCODE_TABLE[i] = (char) ('0' + j);
            i++;
            j++;
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }


    private static boolean isWhiteSpace(char byteIn) {
        return byteIn == ' ' || byteIn == '\r' || byteIn == '\n' || byteIn == '\t';
    }


    private static boolean isPad(char byteIn) {
        return byteIn == PAD_CHAR;
    }


    private static boolean isBase64Char(char byteIn) {
        // The range check comes first, so a character at or above 128 never indexes past the
        // 128-entry table.
        return byteIn < ASCII_LIMIT && DECODE_TABLE[byteIn] != -1;
    }

    //base64编码
    public static String encode(byte[] binaryData) {
        int i;
        int lengthDataBits;
        int fewerThan24bits;
        int numberTriplets;
        String encodedData = null;
        byte k;
        byte l;
        byte b1;
        byte b2;
        byte b3;
        char[] encodedData2 = null;

        if (binaryData == null) {
            return null;
        }

        lengthDataBits = binaryData.length * BITS_PER_BYTE;
        if (lengthDataBits == 0) {
            return "";
        }

        fewerThan24bits = lengthDataBits % BITS_PER_GROUP;
        numberTriplets = lengthDataBits / BITS_PER_GROUP;
        // Output is 4 chars per full 3-byte group, plus 4 for any leftover. For example, 5 bytes
        // are 40 bits: one triplet and a 16-bit remainder, so 8 chars.
        encodedData2 = new char[(fewerThan24bits != 0 ? (numberTriplets + 1) * 4 : numberTriplets * 4)];
        int encodedIndex = 0;
        int dataIndex = 0;

        for (i = 0; i < numberTriplets; i++) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            // l keeps the low 4 bits of b2 and k the low 2 bits of b1. They become the high parts
            // of the third and second 6-bit indexes.
            l = (byte) (b2 & 0xf);
            k = (byte) (b1 & 3);
            // Each val is the top bits of its byte read as unsigned. For a negative byte the shift
            // fills in sign bits and the XOR clears them: 0xFF >> 2 is -1, and -1 ^ 0xc0 cast to
            // byte is 63. Trace for "Man" (77, 97, 110): val1 19, k 1, val2 6, l 1, val3 1. This
            // gives indexes 19, 22, 5 and 46, i.e. "TWFu".
            byte val1 = (b1 & SIGN_BIT_MASK) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = (b2 & SIGN_BIT_MASK) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
            byte val3 = (b3 & SIGN_BIT_MASK) == 0 ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xfc);

            encodedData2[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData2[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData2[encodedIndex++] = ENCODE_TABLE[val3 | (l << 2)];
            encodedData2[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // A single leftover byte yields 2 characters, with its low 2 bits moved to the top of the
        // second index, followed by two pads. For example, byte 77 gives "TQ==".
        if (fewerThan24bits == BITS_PER_BYTE) {
            b1 = binaryData[dataIndex];
            k = (byte) (b1 & 3);
            byte val1 = (b1 & SIGN_BIT_MASK) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            encodedData2[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData2[encodedIndex++] = ENCODE_TABLE[k << 4];
            encodedData2[encodedIndex++] = PAD_CHAR;
            encodedData2[encodedIndex++] = PAD_CHAR;
        } else if (fewerThan24bits == TWO_BYTE_BITS) {
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte) (b2 & 0xf);
            k = (byte) (b1 & 3);
            byte val1 = (b1 & SIGN_BIT_MASK) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = (b2 & SIGN_BIT_MASK) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
            encodedData2[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData2[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData2[encodedIndex++] = ENCODE_TABLE[l << 2];
            encodedData2[encodedIndex++] = PAD_CHAR;
        }
        encodedData = new String(encodedData2);

        return encodedData;
    }

    //base64解码
    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }

        char[] base64Data = encoded.toCharArray();
        // Whitespace is squeezed out of the char copy, so the input string is unchanged.
        // Afterwards only the first len chars count.
        int len = removeWhiteSpace(base64Data);

        // Whitespace is removed before this check, so "TQ==\n" passes. Text without padding whose
        // length is not a multiple of 4 is rejected.
        if (len % QUARTET_SIZE != 0) {
            //should be divisible by four
            return null;
        }

        int numberQuadruple = (len / QUARTET_SIZE);

        // Empty or all-whitespace input decodes to an empty array.
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        byte decodedData[] = null;
        byte b1, b2, b3, b4;
        char d1, d2, d3, d4;

        int i = 0;
        int encodedIndex = 0;
        int dataIndex = 0;
        // Allocates the maximum of 3 bytes per group. Padded endings are copied into a shorter
        // array below.
        decodedData = new byte[(numberQuadruple) * 3];

        // Every group except the last must hold four alphabet characters. '=' fails isBase64Char,
        // so padding in the middle of the text yields null.
        for (; i < numberQuadruple - 1; i++) {

            if (!isBase64Char((d1 = base64Data[dataIndex++])) || !isBase64Char((d2 = base64Data[dataIndex++])) || !isBase64Char((d3 = base64Data[dataIndex++])) || !isBase64Char((d4 = base64Data[dataIndex++]))) {
                return null;//if found "no data" just return null
            }


            b1 = DECODE_TABLE[d1];
            b2 = DECODE_TABLE[d2];
            b3 = DECODE_TABLE[d3];
            b4 = DECODE_TABLE[d4];
            // Table values are 0–63 and never negative, so the only masks needed are the nibble
            // masks that keep bits inside each byte.
            decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);

        }

        // In the last group the first two characters must be real data; only the third and fourth
        // may be '='.
        if (!isBase64Char(d1 = base64Data[dataIndex++]) || !isBase64Char(d2 = base64Data[dataIndex++])) {
            return null;//if found "no data" just return null
        }

        b1 = DECODE_TABLE[d1];
        b2 = DECODE_TABLE[d2];

        d3 = base64Data[dataIndex++];
        d4 = base64Data[dataIndex++];
        byte data[] = null;
        if (!isBase64Char(d3) || !isBase64Char(d4)) {
            //Check if they are PAD characters
            if (isPad(d3) && isPad(d4)) {
                if ((b2 & 0xf) != 0)//last 4 bits should be zero
                {
                    return null;
                }
                // After the loop, i equals numberQuadruple - 1 and encodedIndex equals i * 3, so
                // the result holds the bytes so far plus one. For example, "TQ==" gives 19 << 2 |
                // 16 >> 4 = 77.
                data = new byte[i * 3 + 1];
                System.arraycopy(decodedData, 0, data, 0, i * 3);
                data[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
            } else if (!isPad(d3) && isPad(d4)) {
                b3 = DECODE_TABLE[d3];
                if ((b3 & 0x03) != 0)//last 2 bits should be zero
                {
                    return null;
                }
                // One '=' means the last group carries two bytes, so the array is i * 3 + 2 long.
                data = new byte[i * 3 + 2];
                System.arraycopy(decodedData, 0, data, 0, i * 3);
                data[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
                data[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            } else {
                // Any other mix is malformed, such as a pad in the third slot with data in the
                // fourth.
                return null;
            }
        } else { //No PAD e.g 3cQl
            b3 = DECODE_TABLE[d3];
            b4 = DECODE_TABLE[d4];
            decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);
            // With no padding, the full-size buffer is returned as it is.
            data = decodedData;
        }

        return data;
    }

    /**
     * Moves the non-whitespace characters to the front of the array, keeping their order, and
     * returns how many remain. Only space, CR, LF and tab count as whitespace. A null array gives
     * 0.
     */
    private static int removeWhiteSpace(char[] data) {
        if (data == null) {
            return 0;
        }
        int newSize = 0;
        int len = data.length;

        for (int i = 0; i < len; i++) {
            if (!isWhiteSpace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }
}
