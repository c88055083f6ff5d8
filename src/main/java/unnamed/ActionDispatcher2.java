package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.session.MediaController;

import club.miletor.android.App;
import club.miletor.android.filesystem.grouping.GroupingFragment;
import club.miletor.android.filesystem.memory.MemoryDetailsFragment;
import club.miletor.android.utils.ImageSelectionUtil;
import club.miletor.android.utils.ImageTranType;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.IntPredicate;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

import org.apache.commons.collections4.bloomfilter.BitMapExtractor;
import org.apache.commons.collections4.bloomfilter.CellExtractor;
import org.apache.commons.collections4.bloomfilter.IndexExtractor;
import org.apache.commons.compress.compressors.lz4.FramedLZ4CompressorInputStream;
import org.apache.commons.compress.compressors.lz77support.AbstractLZ77CompressorInputStream;
import org.apache.commons.compress.compressors.lz77support.LZ77Compressor;
import org.apache.commons.compress.compressors.snappy.FramedSnappyCompressorInputStream;
import org.apache.commons.compress.utils.ByteUtils;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.lang3.Functions;
import org.apache.poi.poifs.crypt.ChunkedCipherOutputStream;
import org.apache.poi.poifs.filesystem.POIFSWriterEvent;
import org.apache.poi.poifs.filesystem.POIFSWriterListener;
import org.apache.poi.xssf.streaming.DeferredSXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.jsoup.nodes.Element;
import org.jsoup.select.NodeVisitor;

/**
 * One object serves many single-method callbacks. The target is cast to whatever the called
 * method's branch expects, so a kind or target paired with the wrong callback fails with
 * ClassCastException only when it is invoked.
 */
public final class ActionDispatcher2 implements ByteUtils.ByteSupplier, LZ77Compressor.Callback, AccessibilityViewCommand, CellExtractor.CellPredicate, POIFSWriterListener, ListenerSet.Event, ComponentFactory, SXSSFWorkbook.ISheetInjector, NodeVisitor, IOSupplier, BinarySearchSeeker.SeekTimestampConverter, Functions.FailableSupplier, ActivityResultCallback, IOPredicate, IOTriFunction, IndexExtractor, IOFunction, NavigationView.OnNavigationItemSelectedListener, MaterialShapeDrawable.OnCornerSizeChangeListener, Consumer, WheelFormatter {
	public final byte kind;
	public final Object target;

