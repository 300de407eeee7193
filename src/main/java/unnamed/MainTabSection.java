package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import lib.wordbit.R;

/**
 * One section of the start screen's main tabs: its tab button shows its screen in the main
 * container.
 */
public abstract class MainTabSection {

    protected final Context context;

    protected MainTabSection(Context context, Object rootFragment) {
        this.context = context;
    }

    /** The id of this section's tab button in activity_main. */
    protected abstract int tabId();

    /** The screen this section shows. */
    protected abstract Class<? extends Fragment> screen();

    public void bind() {
        View tab = ((FragmentActivity) context).findViewById(tabId());
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show();
            }
        });
    }

    public void show() {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, screen(), null)
                .commit();
    }
}
