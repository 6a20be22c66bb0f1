/*
 * Binds the poke_layout_for_map layout: a LinearLayout root, two Barriers, a CircleImageView, two
 * TextViews, an ImageView and a PokeBg. inflate creates the tree and bind resolves all seven
 * children. A child is checked only after the ones before it were found. Only a full set produces
 * an instance. The first missing child ends binding with a NullPointerException that carries its
 * resource name.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.map.PokeBg;
import org.cyridor.hello.view.customview.CircleImageView;

public final class PokeLayoutForMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two Barrier fields are ConstraintLayout helper views. bind requires them to exist even
   * though they are not visible content.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView pokeDesc;

  @NonNull
  public final ImageView pokeImg;

  /**
   * pokeLayout is found by the ID poke_layout and typed as PokeBg. A view of another type under
   * that ID throws ClassCastException during bind.
   */
  @NonNull
  public final PokeBg pokeLayout;

  private PokeLayoutForMapBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierRight,
      @NonNull CircleImageView icon, @NonNull TextView nickname, @NonNull TextView pokeDesc,
      @NonNull ImageView pokeImg, @NonNull PokeBg pokeLayout) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierRight = barrierRight;
    this.icon = icon;
    this.nickname = nickname;
    this.pokeDesc = pokeDesc;
    this.pokeImg = pokeImg;
    this.pokeLayout = pokeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PokeLayoutForMapBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent and no container layout params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PokeLayoutForMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only shapes the layout params. The addView below
    // attaches when asked, and a null parent there throws.
    View root = inflater.inflate(R.layout.poke_layout_for_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PokeLayoutForMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in declaration order: barrier_bottom, barrier_right, icon, nickname,
    // poke_desc, poke_img, poke_layout. id tracks the current one, so a break always reports the
    // earliest missing view. For example, if icon and nickname are both absent, only icon is
    // named.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_right;
      Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.poke_desc;
      TextView pokeDesc = ViewBindings.findChildViewById(rootView, id);
      if (pokeDesc == null) {
        break missingId;
      }

      id = R.id.poke_img;
      ImageView pokeImg = ViewBindings.findChildViewById(rootView, id);
      if (pokeImg == null) {
        break missingId;
      }

      id = R.id.poke_layout;
      PokeBg pokeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pokeLayout == null) {
        break missingId;
      }

      // This is reached only when all seven children were found. The cast needs the layout root to
      // be a LinearLayout.
      return new PokeLayoutForMapBinding((LinearLayout) rootView, barrierBottom, barrierRight, icon,
          nickname, pokeDesc, pokeImg, pokeLayout);
    }
    // The message ends with the resource name of the ID that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
