/*
 * Models a card's memory stage as one Int: new, remembering at a level, complete as -1 or archived
 * as -2.
 */
package club.miletor.android.database.entitys

/**
 * stage is the raw value, named getRawStage on the JVM so its getter does not clash with
 * getStage().
 */
sealed class CardMemoryStage(@get:JvmName("getRawStage") val stage: Int) {

    // A paused new card carries the 0x40000000 flag in its stage value
    internal data class NewCardMemory(val isPause: Boolean) : CardMemoryStage(
        if (isPause) 0.or(1073741824) else 0
    )

    /**
     * rememberingStage is stored as given, and isPause does not change the raw value.
     */
    internal data class CardRemembering(val rememberingStage: Int, val isPause: Boolean? = null) :
        CardMemoryStage(rememberingStage)

    data object CardMemoryComplete : CardMemoryStage(-1)

    data object CardMemoryArchive : CardMemoryStage(-2)

    /**
     * Returns the stage without flag bits, so a paused new card still reports 0.
     */
    fun getStage(): Int {
        return when (this) {
            is NewCardMemory -> 0
            is CardRemembering -> stage.toShort().toInt()
            CardMemoryArchive -> -2
            CardMemoryComplete -> -1
        }
    }
}
