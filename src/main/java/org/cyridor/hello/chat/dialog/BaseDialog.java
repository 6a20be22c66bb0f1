/*
 * Abstract AlertDialog base that fixes a setup order for subclasses: onCreate sets the layout from
 * getLayoutRes, stops outside touches from closing the dialog, then calls initView, initData and
 * initEvent in that order. The one-argument constructor applies the MyCustomDialog style, and the
 * other accepts any theme.
 */
package org.cyridor.hello.chat.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import org.cyridor.hello.R;

public abstract class BaseDialog extends AlertDialog {
    protected BaseDialog(Context context) {
        super(context, R.style.MyCustomDialog);
    }

    protected BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        //点击对话框外部时不关闭
        setCanceledOnTouchOutside(false);
        // initView runs right after setContentView, so views can be found before data and events
        // use them.
        initView();
        initData();
        initEvent();
    }


    /***
     *获取绑定的布局
     *@return 布局资源id
     */
    protected abstract int getLayoutRes();

    /***
     *初始化视图
     */
    protected abstract void initView();

    /***
     *初始化数据
     */
    protected abstract void initData();

    /***
     *初始化事件处理过程
     */
    protected abstract void initEvent();

}
