/*
 * Defines the presenter and view pair for a paged grid of expression models: the presenter reports
 * pages, per-page counts and items, and the view supplies its span and row counts.
 */
package com.gl.srpb.ui.live.chat.emoji;

import com.baijiayun.livecore.models.imodels.IExpressionModel;

import app.mvp.MvpPresenter;
import app.mvp.PresenterHost;

public interface EmojiContract {

    interface Presenter extends MvpPresenter {
        void onPageSelected(int selectPage);

        int getPageCount();

        int getCount(int page);

        IExpressionModel getItem(int page, int index);

        int getPageOfCurrentFirstItem();

        void onSizeChanged();
    }

    interface View extends PresenterHost<Presenter> {

        int getSpanCount();

        int getRowCount();
    }
}
