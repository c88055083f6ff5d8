/*
 * Holds two card counts; toString and hashCode add a learningCard term that is always 0, while
 * equality still compares only the two fields.
 */
package com.miletor.thermodynamicchart

/**
 * learningCard 恒为 0
 */
data class RecordData(val addNewCard: Int, val memoryCardCount: Int) {

    override fun toString(): String =
        "RecordData(addNewCard=$addNewCard, learningCard=0, memoryCardCount=$memoryCardCount)"

    override fun hashCode(): Int =
        (addNewCard.hashCode() * 31 + 0.hashCode()) * 31 + memoryCardCount.hashCode()
}
