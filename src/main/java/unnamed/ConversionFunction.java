/*
 * Maps one input object to one output value, with the byte given to the constructor fixing which
 * of thirty conversions runs for the life of the instance. Every branch except kinds 4 and 8 first
 * casts the argument to the type that branch expects, so a wrong argument fails with
 * ClassCastException before any work is done. Depending on the branch, the cast value then has a
 * property read from it, is passed to a static helper, is wrapped, or is used to build a new
 * object. The only state is that byte, so one instance can be reused for any number of calls.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.concurrent.UncheckedFuture;
import org.apache.commons.lang3.text.StrBuilder;
import org.apache.poi.hssf.record.SubRecord;
import org.apache.poi.hssf.record.common.FormatRun;
import org.apache.poi.poifs.crypt.dsig.SignatureConfig;
import org.apache.poi.poifs.crypt.dsig.facets.SignatureFacet;
import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.sl.usermodel.Comment;
import org.apache.poi.sl.usermodel.TextRun;
import org.apache.poi.xddf.usermodel.XDDFCustomGeometry2D;
import org.apache.poi.xddf.usermodel.XDDFGradientStop;
import org.apache.poi.xddf.usermodel.chart.XDDFChartLegend;
import org.apache.xmlbeans.SchemaLocalAttribute;
import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.common.QNameHelper;
import org.apache.xmlbeans.impl.xb.xsdschema.Group;
import org.jsoup.internal.StringUtil;
import org.jsoup.parser.TagSet;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLegendEntry;
import org.openxmlformats.schemas.drawingml.x2006.main.CTConnectionSite;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGeomGuide;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGradientStop;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPath2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPolarAdjustHandle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTXYAdjustHandle;

public final class ConversionFunction implements Function {

	/**
	 * Chosen once at construction. Values 0 to 28 pick a numbered case, and any other byte falls
	 * to the default XDDFGradientStop branch, including negative bytes such as -1.
	 */
	public final byte kind;

	public ConversionFunction(byte kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object p1) {
		// The switch is an expression, so each branch yields its value directly as the result of
		// apply.
		return switch(kind) {
		// The supplier's get() runs before the cast, so the supplier still executes even when its
		// result then fails the SignatureFacet cast. Kind 9 works the same way for Group.
		case 0                                                           -> (SignatureFacet) ((Supplier) p1).get();
		case 1                                                           -> SlideShowExtractor.t((TextRun) p1);
		case 2                                                           -> SlideShowExtractor.s((TextRun) p1);
		case 3                                                           -> SlideShowExtractor.b((Comment) p1);
		// A null argument throws NullPointerException here, unlike kind 8.
		case 4                                                           -> p1.toString();
		case 5                                                           -> StrBuilder.c((Integer) p1);
		case 6                                                           -> StrBuilder.b((Integer) p1);
		// completes the joiner: takes its text and drops the builder
		case 7                                                           -> { var tn = (StringUtil.StringJoiner)p1;var j = StringUtil.k(tn.a);tn.a = null; yield j;}
		// ObjectUtils.toString accepts null without throwing, and that is what separates this
		// branch from kind 4.
		case 8                                                           -> ObjectUtils.toString(p1);
		case 9                                                           -> (Group) ((Supplier) p1).get();
		case 10                                                          -> ((SchemaLocalAttribute)p1).getName();
		case 11                                                          -> ((SchemaProperty)p1).getName();
		case 12                                                          -> ((SchemaProperty)p1).getType();
		case 13                                                          -> ((SchemaType)p1).getRef();
		case 14                                                          -> ((SubRecord.SubRecordTypes)p1).getSid();
		case 15                                                          -> ((SignatureConfig.CRLEntry)p1).getCrlBytes();
		// Each call yields a separate new HashMap, so callers never share the returned map.
		case 16                                                          -> { var s = (String) p1; var tagSet = TagSet.c; yield new HashMap<>(); }
	    case 17                                                          -> ((ThreadGroup)p1).getName();
		case 18                                                          -> ((Thread)p1).getName();
		// Future.class.cast lets null through and rejects any non-Future value. The Future is then
		// wrapped by UncheckedFuture.on, so the caller receives it as an UncheckedFuture.
		case 19                                                          -> UncheckedFuture.on(Future.class.cast(p1));
		// Builds a new FormatRun from the given one instead of returning the same object.
		case 20                                                          -> new FormatRun((FormatRun)p1);
		case 21                                                          -> QNameHelper.pretty((QName)p1);
		case 22                                                          -> XDDFChartLegend.a((CTLegendEntry)p1);
		// Kinds 23 and 28 both accept a CTGeomGuide but route it to different helpers, so passing
		// the wrong one of these two bytes is not caught by the cast.
		case 23                                                          -> XDDFCustomGeometry2D.c((CTGeomGuide)p1);
		case 24                                                          -> XDDFCustomGeometry2D.b((CTPolarAdjustHandle)p1);
		case 25                                                          -> XDDFCustomGeometry2D.e((CTXYAdjustHandle)p1);
		case 26                                                          -> XDDFCustomGeometry2D.a((CTPath2D)p1);
		case 27                                                          -> XDDFCustomGeometry2D.d((CTConnectionSite)p1);
		case 28                                                          -> XDDFCustomGeometry2D.f((CTGeomGuide)p1);
		// Example: a kind of 29, or of -1, lands here and needs a CTGradientStop argument. Any
		// other argument type throws ClassCastException.
		default                                                          -> new XDDFGradientStop((CTGradientStop)p1);
		};
	}

}
