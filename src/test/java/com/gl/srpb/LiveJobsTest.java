/*
 * Drives the app's live-class screens under Robolectric and checks what they show and what reaches
 * the local test server. The screens are reached from the Home tool "直播课" and from a lesson in the
 * timetable. Results are read from views, from toasts, from log entries under the "LiveSDKWithUI"
 * tag, and from the room log list fetched over HTTP by roomLogs. openLesson logs in, grants
 * permissions and opens the lesson detail. enter taps the live item through tapItem and follows to
 * LiveRoomActivity. enterRoom also waits out the entry points dialog. Any RecyclerView is measured
 * and laid out before a row is clicked, because findViewHolderForAdapterPosition has no holder for
 * a list that was never laid out.
 */
package com.gl.srpb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerSheetOptionModel;
import com.gl.srpb.ui.JSWebViewActivity;
import com.gl.srpb.ui.MainUI;
import com.gl.srpb.ui.course.activity.BasicCourseVideoDetailActivity;
import com.gl.srpb.ui.course.activity.CourseTimetableActivity;
import com.gl.srpb.ui.live.activity.LiveBackRomeActivity;
import com.gl.srpb.ui.live.activity.LiveCourseActivity;
import com.gl.srpb.ui.live.activity.LiveCourseDetailActivity;
import com.gl.srpb.ui.live.activity.LiveRoomActivity;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Live classes: the live list, entering a class, replays, the live room. */
public class LiveJobsTest extends AppTest {

    @Test
    public void liveListShowsTheServersClassesAndAnOnAirOneEntersWithItsSign() {
        // openLiveList returns only once page 0's list has at least one row, so the count below
        // sees loaded data rather than an empty adapter.
        LiveCourseActivity live = openLiveList(AppDriver.newUser());
        RecyclerView onAir = list(live, 0);
        assertEquals(3, onAir.getAdapter().getItemCount());
        // visibleTexts is passed as the assertion message, so a failure prints what the list
        // actually showed.
        String shown = AppDriver.visibleTexts(onAir);
        assertTrue(shown, shown.contains("绘本共读直播") && shown.contains("进入教室") && shown.contains("看图写话直播 | 未开始"));
        tapRow(onAir, 0);
        // The log list is awaited before index 0 is read; reading it earlier could throw on an
        // empty list.
        AppDriver.waitFor(() -> !ShadowLog.getLogsForTag("LiveSDKWithUI").isEmpty());
        // The entry line must name room 21010001, a numeric user and a signature of exactly 32
        // lowercase hex characters.
        assertTrue(ShadowLog.getLogsForTag("LiveSDKWithUI").get(0).msg.matches("enter room 21010001 as \\d+ signed [0-9a-f]{32}"));
    }

    @Test
    public void endedClassOpensItsReplayWithTheServersToken() {
        LiveCourseActivity live = openLiveList(AppDriver.newUser());
        // rl_lived switches to the ended page, which list() reaches as fragment index 1.
        AppDriver.click(live, R.id.rl_lived);
        RecyclerView ended = list(live, 1);
        // The ended page loads only after the switch, so its row count is awaited rather than
        // asserted at once.
        AppDriver.waitFor(() -> ended.getAdapter().getItemCount() == 2);
        tapRow(ended, 0);
        LiveBackRomeActivity replay = AppDriver.follow(live, LiveBackRomeActivity.class);
        // The token handed to the replay screen must be 40 lowercase hex characters, a dot, then
        // digits.
        assertTrue(replay.getIntent().getStringExtra("token").matches("[0-9a-f]{40}\\.\\d+"));
        AppDriver.idle();
        // The placeholder's visibility is read only after pending main-thread work has run.
        assertEquals(View.GONE, replay.findViewById(R.id.pb_player_big_placeholder).getVisibility());
    }

