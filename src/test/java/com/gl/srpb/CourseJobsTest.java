/*
 * Exercises the course screens end to end through the running app against the stub server: the
 * timetable, fine and product lists, My Courses with activation, and a basic course's video, PDF,
 * audio, link and practice lessons. Most tests start from a logged-in main screen, move between
 * activities by tapping rows with tapRow and building each started intent with open, and then
 * check both the visible texts and the server's own data, read through serverGet. Audio is made
 * playable by registering track lengths or errors with ShadowMediaPlayer before the app asks for
 * them, and time is pushed forward with the main looper's idleFor. The static helpers tapRow,
 * layOut, open, serverGet, openTimetable and tapCourse are shared with CourseHubJobsTest.
 */
package com.gl.srpb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gl.srpb.ui.MainUI;
import com.gl.srpb.ui.course.MusicService;
import com.gl.srpb.ui.adapter.CourseProcessAdapter;
import com.gl.srpb.ui.course.activity.BasicAudioCourseListActivity;
import com.gl.srpb.ui.course.activity.BasicCourseListActivity;
import com.gl.srpb.ui.course.activity.BasicCoursePdfViewDetailActivity;
import com.gl.srpb.ui.course.activity.BasicCourseVideoDetailActivity;
import com.gl.srpb.ui.course.activity.CourseTimetableActivity;
import com.gl.srpb.ui.course.activity.FineProductActivity;
import com.gl.srpb.ui.course.activity.PracticesActivity;
import com.gl.srpb.ui.course.activity.ProductListActivity;
import com.gl.srpb.ui.fragment.CourseFragment;
import com.gl.srpb.ui.fragment.HomeFragment;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Course lists, my courses and activation, a basic course with its video, PDF and audio lessons. */
public class CourseJobsTest extends AppTest {

    /** Lays the list out and taps the row at adapter position pos (or its child view id), as a finger would. */
    static void tapRow(RecyclerView list, int pos, int child) {
        // Rows come from the network, so the wait is for an adapter with more than pos items; for
        // example, pos 4 needs at least 5 items.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > pos);
        // Without a layout pass the holder for pos may not be bound, and
        // findViewHolderForAdapterPosition would then return null.
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        (child == 0 ? row : row.findViewById(child)).performClick();
        // Idling lets the click's posted work and any network answers finish before the caller
        // makes its checks.
        AppDriver.idle();
    }

    /** Lays the list out tall enough for every row, and returns the texts it then shows. */
    static String layOut(RecyclerView list) {
        // With an exact 1080 by 6000 px size every row fits, as long as the rows add up to less
        // than 6000 px; rows past that height stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return AppDriver.visibleTexts(list);
    }

    /** AppDriver.follow asks its condition twice and so loses the intent it took; this one peeks first. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Only the first queued intent is taken: if from started some other activity first, the
        // class assertion fails rather than skipping past it.
        AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The controller is returned rather than the activity, so tests can drive the later
        // lifecycle, as the video test does with pause, stop and destroy.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The server's answer to a GET made with the logged-in session. */
    static String serverGet(String pathAndQuery) {
        // The session key is read at the moment of the call, so the server answers as the
        // logged-in user only after AppDriver.logIn has set it.
        Request request = new Request.Builder().url("http://127.0.0.1:" + AppDriver.server().port() + "/" + pathAndQuery)
                .header("SessionKey", Applications.sessionKey).build();
        // try-with-resources closes the response, and an IOException is turned into an
        // AssertionError so that the helpers need no throws clause.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String texts(Activity a) {
        return AppDriver.visibleTexts(a.getWindow().getDecorView());
    }

