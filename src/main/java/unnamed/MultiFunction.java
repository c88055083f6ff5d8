/*
 * Gathers many unrelated library callbacks into one object. The byte kind, fixed at construction,
 * picks the behaviour for the three methods that switch on it: accumulate, apply_2 and
 * createExtractors. apply_2 rebuilds media3 Window, Period, Format and Tracks.Group objects from
 * Bundles. It can also read or bundle a TrackGroup, turn a list of work records into WorkInfo
 * objects, or pass a thresholding stream to a helper. The other callbacks ignore kind, and each
 * forwards to one constructor or static helper. The static throw helpers build a message by
 * concatenation and always throw, so none returns normally.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.glance.session.TimeSource;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdPlaybackState.AdGroup;
import androidx.media3.common.Bundleable;
import androidx.media3.common.C;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Metadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.Timeline.Window;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.BundleCollectionUtil;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.xml.stream.XMLStreamReader;

import kotlin.collections.CollectionsKt;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.output.AbstractByteArrayOutputStream;
import org.apache.commons.io.output.ThresholdingOutputStream;
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream;
import org.apache.poi.hssf.record.LbsDataSubRecord;
import org.apache.poi.hssf.record.SubRecord;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLException;
import org.apache.poi.ooxml.POIXMLRelation;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.poifs.crypt.dsig.services.TimeStampSimpleHttpClient;
import org.apache.poi.ss.formula.functions.Sumx2my2;
import org.apache.poi.ss.formula.functions.Sumx2py2;
import org.apache.poi.ss.formula.functions.Sumxmy2;
import org.apache.poi.ss.formula.functions.XYNumericFunction;
import org.apache.poi.util.LittleEndianInput;
import org.apache.poi.xdgf.usermodel.XDGFMasters;
import org.apache.poi.xslf.model.TextBodyPropertyFetcher;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.xmlbeans.XmlObject;
import org.scilab.forge.jlatexmath.core.ParseException;

/**
 * One class backing several library callbacks; {@link #kind} selects which behaviour a call runs.
 */
public final class MultiFunction implements SubRecord.SubRecordTypes.RecordConstructor, XYNumericFunction.Accumulator, XSLFShape.ReparseFactory, TextInputLayout.LengthCounter, IOFunction, TimeSource, TimeStampSimpleHttpClient.MethodHandler, Function, Bundleable.Creator, ExtractorsFactory, AbstractByteArrayOutputStream.InputStreamConstructor, androidx.arch.core.util.Function, POIXMLRelation.PackagePartConstructor {
    /**
     * Read by every switch below. A value with no matching case falls to that switch's default
     * branch, so an unexpected kind gets the default behaviour instead of an error.
     */
    public final byte kind;

    public MultiFunction(byte kind){
        this.kind = kind;
    }

    /**
     * Always throws an AssertionError that carries no message.
     */
    public static void fail() {
        throw new AssertionError();
    }

