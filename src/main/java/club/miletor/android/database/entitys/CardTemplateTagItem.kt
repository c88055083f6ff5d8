/*
 * Serializable pair of a template type and its text content, decoded from JSON as a list of card
 * template tags.
 */
package club.miletor.android.database.entitys

import club.miletor.android.repository.TemplateRepository
import kotlinx.serialization.Serializable

@Serializable
data class CardTemplateTagItem(val type: TemplateRepository.TemplateType, val content: String)