    /** Logged in, on Home, opens the free course of the first home section ("绘本精读（一）", id 101). */
    private static BasicCourseListActivity openCourse101(MainUI main) {
        // The Home fragment is found by its tab tag; tapping row 1 also lays the list out, so the
        // nested grid of that row gets bound.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        tapRow(home.recyclerView, 1, 0);
        // The grid is looked up only after tapRow, because that is when the holder at position 1
        // is bound.
        RecyclerView grid = home.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemRecycleView);
        tapRow(grid, 0, 0);
        BasicCourseListActivity list = open(main, BasicCourseListActivity.class).get();
        // Waiting for the third lesson's title means the lesson rows up to position 3 have loaded
        // before callers tap them.
        AppDriver.waitFor(() -> texts(list).contains("第3课 阅读讲义"));
        return list;
    }

    /** From the Course tab opens the timetable; returns once its course-progress list has loaded. */
    static CourseTimetableActivity openTimetable(MainUI main) {
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_tab_course);
        // Idling lets the tab switch attach the Course fragment, which holds tv_timetable, before
        // the click.
        AppDriver.idle();
        AppDriver.click(main, R.id.tv_timetable);
        CourseTimetableActivity timetable = open(main, CourseTimetableActivity.class).get();
        RecyclerView process = timetable.findViewById(R.id.rv_process);
        AppDriver.waitFor(() -> process.getAdapter().getItemCount() > 0);
        return timetable;
    }

    /** Taps the course of that name in the timetable's course-progress list. */
    static void tapCourse(CourseTimetableActivity timetable, String courseName) {
        RecyclerView process = timetable.findViewById(R.id.rv_process);
        int row = 0;
        while (!courseName.equals(((CourseProcessAdapter) process.getAdapter()).getData().get(row).getCourseName())) row++;
        tapRow(process, row, 0);
    }

    @Test
    public void timetableShowsTheChosenDaysLessonsAndEachCoursesProgress() {
        MainUI main = startLoggedIn();
        CourseTimetableActivity timetable = openTimetable(main);
        RecyclerView days = timetable.findViewById(R.id.rv_week);
        // Day row 4 is a day other than today; today has a lesson of its own, so the wait below
        // looks for the chosen day's title.
        tapRow(days, 4, 0);
        RecyclerView lessons = timetable.findViewById(R.id.rv_today);
        // Today also has one lesson: wait for the chosen day's.
        AppDriver.waitFor(() -> AppDriver.visibleTexts(lessons).contains("看图写话直播"));
        assertEquals(1, lessons.getAdapter().getItemCount());
        tapRow(lessons, 0, 0);
        tapRow(timetable.findViewById(R.id.rv_process), 0, R.id.tvSecTitle);
        String shown = texts(timetable);
        assertTrue(shown, shown.contains("看图写话直播") && shown.contains("直播未开始"));
        // The progress row must show course 101 with zero of its two lessons done, and a course
        // the user cannot access must be absent.
        assertTrue(shown, shown.contains("绘本精读（一）") && shown.contains("下次直播时间 ") && shown.contains("已学完0节/课程共2节"));
        assertFalse(shown, shown.contains("名著导读营"));
        tapCourse(timetable, "看图写话");
        BasicCourseListActivity basic = open(timetable, BasicCourseListActivity.class).get();
        AppDriver.waitFor(() -> texts(basic).contains("第1课 观察图画") && texts(basic).contains("/共3节"));
        // The title bar's left button closes the list, which isFinishing confirms.
        AppDriver.click(basic, R.id.md_tv_main_left);
        assertTrue(basic.isFinishing());
    }

    /** As Android does, the audio list's bind reaches MusicService under its own component name; returns that service. */
    private static MusicService bindableMusicService(Activity from) {
        MusicService service = Robolectric.setupService(MusicService.class);
        // Registering the service's binder under MusicService's component name makes the app's
        // bindService reach this instance, so the test can read its MediaPlayer.
        shadowOf(from.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(from, MusicService.class), service.onBind(null));
        return service;
    }

    private static DataSource playing(MusicService service) {
        // This is null when the service has no player, or when the shadow reports no data source;
        // the end-of-list check accepts either.
        return service.getMediaPlayer() == null ? null : shadowOf(service.getMediaPlayer()).getDataSource();
    }

    @Test
    public void audioCoursePlaysATappedLessonThenTheNextTrackUntilTheEnd() {
        String base = "http://127.0.0.1:" + AppDriver.server().port() + "/files/audio/";
        // Both tracks get 3 s with no preparation delay; the URLs must match the app's own, port
        // included.
        for (String track : new String[] {"101-2a.wav", "101-2b.wav"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + track), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        CourseTimetableActivity timetable = openTimetable(startLoggedIn());
        MusicService service = bindableMusicService(timetable);
        tapCourse(timetable, "成语故事");
        BasicAudioCourseListActivity audio = open(timetable, BasicAudioCourseListActivity.class).get();
        AppDriver.waitFor(() -> texts(audio).contains("第2课 画蛇添足"));
        // Row 1 is the second lesson, whose first track is 2a.
        tapRow(audio.findViewById(R.id.recyclerView), 1, 0);
        AppDriver.waitFor(() -> service.getMediaPlayer() != null && service.getMediaPlayer().isPlaying());
        assertEquals(DataSource.toDataSource(base + "101-2a.wav"), playing(service));
        // Four seconds is more than the 3 s track, so 2a ends and 2b starts; another 4 s ends 2b,
        // after which nothing is playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(DataSource.toDataSource(base + "101-2b.wav"), playing(service));
        assertTrue(service.getMediaPlayer().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(null, playing(service));
        AppDriver.click(audio, R.id.md_tv_main_left);
        assertTrue(audio.isFinishing());
    }

    @Test
    public void audioCourseWithoutPermissionShowsTheNoAccessDialog() {
        MainUI main = startLoggedIn();
        bindableMusicService(main);
        // Started directly with course id 201, so the server's answer for this user brings up the
        // dialog tagged SingleDialogFragment.
        ActivityController<BasicAudioCourseListActivity> audio = Robolectric.buildActivity(BasicAudioCourseListActivity.class,
                new Intent().putExtra("courseId", "201").putExtra("title", "名著导读营")).setup();
        AppDriver.waitFor(() -> audio.get().getSupportFragmentManager().findFragmentByTag("SingleDialogFragment") != null);
        // Gone, as after the dialog's button: the screen no longer listens to the music service.
        audio.pause().stop().destroy();
    }

    /** Nothing in the app opens the practice screen yet: it is started with the extras it reads. */
    @Test
    public void practiceQuestionsLoadAndEachAnswerIsJudgedAndKept() {
        startLoggedIn();
        // These three extras are all the practice screen is given; reopening it at the end reuses
        // the same intent.
        Intent intent = new Intent().putExtra("specificationId", "101").putExtra("assemblyId", "3101").putExtra("titleName", "练习");
        PracticesActivity practice = Robolectric.buildActivity(PracticesActivity.class, intent).setup().get();
        AppDriver.waitFor(() -> texts(practice).contains("小熊最喜欢吃什么？"));
        // Row 1 is tapped on each question; per the assertions, it is judged right on the first
        // question and wrong on the second.
        tapRow(practice.findViewById(R.id.recyclerView), 1, 0);
        // layOut binds every row, so the verdict text is among the shown texts even when it sits
        // below the first screenful.
        assertTrue(layOut(practice.findViewById(R.id.recyclerView)).contains("回答正确"));
        AppDriver.click(practice, R.id.tvLast);
        AppDriver.waitFor(() -> texts(practice).contains("故事发生在什么季节？"));
        tapRow(practice.findViewById(R.id.recyclerView), 1, 0);
        assertTrue(layOut(practice.findViewById(R.id.recyclerView)).contains("回答错误"));
        // A new screen with the same extras must show the first question's earlier verdict again,
        // so the answer is kept beyond the first activity.
        PracticesActivity again = Robolectric.buildActivity(PracticesActivity.class, intent).setup().get();
        AppDriver.waitFor(() -> texts(again).contains("小熊最喜欢吃什么？"));
        assertTrue(layOut(again.findViewById(R.id.recyclerView)).contains("回答正确"));
    }

    private static MainUI startLoggedIn() {
        MainUI main = AppDriver.start();
        AppDriver.logIn(AppDriver.newUser());
        return main;
    }

    @Test
    public void fineCoursesFilteredByTypeOpenACourse() {
        MainUI main = startLoggedIn();
        // Row 0 of the top list opens the fine-products screen.
        tapRow(main.findViewById(R.id.recyclerViewTop), 0, 0);
        FineProductActivity fine = open(main, FineProductActivity.class).get();
        RecyclerView courses = fine.recyclerView;
        // There are three courses before filtering; type row 2 narrows them to a single course.
        AppDriver.waitFor(() -> courses.getAdapter().getItemCount() == 3);
        tapRow(fine.recyclerViewType, 2, 0);
        AppDriver.waitFor(() -> courses.getAdapter().getItemCount() == 1);
        assertTrue(texts(fine), texts(fine).contains("看图写话"));
        tapRow(courses, 0, 0);
        BasicCourseListActivity list = open(fine, BasicCourseListActivity.class).get();
        AppDriver.waitFor(() -> texts(list).contains("第2课 练一练"));
        assertTrue(texts(list), texts(list).contains("/共3节") && texts(list).contains("听一听 | 看一看"));
        // Row 3's count view belongs to a lesson that is not open yet, so the app shows a toast
        // instead of opening a screen.
        tapRow(list.findViewById(R.id.recyclerView), 3, R.id.tvCount);
        assertEquals("课节还没有开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productListFromHomeOpensACourse() {
        MainUI main = startLoggedIn();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        // The more button of Home row 1 opens that section's product list.
        tapRow(home.recyclerView, 1, R.id.tvMore);
        ProductListActivity products = open(main, ProductListActivity.class).get();
        RecyclerView grid = products.findViewById(R.id.recyclerView);
        AppDriver.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        tapRow(grid, 0, 0);
        BasicCourseListActivity list = open(products, BasicCourseListActivity.class).get();
        AppDriver.waitFor(() -> texts(list).contains("第1课"));
    }

    @Test
    public void myCoursesListTheFreeCourseOnceOpenedAndOpenIt() {
        MainUI main = startLoggedIn();
        // Opening course 101 once and closing it is what puts it into My Courses, which then holds
        // exactly one course with the activation area hidden.
        openCourse101(main).finish();
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_tab_course);
        AppDriver.idle();
        CourseFragment course = (CourseFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        AppDriver.waitFor(() -> course.recyclerView.getAdapter().getItemCount() == 1);
        assertTrue(AppDriver.visibleTexts(course.getView()).contains("绘本精读（一）"));
        assertEquals(View.GONE, course.llJihuo.getVisibility());
        tapRow(course.recyclerView, 0, 0);
        BasicCourseListActivity list = open(main, BasicCourseListActivity.class).get();
        AppDriver.waitFor(() -> texts(list).contains("第3课 阅读讲义"));
    }

    @Test
    public void activationIsRefusedEmptyByTheAppAndWrongByTheServer() {
        MainUI main = startLoggedIn();
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_tab_course);
        AppDriver.idle();
        CourseFragment course = (CourseFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        // For a new user with no courses, the activation area turns visible once the fragment has
        // loaded.
        AppDriver.waitFor(() -> course.llJihuo.getVisibility() == View.VISIBLE);
        // A code made only of spaces is refused by the app with a toast; a well-formed but unknown
        // code then gets the server's refusal, which arrives asynchronously.
        course.edtCode.setText("   ");
        course.tvActivation.performClick();
        AppDriver.idle();
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        course.edtCode.setText("ABCD1234");
        course.tvActivation.performClick();
        AppDriver.waitFor(() -> "激活码无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed activation the activation area stays visible.
        assertEquals(View.VISIBLE, course.llJihuo.getVisibility());
    }

    @Test
    public void videoLessonReportsStartProgressAndCompletion() {
        MainUI main = startLoggedIn();
        BasicCourseListActivity list = openCourse101(main);
        RecyclerView chapters = list.findViewById(R.id.recyclerView);
        // Row 1's count view opens the video lesson; lessonStatus 1 on the server shows that the
        // start was reported.
        tapRow(chapters, 1, R.id.tvCount);
        ActivityController<BasicCourseVideoDetailActivity> first = open(list, BasicCourseVideoDetailActivity.class);
        AppDriver.click(first.get(), R.id.ivPlayBtn);
        AppDriver.waitFor(() -> serverGet("v1/course/getCourseInfo?courseId=101").contains("\"lessonStatus\":1"));
        // After 20 s of playback, destroying the screen keeps the position, so the second opening
        // must resume at 15 s or later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        first.pause().stop().destroy();

        tapRow(chapters, 1, R.id.tvCount);
        BasicCourseVideoDetailActivity again = open(list, BasicCourseVideoDetailActivity.class).get();
        AppDriver.click(again, R.id.ivPlayBtn);
        SuperPlayerView player = again.findViewById(R.id.superVodPlayerView);
        assertTrue("resumes where it stopped: " + player.getVideoProgress(), player.getVideoProgress() >= 15_000);
        // With 45 s more the lesson counts as finished: the list, still alive behind the player,
        // shows one studied lesson, and the server shows finshTaskNum 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        AppDriver.waitFor(() -> texts(list).contains("已学1节"));
        assertTrue(serverGet("v1/course/getCourseInfo?courseId=101").contains("\"finshTaskNum\":1"));
    }

    @Test
    public void aFinishedLinkLessonMarksItsOwnChapter() {
        MainUI main = startLoggedIn();
        tapRow(main.findViewById(R.id.recyclerViewTop), 0, 0);
        FineProductActivity fine = open(main, FineProductActivity.class).get();
        tapRow(fine.recyclerView, 1, 0);
        BasicCourseListActivity list = open(fine, BasicCourseListActivity.class).get();
        RecyclerView chapters = list.findViewById(R.id.recyclerView);
        AppDriver.waitFor(() -> texts(list).contains("看一看"));
        // Tapping chapter row 2 shows its nested rvCourseItems list, and item 1 of that list opens
        // the link lesson in the video screen.
        tapRow(chapters, 2, 0);
        tapRow(chapters.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rvCourseItems), 1, 0);
        AppDriver.click(open(list, BasicCourseVideoDetailActivity.class).get(), R.id.ivPlayBtn);
        // After 61 s the done toast appears; the toast has a custom view, so its texts are read
        // through visibleTexts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppDriver.waitFor(() -> ShadowToast.getLatestToast() != null && AppDriver.visibleTexts(ShadowToast.getLatestToast().getView()).equals("完成学习 |"));
        // Re-tapping chapter 2 lays it out again: the study mark must show on chapter 2 only, and
        // not on chapter 1.
        tapRow(chapters, 2, 0);
        assertEquals(View.VISIBLE, chapters.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvStudyType).getVisibility());
        assertEquals(View.GONE, chapters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvStudyType).getVisibility());
    }

    @Test
    public void pdfLessonIsDownloadedShownAndDone() {
        MainUI main = startLoggedIn();
        BasicCourseListActivity list = openCourse101(main);
        tapRow(list.findViewById(R.id.recyclerView), 3, R.id.tvCount);
        BasicCoursePdfViewDetailActivity pdf = open(list, BasicCoursePdfViewDetailActivity.class).get();
        // The PDF is downloaded into the external cache's gl folder; the wait is for exactly one
        // file there with a non-zero length.
        File cache = new File(pdf.getExternalCacheDir(), "gl");
        AppDriver.waitFor(() -> cache.listFiles() != null && cache.listFiles().length == 1 && cache.listFiles()[0].length() > 0);
        AppDriver.waitFor(() -> texts(list).contains("已学1节"));
        assertTrue(texts(pdf).contains("第3课 阅读讲义"));
    }

    @Test
    public void audioLessonPlaysItsTracksInPlaceAndIsDone() {
        String base = "http://127.0.0.1:" + AppDriver.server().port() + "/files/audio/";
        for (String track : new String[] {"101-2a.wav", "101-2b.wav"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + track), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        MainUI main = startLoggedIn();
        BasicCourseListActivity list = openCourse101(main);
        // Row 2 plays its tracks in place on the list screen, with no new activity;
        // tv_default_name names the current track, and it changes once the first 3 s track ends.
        tapRow(list.findViewById(R.id.recyclerView), 2, R.id.tvCount);
        assertEquals("小熊的故事（上）", ((TextView) list.findViewById(R.id.tv_default_name)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("小熊的故事（下）", ((TextView) list.findViewById(R.id.tv_default_name)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Once both tracks have ended, the list counts one studied lesson.
        AppDriver.waitFor(() -> texts(list).contains("已学1节"));
    }

    @Test
    public void pdfLessonWhoseCachedFileIsEmptyIsDownloadedAgain() throws IOException {
        MainUI main = startLoggedIn();
        BasicCourseListActivity list = openCourse101(main);
        tapRow(list.findViewById(R.id.recyclerView), 3, R.id.tvCount);
        File cache = new File(open(list, BasicCoursePdfViewDetailActivity.class).get().getExternalCacheDir(), "gl");
        AppDriver.waitFor(() -> cache.listFiles() != null && cache.listFiles().length == 1 && cache.listFiles()[0].length() > 0);
        // Opening a FileOutputStream on the existing file truncates it to zero bytes, which leaves
        // an empty cached PDF.
        new FileOutputStream(cache.listFiles()[0]).close();
        tapRow(list.findViewById(R.id.recyclerView), 3, R.id.tvCount);
        // Only the side effect of opening is needed: the empty file must be replaced by a fresh,
        // non-empty download.
        open(list, BasicCoursePdfViewDetailActivity.class);
        AppDriver.waitFor(() -> cache.listFiles().length == 1 && cache.listFiles()[0].length() > 0);
    }

    @Test
    public void audioLessonThatFailsToLoadIsNotDone() {
        String base = "http://127.0.0.1:" + AppDriver.server().port() + "/files/audio/";
        for (String track : new String[] {"101-2a.wav", "101-2b.wav"}) {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3000, 0);
            // Each track fails 500 ms in with MEDIA_ERROR_UNKNOWN, so neither track ever reaches
            // its end.
            info.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + track), info);
        }
        MainUI main = startLoggedIn();
        BasicCourseListActivity list = openCourse101(main);
        tapRow(list.findViewById(R.id.recyclerView), 2, R.id.tvCount);
        // Eight seconds covers both failure points, and the extra idle lets the resulting toast be
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        AppDriver.idle();
        // visibleTexts appends " | " to each text and then trims, so a toast that holds one text
        // reads as that text followed by " |".
        assertEquals("音频加载失败 |", AppDriver.visibleTexts(ShadowToast.getLatestToast().getView()));
        assertFalse(texts(list).contains("已学1节"));
    }

    @Test
    public void paidCourseIsRefusedWithTheNoAccessDialog() {
        MainUI main = startLoggedIn();
        tapRow(main.findViewById(R.id.recyclerViewTop), 0, 0);
        FineProductActivity fine = open(main, FineProductActivity.class).get();
        AppDriver.waitFor(() -> fine.recyclerView.getAdapter().getItemCount() == 3);
        // Row 2 is the course this user may not watch; its lesson list must stay empty while the
        // dialog is shown.
        tapRow(fine.recyclerView, 2, 0);
        BasicCourseListActivity list = open(fine, BasicCourseListActivity.class).get();
        AppDriver.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("SingleDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("SingleDialogFragment");
        // Idling lets the dialog create its view before its window's texts are read.
        AppDriver.idle();
        assertTrue(AppDriver.visibleTexts(dialog.getDialog().getWindow().getDecorView()).contains("暂无课程观看权限"));
        assertFalse(texts(list).contains("第1课"));
    }
}
