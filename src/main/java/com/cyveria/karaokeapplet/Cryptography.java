/*
 * Decrypts and parses a license record read from a stream: loadHeader reads a two-byte length,
 * then that many bytes rounded up to 8-byte blocks, and decrypts them with the 16-character key.
 * The cipher has 8 rounds, 52 16-bit subkeys and multiplication modulo 65537, as in the IDEA block
 * cipher. packKey, generateSubkeys and invertSubkeys build the decryption schedule, and cryptRound
 * processes one block. parsePayload then fills the owner, expiry date, count and optional mode
 * fields, which isValid, checkExpiry and matchesOwner read. All work happens in the constructor,
 * so the getters are ready as soon as it returns.
 */
package com.cyveria.karaokeapplet;

import java.io.DataInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class Cryptography {
    private DataInputStream input;
    byte[] header;
    /**
     * Length of the decrypted record in bytes, taken from the header; decryption stops once this
     * many bytes are written.
     */
    short dataLength;
    byte[] encrypted;
    byte[] decrypted;
    private String owner;
    private int year;
    private int month;
    private int day;
    private int count;
    /**
     * -1 means the record carries no mode byte; otherwise it holds the mode byte read by
     * parsePayload, or 0 when parsing fails.
     */
    private int mode;
    /**
     * dataLength rounded up to a multiple of 8, the size of the encrypted and decrypted buffers.
     */
    int paddedLength;
    short[] subkeys;
    /**
     * Receives the owner name; sized to dataLength minus the six bytes of year, month, day and
     * count.
     */
    private byte[] payload;
    short lengthLow;
    public static final int foreverYear = 2099;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(decodeText(""));

    public Cryptography(char[] key, DataInputStream stream) throws IOException {
        this.owner = null;
        this.mode = 0;

        loadHeader(stream, key);
    }

    public Cryptography(String key, DataInputStream stream) throws IOException {
        this.owner = null;
        this.mode = 0;

        loadHeader(stream, key.toCharArray());
    }

    /**
     * withMode false sets mode to -1, so parsePayload reads no mode byte and needs one fewer
     * trailing byte.
     */
    public Cryptography(char[] key, DataInputStream stream, boolean withMode) throws IOException {
        this.owner = null;

        this.mode = (withMode ? 0 : -1);
        loadHeader(stream, key);
    }

    public Cryptography(String key, DataInputStream stream, boolean withMode) throws IOException {
        this.owner = null;

        this.mode = (withMode ? 0 : -1);
        loadHeader(stream, key.toCharArray());
    }

    /**
     * The key must have at least 16 chars, or packKey throws ArrayIndexOutOfBoundsException.
     */
    private void loadHeader(DataInputStream stream, char[] key) throws IOException {
        this.input = stream;
        this.header = new byte[2];
        this.subkeys = new short[8];
        stream.read(this.header, 0, 2);

        // The second header byte is the high byte and the first is the low byte.
        this.dataLength = (short) (this.header[1] << 8);

        this.lengthLow = (short) this.header[0];
        this.dataLength = (short) (this.dataLength | this.lengthLow);
        // A record must hold at least six bytes: two for year, one each for month and day, two for
        // count.
        if (this.dataLength < 2 + 1 + 1 + 2) {
            throw new IOException("Invalid header length: " + this.dataLength);
        }
        // Round the length up to whole 8-byte blocks
        this.paddedLength = (this.dataLength / 8 * 8);
        if (this.dataLength % 8 != 0) {
            this.paddedLength += 8;
        }
        // Example: dataLength 21 gives paddedLength 16 + 8 = 24, so both buffers hold three
        // blocks.
        this.encrypted = new byte[this.paddedLength];
        this.decrypted = new byte[this.paddedLength];

        stream.read(this.encrypted, 0, this.paddedLength);

        packKey(this.subkeys, key);
        // Only dataLength bytes are requested, but decryption runs in whole blocks, so it fills
        // the padded buffer.
        decryptBlocks(this.subkeys, this.encrypted, this.decrypted, this.dataLength);

        this.payload = new byte[this.dataLength - 2 - 1 - 1 - 2];
        parsePayload(this.decrypted);
    }

    /**
     * Accepts years 2001 to 2010 or foreverYear, a 0-based month 0 to 11, day 1 to 31, a positive
     * count and a non-empty owner.
     */
    public boolean isValid() {
        return (this.owner != null) && (this.owner.length() > 0) && (((this.year > 2000) && (this.year <= 2010)) || (this.year == 2099)) && (this.month >= 0) && (this.month < 12) && (this.day > 0) && (this.day <= 31) && (this.count > 0);
    }

    public String getOwner() {
        return this.owner;
    }

    public Date getExpiryDate() throws ParseException {
        // Fields are joined without separators, e.g. year 2099, month 11, day 5 gives "2099115",
        // and the month is the 0-based value.
        return dateFormat.parse(this.year + "" + this.month + "" + this.day);
    }

    public int getCount() {
        return this.count;
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * Returns true only for a valid record whose expiry date is today or later, and prints the
     * outcome.
     */
    public boolean checkExpiry() {
        boolean strict = Messages.strictMode;
        boolean result = true;
        String status;

        if (!isValid()) {
            System.out.println(decodeText(""));
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, the 0-based MONTH and DAY_OF_MONTH, built the same
        // way as getExpiryDate so the two strings parse alike.
        String today = calendar.get(1) + "" + calendar.get(2) + "" + calendar.get(5);

        Date expiryDate;
        Date currentDate;
        try {
            currentDate = dateFormat.parse(today);

            expiryDate = getExpiryDate();
        } catch (ParseException e) {
            System.out.println(decodeText(""));
            return false;
        }
        // Expiry day itself still counts as valid; only a current date after the expiry date gives
        // false.
        if (currentDate.equals(expiryDate) && !strict) {
            status = decodeText("");
        } else if (currentDate.before(expiryDate)) {
            status = decodeText("");
            if (strict) {
                result = false;
                status = decodeText("");
            }
        } else {
            result = false;
            status = decodeText("");
        }
        System.out.println(today + decodeText("") + status + " " + this.year + "" + this.month + "" + this.day);

        return result;
    }

    public boolean matchesOwner(String text) {
        if (!isValid()) {
            return false;
        }

        // A plain substring test, so the owner may appear anywhere in text; a null text throws
        // NullPointerException.
        return text.indexOf(this.owner) > -1;
    }

    /**
     * Packs 16 chars into 8 words, the even-indexed char as high byte, e.g. 'A','B' gives 0x4142.
     */
    void packKey(short[] keyWords, char[] keyChars) {
        boolean strict = Messages.strictMode;

        for (int j = 0; j < 8; j++) {
            keyWords[j] = (short) keyChars[(2 * j)];
            keyWords[j] = (short) (keyWords[j] << 8);
            keyWords[j] = (short) (keyWords[j] | keyChars[(2 * j + 1)]);

            if (strict)
                break;
        }
    }

    /**
     * Decrypts source into target one 8-byte block at a time until at least length bytes are
     * written.
     */
    void decryptBlocks(short[] key, byte[] source, byte[] target, int length) {
        boolean strict = Messages.strictMode;
        short[] encryptKeys = new short[52];
        short[] decryptKeys = new short[52];
        short[] inputBlock = new short[4];
        short[] outputBlock = new short[4];
        int sourceIndex = 0;
        int targetIndex = 0;
        boolean done = false;

        generateSubkeys(key, encryptKeys);
        invertSubkeys(encryptKeys, decryptKeys);

        while (!done) {
            // Input words are little-endian
            for (int m = 0; m < 4; m++) {
                inputBlock[m] = (short) (source[(sourceIndex++)] & 0xFF);
                inputBlock[m] = (short) (inputBlock[m] | (short) (source[(sourceIndex++)] << 8));
                if (strict)
                    break;
            }

            if (!strict)
                cryptRound(inputBlock, outputBlock, decryptKeys);

            // Output words are big-endian
            for (int m = 0; m < 4; m++) {
                target[(targetIndex++)] = (byte) (outputBlock[m] >> 8);
                target[(targetIndex++)] = (byte) (outputBlock[m] & 0xFF);
                if (strict)
                    break;
            }
            if (strict)
                continue;
            // With length 21 the checks after blocks one and two (8 and 16) fail, and the third
            // block ends the loop at 24.
            if (targetIndex >= length) {
                done = true;
                if (strict)
                    return;
            }
        }
    }

    /**
     * Expands the 8 key words into the 52 encryption subkeys.
     */
    void generateSubkeys(short[] key, short[] expanded) {
        boolean strict = Messages.strictMode;

        int j = 0;
        int k = 0;
        int m = 0;
        while (m < 8) {
            expanded[m] = key[m];
            m++;
            if (strict)
                break;
        }

        // Each further subkey is taken from the previous eight, rotated left by 25 bits
        while (m < 52) {
            k++;
            // Trace: k=1, j=0 gives expanded[8] = expanded[1] << 9 | expanded[2] >> 7; after k
            // reaches 8, j advances by 8 and k wraps to 0.
            expanded[(k + 7 + j)] = (short) (expanded[(j + (k & 0x7))] << 9 & 0xFFFF | (expanded[(j + (k + 1 & 0x7))] & 0xFFFF) >> 7);
            j += (k & 0x8);
            k &= 7;
            m++;
            if (strict)
                break;
        }
    }

    /**
     * Builds decryption subkeys in temp from the end backwards, inverting each group of encryption
     * keys in reverse order.
     */
    void invertSubkeys(short[] expanded, short[] inverted) {
        boolean strict = Messages.strictMode;
        int[] temp = new int[52];

        int j = 0;
        int k = 52;

        // The first encryption group becomes the last decryption group: multiplicative inverses of
        // keys 1 and 4, additive inverses of keys 2 and 3.
        int t1 = modInverse(expanded[(j++)]);
        int t2 = -expanded[(j++)];
        int t3 = -expanded[(j++)];
        temp[--k] = modInverse(expanded[(j++)]);
        temp[--k] = t3;
        temp[--k] = t2;
        temp[--k] = t1;

        // Middle groups copy the two multiply-add keys unchanged and store the additive inverses
        // swapped, matching the middle-word swap in cryptRound.
        int n = 1;
        while (n < 8) {
            t1 = expanded[(j++)];
            temp[--k] = expanded[(j++)];
            temp[--k] = t1;

            t1 = modInverse(expanded[(j++)]);
            t2 = -expanded[(j++)];
            t3 = -expanded[(j++)];
            temp[--k] = modInverse(expanded[(j++)]);
            temp[--k] = t2;
            temp[--k] = t3;
            temp[--k] = t1;
            n++;
            if (strict)
                break;
            if (!strict)
                continue;
            KaraokeApplet.toggle = !KaraokeApplet.toggle;
        }
        // The last encryption group becomes the first decryption group, with its additive keys not
        // swapped.
        if (!strict) {
            t1 = expanded[(j++)];
            temp[--k] = expanded[(j++)];
            temp[--k] = t1;

            t1 = modInverse(expanded[(j++)]);
            t2 = -expanded[(j++)];
            t3 = -expanded[(j++)];
            temp[--k] = modInverse(expanded[(j++)]);
            temp[--k] = t3;
            temp[--k] = t2;
            temp[--k] = t1;
            n = 0;
        }

        // n is reset so all 52 values are copied masked to 16 bits, e.g. -1 becomes 0xFFFF, and
        // temp is cleared as it goes.
        int sourceIndex = 0;
        int targetIndex = 0;
        while (n < 52) {
            inverted[(targetIndex++)] = (short) toUnsigned(temp[sourceIndex]);
            temp[(sourceIndex++)] = 0;
            n++;
            if (strict)
                break;
        }
    }

    int toUnsigned(int value) {
        return value & 0xFFFF;
    }

    // Multiplicative inverse modulo 65537
    int modInverse(short value) {
        int x = toUnsigned((int) value);

        // 0 (standing for 65536) and 1 are their own inverses.
        if (x <= 1) {
            return x;
        }

        int t1 = (int) (65537L / x);
        int y = (int) (65537L % x);

        // Example: x=2 gives t1=32768 and y=1, so the result is 32769, and 2 * 32769 = 65538 ≡ 1.
        if (y == 1) {
            return toUnsigned(1 - t1);
        }

        // Extended Euclid: t0 and t1 track the coefficients until one remainder reaches 1.
        int t0 = 1;
        while (true) {
            int q = x / y;
            x %= y;
            t0 += q * t1;

            if (x == 1) {
                return t0;
            }

            q = y / x;
            y %= x;
            t1 += q * t0;

            int result = y;
            while (result == 1) {
                result = toUnsigned(1 - t1);
                if (!Messages.strictMode) {
                    return result;
                }
            }
        }
    }

    /**
     * Runs all 8 rounds of six subkeys each on one block, then the output step with the last four,
     * 52 keys in total.
     */
    void cryptRound(short[] source, short[] target, short[] keys) {
        int rounds = 8;
        int keyIndex = 0;

        int x1 = source[0];
        int x2 = source[1];
        int x3 = source[2];
        int x4 = source[3];

        while (true) {
            short mixed1 = multiplyMod(x1, keys[(keyIndex++)]);
            int added2 = x2 + keys[(keyIndex++)];
            int added3 = x3 + keys[(keyIndex++)];
            short mixed4 = multiplyMod(x4, keys[(keyIndex++)]);

            short t1 = multiplyMod(mixed1 ^ added3, keys[(keyIndex++)]);
            short t2 = multiplyMod(t1 + (added2 ^ mixed4), keys[(keyIndex++)]);
            int sum = t2 + t1;

            // x2 and x3 leave each round swapped; the output step reads x3 before x2 to undo the
            // last swap.
            x1 = mixed1 ^ t2;
            x4 = mixed4 ^ sum;
            int swapped = sum ^ added2;
            x2 = added3 ^ t2;
            x3 = swapped;

            rounds--;
            // Output transformation after the last round
            while (rounds == 0) {
                x1 = multiplyMod(x1, keys[(keyIndex++)]);
                target[0] = (short) x1;
                target[1] = (short) (x3 + keys[(keyIndex++)]);
                target[2] = (short) (x2 + keys[(keyIndex++)]);
                x4 = multiplyMod(x4, keys[(keyIndex++)]);
                target[3] = (short) x4;
                if (!Messages.strictMode) {
                    return;
                }
            }
        }
    }

    // Multiplication modulo 65537, where 0 stands for 65536
    short multiplyMod(int value, short key) {
        // Operands are masked to 16 bits, so sign-extended inputs and high bits from additions do
        // not matter.
        int y = toUnsigned((int) key);
        int x = toUnsigned(value);

        if (x != 0) {
            if (y != 0) {
                // 65535 * 65535 overflows int, but the low and high 16-bit halves read below are
                // still exact.
                int product = (int) ((long) x * y);

                int low = toUnsigned(product);
                int high = toUnsigned(product >> 16);
                int result;

                // Because 65536 ≡ -1, hi*65536 + lo ≡ lo - hi; e.g. 256 * 256 gives low 0, high 1,
                // result 0, standing for 65536.
                if (low < high) {
                    result = low - high + 1;
                    if (Messages.strictMode)
                        result = low - high;
                } else {
                    result = low - high;
                }

                return (short) toUnsigned(result);
            }

            // One operand is 65536 ≡ -1, so the product is -x ≡ 65537 - x, which is what 1 - x
            // masks to.
            return (short) toUnsigned(1 - x);
        }

        return (short) toUnsigned(1 - y);
    }

    /**
     * Reads the decrypted record: owner name, year, month, day, count and optional mode, or clears
     * them all when the record is short or has no terminator.
     */
    void parsePayload(byte[] data) {
        boolean strict = Messages.strictMode;
        short k = 0;
        int found = 0;
        short n = 0;

        // Copy the name, skipping the first byte of every 8-byte block, up to the terminating zero
        for (n = 0; (n < data.length) && (k < this.payload.length); n = (short) (n + 1)) {
            if (strict)
                break;
            if (data[n] == 0) {
                found = 1;
                break;
            }
            if (n % 8 != 0) {
                this.payload[(k++)] = data[n];
            }
        }
        // Skips the zero terminator and the byte after it to reach the date fields.
        n += 2;

        // Fields need 6 bytes, or 7 with a mode byte; a short record counts as unparsed.
        if (found != 0 && n + (this.mode != -1 ? 7 : 6) > data.length) {
            found = 0;
        }

        if (found != 0) {
            // Year and count are stored low byte first.
            this.year = (short) (data[(n++)] & 0xFF);
            this.year = this.year | (short) (data[(n++)] << 8);
            this.month = data[(n++)];
            // The stored month is 1-based; it is made 0-based to match isValid and Calendar.
            this.month -= 1;
            this.day = data[(n++)];

            this.count = (data[(n++)] & 0xFF);
            this.count = this.count | data[(n++)] << 8 & 0xFF00;

            if (this.mode != -1) {
                this.mode = data[(n++)];
            }

            if (this.mode == 1) {
                // Mode 1 turns off Messages.cacheEnabled for the rest of the program.
                Messages.cacheEnabled = false;
            }

            System.out.println(decodeText("") + this.mode);

            // Bytes of payload not written by the copy stay zero, so indexOf(0) finds the end of
            // the name.
            this.owner = new String(this.payload);

            int i1 = this.owner.indexOf(0);
            if (i1 < 0) {
                i1 = 0;
            }
            this.owner = this.owner.substring(0, i1);
        } else {
            this.owner = "";

            this.year = (this.month = this.day = this.count = 0);

            if (this.mode != -1) {
                this.mode = 0;
            }
        }
    }

    /**
     * XORs each char with a repeating five-value key, so applying it twice returns the input.
     */
    private static String decodeText(String str) {
        char[] chars = str.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
            chars[i] ^= (char) ((i % 5 == 0) ? 65 : (i % 5 == 1) ? 126 : (i % 5 == 2) ? 52 : (i % 5 == 3) ? 39 : 119);
        return new String(chars);
    }
}
