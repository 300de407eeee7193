/*
 * Runs an ordering quiz over a talk item and manages a floating menu of three delivery buttons.
 * loadItem reads a normalized, trimmed sentence and its meaning. prepareWords then splits that
 * sentence into words when it contains a space, or into letters otherwise, and records the chosen
 * mode for getInputText. updateAnswerText renders the answer words with colored spans. The menu
 * state lives in expanded, which toggleMenu flips and collapseMenu clears; each delivery opener
 * collapses the menu before launching UserDeliveryActivity with a type extra.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import lib.page.core.weather.WeatherActivity;
import lib.wordbit.R;
import lib.wordbit.data.CategoryItem2;
import lib.wordbit.data.Item2;
import lib.wordbit.userdelivery.UserDeliveryActivity;

/**
 * The ordering quiz block for talk items, with a floating three-button delivery menu. The menu's
 * open or closed state is kept in expanded.
 */
public class MemoFloatingFragment2 extends MemoFragmentBase {

    /**
     * Set by prepareWords. It decides whether getInputText strips all spaces or only trims the ends.
     */
    public boolean singleWordMode;
    /**
     * Boxed, and unboxed by every read in toggleMenu and collapseMenu, so it must never be set to
     * null; true means the three delivery buttons are shown.
     */
    public Boolean expanded;
    public TextView answerText;

    public MemoFloatingFragment2() {
        singleWordMode = false;
        expanded = false;
    }

    public LinearLayout memoMainLayout;
    public LinearLayout deliveryGoalButton;
    public LinearLayout deliveryWishButton;
    public LinearLayout deliveryTodoButton;
    public ImageButton menuToggleButton;
    public ImageButton deleteButton;
    public ImageButton hintButton;
    public LinearLayout weatherButton;
    public TextView questionText;
    public ScrollView contentScroll;
    public LinearLayout wordRows;
    public ImageView goalIcon;
    public ImageView wishIcon;
    public ImageView todoIcon;

    public void setupToggleIcon(){
        try {
            // Any exception from styling the toggle is recorded to Crashlytics and swallowed, so a
            // failure leaves the button unstyled instead of crashing.
            ParcelCompat.applyTo(menuToggleButton);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void toggleMenu(){
        // The guide-done flag is written on every toggle, opening or closing, so the first use of
        // the menu marks the guide as finished.
        PrefStore.set("MY_MEMO_MAIN_GUIDE_DONE", true);
        // Buttons are made visible and enabled on both paths: opening needs them shown to slide
        // in, and closing needs them shown so the slide-down can be seen before the listener hides
        // them.
        deliveryGoalButton.setVisibility(View.VISIBLE);
        deliveryWishButton.setVisibility(View.VISIBLE);
        deliveryTodoButton.setVisibility(View.VISIBLE);
        deliveryGoalButton.setEnabled(true);
        deliveryWishButton.setEnabled(true);
        deliveryTodoButton.setEnabled(true);
        // Fresh Animation objects are loaded on every call, so the listener below is attached only
        // to this call's closing animation.
        Animation bottomUp = AnimationUtils.loadAnimation(deliveryGoalButton.getContext(), R.anim.from_bottom_ani);
        Animation bottomDown = AnimationUtils.loadAnimation(deliveryGoalButton.getContext(), R.anim.to_bottom_ani);
        Animation floatAction = AnimationUtils.loadAnimation(deliveryGoalButton.getContext(), R.anim.ani_floating_mother);
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams)memoMainLayout.getLayoutParams());

        // Only the closing animation carries this listener, so the buttons become GONE after
        // sliding down but stay visible after sliding up. This path leaves them enabled, unlike
        // collapseMenu.
        bottomDown.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                deliveryGoalButton.setVisibility(View.GONE);
                deliveryWishButton.setVisibility(View.GONE);
                deliveryTodoButton.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        if (expanded) {
            layoutParams.setMarginStart(0);
            memoMainLayout.setBackgroundResource(ColorPalette.getFloatingMenuBackground());
            menuToggleButton.setImageResource(R.drawable.icon_memo_delivery);
            deliveryGoalButton.startAnimation(bottomDown);
            deliveryWishButton.startAnimation(bottomDown);
            deliveryTodoButton.startAnimation(bottomDown);

            // The icons turn from 180 back to 0 degrees on close; the opening branch applies no
            // rotation.
            ObjectAnimator.ofFloat(goalIcon, View.ROTATION, 180, 0).start();
            ObjectAnimator.ofFloat(wishIcon, View.ROTATION, 180, 0).start();
            ObjectAnimator.ofFloat(todoIcon, View.ROTATION, 180, 0).start();

        } else {
            layoutParams.setMarginStart(TextFormatter.dpToPx(10));
            memoMainLayout.setBackgroundResource(R.drawable.bg_floating_theme);
            menuToggleButton.setImageResource(R.drawable.ic_memo_close);
            menuToggleButton.startAnimation(floatAction);
            deliveryGoalButton.startAnimation(bottomUp);
            deliveryWishButton.startAnimation(bottomUp);
            deliveryTodoButton.startAnimation(bottomUp);
        }
        // The margin was changed on the existing params object; setting it back triggers a new
        // layout so the shift takes effect.
        memoMainLayout.setLayoutParams(layoutParams);
        // Flipped only after the branch ran, so the branch chosen above reflects the state before
        // this call.
        expanded = !expanded;
    }

    public void collapseMenu(){
        // Does nothing when the menu is already closed, so the delivery openers can call it
        // unconditionally.
        if (expanded) {
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams)memoMainLayout.getLayoutParams());
            Animation bottomDown = AnimationUtils.loadAnimation(deliveryGoalButton.getContext(), R.anim.to_bottom_ani);
            layoutParams.setMarginStart(0);

