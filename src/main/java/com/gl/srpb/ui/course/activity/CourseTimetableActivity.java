/*
 * Shows a seven-day strip centred on today, the lessons of the chosen day and the progress of each
 * course, all filled from presenter callbacks. initViews builds the day strip and the three
 * adapters. initListeners wires the day and course taps, and getDateForService asks for today's
 * lessons and the course progress. Both of those read what initViews built, so initViews must run
 * before them. Each response clears and refills its list in place, then notifies its adapter.
 */
package com.gl.srpb.ui.course.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.adapter.CourseProcessAdapter;
import com.gl.srpb.ui.adapter.TodayCourseAdapter;
import com.gl.srpb.ui.adapter.WeekListAdapter;
import com.gl.srpb.ui.bean.CourseProcessBean;
import com.gl.srpb.ui.bean.CourseTimeTableBean;
import com.gl.srpb.ui.bean.WeekDataListBean;
import com.gl.srpb.ui.course.presenter.CourseTimetablePresenter;
import com.gl.srpb.ui.course.view.CourseTimetableView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.util.CourseNavigator;

/**
 * 课程表: a week around today (today at position 3, as WeekListAdapter selects it), the lessons of the
 * selected day, and the study progress of each course; a course row opens through CourseNavigator.
 */
public class CourseTimetableActivity extends BaseActivityMvp<CourseTimetablePresenter> implements CourseTimetableView {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since that field runs from 1 for Sunday to 7 for
     * Saturday.
     */
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Filled only in initViews, where index 3 is today.
     */
    private final List<WeekDataListBean> weekList = new ArrayList<>();
    private final List<CourseTimeTableBean.DataBean> todayList = new ArrayList<>();
    private final List<CourseProcessBean.DataBean> processList = new ArrayList<>();
    private WeekListAdapter weekListAdapter;
    private TodayCourseAdapter todayCourseAdapter;
    private CourseProcessAdapter courseProcessAdapter;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_course_timetable;
    }

    @Override
    public CourseTimetablePresenter createPresenter() {
        return new CourseTimetablePresenter();
    }

    @Override
    public void bindViews() {
        ((TextView) findViewById(R.id.main_top_title)).setText("课程表");
    }

    @Override
    public void initViews() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        // Starting three days back puts today at index 3. Calendar.add carries across month and
        // year ends, so on the 1st of February the strip starts on January 29.
        day.add(Calendar.DAY_OF_MONTH, -3);
        for (int i = 0; i < 7; i++) {
            String label = i == 3 ? "今" : String.valueOf(day.get(Calendar.DAY_OF_MONTH));
            // For today the 10th, a Wednesday, the labels read 7, 8, 9, 今, 11, 12, 13 with 周日 to
            // 周六 under them, and each day keeps its yyyy-MM-dd date for the lesson request.
            weekList.add(new WeekDataListBean(label, WEEK_NAMES[day.get(Calendar.DAY_OF_WEEK) - 1], format.format(day.getTime())));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        weekListAdapter = new WeekListAdapter(weekList);
        todayCourseAdapter = new TodayCourseAdapter(todayList);
        courseProcessAdapter = new CourseProcessAdapter(processList);
        RecyclerView weekView = findViewById(R.id.rv_week);
        weekView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        weekView.setAdapter(weekListAdapter);
        RecyclerView todayView = findViewById(R.id.rv_today);
        todayView.setLayoutManager(new LinearLayoutManager(this));
        todayView.setAdapter(todayCourseAdapter);
        RecyclerView processView = findViewById(R.id.rv_process);
        processView.setLayoutManager(new LinearLayoutManager(this));
        processView.setAdapter(courseProcessAdapter);
    }

    @Override
    public void initListeners() {
        findViewById(R.id.rtv_back).setOnClickListener(v -> finish());
        // Marks the tapped day, then requests that day's lessons; timetableData replaces the
        // lesson list when the answer comes.
        weekListAdapter.setOnItemClickListener((adapter, view, position) -> {
            weekListAdapter.setCurrentPosition(position);
            mPresenter.getCourseTimetable(weekList.get(position).getWeekData());
        });
        courseProcessAdapter.setOnItemClickListener((adapter, view, position) ->
                CourseNavigator.openCourse(this, processList.get(position)));
    }

    @Override
    public void getDateForService() {
        // Index 3 is today, so the first lesson list shown is today's.
        mPresenter.getCourseTimetable(weekList.get(3).getWeekData());
        mPresenter.getCourseProcess();
    }

    @Override
    public void timetableData(CourseTimeTableBean data) {
        todayList.clear();
        // A null list in the answer leaves the lessons empty, which shows the empty hint below.
        if (data.getData() != null) {
            todayList.addAll(data.getData());
        }
        todayCourseAdapter.notifyDataSetChanged();
        findViewById(R.id.tv_today_empty).setVisibility(todayList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void courseProcessData(CourseProcessBean data) {
        processList.clear();
        // Unlike the lessons, an empty progress list shows no hint; the list is just cleared.
        if (data.getData() != null) {
            processList.addAll(data.getData());
        }
        courseProcessAdapter.notifyDataSetChanged();
    }
}
