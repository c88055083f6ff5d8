/*
 * Returns a value chosen by the type byte, cast without checks to T: a logger, example templates
 * read from the assets, several serializers, a Json set up by MultiQueryFunction(8), null, Unit,
 * or AllViewModelFactory for most other codes. T is erased, so a caller whose T does not fit the
 * code's result fails only where the value is later used.
 */
package unnamed

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.database.entitys.CardTemplateTagItem
import club.miletor.android.database.entitys.ExampleTemplate
import club.miletor.android.repository.TemplateRepository
import club.miletor.android.utils.AllViewModelFactory
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.slf4j.LoggerFactory

/**
 * Codes 1 to 9, 13, 17, 18, 22, 23 and every unlisted code all yield AllViewModelFactory.
 */
class TemplateLoader<T>(@JvmField val type: Byte) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when (type) {
            (24).toByte() -> LoggerFactory.getLogger("io.ktor.client.plugins.SaveBody")
            (1).toByte() -> AllViewModelFactory
            (2).toByte() -> AllViewModelFactory
            (7).toByte() -> AllViewModelFactory
            (4).toByte() -> AllViewModelFactory
            (11).toByte() -> {
                // Example templates bundled in the assets; an empty list when they cannot be read
                try {
                    val context = App.appContext
                    val assets = context.assets
                    // The asset is read as UTF-8 and use closes the reader; catching Throwable
                    // turns any failure, including an Error, into an empty list.
                    val stream = assets.open("exampleTemplate.json")
                    val text = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                    App.json.decodeFromString(
                        ListSerializer(ExampleTemplate.serializer()),
                        text
                    ).map {
                        // Each decoded template becomes card build data whose leftText is replaced
                        // by the localized string from resources.
                        ExampleTemplate.toCardBuildData(it).copy(
                            leftText = App.appContext.getString(R.string.rec_template_card_left_text)
                        )
                    }
                } catch (e: Throwable) {
                    emptyList()
                }
            }

            (9).toByte() -> AllViewModelFactory
            (3).toByte() -> AllViewModelFactory
            (5).toByte() -> AllViewModelFactory
            (6).toByte() -> AllViewModelFactory
            (10).toByte() -> {
                TemplateRepository.TemplateType.serializer()
            }

            (14).toByte() -> {
                ListSerializer(String.serializer())
            }

            (13).toByte() -> AllViewModelFactory
            (23).toByte() -> AllViewModelFactory
            (0).toByte() -> AllViewModelFactory
            (8).toByte() -> AllViewModelFactory
            (17).toByte() -> AllViewModelFactory
            (22).toByte() -> AllViewModelFactory
            (18).toByte() -> AllViewModelFactory
            (25).toByte() -> {
                ListSerializer(PolymorphicSerializer(InterfaceBlockType::class))
            }

            (20).toByte() -> {
                // The builder lambda passes its JsonBuilder receiver to MultiQueryFunction(8),
                // which applies the settings.
                Json { MultiQueryFunction(8)(this) }
            }

            (19).toByte() -> {
                // Code 19 yields null, so a caller using it needs a nullable T.
                null
            }

            (21).toByte() -> {
                Unit
            }

            (15).toByte() -> {
                Unit
            }

            (16).toByte() -> {
                Unit
            }

            (26).toByte() -> {
                ListSerializer(CardTemplateTagItem.serializer())
            }

            else -> AllViewModelFactory
        } as T
    }
}
