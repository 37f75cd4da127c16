// Stand-in for the Baijiayun live-class SDK: a room with no server behind it. Its streams are RxJava subjects that fire only
// on this side's own requests (chat echo, active users, announcement, raise hand, class end). A signed room is on air (the
// sign is only given then), so its class has started. No teacher is present: the room itself answers a raised hand, and
// startAnswerSheet is the teacher's side, for whoever plays the teacher.
package com.baijiayun.livecore.context;

import com.baijiayun.livecore.models.LPAnswerEndModel;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.LPRoomForbidChatResult;
import com.baijiayun.livecore.models.LPSpeakInviteModel;
import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.livecore.models.imodels.ILoginConflictModel;
import com.baijiayun.livecore.models.imodels.IMediaControlModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.imodels.IExpressionModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.livecore.models.responsedebug.LPResRoomDebugModel;
import com.baijiayun.livecore.wrapper.LPPlayer;
import com.baijiayun.livecore.wrapper.LPRecorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class LiveRoom {
    private final List<Subject<?>> subjects = new ArrayList<>();
    private final long roomId;
    private final LPUserModel currentUser;
    private final LPRecorder recorder = new LPRecorder();
    private final LPPlayer player = new LPPlayer(behavior(LPConstants.LPLinkType.UDP));
    private final ChatVM chatVM = new ChatVM();
    private final SpeakQueueVM speakQueueVM = new SpeakQueueVM();
    private final ToolBoxVM toolBoxVM = new ToolBoxVM();
    private final PartnerConfig partnerConfig = new PartnerConfig();
    private final BehaviorSubject<Boolean> forbidRaiseHand = behavior(false);
    private final BehaviorSubject<Boolean> selfChatForbid = behavior(false);
    private final BehaviorSubject<LPRoomForbidChatResult> forbidAllChat = behavior(new LPRoomForbidChatResult(false));
    private final Subject<Boolean> playMedia = publish();
    private final Subject<ILoginConflictModel> loginConflict = publish();
    private final Subject<IAnnouncementModel> announcementChange = publish();
    private final Subject<Integer> classStart = publish();
    private final Subject<Integer> classEnd = publish();
    private final Subject<LPResRoomDebugModel> debug = publish();
    private final Subject<LPInteractionAwardModel> award = publish();
    private final Subject<LPSpeakInviteModel> speakInvite = publish();
    private String announcement = "";
    private boolean classStarted;
    private OnLiveRoomListener roomListener;

    public LiveRoom(long roomId, LPUserModel currentUser) {
        this.roomId = roomId;
        this.currentUser = currentUser;
        // A room built with id 0, as LiveSDK does for a join code, starts with its class not
        // started, so requestClassEnd does nothing and every speak apply is turned down.
        this.classStarted = roomId > 0;
    }

    private <T> Subject<T> publish() {
        Subject<T> s = PublishSubject.create();
        subjects.add(s);
        return s;
    }

    private <T> BehaviorSubject<T> behavior(T initial) {
        BehaviorSubject<T> s = BehaviorSubject.createDefault(initial);
        subjects.add(s);
        return s;
    }

    public long getRoomId() {
        return roomId;
    }

    public IUserModel getCurrentUser() {
        return currentUser;
    }

    public LPRecorder getRecorder() {
        return recorder;
    }

    public LPPlayer getPlayer() {
        return player;
    }

    public ChatVM getChatVM() {
        return chatVM;
    }

    public SpeakQueueVM getSpeakQueueVM() {
        return speakQueueVM;
    }

    public ToolBoxVM getToolBoxVM() {
        return toolBoxVM;
    }

    public PartnerConfig getPartnerConfig() {
        return partnerConfig;
    }

    public Observable<Boolean> getObservableOfForbidRaiseHand() {
        return forbidRaiseHand;
    }

    public Observable<Boolean> getObservableOfIsSelfChatForbid() {
        return selfChatForbid;
    }

    public Observable<LPRoomForbidChatResult> getObservableOfForbidAllChatStatus() {
        return forbidAllChat;
    }

    public boolean getForbidAllChatStatus() {
        LPRoomForbidChatResult result = forbidAllChat.getValue();
        return result != null && result.isForbid;
    }

    public Observable<Boolean> getObservableOfPlayMedia() {
        return playMedia;
    }

    public Observable<ILoginConflictModel> getObservableOfLoginConflict() {
        return loginConflict;
    }

    public Observable<IAnnouncementModel> getObservableOfAnnouncementChange() {
        return announcementChange;
    }

    /** Delivers the room's current announcement (empty until a teacher sets one). */
    public void requestAnnouncement() {
        String content = announcement;
        announcementChange.onNext(() -> content);
    }

    public Observable<Integer> getObservableOfClassStart() {
        return classStart;
    }

    public Observable<Integer> getObservableOfClassEnd() {
        return classEnd;
    }

    public boolean isClassStarted() {
        return classStarted;
    }

    public void requestClassEnd() {
        if (!classStarted) return;
        classStarted = false;
        // The class ends at most once: nothing sets classStarted back to true, and classStart is
        // never fired.
        classEnd.onNext(0);
    }

    public Observable<LPResRoomDebugModel> getObservableOfDebug() {
        return debug;
    }

    public Observable<LPInteractionAwardModel> getObservableOfAward() {
        return award;
    }

    public Observable<LPSpeakInviteModel> getObservableOfSpeakInvite() {
        return speakInvite;
    }

    public void setOnLiveRoomListener(OnLiveRoomListener listener) {
        roomListener = listener;
    }

    /** Ends every stream of the room, so subscribers are released; later events are dropped. */
    public void quitRoom() {
        for (Subject<?> s : subjects) s.onComplete();
        roomListener = null;
    }

    /** Room settings sent by the partner's back end; this room has no CDN lines besides the default. */
    public static class PartnerConfig {
        public final Map<String, Object> msConfig = new HashMap<>();

        PartnerConfig() {
            msConfig.put("live_stream_cdn_list", new ArrayList<String>());
        }
    }

    /** Chat: a sent message is added to the room's list and the whole list is delivered again. */
    public class ChatVM {
        private final List<IMessageModel> messages = new ArrayList<>();
        private final Subject<List<IMessageModel>> dataChange = publish();

        public Flowable<List<IMessageModel>> getObservableOfNotifyDataChange() {
            return dataChange.toFlowable(BackpressureStrategy.LATEST);
        }

        public void sendMessage(String content) {
            if (content == null || content.trim().isEmpty()) return;
            if (Boolean.TRUE.equals(selfChatForbid.getValue()) || getForbidAllChatStatus()) return;
            messages.add(new TextMessage(currentUser, content));
            // Each change delivers a copy of the whole list, which only ever holds messages sent
            // from this side.
            dataChange.onNext(new ArrayList<>(messages));
        }

        /** The room's expression set: this stand-in room has none. */
        public List<IExpressionModel> getExpressions() {
            return new ArrayList<>();
        }
    }

    private static class TextMessage implements IMessageModel {
        private final IUserModel from;
        private final String content;

        TextMessage(IUserModel from, String content) {
            this.from = from;
            this.content = content;
        }

        @Override
        public IUserModel getFrom() {
            return from;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public String getUrl() {
            return null;
        }

        @Override
        public LPConstants.MessageType getMessageType() {
            return LPConstants.MessageType.Text;
        }
    }

    /** Speakers: nobody publishes media in this room, so the active list stays empty and applies get no answer. */
    public class SpeakQueueVM {
        private static final int MAX_SPEAKERS = 6;
        private final List<IMediaModel> activeUsers = new ArrayList<>();
        private final Subject<List<IMediaModel>> activeUsersChange = publish();
        private final Subject<IMediaModel> mediaPublish = publish();
        private final Subject<IMediaModel> mixModeMediaPublish = publish();
        private final Subject<IMediaControlModel> mediaControl = publish();
        private final Subject<IMediaControlModel> speakResponse = publish();

        public Observable<List<IMediaModel>> getObservableOfActiveUsers() {
            return activeUsersChange;
        }

        public void requestActiveUsers() {
            activeUsersChange.onNext(getActiveUserList());
        }

        public List<IMediaModel> getActiveUserList() {
            return new ArrayList<>(activeUsers);
        }

        public Observable<IMediaModel> getObservableOfMediaPublish() {
            return mediaPublish;
        }

        public Observable<IMediaModel> getObservableOfMixModeMediaPublish() {
            return mixModeMediaPublish;
        }

        public Observable<IMediaControlModel> getObservableOfMediaControl() {
            return mediaControl;
        }

        public Observable<IMediaControlModel> getObservableOfSpeakResponse() {
            return speakResponse;
        }

        public boolean isMixModeOn() {
            return false;
        }

        public boolean isSpeakersFull() {
            return activeUsers.size() >= MAX_SPEAKERS;
        }

        /** The room answers at once: agreed while there is a free speaker place. */
        public void requestSpeakApply(OnSpeakApplyCountDownListener listener) {
            // activeUsers never gets an entry, so isSpeakersFull stays false; the answer rests on
            // the class having started and raising hands not being forbidden, with audio on only
            // when agreed.
            boolean agreed = classStarted && !isSpeakersFull() && !Boolean.TRUE.equals(forbidRaiseHand.getValue());
            speakResponse.onNext(new IMediaControlModel() {
                public IUserModel getUser() {
                    return currentUser;
                }

                public boolean isApplyAgreed() {
                    return agreed;
                }

                public boolean isVideoOn() {
                    return false;
                }

                public boolean isAudioOn() {
                    return agreed;
                }
            });
        }
    }

    public interface OnSpeakApplyCountDownListener {
    }

    /** Answer sheets: a teacher starts one. */
    public class ToolBoxVM {
        private final Subject<LPAnswerModel> answerStart = publish();
        private final Subject<LPAnswerEndModel> answerEnd = publish();

        /** Teacher side: hands an answer sheet to the room's students. */
        public void startAnswerSheet(LPAnswerModel model) {
            answerStart.onNext(model);
        }

        public Observable<LPAnswerModel> getObservableOfAnswerStart() {
            return answerStart;
        }

        public Observable<LPAnswerEndModel> getObservableOfAnswerEnd() {
            return answerEnd;
        }

        /**
         * The answers are dropped, and answerEnd is never fired.
         */
        public void submitAnswers(LPAnswerModel model) {
        }
    }
}
