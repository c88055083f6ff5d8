/*
 * Bundles many unrelated one-argument calls behind a single Function. The constructor stores a
 * target object and an op code. apply casts the target and the argument to whatever types the
 * chosen case needs, then makes that call. Because the target is held as Object, a mismatch
 * between op and target shows up only as a ClassCastException inside apply. Ops 0 to 23 each map
 * to one call, and every other op value reaches the ZipPackage case. The two final fields are the
 * only state, so one instance can be applied to many arguments.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.collections4.properties.OrderedProperties;
import org.apache.commons.collections4.properties.SortedProperties;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.compressors.FileNameUtil;
import org.apache.commons.io.output.BrokenOutputStream;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.concurrent.Computable;
import org.apache.commons.lang3.concurrent.Memoizer;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.stream.Streams;
import org.apache.logging.log4j.spi.LoggerRegistry;
import org.apache.poi.openxml4j.opc.ZipPackage;
import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.ss.formula.functions.LogicalFunction;
import org.apache.poi.util.GenericRecordXmlWriter;
import org.apache.poi.xddf.usermodel.text.XDDFTextBody;
import org.apache.poi.xddf.usermodel.text.XDDFTextParagraph;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFFontInfo;
import org.apache.poi.xssf.usermodel.XSSFEvaluationWorkbook;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.xmlbeans.impl.schema.SchemaTypeLoaderImpl;
import org.apache.xmlbeans.impl.soap.Detail;
import org.apache.xmlbeans.impl.soap.Text;
import org.apache.xmlbeans.impl.store.DomImpl;
import org.apache.xmlbeans.impl.tool.MavenPlugin;
import org.jsoup.nodes.Node;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraph;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextSpacing;
import org.openxmlformats.schemas.presentationml.x2006.main.CTEmbeddedFontListEntry;

public final class DispatchFunction implements Function {
  public final byte op;
  public final Object target;

  public DispatchFunction(Object target, byte op) {
    this.op = op;
    this.target = target;
  }

  @Override
  public final Object apply(Object t) {
    // The field is read once into a local, and every case then casts that local to its own
    // expected type.
    Object target = this.target;
    switch (op) {
      case 0: return BrokenOutputStream.h((Supplier) target, (String) t);
      case 1: return BrokenOutputStream.b((IOException) target, (String) t);
      case 2: return DomImpl.w0((Detail) target, (DomImpl.Dom) t);
      case 3: return DomImpl.i0((Text) target, (DomImpl.Dom) t);
      // Class.cast returns the argument unchanged when it is null or an instance of the target
      // class, and throws ClassCastException otherwise.
      case 4: return ((Class) target).cast((Node) t);
      // Cases 5, 7 and 12 pass the argument through uncast, so it is checked only by the helper
      // they call.
      case 5: return Failable.s((FailableFunction) target, t);
      case 6: return FileNameUtil.a((Map.Entry) target, (String) t);
      case 7: return Functions.n((Functions.FailableFunction) target, t);
      case 8: return ((GenericRecordXmlWriter) target).writeProp((Map.Entry) t);
      case 9: return LoggerRegistry.c((LoggerRegistry) target, (String) t);
      case 10: return LogicalFunction.a((LogicalFunction) target, (ValueEval) t);
      case 11: return MavenPlugin.a((File) target, (String) t);
      case 12: return Memoizer.d((Computable) target, t);
      case 13: return OrderedProperties.b((OrderedProperties) target, t);
      // The result is the path from the target to the argument; for example, /a/b relativized
      // against /a/b/c/d gives c/d.
      case 14: return ((Path) target).relativize((Path) t);
      // An absent key gives null, which survives the List cast; a present value that is not a List
      // throws ClassCastException.
      case 15: return (List) ((Map) target).get((String) t);
      case 16: return SchemaTypeLoaderImpl.a((SchemaTypeLoaderImpl) target, (String) t);
      case 17: return SortedProperties.a((SortedProperties) target, (String) t);
      case 18: return Streams.ArrayCollector.b((Streams.ArrayCollector) target, (List) t);
      // This is the same nested class name as in case 18 but from the older
      // org.apache.commons.lang3.Streams, so the two cases need different targets.
      case 19: return org.apache.commons.lang3.Streams.ArrayCollector.b((org.apache.commons.lang3.Streams.ArrayCollector) target, (List) t);
      case 20: {
        XDDFTextBody body = (XDDFTextBody) target;
        // The helper takes the paragraph first and the body second, the reverse of how target and
        // argument arrive.
        return XDDFTextBody.a((CTTextParagraph) t, body);
      }
      case 21: return XDDFTextParagraph.f((XDDFTextParagraph) target, (CTTextSpacing) t);
      case 22: return XSLFFontInfo.a((XMLSlideShow) target, (CTEmbeddedFontListEntry) t);
      case 23: return XSSFEvaluationWorkbook.a((XSSFSheet) target, (XSSFSheet) t);
      default: return ZipPackage.e((ZipPackage) target, (ZipArchiveEntry) t);
    }
  }
}
