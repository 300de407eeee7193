package lib.wordbit.userdelivery

import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the view model's events for the list screen: an edit opens UserEditActivity, whose
 * result comes back to the screen's activityResultLauncher.
 */
class FlowEventCollector(private val activity: UserListActivity) :
    FlowCollector<UserContentViewModel.Event> {

    override suspend fun emit(value: UserContentViewModel.Event) {
        if (value is UserContentViewModel.Event.Edit) {
            val intent = Intent(activity, UserEditActivity::class.java)
            intent.putExtra("type", activity.viewModel.type)
            intent.putExtra("user_content", value.getContent())
            activity.activityResultLauncher.launch(intent)
        }
    }
}