            bottomDown.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    deliveryGoalButton.setVisibility(View.GONE);
                    deliveryWishButton.setVisibility(View.GONE);
                    deliveryTodoButton.setVisibility(View.GONE);
                    // Unlike toggleMenu's closing path, this also disables the buttons once they
                    // are hidden.
                    deliveryGoalButton.setEnabled(false);
                    deliveryWishButton.setEnabled(false);
                    deliveryTodoButton.setEnabled(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            memoMainLayout.setLayoutParams(layoutParams);
            memoMainLayout.setBackgroundResource(ColorPalette.getFloatingMenuBackground());
            menuToggleButton.setImageResource(R.drawable.icon_memo_delivery);
            deliveryGoalButton.startAnimation(bottomDown);
            deliveryWishButton.startAnimation(bottomDown);
            deliveryTodoButton.startAnimation(bottomDown);

            ObjectAnimator.ofFloat(goalIcon, View.ROTATION, 180, 0).start();
            ObjectAnimator.ofFloat(wishIcon, View.ROTATION, 180, 0).start();
            ObjectAnimator.ofFloat(todoIcon, View.ROTATION, 180, 0).start();

            expanded = false;
        }
    }

    public void onDeleteOrHintClick(View view){
        handleClick(view);
    }

    @Override
    public void bindViews(Fragment fragment) {
        // The base fields are assigned before super.bindViews, so they are already set
        // when the base attach code runs.
        questionView = questionText; answerView = answerText; actionView = deleteButton;
        scrollView = contentScroll; wordContainer = wordRows;
        super.bindViews(fragment);
        // Background and weather button drawables are chosen after super.bindViews, with the dark
        // variant when the palette reports a dark theme.
        memoMainLayout.setBackgroundResource(ColorPalette.getFloatingMenuBackground());
        if (ColorPalette.isDarkTheme()) {
            weatherButton.setBackgroundResource(R.drawable.bg_weather_floating_btn_dark);
        } else {
            weatherButton.setBackgroundResource(R.drawable.bg_weather_floating_btn);
        }
    }
    public String getInputText() {
        return singleWordMode ? answerText.getText().toString().replaceAll(" ", "") : answerText.getText().toString().trim();
    }

    @Override
    public int prepareWords() {
        if(sentence.indexOf(" ") > 0){
            singleWordMode = false;
            words = splitWords(sentence);
        } else {
            singleWordMode = true;
            words = splitLetters(sentence);
        }
        return words.size();
    }


    @Override
    public void loadItem(CategoryItem2 item) {
        Item2 data = item.getItem();
        // Only the sentence and meaning are taken from the item. Both are read later by prepareWords
        // and the base class.
        sentence = Translator.INSTANCE.normalize(data.getContent()).trim();
        meaning = data.getMeaning();
    }

    @Override
    public void onItemSelected(CategoryItem2 item) {
        // The event is logged before the base selection logic runs.
        EventTracker.INSTANCE.logEvent(EventTracker.EventType.ORDERING_TALK);
        super.onItemSelected(item);
    }

    @Override
    public void updateAnswerText() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // The highlighted word gets the highlight color. An unmatched word gets the word color,
        // and a word whose index is in hintIndices stays plain.
        for (int i = 0; i < answerCount; i++) {
            String word = answerWords.get(i);
            if (TextUtils.equals(currentWord, word) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                text.append(word, new ForegroundColorSpan(ColorPalette.getHighlightColor()),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                boolean isHintWord = false;
                // Linear scan of hintIndices for the current index; each Integer from next() is
                // unboxed for the comparison.
                Iterator<Integer> it = hintIndices.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (i == it.next()) {
                            isHintWord = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if(!isHintWord && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    text.append(word, new ForegroundColorSpan(ColorPalette.getDefaultWordColor()),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else{
                    text.append(word);
                }
            }
            // Every word, including the last, is followed by a space, so the displayed text ends
            // with one.
            text.append(" ");
        }
        answerText.setText(text);
    }

    public final List<String> splitWords(String text) {
        // split keeps empty strings between doubled spaces and drops trailing ones: "a  b " gives
        // a, an empty string, b. Copying into an ArrayList makes the list resizable, which
        // Arrays.asList alone is not.
        String[] split = text.split(" ");
        return new ArrayList<>(Arrays.asList(split));
    }

    public void openWeather() {
        // The weather screen is started from the button's context with a fixed dark background
        // color and the palette's button, theme and checkbox resources as extras.
        Context context = this.weatherButton.getContext();
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra("bg_color", Color.parseColor("#323232"));
        intent.putExtra("btn_bg_res", ColorPalette.getButtonBackgroundRes());
        intent.putExtra("theme_color", ColorPalette.getThemeColor());
        intent.putExtra("checkbox_res", ColorPalette.getCheckboxRes());
        context.startActivity(intent);
    }

    public void openWishDelivery() {
        collapseMenu();
        Intent intent = new Intent(this.deliveryGoalButton.getContext(), UserDeliveryActivity.class);
        intent.putExtra("type", "wish");
        this.deliveryGoalButton.getContext().startActivity(intent);
    }

    public void openGoalDelivery() {
        collapseMenu();
        Intent intent = new Intent(this.deliveryGoalButton.getContext(), UserDeliveryActivity.class);
        intent.putExtra("type", "goal");
        this.deliveryGoalButton.getContext().startActivity(intent);
    }

    public void openTodoDelivery() {
        collapseMenu();
        Intent intent = new Intent(this.deliveryTodoButton.getContext(), UserDeliveryActivity.class);
        intent.putExtra("type", "todo");
        this.deliveryTodoButton.getContext().startActivity(intent);
    }

    public void reload() {
        reset();
    }

}
