/*
 * Turns frequency coefficients back into time samples with windowing and overlap-add, and windows
 * time samples ahead of a forward transform, for frames of 1024 or 960 samples. The constructor
 * sets the frame and short-block lengths, picks two window tables per block size (indexed by
 * window shape), and creates long and short LappedTransform instances sized at twice each block.
 * synthesize keeps one overlap row per channel: each call adds the stored tail to the new output
 * and then stores the new tail, so a channel's frames must be fed in order. workBuffer is shared
 * by all channels and by both directions.
 */
package app.audio.transform;

import app.audio.TransformException;

import java.lang.reflect.Array;

import net.sourceforge.jaad.aac.syntax.h_2;
import net.sourceforge.jaad.aac.syntax.q_2;

import util.IndexMath;

public class Mdct implements q_2, WindowTables, CurveTables {
    public final LappedTransform fftLong;
    public final int frameLength;
    /**
     * leftPad is the span before and after the short block inside a frame: (1024 - 128) / 2 = 448,
     * or (960 - 120) / 2 = 420, so leftPad + shortLength + leftPad equals frameLength.
     */
    public final int leftPad;
    /**
     * One tail of frameLength samples per channel, carried from one synthesize call to the next;
     * it starts as zeros.
     */
    public final float[][] overlap;
    public final int shortLength;
    public final float[][] windowsLong;
    public final float[][] windowsShort;
    public final LappedTransform fftShort;
    /**
     * Twice frameLength long, so it holds one long inverse output or eight short ones placed 2 *
     * shortLength apart.
     */
    public final float[] workBuffer;
    public final int halfShort;

    public Mdct(boolean small, int numChannels) throws TransformException {
        if (small) {
            this.frameLength = 960;
            this.shortLength = 120;
            // Entries 0 and 1 of each window array are the two window shapes, so
            // currentWindowShape and previousWindowShape must be 0 or 1.
            this.windowsLong = new float[][]{WindowTables.WINDOWS_960_LONG, CurveTables.CURVE_SAMPLES_960_I};
            float[][] windowsShort = new float[][]{WindowTables.WINDOWS_960_SHORT, CurveTables.CURVE_SAMPLES_960_II};
            this.windowsShort = windowsShort;
        } else {
            this.frameLength = 1024;
            this.shortLength = 128;
            float[][] longWindows = {WindowTables.WINDOWS_1024_LONG, CurveTables.CURVE_SAMPLES_I};
            this.windowsLong = longWindows;
            this.windowsShort = new float[][]{WindowTables.WINDOWS_1024_SHORT, CurveTables.CURVE_SAMPLES_II};
        }
        this.leftPad = (this.frameLength - this.shortLength) / 2;
        this.halfShort = this.shortLength / 2;
        this.fftShort = new LappedTransform(this.shortLength * 2);
        this.fftLong = new LappedTransform(this.frameLength * 2);
        this.overlap = (float[][]) Array.newInstance(Float.TYPE, numChannels, this.frameLength);
        this.workBuffer = new float[this.frameLength * 2];
    }

