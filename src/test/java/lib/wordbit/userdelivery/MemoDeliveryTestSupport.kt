package lib.wordbit.userdelivery

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ContentRepository
import unnamed.UserContentItem

// Storage, launch and wait helpers shared by the memo-delivery tests.

val app get() = RuntimeEnvironment.getApplication()
val repo: ContentRepository get() = ContentRepository.getInstance(app)

fun seed(type: String, content: String, isContinue: Boolean = true, regDate: Long = 0L): UserContentItem =
    repo.insert(UserContentItem(0, type, content, isContinue, 0, regDate))

fun <T : Activity> launch(cls: Class<T>, type: String, isDelivery: Boolean = false): T {
    val intent = Intent(app, cls).putExtra("type", type)
    if (isDelivery) intent.putExtra("isDelivery", true)
    return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
}

/** Runs the main looper over a few frames, so that posted work and layout passes run. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/** Runs the main looper until cond holds: list diffs are worked out off the main thread. */
fun waitFor(cond: () -> Boolean) {
    repeat(200) {
        idle()
        if (cond()) return
        Thread.sleep(10)
    }
    assertTrue("condition not reached", cond())
}

fun texts(rc: RecyclerView): List<String> {
    @Suppress("UNCHECKED_CAST")
    val adapter = rc.adapter as lib.page.core.util.GeneralAdapter<UserContentItem>
    return adapter.currentList.map { it.getContent() }
}

private val lastStarted = HashMap<Activity, Intent>()

/** Starts the activity that `from` asked for last, which must be of class cls. */
fun <T : Activity> startNext(from: Activity, cls: Class<T>): T {
    val next = shadowOf(from).nextStartedActivity
    assertTrue("expected ${cls.simpleName}, got ${next?.component}", next?.component?.className == cls.name)
    lastStarted[from] = next
    return Robolectric.buildActivity(cls, next).setup().get().also { idle() }
}

/** Hands the result of the finished activity back to the one that started it. */
fun returnResult(from: Activity, finished: Activity) {
    val shadowFinished = shadowOf(finished)
    shadowOf(from).receiveResult(lastStarted[from], shadowFinished.resultCode, shadowFinished.resultIntent)
    idle()
}

fun visible(v: View) = v.visibility == View.VISIBLE
