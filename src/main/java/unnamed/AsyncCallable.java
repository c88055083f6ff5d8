/*
 * Wraps seven blocking jobs in one Callable, with a byte code selecting the job and two slots
 * holding its operands. One job reads a whole URI through a data source into memory and decodes
 * the bytes. Another requests a Lottie composition for a named animation. The rest forward their
 * operands to memoizer and parallel zip helpers.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.common.base.Supplier;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.function.Function;

import org.apache.commons.compress.archivers.zip.ParallelScatterZipCreator;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntryRequest;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntryRequestSupplier;
import org.apache.commons.lang3.concurrent.Computable;
import org.apache.commons.lang3.concurrent.Memoizer;

public final class AsyncCallable implements Callable {
    public final byte type;
    public final Object first, second;

    public AsyncCallable(Object first, Object second, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws Exception {
        Object second = this.second;
        Object first = this.first;
        switch (this.type) {
            case 0:
                Uri uri = (Uri) second;
                DataSourceBitmapLoader dataSourceBitmapLoader = (DataSourceBitmapLoader) first;
                Supplier supplier = DataSourceBitmapLoader.c;
                // result holds the data source until decoding returns, so the catch block can
                // still close the source when opening, reading or decoding throws.
                Object result = dataSourceBitmapLoader.b.a();
                DefaultDataSource dataSource;
                try {
                    // Position 0 and length -1, the library's unset length, ask for the resource
                    // from its start through to its end.
                    DataSpec dataSpec = new DataSpec(uri, 1, (byte[]) null, Collections.EMPTY_MAP, 0, -1, (String) null, 0);
                    dataSource = (DefaultDataSource) result;
                    dataSource.f(dataSpec);
                    int bytesRead = 0;
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    while (bytesRead != -1) {
                        // Growing before each read keeps the requested length above zero. With
                        // full reads, a 3000-byte source fills 1024, doubles to 2048, fills it,
                        // doubles to 4096, then reads 952 bytes and gets -1.
                        if (length == buffer.length) {
                            buffer = Arrays.copyOf(buffer, buffer.length * 2);
                        }
                        bytesRead = dataSource.read(buffer, length, buffer.length - length);
                        if (bytesRead != -1) {
                            length += bytesRead;
                        }
                    }
                    // The copy trims the spare capacity, so the decoder sees exactly the bytes
                    // read.
                    result = DataSourceBitmapLoader.a(Arrays.copyOf(buffer, length));
                } catch (Throwable th) {
                    ((DefaultDataSource) result).close();
                    throw th;
                }
                dataSource.close();
                return result;
            case 1:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) first;
                String str = (String) second;
                LottieErrorLogger lottieErrorLogger = LottieAnimationView.o;
                if (lottieAnimationView.k) {
                    Context context = lottieAnimationView.getContext();
                    HashMap hashMap = LottieCompositionFactory.a;
                    // When the view's k flag is set, the third argument is "asset_" plus the name,
                    // so "intro.json" becomes "asset_intro.json"; otherwise it is null.
                    return LottieCompositionFactory.b(context, str, "asset_" + str);
                }
                return LottieCompositionFactory.b(lottieAnimationView.getContext(), str, (String) null);
            case 2:
                return Memoizer.b((Computable) first, second);
            case 3:
                return Memoizer.a((Function) first, second);
            case 4:
                return ParallelScatterZipCreator.a((ParallelScatterZipCreator) first, (ZipArchiveEntryRequestSupplier) second);
            case 5:
                return ParallelScatterZipCreator.c((ParallelScatterZipCreator) first, (Callable) second);
            // Any type other than 0 to 5 lands here.
            default:
                return ParallelScatterZipCreator.b((ParallelScatterZipCreator) first, (ZipArchiveEntryRequest) second);
        }
    }
}
