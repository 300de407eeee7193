/*
 * Resolves theme-dependent colours and drawable ids, picking the light or dark resource by reading
 * the application context's night-mode flag on every call. Colour getters go through color(),
 * which turns the chosen id into a colour value, and drawable getters go through res(), which
 * returns only the id; a few drawable getters return a fixed id in either theme. The view helpers
 * apply these values to buttons, the status bar and the cover guide. Nothing is cached, so a
 * change of night mode shows up on the next call.
 */
package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import lib.wordbit.R

/**
 * The theme's colours and drawables, one set for the light and one for the dark theme (the
 * system's night mode), from res/.
 */
object ColorPalette {

    /**
     * Masks uiMode down to its night bits so the other bits of the mode do not affect the answer;
     * UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both count as light.
     */
    @JvmStatic fun isDarkTheme(): Boolean {
        val mode = AppContextHolder.getContext().resources.configuration.uiMode
        return (mode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Returns a resolved colour int rather than a resource id, so callers can hand it straight to
     * setters such as setColorFilter or statusBarColor.
     */
    private fun color(@ColorRes light: Int, @ColorRes dark: Int): Int =
        ContextCompat.getColor(AppContextHolder.getContext(), if (isDarkTheme()) dark else light)

    /**
     * Unlike color(), returns the resource id itself; callers load it with a context, for example
     * through setBackgroundResource.
     */
    @DrawableRes private fun res(@DrawableRes light: Int, @DrawableRes dark: Int): Int = if (isDarkTheme()) dark else light

    // colours
    @JvmStatic fun getThemeColor(): Int = color(R.color.core_light_theme, R.color.core_dark_theme)
    /**
     * Resolves the same colour as getThemeColor, again on each call.
     */
    @JvmStatic fun enabledColor(): Int = getThemeColor()
    @JvmStatic fun pressedColor(): Int = color(R.color.core_light_pressed, R.color.core_dark_pressed)
    @JvmStatic fun getTitleBackgroundColor(): Int = color(R.color.core_light_title_bg, R.color.core_dark_title_bg)
    @JvmStatic fun learningBackgroundColor(): Int = color(R.color.core_light_learning_bg, R.color.core_dark_learning_bg)
    @JvmStatic fun navigatorColor(): Int = color(R.color.core_light_navigator, R.color.core_dark_navigator)
    @JvmStatic fun adBackground(): Int = color(R.color.core_light_ad_bg, R.color.core_dark_ad_bg)
    @JvmStatic fun mainTextColor(): Int = color(R.color.core_light_text, R.color.core_dark_text)
    @JvmStatic fun notiTextColor(): Int = color(R.color.core_light_noti_text, R.color.core_dark_noti_text)
    @JvmStatic fun getDefaultWordColor(): Int = color(R.color.core_light_word, R.color.core_dark_word)
    @JvmStatic fun getHighlightColor(): Int = color(R.color.core_light_highlight, R.color.core_dark_highlight)

    // drawables
    @JvmStatic fun getButtonBackgroundRes(): Int = res(R.drawable.core_light_button_bg, R.drawable.core_dark_button_bg)
    @JvmStatic fun getSelectButtonBackground(): Int = res(R.drawable.core_light_select_button_bg, R.drawable.core_dark_select_button_bg)
    @JvmStatic fun getCheckboxRes(): Int = res(R.drawable.core_light_checkbox, R.drawable.core_dark_checkbox)
    @JvmStatic fun getFloatingMenuBackground(): Int = res(R.drawable.core_light_panel, R.drawable.core_dark_panel)
    /**
     * Same panel drawable as getFloatingMenuBackground and coverBackgroundRes.
     */
    @JvmStatic fun contentBackgroundRes(): Int = res(R.drawable.core_light_panel, R.drawable.core_dark_panel)
    @JvmStatic fun coverBackgroundRes(): Int = res(R.drawable.core_light_panel, R.drawable.core_dark_panel)
    @JvmStatic fun fabBackgroundRes(): Int = res(R.drawable.core_light_fab, R.drawable.core_dark_fab)
    /**
     * These icon getters return the same drawable id in both themes.
     */
    @JvmStatic fun gameButtonRes(): Int = R.drawable.core_ic_game_selector
    @JvmStatic fun gameButtonNudgeRes(): Int = R.drawable.core_ic_game_nudge
    @JvmStatic fun previewGameButtonRes(): Int = R.drawable.core_ic_preview_game
    @JvmStatic fun favoriteButtonRes(): Int = R.drawable.core_ic_favorite
    @JvmStatic fun simpleActionBarButtonRes(): Int = R.drawable.core_ic_simple_bar

    // views
    @JvmStatic fun styleButton(view: View) {
        // The background follows the theme, but the text colour below is the single
        // core_button_text colour in both themes; non-TextViews get only the background.
        view.setBackgroundResource(getButtonBackgroundRes())
        if (view is TextView) view.setTextColor(ContextCompat.getColor(view.context, R.color.core_button_text))
    }

    /**
     * Views that are not ImageViews are left unchanged.
     */
    @JvmStatic fun applyCloseButtonTheme(view: View) {
        if (view is ImageView) view.setColorFilter(ContextCompat.getColor(view.context, R.color.core_button_text))
    }

    /**
     * The colour is resolved once here, so after a night-mode change this must be called again to
     * update the status bar.
     */
    @JvmStatic fun applyActivityTheme(activity: Activity) {
        activity.window.statusBarColor = getTitleBackgroundColor()
    }

    /**
     * Tints the triangle with the panel colour and gives the guide the panel drawable, so both use
     * the light panel or both the dark one.
     */
    @JvmStatic fun applyCoverGuideTheme(triangle: ImageView, guide: View) {
        triangle.setColorFilter(color(R.color.core_light_panel, R.color.core_dark_panel))
        guide.setBackgroundResource(coverBackgroundRes())
    }
}
