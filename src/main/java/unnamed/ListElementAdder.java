/*
 * Feeds each element passed to accept into a shared ArrayList, with the byte key fixed at
 * construction choosing the action. Most keys add the element after casting it to a type that
 * depends on the key. Key 12 removes it instead. Keys 2, 10, 11 and 16 pass the element and the
 * list to another class's static method rather than adding it here. Any key above 16 or below 0
 * takes the default case.
 */
package unnamed;

import java.io.File;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.codec.language.bm.PhoneticEngine;
import org.apache.commons.codec.language.bm.Rule;
import org.apache.commons.compress.archivers.zip.ZipSplitReadOnlySeekableByteChannel;
import org.apache.commons.compress.harmony.unpack200.IcTuple;
import org.apache.commons.lang3.ClassUtils;
import org.apache.poi.ddf.EscherDggRecord;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.extractor.ExtractorProvider;
import org.apache.poi.hssf.record.CFRuleBase;
import org.apache.poi.hssf.record.ColumnInfoRecord;
import org.apache.poi.hssf.record.SubRecord;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.sl.usermodel.SlideShowProvider;
import org.apache.poi.ss.usermodel.WorkbookProvider;

/**
 * The Consumer and the ArrayList are raw, so the casts below are the only type checks. An element
 * of another type throws ClassCastException before the list changes, while null passes every cast
 * and is added as null.
 */
public final class ListElementAdder implements Consumer {
    public final byte key;
    public final ArrayList list;

    public ListElementAdder(ArrayList list, byte key) {
        this.key = key;
        this.list = list;
    }

    @Override
    public final void accept(Object element) {
        ArrayList list = this.list;
        switch (key) {
            case 0:
                list.add(element);
                return;
            case 1:
                list.add((CFRuleBase) element);
                return;
            case 2:
                ClassUtils.f((String) element, list);
                return;
            case 3:
                list.add((ColumnInfoRecord) element);
                return;
            case 4:
                list.add((EscherRecord) element);
                return;
            case 5:
                list.add((EscherDggRecord.FileIdCluster) element);
                return;
            case 6:
                list.add((Entry) element);
                return;
            case 7:
                list.add((ExtractorProvider) element);
                return;
            case 8:
                list.add((String) element);
                return;
            case 9:
                list.add((SubRecord) element);
                return;
            case 10:
                PhoneticEngine.a((String) element, list);
                return;
            case 11:
                // The argument order flips here: the list goes first and the element, cast to
                // List, second.
                Rule.a(list, (List) element);
                return;
            case 12:
                // Removes only the first element that equals it; for a list [a, b, a], removing a
                // leaves [b, a], and an absent element leaves the list unchanged.
                list.remove((IcTuple) element);
                return;
            case 13:
                list.add((SlideShowProvider) element);
                return;
            case 14:
                list.add((WorkbookProvider) element);
                return;
            case 15:
                list.add((Path) element);
                return;
            case 16:
                ZipSplitReadOnlySeekableByteChannel.g(list, (File) element);
                return;
            default:
                list.add((SeekableByteChannel) element);
        }
    }
}
