/*
 * Fragment base class that keeps a list of presenters and passes its start, resume, pause and stop
 * lifecycle calls on to each of them, in the order they were added. Subclasses add presenters with
 * initBasePresenter and drop them with releaseBasePresenter.
 */
package org.cyridor.commonlibrary.aty;

import android.app.Fragment;

import java.util.ArrayList;

/**
 * desp fragment基类
 */
public class BaseFragment extends Fragment {
    /**
     * Every lifecycle callback loops over this list, so presenters must not add or remove
     * themselves from inside start, resume, pause or stop.
     */
    private ArrayList<BasePresenter> presenterList = new ArrayList<>();

    /**
     * MVP 模式----->增加一个P层算法实例
     *
     * @param presenter
     */
    protected void initBasePresenter(BasePresenter presenter) {
        //同样的对象不做处理
        if (!presenterList.contains(presenter)) {
            presenterList.add(presenter);
        }
    }


    /**
     * MVP 模式----->删除一个P层算法
     *
     * @param presenter
     */
    protected void releaseBasePresenter(BasePresenter presenter) {
        if (!presenterList.isEmpty()) {
            // Removes only the first equal entry; a presenter that is not in the list is ignored.
            presenterList.remove(presenter);
        }
    }


    @Override
    public void onStart() {
        // The framework callback runs first, then the presenters are told, in list order.
        super.onStart();
        if (!presenterList.isEmpty()) {
            for (BasePresenter basePresenter : presenterList) {
                basePresenter.start();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!presenterList.isEmpty()) {
            for (BasePresenter basePresenter : presenterList) {
                basePresenter.resume();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (!presenterList.isEmpty()) {
            for (BasePresenter basePresenter : presenterList) {
                basePresenter.pause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!presenterList.isEmpty()) {
            for (BasePresenter basePresenter : presenterList) {
                basePresenter.stop();
            }
        }
    }
}
