package com.gl.srpb.ui.live.chat;

import com.gl.srpb.ui.live.LiveRoomRouterListener;

/**
 * Sends chat text and emoji into the live room through the room's chat view model and tells the view.
 */
public class MessageSendPresenter implements MessageSendContract.Presenter {
    private MessageSendContract.View view;
    private LiveRoomRouterListener router;

    public MessageSendPresenter(MessageSendContract.View view) {
        this.view = view;
    }

    public void setView(MessageSendContract.View view) {
        this.view = view;
    }

    @Override
    public void setRouter(LiveRoomRouterListener router) {
        this.router = router;
    }

    @Override
    public LiveRoomRouterListener getRouter() {
        return router;
    }

    @Override
    public void chooseEmoji() {
        view.showEmojiPanel();
    }

    @Override
    public void sendMessage(String str) {
        router.getLiveRoom().getChatVM().sendMessage(str);
        view.showMessageSuccess();
    }

    @Override
    public void sendEmoji(String moji) {
        // An emoji goes out as chat text "[key]", which the room shows as that expression.
        router.getLiveRoom().getChatVM().sendMessage(moji);
        view.showMessageSuccess();
    }
}
