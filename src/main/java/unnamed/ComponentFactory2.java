/*
 * Zero-argument factory whose kind byte, fixed at construction, picks what invoke() builds or
 * returns. The choices are the shared allViewModelFactory, a SavedStateViewModelFactory, kotlinx
 * list and set serializers for OCR and card models, new mutable state flows, an OkHttp-backed
 * network client, or lists of Coil fetcher and decoder factories built from the service-loader
 * registry. Kinds 20 and 21 build those lists, and kind 20 reuses this class with kind 9 as each
 * fetcher factory's client supplier. Any kind without its own case, including negative bytes and
 * values above 26, falls back to allViewModelFactory.
 */
package unnamed;

import android.os.Build;

import androidx.lifecycle.SavedStateViewModelFactory;

import club.miletor.android.blocks.blocktypes.InterfaceBlockType;
import club.miletor.android.blocks.imageblockutils.auto_mark.OcrOnlyTextResponse;
import club.miletor.android.blocks.imageblockutils.auto_mark.OcrResponse;
import club.miletor.android.blocks.imageblockutils.auto_mark.OnlyTextParaItem;
import club.miletor.android.blocks.imageblockutils.auto_mark.OnlyTextWordItem;
import club.miletor.android.blocks.imageblockutils.auto_mark.WordItem;
import club.miletor.android.database.entitys.AnnotationData;
import club.miletor.android.database.fmsdaos.ShardCard;
import club.miletor.android.utils.ViewModelFactoryKt;

import coil3.RealImageLoaderKt$addServiceLoaderComponents$lambda$0$$inlined$sortedByDescending$1;
import coil3.RealImageLoaderKt$addServiceLoaderComponents$lambda$1$$inlined$sortedByDescending$1;
import coil3.Uri;
import coil3.gif.AnimatedImageDecoder;
import coil3.gif.GifDecoder;
import coil3.gif.internal.GifDecoderServiceLoaderTarget;
import coil3.network.CacheStrategy;
import coil3.network.ConcurrentRequestStrategy;
import coil3.network.NetworkFetcher;
import coil3.network.okhttp.internal.CallFactoryNetworkClient;
import coil3.util.DecoderServiceLoaderTarget;
import coil3.util.FetcherServiceLoaderTarget;
import coil3.util.ServiceLoaderComponentRegistry;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;

import okhttp3.OkHttpClient;

public final class ComponentFactory2 implements Function0 {
    /**
     * Selects the branch of invoke(); it is set once in the constructor and never changed.
     */
    public final byte kind;

    public ComponentFactory2(byte b1) {
        this.kind = b1;
    }

