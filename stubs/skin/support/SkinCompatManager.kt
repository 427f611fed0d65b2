/*
 * Stand-in for skin-support's SkinCompatManager (ximsfei/Android-skin-support), which no registry here serves.
 * Only what the app calls: getInstance(), restoreDefaultTheme(), loadSkin(name, strategy).
 * A loaded skin is a built-in one: resources named "<name>_<skin>" replace "<name>" (see SkinCompatResources).
 */
package skin.support

class SkinCompatManager private constructor() {

    /** the name of the loaded built-in skin, or "" for the default theme */
    var skinName: String = ""
        private set

    fun restoreDefaultTheme() {
        skinName = ""
    }

    /** strategy 1 is the built-in strategy: the skin's resources live in the app under a "_name" suffix */
    fun loadSkin(name: String, strategy: Int) {
        // Ignores strategy and notifies no views, unlike skin-support.
        skinName = name
    }

    companion object {
        private val instance = SkinCompatManager()

        @JvmStatic
        fun getInstance(): SkinCompatManager = instance
    }
}
