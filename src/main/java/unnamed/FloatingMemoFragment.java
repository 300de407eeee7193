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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lib.page.core.weather.WeatherActivity;
import lib.wordbit.R;
import lib.wordbit.data.CategoryItem2;
import lib.wordbit.data.Item2;
import lib.wordbit.userdelivery.UserDeliveryActivity;

public class FloatingMemoFragment extends MemoFragmentBase {

    // UI references
    public ImageButton toggleBtn;
    public LinearLayout weatherBtn;
    public ImageButton deleteButton;
    public ImageButton hintButton;

    public LinearLayout menuLayout;
    public LinearLayout wishBtn, todoBtn, goalBtn;
    public ScrollView wordScroll;
    public LinearLayout wordRows;

    public ImageView goalBtnIcon, todoBtnIcon, wishBtnIcon;
    public TextView answerText, questionText;

    /**
     * Boxed Boolean; it is unboxed on each read and write, so it must never be set to null.
     */
    public Boolean isOpen = false;

    // ─────────────────────────────────────────────────────────────
    // Fragment setup
    // ─────────────────────────────────────────────────────────────

    @Override
    public void bindViews(Fragment fragment) {
        // These base-class fields are assigned before super.bindViews so the base setup sees
        // these views.
        questionView = questionText;
        answerView = answerText;
        actionView = deleteButton;
        scrollView = wordScroll;
        wordContainer = wordRows;
        super.bindViews(fragment);

        // This runs after the base setup, so these theme backgrounds are the ones that stay on
        // screen.
        menuLayout.setBackgroundResource(ColorPalette.getFloatingMenuBackground());

        if (ColorPalette.isDarkTheme()) {
            weatherBtn.setBackgroundResource(R.drawable.bg_weather_floating_btn_dark);
        } else {
            weatherBtn.setBackgroundResource(R.drawable.bg_weather_floating_btn);
        }
    }

    // ─────────────────────────────────────────────────────────────
    // Item loading
    // ─────────────────────────────────────────────────────────────

    @Override
    public int prepareWords() {
        // Splits again on every call, so words is refreshed as a side effect of asking for the
        // count.
        words = splitLetters(sentence);
        return words.size();
    }

    // ─────────────────────────────────────────────────────────────
    // Category change
    // ─────────────────────────────────────────────────────────────

    @Override
    public void loadItem(CategoryItem2 entry) {
        Item2 item = entry.getItem();
        // This is the text prepareWords later splits into letters.
        sentence = TextFormatter.getPureTitle(item);
        // Keeps only the first line of the meaning and strips the circled digits ① to ⑨. For
        // example, "Verbs ②\nextra" becomes "Verbs ".
        meaning = TextFormatter.clean(item.getMeaning()).split("\n")[0]
                .replaceAll("([①②③④⑤⑥⑦⑧⑨])", "");
    }

    // ─────────────────────────────────────────────────────────────
    // Public API
    // ─────────────────────────────────────────────────────────────

    public void reload() {
        // Reloading is handed entirely to the base class reset.
        reset();
    }

    // ─────────────────────────────────────────────────────────────
    // Click handlers
    // ─────────────────────────────────────────────────────────────

    public void onDeleteOrHintClick(View view) {
        // Delete and hint clicks share one handler in the base class, which presumably tells them
        // apart by the view it receives.
        super.handleClick(view);
    }

    // ─────────────────────────────────────────────────────────────
    // Floating menu
    // ─────────────────────────────────────────────────────────────

    public void toggleFloatingMenu() {
        // Any use of the toggle records the guide as seen.
        PrefStore.set("MY_MEMO_MAIN_GUIDE_DONE", true);

        // The three buttons are shown and enabled before either branch, so their animation plays
        // on visible views. When the menu closes, the hide listener later sets them back to GONE
        // and disabled.
        goalBtn.setVisibility(View.VISIBLE);
        wishBtn.setVisibility(View.VISIBLE);
        todoBtn.setVisibility(View.VISIBLE);
        goalBtn.setEnabled(true);
        todoBtn.setEnabled(true);
        wishBtn.setEnabled(true);

        Context context = goalBtn.getContext();
        Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.from_bottom_ani);
        Animation hideAnim = AnimationUtils.loadAnimation(context, R.anim.to_bottom_ani);
        Animation closeAnim = AnimationUtils.loadAnimation(context, R.anim.ani_floating_mother);

