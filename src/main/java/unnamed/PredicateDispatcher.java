/*
 * Wraps a captured target and a byte opcode as a Predicate, so one class can carry many unrelated
 * boolean tests. The target is stored untyped, and each test casts both it and the argument to the
 * types its opcode expects. A mismatched pairing therefore fails with ClassCastException only when
 * test runs, not at construction. Apart from the opcode and target, the class keeps no state of
 * its own.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.Label;

import club.miletor.android.audioPlay.KeAudioPlay;
import club.miletor.android.audioPlay.PlaybackStage;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import org.apache.commons.codec.language.bm.Languages;
import org.apache.commons.collections4.bag.CollectionBag;
import org.apache.commons.collections4.bag.CollectionSortedBag;
import org.apache.commons.collections4.bloomfilter.BloomFilter;
import org.apache.commons.collections4.bloomfilter.BloomFilterExtractor;
import org.apache.commons.collections4.bloomfilter.LayeredBloomFilter;
import org.apache.commons.collections4.bloomfilter.SimpleBloomFilter;
import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.input.BOMInputStream;
import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailablePredicate;
import org.apache.poi.ddf.AbstractEscherOptRecord;
import org.apache.poi.ddf.EscherProperty;
import org.apache.poi.ddf.EscherPropertyTypes;

public final class PredicateDispatcher implements Predicate {
    /**
     * Held as Object because the opcodes need unrelated types, from Escher properties to Bloom
     * filters; its runtime type must match the opcode it is paired with.
     */
    public final Object target;
    public final byte opcode;

    public PredicateDispatcher(Object target, byte opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final boolean test(Object param) {
        // Each case casts target and param for its opcode; any value above 28, and any negative
        // byte, takes the default branch.
        switch (opcode) {
            case 0: return AbstractEscherOptRecord.f((EscherProperty) target, (EscherProperty) param);
            case 1: return AbstractEscherOptRecord.d((EscherPropertyTypes) target, (EscherProperty) param);
            case 2: return ArrayUtils.d((Object[]) target, param);
            case 3: return BOMInputStream.b((BOMInputStream) target, (ByteOrderMark) param);
            // Opcodes 4 through 14 all run this same call: invoke on the wrapped mapper, with its
            // Object result cast to Boolean and unboxed, so a null result throws
            // NullPointerException and a non-Boolean throws ClassCastException.
            case 4: return (Boolean) ((EditorSpanMapper) target).invoke(param);
            case 5: return (Boolean) ((EditorSpanMapper) target).invoke(param);
            case 6: return (Boolean) ((EditorSpanMapper) target).invoke(param);
            case 7: return (Boolean) ((EditorSpanMapper) target).invoke(param);
            case 8: return (Boolean) ((EditorSpanMapper) target).invoke(param);
            case 9: return (Boolean) ((EditorSpanMapper) target).invoke(param);
            case 10: return (Boolean) ((EditorSpanMapper) target).invoke(param);
            case 11: return (Boolean) ((EditorSpanMapper) target).invoke(param);
            case 12: return (Boolean) ((EditorSpanMapper) target).invoke(param);
            case 13: return (Boolean) ((EditorSpanMapper) target).invoke(param);
            case 14: return (Boolean) ((EditorSpanMapper) target).invoke(param);
            case 15: return BloomFilterExtractor.b((AtomicReference) target, (BloomFilter) param);
            case 16: return BloomFilterExtractor.a((ArrayList) target, (BloomFilter) param);
            case 17: return (Boolean) ((ConditionalFunction) target).invoke(param);
            // Membership here is whatever the wrapped bag's contains reports for the argument.
            case 18: return ((CollectionBag) target).contains(param);
            case 19: return ((CollectionSortedBag) target).contains(param);
            case 20: return Failable.a((FailablePredicate) target, param);
            // The argument is cast before equals runs, so a non-observer argument throws
            // ClassCastException instead of producing false; null passes the cast and reaches
            // equals.
            case 21: return ((FileAlterationObserver) target).equals((FileAlterationObserver) param);
            case 22: return ((FileAlterationListener) target).equals((FileAlterationListener) param);
            case 23: return ((IOFileFilter) target).accept((File) param);
            case 24: {
                Format.Builder builder = (Format.Builder) target;
                Label label = (Label) param;
                Format format = Format.Q;
                // Compares the label's b field with the builder's b field using equals, so a null
                // b on the label throws NullPointerException.
                return label.b.equals(builder.b);
            }
            case 25: return Functions.b((Functions.FailablePredicate) target, param);
            case 26: {
                FileMonitoringObserver observer = (FileMonitoringObserver) target;
                PlaybackStage stage = KeAudioPlay.playbackStage;
                // Returns the observer's invoke result, cast to Boolean and unboxed the same way
                // as opcodes 4 to 14.
                return (Boolean) observer.invoke(param);
            }
            case 27: return Languages.SomeLanguages.a((Languages.SomeLanguages) target, (String) param);
            // This case changes state: merge adds the argument's bits into the target filter in
            // place, and merge's boolean result becomes the test outcome.
            case 28: return ((SimpleBloomFilter) target).merge((BloomFilter) param);
            // Covers opcode 29 and every other unmatched byte, passing both filters to
            // LayeredBloomFilter.f.
            default: return LayeredBloomFilter.f((BloomFilter) target, (BloomFilter) param);
        }
    }
}
