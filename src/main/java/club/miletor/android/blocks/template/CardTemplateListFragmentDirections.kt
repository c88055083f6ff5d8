/*
 * Describes the navigation action from the card template list to the complex template screen. The
 * action packs isPrefabricated, the template JSON and the position into a fresh Bundle on each
 * read.
 */
package club.miletor.android.blocks.template

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

class CardTemplateListFragmentDirections private constructor() {
    private data class ActionCardTemplateListFragmentToComplexTemplateFragment(
        val isPrefabricated:Boolean,
        val templateJson:String,
        val position:Int) : NavDirections {
        override val actionId: Int
            get() = R.id.action_cardTemplateListFragment_to_complexTemplateFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isPrefabricated", this.isPrefabricated)
                // Note that the Bundle key is template_json, not the property name.
                result.putString("template_json", this.templateJson)
                result.putInt("position", this.position)
                return result
            }
    }

}
