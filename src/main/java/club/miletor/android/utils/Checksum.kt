package club.miletor.android.utils

import java.util.zip.CRC32

/** CRC32 of the text's UTF-8 bytes, as hex; it keeps cache keys short. */
fun calculateChecksum(text: String): String =
    CRC32().apply { update(text.toByteArray()) }.value.toString(16)
