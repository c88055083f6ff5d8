/*
 * Picks one ordering per kind from 0 to 18, fixed at construction, and every other kind uses the
 * default branch. Each compare call casts both arguments to the types its branch expects, so
 * elements of the wrong type for the kind raise ClassCastException. Many branches hand off to
 * comparison helpers from media, Office document, archive, phonetic and HTML libraries.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;

import com.google.common.collect.Ordering;

import java.util.Comparator;

import org.apache.commons.codec.language.bm.Rule;
import org.apache.commons.compress.archivers.dump.DumpArchiveEntry;
import org.apache.commons.compress.archivers.dump.DumpArchiveInputStream;
import org.apache.commons.compress.harmony.pack200.ClassBands;
import org.apache.commons.compress.harmony.pack200.NewAttributeBands;
import org.apache.commons.compress.harmony.unpack200.IcBands;
import org.apache.commons.compress.harmony.unpack200.IcTuple;
import org.apache.commons.lang3.ClassUtils;
import org.apache.poi.ddf.EscherDggRecord;
import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.ExtractorProvider;
import org.apache.poi.hssf.record.BoundSheetRecord;
import org.apache.poi.hssf.record.ColumnInfoRecord;
import org.apache.poi.hssf.record.aggregates.ColumnInfoRecordsAggregate;
import org.apache.poi.openxml4j.opc.PackagePartName;
import org.apache.poi.xslf.usermodel.XSLFGradientPaint;
import org.apache.poi.xssf.util.CTColComparator;
import org.jsoup.nodes.Entities;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGradientStop;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol;

public final class MultiComparator implements Comparator {
	public final byte kind;

	public MultiComparator(byte kind) {
		this.kind = kind;
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public final int compare(Object left, Object right) {

		switch (this.kind) {
	    case 0:
	        // Natural ordering; a null left argument or a value that is not Comparable fails.
	        return ((Comparable) left).compareTo((Comparable) right);
	        
	    case 1:
	        // Subtracts left from right, so the larger j sorts first: j values 3 and 8 give 5,
	        // which puts the second element ahead.
	        return ((Format)right).j - ((Format)left).j;
	        
	    case 2:
	        return BoundSheetRecord.b((BoundSheetRecord)left, (BoundSheetRecord)right);
	        
	    case 3:
	        return CTColComparator.a((CTCol)left, (CTCol)right);
	        
	    case 4:
	        return CTColComparator.b((CTCol)left, (CTCol)right);
	        
	    case 5:
	        return ClassBands.d((NewAttributeBands)left, (NewAttributeBands)right);
	        
	    case 6:
	        return ClassUtils.g((Class)left, (Class)right);
	        
	    case 7:
	        // Lexicographic by UTF-16 code units, so uppercase letters come before lowercase: "B"
	        // precedes "a".
	        return ((String)left).compareTo((String)right);
	        
	    case 8:
	        return ColumnInfoRecordsAggregate.a((ColumnInfoRecord)left, (ColumnInfoRecord)right);
	        
	    case 9:
	    	Ordering<Integer> ordering = DefaultTrackSelector.j;
	    	int s1 = (int)left;
	    	int s2 = (int)right;
	        // -1 sorts before every other value and equals only itself: -1 against 5 gives -1, and
	        // 3 against 7 gives -4.
	        if (s1 == -1) return (s2 == -1) ? 0 : -1;
	        if (s2 == -1) return 1;
	        return s1 - s2;
	        
	    case 10: 
	        Ordering<Integer> customOrdering = DefaultTrackSelector.j;
	        // Every pair compares equal here, so a stable sort such as List.sort keeps the input
	        // order.
	        return 0;
	        
	    case 11:
	        return DumpArchiveInputStream.e((DumpArchiveEntry)left, (DumpArchiveEntry)right);
	        
	    case 12:
	        return Entities.EscapeMode.a((String)left, (String)right);
	        
	    case 13:
	        return EscherDggRecord.a((EscherDggRecord.FileIdCluster)left, (EscherDggRecord.FileIdCluster)right);
	        
	    case 14:
	        return ExtractorFactory.j((ExtractorProvider)left, (ExtractorProvider)right);
	        
	    case 15:
	        return IcBands.o((IcTuple)left, (IcTuple)right);
	        
	    case 16:
	        return PackagePartName.compare((String)left, (String)right);
	        
	    case 17:
	        return Rule.Phoneme.a((Rule.Phoneme)left, (Rule.Phoneme)right);
	    case 18:
	        // Long.compare sorts ascending by b without narrowing a long difference to int.
	        return Long.compare(((WebvttCueInfo)left).b, ((WebvttCueInfo)right).b);
	    default:
	        // Reached by kind 19, by any larger kind, and by any negative byte.
	        return XSLFGradientPaint.a((CTGradientStop)left, (CTGradientStop)right);
	}
	}
}
