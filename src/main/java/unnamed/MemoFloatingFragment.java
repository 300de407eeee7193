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
import java.util.List;

import lib.page.core.weather.WeatherActivity;
import lib.wordbit.R;
import lib.wordbit.data.CategoryItem2;
import lib.wordbit.data.Item2;
import lib.wordbit.userdelivery.UserDeliveryActivity;

/**
 * The ordering quiz block for pattern items, with a floating menu. The menu has three sub-items
 * that animate up on expand and down on collapse.
 */
public class MemoFloatingFragment extends MemoFragmentBase {


    public TextView questionText;

    public TextView answerText;

    public ImageButton hintButton;

    public ImageButton deleteButton;

    public ScrollView scrollContainer;

    public LinearLayout wordRows;

    public ImageButton toggleButton;

    public ImageView goalIcon;
    public ImageView wishIcon;
    public ImageView todoIcon;
    public LinearLayout menuContainer;
    public LinearLayout goalSubMenu;
    public LinearLayout wishSubMenu;
    public LinearLayout todoSubMenu;
    public LinearLayout weatherButtonLayout;

    /**
     * Set by prepareWords; true makes getInputText drop every space instead of only trimming the
     * ends.
     */
    public boolean isSingleWord = false;
    /**
     * True while the sub-menus are shown; flipped by toggleMenu and cleared by collapseMenu.
     */
    public Boolean isMenuExpanded = false;


    @Override
    public void bindViews(Fragment fragment) {
        questionView = questionText;
        answerView = answerText;
        actionView = deleteButton;
        scrollView = scrollContainer;
        wordContainer = wordRows;
        super.bindViews(fragment);
        menuContainer.setBackgroundResource(ColorPalette.getFloatingMenuBackground());
        if(ColorPalette.isDarkTheme()) {
            weatherButtonLayout.setBackgroundResource(R.drawable.bg_weather_floating_btn_dark);
        }else{
            weatherButtonLayout.setBackgroundResource(R.drawable.bg_weather_floating_btn);
        }
    }

    @Override
    public int prepareWords() {
        if(sentence.indexOf(" ")>0){
            isSingleWord = false;
            words = splitWords(sentence);

        }else {
            isSingleWord = true;
            words = splitLetters(sentence);
        }
        return words.size();
    }

    @Override
    public void loadItem(CategoryItem2 categoryItem) {
        Item2 item = categoryItem.getItem();
        // Normalized first and trimmed after, so whitespace left by normalization is also removed.
        sentence = Translator.INSTANCE.normalize(item.getContent()).trim();
        meaning = item.getMeaning();
    }

    @Override
    public void onItemSelected(CategoryItem2 categoryItem) {
        EventTracker.INSTANCE.logEvent(EventTracker.EventType.ORDERING_PATTERN);
        super.onItemSelected(categoryItem);
    }

