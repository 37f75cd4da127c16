/*
 * Exercises the works tab's two pages, the show list and the book-friends circle, plus the detail,
 * profile, posting and crop screens, against the local test server. worksPage logs in when given a
 * phone, starts the main screen, switches to the works tab and returns the requested child
 * fragment of "tab2". Tests compare what screens show with the server's JSON, fetched directly
 * over OkHttp by get and detail, so praise and comment counts are checked where they are stored.
 * submitScreen writes new PNG files into photos and keeps the show fragment in show; the posting
 * tests read both after submitting.
 */
package com.gl.srpb;

import static com.gl.srpb.AppDriver.click;
import static com.gl.srpb.AppDriver.type;
import static com.gl.srpb.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gl.srpb.ui.MainUI;
import com.gl.srpb.ui.job.CropImageActivity;
import com.gl.srpb.ui.job.FusionDetailActivity;
import com.gl.srpb.ui.job.ImageScalShowActivity;
import com.gl.srpb.ui.job.JobCurrentDetailsActivity;
import com.gl.srpb.ui.job.MyJobListActivity;
import com.gl.srpb.ui.job.SubmitJobActivity;
import com.gl.srpb.widget.DragGridView;
import com.gl.srpb.ui.job.adapter.FusionPinglunAdapter;
import com.gl.srpb.ui.job.adapter.JobShowAdapter;
import com.gl.srpb.ui.job.bean.ResTimeLineBean;
import com.gl.srpb.ui.job.bean.ResZpjNBeanResult;
import com.gl.srpb.ui.job.fragment.BookFriendsCircleFragment;
import com.gl.srpb.ui.job.fragment.JobShowFragment;
import com.gl.srpb.ui.userInfo.ModifyDataActivity;
import com.gl.srpb.ui.userInfo.UserCourseDetailActivity;
import com.gl.srpb.ui.userInfo.UserProfileLineActivity;
import com.gl.srpb.widget.HorizontalListView;
import com.gl.srpb.widget.cropImageView.CropImageView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The works show (作品秀): list and paging, praise, a work's detail with comments and images, posting works. */
public class WorksJobsTest extends AppTest {

    @Test
    public void worksTabListsTenWorksAndPagesToOlderOnes() {
        JobShowFragment show = worksShow(null);
        RecyclerView list = show.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first page holds ten works.
        assertEquals(10, list.getAdapter().getItemCount());
        loadMore(show, list);
        // After one page more, the last item is the oldest seeded work.
        assertEquals("我读完了《小熊的故事》，画了一幅小熊。", last(list).getContent());
        // Pulling down fetches the newest page again and shows it alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((SmartRefreshLayout) show.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // Idling a second lets the refresh run before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A refresh replaces the list with the first page, so the count falls back to ten instead
        // of growing.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        AppDriver.idle();
        // Checked again after a further idle, so a page arriving late and being appended would
        // still fail the test.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void praiseIsCountedOnTheServerAndTakenBack() {
        // A new user has praised nothing, so the first tap adds praise instead of taking it back.
        JobShowFragment show = worksShow(AppDriver.newUser());
        RecyclerView list = show.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        int id = ((JobShowAdapter) list.getAdapter()).getItem(0).getId();
        // The starting count comes from the server, not the row.
        int before = detail(id).get("praiseNum").getAsInt();
        row(list, 0).findViewById(R.id.img_zan).performClick();
        waitFor(() -> detail(id).get("praiseNum").getAsInt() == before + 1);
        waitFor(() -> "点赞成功".equals(toast()));
        // The row's own counter must show the server's new number.
        assertEquals("" + (before + 1), ((TextView) row(list, 0).findViewById(R.id.tv_zan)).getText());
        // A second tap, here on the count label, takes the praise back, bringing the server count
        // back to its start.
        row(list, 0).findViewById(R.id.tv_zan).performClick();
        waitFor(() -> detail(id).get("praiseNum").getAsInt() == before);
    }

