/*
 * Binds the online-users dialog layout to an object holding a FrameLayout root, a CircleImageView,
 * a SmartRefreshLayout, a RecyclerView and six TextViews. inflate loads
 * R.layout.dialog_live_online_users, optionally adds the root to a parent, and passes it to bind.
 * bind looks up the nine child views in the order their fields are declared and builds the object
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class DialogLiveOnlineUsersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's CircleImageView, so the view with this ID must be that class or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final CircleImageView civMyAvatar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvMyDiff;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvMyRank;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvNotVip;

  /**
   * The field name differs from its layout ID: bind looks it up under R.id.tv_type, not a
   * camelCase ID.
   */
  @NonNull
  public final TextView tvType;

  /**
   * Private; only bind calls it, after confirming all nine views exist.
   */
  private DialogLiveOnlineUsersBinding(@NonNull FrameLayout rootView,
                                       @NonNull CircleImageView civMyAvatar, @NonNull SmartRefreshLayout refreshLayout,
                                       @NonNull RecyclerView rv, @NonNull TextView tvMyDiff, @NonNull TextView tvMyName,
                                       @NonNull TextView tvMyRank, @NonNull TextView tvMyScore, @NonNull TextView tvNotVip,
                                       @NonNull TextView tvType) {
    this.rootView = rootView;
    this.civMyAvatar = civMyAvatar;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvMyDiff = tvMyDiff;
    this.tvMyName = tvMyName;
    this.tvMyRank = tvMyRank;
    this.tvMyScore = tvMyScore;
    this.tvNotVip = tvNotVip;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveOnlineUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent layout params and must be
    // placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveOnlineUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; a parent, when passed, only provides layout params, and attaching
    // is a separate step below.
    View root = inflater.inflate(R.layout.dialog_live_online_users, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveOnlineUsersBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    // Each step stores its ID before searching, so after a break id names the missing view; the
    // successful path returns from inside the block.
    missingId: {
      id = R.id.civMyAvatar;
      CircleImageView civMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civMyAvatar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvMyDiff;
      TextView tvMyDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDiff == null) {
        break missingId;
      }

      id = R.id.tvMyName;
      TextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      id = R.id.tvMyRank;
      TextView tvMyRank = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRank == null) {
        break missingId;
      }

      id = R.id.tvMyScore;
      TextView tvMyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMyScore == null) {
        break missingId;
      }

      id = R.id.tvNotVip;
      TextView tvNotVip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotVip == null) {
        break missingId;
      }

      // Uses the snake_case ID tv_type; renaming that ID in the layout means changing this line
      // and the reported name.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new DialogLiveOnlineUsersBinding((FrameLayout) rootView, civMyAvatar, refreshLayout,
          rv, tvMyDiff, tvMyName, tvMyRank, tvMyScore, tvNotVip, tvType);
    }
    // Resolves the failed numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of returning null, so callers never get a binding with an unset view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