    @Override
    public void updateAnswerText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < answerCount; i++) {
            String word = answerWords.get(i);
            // TextUtils.equals compares contents, so every occurrence of a repeated word that
            // matches currentWord is highlighted.
            if (!TextUtils.equals(currentWord, word)  || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                boolean isHintWord = false;

                for(int hintIndex : hintIndices){

                    if( i == hintIndex){
                        isHintWord = true;
                        break;
                    }
                }

                if(isHintWord  || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    builder.append(word);
                }else{
                    builder.append(word, new ForegroundColorSpan(ColorPalette.getDefaultWordColor()),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else {
                builder.append(word, new ForegroundColorSpan(ColorPalette.getHighlightColor()),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The trailing space after the last word is removed again by getInputText.
            builder.append(" ");
        }
        answerText.setText(builder);
    }

    public void onDeleteOrHintClick(View view) {
        handleClick(view);
    }

    public void toggleMenu() {
        // Every toggle, whether opening or closing, marks the menu guide as done.
        PrefStore.set("MY_MEMO_MAIN_GUIDE_DONE",true);

        // The sub-menus are shown and enabled before either animation so the slide is visible;
        // when closing, they are hidden and disabled only once the slide-down ends.
        goalSubMenu.setVisibility(View.VISIBLE);
        wishSubMenu.setVisibility(View.VISIBLE);
        todoSubMenu.setVisibility(View.VISIBLE);
        goalSubMenu.setEnabled(true);
        wishSubMenu.setEnabled(true);
        todoSubMenu.setEnabled(true);

        Animation bottomUp = AnimationUtils.loadAnimation(goalSubMenu.getContext(), R.anim.from_bottom_ani);
        Animation bottomDown = AnimationUtils.loadAnimation(goalSubMenu.getContext(), R.anim.to_bottom_ani);
        Animation floatAction = AnimationUtils.loadAnimation(goalSubMenu.getContext(), R.anim.ani_floating_mother);

        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) menuContainer.getLayoutParams());

        // Read before the flip at the end, so true here means the menu is closing.
        if (isMenuExpanded) {

            params.setMarginStart(0);
            menuContainer.setBackgroundResource(ColorPalette.getFloatingMenuBackground());
            toggleButton.setImageResource(R.drawable.icon_memo_delivery);
            bottomDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    goalSubMenu.setVisibility(View.GONE);
                    wishSubMenu.setVisibility(View.GONE);
                    todoSubMenu.setVisibility(View.GONE);
                    goalSubMenu.setEnabled(false);
                    wishSubMenu.setEnabled(false);
                    todoSubMenu.setEnabled(false);
                    AppLog.debug("gdgds", "asdfsadf "+todoSubMenu.getVisibility());
                }


                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            //anim animate slide down out
            goalSubMenu.startAnimation(bottomDown);
            wishSubMenu.startAnimation(bottomDown);
            todoSubMenu.startAnimation(bottomDown);
            // Only closing rotates the icons, from 180 to 0 degrees; opening changes no icon
            // rotation.
            ObjectAnimator rotateAni = ObjectAnimator.ofFloat(goalIcon, View.ROTATION, 180f, 0f);
            rotateAni.start();
            rotateAni = ObjectAnimator.ofFloat(wishIcon, View.ROTATION, 180f, 0f);
            rotateAni.start();
            rotateAni = ObjectAnimator.ofFloat(todoIcon, View.ROTATION, 180f, 0f);
            rotateAni.start();
        } else {
            // Opening shifts the container by a 10 dp start margin and switches to the theme
            // background and the close icon.
            params.setMarginStart(TextFormatter.dpToPx(10));
            menuContainer.setBackgroundResource(R.drawable.bg_floating_theme);
            toggleButton.setImageResource(R.drawable.ic_memo_close);
            //anim animate slide pop
            toggleButton.startAnimation(floatAction);
            goalSubMenu.startAnimation(bottomUp);
            wishSubMenu.startAnimation(bottomUp);
            todoSubMenu.startAnimation(bottomUp);
        }
        // Reapplying the edited params is what requests a new layout for the margin change.
        menuContainer.setLayoutParams(params);

        isMenuExpanded = !isMenuExpanded;
    }

    public void openGoalDelivery() {
        collapseMenu();
        Intent intent = new Intent(goalSubMenu.getContext(), UserDeliveryActivity.class);
        intent.putExtra("type","goal");
        goalSubMenu.getContext().startActivity(intent);

    }

    public void openTodoDelivery() {
        collapseMenu();
        Intent intent = new Intent(todoSubMenu.getContext(), UserDeliveryActivity.class);
        intent.putExtra("type","todo");
        todoSubMenu.getContext().startActivity(intent);
    }


    /**
     * Unlike the delivery openers, this leaves the menu state unchanged and passes a fixed dark
     * background color plus the theme's button, color and checkbox values to WeatherActivity.
     */
    public void openWeather() {
        Context context = weatherButtonLayout.getContext();
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra("bg_color", Color.parseColor("#323232"));
        intent.putExtra("btn_bg_res", ColorPalette.getButtonBackgroundRes());
        intent.putExtra("theme_color", ColorPalette.getThemeColor());
        intent.putExtra("checkbox_res", ColorPalette.getCheckboxRes());
        context.startActivity(intent);
    }

    public void openWishDelivery() {
        collapseMenu();
        Intent intent = new Intent(goalSubMenu.getContext(), UserDeliveryActivity.class);
        intent.putExtra("type","wish");
        goalSubMenu.getContext().startActivity(intent);
    }

    public void showFloatingGuide() {
        try {
            // A failure to show the guide is recorded to Crashlytics and swallowed, so it does not
            // propagate to the caller.
            FloatingGuide.show(toggleButton);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final List<String> splitWords(String sentence) {
        // Splits on single spaces, so doubled spaces yield empty entries: "a  b" gives a, an empty
        // string, and b. The list is copied into an ArrayList so it can be resized.
        String[] split = sentence.split(" ");
        return new ArrayList<String>(Arrays.asList(split));
    }

    public String getInputText(){
        if(isSingleWord){
            return answerText.getText().toString().replaceAll(" ","");
        }else{
            return answerText.getText().toString().trim();
        }
    }

    public void refresh() {
        reset();
    }

    /**
     * Does nothing when the menu is already closed. Otherwise it runs the same closing steps as
     * toggleMenu, without touching the guide preference, and sets the flag to false directly
     * rather than flipping it.
     */
    public void collapseMenu() {
        if (isMenuExpanded) {
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) menuContainer.getLayoutParams());
            Animation bottomDown = AnimationUtils.loadAnimation(goalSubMenu.getContext(), R.anim.to_bottom_ani);
            params.setMarginStart(0);
            bottomDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    goalSubMenu.setVisibility(View.GONE);
                    wishSubMenu.setVisibility(View.GONE);
                    todoSubMenu.setVisibility(View.GONE);
                    goalSubMenu.setEnabled(false);
                    wishSubMenu.setEnabled(false);
                    todoSubMenu.setEnabled(false);

                }


                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            menuContainer.setLayoutParams(params);
            menuContainer.setBackgroundResource(ColorPalette.getFloatingMenuBackground());
            toggleButton.setImageResource(R.drawable.icon_memo_delivery);
            //anim animate slide down out
            goalSubMenu.startAnimation(bottomDown);
            wishSubMenu.startAnimation(bottomDown);
            todoSubMenu.startAnimation(bottomDown);
            ObjectAnimator rotateAni = ObjectAnimator.ofFloat(goalIcon, View.ROTATION, 180f, 0f);
            rotateAni.start();
            rotateAni = ObjectAnimator.ofFloat(wishIcon, View.ROTATION, 180f, 0f);
            rotateAni.start();
            rotateAni = ObjectAnimator.ofFloat(todoIcon, View.ROTATION, 180f, 0f);
            rotateAni.start();
            isMenuExpanded = false;
        }
    }
}
