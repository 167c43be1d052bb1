/*
 * Runs an in-place complex transform over rows of [real, imaginary] floats, for one of the four
 * lengths that have twiddle tables in FftTables. The constructor picks the table and allocates the
 * scratch buffers once. transform reorders the input through the reordered buffer, applies radix-4
 * butterflies to each group of four rows, and then runs radix-2 passes that double the segment
 * length each time. The scratch arrays are fields reused by every call, so one instance must not
 * run two transforms at once.
 */
package app.audio.transform;

import app.audio.TransformException;

import java.lang.reflect.Array;

public class Fft implements FftTables {
    /**
     * Scratch copy with size rows of 2 floats, used only by the reordering step; it is allocated
     * here so that transform allocates nothing.
     */
    public final float[][] reordered;
    public final int size;
    public float[] diff01;
    public float[] diff23;
    public final float[][] twiddles;
    public float[] sum01;
    public float[] sum23;
    public float[] rot1;
    public float[] rot2;

    /**
     * Any length other than 60, 64, 480 or 512 throws TransformException before any buffer is
     * allocated.
     */
    public Fft(int size2) throws TransformException {
        this.size = size2;
        if (size2 == 60) {
            this.twiddles = FftTables.TWIDDLES_60;
        } else if (size2 == 64) {
            this.twiddles = FftTables.TWIDDLES_64;
        } else if (size2 == 480) {
            this.twiddles = FftTables.TWIDDLES_480;
        } else if (size2 == 512) {
            this.twiddles = FftTables.TWIDDLES_512;
        } else {
            throw new TransformException("unexpected FFT length: " + size2);
        }
        this.reordered = (float[][]) Array.newInstance(Float.TYPE, size2, 2);
        this.sum01 = new float[2];
        this.sum23 = new float[2];
        this.diff01 = new float[2];
        this.diff23 = new float[2];
        this.rot1 = new float[2];
        this.rot2 = new float[2];
    }

