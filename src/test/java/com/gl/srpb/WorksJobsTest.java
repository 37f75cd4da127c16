package com.gl.srpb;

import static com.gl.srpb.AppDriver.click;
import static com.gl.srpb.AppDriver.type;
import static com.gl.srpb.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gl.srpb.ui.MainUI;
import com.gl.srpb.ui.job.FusionDetailActivity;
import com.gl.srpb.ui.job.ImageScalShowActivity;
import com.gl.srpb.ui.job.JobCurrentDetailsActivity;
import com.gl.srpb.ui.job.MyJobListActivity;
import com.gl.srpb.ui.job.SubmitJobActivity;
import com.gl.srpb.widget.DragGridView;
import com.gl.srpb.ui.job.adapter.FusionPinglunAdapter;
import com.gl.srpb.ui.job.adapter.JobShowAdapter;
import com.gl.srpb.ui.job.bean.ResZpjNBeanResult;
import com.gl.srpb.ui.job.fragment.JobShowFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
        assertEquals(10, list.getAdapter().getItemCount());
        loadMore(show, list);
        assertEquals("我读完了《小熊的故事》，画了一幅小熊。", last(list).getContent());
    }

    @Test
    public void praiseIsCountedOnTheServerAndTakenBack() {
        JobShowFragment show = worksShow(AppDriver.newUser());
        RecyclerView list = show.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        int id = ((JobShowAdapter) list.getAdapter()).getItem(0).getId();
        int before = detail(id).get("praiseNum").getAsInt();
        row(list, 0).findViewById(R.id.img_zan).performClick();
        waitFor(() -> detail(id).get("praiseNum").getAsInt() == before + 1);
        waitFor(() -> "点赞成功".equals(toast()));
        assertEquals("" + (before + 1), ((TextView) row(list, 0).findViewById(R.id.tv_zan)).getText());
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
        FusionDetailActivity detail = AppDriver.follow(show.getActivity(), FusionDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_detail)).getText().length() > 0);
        click(detail, R.id.tv_go_commit);
        type(detail, R.id.et_comment, "画得真好");
        click(detail, R.id.tijiao_comment);
        waitFor(() -> "评论成功".equals(toast()));
        assertEquals(1, detail(id).get("commentNum").getAsInt());
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvCommentNum)).getText().toString().equals("评论数（1）"));
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        assertEquals("画得真好", ((FusionPinglunAdapter) comments.getAdapter()).getItem(0).getContent());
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
        loadMore(show, list);
        JobShowAdapter adapter = (JobShowAdapter) list.getAdapter();
        int closed = 0;
        while (adapter.getItem(closed).getAllowComment() != 0) {
            closed++;
        }
        row(list, closed).performClick();
        FusionDetailActivity off = AppDriver.follow(show.getActivity(), FusionDetailActivity.class);
        waitFor(() -> off.findViewById(R.id.rel_tv).getVisibility() == View.GONE);
        row(list, adapter.getItemCount() - 1).performClick();
        FusionDetailActivity detail = AppDriver.follow(show.getActivity(), FusionDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_detail)).getText().length() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rel_tv).getVisibility());
        click(detail, R.id.tv_go_commit);
        type(detail, R.id.et_comment, "   ");
        click(detail, R.id.tijiao_comment);
        assertEquals("说点什么吧...", toast());
        type(detail, R.id.et_comment, new String(new char[1001]).replace('\0', '好'));
        click(detail, R.id.tijiao_comment);
        assertEquals("字数在1000字以内", toast());
    }

    @Test
    public void postAWorkWithTwoPhotosUploadsThemAndListsIt() throws IOException {
        String text = "我的新作品 " + System.nanoTime();
        SubmitJobActivity submit = submitScreen(AppDriver.newUser(), 2);
        pickPhotos(submit);
        assertEquals(3, submit.picGridView.getAdapter().getCount());
        submit.editJob.setText(text);
        click(submit, R.id.tv_submit);
        waitFor(submit::isFinishing);
        JsonObject top = get("app/timeline/list?lastId=0").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(text, top.get("content").getAsString());
        assertEquals(2, top.getAsJsonArray("imgList").size());
        long sent = photos[0].length() + photos[1].length(), served = 0;
        for (int i = 0; i < 2; i++) {
            served += bytes(top.getAsJsonArray("imgList").get(i).getAsString());
        }
        assertEquals(sent, served);
        RecyclerView list = show.getView().findViewById(R.id.recyclerView);
        waitFor(() -> text.equals(((JobShowAdapter) list.getAdapter()).getItem(0).getContent()));
    }

    @Test
    public void postingNeedsADescriptionAndAPhoto() throws IOException {
        SubmitJobActivity submit = submitScreen(AppDriver.newUser(), 1);
        submit.editJob.setText("   ");
        click(submit, R.id.tv_submit);
        assertEquals("请输入作品描述", toast());
        submit.editJob.setText("只有文字");
        click(submit, R.id.tv_submit);
        assertEquals("请添加图片", toast());
        assertTrue(!submit.isFinishing());
    }

    @Test
    public void teacherCorrectionShowsInMyCommentsWithItsNotes() {
        AppDriver.logIn("13800000003");
        MainUI main = AppDriver.start();
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_tab_mine);
        AppDriver.idle();
        main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.ll_mine_dianping).performClick();
        MyJobListActivity mine = AppDriver.follow(main, MyJobListActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        JobCurrentDetailsActivity detail = AppDriver.follow(mine, JobCurrentDetailsActivity.class);
        waitFor(() -> "看图写话《春天来了》".equals(detail.tvJobName.getText().toString()));
        assertEquals("语句通顺，观察仔细。", detail.tvCommentTxt.getText().toString());
        assertEquals(4f, detail.rdFlowerScore.getRating(), 0f);
        assertTrue(AppDriver.visibleTexts(detail.listComment).contains("这一句写得生动"));
        assertEquals(1, detail.listVoice.getAdapter().getCount());
    }

    private JobShowFragment show;
    private File[] photos;

    /** Logs in, puts n photos on the device and opens the post screen from the works tab's "+". */
    private SubmitJobActivity submitScreen(String phone, int n) throws IOException {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        photos = new File[n];
        for (int i = 0; i < n; i++) {
            photos[i] = new File(dir, "photo" + i + "-" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(photos[i])) {
                Bitmap.createBitmap(20 + i, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        show = worksShow(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        show.getParentFragment().getView().findViewById(R.id.rl_add).performClick();
        return AppDriver.follow(show.getActivity(), SubmitJobActivity.class);
    }

    /** Taps the grid's add cell; the gallery hands back the photos on the device. */
    private static void pickPhotos(SubmitJobActivity submit) {
        DragGridView grid = submit.picGridView;
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        AppDriver.idle();
    }

    private static long bytes(String url) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes().length;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JobShowFragment worksShow(String phone) {
        if (phone != null) {
            AppDriver.logIn(phone);
        }
        MainUI main = AppDriver.start();
        ((RadioGroup) main.findViewById(R.id.rg_main_tabs)).check(R.id.rb_tab_works);
        AppDriver.idle();
        Fragment shop = main.getSupportFragmentManager().findFragmentByTag("tab2");
        for (Fragment f : shop.getChildFragmentManager().getFragments()) {
            if (f instanceof JobShowFragment) {
                return (JobShowFragment) f;
            }
        }
        throw new AssertionError("no works show");
    }

    /** Pulls up at the end of the list. */
    private static void loadMore(JobShowFragment show, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.idle();
        ((SmartRefreshLayout) show.getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getAdapter().getItemCount() > 10);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ResZpjNBeanResult.DataBean last(RecyclerView list) {
        JobShowAdapter adapter = (JobShowAdapter) list.getAdapter();
        return adapter.getItem(adapter.getItemCount() - 1);
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_txt)).getText().toString();
    }

    /** The server's view of a work. */
    private static JsonObject detail(int id) {
        return get("app/timeline/detail?id=" + id).getAsJsonObject("data");
    }

    private static JsonObject get(String path) {
        Request request = new Request.Builder().url("http://127.0.0.1:" + AppDriver.server().port() + "/" + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