    /**
     * Parts are appended as msg, arg1, previous, arg2, then ')'. For example, msg "bad range (",
     * arg1 3, previous ", " and arg2 7 give "bad range (3, 7)".
     */
    public static void throwIllegalArgument(int arg1, int arg2, Object previous, String msg) {
        StringBuilder builder = new StringBuilder(msg);
        builder.append(arg1);
        builder.append(previous);
        builder.append(arg2);
        builder.append(')');
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * The number goes straight after text with no separator, so text "code " and i 5 give "code
     * 5".
     */
    public static void throwRuntime(int i, String text) {
        StringBuilder builder = new StringBuilder(text);
        builder.append(i);
        throw new RuntimeException(builder.toString());
    }

    /**
     * The message is self.toString(), so a null self raises NullPointerException before the
     * IllegalStateException can be built.
     */
    public static void throwIllegalState(Object self) {
        throw new IllegalStateException(self.toString());
    }

    /**
     * The tips text comes first and the string form of source is appended after it.
     */
    public static void throwUnsupported(Object source, String tips){
        throw new UnsupportedOperationException(new StringBuilder(tips).append(source).toString());
    }

    /**
     * Builds tips, filename, then a quote, colon and space, then cause. For example, tips "Failed
     * '", filename "a.xml" and cause "x" give "Failed 'a.xml': x".
     */
    public static void throwPoiXml(Object filename, String tips, Object cause){
        throw new POIXMLException(new StringBuilder(tips).append(filename).append("': ").append(cause).toString());
    }

    /**
     * Passes message unchanged to the jlatexmath ParseException and throws it.
     */
    public static void throwParse(String message){
        throw new ParseException(message);
    }

    /**
     * Appends start, key, eq and value, then one closing quote. For example, "bad '", "a", "' = '"
     * and "1" give "bad 'a' = '1'".
     */
    public static void throwIllegalStateDetail(String start, Object key, Object eq, Object value){
        throw new IllegalStateException(new StringBuilder(start).append(key).append(eq).append(value).append('\'').toString());
    }

    /**
     * Joins the five parts in argument order with no separators, then throws.
     */
    public static void throwIllegalStateMessage(String start, Object value, Object expectedType, Object endChar, Object expectedChar) {
        StringBuilder builder = new StringBuilder(start);
        builder.append(value);
        builder.append(expectedType);
        builder.append(endChar);
        builder.append(expectedChar);
        throw new IllegalStateException(builder.toString());
    }

    /**
     * Kind 1 uses the Sumx2my2 helper, kind 2 uses Sumx2py2, and every other kind, including 0,
     * uses Sumxmy2. The pair (v, v1) is passed through and the helper's result is returned
     * unchanged.
     */
    @Override
    public double accumulate(double v, double v1) {
        switch (kind) {
            case 1:
                return Sumx2my2.a(v, v1);
            case 2:
                return Sumx2py2.a(v, v1);
            default:
                return Sumxmy2.a(v, v1);
        }
    }

    /**
     * Dispatches on kind. Kind 8 passes a stream to a helper, 11 and 12 rebuild a Window and a
     * Period, and 15 rebuilds a Format. Kinds 16 and 17 read or bundle a TrackGroup, and 18 leaves
     * the switch to build a Tracks.Group. Any other kind converts a list of work records. Each
     * branch casts o to the type it expects, so an argument of the wrong type throws
     * ClassCastException.
     */
    @Override
    public Object apply_2(Object o) {
        switch (kind) {
            case 8:
                // Case 8 casts o and returns whatever the static ThresholdingOutputStream.b helper
                // gives for it.
                ThresholdingOutputStream thresholdingOutputStream = (ThresholdingOutputStream) o;
                return ThresholdingOutputStream.b(thresholdingOutputStream);
            case 11:
                Bundle windowBundle = (Bundle) o;
                // If the media-item sub-bundle is missing, the shared MediaItem.h value is used
                // instead of null.
                Bundle mediaItemBundle = windowBundle.getBundle(Window.t);
                MediaItem mediaItem =
                        mediaItemBundle != null ? MediaItem.b(mediaItemBundle) : MediaItem.h;
                // The three time keys default to C.TIME_UNSET, which keeps an absent time apart
                // from a real zero. The default position and the first-period offset default to 0
                // instead.
                long presentationStartTimeMs =
                        windowBundle.getLong(
                                Window.u, /* defaultValue= */ C.TIME_UNSET);
                long windowStartTimeMs =
                        windowBundle.getLong(
                                Window.v, /* defaultValue= */ C.TIME_UNSET);
                long elapsedRealtimeEpochOffsetMs =
                        windowBundle.getLong(
                                Window.w, /* defaultValue= */ C.TIME_UNSET);
                boolean isSeekable =
                        windowBundle.getBoolean(Window.x, /* defaultValue= */ false);
                boolean isDynamic =
                        windowBundle.getBoolean(Window.y, /* defaultValue= */ false);
                // A live configuration is rebuilt only when its sub-bundle is present; otherwise
                // null is passed on.
                Bundle liveConfigurationBundle = windowBundle.getBundle(Window.z);
                MediaItem.LiveConfiguration liveConfiguration =
                        liveConfigurationBundle != null
                                ? MediaItem.LiveConfiguration.b(liveConfigurationBundle)
                                : null;
                boolean isPlaceholder = windowBundle.getBoolean(Window.A, false);
                long defaultPositionUs =
                        windowBundle.getLong(Window.C, /* defaultValue= */ 0);
                long durationUs =
                        windowBundle.getLong(
                                Window.D,
                                /* defaultValue= */ C.TIME_UNSET);
                int firstPeriodIndex = windowBundle.getInt(Window.G, 0);
                int lastPeriodIndex = windowBundle.getInt(Window.H, 0);
                long positionInFirstPeriodUs =
                        windowBundle.getLong(Window.I, /* defaultValue= */ 0);

                // Most fields go through the single bulk call, with Window.r as its first
                // argument. The placeholder flag is not one of its arguments, so it is written
                // straight to k afterwards.
                Window window = new Window();
                window.b(
                        Window.r,
                        mediaItem,
                        presentationStartTimeMs,
                        windowStartTimeMs,
                        elapsedRealtimeEpochOffsetMs,
                        isSeekable,
                        isDynamic,
                        liveConfiguration,
                        defaultPositionUs,
                        durationUs,
                        firstPeriodIndex,
                        lastPeriodIndex,
                        positionInFirstPeriodUs);
                window.k = isPlaceholder;
                return window;
            case 12:
                Bundle periodBundle = (Bundle) o;
                // If keys are missing, the index defaults to 0, the duration to C.TIME_UNSET and
                // the position in the window to 0.
                int index = periodBundle.getInt(Period.i, 0);
                long durationUs1 = periodBundle.getLong(Period.j, C.TIME_UNSET);
                long positionInWindowUs = periodBundle.getLong(Period.k, 0);
                boolean isPlaceholder1 = periodBundle.getBoolean(Period.l, false);
                // Without an ad-state sub-bundle, the shared AdPlaybackState.g is used. Otherwise
                // every ad group is rebuilt from its own bundle.
                Bundle adPlaybackStateBundle = periodBundle.getBundle(Period.m);
                AdPlaybackState adPlaybackState;
                if (adPlaybackStateBundle != null) {
                    ArrayList<Bundle> adGroupBundleList =
                            adPlaybackStateBundle.getParcelableArrayList(AdPlaybackState.i);
                    AdGroup[] adGroups;
                    // A missing group list gives a zero-length array rather than null, so the
                    // AdPlaybackState constructor always gets an array.
                    if (adGroupBundleList == null) {
                        adGroups = new AdGroup[0];
                    } else {
                        adGroups = new AdGroup[adGroupBundleList.size()];
                        for (int adGroupIndex = 0; adGroupIndex < adGroupBundleList.size(); adGroupIndex++) {
                            Bundle adGroupBundle = adGroupBundleList.get(adGroupIndex);
                            // These keys are read without explicit defaults, so an absent key
                            // yields Bundle's own 0 or false.
                            long timeUs = adGroupBundle.getLong(AdGroup.k);
                            int adCount = adGroupBundle.getInt(AdGroup.l);
                            int originalAdCount = adGroupBundle.getInt(AdGroup.r);
                            ArrayList<Uri> uriList =
                                    adGroupBundle.getParcelableArrayList(AdGroup.m);
                            ArrayList<Bundle> itemList =
                                    adGroupBundle.getParcelableArrayList(AdGroup.s);
                            int[] states = adGroupBundle.getIntArray(AdGroup.n);
                            long[] durationsUs = adGroupBundle.getLongArray(AdGroup.o);
                            long contentResumeOffsetUs = adGroupBundle.getLong(AdGroup.p);
                            boolean isServerSideInserted = adGroupBundle.getBoolean(AdGroup.q);

                            // Null states and durations arrays are replaced with empty ones before
                            // the group is built.
                            if (states == null) {
                                states = new int[0];
                            }

                            MediaItem[] items;
                            // Full item bundles win. Bare URIs are wrapped into MediaItems only
                            // when item bundles are absent, and with neither the group has no
                            // items. A null entry stays null at the same index, so a URI list [u0,
                            // null] gives items [item for u0, null].
                            if (itemList != null) {
                                items = new MediaItem[itemList.size()];
                                for (int j = 0; j < itemList.size(); j++) {
                                    Bundle itemBundle = itemList.get(j);
                                    items[j] = itemBundle == null ? null : MediaItem.b(itemBundle);
                                }
                            } else if (uriList != null) {
                                items = new MediaItem[uriList.size()];
                                for (int j = 0; j < uriList.size(); j++) {
                                    Uri uri = uriList.get(j);
                                    if (uri == null) {
                                        items[j] = null;
                                    } else {
                                        // Builds a MediaItem with only the URI set, assigned
                                        // directly to the builder's b field.
                                        MediaItem.Builder itemBuilder = new MediaItem.Builder();
                                        itemBuilder.b = uri;
                                        items[j] = itemBuilder.a();
                                    }
                                }
                            } else {
                                items = new MediaItem[0];
                            }

                            if (durationsUs == null) {
                                durationsUs = new long[0];
                            }

                            AdGroup adGroup =
                                    new AdGroup(
                                            timeUs,
                                            adCount,
                                            originalAdCount,
                                            states,
                                            items,
                                            durationsUs,
                                            contentResumeOffsetUs,
                                            isServerSideInserted);
                            adGroups[adGroupIndex] = adGroup;
                        }
                    }

                    // Top-level ad values default to 0, C.TIME_UNSET and 0 when their keys are
                    // missing.
                    long adResumePositionUs =
                            adPlaybackStateBundle.getLong(
                                    AdPlaybackState.j, /* defaultValue= */ 0);
                    long adDurationUs =
                            adPlaybackStateBundle.getLong(
                                    AdPlaybackState.k,
                                    /* defaultValue= */ C.TIME_UNSET);
                    int adGroupTimeUsCount =
                            adPlaybackStateBundle.getInt(
                                    AdPlaybackState.l, /* defaultValue= */ 0);

                    adPlaybackState =
                            new AdPlaybackState(adGroups, adResumePositionUs, adDurationUs, adGroupTimeUsCount);
                } else {
                    adPlaybackState = AdPlaybackState.g;
                }
                // The two leading arguments are passed as null, followed by the index, the timing
                // values, the ad state and the placeholder flag read above.
                Period period = new Period();
                period.i(
                        null,
                        null,
                        index,
                        durationUs1,
                        positionInWindowUs,
                        adPlaybackState,
                        isPlaceholder1);
                return period;
            case 15:
                Bundle bundle = (Bundle) o;
                // Each field falls back to the matching field of Format.Q when its key is absent.
                Format defaultFormat = Format.Q;
                Format.Builder builder = new Format.Builder();
                // Setting the class loader lets the Parcelable values read below, such as labels,
                // metadata and DRM data, be resolved when they are unmarshalled.
                if (bundle != null) {
                    bundle.setClassLoader(BundleCollectionUtil.class.getClassLoader());
                }
                String text = bundle.getString(Format.U);
                builder.a = text == null ? defaultFormat.b : text;
                text = bundle.getString(Format.V);
                builder.b = text == null ? defaultFormat.c : text;
                // A missing label list gives an empty ImmutableList. Inside a list, a null entry
                // or a label without its value key throws NullPointerException, while the language
                // may be null.
                List<Bundle> labelBundles = bundle.getParcelableArrayList(Format.p1);
                ImmutableList<Label> labels;
                if (labelBundles == null) {
                    labels = ImmutableList.q();
                } else {
                    ImmutableList.Builder<Label> labelBuilder = ImmutableList.m();
                    for (int i = 0; i < labelBundles.size(); i++) {
                        Bundle labelBundle = Objects.requireNonNull(labelBundles.get(i));
                        String labelLanguage = labelBundle.getString(Label.c);
                        String labelValue = Objects.requireNonNull(labelBundle.getString(Label.d));
                        labelBuilder.d(new Label(labelLanguage, labelValue));
                    }
                    labels = labelBuilder.i();
                }
                builder.c = ImmutableList.n(labels);
                text = bundle.getString(Format.W);
                builder.d = text == null ? defaultFormat.e : text;
                builder.e = bundle.getInt(Format.Z, defaultFormat.f);
                builder.f = bundle.getInt(Format.q0, defaultFormat.g);
                builder.g = bundle.getInt(Format.D0, defaultFormat.h);
                builder.h = bundle.getInt(Format.P0, defaultFormat.i);
                text = bundle.getString(Format.Q0);
                builder.i = text == null ? defaultFormat.k : text;
                Metadata metadata = (Metadata) bundle.getParcelable(Format.R0);
                builder.j = metadata == null ? defaultFormat.l_2 : metadata;
                text = bundle.getString(Format.S0);
                // Both MIME strings go through MimeTypes.i after the default has been substituted.
                builder.k = MimeTypes.i(text == null ? defaultFormat.m : text);
                text = bundle.getString(Format.T0);
                builder.l = MimeTypes.i(text == null ? defaultFormat.n : text);
                builder.m = bundle.getInt(Format.U0, defaultFormat.o);

                // Initialization data sits under numbered keys: the base key, '_', then the index
                // in base 36. Reading stops at the first missing index, so keys _0, _1 and _3
                // yield two arrays because _2 is absent. Index 10 would be written as _a.
                ArrayList<byte[]> initializationData = new ArrayList<>();
                for (int i = 0; ; i++) {
                    byte[] data = bundle.getByteArray(Format.V0 + "_" + Integer.toString(i, Character.MAX_RADIX));
                    if (data == null) {
                        break;
                    }
                    initializationData.add(data);
                }
                builder.n = initializationData;
                // The DRM data, and the byte array read from d1 below, are taken as stored; an
                // absent key leaves null.
                builder.o = (DrmInitData) bundle.getParcelable(Format.W0);
                builder.p = bundle.getLong(Format.X0, defaultFormat.r);
                builder.q = bundle.getInt(Format.Y0, defaultFormat.s);
                builder.r = bundle.getInt(Format.Z0, defaultFormat.t);
                builder.s = bundle.getFloat(Format.a1, defaultFormat.u);
                builder.t = bundle.getInt(Format.b1, defaultFormat.v);
                builder.u = bundle.getFloat(Format.c1, defaultFormat.w);
                builder.v = bundle.getByteArray(Format.d1);
                builder.w = bundle.getInt(Format.e1, defaultFormat.y);
                // Colour info is set only when its sub-bundle exists. Each missing int member
                // becomes -1 and a missing byte array stays null. Without the sub-bundle,
                // builder.x keeps whatever value the builder already had.
                Bundle colorInfoBundle = bundle.getBundle(Format.f1);
                if (colorInfoBundle != null) {
                    int colorSpace = colorInfoBundle.getInt(ColorInfo.j, -1);
                    int colorRange = colorInfoBundle.getInt(ColorInfo.k, -1);
                    int colorTransfer = colorInfoBundle.getInt(ColorInfo.l, -1);
                    byte[] hdrStaticInfo = colorInfoBundle.getByteArray(ColorInfo.m);
                    int lumaBitdepth = colorInfoBundle.getInt(ColorInfo.n, -1);
                    int chromaBitdepth = colorInfoBundle.getInt(ColorInfo.o, -1);
                    ColorInfo colorInfo =
                            new ColorInfo(colorSpace, colorRange, colorTransfer, lumaBitdepth, chromaBitdepth, hdrStaticInfo);
                    builder.x = colorInfo;
                }
                builder.y = bundle.getInt(Format.g1, defaultFormat.A);
                builder.z = bundle.getInt(Format.h1, defaultFormat.C);
                builder.A = bundle.getInt(Format.i1, defaultFormat.D);
                builder.B = bundle.getInt(Format.j1, defaultFormat.G);
                builder.C = bundle.getInt(Format.k1, defaultFormat.H);
                builder.D = bundle.getInt(Format.l1, defaultFormat.I);
                // The last three keys are read out of name order: n1 into F, o1 into G and m1 into
                // H.
                builder.F = bundle.getInt(Format.n1, defaultFormat.K);
                builder.G = bundle.getInt(Format.o1, defaultFormat.M);
                builder.H = bundle.getInt(Format.m1, defaultFormat.O);
                return new Format(builder);
            case 16:
                // Case 16 returns the group's d field unchanged, and case 17 serialises the group
                // with toBundle.
                TrackGroup trackGroup = (TrackGroup) o;
                return trackGroup.d;
            case 18:
                // Case 18 breaks out so that the Tracks.Group code after the switch runs. Every
                // other case returns, so 18 is the only way to reach it.
                break;
            case 17:
                TrackGroup trackGroupa = (TrackGroup) o;
                return trackGroupa.toBundle();
            default:
                // Any other kind treats o as a list of work records. The cast is unchecked, so a
                // wrong element type only fails inside the loop. A null list gives a null result,
                // not an empty one.
                List<WorkSpec.WorkInfoPojo> pojos = (List<WorkSpec.WorkInfoPojo>) o;
                ArrayList<WorkInfo> workInfos;
                if (pojos != null) {
                    workInfos = new ArrayList<>(CollectionsKt.q(pojos, 10));
                    for (WorkSpec.WorkInfoPojo pojo : pojos) {
                        List<Data> progressList = pojo.q;
                        // Only the first progress entry is used; an empty progress list falls back
                        // to Data.b.
                        Data progress = !progressList.isEmpty() ? progressList.get(0) : Data.b;
                        // pojo.a must be a UUID string, or fromString throws
                        // IllegalArgumentException.
                        UUID id = UUID.fromString(pojo.a);
                        // Tags are copied into a new HashSet, so duplicate tags collapse into one.
                        HashSet<String> tags = new HashSet<>((Collection<String>) pojo.p);
                        int runAttemptCount = pojo.h;
                        long initialDelay = pojo.d;
                        long intervalDuration = pojo.e;
                        // A non-zero interval marks the work as periodic and creates a
                        // PeriodicityInfo from the interval and pojo.f. An interval of zero leaves
                        // it null, and the same test is passed as a flag to the schedule
                        // calculation.
                        WorkInfo.PeriodicityInfo periodicityInfo =
                                intervalDuration != 0L ? new WorkInfo.PeriodicityInfo(intervalDuration, pojo.f) : null;
                        long nextScheduleTimeMillis;
                        // Only enqueued work has a next run time; the rest never runs again.
                        if (pojo.b == WorkInfo.State.ENQUEUED) {
                            // Any earlier run attempt counts as backed off: runAttemptCount 2
                            // gives true and 0 gives false.
                            boolean isBackedOff = runAttemptCount > 0;
                            nextScheduleTimeMillis = WorkSpec.Companion.a(
                                    isBackedOff,
                                    runAttemptCount,
                                    pojo.i,
                                    pojo.j,
                                    pojo.k,
                                    pojo.l,
                                    intervalDuration != 0L,
                                    initialDelay,
                                    pojo.f,
                                    intervalDuration,
                                    pojo.n);
                        } else {
                            nextScheduleTimeMillis = Long.MAX_VALUE;
                        }
                        workInfos.add(new WorkInfo(
                                id,
                                pojo.b,
                                tags,
                                pojo.c,
                                progress,
                                runAttemptCount,
                                pojo.m,
                                pojo.g,
                                initialDelay,
                                periodicityInfo,
                                nextScheduleTimeMillis,
                                pojo.o));
                    }
                } else {
                    workInfos = null;
                }
                return workInfos;
        }

        // Reached only from case 18. The group bundle is required, and if it is absent
        // requireNonNull throws NullPointerException.
        Bundle groupBundle = ((Bundle) o).getBundle(Tracks.Group.g);
        Objects.requireNonNull(groupBundle);
        TrackGroup trackGroup1 = TrackGroup.a(groupBundle);
        // Missing support or selection arrays become default-filled arrays sized by trackGroup1.b.
        // For example, b of 3 with neither key gives support {0, 0, 0} and selection {false,
        // false, false}.
        int[] trackSupport = ((Bundle) o).getIntArray(Tracks.Group.h);
        if (trackSupport == null) {
            trackSupport = new int[trackGroup1.b];
        }
        boolean[] trackSelected1 = ((Bundle) o).getBooleanArray(Tracks.Group.i);
        boolean[] trackSelected2;
        if (trackSelected1 == null) {
            trackSelected2 = new boolean[trackGroup1.b];
        } else {
            trackSelected2 = trackSelected1;
        }
        // Adaptive support defaults to false when its key is missing.
        boolean adaptiveSupported = ((Bundle) o).getBoolean(Tracks.Group.j, /* defaultValue= */ false);
        return new Tracks.Group(trackGroup1, adaptiveSupported, trackSupport, trackSelected2);
    }

    /**
     * Ignores kind and passes the arguments to the static helper in the order (i, j, b).
     */
    @Override
    public InputStream construct(byte[] b, int i, int j) {
        return UnsynchronizedByteArrayOutputStream.b(i, j, b);
    }

    /**
     * Kind 20 returns one TsExtractor in single-PMT mode, with a TimestampAdjuster built from 0
     * and a payload reader factory given an empty format list. Any other kind returns one
     * WavExtractor. Each call makes a new array and new extractors.
     */
    @Override
    public Extractor[] createExtractors() {
        switch (kind) {
            case 20:
                TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0);
                ImmutableList<Format> formats = ImmutableList.q();
                return new Extractor[] {
                        new TsExtractor(
                                TsExtractor.MODE_SINGLE_PMT,
                                SubtitleParser.Factory.a,
                                timestampAdjuster,
                                new DefaultTsPayloadReaderFactory(formats))
                };
            default:
                return new Extractor[] {new WavExtractor()};
        }
    }

    /**
     * Ignores kind and hands the connection to TimeStampSimpleHttpClient.c.
     */
    @Override
    public void handle(HttpURLConnection conn) {
        TimeStampSimpleHttpClient.c(conn);
    }

    /**
     * Whatever kind holds, each package part is wrapped in a new XDGFMasters.
     */
    @Override
    public POIXMLDocumentPart init(PackagePart p) {
        return new XDGFMasters(p);
    }

    /**
     * Ignores kind and returns what TextBodyPropertyFetcher.a parses from the reader.
     */
    @Override
    public XmlObject parse(XMLStreamReader reader) {
        return TextBodyPropertyFetcher.a(reader);
    }

    /**
     * Builds a new LbsDataSubRecord from the input, offset and size exactly as given, whatever
     * kind holds.
     */
    @Override
    public SubRecord apply(LittleEndianInput o, int offset, int size) {
        return new LbsDataSubRecord(o, offset, size);
    }
}
