/*
 * Serves many unrelated owners from one Consumer class. The target is kept as a plain Object, and
 * the kind byte decides both the type it is cast to and what is done with each accepted item.
 * Kinds add to a collection or filter, set a value, append, remove by index or by shape, or hand
 * owner and item to a static helper of the owner's class. A kind paired with the wrong target or
 * item type fails with ClassCastException at the cast, before any call is made.
 */
package unnamed;

import com.zaxxer.sparsebits.SparseBitSet;

import java.util.BitSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.commons.codec.language.bm.PhoneticEngine;
import org.apache.commons.codec.language.bm.Rule;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.commons.lang3.text.StrBuilder;
import org.apache.logging.log4j.util.PropertySource;
import org.apache.poi.hssf.record.PageBreakRecord;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.poifs.crypt.dsig.services.RevocationData;
import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.ss.usermodel.RangeCopier;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xslf.model.ParagraphPropertyFetcher;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFGroupShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSheet;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.UnionDocumentImpl;

public final class DispatchingConsumer implements Consumer {
	public final byte kind;
	public final Object target;

	public DispatchingConsumer(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(Object value) {
		byte selector = this.kind;
		Object owner = this.target;
		Object item = value;
		switch (selector) {
			case 0: {
				// OrFileFilter accepts a file when any one of its filters does, so each filter
				// added here widens what passes.
				OrFileFilter orFilter = (OrFileFilter)owner;
				IOFileFilter fileFilter = (IOFileFilter)item;
				orFilter.addFileFilter(fileFilter);
				break;
			}
			case 1:
				// Kinds 1, 3, 5, 6, 7, 13, 15 and the default pass the cast owner and item to a
				// static helper instead of calling an instance method.
				PageBreakRecord.b((PageBreakRecord)owner, (PageBreakRecord.Break)item);
				break;
			case 2:
				ParagraphPropertyFetcher fetcher = (ParagraphPropertyFetcher)owner;
				fetcher.setValue(item);
				break;
			case 3:
				PhoneticEngine.d((Map)owner, (Rule.Phoneme)item);
				break;
			case 4: {
				// Set.add leaves the set unchanged when an equal PropertySource is already
				// present.
				Set sources = (Set)owner;
				PropertySource source = (PropertySource)item;
				sources.add(source);
				break;
			}
			case 5:
				RangeCopier.a((RangeCopier)owner, (CellRangeAddress)item);
				break;
			case 6:
				SlideShowExtractor.n((BitSet)owner, (String)item);
				break;
			case 7:
				SlideShowExtractor.x((SparseBitSet)owner, (String)item);
				break;
			case 8: {
				StrBuilder builder = (StrBuilder)owner;
				// The item may be any object; StrBuilder appends its string form.
				builder.append(item);
				break;
			}
			// Each accepted item is a single CRL as a byte array, added to the revocation data
			// held as target.
			case 9:
				((RevocationData)owner).addCRL((byte[])item);
				break;
			case 10:
				TestCaseImpl.FilesImpl files = (TestCaseImpl.FilesImpl)owner;
				// Kinds 10 to 12 take an Integer index. Unboxing throws NullPointerException on
				// null; otherwise the element at that index is removed from the owning XML list.
				int fileIndex = (Integer)item;
				files.removeFile(fileIndex);
				break;
			case 11:
				TestsDocumentImpl.TestsImpl tests = (TestsDocumentImpl.TestsImpl)owner;
				int testIndex = (Integer)item;
				tests.removeTest(testIndex);
				break;
			case 12:
				UnionDocumentImpl.UnionImpl union = (UnionDocumentImpl.UnionImpl)owner;
				int typeIndex = (Integer)item;
				union.removeSimpleType(typeIndex);
				break;
			case 13:
				XMLSlideShow.o0((XMLSlideShow)owner, (PackagePart)item);
				break;
			case 14: {
				// Kind 14 takes the shape itself rather than an index and removes it from the
				// owning group.
				XSLFGroupShape group = (XSLFGroupShape)owner;
				XSLFShape shape = (XSLFShape)item;
				group.removeShape(shape);
				break;
			}
			case 15:
				XSLFSheet.Y((XSLFSheet)owner, (POIXMLDocumentPart)item);
				break;
			// Kind 16 and any unlisted byte, negatives included, reach the ZipFile helper.
			default:
				ZipFile.b((ZipFile)owner, (ZipArchiveEntry)item);
		}

	}
}