	public ActionDispatcher2(AnalyticsListener.EventTime eventTime, Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	public ActionDispatcher2(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public int getAsByte() throws IOException {
		byte kind = this.kind;
		Object target = this.target;

		// Kind 0 reads from an LZ77 stream, kind 17 from an LZ4 stream, and every other kind from
		// a Snappy stream.
		switch (kind) {
		case 0:
			return ((AbstractLZ77CompressorInputStream)target).readOneByte();

		case 17:
			return FramedLZ4CompressorInputStream.b((FramedLZ4CompressorInputStream)target);

		default:
			return FramedSnappyCompressorInputStream.b((FramedSnappyCompressorInputStream)target);
		}
	}

	@Override
	public void accept(Object value) {
		MediaController.a((MediaController)target, (MediaController.Listener)value);
	}

	@Override
	public long timeUsToTargetTime(long p1) {
		FlacStreamMetadata fsm = (FlacStreamMetadata)target;
		long subtract = 1000000;
		// The multiplication comes before the division to keep sub-second precision. For example,
		// 2,000,000 with e = 44100 gives 88200. The product p1 * e must fit in a long.
		p1 = p1 * fsm.e / subtract;
		// The scaled value is passed on with the bounds 0 and j - 1.
		subtract = fsm.j - 1L;
		return Util.h(p1, 0L, subtract);
	}

	@Override
	public boolean test(Object value) {
		return IOPredicate.C((IOPredicate)target, value);
	}

	@Override
	public Object apply(Object p1, Object p2, Object p3) throws IOException {
		// p2 and p3 are unboxed, so a null offset or length throws NullPointerException. The boxed
		// result is the count read, or -1 at end of stream.
		return ((InputStream)target).read((byte[])p1, (int)(Integer)p2, (int)(Integer)p3);
	}

	@Override
	public Object get() {
		try {
			byte kind = this.kind;
			Object target = this.target;
			// Kind 15 opens the URL's stream, and every other kind calls the stored callable.
			// Checked exceptions from either pass through unwrapped.
			switch (kind) {
			case 15:
				return ((URL)target).openStream();

			default:
				return ((Functions.FailableCallable)target).call();
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public boolean test(int p1, int p2) {
		return CellExtractor.x((IntPredicate)target, p1, p2);
	}

	@Override
	public boolean processIndices(IntPredicate intPredicate) {
		return IndexExtractor.z((BitMapExtractor)target, intPredicate);
	}

	@Override
	public void processPOIFSWriterEvent(POIFSWriterEvent event) {
		ChunkedCipherOutputStream.b((ChunkedCipherOutputStream)target, event);
	}

	@Override
	public void accept(LZ77Compressor.Block p1) throws java.io.IOException {
		org.apache.commons.compress.compressors.lz4.BlockLZ4CompressorOutputStream.b((org.apache.commons.compress.compressors.lz4.BlockLZ4CompressorOutputStream)target, p1);
	}

	@Override
	public void writeSheetData(OutputStream stream) throws IOException {
		((DeferredSXSSFSheet)target).writeRows(stream);
	}

	@Override
	public void invoke(Object value) {
		byte kind = this.kind;
		Object target = this.target;
		// Kinds 5, 6 and 7 update fields of a metrics listener. Kinds 12 and 13 and any other kind
		// forward cues, metadata or a video size to a player listener.
		switch (kind) {
		case 5:
			((MediaMetricsListener)(AnalyticsListener)value).x += ((DecoderCounters)target).g;
			((MediaMetricsListener)(AnalyticsListener)value).y += ((DecoderCounters)target).e;
			return;

		case 6:
			((MediaMetricsListener)(AnalyticsListener)value).n = (PlaybackException)target;
			return;

		case 7:
			((MediaMetricsListener)(AnalyticsListener)value).getClass();
			((MediaMetricsListener)(AnalyticsListener)value).v = ((MediaLoadData)target).a;
			return;

		case 12:
			((Player.Listener)value).onCues((CueGroup)target);
			return;

		case 13:
			((Player.Listener)value).onMetadata((Metadata)target);
			return;

		default:
			((Player.Listener)value).onVideoSizeChanged((VideoSize)target);
			return;
		}
	}

	/**
	 * Always sets kind 7, so invoke takes the load-data branch, and keeps only the load data as
	 * the target.
	 */
	public ActionDispatcher2(AnalyticsListener.EventTime eventTime, LoadEventInfo p2, MediaLoadData p3, IOException p4, boolean p5) {
		this.kind = 7;
		this.target = p3; 
	}

	@Override
	public Object apply(Object p1) {
		return org.apache.commons.io.filefilter.MagicNumberFileFilter.a((org.apache.commons.io.filefilter.MagicNumberFileFilter)target, (RandomAccessFile)p1);
	}

	/**
	 * Appends what L() returns for data, comment and CDATA nodes. Any other node type adds
	 * nothing, so the builder collects only those three kinds.
	 */
	@Override
	public void r(int p1, org.jsoup.nodes.Node p2) {
		StringBuilder sb = (StringBuilder)target;
		List elementNodes = Element.h;
		if (p2 instanceof org.jsoup.nodes.DataNode) {
			sb.append(((org.jsoup.nodes.DataNode)p2).L());
		}
		else if (p2 instanceof org.jsoup.nodes.Comment) {
			sb.append(((org.jsoup.nodes.Comment)p2).L());
		}
		else if (p2 instanceof org.jsoup.nodes.CDataNode) {
			sb.append(((org.jsoup.nodes.CDataNode)p2).L());
		}
	}

	@Override
	public String formatItem(Object value) {
		String minute = ((MemoryDetailsFragment)target).getString(club.miletor.android.R.string.minute);
		return value + minute;
	}

	@Override
	public Object create(ComponentContainer container) {
		final Qualified executorQualifier = (Qualified)target;

		// The heartbeat identifier is two Base64 parts joined by "+".
		final Context context = (Context)container.a(Context.class);
		final FirebaseApp app = (FirebaseApp)container.a(FirebaseApp.class);
		final StringBuilder sb2 = new StringBuilder();
		app.a();
		String encodedName;
		final byte[] bytes = app.b.getBytes(Charset.defaultCharset());
		if (bytes == null) {
			encodedName = null;
		}
		else {
			// Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING (8 + 2 + 1), so the part contains no line
			// breaks, padding, '+' or '/'. This keeps the "+" separator unambiguous.
			encodedName = Base64.encodeToString(bytes, 11);
		}
		sb2.append(encodedName).append("+");
		app.a();
		final byte[] bytes2 = app.c.b.getBytes(Charset.defaultCharset());

		String encodeToString = null;
		if (bytes2 != null) {
			encodeToString = Base64.encodeToString(bytes2, 11);
		}
		final String sb = sb2.append(encodeToString).toString();

		final DefaultHeartBeatController controller = new DefaultHeartBeatController(context,
				sb,
				container.e(Qualified.a(HeartBeatConsumer.class)),
				container.b(UserAgentPublisher.class),
				(Executor)container.g(executorQualifier));
		return controller;
	}


	@Override
	public void onActivityResult(Object object) {
		try {
			GroupingFragment fragment = (GroupingFragment)target;
			Pair oImage = (Pair)object;
			List urls = (List)oImage.getFirst();
			Uri firstUri = null;
			if (!((Collection)urls).isEmpty()) {
				firstUri = (Uri)urls.get(0);
			}
			if (firstUri == null) {
				return;
			}
			boolean isGif;
			try {
				Lazy lazy = App.jsonLazy;
				Context context = App.Companion.getAppContext();
				InputStream inputStream = context.getContentResolver().openInputStream(firstUri);
				if (inputStream == null) {
					return;
				}
				try {
					// A GIF file starts with "GIF87a" or "GIF89a"
					byte[] buffer = new byte[6];
					// A file shorter than six bytes, or a read that returns fewer bytes, counts as
					// not a GIF.
					int bytesRead = inputStream.read(buffer);
					if (bytesRead == 6) {
						Charset charset = Charsets.UTF_8;
						byte[] gif87aBytes = "GIF87a".getBytes(charset);
						byte[] gif89aBytes;
						isGif = Arrays.equals(buffer, gif87aBytes)
								|| Arrays.equals(buffer, gif89aBytes = "GIF89a".getBytes(charset));
					}
					else {
						isGif = false;
					}
				} catch (Throwable closeableException) {
					// closeFinally closes the stream while keeping the original throwable as the
					// one that propagates, matching Kotlin's use block.
					CloseableKt.closeFinally(inputStream, closeableException);
					throw closeableException;
				}
				inputStream.close();
			} catch (Exception exception) {
				// An image that cannot be read is ignored
				return;
			}
			// GIFs are copied byte for byte so their animation survives. Other images go through
			// cropping instead.
			if (isGif) {
				Context appContext = App.Companion.getAppContext();
				InputStream gifInputStream = appContext.getContentResolver().openInputStream(firstUri);
				if (gifInputStream != null) {
					try {
						// The generated key gives each saved GIF its own name, so repeated picks
						// do not overwrite one another.
						String gifName = "IMAGE_TIPS_" + App.Companion.nextId() + ".gif";
						try {
							File gifFile = new File(ImageSelectionUtil.INSTANCE.getDcimPath() + "/" + gifName);
							gifFile.createNewFile();
							FileOutputStream fos = new FileOutputStream(gifFile);
							try {
								byte[] buffer = new byte[4096];
								while (true) {
									int read = gifInputStream.read(buffer);
									// read returns -1 at end of stream, which ends the copy.
									if (read <= 0) break;
									fos.write(buffer, 0, read);
								}
								// The view model is told about the file only after the copy loop
								// has finished without error.
								fragment.getGroupViewModel().onGifImageSaved(gifName);
							} catch (Throwable resourceException) {
								CloseableKt.closeFinally(fos, resourceException);
								throw resourceException;
							}
							fos.close();
						} catch (Exception exception) {
							// A GIF that cannot be copied is skipped
						}
					} catch (Throwable gifThrowable) {
						CloseableKt.closeFinally(gifInputStream, gifThrowable);
						throw gifThrowable;
					}
					gifInputStream.close();
				}
			}
			else {
				ImageTranType imageTranType = ImageTranType.TRAN_CARD_BACK;
				CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(fragment.getGroupViewModel());
				Context ctx = fragment.requireContext();
				GroupingFragmentAction callback = new GroupingFragmentAction(fragment, (byte)1);
				// The cropped result is delivered through a GroupingFragmentAction of kind 1.
				ImageSelectionUtil.INSTANCE.saveCroppingImage(imageTranType, viewModelScope, firstUri, 720, ctx, callback);
			}
		} catch (Throwable throwable) {
			// The interface method cannot declare checked exceptions, so rethrow passes them
			// through unchanged.
			throw rethrow(throwable);
		}
	}

	@Override
	public boolean h(View view) {
		BottomSheetDragHandleView handleView = (BottomSheetDragHandleView)target;
		int styleRes = BottomSheetDragHandleView.l;
		return handleView.c();
	}

	/**
	 * The unchecked cast erases to Throwable, so the original exception is thrown as is. The
	 * return type only lets callers write "throw rethrow(...)".
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
