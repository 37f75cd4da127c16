package com.gl.srpb.base;

import app.mvp.BaseMvpFragment;
import app.mvp.MvpPresenter;

/**
 * The same presenter fragment as app.mvp.BaseMvpFragment, under the name the Kotlin fragments use.
 */
public abstract class BaseFragmentMvp<P extends MvpPresenter> extends BaseMvpFragment<P> {
}
