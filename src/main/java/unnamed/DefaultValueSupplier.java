package unnamed;

import android.os.StatFs;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.impl.model.RawWorkInfoDao_Impl;

import club.miletor.android.filesystem.SelectViewMode;
import club.miletor.android.filesystem.review_day.ReviewDayViewModel;
import club.miletor.android.repository.TemplateRepository;
import club.miletor.android.utils.TimeUtil;
import club.miletor.android.utils.ViewModelFactoryKt;

import coil3.disk.DiskCache;
import coil3.disk.RealDiskCache;
import coil3.disk.UtilsKt;
import coil3.util.Collections_jvmCommonKt;
import coil3.util.DecoderServiceLoaderTarget;
import coil3.util.FetcherServiceLoaderTarget;
import coil3.util.ServiceLoaderComponentRegistry;

import io.ktor.util.date.DateJvmKt;

import java.io.File;
import java.util.ServiceLoader;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.flow.StateFlowKt;

import okio.FileSystem;
import okio.JvmSystemFileSystem;
import okio.Path;

/**
 * Produces a default value chosen by the kind. Kinds that build objects create a new one on every
 * invoke, while the factory kinds all return one shared instance.
 */
public final /* synthetic */ class DefaultValueSupplier implements Function0 {
    public final /* synthetic */ byte kind;

    public /* synthetic */ DefaultValueSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        // Read before the switch, so kinds 2, 4–6, 10–13, 16 and 19 all return this same instance.
        ViewModelProvider.Factory factory = ViewModelFactoryKt.allViewModelFactory;
        switch (kind) {
            case 0:
                return StateFlowKt.MutableStateFlow(true);
            case 1:
                // The time is taken on each invoke, so the filter starts from when the value is
                // requested, not when this object was built.
                long now = TimeUtil.currentTimeMillis();
                ReviewDayViewModel.ReviewDayFilterData filterData = new ReviewDayViewModel.ReviewDayFilterData(now, 0, 30);
                return StateFlowKt.MutableStateFlow(filterData);
            case 2:
                return factory;
            case 3:
                return StateFlowKt.MutableStateFlow("");
            case 4:
            case 5:
            case 6:
                return factory;
            case 7:
                SelectViewMode.SearchCardData searchData = new SelectViewMode.SearchCardData(0L, 15);
                return StateFlowKt.MutableStateFlow(searchData);
            case 8:
                Lazy fetcherRegistry = ServiceLoaderComponentRegistry.a;
                return Collections_jvmCommonKt.a(SequencesKt.toList(SequencesKt.b(ServiceLoader.load(FetcherServiceLoaderTarget.class, FetcherServiceLoaderTarget.class.getClassLoader()).iterator())));
            case 9:
                Lazy decoderRegistry = ServiceLoaderComponentRegistry.a;
                return Collections_jvmCommonKt.a(SequencesKt.toList(SequencesKt.b(ServiceLoader.load(DecoderServiceLoaderTarget.class, DecoderServiceLoaderTarget.class.getClassLoader()).iterator())));
            case 10:
            case 11:
            case 12:
            case 13:
                return factory;
            case 14:
                return StateFlowKt.MutableStateFlow(TimeUtil.currentTimeMillis());
            case 15:
                return TemplateRepository.TemplateType.createSerializer();
            case 16:
                return factory;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return true;
            case 19:
                return factory;
            case 20:
                TimeZone timeZone = DateJvmKt.a;
                return System.currentTimeMillis();
            case 21:
                Lazy diskCacheLazy = UtilsKt.a;
                DiskCache.Builder builder = new DiskCache.Builder();
                builder.a = FileSystem.b;
                // Must be set before the try, because this value becomes the cache size when
                // sizing fails.
                builder.b = 10485760;
                builder.c = EmptyCoroutineContext.INSTANCE;
                Path directory = FileSystem.c.g("coil3_disk_cache");
                long maxSize;
                try {
                    File cacheDir = directory.toFile();
                    cacheDir.mkdir();
                    String absolutePath = cacheDir.getAbsolutePath();
                    StatFs stats = new StatFs(absolutePath);
                    // Example: an 8 GiB volume gives 0.02 × 8,589,934,592 ≈ 171.8 million bytes,
                    // within bounds. A 32 GiB volume gives about 687 million bytes and is held at
                    // 262,144,000.
                    long blockCount = stats.getBlockCountLong();
                    // 2% of the volume, kept between 10 MB and 250 MB
                    maxSize = RangesKt.e((long) (0.02 * (stats.getBlockSizeLong() * blockCount)), 10485760L, 262144000L);
                } catch (Exception e) {
                    // Any failure creating or measuring the directory falls back to the fixed 10
                    // MB size, for example StatFs rejecting a missing path.
                    maxSize = builder.b;
                }

                JvmSystemFileSystem fileSystem = builder.a;
                EmptyCoroutineContext cleanupContext = builder.c;
                return new RealDiskCache(maxSize, cleanupContext, fileSystem, directory);
            case 22:
                return new RawWorkInfoDao_Impl();
            default:
                // Kinds 23 and above, and negative kinds, have no default value and throw.
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
        }
    }

    public /* synthetic */ DefaultValueSupplier(Object owner, byte kind) {
        this.kind = kind;
    }
}
