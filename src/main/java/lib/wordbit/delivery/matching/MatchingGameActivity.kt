package lib.wordbit.delivery.matching

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R

/**
 * The matching game screen, opened from the learning and quiz screens' game button (extra
 * "from_icon" = true) and by the delivery queue's daily match game. The game itself is not part
 * of this app's code: the screen only opens.
 */
class MatchingGameActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.matching_game_title) })
    }
}
