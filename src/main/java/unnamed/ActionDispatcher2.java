/*
 * Formats wheel items as minutes on the memory details screen, and applies an image picked on the
 * grouping screen as the card back. The first six bytes of the picked image choose the route. A
 * GIF is copied byte for byte into a new file under the DCIM path, and only its file name goes to
 * the group view model. Any other image goes to the cropping save along with a grouping callback.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import club.miletor.android.App;
import club.miletor.android.filesystem.grouping.GroupingFragment;
import club.miletor.android.filesystem.memory.MemoryDetailsFragment;
import club.miletor.android.utils.ImageSelectionUtil;
import club.miletor.android.utils.ImageTranType;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;


/**
 * Serves two callbacks: the memory details wheel formatter (minutes) and the card back image
 * pick of the grouping screen. The target is cast to the fragment the called method expects, so
 * a target paired with the wrong callback fails with ClassCastException when it is invoked.
 */
public final class ActionDispatcher2 implements ActivityResultCallback, WheelFormatter {
	public final byte kind;
	public final Object target;

	public ActionDispatcher2(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public String formatItem(Object value) {
		// Fragment.getString needs the fragment attached to a context and throws
		// IllegalStateException otherwise; the number is followed directly by the resource text,
		// with no separator added here.
		String minute = ((MemoryDetailsFragment)target).getString(club.miletor.android.R.string.minute);
		return value + minute;
	}

	@Override
	public void onActivityResult(Object object) {
		// Every throwable, checked ones included, is caught at the end and thrown on unchanged
		// through rethrow, so the callback needs no throws clause.
		try {
			GroupingFragment fragment = (GroupingFragment)target;
			Pair oImage = (Pair)object;
			// Only the first Uri of the picked list is used; an empty list or a null first entry
			// ends the callback with nothing changed.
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
					// One read may deliver fewer than six bytes, and a file shorter than six bytes
					// always does; either case counts as not a GIF.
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
					CloseableKt.closeFinally(inputStream, closeableException);
					throw closeableException;
				}
				inputStream.close();
			} catch (Exception exception) {
				// An image that cannot be read is ignored
				return;
			}
			if (isGif) {
				Context appContext = App.Companion.getAppContext();
				// The first stream was closed after the six-byte check, so the copy opens a fresh
				// one that starts again from the first byte.
				InputStream gifInputStream = appContext.getContentResolver().openInputStream(firstUri);
				if (gifInputStream != null) {
					try {
						// If nextId returns 42, for example, the file is IMAGE_TIPS_42.gif; the
						// view model gets this bare name, not the full path.
						String gifName = "IMAGE_TIPS_" + App.Companion.nextId() + ".gif";
						try {
							File gifFile = new File(ImageSelectionUtil.INSTANCE.getDcimPath() + "/" + gifName);
							gifFile.createNewFile();
							FileOutputStream fos = new FileOutputStream(gifFile);
							try {
								byte[] buffer = new byte[4096];
								while (true) {
									int read = gifInputStream.read(buffer);
									if (read <= 0) break;
									fos.write(buffer, 0, read);
								}
								fragment.getGroupViewModel().changeCardBackImage(gifName);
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
				// The image is cropped and saved asynchronously in the view model's scope; 720 is
				// passed through unchanged, and the result comes back through a
				// GroupingFragmentAction of kind 1.
				ImageSelectionUtil.INSTANCE.saveCroppingImage(imageTranType, viewModelScope, firstUri, 720, ctx, callback);
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * The cast to T is erased, so the original throwable is thrown as it is, checked or not. The
	 * RuntimeException return type only lets callers write throw rethrow(...), and nothing is ever
	 * returned.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
