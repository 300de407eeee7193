package lib.wordbit.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import lib.wordbit.R
import lib.wordbit.data.CategoryItem2
import unnamed.SearchDrawerProxy

/**
 * The search drawer: a query field over the stored items. SearchDrawerProxy searches off the UI
 * thread; only the answer to the latest request is shown. It opens on the list of all items.
 */
class SearchDrawerFragment : Fragment() {

    /** Gets a search's result, on the search's thread, with the request code it was asked with. */
    interface SearchCallback {
        fun onSearchResult(what: Int, items: List<CategoryItem2>)
    }

    private lateinit var proxy: SearchDrawerProxy
    private lateinit var results: TextView
    @Volatile private var request = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_drawer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        proxy = SearchDrawerProxy.create(requireContext(), this)
        results = view.findViewById(R.id.search_results)
        view.findViewById<EditText>(R.id.search_input).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                proxy.runSearchOnQueue(s.toString().trim(), ++request, callback)
            }
        })
        proxy.runSearchOnQueueDefault("", ++request, callback)
    }

    private val callback = object : SearchCallback {
        override fun onSearchResult(what: Int, items: List<CategoryItem2>) {
            val text = items.joinToString("\n") { it.item().title + "  " + (it.item().meaning ?: "").replace('\n', ' ') }
            results.post { if (what == request) results.text = text }
        }
    }
}
