package unnamed;

import java.util.List;

import lib.wordbit.data.CategoryItem2;
import lib.wordbit.search.SearchDrawerFragment;

/**
 * The search of the search drawer: finds the stored items whose word or meaning holds the query
 * and hands them to the listener, with the caller's request code. The default search keeps to the
 * main category.
 */
public class SearchDrawerWorker {

    public void runSearchOnQueue(String query, int what, SearchDrawerFragment.SearchCallback listener) {
        listener.onSearchResult(what, search(query, null));
    }

    public void runSearchOnQueueDefault(String query, int what, SearchDrawerFragment.SearchCallback listener) {
        listener.onSearchResult(what, search(query, AppState.appConfig().mainCategoryId()));
    }

    private List<CategoryItem2> search(String query, Integer categoryId) {
        String pattern = "%" + query + "%";
        if (categoryId == null) {
            return AppDatabase.get().queryItems("(i.items_title LIKE ? OR i.items_meaning LIKE ?)",
                    new String[] {pattern, pattern}, "i.items_id");
        }
        return AppDatabase.get().queryItems("(i.items_title LIKE ? OR i.items_meaning LIKE ?) AND i.items_category_id = ?",
                new String[] {pattern, pattern, String.valueOf(categoryId)}, "i.items_id");
    }
}
