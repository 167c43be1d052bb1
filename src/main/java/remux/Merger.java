/*
 * Interleaves samples and events from several inputs into several outputs, using one StreamTrack
 * per output. A Builder collects the inputs, the outputs, a filter list for each output and the
 * slot choices. run() opens everything and wires each track to one input for samples and one
 * input, possibly another, for events. It then loops: each pass reads at most one sample and one
 * event per input and lets every track try to emit one sample, and the loop stops once every input
 * has ended on both sides. Packets are reference counted through the shared rewriter: each track
 * retains a packet on arrival and releases it after writing.
 */
package remux;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import filters.FormatConverter;
import media.Format;
import media.Frame;
import util.IntList;
import util.StreamParams;
import util.TimeBase;

public class Merger {
    public static final int BATCH_LIMIT = 7;


    /**
     * Buffers the samples and events bound for one output and decides when to write them. Samples
     * wait until buffered events have moved at least TOLERANCE seconds past the oldest sample. An
     * ordered track also waits for MIN_SAMPLES samples so it can pick the lowest frame index
     * first.
     */
    public static class StreamTrack
    {
        public Output output;
        /**
         * Samples not yet written; each holds the one packet reference this track took in
         * addSample.
         */
        public LinkedList<Sample> samples;

        /**
         * Events not yet written, in arrival order; emitOne and flush both read from the front and
         * stop at the first event that is too late.
         */
        public LinkedList<Event> events;

        /**
         * Parameters of the input the samples come from
         */
        public StreamParams params;
        /**
         * Time base of the most recently added event; it is used when any pending event is written
         * as a bare frame.
         */
        public TimeBase timeBase;
        /**
         * Shared reference counter; every retain in addSample is matched by one release after that
         * sample is written.
         */
        public Rewriter rewriter;
        /**
         * When set, samples leave in frame index order and, on a PassthroughOutput, as raw frames
         * that skip the filters.
         */
        public boolean ordered;
        /**
         * When set and the output is a PassthroughOutput, events are written as bare frames with
         * timeBase instead of through writeEvent.
         */
        public boolean useBatch;
        public List<Filter> filters;
        /**
         * The filters with FormatConverter steps inserted; null until the first sample arrives.
         */
        public List<Filter> resolvedFilters;

        public StreamTrack(
                Output output,
                boolean ordered,
                boolean useBatch,
                List<Filter> filters,
                Rewriter rewriter)
        {
            this.output = output;
            this.ordered = ordered;
            this.useBatch = useBatch;
            this.filters = filters;
            this.rewriter = rewriter;
            samples = new LinkedList<Sample>();
            events = new LinkedList<Event>();
        }

        /**
         * Overwrites timeBase on every call, so an event from a source with another base changes
         * it for all events still pending.
         */
        public void addEvent(Event e, TimeBase timeBase)
        {
            events.add(e);
            this.timeBase = timeBase;
        }

        /**
         * Takes this track's own reference to the packet, so run can release the reader's
         * reference once every track has the sample; params is replaced on each call and used for
         * passthrough frame writes.
         */
        public void addSample(
                Sample smp,
                StreamParams params)
        {
            if(smp.getResult() != null) {
                rewriter.retain(smp.getResult());
            }
            samples.add(smp);
            this.params = params;


            // The filter chain is built once, from the format of the first sample's stream.
            if(resolvedFilters == null) {
                resolvedFilters = buildChain(params.getFormat(), filters, output);
            }
        }

        /**
         * Needs resolvedFilters, so addSample must have run first. A filter that returns null
         * leaves the current packet in place; otherwise the previous packet is released and
         * replaced. The caller releases whatever packet is returned.
         */
        public final Rewriter.Packet applyFilters(Sample sample) {
            Rewriter.Packet res = sample.getResult();
            for (Filter filter : resolvedFilters) {
                Rewriter.Packet p = filter.process(res.getData(), rewriter);
                if (p != null) {
                    rewriter.release(res);
                    res = p;
                }
            }
            return res;
        }

