/*
 * Listener for Lottie composition failures that sorts the reported Throwable by type: network and
 * I/O interruption failures are only logged, and anything else goes to a helper with a
 * parse-failure message.
 */
package unnamed;

import android.graphics.Matrix;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.Utils;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class LottieErrorLogger implements LottieListener {
    @Override
    public final void onResult(Object obj) {
        Throwable e = (Throwable) obj;
        LottieErrorLogger defaultListener = LottieAnimationView.o;
        Matrix matrix = Utils.a;
        // Any throwable outside these seven types takes the else branch, and so does a null
        // argument, because instanceof is false for null. The two messages tell loading failures
        // apart from parsing failures.
        if ((e instanceof SocketException) || (e instanceof ClosedChannelException) ||
                (e instanceof InterruptedIOException) || (e instanceof ProtocolException) ||
                (e instanceof SSLException) || (e instanceof UnknownHostException) ||
                (e instanceof UnknownServiceException)) {
            Logger.c("Unable to load composition.", e);
        } else {
            MediaExtractorFactory.throwIllegalStateCause("Unable to parse composition", e);
        }
    }
}
