/*
 * Adapts java.io.FileFilter to one of two static file tests, CodeGenUtil.c or XsbDumper.a, chosen
 * by kind. A file is accepted exactly when that test returns true.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

import org.apache.xmlbeans.impl.tool.CodeGenUtil;
import org.apache.xmlbeans.impl.tool.XsbDumper;

public final class XmlFileFilter implements FileFilter {
    public final byte kind;

    public XmlFileFilter(byte b) {
        this.kind = b;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        // Only kind 0 uses CodeGenUtil; every other value uses XsbDumper.
        switch (this.kind) {
            case 0:
                return CodeGenUtil.c(file);
            default:
                return XsbDumper.a(file);
        }
    }
}