    /** Not started, not paid for, no replay yet: each is refused and no room is entered. */
    @Test
    public void classesThatCannotBeWatchedAreRefused() {
        LiveCourseActivity live = openLiveList(AppDriver.newUser());
        // Row 1 of the on-air page is the class that has not started.
        tapRow(list(live, 0), 1);
        assertEquals("直播未开始", toast());
        // Row 2 is only checked for its effect: after idling, nothing at all may have been logged
        // under the SDK tag.
        tapRow(list(live, 0), 2);
        AppDriver.idle();
        assertTrue(ShadowLog.getLogsForTag("LiveSDKWithUI").isEmpty());
        AppDriver.click(live, R.id.rl_lived);
        tapRow(list(live, 1), 1);
        // The empty-token toast follows a server reply, so it is awaited rather than read at once.
        AppDriver.waitFor(() -> "播放token为空，请联系开发人员或重试".equals(toast()));
        // A null next started activity means no replay screen was launched for that row.
        assertEquals(null, shadowOf(live).getNextStartedActivity());
    }

    @Test
    public void liveRoomOfALessonEntersAndLogsTheEntry() {
        LiveRoomActivity room = enterRoom();
        // The server records the entry as "entry <room> <regNumber> 1"; the check holds once that
        // text appears in roomLogs.
        AppDriver.waitFor(() -> roomLogs().contains("entry 21010001 " + Applications.regNumber + " 1"));
        assertEquals("绘本精读（一）", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void chatMessageIsSentAndComesBack() {
        LiveRoomActivity room = enterRoom();
        EditText input = openChat(room);
        input.setText("老师好");
        // The send button lives in the dialog's window, so the local click helper is given that
        // window's root instead of the activity.
        click(input.getRootView(), R.id.dialog_message_send_btn);
        RecyclerView chat = room.findViewById(R.id.recy_chat);
        AppDriver.waitFor(() -> chat.getAdapter().getItemCount() == 1);
        // The chat list is laid out at 1080 by 1000 so that its one row is bound and visibleTexts
        // can read it.
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        chat.layout(0, 0, 1080, 1000);
        assertTrue(AppDriver.visibleTexts(chat), AppDriver.visibleTexts(chat).contains("老师好"));
    }

    /** Empty, over 30 characters, a sensitive word (the server's check): none reaches the room. */
    @Test
    public void chatRefusesEmptyOverLongAndSensitiveMessages() {
        LiveRoomActivity room = enterRoom();
        EditText input = openChat(room);
        // Sending with nothing typed is refused by a toast from the app itself, before any server
        // call.
        click(input.getRootView(), R.id.dialog_message_send_btn);
        assertEquals("请先输入留言内容", ShadowToast.getTextOfLatestToast());
        // Exactly 30 characters (three runs of ten), the cap. Inserting a 31st at the end must
        // raise the limit toast and leave the length at 30.
        input.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        input.setSelection(30);
        input.getText().insert(30, "多");
        assertEquals("已超过上限30字", toast());
        assertEquals(30, input.length());
        // This text passes the local checks; the refusal comes from the server, so the toast is
        // awaited.
        input.setText("这是广告");
        click(input.getRootView(), R.id.dialog_message_send_btn);
        AppDriver.waitFor(() -> "留言含有敏感词，请修改后再发送".equals(toast()));
        // None of the three attempts may have added a chat row.
        assertEquals(0, ((RecyclerView) room.findViewById(R.id.recy_chat)).getAdapter().getItemCount());
    }

    @Test
    public void raisedHandIsAnsweredByTheRoomAndLogged() {
        LiveRoomActivity room = enterRoom();
        AppDriver.click(room, R.id.iv_handup);
        // The room answers the raised hand at once: a toast and a visible audio bar, then the
        // server logs "raise … 1".
        assertEquals("老师同意发言，已进入发言状态", toast());
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_audio).getVisibility());
        AppDriver.waitFor(() -> roomLogs().contains("raise 21010001 " + Applications.regNumber + " 1"));
    }