    /**
     * in_int holds the coefficients, out_int receives frameLength samples, and channel selects the
     * overlap row, so it must be below numChannels. Any sequence other than the four handled
     * leaves out_int and the overlap untouched.
     */
    public void synthesize(h_2.b_2 windowSequence, int currentWindowShape, int previousWindowShape, float[] in_int, float[] out_int, int channel) {
        float[] overlap2 = this.overlap[channel];
        switch (windowSequence) {
            case ONLY_LONG_SEQUENCE:
                this.fftLong.inverse(in_int, 0, this.workBuffer, 0);
                // Output is computed first, from the head of the new block times the previous
                // shape's window plus the stored tail. The overlap is replaced only afterwards,
                // because it is read here.
                for (int i = 0; i < this.frameLength; i++) {
                    out_int[i] = overlap2[i] + (this.workBuffer[i] * this.windowsLong[previousWindowShape][i]);
                }
                // The new tail is weighted by the current shape's long window, read from its last
                // entry down.
                for (int i2 = 0; i2 < this.frameLength; i2++) {
                    overlap2[i2] = this.workBuffer[this.frameLength + i2] * this.windowsLong[currentWindowShape][(this.frameLength - 1) - i2];
                }
                return;
            case LONG_START_SEQUENCE:
                this.fftLong.inverse(in_int, 0, this.workBuffer, 0);
                for (int i3 = 0; i3 < this.frameLength; i3++) {
                    out_int[i3] = overlap2[i3] + (this.workBuffer[i3] * this.windowsLong[previousWindowShape][i3]);
                }
                // The overlap becomes leftPad unwindowed samples, then shortLength samples under
                // the short window read backwards, then leftPad zeros; for a 1024 frame that is
                // 448 + 128 + 448.
                for (int i4 = 0; i4 < this.leftPad; i4++) {
                    overlap2[i4] = this.workBuffer[this.frameLength + i4];
                }
                for (int i5 = 0; i5 < this.shortLength; i5++) {
                    overlap2[this.leftPad + i5] = this.workBuffer[this.leftPad + this.frameLength + i5] * this.windowsShort[currentWindowShape][(this.shortLength - i5) - 1];
                }
                for (int i6 = 0; i6 < this.leftPad; i6++) {
                    overlap2[this.leftPad + this.shortLength + i6] = 0.0f;
                }
                return;
            case EIGHT_SHORT_SEQUENCE:
                // Block k reads shortLength coefficients at shortLength*k and writes 2*shortLength
                // samples at 2*shortLength*k, which together fill all 2*frameLength of workBuffer.
                for (int i7 = 0; i7 < 8; i7++) {
                    this.fftShort.inverse(in_int, this.shortLength * i7, this.workBuffer, this.shortLength * i7 * 2);
                }
                // The first leftPad output samples receive no short-block contribution and are
                // copied straight from the overlap.
                for (int i8 = 0; i8 < this.leftPad; i8++) {
                    out_int[i8] = overlap2[i8];
                }
                // The first slot applies the previous shape's window to block 0 alone. Each later
                // slot adds one block's back half, under the current window read backwards, to the
                // next block's front half, under the current window read forwards.
                for (int i9 = 0; i9 < this.shortLength; i9++) {
                    out_int[this.leftPad + i9] = overlap2[this.leftPad + i9] + (this.workBuffer[i9] * this.windowsShort[previousWindowShape][i9]);
                    out_int[IndexMath.offset(this.shortLength, 1, this.leftPad, i9)] = overlap2[IndexMath.offset(this.shortLength, 1, this.leftPad, i9)] + (this.workBuffer[(this.shortLength * 1) + i9] * this.windowsShort[currentWindowShape][(this.shortLength - 1) - i9]) + (this.workBuffer[(this.shortLength * 2) + i9] * this.windowsShort[currentWindowShape][i9]);
                    out_int[IndexMath.offset(this.shortLength, 2, this.leftPad, i9)] = overlap2[IndexMath.offset(this.shortLength, 2, this.leftPad, i9)] + (this.workBuffer[(this.shortLength * 3) + i9] * this.windowsShort[currentWindowShape][(this.shortLength - 1) - i9]) + (this.workBuffer[(this.shortLength * 4) + i9] * this.windowsShort[currentWindowShape][i9]);
                    out_int[IndexMath.offset(this.shortLength, 3, this.leftPad, i9)] = overlap2[IndexMath.offset(this.shortLength, 3, this.leftPad, i9)] + (this.workBuffer[(this.shortLength * 5) + i9] * this.windowsShort[currentWindowShape][(this.shortLength - 1) - i9]) + (this.workBuffer[(this.shortLength * 6) + i9] * this.windowsShort[currentWindowShape][i9]);
                    // Only the first halfShort samples of the fifth slot fall inside this frame;
                    // the rest go into the overlap below.
                    if (i9 < this.halfShort) {
                        out_int[IndexMath.offset(this.shortLength, 4, this.leftPad, i9)] = overlap2[IndexMath.offset(this.shortLength, 4, this.leftPad, i9)] + (this.workBuffer[(this.shortLength * 7) + i9] * this.windowsShort[currentWindowShape][(this.shortLength - 1) - i9]) + (this.workBuffer[(this.shortLength * 8) + i9] * this.windowsShort[currentWindowShape][i9]);
                    }
                }
                // The remaining short-block sums become the next frame's overlap. For a 1024
                // frame, slot 6 starts at 768 + 448 - 1024 = 192, and slot 8, which holds only
                // block 7's windowed back half, ends at 575.
                for (int i10 = 0; i10 < this.shortLength; i10++) {
                    if (i10 >= this.halfShort) {
                        overlap2[IndexMath.offset(this.shortLength, 4, this.leftPad, i10) - this.frameLength] = (this.workBuffer[(this.shortLength * 7) + i10] * this.windowsShort[currentWindowShape][(this.shortLength - 1) - i10]) + (this.workBuffer[(this.shortLength * 8) + i10] * this.windowsShort[currentWindowShape][i10]);
                    }
                    overlap2[IndexMath.offset(this.shortLength, 5, this.leftPad, i10) - this.frameLength] = (this.workBuffer[(this.shortLength * 9) + i10] * this.windowsShort[currentWindowShape][(this.shortLength - 1) - i10]) + (this.workBuffer[(this.shortLength * 10) + i10] * this.windowsShort[currentWindowShape][i10]);
                    overlap2[((this.shortLength * 6) + this.leftPad + i10) - this.frameLength] = (this.workBuffer[(this.shortLength * 11) + i10] * this.windowsShort[currentWindowShape][(this.shortLength - 1) - i10]) + (this.workBuffer[(this.shortLength * 12) + i10] * this.windowsShort[currentWindowShape][i10]);
                    overlap2[((this.shortLength * 7) + this.leftPad + i10) - this.frameLength] = (this.workBuffer[(this.shortLength * 13) + i10] * this.windowsShort[currentWindowShape][(this.shortLength - 1) - i10]) + (this.workBuffer[(this.shortLength * 14) + i10] * this.windowsShort[currentWindowShape][i10]);
                    overlap2[((this.shortLength * 8) + this.leftPad + i10) - this.frameLength] = this.workBuffer[(this.shortLength * 15) + i10] * this.windowsShort[currentWindowShape][(this.shortLength - 1) - i10];
                }
                // Fills zeros from leftPad + shortLength to the end (576 to 1023 for a 1024
                // frame), since no short block reaches there.
                for (int i11 = 0; i11 < this.leftPad; i11++) {
                    overlap2[this.leftPad + this.shortLength + i11] = 0.0f;
                }
                return;
            case LONG_STOP_SEQUENCE:
                this.fftLong.inverse(in_int, 0, this.workBuffer, 0);
                // The first leftPad samples come only from the overlap. The next shortLength
                // samples add the inverse output under the previous shape's short window, and the
                // next leftPad samples add it unwindowed.
                for (int i12 = 0; i12 < this.leftPad; i12++) {
                    out_int[i12] = overlap2[i12];
                }
                for (int i13 = 0; i13 < this.shortLength; i13++) {
                    out_int[this.leftPad + i13] = overlap2[this.leftPad + i13] + (this.workBuffer[this.leftPad + i13] * this.windowsShort[previousWindowShape][i13]);
                }
                for (int i14 = 0; i14 < this.leftPad; i14++) {
                    out_int[this.leftPad + this.shortLength + i14] = overlap2[this.leftPad + this.shortLength + i14] + this.workBuffer[this.leftPad + this.shortLength + i14];
                }
                // The tail is stored under the long window read backwards, as in
                // ONLY_LONG_SEQUENCE.
                for (int i15 = 0; i15 < this.frameLength; i15++) {
                    overlap2[i15] = this.workBuffer[this.frameLength + i15] * this.windowsLong[currentWindowShape][(this.frameLength - 1) - i15];
                }
                return;
            default:
                return;
        }
    }