        /**
         * Writes what is still buffered at the end of input, without clearing either list. The
         * newest sample by seconds sets a cutoff, and on ties the later one in the list wins.
         * Events at or before the cutoff are written in order, and then every sample is written.
         * With no samples at all, every event is written.
         */
        public void flush() throws IOException {
            Sample irs = null;
            for (Sample ir : samples) {
                if (irs == null || ir.getFrame().getSeconds() >= irs.getFrame().getSeconds()) {
                    irs = ir;
                }
            }
            if (irs != null) {
                for (Event event : events) {
                    if (event.getFrame().getSeconds() <= irs.getFrame().getSeconds()) {
                        if (useBatch) {
                            if (output instanceof PassthroughOutput) {
                                ((PassthroughOutput) output).writeEventFrame(event.getFrame(), timeBase);
                                continue;
                            }
                        }
                        output.writeEvent(event);
                    } else {
                        // The first event past the cutoff ends the loop; it and any events after
                        // it are not written.
                        break;
                    }
                }
                if (ordered) {
                    // Three-way comparison of frame indices; Collections.sort is stable, so equal
                    // indices keep their arrival order.
                    Collections.sort(samples, new Comparator<Sample>() {
                        @Override
                        public int compare(Sample a, Sample b) {
                            return a.getFrame().getIndex() < b.getFrame().getIndex() ? -1
                                    : (a.getFrame().getIndex() > b.getFrame().getIndex() ? 1 : 0);
                        }
                    });
                }
                for (Sample ir : samples) {
                    if (ir != null) {
                        // check if we can directly pass it
                        if (ordered) {
                            if (output instanceof PassthroughOutput) {
                                ((PassthroughOutput) output).writeFrame(ir.getFrame(), params);
                                // A passthrough write uses the raw frame, so the packet is never
                                // filtered and this track's reference is released here directly.
                                if (ir.getResult() != null) rewriter.release(ir.getResult());
                                continue;
                            }
                        }
                        // if not
                        Rewriter.Packet res = applyFilters(ir);
                        output.writeSample(new Sample(ir.getFrame(), res));
                        // Releasing the filtered result balances the retain taken in addSample.
                        rewriter.release(res);
                    }
                }
            } else {
                for (Event event : events) {
                    if (useBatch) {
                        if (output instanceof PassthroughOutput) {
                            ((PassthroughOutput) output).writeEventFrame(event.getFrame(), timeBase);
                            continue;
                        }
                    }
                    output.writeEvent(event);
                }
            }
        }

