/*
 * Edit screen for one memo item. With no parcelled item it creates a new one of the extra type
 * (goal by default); otherwise it fills in the item's text and offers removal. Save rejects empty
 * text, then inserts or updates through ContentRepository, and remove deletes by id. Every path
 * ends in finishWith, which returns RESULT_OK with the resulting item and the is_new and is_remove
 * flags.
 */
package lib.wordbit.userdelivery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import lib.wordbit.R
import unnamed.ContentRepository
import unnamed.ParcelCompat
import unnamed.StringReplaceUtils
import unnamed.UserContentItem

/**
 * Adds a memo item of the given "type", or edits or removes the given "user_content". The change
 * is stored here; the result tells the caller how to patch its list ("is_new", "is_remove").
 */
class UserEditActivity : AppCompatActivity() {

    private var item: UserContentItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_edit)
        val type = intent.getStringExtra("type") ?: "goal"
        item = ParcelCompat.getParcelableExtra(intent, "user_content", UserContentItem::class.java)

        val editContent = findViewById<EditText>(R.id.edit_content)
        val btnRemove = findViewById<Button>(R.id.btn_remove)
        item?.let { editContent.setText(it.getContent()) }
        // Removal applies only to an existing item, so the button is hidden when creating one.
        btnRemove.visibility = if (item == null) View.GONE else View.VISIBLE

        findViewById<Button>(R.id.btn_save).setOnClickListener {
            val text = editContent.text.toString()
            if (StringReplaceUtils.isEmptyText(text)) {
                editContent.error = getString(R.string.my_delivery_edit_empty)
                return@setOnClickListener
            }
            val repository = ContentRepository.getInstance(this)
            val old = item
            if (old == null) {
                // Id 0 is passed for the new row, and the result carries insert's return value,
                // not the object built here.
                val saved = repository.insert(UserContentItem(0, type, text, true, 0, System.currentTimeMillis()))
                finishWith(saved, isNew = true, isRemove = false)
            } else {
                val changed = old.withContent(text)
                repository.update(changed)
                finishWith(changed, isNew = false, isRemove = false)
            }
        }

        btnRemove.setOnClickListener {
            // The item is non-null whenever this button is visible; let still guards the hidden
            // case.
            item?.let {
                ContentRepository.getInstance(this).delete(it.getId())
                finishWith(it, isNew = false, isRemove = true)
            }
        }
    }

    /**
     * RESULT_OK is set for removal too; only the two flags tell the caller which change happened.
     */
    private fun finishWith(result: UserContentItem, isNew: Boolean, isRemove: Boolean) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("user_content", result)
            putExtra("is_new", isNew)
            putExtra("is_remove", isRemove)
        })
        finish()
    }
}
