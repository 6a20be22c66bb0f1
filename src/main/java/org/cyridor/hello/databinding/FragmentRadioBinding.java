/*
 * Binds the fragment_radio layout, rooted at a RelativeLayout, to twenty-one public view fields.
 * inflate creates the tree and passes it to bind, which looks up each required child by ID in a
 * fixed order and only then calls the private constructor. One field, fragmentRadioRootLayout, is
 * not looked up, because it is the root view itself. Any missing child aborts bind with a
 * NullPointerException naming that ID, so no binding ever holds a null field.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;
import org.cyridor.hello.view.customview.ImageTextButton;

public final class FragmentRadioBinding implements ViewBinding {
  /**
   * Refers to the same object as fragmentRadioRootLayout, since both are filled from the single
   * rootView passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final TextView dayUpload;

  /**
   * Points at the root rather than a descendant, so it is the same view getRoot() returns. Changes
   * made through either one affect that view.
   */
  @NonNull
  public final RelativeLayout fragmentRadioRootLayout;

  @NonNull
  public final TextView helpSum;

  @NonNull
  public final ImageTextButton imagePlay;

  @NonNull
  public final TextView lukuang;

  @NonNull
  public final TextView newRoadInfo;

  @NonNull
  public final LinearLayout numberView;

  @NonNull
  public final TextView radioBeenLiked;

  @NonNull
  public final SwipeRefreshLayout radioPullToRefresh;

  @NonNull
  public final TextView radioRankByMonth;

  @NonNull
  public final TextView radioRankByToday;

  @NonNull
  public final LinearLayout radioTitle;

  @NonNull
  public final ImageView radioTitleBack;

  @NonNull
  public final AutoSizeTextView radioTitleDes;

  @NonNull
  public final TextView radioTitleMore;

  @NonNull
  public final TextView radioUploadNum;

  @NonNull
  public final LinearLayout roadText;

  @NonNull
  public final ImageTextButton speakButton;

  @NonNull
  public final LinearLayout topList;

  @NonNull
  public final ImageTextButton webBbs;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check by the time it arrives here.
   */
  private FragmentRadioBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView chatList,
      @NonNull TextView dayUpload, @NonNull RelativeLayout fragmentRadioRootLayout,
      @NonNull TextView helpSum, @NonNull ImageTextButton imagePlay, @NonNull TextView lukuang,
      @NonNull TextView newRoadInfo, @NonNull LinearLayout numberView,
      @NonNull TextView radioBeenLiked, @NonNull SwipeRefreshLayout radioPullToRefresh,
      @NonNull TextView radioRankByMonth, @NonNull TextView radioRankByToday,
      @NonNull LinearLayout radioTitle, @NonNull ImageView radioTitleBack,
      @NonNull AutoSizeTextView radioTitleDes, @NonNull TextView radioTitleMore,
      @NonNull TextView radioUploadNum, @NonNull LinearLayout roadText,
      @NonNull ImageTextButton speakButton, @NonNull LinearLayout topList,
      @NonNull ImageTextButton webBbs) {
    this.rootView = rootView;
    this.chatList = chatList;
    this.dayUpload = dayUpload;
    this.fragmentRadioRootLayout = fragmentRadioRootLayout;
    this.helpSum = helpSum;
    this.imagePlay = imagePlay;
    this.lukuang = lukuang;
    this.newRoadInfo = newRoadInfo;
    this.numberView = numberView;
    this.radioBeenLiked = radioBeenLiked;
    this.radioPullToRefresh = radioPullToRefresh;
    this.radioRankByMonth = radioRankByMonth;
    this.radioRankByToday = radioRankByToday;
    this.radioTitle = radioTitle;
    this.radioTitleBack = radioTitleBack;
    this.radioTitleDes = radioTitleDes;
    this.radioTitleMore = radioTitleMore;
    this.radioUploadNum = radioUploadNum;
    this.roadText = roadText;
    this.speakButton = speakButton;
    this.topList = topList;
    this.webBbs = webBbs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and drops its layout_* attributes because there is no parent to
    // interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. Attaching is deferred to
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If bind throws while attachToParent is true, the inflated root
    // stays attached to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress. For example, if lukuang is absent, chatList, dayUpload,
    // helpSum and imagePlay have already been found, id holds the lukuang ID, and the exception
    // names id/lukuang.
    int id;
    missingId: {
      id = R.id.chat_list;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.day_upload;
      TextView dayUpload = ViewBindings.findChildViewById(rootView, id);
      if (dayUpload == null) {
        break missingId;
      }

      // The root itself fills this field, with no lookup and no missing-ID case. Because the cast
      // sits between the day_upload and help_sum lookups, a root that is not a RelativeLayout
      // throws ClassCastException before any later lookup runs.
      RelativeLayout fragmentRadioRootLayout = (RelativeLayout) rootView;

      id = R.id.help_sum;
      TextView helpSum = ViewBindings.findChildViewById(rootView, id);
      if (helpSum == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageTextButton imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.lukuang;
      TextView lukuang = ViewBindings.findChildViewById(rootView, id);
      if (lukuang == null) {
        break missingId;
      }

      id = R.id.new_road_info;
      TextView newRoadInfo = ViewBindings.findChildViewById(rootView, id);
      if (newRoadInfo == null) {
        break missingId;
      }

      id = R.id.number_view;
      LinearLayout numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.radio_been_liked;
      TextView radioBeenLiked = ViewBindings.findChildViewById(rootView, id);
      if (radioBeenLiked == null) {
        break missingId;
      }

      id = R.id.radio_pullToRefresh;
      // A view under this ID that is not a SwipeRefreshLayout throws ClassCastException at this
      // assignment instead of taking the missing-view path.
      SwipeRefreshLayout radioPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (radioPullToRefresh == null) {
        break missingId;
      }

      id = R.id.radio_rank_by_month;
      TextView radioRankByMonth = ViewBindings.findChildViewById(rootView, id);
      if (radioRankByMonth == null) {
        break missingId;
      }

      id = R.id.radio_rank_by_today;
      TextView radioRankByToday = ViewBindings.findChildViewById(rootView, id);
      if (radioRankByToday == null) {
        break missingId;
      }

      id = R.id.radio_title;
      LinearLayout radioTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioTitle == null) {
        break missingId;
      }

      id = R.id.radio_title_back;
      ImageView radioTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (radioTitleBack == null) {
        break missingId;
      }

      id = R.id.radio_title_des;
      // The declared type is AutoSizeTextView, so a plain TextView carrying this ID fails the
      // assignment with ClassCastException.
      AutoSizeTextView radioTitleDes = ViewBindings.findChildViewById(rootView, id);
      if (radioTitleDes == null) {
        break missingId;
      }

      id = R.id.radio_title_more;
      TextView radioTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (radioTitleMore == null) {
        break missingId;
      }

      id = R.id.radio_upload_num;
      TextView radioUploadNum = ViewBindings.findChildViewById(rootView, id);
      if (radioUploadNum == null) {
        break missingId;
      }

      id = R.id.road_text;
      LinearLayout roadText = ViewBindings.findChildViewById(rootView, id);
      if (roadText == null) {
        break missingId;
      }

      id = R.id.speak_button;
      ImageTextButton speakButton = ViewBindings.findChildViewById(rootView, id);
      if (speakButton == null) {
        break missingId;
      }

      id = R.id.top_list;
      LinearLayout topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      id = R.id.web_bbs;
      ImageTextButton webBbs = ViewBindings.findChildViewById(rootView, id);
      if (webBbs == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object already held as
      // fragmentRadioRootLayout, so the binding stores it under both names.
      return new FragmentRadioBinding((RelativeLayout) rootView, chatList, dayUpload,
          fragmentRadioRootLayout, helpSum, imagePlay, lukuang, newRoadInfo, numberView,
          radioBeenLiked, radioPullToRefresh, radioRankByMonth, radioRankByToday, radioTitle,
          radioTitleBack, radioTitleDes, radioTitleMore, radioUploadNum, roadText, speakButton,
          topList, webBbs);
    }
    // getResourceName returns the full "package:type/entry" form, e.g.
    // "org.cyridor.hello:id/web_bbs". This is the view that stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