    @Test
    public void detailTakesACommentAndShowsImagesFullScreen() {
        JobShowFragment show = worksShow(AppDriver.newUser());
        RecyclerView list = show.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        int id = ((JobShowAdapter) list.getAdapter()).getItem(0).getId();
        row(list, 0).performClick();
        // Builds the activity that the row tap started from the fragment's host screen.
        FusionDetailActivity detail = AppDriver.follow(show.getActivity(), FusionDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_detail)).getText().length() > 0);
        click(detail, R.id.tv_go_commit);
        type(detail, R.id.et_comment, "画得真好");
        click(detail, R.id.tijiao_comment);
        waitFor(() -> "评论成功".equals(toast()));
        // A fresh user's comment makes the server count exactly one, so the first work must have
        // had no comments before.
        assertEquals(1, detail(id).get("commentNum").getAsInt());
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvCommentNum)).getText().toString().equals("评论数（1）"));
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        // The newest comment heads the detail's comment list.
        assertEquals("画得真好", ((FusionPinglunAdapter) comments.getAdapter()).getItem(0).getContent());
        int praised = detail(id).get("praiseNum").getAsInt();
        click(detail, R.id.ivZan);
        waitFor(() -> detail(id).get("praiseNum").getAsInt() == praised + 1);
        // Tapping the work's single image opens the full-screen viewer, whose counter reads "1/1".
        click(detail, R.id.img_only_one);
        ImageScalShowActivity full = AppDriver.follow(detail, ImageScalShowActivity.class);
        assertEquals("1/1", ((TextView) full.findViewById(R.id.tv_count)).getText().toString());
        waitFor(() -> ((ImageView) full.findViewById(R.id.image_view)).getDrawable() != null);
    }

    @Test
    public void commentMustNotBeBlankOrTooLongAndIsClosedWhereTheAuthorTurnedItOff() {
        JobShowFragment show = worksShow(AppDriver.newUser());
        RecyclerView list = show.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Loading the second page gives the search below more works in which to find one with
        // comments turned off.
        loadMore(show, list);
        JobShowAdapter adapter = (JobShowAdapter) list.getAdapter();
        int closed = 0;
        // Walks from the top until a work with allowComment equal to 0 is found.
        while (adapter.getItem(closed).getAllowComment() != 0) {
            closed++;
        }
        row(list, closed).performClick();
        FusionDetailActivity off = AppDriver.follow(show.getActivity(), FusionDetailActivity.class);
        // Where the author turned comments off, the comment bar is hidden.
        waitFor(() -> off.findViewById(R.id.rel_tv).getVisibility() == View.GONE);
        row(list, adapter.getItemCount() - 1).performClick();
        FusionDetailActivity detail = AppDriver.follow(show.getActivity(), FusionDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_detail)).getText().length() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rel_tv).getVisibility());
        click(detail, R.id.tv_go_commit);
        // Spaces only are rejected like an empty comment, so the text is trimmed before the check.
        type(detail, R.id.et_comment, "   ");
        click(detail, R.id.tijiao_comment);
        assertEquals("说点什么吧...", toast());
        // Builds 1001 characters, one over the 1000 limit, by filling a char array of NULs and
        // replacing each.
        type(detail, R.id.et_comment, new String(new char[1001]).replace('\0', '好'));
        click(detail, R.id.tijiao_comment);
        assertEquals("字数在1000字以内", toast());
    }

    @Test
    public void postAWorkWithTwoPhotosUploadsThemAndListsIt() throws IOException {
        String text = "我的新作品 " + System.nanoTime();
        SubmitJobActivity submit = submitScreen(AppDriver.newUser(), 2);
        pickPhotos(submit);
        // Three cells: the two picked photos plus the add cell that pickPhotos taps.
        assertEquals(3, submit.picGridView.getAdapter().getCount());
        // The allow-comments switch starts on, which is why the server stores allowComment as 1
        // below.
        assertTrue(submit.sw_pinglun.isChecked());
        submit.editJob.setText(text);
        click(submit, R.id.tv_submit);
        waitFor(submit::isFinishing);
        // lastId=0 asks for the newest page, which the new post must head.
        JsonObject top = get("app/timeline/list?lastId=0").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(text, top.get("content").getAsString());
        assertEquals(1, top.get("allowComment").getAsInt());
        assertEquals(2, top.getAsJsonArray("imgList").size());
        // Summing byte sizes of the files sent and the images served shows the upload arrived
        // unchanged; the sum does not depend on the image order.
        long sent = photos[0].length() + photos[1].length(), served = 0;
        for (int i = 0; i < 2; i++) {
            served += bytes(top.getAsJsonArray("imgList").get(i).getAsString());
        }
        assertEquals(sent, served);
        RecyclerView list = show.getView().findViewById(R.id.recyclerView);
        waitFor(() -> text.equals(((JobShowAdapter) list.getAdapter()).getItem(0).getContent()));
    }

    @Test
    public void aPostTheServerRefusedIsSentAgainWithOnlyItsOwnPhoto() throws IOException {
        SubmitJobActivity submit = submitScreen(AppDriver.newUser(), 1);
        pickPhotos(submit);
        // The screen lets 301 characters through; the server refuses more than 300.
        submit.editJob.setText(new String(new char[301]).replace('\0', '好'));
        click(submit, R.id.tv_submit);
        // The screen lets the 301 characters through, and the server's refusal appears as this
        // toast.
        waitFor(() -> "作品描述不能超过300字".equals(toast()));
        String text = "改短了 " + System.nanoTime();
        submit.editJob.setText(text);
        click(submit, R.id.tv_submit);
        waitFor(submit::isFinishing);
        JsonObject top = get("app/timeline/list?lastId=0").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(text, top.get("content").getAsString());
        // After the retry the work has one image, so the photo was not uploaded a second time with
        // the first attempt.
        assertEquals(1, top.getAsJsonArray("imgList").size());
    }

    @Test
    public void postingNeedsADescriptionAndAPhoto() throws IOException {
        // No photos are picked, so the photo check is reached only after a description passes.
        SubmitJobActivity submit = submitScreen(AppDriver.newUser(), 1);
        submit.editJob.setText("   ");
        click(submit, R.id.tv_submit);
        assertEquals("请输入作品描述", toast());
        submit.editJob.setText("只有文字");
        click(submit, R.id.tv_submit);
        assertEquals("请添加图片", toast());
        // Neither refusal may close the screen.
        assertTrue(!submit.isFinishing());
    }

    @Test
    public void teacherCorrectionShowsInMyCommentsWithItsNotes() {
        // Logs in the seeded account with a teacher's correction before the main screen starts.
        AppDriver.logIn("13800000003");
        MainUI main = AppDriver.start();
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_tab_mine);
        AppDriver.idle();
        main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.ll_mine_dianping).performClick();
        MyJobListActivity mine = AppDriver.follow(main, MyJobListActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // That account has exactly one corrected work.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        JobCurrentDetailsActivity detail = AppDriver.follow(mine, JobCurrentDetailsActivity.class);
        waitFor(() -> "看图写话《春天来了》".equals(detail.tvJobName.getText().toString()));
        assertEquals("语句通顺，观察仔细。", detail.tvCommentTxt.getText().toString());
        // Four flowers in the teacher's rating, compared exactly.
        assertEquals(4f, detail.rdFlowerScore.getRating(), 0f);
        assertTrue(AppDriver.visibleTexts(detail.listComment).contains("这一句写得生动"));
        assertEquals(1, detail.listVoice.getAdapter().getCount());
        // The top-left back button must close the detail screen.
        click(detail, R.id.main_top_left);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void circleListsWorksAndFiltersThemByACourseOfTheReader() {
        // Logs in by password here, so circle(null) below does not log in again.
        MineJobsTest.logIn("13800000002", "demo1234");
        View circle = circle(null);
        ListView list = circle.findViewById(R.id.listView);
        // The circle's first item must be the server's newest work.
        assertEquals(get("app/timeline/list?lastId=0").getAsJsonArray("data").get(0).getAsJsonObject().get("content").getAsString(),
                item(list, 0).getContent());
        // Inflates row 0 to read its photo grid, which holds one cell per image in the item.
        GridView photos = list.getAdapter().getView(0, null, list).findViewById(R.id.mygridview);
        assertEquals(item(list, 0).getImgList().size(), photos.getAdapter().getCount());
        int all = list.getAdapter().getCount();
        circle.findViewById(R.id.tv_class).performClick();
        // The course picker appears as a popup window, taken here as the latest one shown.
        ListView courses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview_book);
        assertEquals("绘本精读（一） |", AppDriver.visibleTexts(courses.getAdapter().getView(1, null, courses)));
        // Picking position 1 filters the circle; the wait ends once the list has shrunk.
        courses.performItemClick(null, 1, 1);
        waitFor(() -> list.getAdapter().getCount() < all);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every remaining work comes from the single author matched by that course.
            assertEquals("读书郎", item(list, i).getNickName());
        }
        list.performItemClick(null, 1, 1);
        // The list's context is the main screen, which started the detail activity.
        FusionDetailActivity detail = AppDriver.follow((MainUI) list.getContext(), FusionDetailActivity.class);
        waitFor(() -> item(list, 1).getContent().equals(((TextView) detail.findViewById(R.id.tv_detail)).getText().toString()));
    }

    @Test
    public void circlePraiseIsCountedOnTheServerTakenBackAndGivenFromTheAuthorsProfile() throws InterruptedException {
        ListView list = circle(AppDriver.newUser()).findViewById(R.id.listView);
        // The circle's items carry the timeline id as a string; detail() needs an int.
        int id = Integer.parseInt(item(list, 0).getTimelineId());
        int before = detail(id).get("praiseNum").getAsInt();
        list.getAdapter().getView(0, null, list).findViewById(R.id.img_zan).performClick();
        waitFor(() -> detail(id).get("praiseNum").getAsInt() == before + 1);
        Thread.sleep(1400); // the rows ignore a second tap within 1.3 s
        list.getAdapter().getView(0, null, list).findViewById(R.id.img_zan).performClick();
        waitFor(() -> detail(id).get("praiseNum").getAsInt() == before);
        // Tapping the avatar opens the author's profile.
        list.getAdapter().getView(0, null, list).findViewById(R.id.image_head).performClick();
        UserProfileLineActivity profile = AppDriver.follow((MainUI) list.getContext(), UserProfileLineActivity.class);
        // Position 0 is the profile header, so more than one row means at least one work is
        // listed.
        waitFor(() -> profile.swipeTarget.getAdapter().getCount() > 1);
        // The author's newest work heads the profile's list as it heads the circle.
        profile.swipeTarget.getAdapter().getView(1, null, profile.swipeTarget).findViewById(R.id.img_zan).performClick();
        // Praise given from the profile is counted on the same server work.
        waitFor(() -> detail(id).get("praiseNum").getAsInt() == before + 1);
    }

    @Test
    public void authorsProfileShowsTheServersCountsAndOpensACourse() {
        UserProfileLineActivity profile = authorsProfile("读书郎");
        // Row 0 of the profile list is the header with name and counts.
        View head = profile.swipeTarget.getAdapter().getView(0, null, profile.swipeTarget);
        waitFor(() -> "读书郎".equals(((TextView) head.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("10份", ((TextView) head.findViewById(R.id.tv_job_num)).getText().toString());
        assertEquals("已学习课程2本", ((TextView) head.findViewById(R.id.tv_book_num)).getText().toString());
        // Six rows in all, counting the header.
        assertEquals(6, profile.swipeTarget.getAdapter().getCount());
        ((HorizontalListView) head.findViewById(R.id.hlv_book)).performItemClick(null, 1, 1);
        // Tapping position 1 in the header's course strip opens that course's detail.
        UserCourseDetailActivity course = AppDriver.follow(profile, UserCourseDetailActivity.class);
        waitFor(() -> "看图写话".equals(course.tvNameCourse.getText().toString()));
        assertEquals("10份", course.tvJobSubmitNum.getText().toString());
    }

    @Test
    public void aWorkWithTwoPhotosShowsBothOnItsAuthorsProfile() {
        UserProfileLineActivity profile = authorsProfile("小书虫");
        waitFor(() -> profile.swipeTarget.getAdapter().getCount() > 1);
        int shown = 0;
        // Starts at 1 to skip the header, and counts photos only in grids left visible, since
        // works without photos hide theirs.
        for (int i = 1; i < profile.swipeTarget.getAdapter().getCount(); i++) {
            GridView photos = profile.swipeTarget.getAdapter().getView(i, null, profile.swipeTarget).findViewById(R.id.mygridview);
            if (photos.getVisibility() == View.VISIBLE) {
                shown += photos.getAdapter().getCount();
            }
        }
        assertEquals(2, shown);
    }

    @Test
    public void photoFromTheCameraIsCroppedToItsCentreSquare() throws IOException {
        MainUI main = AppDriver.start();
        // Tapping the new user's name on the Mine page opens the profile-editing screen.
        MineJobsTest.mine(main, AppDriver.newUser()).tvName.performClick();
        ModifyDataActivity data = MineJobsTest.open(main, ModifyDataActivity.class);
        // Granting storage and camera permissions lets the avatar's camera path go on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(data, R.id.ll_header);
        MineJobsTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        // The camera intent the screen started; its EXTRA_OUTPUT names the file the photo is to be
        // written to.
        Intent camera = shadowOf(data).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the 300 by 100 bitmap as PNG into external storage, under the file name from the
        // output Uri.
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), shot.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning RESULT_OK makes the screen start the crop activity, read on the next line.
        shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(data).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        CropImageView view = cropper.findViewById(R.id.gl_modify_avatar_image);
        waitFor(() -> !view.highlightViews.isEmpty());
        // The centre square of a 300 by 100 image spans x 100 to 200 and the full height of 100.
        assertEquals(new Rect(100, 0, 200, 100), view.highlightViews.get(0).getCropRectInt());
        click(cropper, R.id.gl_modify_avatar_save);
        Bitmap square = BitmapFactory.decodeFile(shadowOf(cropper).getResultIntent().getStringExtra("path"));
        // The saved crop is expected at 600 by 600, larger than the 100 pixel square chosen.
        assertEquals(600, square.getWidth());
        assertEquals(600, square.getHeight());
    }

    /** Logs in and opens the works tab's book-friends circle (its second page), waiting for its list. */
    private static View circle(String phone) {
        View circle = worksPage(phone, BookFriendsCircleFragment.class).getView();
        ListView list = circle.findViewById(R.id.listView);
        // The adapter can be null until the first answer arrives.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return circle;
    }

    /** Logs in a new reader and opens, from the circle, the profile of the author with that nickname. */
    private static UserProfileLineActivity authorsProfile(String nickName) {
        ListView list = circle(AppDriver.newUser()).findViewById(R.id.listView);
        int row = 0;
        // Walks rows until the nickname matches.
        while (!nickName.equals(item(list, row).getNickName())) {
            row++;
        }
        list.getAdapter().getView(row, null, list).findViewById(R.id.image_head).performClick();
        return AppDriver.follow((MainUI) list.getContext(), UserProfileLineActivity.class);
    }

    private static ResTimeLineBean item(ListView list, int position) {
        // The circle's adapter items are ResTimeLineBean.
        return (ResTimeLineBean) list.getAdapter().getItem(position);
    }

    /**
     * Set by submitScreen and read after posting to check the works list.
     */
    private JobShowFragment show;
    /**
     * Files written by submitScreen; their sizes are compared with the served images.
     */
    private File[] photos;

    /** Logs in, puts n photos on the device and opens the post screen from the works tab's "+". */
    private SubmitJobActivity submitScreen(String phone, int n) throws IOException {
        // Uses the app's external pictures folder; nanoTime in each name keeps files from
        // different tests apart.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        photos = new File[n];
        for (int i = 0; i < n; i++) {
            photos[i] = new File(dir, "photo" + i + "-" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(photos[i])) {
                // Widths of 20, 21 and so on make each photo a different image.
                Bitmap.createBitmap(20 + i, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        show = worksShow(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The "+" belongs to the works tab's parent fragment, not to the show page.
        show.getParentFragment().getView().findViewById(R.id.rl_add).performClick();
        return AppDriver.follow(show.getActivity(), SubmitJobActivity.class);
    }

    /** Taps the grid's add cell; the gallery hands back the photos on the device. */
    private static void pickPhotos(SubmitJobActivity submit) {
        DragGridView grid = submit.picGridView;
        // The add cell is the grid's last one.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        AppDriver.idle();
    }

    private static long bytes(String url) {
        // Downloads a served image, asserts 200 and returns the body length; an IOException
        // becomes an AssertionError so callers need not declare it.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes().length;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JobShowFragment worksShow(String phone) {
        return worksPage(phone, JobShowFragment.class);
    }

    private static <T extends Fragment> T worksPage(String phone, Class<T> type) {
        if (phone != null) {
            AppDriver.logIn(phone);
        }
        MainUI main = AppDriver.start();
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_tab_works);
        AppDriver.idle();
        // "tab2" is the works tab's fragment; its child fragments are the pages searched below.
        Fragment shop = main.getSupportFragmentManager().findFragmentByTag("tab2");
        for (Fragment f : shop.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test when the works tab has no page of the requested type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Pulls up at the end of the list. */
    private static void loadMore(JobShowFragment show, RecyclerView list) {
        // Scrolls to the end first so that the pull-up load has the last row in view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.idle();
        ((SmartRefreshLayout) show.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // More than ten rows means the second page was appended.
        waitFor(() -> list.getAdapter().getItemCount() > 10);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling to the position lets the RecyclerView bind a holder for it before it is read.
        list.scrollToPosition(position);
        AppDriver.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ResZpjNBeanResult.DataBean last(RecyclerView list) {
        JobShowAdapter adapter = (JobShowAdapter) list.getAdapter();
        return adapter.getItem(adapter.getItemCount() - 1);
    }

    private static String toast() {
        // The app's toasts show their text in the custom view's tv_txt; null is returned while no
        // toast has been shown.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_txt)).getText().toString();
    }

    /** The server's view of a work. */
    private static JsonObject detail(int id) {
        // Returns the "data" object of the server's detail answer.
        return get("app/timeline/detail?id=" + id).getAsJsonObject("data");
    }

    private static JsonObject get(String path) {
        // The test server listens on the loopback address at the port AppDriver.server() reports.
        Request request = new Request.Builder().url("http://127.0.0.1:" + AppDriver.server().port() + "/" + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
