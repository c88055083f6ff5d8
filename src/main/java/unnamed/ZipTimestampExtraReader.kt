/*
 * Parses one ZIP extra-field block and stores the timestamps it finds into caller-owned Ref cells,
 * which the caller reads after the call. The mode byte is fixed by which secondary constructor is
 * used: source first gives 0 and modifiedTime first gives 1. Mode 0 handles the extended timestamp
 * record and mode 1 the NTFS attribute tag. Every other header ID returns Unit without reading
 * from source.
 */
package unnamed

import kotlin.jvm.internal.Ref
import okio.RealBufferedSource

class ZipTimestampExtraReader private constructor(
    val mode: Byte,
    val createTime: Ref.ObjectRef<Any?>,
    val modifiedTime: Ref.ObjectRef<Any?>,
    val accessTime: Ref.ObjectRef<Any?>,
    val source : RealBufferedSource
) : (Int,Long) -> Unit? {

    constructor(
        modifiedTime: Ref.ObjectRef<Any?>,
        source: RealBufferedSource,
        accessTime: Ref.ObjectRef<Any?>,
        createTime: Ref.ObjectRef<Any?>
    ) : this(1,createTime, modifiedTime, accessTime, source)

    constructor(
        source:RealBufferedSource,
        modifiedTime: Ref.ObjectRef<Any?>,
        accessTime: Ref.ObjectRef<Any?>,
        createTime: Ref.ObjectRef<Any?>,
    ) : this(0,createTime, modifiedTime, accessTime, source)

    // Returns null when the extra field is malformed
    override fun invoke(
        headerID: Int,
        dataSize: Long
    ): Unit? {
        if (mode==0.toByte()) {
            // 0x5455: extended timestamp extra field
            if (headerID == 21589) {
                // This check comes before the flags byte is read, so a zero-length field is never
                // read from.
                if (dataSize < 1) {
                    ZipErrorReporter.report("bad zip: extended timestamp extra too short")
                    return null
                }
                val flags: Int = source.readByte().toInt()
                val hasModTime = flags and 1 == 1
                val hasAccTime = flags and 2 == 2
                val hasCrtTime = flags and 4 == 4
                // One flags byte plus four bytes for each timestamp announced by the flags
                val expectedMinSize = 1 + (if (hasModTime) 4 else 0) + (if (hasAccTime) 4 else 0) + (if (hasCrtTime) 4 else 0)
                if (dataSize < expectedMinSize) {
                    ZipErrorReporter.report("bad zip: extended timestamp extra too short")
                    return null
                }
                // Timestamps are read in the fixed order modified, access, create, and any whose
                // flag is clear is skipped.
                if (hasModTime) {
                    modifiedTime.element = source.h()
                }
                if (hasAccTime) {
                    accessTime.element = source.h()
                }
                if (hasCrtTime) {
                    createTime.element = source.h()
                }
            }
        }else {
            // NTFS extra field, attribute tag 0x0001
            if (headerID == 1) {
                // A non-null modifiedTime means this tag was already handled, so the cells must
                // start as null for the repeat check to work.
                if (modifiedTime.element != null) {
                    ZipErrorReporter.report("bad zip: NTFS extra attribute tag 0x0001 repeated")
                    return null
                }
                if (dataSize != 24.toLong()) {
                    ZipErrorReporter.report("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                    return null
                }
                // The three values are read from the 24-byte record in the order modified, access,
                // create.
                modifiedTime.element = source.n()
                accessTime.element = source.n()
                createTime.element =source.n()
            }
        }
        // Unit signals either a parsed field or a header ID this mode does not handle.
        return Unit
    }
}
