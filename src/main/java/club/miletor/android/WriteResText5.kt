/*
 * Replaces the file's contents with the UTF-8 bytes of the text, then closes the stream.
 */
package club.miletor.android

fun writeResText5(filePath: java.io.File, fileDataText: String) {
    java.io.FileOutputStream(filePath).use { it.write(fileDataText.toByteArray()) }
}