    /**
     * in_data must hold 2 * frameLength samples. The windowed copy in workBuffer goes through the
     * long forward transform into out_mdct, using the same window layout synthesize applies for
     * each of the three sequences handled here.
     */
    public void analyze(h_2.b_2 windowSequence, int currentWindowShape, int previousWindowShape, float[] in_data, float[] out_mdct) {
        switch (windowSequence) {
            case ONLY_LONG_SEQUENCE:
                for (int i = this.frameLength - 1; i >= 0; i--) {
                    this.workBuffer[i] = in_data[i] * this.windowsLong[previousWindowShape][i];
                    this.workBuffer[this.frameLength + i] = in_data[this.frameLength + i] * this.windowsLong[currentWindowShape][(this.frameLength - 1) - i];
                }
                break;
            case LONG_START_SEQUENCE:
                for (int i2 = 0; i2 < this.frameLength; i2++) {
                    this.workBuffer[i2] = in_data[i2] * this.windowsLong[previousWindowShape][i2];
                }
                for (int i3 = 0; i3 < this.leftPad; i3++) {
                    this.workBuffer[this.frameLength + i3] = in_data[this.frameLength + i3];
                }
                for (int i4 = 0; i4 < this.shortLength; i4++) {
                    this.workBuffer[this.frameLength + i4 + this.leftPad] = in_data[this.frameLength + i4 + this.leftPad] * this.windowsShort[currentWindowShape][(this.shortLength - i4) - 1];
                }
                for (int i5 = 0; i5 < this.leftPad; i5++) {
                    this.workBuffer[this.frameLength + i5 + this.leftPad + this.shortLength] = 0.0f;
                }
                break;
            // The layout is leftPad zeros, then the previous shape's short window over shortLength
            // samples, then unwindowed samples up to frameLength, then the long window read
            // backwards over the second half.
            case LONG_STOP_SEQUENCE:
                for (int i6 = 0; i6 < this.leftPad; i6++) {
                    this.workBuffer[i6] = 0.0f;
                }
                for (int i7 = 0; i7 < this.shortLength; i7++) {
                    this.workBuffer[this.leftPad + i7] = in_data[this.leftPad + i7] * this.windowsShort[previousWindowShape][i7];
                }
                for (int i8 = 0; i8 < this.leftPad; i8++) {
                    this.workBuffer[this.leftPad + i8 + this.shortLength] = in_data[this.leftPad + i8 + this.shortLength];
                }
                for (int i9 = 0; i9 < this.frameLength; i9++) {
                    this.workBuffer[this.frameLength + i9] = in_data[this.frameLength + i9] * this.windowsLong[currentWindowShape][(this.frameLength - 1) - i9];
                }
                break;
        }
        this.fftLong.forward(this.workBuffer, out_mdct);
    }

    /**
     * Returns the live per-channel array rather than a copy, so a caller's writes change what the
     * next synthesize call adds.
     */
    public float[] getOverlap(int channel) {
        return this.overlap[channel];
    }
}
