package unnamed;

import android.net.Uri;
import android.view.Display;

import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.lifecycle.ViewModelKt;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper;
import androidx.media3.extractor.text.CuesWithTiming;

import club.miletor.android.R;
import club.miletor.android.filesystem.card_bag.CardBagNameValidator;
import club.miletor.android.filesystem.card_bag.PackageManagePagerFragment;
import club.miletor.android.filesystem.card_bag.ShareMarketFragment;
import club.miletor.android.filesystem.card_bag.ShareMarketHandler;
import club.miletor.android.filesystem.user.UserMgmtFragment;
import club.miletor.android.filesystem.user.UserTaskLauncher;
import club.miletor.android.utils.ImageSelectionUtil;
import club.miletor.android.utils.ImageTranType;
import club.miletor.android.utils.PopupDialogManage;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Type;
import java.util.List;
import java.util.function.Function;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import org.apache.commons.collections4.bloomfilter.LongBiPredicate;
import org.apache.commons.collections4.bloomfilter.SetOperations;
import org.apache.commons.compress.compressors.lz77support.LZ77Compressor;
import org.apache.commons.compress.compressors.snappy.SnappyCompressorOutputStream;
import org.apache.commons.io.function.IOBaseStream;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriConsumer;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.SequenceReader;
import org.apache.commons.io.input.UncheckedBufferedReader;
import org.apache.commons.io.input.UncheckedFilterInputStream;
import org.apache.commons.io.input.UncheckedFilterReader;
import org.apache.commons.io.output.UncheckedFilterOutputStream;
import org.apache.commons.lang3.Strings;
import org.apache.commons.lang3.function.ToBooleanBiFunction;
import org.apache.commons.lang3.reflect.TypeUtils;
import org.apache.commons.lang3.reflect.Typed;
import org.apache.poi.common.usermodel.PictureType;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.poifs.crypt.dsig.SignatureLine;
import org.apache.poi.sl.usermodel.FillStyle;
import org.apache.poi.sl.usermodel.PaintStyle;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Table;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.xslf.model.ParagraphPropertyFetcher;
import org.apache.poi.xslf.usermodel.XSLFSimpleShape;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFPivotTable;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFSignatureLine;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraphProperties;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheetSource;

// Shared callback class: the tag selects which behaviour applies to the wrapped target.
public final class TaggedCallbackAdapter implements ActivityResultCallback, IOTriFunction, SXSSFWorkbook.ISheetInjector, IOSupplier, LongBiPredicate, LZ77Compressor.Callback, ObserverHandle, ToBooleanBiFunction, Consumer, Typed, IOTriConsumer, IOFunction, EventListener.Factory, FillStyle, ParagraphPropertyFetcher.ParaPropFetcher, XSSFPivotTable.PivotTableReferenceConfigurator, SignatureLine.AddPictureData {
    /**
     * Selects the branch in the methods that switch on it. Methods that never read it treat the
     * target the same way for every tag.
     */
    public final byte tag;
    /**
     * Each interface method casts this to its own type. Only the methods matching the object
     * passed in may be called; any other call throws ClassCastException.
     */
    public final Object target;

    public TaggedCallbackAdapter(Object object, byte b) {
        this.tag = b;
        this.target = object;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Tag 0 handles a PackageManagePagerFragment and tag 6 a ShareMarketFragment. Every other
        // tag handles a UserMgmtFragment, so a new tag value lands in that branch.
        byte by = this.tag;
        if (by != 0) {
            if (by != 6) {
                UserMgmtFragment fragment = (UserMgmtFragment)this.target;
                Uri uri2 = (Uri)result;
                // A null Uri shows no dialog. The restore runs only through the launcher handed to
                // the dialog.
                if (uri2 != null) {
                    String string = fragment.getString(R.string.important_text);
                    String string2 = fragment.getString(R.string.user_mgmt_restore_tips);
                    PopupDialogManage.showAlertDialog(string, string2, new UserTaskLauncher(fragment, uri2, (byte)1), null);
                }
                return;
            }
            ShareMarketFragment shareMarketFragment = (ShareMarketFragment)this.target;
            Pair pair = (Pair)result;
            List list = (List)pair.getSecond();
            // The second half of the pair is a list of Uris. Only the first entry is used, and an
            // empty list does nothing.
            Uri uri = !list.isEmpty() ? (Uri)list.get(0) : null;
            if (uri != null) {
                ImageSelectionUtil.saveCroppingImage(ImageTranType.TRAN_PACKAGE_COVER, ViewModelKt.getViewModelScope(shareMarketFragment.getViewModel()), uri, 0, shareMarketFragment.requireContext(), new ShareMarketHandler(shareMarketFragment, (byte)1));
            }
            return;
        }
        PackageManagePagerFragment packageManagePagerFragment = (PackageManagePagerFragment)this.target;
        Pair pair = (Pair)result;
        List list3 = (List)pair.getSecond();
        // Same handling as the tag 6 branch, except the whole pair is passed to
        // CardBagNameValidator along with the fragment.
        Uri uri3 = !list3.isEmpty() ? (Uri)list3.get(0) : null;
        if (uri3 != null) {
            ImageSelectionUtil.saveCroppingImage(ImageTranType.TRAN_PACKAGE_COVER, ViewModelKt.getViewModelScope(packageManagePagerFragment.getCardBagViewModel()), uri3, 0, packageManagePagerFragment.requireContext(), new CardBagNameValidator(packageManagePagerFragment, pair, (byte)1));
        }
    }

    @Override
    public final void accept(Object object, Object object2, Object object3) throws IOException {
        // Ignores the tag. It expects a byte array followed by two Integer arguments.
        UncheckedFilterOutputStream.g((UncheckedFilterOutputStream)this.target, (byte[])object, (Integer)object2, (Integer)object3);
    }

