/*
 * Pairs a view, which hosts its presenter through PresenterHost, with a presenter extending
 * LiveRoomPresenter that handles emoji choice and sending text or emoji messages. The view answers
 * with panel display and a success callback.
 */
package com.gl.srpb.ui.live.chat;

import app.mvp.LiveRoomPresenter;
import app.mvp.PresenterHost;

/**
 * 消息发送MVP
 */
public interface MessageSendContract {
    interface View extends PresenterHost<Presenter> {
        /**
         * 显示表情盘
         */
        void showEmojiPanel();

        void showMessageSuccess();

    }

    interface Presenter extends LiveRoomPresenter {
        /**
         * 选择表情
         */
        void chooseEmoji();

        /**
         * 发送文本消息
         */
        void sendMessage(String str);

        /**
         * 发送表情消息
         */
        void sendEmoji(String moji);

    }
}
