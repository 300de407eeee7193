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

public class MemoFloatingMenu extends BaseMenuFragment {

  public LinearLayout weatherButton;
  public LinearLayout goalMenuItem;
  public LinearLayout todoMenuItem;
  public LinearLayout wishMenuItem;
  public LinearLayout menuContainer;
  public ImageView goalIcon, todoIcon, wishIcon;
  public ImageButton menuButton;
  public Boolean menuOpen = false;

  /**
   * Chooses the dark or light weather-button drawable after the base class applies its own
   * background.
   */
  @Override public void applyThemeBackground() {
    super.applyThemeBackground();
    if (ColorPalette.isDarkTheme()) {
      weatherButton.setBackgroundResource(R.drawable.bg_weather_floating_btn_dark);
    } else {
      weatherButton.setBackgroundResource(R.drawable.bg_weather_floating_btn);
    }
  }

  public TextView titleView;
  public ImageButton hintButton;
  public TextView choiceText1;
  public TextView choiceText2;
  public TextView choiceText3;
  public TextView choiceText4;

  /**
   * The base class's view fields are assigned before super.bindFragment, so that call already sees
   * these views. The container background is set after it.
   */
  @Override public void bindFragment(Fragment fragment) {

    this.questionView = titleView;
    this.hintImageButton = hintButton;

    this.choiceView1 = choiceText1;
    this.choiceView2 = choiceText2;
    this.choiceView3 = choiceText3;
    this.choiceView4 = choiceText4;

    super.bindFragment(fragment);

    menuContainer.setBackgroundResource(ColorPalette.getFloatingMenuBackground());
  }

  @Override public void loadChoices() {

    // the first meaning line without circled numbers is used as the choice text
    CategoryItem2 item = quizBlock.fragment.getCurrentItem();
    // For a meaning that cleans to "①apple\n②fruit", split keeps "①apple" and the replace leaves
    // "apple". A meaning with no line break is kept whole.
    answer = TextFormatter.clean(item.getItem().getMeaning()).split("\n")[0].replaceAll("([\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468])",
        "");
    choices.add(answer);

    // Asks for three other items besides the current one. Each adds its meaning to choices and
    // wrongChoices and itself to wrongItems. Identical meanings are not merged, so two choices can
    // read the same.
    List<CategoryItem2> items = ItemRepository.INSTANCE.getRandomItems(item, 3);
    for (CategoryItem2 other : items) {
      String meaning = TextFormatter.clean(other.getItem().getMeaning()).split("\n")[0].replaceAll(
          "([\u2460\u2461\u2462\u2463\u2464\u2465\u2466\u2467\u2468])", "");

      choices.add(meaning);
      wrongChoices.add(meaning);
      this.wrongItems.add(other);
    }

    // Shuffling puts the answer at a random position. wrongChoices is shuffled on its own, so its
    // order does not follow the order shown.
    Collections.shuffle(choices);
    Collections.shuffle(wrongChoices);

    showChoices();
  }

  public InjectionTarget quizBlock;

  @Override public void showQuestion() {
    CategoryItem2 item = quizBlock.fragment.getCurrentItem();
    Item2 src = item.getItem();
    // With no underlying item, the title view keeps its previous text and size.
    if (src != null) {
      String title = item.getItem().getTitle();
      String pureTitle = TextFormatter.getPureTitle(src);
      // The pure title replaces the raw title only when TextFormatter returns one, and the
      // translator receives whichever title remains.
      if (pureTitle != null) title = pureTitle;
      titleView.setText(Translator.INSTANCE.translate(title));
      // The size is chosen from the length of getContent(), not the title. Over 15 characters it uses
      // 30sp, otherwise 37sp.
      if (item.getItem().getContent().length() > 15) {
        titleView.setTextSize(30f);
      } else {
        titleView.setTextSize(37f);
      }
    }
  }

  @Override public void onItemSelected(CategoryItem2 item) {
    EventTracker.INSTANCE.logEvent(EventTracker.EventType.x1CHOICE);
    super.onItemSelected(item);
  }

  public void setQuizBlock(InjectionTarget quizBlock) {
    this.quizBlock = quizBlock;
  }

