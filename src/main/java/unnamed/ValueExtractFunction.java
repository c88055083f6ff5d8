/*
 * A stateless Function holding only an op code. apply casts its single argument to the type the
 * chosen case expects and returns a property of it or a value derived from it. Most cases read DOM
 * information from a DomImpl.Dom through static DomImpl accessors. The other cases read Pair
 * halves, XmlBeans string values, color transforms, list views, node text, names or record copies.
 */
package unnamed;

import java.text.AttributedCharacterIterator;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.sl.draw.DrawPaint;
import org.apache.poi.sl.usermodel.ColorStyle;
import org.apache.poi.xslf.util.DummyGraphics2d;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.store.DomImpl;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public final class ValueExtractFunction implements Function {
  public final byte op;

  public ValueExtractFunction(byte op) {
    this.op = op;
  }

  @Override
  public final Object apply(Object t) {
    switch (op) {
      // Op 0 returns the pair's value uncast. Op 1 casts the key to String, so a non-String key
      // throws.
      case 0: return ((Pair) t).getValue();
      case 1: return (String) ((Pair) t).getKey();
      case 2: return DomImpl.attributes_getLength((DomImpl.Dom) t);
      case 3: return DomImpl.document_getDocumentElement((DomImpl.Dom) t);
      case 4: return DomImpl.impl_saajCallback_ensureSoapTextNode((DomImpl.Dom) t);
      case 5: return DomImpl.node_getParentNode((DomImpl.Dom) t);
      case 6: return DomImpl.document_createDocumentFragment((DomImpl.Dom) t);
      case 7: return DomImpl.node_getOwnerDocument((DomImpl.Dom) t);
      case 8: return DomImpl.node_getPreviousSibling((DomImpl.Dom) t);
      case 9: return DomImpl.node_getFirstChild((DomImpl.Dom) t);
      case 10: return DomImpl.getXmlStreamReader((DomImpl.Dom) t);
      case 11: return DomImpl.document_getDoctype((DomImpl.Dom) t);
      // Primitive results here and in the length cases are boxed into Boolean or Integer.
      case 12: return DomImpl.node_hasAttributes((DomImpl.Dom) t);
      case 13: return DomImpl.impl_saajCallback_getSaajData((DomImpl.Dom) t);
      case 14: return DomImpl.node_getNextSibling((DomImpl.Dom) t);
      case 15: return DomImpl.childNodes_getLength((DomImpl.Dom) t);
      case 16: return DomImpl.getXmlCursor((DomImpl.Dom) t);
      case 17: return DomImpl.attr_getOwnerElement((DomImpl.Dom) t);
      case 18: return DomImpl.node_getLastChild((DomImpl.Dom) t);
      case 19: return DomImpl.getXmlObject((DomImpl.Dom) t);
      case 20: return DomImpl.node_getNodeValue((DomImpl.Dom) t);
      case 21: return ((SimpleValue) t).getStringValue();
      case 22: return DrawPaint.b((ColorStyle) t);
      case 23: return DrawPaint.applyColorTransform((ColorStyle) t);
      case 24: return DummyGraphics2d.b((AttributedCharacterIterator.Attribute) t);
      // The result is a read-only view that still reflects later changes to the backing list.
      case 25: return Collections.unmodifiableList((List) t);
      case 26: {
        Node node = (Node) t;
        List sharedList = Element.h;
        // A text node gives its L() result. Any other node gives a newline when q("br") holds on
        // it and an empty string otherwise, which lets line breaks survive text extraction.
        return node instanceof TextNode ? ((TextNode)node).L() : (node.q("br") ? "\n" : "");
      }
      case 27: return ((Entry) t).getName();
      // name() returns the declared constant name even when toString is overridden.
      case 28: return ((Enum) t).name();
      // Op 29 and any larger op value reach this case, which returns a copy of the Escher record.
      default: return ((EscherRecord) t).copy();
    }
  }
}
