/*
 * Pairs a ModifyType with untyped lists of raw data IDs and item data.
 */
package club.miletor.android

data class ModifyData(
    val modifyType : ModifyType?,
    val rawDataId : List<Any?>,
    val itemData : List<Any?>
)
