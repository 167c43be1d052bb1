/*
 * Pairs a media frame with an optional packet for its data; Merger leaves the packet null for raw
 * replay frames. Samples order by frame timestamp.
 */
package remux;

import media.Frame;

public class Sample implements Comparable<Sample> {

    public Frame frame;
    public Rewriter.Packet result;

    public Sample(
            Frame frame,
            Rewriter.Packet result) {
        this.frame = frame;
        this.result = result;
    }

    /**
     * A null argument makes this sample order first; equal timestamps return 0.
     */
    @Override
    public int compareTo(Sample o) {
        int val = -1;
        if(o == null)return val;

        long m = frame.getTimestamp();
        long n = o.frame.getTimestamp();

        if ( m > n ) {
            return 1;
        }
        if ( m == n ) {
            return 0;
        }
        return -1;
    }

    public Rewriter.Packet getResult() {
        return result;
    }

    public Frame getFrame() {
        return frame;
    }
}
