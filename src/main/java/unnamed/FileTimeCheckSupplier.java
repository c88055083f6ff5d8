/*
 * Binds a File and a long time value into an IOBooleanSupplier, so a FileUtils check on them runs
 * only when getAsBoolean is called. The op code picks which of two static checks runs.
 */
package unnamed;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBooleanSupplier;

public final class FileTimeCheckSupplier implements IOBooleanSupplier {
  public final byte op;
  public final File file;
  public final long time;

  public FileTimeCheckSupplier(File file, long time, byte op) {
    this.op = op;
    this.file = file;
    this.time = time;
  }

  @Override
  public final boolean getAsBoolean() {
    switch (op) {
      case 0: return FileUtils.b(this.file, this.time);
      default: return FileUtils.p(this.file, this.time);
    }
  }
}
