/*
 * Turns text dropped on a card into styled text blocks and appends them to the card whose id is
 * targetId. invoke first loads the drag-and-drop preferences synchronously and reads the default
 * font color and size from them. It then normalizes the whitespace of the first clip item's text,
 * splits it on newlines and cuts each line into chunks. Each chunk becomes an ArticleBlockData
 * whose text carries a style suffix with font-size and color spans over the whole chunk. The
 * finished list goes to addBlockWithCardAction in a single coroutine.
 */
package club.miletor.android.filesystem.grouping;

import club.miletor.android.blocks.blocktypes.InterfaceBlockType.Companion.BlockArchState;
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle;
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackFrameStyle;
import club.miletor.android.App;
import androidx.lifecycle.LifecycleOwnerKt;
import club.miletor.android.blocks.blocktypes.BlockId;
import club.miletor.android.blocks.blocktypes.BlockType;
import club.miletor.android.blocks.blocktypes.InterfaceBlockType;
import club.miletor.android.blocks.view_holder.BlockBackgroundView;
// Nested in companion objects: imported, since Java reads `X.Companion` as the Companion field.
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.view.DragEvent;

import androidx.datastore.preferences.core.Preferences;

import club.miletor.android.R;
import club.miletor.android.blocks.blocktypes.ArticleBlockData;
import club.miletor.android.utils.Util;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;

import unnamed.TextUtils2;

public final class GroupDragDropHandler implements Function1 {

    public final GroupingFragment fragment;

    public final long targetId;

    public final DragEvent dragEvent;

    public GroupDragDropHandler(GroupingFragment groupingFragment, long j, DragEvent dragEvent) {
        this.fragment = groupingFragment;
        this.targetId = j;
        this.dragEvent = dragEvent;
    }

    /**
     * The DragEvent passed to invoke is only checked for null. The text always comes from the
     * event captured by the constructor.
     */
    @Override
    public final Object invoke(Object obj) {
        ((DragEvent) obj).getClass();
        final Preferences preferences;
        try {
            // runBlocking holds the calling thread until the preferences have loaded. An
            // interruption is rethrown as an unchecked RuntimeException.
            preferences = (Preferences) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (prefScope, c) -> DragDropPreferencesKt.loadDragDropPreferences(c));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        GroupingFragment groupingFragment = this.fragment;
        String colorKey = groupingFragment.getString(R.string.text_font_default_color);
        // The same string is passed as both the key and the second argument. A null result makes
        // the blocks fall back to a fixed color value further down.
        Integer textColor = (Integer) TextUtils2.INSTANCE.getPreference(colorKey, colorKey, preferences);
        String sizeKey = groupingFragment.getString(R.string.text_font_default_size);
        Integer textSize = (Integer) TextUtils2.INSTANCE.getPreference(sizeKey, sizeKey, preferences);
        // The size in px is converted to sp, or taken as 14 sp when unset, and then multiplied by
        // 10000; the default gives 140000.
        int fontSize = (textSize != null ? SizeUtils.px2sp(textSize.intValue()) : 14) * 10000;
        ArrayList arrayList = new ArrayList();
        Util util = Util.INSTANCE;
        // Only the first clip item is read. Kotlin split with limit 0 keeps every piece, so blank
        // lines arrive as empty strings.
        List lines = StringsKt.split(Util.INSTANCE.normalizeWhitespace(this.dragEvent.getClipData().getItemAt(0).getText().toString(), ""), new String[]{"\n"}, false, 0);
        long j = this.targetId;
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // Each line is split into blocks of at most 3000 characters
            int lastChunkStart = ProgressionUtilKt.getProgressionLastElement(0, str.length() - 1, 3000);
            // For an empty line the end is -1 and the last start comes out as -3000, so that line
            // adds no block. A 7000-character line gives 6000, so its chunks start at 0, 3000 and
            // 6000.
            if (lastChunkStart >= 0) {
                int chunkStart = 0;
                while (true) {
                    int chunkEnd = chunkStart + 3000;
                    Integer endIndex = chunkEnd;
                    // A chunk that would run past the end takes the rest of the line instead. For
                    // example, start 6000 on a 7000-character line yields 1000 characters.
                    if (str.length() < chunkEnd) {
                        endIndex = null;
                    }
                    String substring = str.substring(chunkStart, endIndex != null ? endIndex.intValue() : str.length());
                    int length2 = substring.length();
                    int length3 = substring.length();
                    Object color = textColor == null ? "-14935020" : textColor;
                    StringBuilder sb = new StringBuilder(substring);
                    sb.append("<--style-->");
                    // Both spans run from 0 to the chunk length, so the style covers the whole
                    // chunk. The block text reads: chunk, then <--style-->, then the JSON array,
                    // then <-->.
                    sb.append("[{\"spanName\":\"FontSize\",\"start\":0,\"end\":" + length2 + ",\"para\":" + fontSize + "},");
                    sb.append("{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":" + length3 + ",\"para\":" + color + "}]");
                    sb.append("<-->");
                    // Each chunk gets a fresh id from App.Companion.nextId() with 0 as its second
                    // part. It becomes a plain text block with fixed background, frame and arch
                    // settings.
                    arrayList.add(new ArticleBlockData(false, sb.toString(), "", new BlockId(App.Companion.nextId(), 0), false, null, null, BlockBackGroundStyle.NOME,
                            BlockBackFrameStyle.ALL, BlockArchState.None, BlockType.TYPE_TEXT.INSTANCE, -1, 1f, null, null));
                    // Stopping when the start equals the precomputed last start prevents an empty
                    // trailing chunk. For a 6000-character line the chunks are 0 and 3000 only.
                    if (chunkStart == lastChunkStart) {
                        break;
                    }
                    chunkStart = chunkEnd;
                }
            }
        }
        // All blocks are added in one call after the loop. When every line is empty, the list
        // passed is empty.
        // The blocks join the card through addBlockWithCardAction, on IO in the fragment's scope.
        GroupingFragment target = this.fragment;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(target), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> AddBlockWithCardActionKt.addBlockWithCardAction(target, j, arrayList, c));
        return Unit.INSTANCE;
    }
}
