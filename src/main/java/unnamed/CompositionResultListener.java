/*
 * On any result and with any opcode, this listener removes key from LottieCompositionFactory's
 * static map a, sets signal to true, and calls LottieCompositionFactory.j() once that map is
 * empty.
 */
package unnamed;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CompositionResultListener implements LottieListener {
   public final byte opcode;
   public final String key;
   public final AtomicBoolean signal;
   public CompositionResultListener(String key, AtomicBoolean signal, byte opcode){
     this.opcode = opcode;
     this.key = key;
     this.signal = signal;
   }
   @Override
   @SuppressWarnings({"unchecked", "rawtypes"})
public final void onResult(Object a) {
     switch (opcode){
     case 0:
       HashMap cache = LottieCompositionFactory.a;
       cache.remove(this.key);
       this.signal.set(true);
       // j() runs only when this removal leaves the map empty; while other keys are still pending
       // it is skipped.
       if(cache.size() == 0){
         LottieCompositionFactory.j();
       }
       return;
     default:
       HashMap cache2 = LottieCompositionFactory.a;
       cache2.remove(this.key);
       this.signal.set(true);
       if(cache2.size() == 0){
         LottieCompositionFactory.j();
       }
       return;
     }
}
}
