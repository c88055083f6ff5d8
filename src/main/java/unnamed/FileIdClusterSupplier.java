package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherDggRecord;

public final class FileIdClusterSupplier implements Supplier {
    public final byte switching_field;
    public final EscherDggRecord.FileIdCluster cluster;

    public FileIdClusterSupplier(EscherDggRecord.FileIdCluster fileIdCluster, byte b) {
        this.switching_field = b;
        this.cluster = fileIdCluster;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Returns a boxed int: 0 gives the drawing group id, any other value the number of shape
        // ids used.
        switch (this.switching_field) {
            case 0:
                return Integer.valueOf(this.cluster.getDrawingGroupId());
            default:
                return Integer.valueOf(this.cluster.getNumShapeIdsUsed());
        }
    }
}