    @Override
    public final Object invoke() {
        byte b7 = this.kind;
        // It is read before the switch so the many cases that share it, and the default, return
        // this same object without building anything.
        Object obj = ViewModelFactoryKt.allViewModelFactory;
        switch (b7) {
            case 0: {
                return obj;
            }
            case 1: {
                return obj;
            }
            case 2: {
                return obj;
            }
            case 3: {
                // Each call builds a new SavedStateViewModelFactory, unlike the shared object
                // returned by the other view model cases.
                return new SavedStateViewModelFactory();
            }
            case 4: {
                return CacheStrategy.a;
            }
            case 5: {
                return ConcurrentRequestStrategy.a;
            }
            case 6: {
                OcrOnlyTextResponse.Companion companion = OcrOnlyTextResponse.Companion;
                // Returns a serializer for a list of OnlyTextParaItem values; cases 7, 8, 10, 14
                // and 15 follow the same pattern with other element serializers.
                return new ArrayListSerializer(OnlyTextParaItem.$serializer.INSTANCE);
            }
            case 7: {
                OcrOnlyTextResponse.Companion companion2 = OcrOnlyTextResponse.Companion;
                return new ArrayListSerializer(OnlyTextWordItem.$serializer.INSTANCE);
            }
            case 8: {
                OcrResponse.Companion companion3 = OcrResponse.Companion;
                return new ArrayListSerializer(WordItem.$serializer.INSTANCE);
            }
            case 9: {
                // A fresh OkHttpClient is built from a default builder on each invoke, then
                // wrapped as the network client for Coil's NetworkFetcher.
                OkHttpClient client = new OkHttpClient(new OkHttpClient.Builder());
                return new CallFactoryNetworkClient(client);
            }
            case 10: {
                OnlyTextParaItem.Companion companion4 = OnlyTextParaItem.Companion;
                return new ArrayListSerializer(IntSerializer.INSTANCE);
            }
            case 11: {
                return obj;
            }
            case 12: {
                return obj;
            }
            case 13: {
                // Each call creates a new flow whose first value pairs an empty list with false.
                return StateFlowKt.MutableStateFlow(new Pair(EmptyList.INSTANCE, Boolean.FALSE));
            }
            case 14: {
                ShardCard.Companion companion5 = ShardCard.Companion;
                // List elements are encoded polymorphically over InterfaceBlockType, with no extra
                // annotations.
                return new ArrayListSerializer(new PolymorphicSerializer(Reflection.a.b(InterfaceBlockType.class), new Annotation[0]));
            }
            case 15: {
                ShardCard.Companion companion6 = ShardCard.Companion;
                return new ArrayListSerializer(AnnotationData.$serializer.INSTANCE);
            }
            case 16: {
                ShardCard.Companion companion7 = ShardCard.Companion;
                return new LinkedHashSetSerializer(IntSerializer.INSTANCE);
            }
            case 17: {
                return obj;
            }
            case 18: {
                return Unit.INSTANCE;
            }
            case 19: {
                return obj;
            }
            case 20: {
                // Reads the fetcher service-loader targets held by the registry and orders them
                // with the supplied comparator before mapping.
                List list = (List) ServiceLoaderComponentRegistry.a.getValue();
                List sorted = CollectionsKt.h0((Iterable) list,
                        new RealImageLoaderKt$addServiceLoaderComponents$lambda$0$$inlined$sortedByDescending$1<>());
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : (Collection) sorted) {
                    ((FetcherServiceLoaderTarget) obj2).getClass();
                    // Each target yields a network fetcher factory for Uri data whose client comes
                    // from a new ComponentFactory2 of kind 9. The result therefore holds one
                    // factory-and-type pair per target, in sorted order.
                    NetworkFetcher.Factory fetcherFactory = new NetworkFetcher.Factory(new ComponentFactory2((byte) 9));
                    Pair pair = new Pair(fetcherFactory, Reflection.a.b(Uri.class));
                    arrayList.add(pair);
                }
                return arrayList;
            }
            case 21: {
                List list2 = (List) ServiceLoaderComponentRegistry.b.getValue();
                List sorted2 = CollectionsKt.h0((Iterable) list2,
                        new RealImageLoaderKt$addServiceLoaderComponents$lambda$1$$inlined$sortedByDescending$1<>());
                ArrayList arrayList2 = new ArrayList();
                for (Object obj3 : (Collection) sorted2) {
                    ((GifDecoderServiceLoaderTarget) (DecoderServiceLoaderTarget) obj3).getClass();
                    // On API 28 and later the AnimatedImageDecoder factory is used, while older
                    // devices get GifDecoder. For example, SDK_INT 27 picks GifDecoder.Factory.
                    // One factory is added per target.
                    arrayList2.add(Build.VERSION.SDK_INT >= 28 ? new AnimatedImageDecoder.Factory() : new GifDecoder.Factory());
                }
                return arrayList2;
            }
            case 22: {
                return obj;
            }
            case 23: {
                return obj;
            }
            case 24: {
                return obj;
            }
            case 25: {
                return obj;
            }
            case 26: {
                // Each call returns a new flow that starts at false.
                return StateFlowKt.MutableStateFlow(Boolean.FALSE);
            }
            default: {
                return obj;
            }
        }
    }
}