    /**
     * data needs at least size rows of two floats. Setting reverse reads column 2 of each twiddle
     * row instead of column 1, swaps the two rotated outputs of the radix-4 step, and multiplies
     * every radix-2 result by size.
     */
    public void transform(float[][] data, boolean reverse) {
        int twiddleSign = reverse ? 2 : 1;
        int scale = reverse ? this.size : 1;
        float[] data_i;
        float[] reordered_i;
        int i = 0;
        int j = 0;
        // bit-reversal permutation into the scratch buffer
        while (i < this.size) {
            float[] reordered_i2 = this.reordered[i];
            float[] data_j = data[j];
            reordered_i2[0] = data_j[0];
            reordered_i2[1] = data_j[1];
            int size_over_2 = this.size >> 1;
            // j advances as a counter with reversed carry: it clears the top set bits while they
            // are set, then sets the next one down. For size 8 the rows are taken from 0, 4, 2, 6,
            // 1, 5, 3, 7; the size_over_2 > 0 guard ends the loop once the half reaches zero.
            while (j >= size_over_2 && size_over_2 > 0) {
                j -= size_over_2;
                size_over_2 >>= 1;
            }
            j += size_over_2;
            i++;
        }
        // The copy back only happens after the whole permutation is built, because writing into
        // data while still reading it would overwrite rows not yet moved.
        for (int i2 = 0; i2 < this.size; i2++) {
            float[] data_i2 = data[i2];
            float[] reordered_i3 = this.reordered[i2];
            data_i2[0] = reordered_i3[0];
            data_i2[1] = reordered_i3[1];
        }
        // first two stages as radix-4 butterflies
        int i3 = 0;
        // The loop steps by four, so size must be a multiple of 4, which holds for all four
        // accepted lengths. In each group, row 0 becomes sum01 + sum23 and row 2 becomes sum01 -
        // sum23.
        while (i3 < this.size) {
            this.sum01[0] = data[i3][0] + data[i3 + 1][0];
            this.sum01[1] = data[i3][1] + data[i3 + 1][1];
            this.sum23[0] = data[i3 + 2][0] + data[i3 + 3][0];
            this.sum23[1] = data[i3 + 2][1] + data[i3 + 3][1];
            this.diff01[0] = data[i3][0] - data[i3 + 1][0];
            this.diff01[1] = data[i3][1] - data[i3 + 1][1];
            this.diff23[0] = data[i3 + 2][0] - data[i3 + 3][0];
            this.diff23[1] = data[i3 + 2][1] - data[i3 + 3][1];
            data[i3][0] = this.sum01[0] + this.sum23[0];
            data[i3][1] = this.sum01[1] + this.sum23[1];
            data[i3 + 2][0] = this.sum01[0] - this.sum23[0];
            data[i3 + 2][1] = this.sum01[1] - this.sum23[1];
            // rot1 is diff01 + i*diff23 and rot2 is diff01 - i*diff23, written out as real and
            // imaginary parts; they go to rows 1 and 3.
            this.rot1[0] = this.diff01[0] - this.diff23[1];
            this.rot1[1] = this.diff01[1] + this.diff23[0];
            this.rot2[0] = this.diff01[0] + this.diff23[1];
            this.rot2[1] = this.diff01[1] - this.diff23[0];
            if (reverse) {
                data_i = data[i3 + 1];
                data_i[0] = this.rot2[0];
                data_i[1] = this.rot2[1];
                reordered_i = data[i3 + 3];
                reordered_i[0] = this.rot1[0];
                reordered_i[1] = this.rot1[1];
            } else {
                data_i = data[i3 + 1];
                data_i[0] = this.rot1[0];
                data_i[1] = this.rot1[1];
                reordered_i = data[i3 + 3];
                reordered_i[0] = this.rot2[0];
                reordered_i[1] = this.rot2[1];
            }
            i3 += 4;
        }
        // remaining radix-2 stages
        int segmentLengthHalf = 4;
        // Each pass merges pairs of segments of length segmentLengthHalf, stepping the twiddle row
        // by size / segmentLength. For size 64 the halves are 4, 8, 16 and 32, with strides 8, 4,
        // 2 and 1.
        while (segmentLengthHalf < this.size) {
            int segmentLength = segmentLengthHalf << 1;
            int twiddlesMultiplier2 = this.size / segmentLength;
            int i4 = 0;
            while (i4 < this.size) {
                int j3 = 0;
                while (j3 < segmentLengthHalf) {
                    int twiddlesIndex = j3 * twiddlesMultiplier2;
                    float cosTerm = this.twiddles[twiddlesIndex][0];
                    float sinTerm = this.twiddles[j3 * twiddlesMultiplier2][twiddleSign];
                    int upperHalfIndex = i4 + segmentLengthHalf + j3;
                    // The upper element is multiplied by the complex factor (column 0, column
                    // twiddleSign). The upper slot gets lower minus that product and the lower
                    // slot gets lower plus it. The upper slot is written first because both of its
                    // lines still need the old lower value.
                    float factor1 = data[upperHalfIndex][0];
                    float factor3 = data[upperHalfIndex][1];
                    float cosTerms = (factor1 * cosTerm) - (factor3 * sinTerm);
                    float sinTerms = (factor3 * cosTerm) + (factor1 * sinTerm);
                    float lowerMinusTerm = data[i4 + j3][0] - cosTerms;
                    float lowerMinusTerm2 = lowerMinusTerm;
                    data[upperHalfIndex][0] = lowerMinusTerm2 * (float) scale;
                    data[upperHalfIndex][1] = (data[i4 + j3][1] - sinTerms) * ((float) scale);
                    data[i4 + j3][0] = (data[i4 + j3][0] + cosTerms) * ((float) scale);
                    data[i4 + j3][1] = (data[i4 + j3][1] + sinTerms) * ((float) scale);
                    j3++;
                }
                i4 += segmentLength;
            }
            segmentLengthHalf = segmentLength;
        }
    }
}