        // we have at least one sample
        public static final double TOLERANCE=0.2;
        public static final int MIN_SAMPLES = 5;
        /**
         * Measures against the front sample by arrival, not the lowest index. Returns true once
         * any buffered event lies at least TOLERANCE seconds after it: with the front sample at
         * 10.0 s, an event at 10.25 s gives true and events only up to 10.19 s give false. An
         * empty sample list makes get(0) throw; emitOne checks the size first and run checks
         * isExhausted first.
         */
        public boolean hasPendingEvent() {
            double sample_ts = samples.get(0).getFrame().getSeconds();
            for (Event event : events) {
                double ets = event.getFrame().getSeconds();
                if (ets >= sample_ts + TOLERANCE) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Tracks the format cr as it flows through the chain. A FormatConverter to a filter's
         * input format is inserted before that filter whenever cr is incompatible with it. A
         * filter whose output is Format.ANY leaves cr unchanged. A final converter is added when
         * the output declares a format that is not the identical object cr. For example, source A,
         * one filter with input B and output C, and output format D give converter(B), filter,
         * converter(D).
         */
        public final List<Filter> buildChain(final Format fr, List<Filter> src, Output output) {
            List<Filter> chain = new ArrayList<Filter>();
            Format cr = fr;
            for(Filter filter:src) {
                Format ir = filter.getInputFormat();
                if(!cr.isCompatible(ir)) {
                    chain.add(new FormatConverter(ir));
                    cr = ir;
                }
                chain.add(filter);
                if(filter.getOutputFormat() != Format.ANY) {
                    cr  = filter.getOutputFormat();
                }
            }
            Format or = output.getFormat();
            if(or != null && or != cr) {
                chain.add(new FormatConverter(or));
            }
            return chain;
        }

        /**
         * True when the track is short of samples: it is empty, or it is ordered and holds fewer
         * than MIN_SAMPLES; run keeps reading samples for such a track.
         */
        public boolean isExhausted() {
            if(samples.size() <= 0) return true;
            if(!ordered)return false;
            return (samples.size() < MIN_SAMPLES);
        }

        /**
         * Writes at most one sample plus the events due before it. It does nothing unless the
         * track has samples, at least MIN_SAMPLES if ordered, and hasPendingEvent holds.
         */
        public void emitOne() throws IOException {
            if(samples.size() <= 0) return;

            if(ordered) {
                if(samples.size() < MIN_SAMPLES)return;
            }
            if(!hasPendingEvent())return;

            Sample irs = samples.get(0);

            // An ordered track picks the lowest frame index, keeping the first on ties; otherwise
            // the oldest arrival goes out.
            if(ordered) {
                for (Sample ir : samples) {
                    if (ir.getFrame().getIndex() < irs.getFrame().getIndex()) {
                        irs = ir;
                    }
                }
            }
            // n is fixed up front because the loop removes from the head. Events earlier than the
            // chosen sample's time plus TOLERANCE are written: with the sample at 5.0 s and events
            // at 4.9, 5.1 and 5.3 s, the first two are written and 5.3 stays queued.
            int n = events.size();
            for (int i = 0; i < n; i++) {
                Event event = events.get(0);
                if(event.getFrame().getSeconds() < irs.getFrame().getSeconds() + TOLERANCE){
                    events.remove(0);
                    if (useBatch) {
                        if (output instanceof PassthroughOutput) {
                            ((PassthroughOutput) output).writeEventFrame(event.getFrame(), timeBase);
                            continue;
                        }
                    }
                    output.writeEvent(event);
                } else {
                    break;
                }
            }
            // Sample does not override equals, so this removes exactly the chosen instance.
            samples.remove(irs);

            if(ordered) {
                if (output instanceof PassthroughOutput) {
                    ((PassthroughOutput) output).writeFrame(irs.getFrame(), params);
                    if (irs.getResult() != null) rewriter.release(irs.getResult());
                    return;
                }
            }

            Rewriter.Packet res = applyFilters(irs);
            output.writeSample(new Sample(irs.getFrame(), res));
            // This balances the retain from addSample for the emitted sample.
            rewriter.release(res);
        }
    }

    // Can specify either INPUT slot, or OUTPUT slot
    public static class Slot {
        /**
         * run uses index as a position in inputs; flag means ordered for an input slot and
         * useBatch for an output slot.
         */
        public int index;
        public boolean flag;
        public Slot(
                int index,
                boolean flag) {
            this.index = index;
            this.flag = flag;
        }

        public static int getIndex(Slot o) {
            return o.index;
        }
        public static boolean isFlag(Slot o) {
            return o.flag;
        }
    }


    public static Builder create() {
        return new Builder();
    }

    /**
     * Inputs and outputs are numbered in the order they are added, and the setters overwrite the
     * entries that addInput or addOutput created. A new output takes both samples and events from
     * input 0, unordered, unbatched and with no filters.
     */
    public static class Builder {
        public List<Input> inputs;
        public List<Output> outputs;
        public List<List<Filter>> slots;
        public IntList delays;
        public IntList limits;
        public List<Slot> inputSlots;
        public List<Slot> outputSlots;

        public Builder() {
            inputs = new ArrayList<Input>();
            outputs = new ArrayList<Output>();
            slots = new ArrayList<List<Filter>>();
            delays = new IntList(20);
            limits = new IntList(20);
            inputSlots = new ArrayList<Slot>();
            outputSlots = new ArrayList<Slot>();
        }

        /**
         * A new input starts with offset 0 and no sample limit.
         */
        public Builder addInput(Input in) {
            inputs.add(in);
            delays.add(0);
            limits.add(Integer.MAX_VALUE);
            return this;
        }

        public Builder addOutput(Output out) {
            outputs.add(out);
            inputSlots.add(new Slot(0, false));
            outputSlots.add(new Slot(0, false));
            slots.add(new ArrayList<Filter>());
            return this;
        }

        /**
         * Makes track `output` take its samples from input `input`; ordered turns on index
         * ordering and raw passthrough frames.
         */
        public Builder setInputSlot(int input, int output, boolean ordered) {
            inputSlots.set(output, new Slot(input, ordered));
            return this;
        }

        /**
         * Makes track outslot take its events from the input at position `output`, because run
         * uses this index into inputs; useBatch turns on bare event frames for a
         * PassthroughOutput.
         */
        public Builder setOutputSlot(int output, int outslot, boolean useBatch) {
            outputSlots.set(outslot, new Slot(output, useBatch));
            return this;
        }

        /**
         * The delay is passed to that input's setOffset right after the input is opened.
         */
        public Builder setInputDelay(int index, int delay) {
            delays.set(index, delay);
            return this;
        }

        /**
         * The index is an input position: run stops reading samples from that input once this many
         * have been read.
         */
        public Builder setOutputLimit(int index, int limit) {
            limits.set(index, limit);
            return this;
        }

        /**
         * The index is an output position; the filters run in the order they are added, and
         * buildChain places converters between them.
         */
        public Builder addFilter(int index, Filter filter) {
            slots.get(index).add(filter);
            return this;
        }

        /**
         * The delays list becomes the Merger's offsets.
         */
        public Merger build() {
            return new Merger(
                    inputs.toArray(new Input[0]),
                    outputs.toArray(new Output[0]),
                    inputSlots.toArray(new Slot[0]),
                    outputSlots.toArray(new Slot[0]),
                    slots.toArray(new List[0]),
                    delays.toArray(),
                    limits.toArray()
            );
        }
    }


    public Input[] inputs;
    public Output[] outputs;
    public Slot[] inputSlots;
    public Slot[] outputSlots;
    /**
     * Filter list for each output, indexed like outputs.
     */
    public List<Filter>[] groups;
    public int[] offsets;
    /**
     * Cap on the samples read from each input, indexed like inputs.
     */
    public int[] limits;

    public Merger(
            Input[] inputs,
            Output[] outputs,
            Slot[] inputSlots,
            Slot[] outputSlots,
            List<Filter>[] groups,
            int[] offsets, int[] limits) {
        this.groups = groups;
        this.inputSlots = inputSlots;
        this.outputSlots = outputSlots;
        this.offsets = offsets;
        this.limits = limits;
        this.inputs = inputs;
        this.outputs = outputs;

    }

    /**
     * Prints the frame index every 100 frames; 300 prints as [   300]. The trailing carriage
     * return makes the next report overwrite the same console line.
     */
    public final void reportProgress(int sc, int targets, Frame fr) {
        if(sc%100 == 0) {
            System.out.print(String.format("[%6d]\r", sc));
        }
    }


    /**
     * Opens outputs before inputs and runs passes until every input has ended. Then it flushes
     * each track once, and the finally block closes inputs and outputs even when a read or write
     * throws.
     */
    public void run() throws IOException {

        DefaultRewriter notifier = new DefaultRewriter();
        List<StreamTrack>[] inputStreams = new List[inputs.length];
        // Indexed by input like inputStreams: the tracks that take their events from that input.
        List<StreamTrack>[] outputStreams = new List[inputs.length];
        // Per input: ibs marks a sample consumer that is not ordered or not passthrough, and obs an
        // event consumer that is not batched, which rules out the ReplayInput frame path; ifs and ofs mark the sample and event sides
        // as ended.
        boolean[] ibs = new boolean[inputs.length];
        boolean[] obs = new boolean[inputs.length];
        boolean[] ifs = new boolean[inputs.length];
        boolean[] ofs = new boolean[inputs.length];
        // One track per output; emitOne and flush visit them in output order.
        StreamTrack[] strack = new StreamTrack[outputs.length];
        int[] sampleCounts = new int[inputs.length];

        for(int ti=0; ti<inputs.length; ti++) {
            inputStreams[ti] = new ArrayList<StreamTrack>();
            outputStreams[ti] = new ArrayList<StreamTrack>();
        }

        for(int i=0; i<outputs.length; i++) {
            outputs[i].open();
        }
        for(int i=0; i<inputs.length; i++) {
            inputs[i].open(notifier);
            inputs[i].setOffset(offsets[i]);
        }

        // A track whose sample input has no samples never gets any, and that input's sample side
        // counts as ended at once; the event side works the same way.
        for(int i=0; i<outputs.length; i++) {
            StreamTrack st = new StreamTrack(
                    outputs[i],
                    Slot.isFlag(inputSlots[i]),
                    Slot.isFlag(outputSlots[i]),
                    groups[i],
                    notifier
            );
            strack[i] = st;
            if(inputs[Slot.getIndex(inputSlots[i])].hasSamples()) {
                inputStreams[Slot.getIndex(inputSlots[i])].add(st);
                if(!Slot.isFlag(inputSlots[i]) || !(outputs[i] instanceof PassthroughOutput)) {
                    ibs[Slot.getIndex(inputSlots[i])] = true;
                }
            } else {
                ifs[Slot.getIndex(inputSlots[i])] = true;
            }
            if(inputs[Slot.getIndex(outputSlots[i])].hasEvents()) {
                outputStreams[Slot.getIndex(outputSlots[i])].add(st);
                if(!Slot.isFlag(outputSlots[i])) {
                    obs[Slot.getIndex(outputSlots[i])] = true;
                }
            } else {
                ofs[Slot.getIndex(outputSlots[i])] = true;
            }
        }

        try {
            for(;;) {
                for (int i = 0; i < inputs.length; i++) {
                    {
                        Input in = inputs[i];
                        Sample sample = null;
                        // a sample is read only when no track fed by this input is still waiting to emit
                        boolean ec = true;
                        // An input whose sample side has ended is never read again.
                        if (ifs[i]) ec = false;
                        for (StreamTrack astr : inputStreams[i]) {
                            // A track does not block the read when it is short of samples, already
                            // has an event ahead of its oldest sample, or input i's own event side
                            // has ended.
                            if (astr.isExhausted() || astr.hasPendingEvent() ||
                                    ofs[i])
                                continue;
                            else {
                                ec = false;
                                break;
                            }
                        }
                        if (ec) {

                            {
                                if (sampleCounts[i] >= limits[i]) {
                                    sample = null;
                                    ifs[i] = true;
                                } else {
                                    // When no track fed by this input needs decoded data, a
                                    // ReplayInput hands out raw frames and the sample carries no
                                    // packet.
                                    if (!ibs[i] && (in instanceof ReplayInput)) {
                                        Frame fr = ((ReplayInput) in).nextFrame();
                                        if (fr == null) {
                                            ifs[i] = true;
                                        } else {
                                            sampleCounts[i] += 1;
                                        }
                                        sample = new Sample(fr, null);

                                    } else {
                                        sample = in.readSample();
                                        if (sample == null) {
                                            ifs[i] = true;
                                        } else {
                                            sampleCounts[i] += 1;
                                            int sc = (int) sample.getFrame().getIndex();
                                            reportProgress(sc, 0, sample.getFrame());
                                        }
                                    }
                                }
                            }

                            // When this input's samples end, its tracks are also dropped from
                            // every event list, so they stop getting events; anything they still
                            // buffer waits for flush.
                            if (ifs[i]) {
                                for (StreamTrack osi : inputStreams[i]) {
                                    for (int j = 0; j < outputStreams.length; j++) {
                                        outputStreams[j].remove(osi);
                                    }
                                }
                                inputStreams[i].clear();
                            }

                            if (sample != null) {
                                for (StreamTrack ist : inputStreams[i]) {
                                    ist.addSample(sample, in.getParams());
                                }
                                // Each track retained its own reference in addSample, so the
                                // reader's reference is released here.
                                if (sample.getResult() != null)
                                    notifier.release(sample.getResult());

                            }
                        }
                    }
                    // An event is read only while some track still takes events from this input;
                    // otherwise the input's event side counts as ended.
                    if(!outputStreams[i].isEmpty()) {
                        Input in = inputs[i];
                        Event event = null;
                        // A ReplayInput gives bare event frames when no consuming track needs full
                        // events.
                        if (!obs[i] && (in instanceof ReplayInput)) {
                            Frame fr = ((ReplayInput) in).nextEventFrame();
                            if (fr == null) {
                                event = null;
                                ofs[i] = true;
                            } else {
                                event = new Event(null, fr);
                            }
                        } else {
                            event = in.readEvent();
                            if (event == null) {
                                ofs[i] = true;
                            }
                        }
                        if (event != null) {
                            for (StreamTrack ost : outputStreams[i]) {
                                ost.addEvent(event, in.getTimeBase());
                            }
                        }
                    } else {

                        ofs[i] = true;
                    }
                }
                // Each track tries to emit once per pass, after this pass's reads.
                for(int i=0; i<strack.length; i++) {
                    strack[i].emitOne();
                }
                boolean fl = true;
                for(int i=0; i<inputs.length; i++) {
                    fl &= ifs[i];
                    fl &= ofs[i];
                }
                // Flushing happens once, at the pass where every input's sample and event sides
                // have ended.
                if(fl) {
                    for(int i=0; i<strack.length; i++) {
                        strack[i].flush();
                    }
                    break;
                }
            }
        } finally {
            for(int i=0; i<inputs.length; i++) {
                inputs[i].close();
            }
            for(int i=0; i<outputs.length; i++) {
                outputs[i].close();
            }
        }
    }
}
