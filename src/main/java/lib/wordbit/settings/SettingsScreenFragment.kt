/*
 * Inflates the settings layout and, once its views exist, builds the SettingsFragment binder while
 * a fresh OnViewChangedNotifier is the current one. It then puts the previous notifier back and
 * fires the new one, so the binder can look up its views through internalFindViewById. The
 * font-size row opens a TalkWordsFontSizeSetting dialog on the child fragment manager.
 */
package lib.wordbit.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import lib.wordbit.R
import org.androidannotations.api.view.HasViews
import org.androidannotations.api.view.OnViewChangedNotifier
import unnamed.SettingsFragment
import unnamed.TalkWordsFontSizeSetting

/**
 * The settings screen of the settings tab. It creates the SettingsFragment binder while its
 * notifier is installed, then hands it the screen's views.
 */
class SettingsScreenFragment : Fragment(), HasViews {
    lateinit var settings: SettingsFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val notifier = OnViewChangedNotifier()
        // replaceNotifier returns the notifier it displaces; restoring it right after create
        // limits this screen's notifier to objects made during that call.
        val previous = OnViewChangedNotifier.replaceNotifier(notifier)
        settings = SettingsFragment.create(requireContext(), this)
        OnViewChangedNotifier.replaceNotifier(previous)
        notifier.notifyViewChanged(this)
        view.findViewById<View>(R.id.item_talk_words_font_size).setOnClickListener {
            TalkWordsFontSizeSetting().show(childFragmentManager, "talk_words_font_size")
        }
    }

    /**
     * Needs the fragment's view to exist, since requireView throws otherwise; the notification in
     * onViewCreated satisfies this.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> internalFindViewById(id: Int): T = requireView().findViewById<View>(id) as T
}
