/*
 * Drives a floating quiz card together with a collapsible memo menu. bindFragment maps the card's
 * views onto the base quiz fields before the base setup runs, loadChoices and showQuestion fill
 * the card from the current item of the injected quizBlock, and the choice and hint handlers
 * forward to base methods. isExpanded tracks the menu: toggleMenu flips it and plays show or hide
 * animations, collapseMenu acts only when it is true, and each delivery opener collapses the menu
 * before starting UserDeliveryActivity with a type extra.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.List;

import lib.page.core.weather.WeatherActivity;
import lib.wordbit.R;
import lib.wordbit.data.CategoryItem2;
import lib.wordbit.data.Item2;
import lib.wordbit.userdelivery.UserDeliveryActivity;

public class FloatingMenuFragment extends BaseMenuFragment {
    public LinearLayout goalItem;
    public LinearLayout todoItem;
    public LinearLayout wishItem;
    public LinearLayout weatherButton;
    public ImageButton toggleButton;
    public LinearLayout menuLayout;
    public TextView titleText;
    public ImageButton hintButton;
    /**
     * Read by loadChoices and showQuestion through its fragment's current item, so setQuizBlock
     * must run before either of them.
     */
    public InjectionTarget quizBlock;
    public ImageView goalIcon;
    public ImageView todoIcon;
    public ImageView wishIcon;
    public TextView choiceText1;
    public TextView choiceText2;
    public TextView choiceText3;
    public TextView choiceText4;
    public Boolean isExpanded = false;

    @Override
    public void bindFragment(Fragment fragment) {
        // The base setup works on these generic view fields, so they must be assigned before
        // super.bindFragment runs.
        questionView = titleText;
        hintImageButton = hintButton;
        choiceView1 = choiceText1;
        choiceView2 = choiceText2;
        choiceView3 = choiceText3;
        choiceView4 = choiceText4;
        super.bindFragment(fragment);
        menuLayout.setBackgroundResource(ColorPalette.getFloatingMenuBackground());
        // The weather button gets a dark or light background on each bind, while the menu
        // background comes from the palette.
        if (ColorPalette.isDarkTheme()) {
            weatherButton.setBackgroundResource(R.drawable.bg_weather_floating_btn_dark);
        } else {
            weatherButton.setBackgroundResource(R.drawable.bg_weather_floating_btn);
        }
    }

    @Override
    public void loadChoices() {
        CategoryItem2 itemEntry = quizBlock.fragment.getCurrentItem();
        Item2 item = itemEntry.getItem();
        // answer first holds the raw title, so when translation throws, the untranslated title
        // remains the correct choice.
        String title = answer = item.getTitle();
        try {
            answer = Translator.INSTANCE.translate(title);
        } catch (Exception e) {
            // do nothing
        }

        // The correct answer goes into choices only, never into wrongChoices or wrongItems.
        choices.add(answer);

        // Three other entries are requested as distractors; an entry whose item is null is
        // skipped, which leaves fewer than four choices.
        List<CategoryItem2> otherEntries = ItemRepository.INSTANCE.getRandomItems(itemEntry, 3);

        for (CategoryItem2 otherEntry : otherEntries) {
            Item2 otherItem = otherEntry.getItem();

            if (otherItem != null) {
                String otherText = otherItem.getTitle();
                
                // A non-null alternative text replaces the title before translation, and a failed
                // translation keeps the untranslated text.
                String alternativeText = TextFormatter.getAlternativeText(otherItem);
                
                if (alternativeText != null) {
                    otherText = alternativeText;
                }

                try {
                    otherText = Translator.INSTANCE.translate(otherText);
                } catch (Exception e) {
                    //ignore
                }

                choices.add(otherText);
                wrongChoices.add(otherText);
                this.wrongItems.add(otherEntry);
            }
        }

        // items for shuffle -------------
        Collections.shuffle(choices);
        // choices and wrongChoices are shuffled independently, so the correct answer lands in a
        // random position among the choices.
        Collections.shuffle(wrongChoices);
        showChoices();
    }

    @Override
    public void showQuestion() {
        Item2 item = quizBlock.fragment.getCurrentItem().getItem();
        String text = TextFormatter.formatMeaning(item.getMeaning());
        // Only the first line of the formatted meaning is shown, with circled digit markers
        // removed; for example, a first line of ①run fast becomes run fast.
        String title = text.split("\n")[0];
        String regularText = "([①②③④⑤⑥⑦⑧⑨])";
        String noNumberStr = title.replaceAll(regularText, "");
        titleText.setText(noNumberStr);

        // Titles over 15 characters get text size 30 and shorter ones get 37, so a 16-character
        // title gets 30 and a 15-character one gets 37.
        if (noNumberStr.length() > 15) {
            titleText.setTextSize(30);
        } else {
            titleText.setTextSize(37);
        }
    }

    @Override
    public void onItemSelected(CategoryItem2 entry) {
        // The switch event is logged before the base class handles the selected entry.
        EventTracker.INSTANCE.logEvent(EventTracker.EventType.x1CHOICE_SWITCH);
        super.onItemSelected(entry);
    }

    public void collapseMenu() {
        AppLog.debug("GHLEETT", "cloase " + isExpanded);
        // Does nothing when the menu is already collapsed, so the delivery openers can call it
        // unconditionally.
        if (isExpanded) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) menuLayout.getLayoutParams();
            Animation animation = AnimationUtils.loadAnimation(goalItem.getContext(), R.anim.to_bottom_ani);

            params.setMarginStart(0);
            // The items stay visible and enabled until the animation ends; the listener then hides
            // and disables all three.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    goalItem.setVisibility(View.GONE);
                    todoItem.setVisibility(View.GONE);
                    wishItem.setVisibility(View.GONE);
                    goalItem.setEnabled(false);
                    todoItem.setEnabled(false);
                    wishItem.setEnabled(false);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });

            menuLayout.setLayoutParams(params);
            menuLayout.setBackgroundResource(ColorPalette.getFloatingMenuBackground());
            toggleButton.setImageResource(R.drawable.icon_memo_delivery);
            goalItem.startAnimation(animation);
            todoItem.startAnimation(animation);
            wishItem.startAnimation(animation);
            // The goal, todo and wish icons turn back from 180 to 0 degrees.
            ObjectAnimator.ofFloat(goalIcon, View.ROTATION, 180f, 0f).start();
            ObjectAnimator.ofFloat(todoIcon, View.ROTATION, 180f, 0f).start();
            ObjectAnimator.ofFloat(wishIcon, View.ROTATION, 180f, 0f).start();
            // isExpanded turns false at once, before the hide animation finishes, so a quick
            // toggle takes the expand branch.
            isExpanded = false;
        }

    }

    public void onChoice1Click(View view) {
        onChoiceClick(view);
    }

    public void onChoice2Click(View view) {
        onChoiceClick(view);
    }

    public void onChoice3Click(View view) {
        onChoiceClick(view);
    }

    public void onChoice4Click(View view) {
        onChoiceClick(view);
    }

    public void toggleMenu() {
        // Opening or closing the menu marks the memo guide as done in preferences, whichever
        // branch follows.
        PrefStore.set("MY_MEMO_MAIN_GUIDE_DONE", true);
        // The items are made visible and enabled first so that either animation plays on shown
        // views; in the collapse branch, the toBottom listener hides them again when it ends.
        goalItem.setVisibility(View.VISIBLE);
        todoItem.setVisibility(View.VISIBLE);
        wishItem.setVisibility(View.VISIBLE);
        goalItem.setEnabled(true);
        todoItem.setEnabled(true);
        wishItem.setEnabled(true);

        Animation fromBottomAnimation = AnimationUtils.loadAnimation(goalItem.getContext(), R.anim.from_bottom_ani);
        Animation toBottomAnimation = AnimationUtils.loadAnimation(goalItem.getContext(), R.anim.to_bottom_ani);
        Animation motherRotateAnimation = AnimationUtils.loadAnimation(goalItem.getContext(), R.anim.ani_floating_mother);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) menuLayout.getLayoutParams();
        toBottomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                goalItem.setVisibility(View.GONE);
                todoItem.setVisibility(View.GONE);
                wishItem.setVisibility(View.GONE);
                goalItem.setEnabled(false);
                todoItem.setEnabled(false);
                wishItem.setEnabled(false);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // The collapse branch repeats collapseMenu's steps; motherRotateAnimation is used only
        // when expanding.
        if (isExpanded) {
            params.setMarginStart(0);
            menuLayout.setBackgroundResource(ColorPalette.getFloatingMenuBackground());
            toggleButton.setImageResource(R.drawable.icon_memo_delivery);
            goalItem.startAnimation(toBottomAnimation);
            todoItem.startAnimation(toBottomAnimation);
            wishItem.startAnimation(toBottomAnimation);
            ObjectAnimator.ofFloat(goalIcon, View.ROTATION, 180f, 0f).start();
            ObjectAnimator.ofFloat(todoIcon, View.ROTATION, 180f, 0f).start();
            ObjectAnimator.ofFloat(wishIcon, View.ROTATION, 180f, 0f).start();

        }
        else {
            // Expanding shifts the menu by a 10 dp start margin, switches to the themed background
            // and the close icon, and spins the toggle button.
            params.setMarginStart(TextFormatter.dpToPx(10));
            menuLayout.setBackgroundResource(R.drawable.bg_floating_theme);
            toggleButton.setImageResource(R.drawable.ic_memo_close);
            toggleButton.startAnimation(motherRotateAnimation);
            goalItem.startAnimation(fromBottomAnimation);
            todoItem.startAnimation(fromBottomAnimation);
            wishItem.startAnimation(fromBottomAnimation);
        }

        // The layout params are applied once after either branch, and then the flag flips to match
        // the new state.
        menuLayout.setLayoutParams(params);
        isExpanded = !isExpanded;
    }

    public void onHintClick(View view) {
        useHint();
    }

    public void openGoalDelivery() {
        collapseMenu();
        Intent intent = new Intent(goalItem.getContext(), UserDeliveryActivity.class);
        intent.putExtra("type", "goal");
        goalItem.getContext().startActivity(intent);
    }

    public void openTodoDelivery() {
        collapseMenu();
        Intent intent = new Intent(goalItem.getContext(), UserDeliveryActivity.class);
        intent.putExtra("type", "todo");
        goalItem.getContext().startActivity(intent);
    }

    public void openWeatherPage() {
        // Unlike the delivery openers, this leaves the menu as it is and passes a fixed background
        // color plus the palette's button, theme and checkbox values.
        Context context = weatherButton.getContext();
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra("bg_color", Color.parseColor("#323232"));
        intent.putExtra("btn_bg_res", ColorPalette.getButtonBackgroundRes());
        intent.putExtra("theme_color", ColorPalette.getThemeColor());
        intent.putExtra("checkbox_res", ColorPalette.getCheckboxRes());
        context.startActivity(intent);
    }

    public void openWishDelivery() {
        collapseMenu();
        Intent intent = new Intent(goalItem.getContext(), UserDeliveryActivity.class);
        intent.putExtra("type", "wish");
        goalItem.getContext().startActivity(intent);
    }

    public void setQuizBlock(InjectionTarget quizBlock) {
        this.quizBlock = quizBlock;
    }

    public void applyMenuButtonBackground() {
        try {
            // Any exception from applyTo is recorded to Crashlytics instead of propagating.
            ParcelCompat.applyTo(toggleButton);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