  public void applyMenuButtonBackground() {
    try {
      // A failure while styling the menu button is reported to Crashlytics and not rethrown, so
      // the screen carries on with the button as it was.
      ParcelCompat.applyTo(menuButton);
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  public void collapseMenu() {
    AppLog.log("GHLEETT", "cloase " + menuOpen);
    // Does nothing when the menu is already closed, so the launchers below can call it without
    // checking.
    if (menuOpen) {
      ConstraintLayout.LayoutParams menuContainerParams =
          (ConstraintLayout.LayoutParams) menuContainer.getLayoutParams();
      Animation hideAni =
          AnimationUtils.loadAnimation(goalMenuItem.getContext(), R.anim.to_bottom_ani);
      menuContainerParams.setMarginStart(0);
      // The items are hidden and disabled only when the slide-down finishes, so they stay visible
      // while it plays.
      hideAni.setAnimationListener(new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {
        }

        @Override public void onAnimationEnd(Animation animation) {
          goalMenuItem.setVisibility(View.GONE);
          todoMenuItem.setVisibility(View.GONE);
          wishMenuItem.setVisibility(View.GONE);
          goalMenuItem.setEnabled(false);
          todoMenuItem.setEnabled(false);
          wishMenuItem.setEnabled(false);
        }

        @Override public void onAnimationRepeat(Animation animation) {
        }
      });
      menuContainer.setLayoutParams(menuContainerParams);
      menuContainer.setBackgroundResource(ColorPalette.getFloatingMenuBackground());
      menuButton.setImageResource(R.drawable.icon_memo_delivery);
      // One hide animation drives all three items, so they slide down together, while the three
      // icons turn back from 180 to 0 degrees.
      goalMenuItem.startAnimation(hideAni);
      todoMenuItem.startAnimation(hideAni);
      wishMenuItem.startAnimation(hideAni);
      ObjectAnimator.ofFloat(goalIcon, View.ROTATION, 180f, 0f).start();
      ObjectAnimator.ofFloat(todoIcon, View.ROTATION, 180f, 0f).start();
      ObjectAnimator.ofFloat(wishIcon, View.ROTATION, 180f, 0f).start();
      menuOpen = false;
    }
  }

  /**
   * Each of the four choice handlers passes its clicked view unchanged to onChoiceClick; they
   * differ only in name.
   */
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
    // Any press of the menu button marks the memo guide as done, whether the menu is opening or
    // closing.
    PrefStore.set("MY_MEMO_MAIN_GUIDE_DONE", true);
    // The items are made visible and enabled on both paths. When closing, the hide listener below
    // turns them off again after the slide-down ends.
    goalMenuItem.setVisibility(View.VISIBLE);
    todoMenuItem.setVisibility(View.VISIBLE);
    wishMenuItem.setVisibility(View.VISIBLE);
    goalMenuItem.setEnabled(true);
    todoMenuItem.setEnabled(true);
    wishMenuItem.setEnabled(true);

    Animation showMenu =
        AnimationUtils.loadAnimation(goalMenuItem.getContext(), R.anim.from_bottom_ani);

    Animation hideAni =
        AnimationUtils.loadAnimation(goalMenuItem.getContext(), R.anim.to_bottom_ani);

    Animation rotateAni =
        AnimationUtils.loadAnimation(goalMenuItem.getContext(), R.anim.ani_floating_mother);

    ConstraintLayout.LayoutParams menuContainerParams =
        (ConstraintLayout.LayoutParams) menuContainer.getLayoutParams();

    hideAni.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
      }

      @Override public void onAnimationEnd(Animation animation) {
        goalMenuItem.setVisibility(View.GONE);
        todoMenuItem.setVisibility(View.GONE);
        wishMenuItem.setVisibility(View.GONE);
        goalMenuItem.setEnabled(false);
        todoMenuItem.setEnabled(false);
        wishMenuItem.setEnabled(false);
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });

    // Closing takes the same steps as collapseMenu.
    if (menuOpen) {

      menuContainerParams.setMarginStart(0);
      menuContainer.setBackgroundResource(ColorPalette.getFloatingMenuBackground());
      menuButton.setImageResource(R.drawable.icon_memo_delivery);
      goalMenuItem.startAnimation(hideAni);
      todoMenuItem.startAnimation(hideAni);
      wishMenuItem.startAnimation(hideAni);

      ObjectAnimator.ofFloat(goalIcon, View.ROTATION, 180f, 0f).start();
      ObjectAnimator.ofFloat(todoIcon, View.ROTATION, 180f, 0f).start();
      ObjectAnimator.ofFloat(wishIcon, View.ROTATION, 180f, 0f).start();
    } else {

      // Opening moves the container 10dp in from its start edge, switches to the themed background
      // and the close icon, spins the menu button and slides the three items up.
      menuContainerParams.setMarginStart(TextFormatter.dpToPx(10));
      menuContainer.setBackgroundResource(R.drawable.bg_floating_theme);
      menuButton.setImageResource(R.drawable.ic_memo_close);

      menuButton.startAnimation(rotateAni);
      goalMenuItem.startAnimation(showMenu);
      todoMenuItem.startAnimation(showMenu);
      wishMenuItem.startAnimation(showMenu);
    }
    menuContainer.setLayoutParams(menuContainerParams);
    // Flipped after either branch, so the next call takes the other one.
    menuOpen = !menuOpen;
  }

  public void onHintClick(View view) {
    useHint();
  }

  public void openWishDelivery() {
    collapseMenu();
    Intent intent = new Intent(goalMenuItem.getContext(), UserDeliveryActivity.class);
    intent.putExtra("type", "wish");
    goalMenuItem.getContext().startActivity(intent);
  }

  public void openTodoDelivery() {
    collapseMenu();
    Intent intent = new Intent(goalMenuItem.getContext(), UserDeliveryActivity.class);
    intent.putExtra("type", "todo");
    goalMenuItem.getContext().startActivity(intent);
  }


  /**
   * Unlike the three delivery launchers, this one does not close the memo menu.
   */
  public void openWeatherActivity() {
    Context context = weatherButton.getContext();
    Intent intent = new Intent(context, WeatherActivity.class);
    // The weather screen receives a fixed background colour plus the current palette's button
    // background, theme colour and checkbox resource.
    intent.putExtra("bg_color", Color.parseColor("#323232"));
    intent.putExtra("btn_bg_res", ColorPalette.getButtonBackgroundRes());
    intent.putExtra("theme_color", ColorPalette.getThemeColor());
    intent.putExtra("checkbox_res", ColorPalette.getCheckboxRes());
    context.startActivity(intent);
  }

  public void openGoalDelivery() {
    collapseMenu();
    Intent intent = new Intent(goalMenuItem.getContext(), UserDeliveryActivity.class);
    intent.putExtra("type", "goal");
    goalMenuItem.getContext().startActivity(intent);
  }
}
