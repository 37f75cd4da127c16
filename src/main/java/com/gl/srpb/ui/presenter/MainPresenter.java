package com.gl.srpb.ui.presenter;

import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.ui.view.MainView;

public class MainPresenter extends RxPresenter<MainView> {
}
