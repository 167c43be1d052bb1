/*
 * Reads codewords from a bit matrix, error-corrects them and passes the data bytes to
 * CodewordParser. The first 20 codewords are corrected as one block with 10 check codewords. The
 * low four bits of codeword 0 then pick the layout of the rest, which is corrected in two
 * interleaved halves.
 */
package qr.decode;

import java.util.Map;

import rb.d_2;
import rb.h_2;

import zb.e_2;

public final class QrDecoder {
    public static final int MODE_ALL = 0, MODE_ODD = 1, MODE_EVEN = 2;

    public final zb.c_2 rsDecoder = new zb.c_2(zb.a_2.o);


    // Error-corrects all codewords, or only the odd or even ones when a mode is set.
    public final void correctInterleaved(byte[] bytes, int offset, int dataBlocks, int ecBlocks, int mode) throws d_2 {
        // With a mode set, MODE_ODD takes indices 0, 2, 4 and MODE_EVEN takes 1, 3, 5, counted
        // from offset. For 84 data and 40 check codewords, each half has 62 entries, 20 of them
        // check codewords. Only data positions are written back.
        int len = dataBlocks + ecBlocks;
        int stride = (mode == MODE_ALL) ? 1 : 2;

        int[] parity = new int[len / stride];
        for (int i = 0; i < len; i++) {
            if (mode == MODE_ALL || (i % 2) == (mode - 1)) {
                parity[i / stride] = bytes[i + offset] & 0xFF;
            }
        }

        try {
            rsDecoder.a(parity, ecBlocks / stride);
        } catch (e_2 rse) {
            throw d_2.a();
        }

        for (int i = 0; i < dataBlocks; i++) {
            if (mode == MODE_ALL || (i % 2) == (mode - 1)) {
                bytes[i + offset] = (byte) parity[i / stride];
            }
        }
    }

    public xb.e_2 decode(xb.b_2 bits, Map<rb.e_2, ?> hints) throws h_2, d_2 {
        QrBitmapReader reader = new QrBitmapReader(bits);
        byte[] codewords = reader.readCodewords();

        correctInterleaved(codewords, 0, 10, 10, MODE_ALL);

        byte[] dataBytes;
        int symbolVersion = codewords[0] & 0x0F;
        // Values 2 to 4 use 84 data and 40 check codewords, giving 10 + 84 = 94 data bytes. Value
        // 5 uses 68 and 56, giving 78. Any other value throws.
        switch (symbolVersion) {
            case 2:
            case 3:
            case 4:
                correctInterleaved(codewords, 20, 84, 40, MODE_ODD);
                correctInterleaved(codewords, 20, 84, 40, MODE_EVEN);
                dataBytes = new byte[94];
                break;
            case 5:
                correctInterleaved(codewords, 20, 68, 56, MODE_ODD);
                correctInterleaved(codewords, 20, 68, 56, MODE_EVEN);
                dataBytes = new byte[78];
                break;
            default:
                throw h_2.a();
        }

        System.arraycopy(codewords, 0, dataBytes, 0, 10);
        System.arraycopy(codewords, 20, dataBytes, 10, dataBytes.length - 10);

        return CodewordParser.parse(dataBytes, symbolVersion);
    }
    public xb.e_2 decode(xb.b_2 bits) throws d_2, h_2 {
        return decode(bits, null);
    }
}
