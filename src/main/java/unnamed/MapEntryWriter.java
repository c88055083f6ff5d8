/*
 * BiConsumer that forwards each pair it receives, together with the HashMap given at construction,
 * to one of two static helpers. Selector 0 passes two Strings to SignatureInfo.b; any other
 * selector passes a String and a Workbook to XSSFCreationHelper.a.
 */
package unnamed;

import java.util.HashMap;
import java.util.function.BiConsumer;

import org.apache.poi.poifs.crypt.dsig.SignatureInfo;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCreationHelper;

public final class MapEntryWriter implements BiConsumer {
  public final byte selector;
  public final HashMap map;

  public MapEntryWriter(HashMap map, byte selector) {
    this.selector = selector;
    this.map = map;
  }

  @Override
  public final void accept(final Object obj1, final Object obj2) {
    switch (this.selector) {
      case 0: SignatureInfo.b(this.map, (String)obj1, (String)obj2); // SignatureInfo
        break;
      // The second argument must be a Workbook here, so pairs meant for selector 0, with a String
      // value, fail this cast.
      default: XSSFCreationHelper.a(this.map, (String)obj1, (Workbook)obj2);
        break;
    }
  }
}