    @Override
    public final String addPictureData(byte[] byArray, PictureType p) throws InvalidFormatException {
        return XWPFSignatureLine.a((XWPFParagraph)this.target, byArray, p);
    }

    @Override
    public final Object apply(Object object, Object object2, Object object3) throws IOException {
        // Returns the boxed byte count from RandomAccessFile.read, which is -1 at end of file. A
        // null offset or length throws NullPointerException on unboxing.
        return ((RandomAccessFile)this.target).read((byte[])object, ((Integer)object2).intValue(), ((Integer)object3).intValue());
    }

    @Override
    public final boolean applyAsBoolean(Object object, Object object2) {
        // Whether case is ignored depends on the Strings instance held as the target.
        return ((Strings)this.target).contains((CharSequence)object, (CharSequence)object2);
    }

    public final void applyRefreshRate(Display display) {
        VideoFrameReleaseHelper videoFrameReleaseHelper = (VideoFrameReleaseHelper)this.target;
        if (display != null) {
            // Example: a 60 Hz display gives 1e9 / 60 = 16,666,666 after the cast truncates, and
            // the next line gives 16,666,666 * 80 / 100 = 13,333,332. Multiplying before dividing
            // keeps the integer result close to 80 percent.
            videoFrameReleaseHelper.k = (long)(1E09 / display.getRefreshRate());
            videoFrameReleaseHelper.l = videoFrameReleaseHelper.k * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both fields get the same value, Long.MIN_VALUE + 1.
            videoFrameReleaseHelper.k = -9223372036854775807L;
            videoFrameReleaseHelper.l = -9223372036854775807L;
        }
    }

    @Override
    public final void configureReference(CTWorksheetSource object) {
        byte by = this.tag;
        Object object2 = this.target;
        // Tag 25 passes the target as a Name and tag 26 as a Table. Any other tag passes it as an
        // AreaReference.
        if (by != 25) {
            if (by != 26) {
                XSSFSheet.n((AreaReference)object2, object);
            } else {
                XSSFSheet.t0((Table)object2, object);
            }
        } else {
            XSSFSheet.o0((Name)object2, object);
        }
    }

    @Override
    public final EventListener create(Call call) {
        // The same listener instance is returned for every call, so all calls share it.
        EventListener eventListener = (EventListener)this.target;
        byte[] byArray = Util.a;
        return eventListener;
    }

    @Override
    public final void dispose() {
        byte by = this.tag;
        Object object = this.target;
        // Tag 8 removes a Function1 from SnapshotKt.i. Any other tag removes a
        // BindingActionDispatcher from SnapshotKt.h.
        if (by != 8) {
            BindingActionDispatcher dispatcher = (BindingActionDispatcher)object;
            // The field is read and reassigned while holding SnapshotKt.c, so updates made under
            // that lock cannot interleave and drop each other's changes.
            synchronized (SnapshotKt.c) {
                SnapshotKt.h = CollectionsKt.N((Iterable)SnapshotKt.h, dispatcher);
            }
        } else {
            Function1 function = (Function1)object;
            synchronized (SnapshotKt.c) {
                SnapshotKt.i = CollectionsKt.N((Iterable)SnapshotKt.i, function);
            }
            // Runs after the lock is released, not inside it.
            SnapshotKt.a(SnapshotKt.a);
        }
    }

    @Override
    public final void fetch(CTTextParagraphProperties object, java.util.function.Consumer consumer) {
        byte by = this.tag;
        Object object2 = this.target;
        // Tag 23 uses the target as the paragraph itself; other tags pass it as a Function.
        if (by != 23) {
            XSLFTextParagraph.q((Function)object2, object, consumer);
        } else {
            XSLFTextParagraph.G((XSLFTextParagraph)object2, object, consumer);
        }
    }

    @Override
    public final Object get() {
        byte by = this.tag;
        Object object = this.target;
        // Tag 4 reads from a SequenceReader. Tags 14 and 15 use an UncheckedBufferedReader or an
        // UncheckedFilterInputStream builder, and any other tag an UncheckedFilterReader builder.
        if (by != 4) {
            if (by != 14) {
                if (by != 15) {
                    return UncheckedFilterReader.Builder.b((UncheckedFilterReader.Builder)object);
                }
                return UncheckedFilterInputStream.Builder.b((UncheckedFilterInputStream.Builder)object);
            }
            return UncheckedBufferedReader.Builder.b((UncheckedBufferedReader.Builder)object);
        }
        return SequenceReader.b((SequenceReader)object);
    }

    @Override
    public final PaintStyle getPaint() {
        return ((XSLFSimpleShape)this.target).getFillPaint();
    }

    @Override
    public final Type getType() {
        return TypeUtils.d((Type)this.target);
    }

    @Override
    public final boolean test(long l, long l2) {
        return SetOperations.a((int[])this.target, l, l2);
    }

    @Override
    public final void writeSheetData(OutputStream outputStream) throws IOException {
        SXSSFWorkbook.n((SXSSFSheet)this.target, outputStream);
    }

    /**
     * The Guava builder rejects null elements with a NullPointerException.
     */
    @Override
    public final void accept(Object object) {
        ((ImmutableList.Builder)this.target).add((CuesWithTiming)object);
    }

    @Override
    public final void accept(LZ77Compressor.Block block) throws IOException {
        SnappyCompressorOutputStream.b((SnappyCompressorOutputStream)this.target, block);
    }

    @Override
    public final Object apply(Object object) {
        // Registers the runnable as a close action and returns what IOBaseStream.onClose gives
        // back.
        return ((IOBaseStream)this.target).onClose((IORunnable)object);
    }
}
