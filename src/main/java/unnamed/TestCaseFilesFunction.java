/*
 * Reads or inserts an entry in a test case's file list at an Integer index: kind 0 returns the
 * existing entry, and any other kind inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl;

public final class TestCaseFilesFunction implements Function {
    public final byte kind;
    public final TestCaseImpl.FilesImpl files;

    public TestCaseFilesFunction(TestCaseImpl.FilesImpl filesImpl, byte b) {
        this.kind = b;
        this.files = filesImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object p0) {
        switch (this.kind) {
            case 0:
                return this.files.getFileArray(((Integer) p0).intValue());
            default:
                // Each insert grows the list, so repeated calls with the same index add entries
                // rather than reuse one.
                return this.files.insertNewFile(((Integer) p0).intValue());
        }
    }
}
