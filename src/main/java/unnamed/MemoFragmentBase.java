package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.wordbit.R;
import lib.wordbit.data.CategoryItem2;
import lib.wordbit.quiz.QuizFragment;

/**
 * The ordering and spelling quiz that MemoFloatingFragment, MemoFloatingFragment2 and
 * FloatingMemoFragment show. The block loads the sentence (or word) and its meaning and splits it
 * into words (or letters); this base shows the meaning, offers the pieces as shuffled tiles in
 * wordContainer, and builds the user's answer from the tiles tapped. The action button deletes the
 * last piece, the block's other button gives a hint (the next right piece). A full answer is
 * checked piece by piece against the sentence, and the next item follows.
 */
public abstract class MemoFragmentBase {
  /** Time the result stays on screen before the next item. */
  static final long NEXT_ITEM_DELAY_MS = 800;
  static final int TILES_PER_ROW = 4;

  public TextView questionView;
  public TextView answerView;
  public ImageButton actionView;
  public ScrollView scrollView;
  public LinearLayout wordContainer;

  public String sentence;
  public String meaning;
  public List<String> words = new ArrayList<>();
  public int answerCount;
  public List<String> answerWords = new ArrayList<>();
  public String currentWord;
  public List<Integer> hintIndices = new ArrayList<>();

  protected Fragment fragment;
  protected boolean answered;
  private final List<TextView> tiles = new ArrayList<>();
  private final List<TextView> placedTiles = new ArrayList<>();

  /** Runs once the block's views are set. */
  public void bindViews(Fragment fragment) {
    this.fragment = fragment;
  }

  /** Sets sentence and meaning from the item. */
  public abstract void loadItem(CategoryItem2 item);

  /** Splits sentence into words (or letters) and returns their count. */
  public abstract int prepareWords();

  /** A new item: the block loads it, then the page starts over. */
  public void onItemSelected(CategoryItem2 item) {
    loadItem(item);
    reset();
  }

  /** Starts the page over: the meaning, the shuffled tiles and an empty answer. */
  public void reset() {
    answered = false;
    answerWords.clear();
    placedTiles.clear();
    hintIndices.clear();
    answerCount = 0;
    currentWord = null;
    questionView.setText(meaning);
    answerView.setBackgroundResource(R.color.quiz_choice_default);
    prepareWords();

    List<String> shuffled = new ArrayList<>(words);
    Collections.shuffle(shuffled);
    wordContainer.removeAllViews();
    tiles.clear();
    LinearLayout row = null;
    for (int i = 0; i < shuffled.size(); i++) {
      if (i % TILES_PER_ROW == 0) {
        row = new LinearLayout(wordContainer.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        wordContainer.addView(row);
      }
      TextView tile = new TextView(wordContainer.getContext());
      tile.setText(shuffled.get(i));
      tile.setTextSize(20f);
      tile.setGravity(Gravity.CENTER);
      tile.setPadding(24, 16, 24, 16);
      tile.setBackgroundResource(R.drawable.quiz_tile_bg);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.setMargins(8, 8, 8, 8);
      tile.setOnClickListener(this::onTileClick);
      row.addView(tile, params);
      tiles.add(tile);
    }
    scrollView.scrollTo(0, 0);

    if (EventTracker.INSTANCE.getDifficulty() == EventTracker.Difficulty.EASY && !words.isEmpty()) {
      placeHint();
    }
    updateAnswerText();
  }

  /** The letters of a word, one a piece; spaces are no pieces. */
  public List<String> splitLetters(String text) {
    List<String> letters = new ArrayList<>();
    for (int i = 0; i < text.length(); ) {
      int codePoint = text.codePointAt(i);
      int next = i + Character.charCount(codePoint);
      if (!Character.isWhitespace(codePoint)) {
        letters.add(text.substring(i, next));
      }
      i = next;
    }
    return letters;
  }

  /** Shows the answer built so far; the blocks that colour it override this. */
  public void updateAnswerText() {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < answerCount; i++) {
      text.append(answerWords.get(i));
    }
    answerView.setText(text);
  }

  /** The action button deletes the last piece; the other button gives a hint. */
  public void handleClick(View view) {
    if (view == actionView) {
      deleteLast();
    } else {
      showHint();
    }
  }

  private void onTileClick(View view) {
    if (answered || !view.isEnabled()) {
      return;
    }
    place((TextView) view);
    checkIfComplete();
  }

  private void place(TextView tile) {
    String word = tile.getText().toString();
    answerWords.add(word);
    placedTiles.add(tile);
    tile.setEnabled(false);
    answerCount = answerWords.size();
    currentWord = word;
    updateAnswerText();
  }

  /** Takes back the last piece placed by the user; hint pieces stay. */
  public void deleteLast() {
    if (answered || answerCount == 0 || hintIndices.contains(answerCount - 1)) {
      return;
    }
    removeFrom(answerCount - 1);
    updateAnswerText();
  }

  /**
   * Takes back the pieces from the first wrong one on, then places the next right piece. No hint
   * is given on the hard level.
   */
  public void showHint() {
    if (answered || EventTracker.INSTANCE.getDifficulty() == EventTracker.Difficulty.HARD) {
      return;
    }
    for (int i = 0; i < answerCount; i++) {
      if (!answerWords.get(i).equals(words.get(i))) {
        removeFrom(i);
        break;
      }
    }
    if (answerCount < words.size()) {
      placeHint();
      updateAnswerText();
      checkIfComplete();
    }
  }

  private void placeHint() {
    String next = words.get(answerCount);
    for (TextView tile : tiles) {
      if (tile.isEnabled() && tile.getText().toString().equals(next)) {
        hintIndices.add(answerCount);
        place(tile);
        return;
      }
    }
  }

  private void removeFrom(int index) {
    while (answerCount > index) {
      int last = answerCount - 1;
      answerWords.remove(last);
      placedTiles.remove(last).setEnabled(true);
      hintIndices.remove(Integer.valueOf(last));
      answerCount = answerWords.size();
    }
    currentWord = answerCount > 0 ? answerWords.get(answerCount - 1) : null;
  }

  private void checkIfComplete() {
    if (answerCount < words.size()) {
      return;
    }
    answered = true;
    boolean right = answerWords.equals(words);
    answerView.setBackgroundResource(right ? R.color.quiz_choice_right : R.color.quiz_choice_wrong);
    answerView.postDelayed(this::showNextItem, NEXT_ITEM_DELAY_MS);
  }

  protected void showNextItem() {
    if (fragment instanceof QuizFragment && fragment.isAdded()) {
      ((QuizFragment) fragment).subscribeNext();
    }
  }
}
