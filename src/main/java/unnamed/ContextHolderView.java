/*
 * Binds a word-image card. The constructor stores the context and data, then registers the object
 * as a view-change listener. When onViewChanged later receives a view finder, it looks up each
 * inherited view field by resource id. It then attaches click handlers to the main layout and the
 * report button when they exist, and finally calls initViews, which therefore runs only after all
 * lookups are done.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContextHolderView extends WordImageHolder implements OnViewChangedListener {
    public Context context;
    public Object data;

    public static ContextHolderView create(Context context, Object data) {
        return new ContextHolderView(context, data);
    }

    public ContextHolderView(Context context, Object data) {
        this.context = context;
        this.data = data;
        // Registration is what lets the notifier call onViewChanged; without it the view fields
        // stay unassigned and initViews is never reached from here.
        inject();
    }

    public final void inject() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        layoutMainWordImage = finder.internalFindViewById(lib.wordbit.R.id.layout_main_word_image);
        textVoiceSymbol = finder.internalFindViewById(lib.wordbit.R.id.text_voice2_symbol_imge);
        textMainWord = finder.internalFindViewById(lib.wordbit.R.id.text_main_word_image);
        layoutTts = finder.internalFindViewById(lib.wordbit.R.id.layout_tts_word_image);
        iconTts = finder.internalFindViewById(lib.wordbit.R.id.icon_tts_word_image);
        textTts = finder.internalFindViewById(lib.wordbit.R.id.text_tts_word_image);
        layoutGrammar = finder.internalFindViewById(lib.wordbit.R.id.layout_grammer_word_image);
        textGrammar = finder.internalFindViewById(lib.wordbit.R.id.text_grammer_word_image);
        textMean = finder.internalFindViewById(lib.wordbit.R.id.text_mean_word_image);
        layoutBeginnerImageOpen = finder.internalFindViewById(lib.wordbit.R.id.layout_beginner_image_open);
        layoutBeginnerImageClose = finder.internalFindViewById(lib.wordbit.R.id.layout_beginner_image_close);
        layoutBeginnerGuide = finder.internalFindViewById(lib.wordbit.R.id.layout_beginnner_guide);
        layoutDetailWordImage = finder.internalFindViewById(lib.wordbit.R.id.layout_detail_word_image);
        imageBeginner = finder.internalFindViewById(lib.wordbit.R.id.image_beginner_image);
        reportErrorButton = finder.internalFindViewById(lib.wordbit.R.id.button_report_error_word_image);
        // A lookup returns null when the inflated layout lacks that id, so each listener is
        // attached only to a view that was found.
        if (layoutMainWordImage != null) {
            layoutMainWordImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    handleLayoutClick(ContextHolderView.this, view);
                }
            });
        }
        if (reportErrorButton != null) {
            reportErrorButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onClickErrorReport$LibWordBit_productRelease(view);
                }
            });
        }
        // Called after every lookup and listener, so initViews can use any field above; a field
        // still null here means its id was missing from the layout.
        initViews();
    }

    /**
     * Static route from the main layout's click listener to onMainWordClick on the given holder.
     */
    public static void handleLayoutClick(ContextHolderView holder, View view) {
        holder.onMainWordClick(view);
    }
}
