/*
 * Builds a drawer row by inflating drawer_item into this layout and filling its checkmark, title
 * and tip from XML attributes; the setters later change the same children by the same rules. init
 * binds the child views, and every setter depends on those bindings.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;

/**
 * <p>实现组件化的侧边栏
 *   包含图片和文本
 */

public class DrawerItem extends LinearLayout{

  private String title;
  private String tip;
  private int iconId;
  private TextDrawable tvTitle;
  private TextView tvTip;
  private ImageView ivItem;
  private View view;
  private boolean cbVisible = false;

  public DrawerItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawerItem , defStyle , 0);

    cbVisible = a.getBoolean(R.styleable.DrawerItem_drawer_item_checkbox_visible , false);
    iconId = a.getResourceId(R.styleable.DrawerItem_drawer_item_icon , 0);
    title = a.getString(R.styleable.DrawerItem_drawer_item_title);
    tip = a.getString(R.styleable.DrawerItem_drawer_item_tip);

    a.recycle();

    init(context);
  }

  public DrawerItem(Context context) {
    this(context, null);
  }

  public DrawerItem(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void init(Context context){
    // Passing this with true attaches the inflated views as children of this LinearLayout.
    view = LayoutInflater.from(context).inflate(R.layout.drawer_item , this , true);
    ivItem = view.findViewById(R.id.drawer_item_checkbox);
    tvTitle = view.findViewById(R.id.drawer_item_title);
    tvTip = view.findViewById(R.id.drawer_item_tip);
    // The checkmark is the image view's background, shown by setting the vector and hidden by
    // clearing it.
    if(cbVisible){
      ivItem.setBackgroundResource(R.drawable.vector_checked);
    }
    else {
      ivItem.setBackground(null);
    }
    // An icon id of 0 or less leaves the title without a left drawable.
    if(iconId > 0){
      tvTitle.setDrawableLeft(iconId);
    }
    if(!TextUtils.isEmpty(title)){
      tvTitle.setText(title);
    }
    if(!TextUtils.isEmpty(tip)){
      tvTip.setText(tip);
    }
  }

  public void setCbVisible(boolean cbVisible){
    this.cbVisible = cbVisible;
    if(cbVisible){
      ivItem.setBackgroundResource(R.drawable.vector_checked);
    }
    else {
      ivItem.setBackground(null);
    }
  }

  public void setIconId(int iconId) {
    this.iconId = iconId;
    if(iconId > 0){
      tvTitle.setDrawableLeft(iconId);
    }
  }

  public void setTitle(String title) {
    this.title = title;
    // A null or empty title leaves the earlier text on screen, so setTitle cannot clear it; setTip
    // and setIconId behave the same way.
    if(!TextUtils.isEmpty(title)){
      tvTitle.setText(title);
    }
  }

  public void setTip(String tip) {
    this.tip = tip;
    if(!TextUtils.isEmpty(tip)){
      tvTip.setText(tip);
    }
  }
}
