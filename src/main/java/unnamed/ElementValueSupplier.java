/*
 * Supplier that reads one value from an object whose concrete type is implied by the type code.
 * Codes 0 to 7 and 21, 22 and 24 count repeated child elements of XML bean objects. Codes 8, 9,
 * 13, 16, 18, 19 and the default read numeric fields of spreadsheet records. The rest return
 * strings, byte arrays or whatever the named getter or static helper produces. Everything comes
 * back as Object, so the caller must know which type to expect for the code it chose.
 */
package unnamed;

import java.util.function.Supplier;

import javax.crypto.SecretKey;

import org.apache.commons.io.input.CharSequenceInputStream;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableSupplier;
import org.apache.poi.hpsf.ClassID;
import org.apache.poi.hssf.record.CalcCountRecord;
import org.apache.poi.hssf.record.CalcModeRecord;
import org.apache.poi.hssf.record.CodepageRecord;
import org.apache.poi.hssf.record.ContinueRecord;
import org.apache.poi.hssf.record.DateWindow1904Record;
import org.apache.poi.hssf.record.DefaultColWidthRecord;
import org.apache.poi.hssf.record.DeltaRecord;
import org.apache.poi.hssf.record.ExternSheetRecord;
import org.apache.poi.hssf.record.FnGroupCountRecord;
import org.apache.poi.hssf.record.cf.ColorGradientThreshold;
import org.apache.poi.hssf.record.chart.ChartTitleFormatRecord;
import org.apache.poi.hssf.record.chart.DefaultDataLabelTextPropertiesRecord;
import org.apache.poi.hssf.record.common.FeatFormulaErr2;
import org.apache.poi.hssf.record.common.FeatSmartTag;
import org.apache.poi.ss.formula.ptg.ErrPtg;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ExtensionconfigImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemasDocumentImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextBodyImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextTabStopListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStyleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStylesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorkbookImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTabsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblGridBaseImpl;

public final class ElementValueSupplier implements Supplier {
   // selects the target's type and which value is read from it
   public final byte type;
   /**
    * Held as Object; get casts it to the class its code expects, so a mismatched pair throws a
    * ClassCastException on each call rather than at construction.
    */
   public final Object target;

   public ElementValueSupplier(Object target, byte type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object get() {
      byte type = this.type;
      Object target = this.target;
      // Nothing is cached: each get call reads the target again, so later changes to the target
      // show up in the next result.
      switch(type) {
      case 0:
         // The size methods count the child elements present at call time and return 0 when there
         // are none.
         return Integer.valueOf(((CTTableStyleImpl)target).sizeOfTableStyleElementArray());
      case 1:
         return Integer.valueOf(((CTTableStyleListImpl)target).sizeOfTblStyleArray());
      case 2:
         return Integer.valueOf(((CTTableStylesImpl)target).sizeOfTableStyleArray());
      case 3:
         return Integer.valueOf(((CTTabsImpl)target).sizeOfTabArray());
      case 4:
         return Integer.valueOf(((CTTblGridBaseImpl)target).sizeOfGridColArray());
      case 5:
         return Integer.valueOf(((CTTextBodyImpl)target).sizeOfPArray());
      case 6:
         return Integer.valueOf(((CTTextTabStopListImpl)target).sizeOfTabArray());
      case 7:
         return Integer.valueOf(((CTWorkbookImpl)target).sizeOfFileRecoveryPrArray());
      case 8:
         return Integer.valueOf(((CalcCountRecord)target).getIterations());
      case 9:
         return Integer.valueOf(((CalcModeRecord)target).getCalcMode());
      case 10:
         // Cases that call a static one- or two-letter helper pass the target as its only argument
         // and return its result unchanged.
         return CharSequenceInputStream.Builder.c((CharSequenceInputStream.Builder)target);
      case 11:
         return ChartTitleFormatRecord.b((ChartTitleFormatRecord)target);
      case 12:
         // The text comes from ClassID's own toString; no further formatting is applied here.
         return ((ClassID)target).toString();
      case 13:
         return Integer.valueOf(((CodepageRecord)target).getCodepage());
      case 14:
         return ((ColorGradientThreshold)target).getPosition();
      case 15:
         return ((ContinueRecord)target).getData();
      case 16:
         return Integer.valueOf(((DateWindow1904Record)target).getWindowing());
      case 17:
         // Returns the key's encoded form as the SecretKey supplies it, which can be null for a
         // key that does not support encoding.
         return ((SecretKey)target).getEncoded();
      case 18:
         return Integer.valueOf(((DefaultColWidthRecord)target).getColWidth());
      case 19:
         // This is the only case that wraps its value in Short.
         return Short.valueOf(((DefaultDataLabelTextPropertiesRecord)target).getCategoryDataType());
      case 20:
         return ((DeltaRecord)target).getMaxChange();
      case 21:
         return Integer.valueOf(((DownloadedSchemaEntryImpl)target).sizeOfSchemaLocationArray());
      case 22:
         return Integer.valueOf(((DownloadedSchemasDocumentImpl.DownloadedSchemasImpl)target).sizeOfEntryArray());
      case 23:
         return ((ErrPtg)target).getErrorCode();
      case 24:
         return Integer.valueOf(((ExtensionconfigImpl)target).sizeOfInterfaceArray());
      case 25:
         return ExternSheetRecord.a((ExternSheetRecord)target);
      case 26:
         return Failable.b((FailableSupplier)target);
      case 27:
         return ((FeatFormulaErr2)target)._getRawErrorCheckValue();
      case 28:
         return FeatSmartTag.a((FeatSmartTag)target);
      // Codes outside 0 to 28 all read the function group count, so a wrong code can show up as a
      // ClassCastException rather than a clear error.
      default:
         return Integer.valueOf(((FnGroupCountRecord)target).getCount());
      }
   }
}