        // One Animation instance is shared by all three buttons, so a single onAnimationEnd hides
        // the whole group.
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                goalBtn.setVisibility(View.GONE);
                todoBtn.setVisibility(View.GONE);
                wishBtn.setVisibility(View.GONE);
                goalBtn.setEnabled(false);
                todoBtn.setEnabled(false);
                wishBtn.setEnabled(false);
            }

            @Override public void onAnimationRepeat(Animation animation) {}
        });
        LinearLayout.LayoutParams menuParams =
                (LinearLayout.LayoutParams) menuLayout.getLayoutParams();
        // Branches on the state before the flip at the end: when the menu is open it is closed
        // here, otherwise it is opened.
        if (isOpen) {
            menuParams.setMarginStart(0);
            menuLayout.setBackgroundResource(ColorPalette.getFloatingMenuBackground());
            toggleBtn.setImageResource(R.drawable.icon_memo_delivery);
            goalBtn.startAnimation(hideAnim);
            wishBtn.startAnimation(hideAnim);
            todoBtn.startAnimation(hideAnim);

            // Closing rotates each icon from 180 back to 0 degrees.
            ObjectAnimator.ofFloat(goalBtnIcon, View.ROTATION, 180, 0).start();
            ObjectAnimator.ofFloat(todoBtnIcon, View.ROTATION, 180, 0).start();
            ObjectAnimator.ofFloat(wishBtnIcon, View.ROTATION, 180, 0).start();

        } else {
            // Opening shifts the menu by 10 dp, converted to pixels, and gives it the themed
            // background and the close icon.
            menuParams.setMarginStart(TextFormatter.dpToPx(10));
            menuLayout.setBackgroundResource(R.drawable.bg_floating_theme);
            toggleBtn.setImageResource(R.drawable.ic_memo_close);

            toggleBtn.startAnimation(closeAnim);
            goalBtn.startAnimation(showAnim);
            wishBtn.startAnimation(showAnim);
            todoBtn.startAnimation(showAnim);
        }
        // Margin changes on the params object take effect only when it is set back on the view.
        menuLayout.setLayoutParams(menuParams);
        // The flip comes last, so the branch above could read the old state.
        isOpen = !isOpen;
    }

    /**
     * Repeats the closing branch of toggleFloatingMenu. It is a no-op while the menu is already
     * closed, so callers can invoke it unconditionally.
     */
    public void closeMenu() {
        AppLog.debug("GHLEETT", "cloase "+isOpen);
        if(isOpen) {
            LinearLayout.LayoutParams menuParams =
                    (LinearLayout.LayoutParams) menuLayout.getLayoutParams();

            Context context = goalBtn.getContext();
            Animation hideAnim = AnimationUtils.loadAnimation(context, R.anim.to_bottom_ani);
            menuParams.setMarginStart(0);

            hideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    goalBtn.setVisibility(View.GONE);
                    todoBtn.setVisibility(View.GONE);
                    wishBtn.setVisibility(View.GONE);
                    goalBtn.setEnabled(false);
                    todoBtn.setEnabled(false);
                    wishBtn.setEnabled(false);
                }

                @Override public void onAnimationRepeat(Animation animation) {}
            });
            menuLayout.setLayoutParams(menuParams);
            menuLayout.setBackgroundResource(ColorPalette.getFloatingMenuBackground());
            toggleBtn.setImageResource(R.drawable.icon_memo_delivery);
            goalBtn.startAnimation(hideAnim);
            wishBtn.startAnimation(hideAnim);
            todoBtn.startAnimation(hideAnim);
            ObjectAnimator.ofFloat(goalBtnIcon, View.ROTATION, 180, 0).start();
            ObjectAnimator.ofFloat(todoBtnIcon, View.ROTATION, 180, 0).start();
            ObjectAnimator.ofFloat(wishBtnIcon, View.ROTATION, 180, 0).start();
            // Set to false directly rather than flipped, so it cannot reopen the menu.
            isOpen = false;
        }
    }

    public void openGoalDelivery() {
        // The menu is closed first, so it is back in its closed state when the user returns from
        // the activity.
        closeMenu();
        Intent intent = new Intent(goalBtn.getContext(), UserDeliveryActivity.class);
        intent.putExtra("type", "goal");
        goalBtn.getContext().startActivity(intent);
    }

    public void openTodoDelivery() {
        closeMenu();
        Intent intent = new Intent(todoBtn.getContext(), UserDeliveryActivity.class);
        intent.putExtra("type", "todo");
        todoBtn.getContext().startActivity(intent);
    }

    public void openWishDelivery() {
        closeMenu();
        Intent intent = new Intent(goalBtn.getContext(), UserDeliveryActivity.class);
        intent.putExtra("type", "wish");
        goalBtn.getContext().startActivity(intent);
    }

    public String getInputText() {
        return answerText.getText().toString();
    }

    public void openWeatherActivity() {
        Context context = weatherBtn.getContext();
        Intent intent = new Intent(context, WeatherActivity.class);
        // The weather screen is given a fixed dark background plus the current palette's button,
        // theme and checkbox styling.
        intent.putExtra("bg_color", Color.parseColor("#323232"));
        intent.putExtra("btn_bg_res", ColorPalette.getButtonBackgroundRes());
        intent.putExtra("theme_color", ColorPalette.getThemeColor());
        intent.putExtra("checkbox_res", ColorPalette.getCheckboxRes());
        context.startActivity(intent);
    }

    /**
     * Delegates the toggle button's tint to IconTinter.
     */
    public void tintToggleIcon() {
        IconTinter.tint(toggleBtn);
    }
}
