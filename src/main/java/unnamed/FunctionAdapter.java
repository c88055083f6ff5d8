/*
 * Packs three untyped arguments and a selector into one object that can act as any of nine
 * callback interfaces. Each interface method casts the fields to the types it needs and passes
 * them, plus any call argument, to a static helper. Only get, getAsBoolean and write read the
 * selector. An instance works only through methods whose casts match its fields; the others throw
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;

import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.DirectExecutor;

import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.core.OnPermissionFlowCallback;

import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.PosixFileAttributes;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.filefilter.PathVisitorFileFilter;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiPredicate;
import org.apache.commons.lang3.function.FailableBooleanSupplier;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.aggregates.CustomViewSettingsRecordAggregate;
import org.apache.poi.hssf.record.aggregates.PageSettingsBlock;
import org.apache.poi.hssf.record.aggregates.RecordAggregate;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.binaryrc4.BinaryRC4EncryptionHeader;
import org.apache.poi.poifs.crypt.binaryrc4.BinaryRC4EncryptionVerifier;
import org.apache.poi.poifs.crypt.binaryrc4.BinaryRC4Encryptor;
import org.apache.poi.poifs.crypt.standard.EncryptionRecord;
import org.apache.poi.poifs.crypt.standard.StandardEncryptionHeader;
import org.apache.poi.poifs.crypt.standard.StandardEncryptionVerifier;
import org.apache.poi.poifs.crypt.standard.StandardEncryptor;
import org.apache.poi.util.LittleEndianByteArrayOutputStream;

public final class FunctionAdapter implements EncryptionRecord, FailableBooleanSupplier, Functions.FailableRunnable, Functions.FailableSupplier, CallbackToFutureAdapter.Resolver, RecordAggregate.RecordVisitor, IOFunction, IOSupplier, OnPermissionFlowCallback {
    /**
     * Selector 4 picks the first branch of get, 1 the first branch of getAsBoolean, and 0 the RC4
     * branch of write. Every other value takes each method's default branch.
     */
    public final byte selector;
    public final Object first;
    public final Object second;
    public final Object third;

    public FunctionAdapter(Object first, Object second, Object third, byte selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // org.apache.commons.io.function.IOFunction
    public Object apply(Object obj) {
        // The call argument must be PosixFileAttributes. The fields supply the link options, the
        // delete options and the path.
        return PathUtils.b((LinkOption[]) this.first, (DeleteOption[]) this.second, (Path) this.third, (PosixFileAttributes) obj);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Executor executor = (Executor) this.first;
        String str = (String) this.second;
        Function0 function0 = (Function0) this.third;
        // One flag, starting false, is handed to both the listener and the task, and it is the
        // only object both receive.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        CompleterListener listener = new CompleterListener(atomicBoolean, (byte) 0);
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        // The listener is attached only when the completer still has a future. DirectExecutor runs
        // it on whichever thread completes that future.
        AbstractResolvableFuture abstractResolvableFuture = completer.c;
        if (abstractResolvableFuture != null) {
            abstractResolvableFuture.addListener(listener, directExecutor);
        }
        // The task is submitted only after the listener is registered, so the listener is in place
        // before the task can run on the supplied executor.
        executor.execute(new CompleterTask(atomicBoolean, completer, function0, (byte) 0));
        // The string from the second field is returned as the resolver's result, which
        // CallbackToFutureAdapter keeps to describe the future.
        return str;
    }

    @Override // org.apache.commons.lang3.Functions.FailableSupplier, org.apache.commons.io.function.IOSupplier
    public Object get() {
        switch (this.selector) {
            // Selector 4 needs a FailableBiFunction and its two inputs. Any other value needs a
            // PathVisitorFileFilter, a Path and BasicFileAttributes.
            case 4:
                return Functions.p((Functions.FailableBiFunction) this.first, this.second, this.third);
            default:
                return PathVisitorFileFilter.a((PathVisitorFileFilter) this.first, (Path) this.second, (BasicFileAttributes) this.third);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableBooleanSupplier
    public boolean getAsBoolean() {
        switch (this.selector) {
            // Selector 1 expects the FailableBiPredicate from the function package, and any other
            // value the one nested in Functions. Both take second and third as their inputs.
            case 1:
                return Failable.k((FailableBiPredicate) this.first, this.second, this.third);
            default:
                return Functions.d((Functions.FailableBiPredicate) this.first, this.second, this.third);
        }
    }

    @Override // com.hjq.permissions.core.OnPermissionFlowCallback
    public void onRequestPermissionFinish() {
        // The fields must be an Activity, a List and an OnPermissionPageCallback, in that order.
        XXPermissions.a((Activity) this.first, (List) this.second, (OnPermissionPageCallback) this.third);
    }

    @Override // org.apache.commons.lang3.Functions.FailableRunnable
    public void run() {
        Functions.f((Functions.FailableBiConsumer) this.first, this.second, this.third);
    }

    @Override // org.apache.poi.hssf.record.aggregates.RecordAggregate.RecordVisitor
    public void visitRecord(Record record) {
        PageSettingsBlock.a((PageSettingsBlock) this.first, (HashMap) this.second, (CustomViewSettingsRecordAggregate) this.third, record);
    }

    @Override // org.apache.poi.poifs.crypt.standard.EncryptionRecord
    public void write(LittleEndianByteArrayOutputStream littleEndianByteArrayOutputStream) {
        switch (this.selector) {
            // Selector 0 passes the RC4 header and verifier to BinaryRC4Encryptor, and anything
            // else uses StandardEncryptor. The header and verifier types in the fields must
            // therefore match the selector.
            case 0:
                BinaryRC4Encryptor.b((EncryptionInfo) this.first, (BinaryRC4EncryptionHeader) this.second, (BinaryRC4EncryptionVerifier) this.third, littleEndianByteArrayOutputStream);
                return;
            default:
                StandardEncryptor.b((EncryptionInfo) this.first, (StandardEncryptionHeader) this.second, (StandardEncryptionVerifier) this.third, littleEndianByteArrayOutputStream);
                return;
        }
    }
}
