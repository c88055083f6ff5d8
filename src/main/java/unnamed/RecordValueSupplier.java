/*
 * Reads one value from an object whose type depends on the kind byte. The stored target is held as
 * Object and cast in the matching case, mostly to POI spreadsheet records, formula tokens or
 * sub-records, with a few other helper types. Primitive getter results are boxed on return. Kinds
 * 0 to 28 each have their own case; 29 and every other value treat the target as a PaletteRecord.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.poi.hssf.eventusermodel.dummyrecord.MissingRowDummyRecord;
import org.apache.poi.hssf.record.FtCblsSubRecord;
import org.apache.poi.hssf.record.FtCfSubRecord;
import org.apache.poi.hssf.record.FtPioGrbitSubRecord;
import org.apache.poi.hssf.record.GridsetRecord;
import org.apache.poi.hssf.record.GroupMarkerSubRecord;
import org.apache.poi.hssf.record.HCenterRecord;
import org.apache.poi.hssf.record.HeaderFooterBase;
import org.apache.poi.hssf.record.HeaderFooterRecord;
import org.apache.poi.hssf.record.HideObjRecord;
import org.apache.poi.hssf.record.InterfaceHdrRecord;
import org.apache.poi.hssf.record.LeftMarginRecord;
import org.apache.poi.hssf.record.NoteStructureSubRecord;
import org.apache.poi.hssf.record.ObjectProtectRecord;
import org.apache.poi.hssf.record.OldStringRecord;
import org.apache.poi.hssf.record.PaletteRecord;
import org.apache.poi.hssf.record.chart.FontIndexRecord;
import org.apache.poi.hssf.record.chart.NumberFormatIndexRecord;
import org.apache.poi.hssf.record.pivottable.PageItemRecord;
import org.apache.poi.ss.formula.ptg.IntPtg;
import org.apache.poi.ss.formula.ptg.MemAreaPtg;
import org.apache.poi.ss.formula.ptg.MemErrPtg;
import org.apache.poi.ss.formula.ptg.MemFuncPtg;
import org.apache.poi.ss.formula.ptg.NamePtg;
import org.apache.poi.ss.formula.ptg.NumberPtg;
import org.apache.poi.util.GenericRecordXmlWriter;
import org.apache.poi.util.IntList;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.KeybaseImpl;

public final class RecordValueSupplier implements Supplier {
 public final byte kind;
 /**
  * The constructor does not check this value against the kind, so a mismatched target fails with
  * ClassCastException only when get is called.
  */
 public final Object target;
 public RecordValueSupplier(Object object, byte x){
  kind= x;
  target= object;

 }

 @Override
 public final Object get() {
  switch (kind){
   case 0:
    // For example, kind 0 needs a FontIndexRecord target and returns its font index boxed; kind 0
    // with a GridsetRecord target throws at this cast.
    return ((FontIndexRecord) target).getFontIndex();
   case 1:
    return FtCblsSubRecord.a((FtCblsSubRecord) target);
   case 2:
    return ((FtCfSubRecord) target).getFlags();
   case 3:
    return ((FtPioGrbitSubRecord) target).getFlags();
   case 4:
    // Kind 4 expects a failable supplier rather than a record.
    return Functions.a((Functions.FailableSupplier) target);
   case 5:
    // Kind 5 casts nothing; the target goes to the writer helper as is.
    return GenericRecordXmlWriter.b(target);
   case 6:
    return ((GridsetRecord) target).getGridset();
   case 7:
    return GroupMarkerSubRecord.a((GroupMarkerSubRecord) target);
   case 8:
    return ((HCenterRecord) target).getHCenter();
   case 9:
    return ((HeaderFooterBase) target).getText();
   case 10:
    return HeaderFooterRecord.a((HeaderFooterRecord) target);
   case 11:
    return ((HideObjRecord) target).getHideObj();
   case 12:
    // Returns the list's values as an array rather than a single value.
    return ((IntList) target).toArray();
   case 13:
    return ((IntPtg) target).getValue();
   case 14:
    return InterfaceHdrRecord.a((InterfaceHdrRecord) target);
   case 15:
    // Returns the number of field children of the schema element.
    return ((KeybaseImpl) target).sizeOfFieldArray();
   case 16:
    return ((LeftMarginRecord) target).getMargin();
   case 17:
    return ((MemAreaPtg) target).getLenRefSubexpression();
   case 18:
    return ((MemErrPtg) target).getLenRefSubexpression();
   case 19:
    return ((MemFuncPtg) target).getLenRefSubexpression();
   case 20:
    // Kind 20 expects the target to be a Class array.
    return MethodUtils.c((Class[]) target);
   case 21:
    return ((MissingRowDummyRecord) target).getRowNumber();
   case 22:
    return ((NamePtg) target).getIndex();
   case 23:
    return NoteStructureSubRecord.a((NoteStructureSubRecord) target);
   case 24:
    return ((NumberFormatIndexRecord) target).getFormatIndex();
   case 25:
    return ((NumberPtg) target).getValue();
   case 26:
    return ((ObjectProtectRecord) target).getProtect();
   case 27:
    return ((OldStringRecord) target).getString();
   case 28:
    return PageItemRecord.a((PageItemRecord) target);
   default:
    return PaletteRecord.a((PaletteRecord) target);
  }
 }
}
