/*
 * Opens the screen that matches a course record. openCourse decides by product type first. Type
 * 146 opens the live course detail with class, course, specification, chapter and title extras.
 * Type 160 opens the audio course list, and 141 opens PwtcMainActivity with title and type. Only
 * when none of those types match does it compare the product course id with three fixed ids, which
 * open the basic course list; any other record starts nothing. openBasicCourseList opens that same
 * list directly from an id and a name.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.gl.srpb.ui.bean.CourseProcessBean;
import com.gl.srpb.ui.course.activity.BasicAudioCourseListActivity;
import com.gl.srpb.ui.course.activity.BasicCourseListActivity;
import com.gl.srpb.ui.course.activity.PwtcMainActivity;
import com.gl.srpb.ui.live.activity.LiveCourseDetailActivity;

public class CourseNavigator {
    public static void openCourse(Context context, CourseProcessBean.DataBean bean) {
        String productCourseType = bean.getProductType();
        String productCourseId = bean.getProductCourseId();
        // Logs the product type at error level on every call.
        LogUtils.e("dddddddd", productCourseType + "///");
        // Constant-first equals, so a null product type falls through to the id checks instead of
        // throwing.
        if ("146".equals(productCourseType)) {
            Intent liveIntent = new Intent(context, LiveCourseDetailActivity.class);
            liveIntent.putExtra("moocClassId", bean.getMoocClassId());
            liveIntent.putExtra("productCourseId", bean.getProductCourseId());
            liveIntent.putExtra("specificationId", bean.getSpecificationId());
            // The live detail screen must read this exact key name.
            liveIntent.putExtra("productChaperId", bean.getProductChapterId());
            liveIntent.putExtra("title", bean.getCourseName());
            context.startActivity(liveIntent);
            return;
        } else if ("160".equals(productCourseType)) {
            context.startActivity(new Intent(context, BasicAudioCourseListActivity.class)
                    .putExtra("courseId", bean.getProductCourseId()).putExtra("title", bean.getCourseName()));
            return;
        } else if ("141".equals(productCourseType)) {
            Intent pwtcIntent = new Intent(context, PwtcMainActivity.class);
            pwtcIntent.putExtra("title", bean.getCourseName());
            pwtcIntent.putExtra("productType", bean.getProductType());
            context.startActivity(pwtcIntent);
            return;
        } else if ("2000949".equals(productCourseId)
                || "2000889".equals(productCourseId)
                || "2000885".equals(productCourseId)) {
            Intent basicIntent = new Intent(context, BasicCourseListActivity.class);
            basicIntent.putExtra("courseId", bean.getProductCourseId());
            basicIntent.putExtra("title", bean.getCourseName());
            // The course hours id travels under the specificationId key, the same key the live
            // branch uses for the specification id.
            basicIntent.putExtra("specificationId", bean.getProductCourseHoursId());
            context.startActivity(basicIntent);
            return;
        } else {
            // Records that match no type or id end here without opening any screen.
            return;
        }
    }

    /**
     * Sends only courseId and title, without the specificationId extra that openCourse adds for
     * the same screen.
     */
    public static void openBasicCourseList(Context context, String courseId, String courseName) {
        Intent courseListIntent = new Intent(context, BasicCourseListActivity.class);
        courseListIntent.putExtra("courseId", courseId);
        courseListIntent.putExtra("title", courseName);
        context.startActivity(courseListIntent);
    }
}
