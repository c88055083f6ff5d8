/*
 * Runs one of three deferred jobs, chosen by mode, wherever a Callable is accepted. Mode 0 gets a
 * result from a process-wide NetworkFetcher that is built lazily. When a cache key was given and a
 * composition came back, it also stores that composition in LottieCompositionCache. Mode 1 hands
 * the same three fields to LottieCompositionFactory.b. Mode 2 appends a work database query to the
 * caller's list and returns a work spec lookup. Fields are set once in a constructor and only read
 * in call().
 */
package unnamed;

import android.content.Context;

import androidx.room.util.DBUtil;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTagDao_Impl;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.model.LottieCompositionCache;
import com.airbnb.lottie.network.DefaultLottieNetworkFetcher;
import com.airbnb.lottie.network.NetworkCache;
import com.airbnb.lottie.network.NetworkFetcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class LottieWorkCallable implements Callable {
    /**
     * The Context constructor stores its type byte here unchecked and the Processor constructor
     * stores 2. call() treats every value other than 0 and 1 as the Processor job, whose casts
     * need a Processor target.
     */
    public final byte mode;
    public final Object target;
    public final String tag;
    /**
     * Holds a String in modes 0 and 1 and the caller's ArrayList in mode 2; Serializable is a type
     * both share.
     */
    public final Serializable payload;

    public LottieWorkCallable(android.content.Context context, String appName, String url, byte type) {
        this.mode = type;
        target = context;
        tag = appName;
        payload = url;
    }

    public LottieWorkCallable(Processor processor, ArrayList list, String workSpecId) {
        this.mode = 2;
        target = processor;
        payload = list;
        tag = workSpecId;
    }

    @Override
    public final Object call() {
        Object result;
        switch (this.mode) {
            case 0 -> {
                Context appContext;
                Context context = (Context) target;
                // tag goes in as the second fetch argument and payload as the third, which is also
                // the key for the composition cache.
                String url = tag;
                String cacheKey = (String) payload;
                HashMap factoryMap = LottieCompositionFactory.a;
                NetworkFetcher cachedFetcher = L.b;
                NetworkFetcher networkFetcher;
                if (cachedFetcher == null) {
                    // Lazily create the shared fetcher and its cache, double-checked under a lock
                    synchronized (NetworkFetcher.class) {
                        // Re-read under the lock, so a thread that waited here reuses the fetcher
                        // another thread just stored instead of building a second one.
                        cachedFetcher = L.b;
                        if (cachedFetcher == null) {
                            appContext = context.getApplicationContext();
                            NetworkCache networkCache = L.c;
                            if (networkCache == null) {
                                // The cache lock is taken inside the fetcher lock, so any code
                                // nesting these two locks has to use the same order to avoid
                                // deadlock.
                                synchronized (NetworkCache.class) {
                                    networkCache = L.c;
                                    if (networkCache == null) {
                                        SqliteOpenHelperFactory sqliteOpenPollingFactory = new SqliteOpenHelperFactory(appContext);
                                        networkCache = new NetworkCache(sqliteOpenPollingFactory);
                                        L.c = networkCache;
                                    }
                                }
                            }
                            DefaultLottieNetworkFetcher defaultLottieNetworkFetcher = new DefaultLottieNetworkFetcher();
                            cachedFetcher = new NetworkFetcher(networkCache, defaultLottieNetworkFetcher);
                            L.b = cachedFetcher;
                        }
                    }
                    networkFetcher = cachedFetcher;
                } else {
                    networkFetcher = cachedFetcher;
                }
                LottieResult lottieResult = networkFetcher.a(context, url, cacheKey);
                // With a null payload nothing is cached; otherwise only a non-null composition in
                // the result's a field is stored under that key. The result is returned either
                // way.
                if (cacheKey != null) {
                    LottieComposition lottieComposition = (LottieComposition) lottieResult.a;
                    if (lottieComposition != null) {
                        LottieCompositionCache lottieCompositionCache = LottieCompositionCache.b;
                        lottieCompositionCache.a.b(cacheKey, lottieComposition);
                    }
                }
                result = lottieResult;
            }
            case 1 -> {
                // Passes the fields straight through and never touches the shared fetcher.
                result = LottieCompositionFactory.b((Context) target, (String) tag, (String) payload);
            }
            default -> {
                Processor processor = (Processor) target;
                ArrayList arrayList = (ArrayList) payload;
                String workSpecId = (String) tag;
                String processorTag = Processor.l;
                WorkDatabase workDatabase = processor.e;
                WorkTagDao_Impl workTagDao_Impl = (WorkTagDao_Impl) workDatabase.y();
                // getClass() here only forces a NullPointerException if the DAO is null.
                workTagDao_Impl.getClass();
                // The query result for the spec ID is appended to the caller's list, which the
                // caller sees after call() returns. The return value is the work spec lookup
                // below, not this list.
                arrayList.addAll((List) DBUtil.c(workTagDao_Impl.a, true, false, new WorkSpecDbOperation(workSpecId, (byte) 3)));
                return ((WorkSpecDao_Impl) workDatabase.x()).e(workSpecId);
            }
        }
        return result;
    }
}
