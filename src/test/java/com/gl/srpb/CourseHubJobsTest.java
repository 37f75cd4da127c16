/*
 * Drives the product-type course hub through the running app and checks both the screen and what
 * the stub server then reports. Each test starts at the main screen, logs in a freshly registered
 * user, and reaches the hub through the timetable helpers of CourseJobsTest, whose open peeks at
 * the started intent before taking it. The praise test reads the works list back from the server,
 * using the logged-in session key, to see the count go up and then back down. The classes test
 * registers a track length with ShadowMediaPlayer before the app plays the track, so that
 * advancing the main looper past that length finishes the chapter.
 */
package com.gl.srpb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gl.srpb.ui.MainUI;
import com.gl.srpb.ui.course.activity.CourseTimetableActivity;
import com.gl.srpb.ui.course.activity.PwtcMainActivity;
import com.gl.srpb.ui.course.activity.PwtcStudyActivity;
import com.gl.srpb.widget.bannerLayout.BannerLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The product-type course hub, opened from the course-progress list of the timetable (type "141"). */
public class CourseHubJobsTest extends AppTest {

    /**
     * The timetable is returned only once its progress list has rows, which lets tapCourse search
     * the adapter data by name.
     */
    private static PwtcMainActivity openHub(MainUI main) {
        CourseTimetableActivity timetable = CourseJobsTest.openTimetable(main);
        CourseJobsTest.tapCourse(timetable, "小作家写作营");
        return CourseJobsTest.open(timetable, PwtcMainActivity.class).get();
    }

    /**
     * The server's works wall for product type 141, first page, read under the current session;
     * the praise checks match its raw JSON text.
     */
    private static String works() {
        return CourseJobsTest.serverGet("v1/ktxh/main/excellence.htm?productType=141&page=1");
    }

    @Test
    public void worksWallLoadsAndAPraiseIsCountedThenUndone() {
        MainUI main = AppDriver.start();
        AppDriver.logIn(AppDriver.newUser());
        PwtcMainActivity hub = openHub(main);
        RecyclerView wall = hub.findViewById(R.id.recyclerview);
        // The wall is loaded from the network, so the test waits until it holds exactly two works;
        // waitFor fails the test if that count is never reached.
        AppDriver.waitFor(() -> wall.getAdapter().getItemCount() == 2);
        RecyclerView banner = (RecyclerView) ((BannerLayout) hub.findViewById(R.id.bannerLayout)).getChildAt(0);
        // The banner's inner list has no child views until its data arrives and it is laid out, so
        // clicking any earlier would find nothing to click.
        AppDriver.waitFor(() -> banner.getChildCount() > 0);
        assertTrue(AppDriver.visibleTexts(hub.getWindow().getDecorView()).contains("小作家写作营"));
        // The hub's own scene banner, not Home's or the start poster.
        banner.getChildAt(0).findViewById(R.id.image_banner).performClick();
        assertTrue(shadowOf(hub).getNextStartedActivity().getStringExtra("url").endsWith("/files/h5/course.html"));

        // One tap on row 1's praise area must bring the server to count 1 with isPraise 1; a
        // second tap must take both back to 0.
        CourseJobsTest.tapRow(wall, 1, R.id.rl_praise);
        AppDriver.waitFor(() -> works().contains("\"workPraiseNum\":\"1\",\"isPraise\":\"1\""));
        // The row is read only after the server has confirmed the praise, so the label is checked
        // against a state that has already settled.
        TextView count = wall.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_praise_num);
        assertEquals("1", count.getText().toString());
        CourseJobsTest.tapRow(wall, 1, R.id.rl_praise);
        AppDriver.waitFor(() -> works().contains("\"workPraiseNum\":\"0\",\"isPraise\":\"0\""));
    }

    @Test
    public void myClassesListTheWeeksAndAChapterStudiedToItsEndCountsAsStudied() {
        // The URL must match the app's request exactly, including the server's port, or
        // ShadowMediaPlayer has no info for it; MediaInfo(2000, 0) means a 2 s track with no
        // preparation delay.
        String audio = "http://127.0.0.1:" + AppDriver.server().port() + "/files/audio/101-2a.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(2000, 0));
        MainUI main = AppDriver.start();
        AppDriver.logIn(AppDriver.newUser());
        PwtcMainActivity hub = openHub(main);
        AppDriver.click(hub, R.id.btn_tab_class);
        RecyclerView classes = hub.findViewById(R.id.recycler);
        // Rows appear only after the class tab loads, so the wait checks for a non-null adapter
        // before it counts the rows.
        AppDriver.waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() == 4);
        CourseJobsTest.tapRow(classes, 2, 0);
        String shown = AppDriver.visibleTexts(classes);
        assertTrue(shown, shown.contains("第1周:观察与描写") && shown.contains("写写我的小伙伴") && shown.contains("未学习"));

        CourseJobsTest.tapRow(classes, 2, R.id.tvStudy);
        PwtcStudyActivity study = CourseJobsTest.open(hub, PwtcStudyActivity.class).get();
        AppDriver.waitFor(() -> AppDriver.visibleTexts(study.getWindow().getDecorView()).contains("写写我的小伙伴"));
        AppDriver.click(study, R.id.btn_play);
        // Three seconds of looper time is more than the 2 s track, so the player reaches its end
        // before the screen is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        study.finish();
        // Completion reaches the server asynchronously once the study screen has finished, so the
        // study list is polled until a chapter shows isStudy 1.
        AppDriver.waitFor(() -> CourseJobsTest.serverGet("v1/ktxh/study/list.htm?productType=141").contains("\"isStudy\":\"1\""));
    }
}
