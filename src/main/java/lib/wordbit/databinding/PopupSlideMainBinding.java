/*
 * Typed access to the review popup's start button, empty-state text, list, and today and yesterday
 * count texts. Both inflate overloads inflate popup_slide_main and pass the root to bind. bind
 * finds the five views by id and returns a binding whose fields are fixed, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

/**
 * Typed references to the views of popup_slide_main, the review popup.
 */
public final class PopupSlideMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView listField;

  @NonNull
  public final TextView todayCount;

  @NonNull
  public final TextView yesterdayCount;

  private PopupSlideMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull TextView empty, @NonNull RecyclerView listField, @NonNull TextView todayCount,
      @NonNull TextView yesterdayCount) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.empty = empty;
    this.listField = listField;
    this.todayCount = todayCount;
    this.yesterdayCount = yesterdayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSlideMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSlideMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting layout params. Attaching is always left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.popup_slide_main, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSlideMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: btn_start, empty, list_field, today_count, yesterday_count.
    // When several are absent, only the first one reaches the error message.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = (Button) rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }
      id = R.id.empty;
      TextView empty = (TextView) rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      id = R.id.list_field;
      RecyclerView listField = (RecyclerView) rootView.findViewById(id);
      if (listField == null) {
        break missingId;
      }
      id = R.id.today_count;
      TextView todayCount = (TextView) rootView.findViewById(id);
      if (todayCount == null) {
        break missingId;
      }
      id = R.id.yesterday_count;
      TextView yesterdayCount = (TextView) rootView.findViewById(id);
      if (yesterdayCount == null) {
        break missingId;
      }
      // The root must be the layout's LinearLayout, or the cast throws ClassCastException.
      return new PopupSlideMainBinding((LinearLayout) rootView, btnStart, empty, listField,
          todayCount, yesterdayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
