/*
 * Binds a word card: it builds the word model from a context and raw word data, then, when views
 * become available, looks up every card widget by id. It attaches click handlers to four of them
 * and refreshes the display. The view and handler members are inherited from WordCardBase. Binding
 * happens in onViewChanged, which runs through the OnViewChangedListener registration made during
 * construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.wordbit.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

final public class WordCardView extends WordCardBase implements OnViewChangedListener {
	
	public Context context;
	public Object wordData;

	public WordCardView(Context context, Object wordData) {
		// The base is built first, then the fields are stored before initialize, because
		// initialize reads context and wordData.
		super();
		this.context = context;
		this.wordData = wordData;
		initialize();
	}

	public static WordCardView create(Context context, Object wordData) {
		return new WordCardView(context, wordData);
	}
	
	public final void initialize() {
		// Registers this object so it will receive onViewChanged with the view finder once the
		// layout is available.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The word model is built at construction, so it exists before any view is bound or
		// updated.
		this.wordModel = WordDataFactory.build(context, wordData);
	}

	@Override
	public void onViewChanged(HasViews viewFinder) {

		// Each lookup may return null when the inflated layout lacks that id, so the casts are
		// safe but the fields can be null.
		layoutMainWord = (LinearLayout) viewFinder.internalFindViewById(R.id.layout_main_word);
		textVoice2SymbolWord = (TextView) viewFinder.internalFindViewById(R.id.text_voice2_symbol_word);
		textMainWord = (TextView) viewFinder.internalFindViewById(R.id.text_main_word);
		layoutTtsWord = (LinearLayout) viewFinder.internalFindViewById(R.id.layout_tts_word);
		iconTtsWord = (ImageView) viewFinder.internalFindViewById(R.id.icon_tts_word);
		textTtsWord = (TextView) viewFinder.internalFindViewById(R.id.text_tts_word);
		layoutGrammerWord = (LinearLayout) viewFinder.internalFindViewById(R.id.layout_grammer_word);
		textGrammerWord = (TextView) viewFinder.internalFindViewById(R.id.text_grammer_word);
		textMeanWord = (TextView) viewFinder.internalFindViewById(R.id.text_mean_word);
		buttonMoreWord = (LinearLayout) viewFinder.internalFindViewById(R.id.button_more_word);
		textMoreWord = (TextView) viewFinder.internalFindViewById(R.id.text_more_word);
		layoutDetailWord = (LinearLayout) viewFinder.internalFindViewById(R.id.layout_detail_word);
		layoutMoreInfo = (LinearLayout) viewFinder.internalFindViewById(R.id.layout_more_info);
		buttonReportErrorWord = (Button) viewFinder.internalFindViewById(R.id.button_report_error_word);
		layoutExampleGame = (LinearLayout) viewFinder.internalFindViewById(R.id.layout_example_game);
		layoutExample = (LinearLayout) viewFinder.internalFindViewById(R.id.layout_example);
		fieldSwitchExample = (LinearLayout) viewFinder.internalFindViewById(R.id.field_switch_example);
		btnSwitchExampleType = (LinearLayout) viewFinder.internalFindViewById(R.id.btn_switch_example_type);
		imgSwitchExample = (ImageView) viewFinder.internalFindViewById(R.id.img_switch_example);
		lineSwitchExample = viewFinder.internalFindViewById(R.id.line_switch_example);
		textExampleType = (TextView) viewFinder.internalFindViewById(R.id.text_example_type);
		textEmojiGuide = (TextView) viewFinder.internalFindViewById(R.id.text_emoji_guide);
		textExampleStart = (TextView) viewFinder.internalFindViewById(R.id.text_example_start);
		imgExampleStart = (ImageView) viewFinder.internalFindViewById(R.id.img_example_start);
		// Click listeners are attached only to views that were found, which avoids a
		// NullPointerException when a layout omits a button.
		if (layoutMainWord != null) {
			layoutMainWord.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The word container click and the error report click forward the clicked
					// view, while the example game and switch type handlers take no arguments.
					onClickWordContainer$LibWordBit_productRelease(v);
				}
			});
		}
		if (layoutExampleGame != null) {
			layoutExampleGame.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onExampleGameClick();
				}
			});
		}
		if (btnSwitchExampleType != null) {
			btnSwitchExampleType.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onSwitchExampleTypeClick();
				}
			});
		}
		if (buttonReportErrorWord != null) {
			buttonReportErrorWord.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickErrorReport$LibWordBit_productRelease(v);
				}
			});
		}
		// Runs last, so the display is refreshed only after every view field and click listener is
		// in place.
		this.updateViews();
	}
}
