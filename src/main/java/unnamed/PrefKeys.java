package unnamed;

import android.content.Context;

import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The sort choices of the memo lists (near, far) for their spinner, and the settings key that
 * holds the chosen index.
 */
public class PrefKeys extends ArrayAdapter<String> {
    private static final String KEY_MY_DELIVERY_SORT = "MY_DELIVERY_SORT";

    public PrefKeys(Context context, List<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public static String getKey() {
        return KEY_MY_DELIVERY_SORT;
    }
}
