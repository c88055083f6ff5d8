/*
 * Routes calls to Files and FileUtils operations by a numeric mode, so one class can serve as a
 * one-, three- or four-argument function. Each apply arity has its own set of modes and its own
 * default branch; a mode meant for another arity falls into the default of the method called.
 * IOExceptions thrown in the one-argument apply are rethrown unchecked through sneakyThrow. The
 * static throw helpers build a message from a prefix and the given values and always throw.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.CopyOption;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.util.Set;
import java.util.function.BiPredicate;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOQuadFunction;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.lang3.function.FailableToLongBiFunction;
import org.apache.commons.lang3.function.FailableToLongFunction;

/**
 * A hub wrapper for {@link Files} functions.
 */
public final class FilesOperationAdapter implements FailableToLongBiFunction, FailableToLongFunction, IOFunction, IOTriFunction, IOQuadFunction {

    /**
     * Chosen once at construction and shared by every apply method; for example mode 6 reads a
     * last-modified time in apply(Object) but creates a symbolic link in the three-argument apply.
     */
    public final byte mode;

    public FilesOperationAdapter( byte mode ) {
        this.mode = mode;
    }

    /**
     * Message is the prefix followed by the value, e.g. prefix "bad: " and 5 give "bad: 5".
     */
    public static void throwRuntime( Object message, String prefix ) {
        throw new RuntimeException( new StringBuilder( prefix ).append( message ).toString() );
    }

    public static void throwFileNotFound( Object fileName, String prefix, Object suffix ) throws FileNotFoundException {
        throw new FileNotFoundException( new StringBuilder( prefix ).append( fileName ).append( suffix ).toString() );
    }

    /**
     * The FileNotFoundException is built and caught only so sneakyThrow can rethrow it, letting a
     * checked exception leave a method without a throws clause.
     */
    public static void throwFileNotFoundUnchecked( Object fileName, String prefix ) {

        try {
            throw new FileNotFoundException( new StringBuilder( prefix ).append( fileName ).toString() );
        }
        catch ( FileNotFoundException e ) {
            throw sneakyThrow( e );
        }

    }

    /**
     * Message order is arg1, then arg0, then arg2; the IOException escapes unchecked through
     * sneakyThrow.
     */
    public static void throwIOUnchecked( Object arg0, String arg1, Object arg2 ) {

        try {
            throw new IOException( new StringBuilder( arg1 ).append( arg0 ).append( arg2 ).toString() );
        }
        catch ( IOException e ) {
            throw sneakyThrow( e );
        }

    }

    @Override
    public Object apply( Object arg0, Object arg1, Object arg2 ) throws IOException {

        // Modes 7, 9, 11, 12, 14, 16, 17, 19, 26 and 27 have their own branch; any other mode
        // creates a symbolic link.
        return switch ( this.mode ) {
            case 7 -> Files.write( (Path) arg0, (byte[]) arg1, (OpenOption[]) arg2 );
            case 9 -> Files.walk( (Path) arg0, (Integer) arg1, (FileVisitOption[]) arg2 );
            case 11 -> Files.getAttribute( (Path) arg0, (String) arg1, (LinkOption[]) arg2 );
            case 12 -> Files.move( (Path) arg0, (Path) arg1, (CopyOption[]) arg2 );
            case 14 -> Files.readAttributes( (Path) arg0, (Class) arg1, (LinkOption[]) arg2 );
            case 16 -> Files.createTempFile( (String) arg0, (String) arg1, (FileAttribute[]) arg2 );
            case 17 -> Files.newBufferedWriter( (Path) arg0, (Charset) arg1, (OpenOption[]) arg2 );
            case 19 -> Files.copy( (Path) arg0, (Path) arg1, (CopyOption[]) arg2 );
            case 26 -> Files.write( (Path) arg0, (Iterable) arg1, (OpenOption[]) arg2 );
            case 27 -> Files.newByteChannel( (Path) arg0, (Set) arg1, (FileAttribute[]) arg2 );
            default -> Files.createSymbolicLink( (Path) arg0, (Path) arg1, (FileAttribute[]) arg2 );
        };
    }

    @Override
    public long applyAsLong( Object arg0 ) {
        // Delegates to the interface's static helper and ignores mode.
        return FailableToLongFunction.a( arg0 );
    }

    @Override
    public long applyAsLong( Object arg0, Object arg1 ) {
        return FailableToLongBiFunction.b( arg0, arg1 );
    }

    @Override
    public Object apply( Object arg0 ) {

        final Object returnValue;

        try {
            // Modes 6, 8, 10, 13, 15, 20, 22 and 24 have their own branch; any other mode calls
            // isHidden. Primitive results such as the size are boxed to Long or Boolean.
            returnValue = switch ( this.mode ) {
                case 6 -> FileUtils.lastModified( (File) arg0 );
                case 8 -> Files.list( (Path) arg0 );
                case 10 -> Files.readAllBytes( (Path) arg0 );
                case 13 -> Files.readAllLines( (Path) arg0 );
                case 15 -> Files.size( (Path) arg0 );
                case 20 -> Files.newBufferedReader( (Path) arg0 );
                case 22 -> Files.readSymbolicLink( (Path) arg0 );
                case 24 -> Files.probeContentType( (Path) arg0 );
                default -> Files.isHidden( (Path) arg0 );
            };
        }
        catch ( IOException e ) {
            // This override declares no IOException, so the exception is rethrown as is without
            // being wrapped.
            throw sneakyThrow( e );
        }

        return returnValue;
    }

    @Override
    public Object apply( Object arg0, Object arg1, Object arg2, Object arg3 ) throws IOException {

        final Path path = (Path) arg0;

        // Modes 18, 21 and 23 have their own branch; any other mode creates a temp file in the
        // directory arg0.
        return switch ( this.mode ) {
            case 18 -> Files.find( path, (Integer) arg1, (BiPredicate) arg2, (FileVisitOption[]) arg3 );
            case 21 -> Files.setAttribute( path, (String) arg1, arg2, (LinkOption[]) arg3 );
            case 23 -> Files.write( path, (Iterable) arg1, (Charset) arg2, (OpenOption[]) arg3 );
            default -> Files.createTempFile( path, (String) arg1, (String) arg2, (FileAttribute[]) arg3 );
        };
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
        // T is inferred as RuntimeException at call sites and the cast is erased, so the original
        // exception propagates; the return type lets callers write throw sneakyThrow(e) to end a
        // branch.
        throw (T) thrown;
    }

}
