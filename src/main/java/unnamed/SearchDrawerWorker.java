package unnamed;

import java.util.List;

import lib.wordbit.data.CategoryItem2;
import lib.wordbit.search.SearchDrawerFragment;

/**
 * The search of the search drawer over the stored items: runSearchOnQueue finds the items whose
 * word or meaning holds the query, runSearchOnQueueDefault (the drawer's opening list) those whose
 * word holds it. Each hands the items to the listener with the caller's request code.
 */
public class SearchDrawerWorker {

    public void runSearchOnQueue(String query, int what, SearchDrawerFragment.SearchCallback listener) {
        String pattern = "%" + query + "%";
        listener.onSearchResult(what, AppDatabase.get().queryItems(
                "i.items_title LIKE ? OR i.items_meaning LIKE ?", new String[] {pattern, pattern}, "i.items_id"));
    }

    public void runSearchOnQueueDefault(String query, int what, SearchDrawerFragment.SearchCallback listener) {
        List<CategoryItem2> items = AppDatabase.get().queryItems(
                "i.items_title LIKE ?", new String[] {"%" + query + "%"}, "i.items_id");
        listener.onSearchResult(what, items);
    }
}
