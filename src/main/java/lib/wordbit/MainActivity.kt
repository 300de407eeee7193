package lib.wordbit

import android.os.Bundle
import android.view.View
import lib.page.core.BaseActivity2
import lib.wordbit.delivery.DeliveryQueue
import org.androidannotations.api.view.HasViews
import org.androidannotations.api.view.OnViewChangedNotifier
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusEvent
import unnamed.MainTabView

/**
 * The start: the main tabs (MainTabView's four sections) over the main container. It opens on
 * the first section, the learning screen.
 */
class MainActivity : BaseActivity2(), HasViews {
    lateinit var mainTabView: MainTabView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The tabs register with the notifier installed while they are created, and bind their
        // views when it is notified.
        val notifier = OnViewChangedNotifier()
        val previous = OnViewChangedNotifier.replaceNotifier(notifier)
        mainTabView = MainTabView.create(this)
        OnViewChangedNotifier.replaceNotifier(previous)
        notifier.notifyViewChanged(this)
        if (savedInstanceState == null) {
            mainTabView.showSection(0)
        }
    }

    override fun onResume() {
        super.onResume()
        DeliveryQueue.showNext(this)
    }

    override fun <T : View> internalFindViewById(id: Int): T = findViewById(id)

    /** The preview-game button and the quiz's help bubble ask for the matching game: the game button's own tap. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusEvent(event: EventBusEvent) {
        if (event.value) findViewById<View>(R.id.button_game)?.performClick()
    }
}
