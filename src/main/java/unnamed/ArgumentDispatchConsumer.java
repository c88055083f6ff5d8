/*
 * One Consumer class serves many call sites. Each instance holds a selector byte, a target and an
 * argument, and accept passes those two plus the consumed value to one static helper picked by the
 * selector. The selector is fixed at construction, so one instance always routes to the same
 * helper. The second constructor fixes the selector at 17 and stores its two values in swapped
 * fields, which case 17 reads back in matching order.
 */
package unnamed;

import com.zaxxer.sparsebits.SparseBitSet;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Method;
import java.util.BitSet;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.xml.transform.Source;

import org.apache.commons.codec.language.bm.PhoneticEngine;
import org.apache.commons.collections4.properties.OrderedProperties;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.ArchiveStreamProvider;
import org.apache.commons.compress.compressors.CompressorStreamFactory;
import org.apache.commons.compress.compressors.CompressorStreamProvider;
import org.apache.commons.compress.harmony.pack200.CPMethodOrField;
import org.apache.commons.compress.harmony.pack200.CpBands;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;
import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.builder.Diff;
import org.apache.commons.lang3.builder.DiffBuilder;
import org.apache.commons.lang3.builder.DiffResult;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.logging.log4j.status.StatusData;
import org.apache.logging.log4j.status.StatusListener;
import org.apache.logging.log4j.status.StatusLogger;
import org.apache.poi.hssf.record.EscherAggregate;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.sl.draw.DrawPaint;
import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.sl.usermodel.Slide;
import org.apache.xmlbeans.impl.soap.Node;
import org.apache.xmlbeans.impl.soap.SOAPElement;
import org.apache.xmlbeans.impl.soap.SOAPHeaderElement;
import org.apache.xmlbeans.impl.soap.SOAPPart;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class ArgumentDispatchConsumer implements Consumer {
   /**
    * Values 0 through 21 pick a named case; any other value, negatives included, falls to the
    * default branch.
    */
   public final byte selector;
   /**
    * Held as Object; its real type depends on the selector and is checked only by the cast in
    * accept, so a mismatch throws ClassCastException there, not at construction.
    */
   public final Object target;
   public final Object argument;

   /**
    * The parameter order differs from the field order: target, argument, then selector.
    */
   public ArgumentDispatchConsumer(Object target, Object argument, byte selector) {
      this.selector = selector;
      this.target = target;
      this.argument = argument;
   }

   /**
    * The parameter types go into argument and the map into target, matching case 17, which casts
    * argument to Class[] and target to TreeMap.
    */
   public ArgumentDispatchConsumer(Class[] parameterTypes, TreeMap methods) {
      this.selector = 17;
      this.argument = parameterTypes;
      this.target = methods;
   }

   // The selector picks which bound lambda body receives the value.
   @Override
   public final void accept(Object value) {
      // The fields are final, so these locals always equal them for the whole call.
      byte selector = this.selector;
      Object argument = this.argument;
      Object target = this.target;
      switch (selector) {
         case 0:
            // Each case casts the consumed value to the type its helper expects; a value of the
            // wrong type throws ClassCastException before the helper runs.
            ArchiveStreamFactory.a((TreeMap)target, (ArchiveStreamProvider)argument, (String)value);
            break;
         case 1:
            CompressorStreamFactory.e((TreeMap)target, (CompressorStreamProvider)argument, (String)value);
            break;
         case 2:
            CpBands.i((HashMap)target, (ValueFactory)argument, (CPMethodOrField)value);
            break;
         case 3:
            DiffBuilder.G((DiffBuilder)target, (String)argument, (Diff)value);
            break;
         case 4:
            DiffResult.a((ToStringBuilder)target, (ToStringBuilder)argument, (Diff)value);
            break;
         case 5:
            DomImpl.t((Node)target, (String)argument, (DomImpl.Dom)value);
            break;
         case 6:
            DomImpl.u((Node)target, (SOAPElement)argument, (DomImpl.Dom)value);
            break;
         case 7:
            DomImpl.Z((SOAPPart)target, (String)argument, (DomImpl.Dom)value);
            break;
         case 8:
            DomImpl.M0((String)target, (String)argument, (DomImpl.Dom)value);
            break;
         case 9:
            DomImpl.Y0((SOAPElement)target, (String)argument, (DomImpl.Dom)value);
            break;
         case 10:
            DomImpl.V0((SOAPHeaderElement)target, (String)argument, (DomImpl.Dom)value);
            break;
         case 11:
            DomImpl.p0((SOAPPart)target, (Source)argument, (DomImpl.Dom)value);
            break;
         case 12:
            DrawPaint.d((float[])target, (int[])argument, (Float)value);
            break;
         case 13:
            EnumUtils.d((long[])target, (EnumSet)argument, (Enum)value);
            break;
         case 14:
            EscherAggregate.a((EscherAggregate)target, (Iterator)argument, (Record)value);
            break;
         case 15:
            FileAlterationObserver.d((FileEntry)target, (File)argument, (FileAlterationListener)value);
            break;
         case 16:
            FileUtils.n((List)target, (FilenameFilter)argument, (File)value);
            break;
         case 17:
            // Reads argument as Class[] and target as TreeMap, the reverse of how the other cases
            // use the two fields, which is why the second constructor stores them swapped.
            MethodUtils.b((Class[])argument, (TreeMap)target, (Method)value);
            break;
         case 18:
            // The value is passed uncast, so an object of any type is accepted here.
            OrderedProperties.a((OrderedProperties)target, (BiConsumer)argument, value);
            break;
         case 19:
            PhoneticEngine.c((PhoneticEngine)target, (StringBuilder)argument, (String)value);
            break;
         case 20:
            SlideShowExtractor.h((SlideShowExtractor)target, (BitSet)argument, (Slide)value);
            break;
         case 21:
            SlideShowExtractor.g((SlideShowExtractor)target, (SparseBitSet)argument, (Slide)value);
            break;
         default:
            // Reached for selector 22 and for any value with no case of its own.
            StatusLogger.a((StatusLogger)target, (StatusData)argument, (StatusListener)value);
      }

   }
}
