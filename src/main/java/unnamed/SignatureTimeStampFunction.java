/*
 * Function that binds a target and three captured values and passes them, with the applied value,
 * to one of two static helpers: DomImpl.G for selector 0 and TSPTimeStampService.j otherwise. It
 * returns that helper's result.
 */
package unnamed;

import java.io.Serializable;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.function.Function;

import org.apache.poi.poifs.crypt.dsig.SignatureConfig;
import org.apache.poi.poifs.crypt.dsig.services.TSPTimeStampService;
import org.apache.xmlbeans.impl.soap.SOAPEnvelope;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class SignatureTimeStampFunction implements Function {
   public final byte selector;
   public final Object target;
   public final Object first;
   public final Serializable second;
   public final Object third;

   /**
    * The constructor takes second before target, unlike the field order. Case 0 reads second as a
    * String and the default case as an X509Certificate, and both types are Serializable.
    */
   public SignatureTimeStampFunction(byte selector, Serializable second, Object target, Object first, Object third) {
      this.selector = selector;
      this.target = target;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object apply(Object value) {
      byte selector = this.selector;
      Object third = this.third;
      Serializable second = this.second;
      Object first = this.first;
      Object target = this.target;
      switch (selector) {
         case 0:
            return DomImpl.G((SOAPEnvelope)target, (String)first, (String)second, (String)third, (DomImpl.Dom)value);
         default:
            return TSPTimeStampService.j((TSPTimeStampService)target, (List)first, (X509Certificate)second, (SignatureConfig)third, (String)value);
      }
   }
}