    @Test
    public void answerSheetAnsweredIsLoggedAndARightAnswerEarnsPoints() {
        LiveRoomActivity room = enterRoom();
        // Builds a 60-second sheet with options A and B, where only A is right, and starts it
        // through the room's toolbox view model.
        LPAnswerModel sheet = new LPAnswerModel();
        sheet.duration = 60;
        for (String text : new String[]{"A", "B"}) {
            LPAnswerSheetOptionModel option = new LPAnswerSheetOptionModel();
            option.text = text;
            option.isRight = "A".equals(text);
            sheet.options.add(option);
        }
        room.getLiveRoom().getToolBoxVM().startAnswerSheet(sheet);
        AppDriver.idle();
        // Submitting with no option picked is refused locally with a toast.
        AppDriver.click(room, R.id.tv_submit_answer);
        assertEquals("请选择答案！", toast());
        // Row 0 of the answer list is option A.
        tapRow(room.findViewById(R.id.recy_answer), 0);
        AppDriver.click(room, R.id.tv_submit_answer);
        // The logged line carries the chosen answer and the right one (A A) followed by 1.
        AppDriver.waitFor(() -> roomLogs().contains("answer 21010001 " + Applications.regNumber + " A A 1"));
        // A right answer brings up the points dialog under the same tag as the entry award.
        // enterRoom has already let the entry dialog go, so the one found here is the answer's.
        AppDriver.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("GetCodeDialogFragment") != null);
        AppDriver.idle();
        View got = room.getSupportFragmentManager().findFragmentByTag("GetCodeDialogFragment").getView();
        assertEquals("奖励5个积分", ((TextView) got.findViewById(R.id.tv_message)).getText().toString());
    }

    /** Logs in and, from the timetable's progress list, opens the live course 101 at its lesson on air and its room. */
    private static LiveRoomActivity enterRoom() {
        // Entering awards points in a GetCodeDialogFragment. It is awaited and then the looper is
        // advanced two seconds so it is gone. Otherwise a later lookup by that tag, as in the
        // answer-sheet test, would find the entry dialog instead.
        LiveRoomActivity room = enter(openLesson(AppDriver.newUser()));
        AppDriver.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("GetCodeDialogFragment") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the points dialog closes itself
        return room;
    }

    /** Taps the lesson's live item; returns its room once entered. */
    private static LiveRoomActivity enter(LiveCourseDetailActivity detail) {
        // Link 1 is the live link; its item 0 is the lesson's room.
        tapItem(detail, 1, 0);
        LiveRoomActivity room = AppDriver.follow(detail, LiveRoomActivity.class);
        // The hand-up icon turning visible is taken as the sign that entry has finished.
        AppDriver.waitFor(() -> room.findViewById(R.id.iv_handup).getVisibility() == View.VISIBLE);
        return room;
    }

    /** Logs in and, from the timetable's progress list, opens the live course 101 at its lesson on air. */
    private static LiveCourseDetailActivity openLesson(String phone) {
        AppDriver.logIn(phone);
        // Storage, microphone and camera are granted up front on the application shadow, before
        // any screen that checks them is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        CourseTimetableActivity timetable = CourseJobsTest.openTimetable(AppDriver.start());
        CourseJobsTest.tapCourse(timetable, "绘本精读（一）");
        LiveCourseDetailActivity detail = CourseJobsTest.open(timetable, LiveCourseDetailActivity.class).get();
        // Five rows: position 0 plus the four links that tapItem numbers 1 to 4.
        AppDriver.waitFor(() -> detail.recyclerView.getAdapter().getItemCount() == 5);
        return detail;
    }

    /** Taps item pos of the lesson's link (1 the live, 2 课前预习, 3 课后巩固, 4 学习报告). */
    private static void tapItem(LiveCourseDetailActivity detail, int link, int pos) {
        tapRow(detail.recyclerView, link); // lays the link out; its item is tapped next
        // Each link row holds its own nested list with id recyclerView; tapRow lays that inner
        // list out too before clicking row pos.
        tapRow((RecyclerView) detail.recyclerView.findViewHolderForAdapterPosition(link).itemView.findViewById(R.id.recyclerView), pos);
    }

    @Test
    public void enteringTheRoomTwiceAwardsItsPointsOnce() {
        LiveCourseDetailActivity detail = openLesson(AppDriver.newUser());
        LiveRoomActivity room = enter(detail);
        AppDriver.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("GetCodeDialogFragment") != null);
        View got = room.getSupportFragmentManager().findFragmentByTag("GetCodeDialogFragment").getView();
        // On the first entry the dialog announces 2 points.
        assertEquals("进入直播间，奖励2个积分", ((TextView) got.findViewById(R.id.tv_message)).getText().toString());
        // The first room is finished and the same detail screen is used again, so the second entry
        // comes from the same lesson.
        room.finish();
        LiveRoomActivity again = enter(detail);
        // Splitting on a string that occurs n times gives n + 1 parts, so a length of 3 means two
        // check entries for this user. The trailing quote stops a longer number with the same
        // start from matching.
        AppDriver.waitFor(() -> roomLogs().split("check 21010001 " + Applications.regNumber + "\"").length == 3);
        AppDriver.idle();
        // The second entry must bring no points dialog.
        assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("GetCodeDialogFragment"));
        String points = CourseJobsTest.serverGet("v1/common/new_basic/query/integral_log_list.htm");
        // One "直播签到" entry in the points log splits it into 2 parts, so the award was counted
        // once.
        assertEquals(points, 2, points.split("直播签到").length);
    }

    @Test
    public void videoHandoutOpensWithItsNameIntroductionAndVideoFromTheServer() {
        LiveCourseDetailActivity detail = openLesson(AppDriver.newUser());
        // Link 2 is 课前预习; its item 1 is the video handout.
        tapItem(detail, 2, 1);
        BasicCourseVideoDetailActivity video = CourseJobsTest.open(detail, BasicCourseVideoDetailActivity.class).get();
        TextView intro = video.findViewById(R.id.tvContent);
        // The introduction arrives from the server after the screen opens, so it is awaited.
        AppDriver.waitFor(() -> intro.getText().toString().contains("看封面，猜一猜故事讲了什么。"));
        assertEquals("视频讲义：绘本的封面", ((TextView) video.findViewById(R.id.main_top_title)).getText().toString());
        AppDriver.click(video, R.id.ivPlayBtn);
        // The player state is read straight after the play click, with no wait.
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, ((SuperPlayerView) video.findViewById(R.id.superVodPlayerView)).getPlayerState());
    }

    @Test
    public void lessonListsItsItemsOfEveryTypeAndTheExamOpensItsPage() {
        LiveCourseDetailActivity detail = openLesson(AppDriver.newUser());
        // Tapping row 4 lays the list out at 4000 px high, so all five rows are bound before
        // visibleTexts reads them.
        tapRow(detail.recyclerView, 4); // lays the links out
        String shown = AppDriver.visibleTexts(detail.recyclerView);
        for (String item : new String[]{"课前讲义：认识绘本", "视频讲义：绘本的封面", "课后作业：画出最喜欢的一页", "随堂测验", "上节学习报告"}) {
            assertTrue(shown, shown.contains(item));
        }
        // Link 3 is 课后巩固; its item 2 is the exam, which opens in JSWebViewActivity with a url
        // ending in the exam page.
        tapItem(detail, 3, 2);
        Intent exam = shadowOf(detail).getNextStartedActivity();
        assertEquals(JSWebViewActivity.class.getName(), exam.getComponent().getClassName());
        assertTrue(exam.getStringExtra("url").endsWith("/files/h5/exam-1.html"));
    }

    /** A locked item is refused; a course whose term has run out refuses its homework. */
    @Test
    public void lockedItemAndExpiredCourseAreRefused() {
        // Item 1 of link 3 is locked for a fresh user.
        tapItem(openLesson(AppDriver.newUser()), 3, 1);
        assertEquals("完成学习后才可以解锁哦", toast());
        // For the account 13800000004, item 0 of the same link is refused as expired.
        tapItem(openLesson("13800000004"), 3, 0);
        assertEquals("课程已过期", toast());
    }

    /** This lesson's report is being made; the last one is missing for a newcomer and opens for one who was there. */
    @Test
    public void reportItemsGiveTheirStatus() {
        LiveCourseDetailActivity detail = openLesson(AppDriver.newUser());
        // Link 4 is 学习报告. Its item 0, this lesson's report, answers with a dialog rather than a
        // toast.
        tapItem(detail, 4, 0);
        assertEquals("课程结束后1小时为您\n生成学习报告",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString());
        tapItem(detail, 4, 1);
        assertEquals("您未参与直播学习，未生成学习报告", toast());
        // The same item 1 opens for this account, with a report url for room 21010003.
        LiveCourseDetailActivity attended = openLesson("13800000004");
        tapItem(attended, 4, 1);
        assertTrue(shadowOf(attended).getNextStartedActivity().getStringExtra("url").contains("/files/h5/report.html?roomId=21010003"));
    }

    /** Taps the chat bar; returns the input of the message dialog it opens. */
    private static EditText openChat(LiveRoomActivity room) {
        AppDriver.click(room, R.id.tv_edit_message);
        // The message dialog is taken to be the last fragment in the manager, the one the tap just
        // added.
        List<Fragment> fs = room.getSupportFragmentManager().getFragments();
        return ((DialogFragment) fs.get(fs.size() - 1)).getDialog().findViewById(R.id.dialog_message_send_et);
    }

    /**
     * Takes any root view, so buttons inside dialog windows, outside the activity's own hierarchy,
     * can be clicked; idles afterwards so the click's work runs.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** The live room logs the server has received. */
    private static String roomLogs() {
        // A GET to the test server on the loopback address, on the port it reports.
        Request request = new Request.Builder().url("http://127.0.0.1:" + AppDriver.server().port() + "/v1/app/read_method_live/log_list").build();
        // try-with-resources closes the response. An IOException is rethrown unchecked, so this
        // can be called inside waitFor lambdas.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in, starts the app and taps the Home tool "直播课"; returns once the on-air list has loaded. */
    private static LiveCourseActivity openLiveList(String phone) {
        AppDriver.logIn(phone);
        MainUI main = AppDriver.start();
        // A one-element array lets the lambda hand back the view it found.
        View[] tool = new View[1];
        AppDriver.waitFor(() -> (tool[0] = withText(main.getWindow().getDecorView(), "直播课")) != null);
        while (!(tool[0].getParent() instanceof RecyclerView)) tool[0] = (View) tool[0].getParent();
        tool[0].performClick();
        LiveCourseActivity live = AppDriver.follow(main, LiveCourseActivity.class);
        AppDriver.waitFor(() -> list(live, 0).getAdapter().getItemCount() > 0);
        return live;
    }

    /** The list of the live list's page (0 on air and upcoming, 1 ended). */
    private static RecyclerView list(LiveCourseActivity live, int page) {
        // Page is the fragment's index in the manager. The two pages keep their lists under
        // different ids.
        Fragment f = live.getSupportFragmentManager().getFragments().get(page);
        return f.getView().findViewById(page == 0 ? R.id.recyclerView : R.id.rcy_live_course);
    }

    private static View withText(View v, String text) {
        // contentEquals compares the shown CharSequence with the text without converting it to a
        // String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            // Depth first in child order: the first match wins; null when no view in the tree has
            // the text.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the list out and taps the row at pos, as a finger would. */
    private static void tapRow(RecyclerView list, int pos) {
        // Waits until row pos exists; then a fixed 1080 by 4000 layout binds the rows, so the
        // holder lookup is not null.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() > pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        AppDriver.idle();
    }

    /** The text of the latest toast (DialogUtils shows its own view). */
    private static String toast() {
        // Returns null when no toast has been shown. Otherwise it reads the tv_txt view of the
        // toast's custom layout.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_txt)).getText().toString();
    }
}
