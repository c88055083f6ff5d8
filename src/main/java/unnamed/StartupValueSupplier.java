/*
 * A Kotlin Function0 returning one of many startup values picked by a byte id: the shared
 * all-view-model factory, reflective SQLiteDatabase handles, ktor date enum serializers, fresh
 * state flows and collections, a pixel size, and a few library objects. Nothing is cached here;
 * each invoke reads or builds its value anew, so ids that construct flows, lists or maps hand out
 * a new instance per call.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.graphics.Paint;
import android.os.CancellationSignal;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import club.miletor.android.filesystem.grouping.GroupViewModel;
import club.miletor.android.utils.GuidingUtil;
import club.miletor.android.utils.ImageCroppingTransformation;
import club.miletor.android.utils.ViewModelFactoryKt;

import coil3.disk.DiskCache;
import coil3.disk.UtilsKt;

import com.blankj.utilcode.util.SizeUtils;

import io.ktor.util.AttributesJvmKt;
import io.ktor.util.date.GMTDate;
import io.ktor.util.date.Month;
import io.ktor.util.date.WeekDay;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class StartupValueSupplier implements Function0
{
    public final byte id;
    
    public StartupValueSupplier(final byte id) {
        this.id = id;
    }
    
    @Override
    public final Object invoke() {
        final byte id = this.id;
        // Read on every call, even for ids that never use it.
        final ViewModelProvider.Factory factory = ViewModelFactoryKt.allViewModelFactory;
        Object value = null;
        // Ids 0, 1, 2, 7, 8, 9, 13, 14, 16, 17, 23, 24, 27 and 28 all return this same factory
        // object.
        switch (id) {
            case 0: {
                value = factory;
                break;
            }
            case 1: {
                value = factory;
                break;
            }
            case 2: {
                value = factory;
                break;
            }
            case 3: {
                // Reading the static field makes sure the class is initialized first.
                final String[] strings = FrameworkSQLiteDatabase.c;
                Method method = null;
                try {
                    // A null parameter-type array asks for the no-argument getThreadSession;
                    // setAccessible lets it be invoked despite its access level.
                    final Method declared = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declared.setAccessible(true);
                    method = declared;
                }
                catch (Throwable t) {}
                // Any failure, such as a missing method or a refused setAccessible, is swallowed
                // and the result is null, so callers must handle null.
                value = method;
                break;
            }
            case 4: {
                Method beginTransaction = null;
                try {
                    final Method threadSession = (Method) FrameworkSQLiteDatabase.e.getValue();
                    if (threadSession != null) {
                        // The session class is taken from the return type of the Method read just
                        // above; if that Method is null the result stays null.
                        final Class<?> sessionClass = threadSession.getReturnType();
                        if (sessionClass != null) {
                            // int.class and Integer.TYPE are the same class, so this looks up
                            // beginTransaction(int, SQLiteTransactionListener, int,
                            // CancellationSignal); any lookup failure leaves null.
                            beginTransaction = sessionClass.getDeclaredMethod("beginTransaction", int.class, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                }
                catch (final Throwable t2) {}
                value = beginTransaction;
                break;
            }
            case 5: {
                final GMTDate.Companion companion = GMTDate.Companion;
                // Builds a serializer under the WeekDay serial name whose entries follow
                // WeekDay.values() declaration order.
                value = EnumsKt.createSimpleEnumSerializer("io.ktor.util.date.WeekDay", WeekDay.values());
                break;
            }
            case 6: {
                final GMTDate.Companion companion2 = GMTDate.Companion;
                // Same as id 5, for the Month enum.
                value = EnumsKt.createSimpleEnumSerializer("io.ktor.util.date.Month", Month.values());
                break;
            }
            case 7: {
                value = factory;
                break;
            }
            case 8: {
                value = factory;
                break;
            }
            case 9: {
                value = factory;
                break;
            }
            case 10: {
                // Ids 10, 11 and 12 each create a new MutableStateFlow per call, starting at
                // false, an empty string and a fresh GroupingSelectData.
                value = StateFlowKt.MutableStateFlow(Boolean.FALSE);
                break;
            }
            case 11: {
                value = StateFlowKt.MutableStateFlow("");
                break;
            }
            case 12: {
                value = StateFlowKt.MutableStateFlow(new GroupViewModel.GroupingSelectData(0L, 0, null, 255));
                break;
            }
            case 13: {
                value = factory;
                break;
            }
            case 14: {
                value = factory;
                break;
            }
            case 15: {
                final List steps = GuidingUtil.steps;
                // Id 15 always returns Unit.
                value = Unit.INSTANCE;
                break;
            }
            case 16: {
                value = factory;
                break;
            }
            case 17: {
                value = factory;
                break;
            }
            case 18: {
                value = AttributesJvmKt.a();
                break;
            }
            case 19: {
                // Ids 19 and 20 return separate new ArrayLists and id 21 a new LinkedHashMap, all
                // empty.
                value = new ArrayList();
                break;
            }
            case 20: {
                value = new ArrayList();
                break;
            }
            case 21: {
                value = new LinkedHashMap();
                break;
            }
            case 22: {
                final Paint antiAliasPaint = ImageCroppingTransformation.antiAliasPaint;
                // The 2 dp size is converted to pixels by SizeUtils and widened to a float, so it
                // depends on screen density.
                value = (float) SizeUtils.dp2px(2.0f);
                break;
            }
            case 23: {
                value = factory;
                break;
            }
            case 24: {
                value = factory;
                break;
            }
            case 25: {
                final CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                // Reading Dispatchers.getDefault() is kept only to load that class before the main dispatcher
                // field is read.
                value = Dispatchers.getMain().f;
                break;
            }
            case 26: {
                // The lazy value is cast to DiskCache, so any other type throws
                // ClassCastException.
                value = (DiskCache) UtilsKt.a.getValue();
                break;
            }
            case 27: {
                value = factory;
                break;
            }
            case 28: {
                value = factory;
                break;
            }
            // Ids above 28 or below 0 land here and return null.
            default: {
                final StaticProvidableCompositionLocal inspectionTables = InspectionTablesKt.a;
                break;
            }
        }
        return value;
    }
}
