/*
 * A month calendar widget built on a ViewFlipper that holds two identical grids, each with a week
 * header and 6 by 7 day cells. Changing the month swaps currentCalendar to the hidden grid,
 * redraws it through setCalendarDate and flips to it with slide animations. setCalendarDate writes
 * a yyyy-MM-dd string for every cell into dates, covering trailing days of the previous month, the
 * shown month and leading days of the next month. It then colours the text and applies backgrounds
 * from dayBgColorMap and markers from marksMap, both keyed by those same strings. Horizontal
 * flings and cell clicks are routed to month changes and to the click listener. calendarday is set
 * to day 1 of the shown month in init, lastMonth, nextMonth and both showCalendar methods.
 */
package com.gl.srpb.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gl.srpb.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignCalendar extends ViewFlipper implements GestureDetector.OnGestureListener
{

    /**
     * All colour constants are parsed once, when the class loads. This one is the background of
     * the week header row built in drawFrame.
     */
    public final static int COLOR_BG_WEEK_TITLE = Color.parseColor("#17D0D2");
    // 日历标题文字颜色
    public final static int COLOR_TX_WEEK_TITLE = Color.parseColor("#FFFFFF");

    //在今天之前的日期的背景色
    public final static int BEFORE_TODAY_BACKGROUND = Color.parseColor("#FFE4E4E4");

    // 日历本月日期文字颜色
    public final static int COLOR_TX_THIS_MONTH_DAY = Color.parseColor("#000000");

    // 日历其它月日期文字颜色
    public final static int COLOR_TX_OTHER_MONTH_DAY = Color.parseColor("#ff999999");

    // 日历今天标数字颜色
    public final static int COLOR_TX_THIS_DAY = Color.parseColor("#CD2836");

    // 日历今天标识日期背景色
    public final static int COLOR_BG_THIS_DAY = Color.parseColor("#ffcccccc");

    // 日历背景色
    public final static int COLOR_BG_CALENDAR = Color.parseColor("#FFFFFF");

    // 日历选中日日期文字颜色
    public final static int COLOR_TX_SEL_DAY = Color.parseColor("#FFFFFF");

    /**
     * The two grids alternate as flipper children, and currentCalendar points at the one
     * getDateView writes into. Both grids share the single dates array, so it always describes
     * whichever grid was drawn last.
     */
    private LinearLayout firstCalendar;  // 第一个日历视图
    private LinearLayout secondCalendar; // 第二个日历视图
    private LinearLayout currentCalendar; // 当前的日历视图

    /**
     * calendarYear holds the full year, calendarMonth is 0 to 11, and calendarday is a
     * java.util.Date whose getYear() is the year minus 1900.
     */
    private int calendarYear;   // 记录当前显示的年份
    private int calendarMonth; // 记录当前显示的月份
    private Date calendarday;  // 记录当前日历的日期

    /**
     * Only ROWS_TOTAL rows of dates are filled and shown, giving 42 cells.
     */
    private int ROWS_TOTAL = 6;  // 日历视图共6行
    private int COLS_TOTAL = 7; // 日历视图共7列

    /**
     * The size is fixed at 6 by 7 to match ROWS_TOTAL and COLS_TOTAL; changing those counts
     * without resizing this array breaks setCalendarDate and the click handler.
     */
    private String dates[][] = new String[6][7]; // 日历数据内容

    /**
     * Column 0 is Sunday, which matches Date.getDay(), where Sunday is 0. setCalendarDate uses
     * that value directly as a column index.
     */
    private String[] weekday = {"日", "一", "二", "三", "四", "五", "六"};// 星期对应中文表示

    /**
     * Captured when the view is constructed and used to pick out today's cell. It is not refreshed
     * if the view outlives the day unless setThisday is called.
     */
    private Date thisday = new Date();  // 今天

    private GestureDetector gestureDetector;  // 手势(滑动监听)

    private Animation push_left_in;
    private Animation push_left_out;
    private Animation push_right_in;
    private Animation push_right_out; // 左右滚动动画


    /**
     * Set in drawFrame from the dp10 dimension and used by setMarker to size the marker image.
     */
    private float markerUnit;//标记单位


    /**
     * Keys must be exactly in the yyyy-MM-dd form produced by format, or they never match a cell.
     * Values are drawable resource ids.
     */
    private Map<String, Integer> marksMap = new HashMap<String, Integer>();//日历标记map集

    /**
     * Uses the same keys as marksMap. Despite the method names that mention colour, the values are
     * passed to setBackgroundResource, so they must be resource ids.
     */
    private Map<String, Integer> dayBgColorMap = new HashMap<>();

    private OnCalendarClickListener onCalendarClickListener; //日历点击事件接口
    private OnCalendarDateChangedListener onCalendarDateChangedListener;//日历月份改变事件接口

    /**
     * row is 0 to 5 and col is 0 to 6. dateFormat is the dates entry for that cell, which may
     * belong to the previous or next month.
     */
    public interface OnCalendarClickListener
    { //日历点击

        /**
         * 回调函数
         * @param row
         * @param col
         * @param dateFormat
         */
        void onCalendarClick(int row, int col, String dateFormat);

    }

    //日历月份改变
    public interface OnCalendarDateChangedListener
    {
        /**
         * month is 1 to 12, because lastMonth and nextMonth add 1 to the zero-based calendarMonth
         * before calling.
         */
        void onCalendarDateChanged(int year, int month);
    }

    public SignCalendar(Context context)
    {
        super(context);
        init();
    }

    public SignCalendar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /*
     *
     * 不足位数补零
     * @param number
     * @param fill
     * @return
     */
    private static String addZero(int number, int fill)
    {
        // Pads a number with leading zeros to a width of 2 or 4. For example, addZero(7, 2) gives
        // "07" and addZero(5, 4) gives "0005". Any other fill value returns the number unpadded.
        StringBuilder result = new StringBuilder();
        if (fill == 2)
        {//不足两位补零
            if (number < 10)
            {
                result.append("0").append(number);
            } else
            {
                result.append(number);
            }
        } else if (fill == 4)
        { //不足四位补零
            if (number < 10)
            {
                result.append("000").append(number);
            } else if ((number < 100) && (number > 10))
            {
                result.append("00").append(number);
            } else if ((number < 1000) && (number > 100))
            {
                result.append("0").append(number);
            } else
            {
                result.append(number);
            }
        } else
        {
            result.append(number);
        }
        return result.toString();
    }

    /**
     * 绘制日历框架
     *
     * @param layout 为日历添加相应的view
     */
    private void drawFrame(LinearLayout layout)
    {
        // 星期标题栏
        LinearLayout calendarWeek = new LinearLayout(getContext());
        // The header gets weight 0.5 and the body gets weight 7, so the header takes 0.5/7.5 of
        // the height. Inside the body, each row and each cell has weight 1, which produces equal
        // 7-column and 6-row divisions.
        calendarWeek.setBackgroundColor(COLOR_BG_WEEK_TITLE);
        calendarWeek.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams paramsthree = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.5f);
        markerUnit = getResources().getDimension(R.dimen.dp10);
        calendarWeek.setLayoutParams(paramsthree);
        // The header must be child 0 and the body child 1 of the grid, because getDateView reads
        // child 1.
        layout.addView(calendarWeek);

        for (int col = 0; col < COLS_TOTAL; col++)
        {   //绘制日历的第一行（星期）
            TextView weeks = new TextView(getContext());
            weeks.setGravity(Gravity.CENTER);
            weeks.setPadding(0, 10, 0, 10);
            weeks.setText(weekday[col]);
            weeks.setTextColor(Color.WHITE);
            LinearLayout.LayoutParams paramsone = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            weeks.setLayoutParams(paramsone);
            calendarWeek.addView(weeks);
        }

        LinearLayout layoutv = new LinearLayout(getContext());
        layoutv.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams paramstwo = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0, 7f);
        layoutv.setLayoutParams(paramstwo);
        layout.addView(layoutv);

        for (int row = 0; row < ROWS_TOTAL; row++)
        { // 绘制日历的日期
            LinearLayout layouth = new LinearLayout(getContext());
            layouth.setOrientation(LinearLayout.HORIZONTAL); // 水平布局方式
            LinearLayout.LayoutParams paramstwo02 = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, 0, 1f);
            layouth.setLayoutParams(paramstwo02);
            layoutv.addView(layouth);

            for (int col = 0; col < COLS_TOTAL; col++)
            { // 循环将每一天的日期添加到日历当中
                LinearLayout.LayoutParams paramsone02 = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                RelativeLayout re = new RelativeLayout(getContext());
                re.setLayoutParams(paramsone02);
                re.setBackgroundResource(R.drawable.calendar_day_bg);
                // setOnClickListener just below makes the cell clickable again, so every cell ends
                // up responding to clicks.
                re.setClickable(false);
                layouth.addView(re);

                re.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {

                        // Row and column are recovered from the cell's position in its parent
                        // containers, not captured from the loop variables. Either index stays 0
                        // if no match is found.
                        ViewGroup layouth = (ViewGroup) v.getParent();

                        // 未找到时为0
                        int col = 0;
                        for (int i = 0; i < layouth.getChildCount(); i++)
                        {
                            if (v.equals(layouth.getChildAt(i)))
                            {
                                col = i;
                                break;
                            }
                        }

                        ViewGroup layoutv = (ViewGroup) layouth.getParent();
                        int row = 0;
                        for (int i = 0; i < layoutv.getChildCount(); i++)
                        {
                            if (layouth.equals(layoutv.getChildAt(i)))
                            {
                                row = i;
                                break;
                            }
                        }

                        if (onCalendarClickListener != null)
                        {
                            // dates is read when the click happens, so the listener receives the
                            // string written by the most recent setCalendarDate.
                            onCalendarClickListener.onCalendarClick(row, col, dates[row][col]);
                        }
                    }
                });
            }
        }
    }

    /**
     * 格式化日期
     *
     * @param date
     * @return String (XXXX-XX-XX)
     */
    private String format(Date date)
    {
        // Builds yyyy-MM-dd from the deprecated Date getters. For example, getMonth() 2 and
        // getDate() 5 produce "-03-05" after adding 1 to the month and zero-padding.
        StringBuilder result = new StringBuilder();
        result.append(SignCalendar.addZero(date.getYear() + 1900, 4)).append("-")
                .append(SignCalendar.addZero(date.getMonth() + 1, 2)).append("-")
                .append(SignCalendar.addZero(date.getDate(), 2));
        return result.toString();
    }

    /**
     * @param year
     * @param month       获取月份的天数
     * @return
     */
    private int getDateNum(int year, int month)
    {
        // year is the offset from 1900, as Date.getYear() returns it, and month is zero-based.
        // clear() resets the day fields, so a current day such as the 31st cannot push the month
        // forward before getActualMaximum runs. For example, month 1 of a leap year yields 29.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year + 1900);
        calendar.set(Calendar.MONTH, month);    //月份从0~11
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 根据行和列获取日期视图
     */
    private RelativeLayout getDateView(int row, int col)
    {
        // Child 1 is the body container from drawFrame; the week header is child 0. All reads and
        // writes through this method go to currentCalendar only.
        LinearLayout rowView = (LinearLayout) this.currentCalendar.getChildAt(1);
        LinearLayout DateView = (LinearLayout) rowView.getChildAt(row);
        return (RelativeLayout) (DateView.getChildAt(col));
    }

    private void init()
    {
        // Both grids must be built by drawFrame before setCalendarDate runs, because getDateView
        // walks their child views. firstCalendar is added first, so it is the child displayed at
        // start.
        this.setBackgroundColor(COLOR_BG_CALENDAR);
        gestureDetector = new GestureDetector(this.getContext(), this);

        // 初始化动画
        push_left_in = AnimationUtils.loadAnimation(this.getContext(),
                R.anim.push_left_in);
        push_left_out = AnimationUtils.loadAnimation(this.getContext(),
                R.anim.push_left_out);
        push_right_in = AnimationUtils.loadAnimation(this.getContext(),
                R.anim.push_right_in);
        push_right_out = AnimationUtils.loadAnimation(this.getContext(),
                R.anim.push_right_out);

        firstCalendar = new LinearLayout(getContext());
        firstCalendar.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        firstCalendar.setLayoutParams(params);

        secondCalendar = new LinearLayout(getContext());
        secondCalendar.setOrientation(LinearLayout.VERTICAL); // 设置布局方式为垂直布局
        LinearLayout.LayoutParams paramstwo = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        secondCalendar.setLayoutParams(paramstwo);

        currentCalendar = firstCalendar; // 第一次进来是第一个日历视图

        // 添加日历视图
        addView(currentCalendar);
        addView(secondCalendar);

        // 绘制日历的框架
       drawFrame(firstCalendar);
        drawFrame(secondCalendar);

        // 初始化时显示本月
        calendarYear = thisday.getYear() + 1900;
        calendarMonth = thisday.getMonth();

        // Day 1 is used so that getDay() gives the weekday the month starts on, which
        // setCalendarDate needs to place the first date.
        calendarday = new Date(calendarYear - 1900, calendarMonth, 1); // 初始化调历月份

        setCalendarDate();
    }

    /**
     * 添加标记
     *
     * @param date
     */
    public void addMark(Date date, int markImage)
    {
        // Delegates to the String overload, which stores the mark and redraws.
        addMark(format(date), markImage);
    }

    /**
     * 添加标记（多个）
     *
     * @param marks
     */
    public void addMarks(Date[] marks, int markImage)
    {
        // Stores every entry first and then redraws once, rather than redrawing per date.
        for (int i = 0; i < marks.length; i++)
        {
            marksMap.put(format(marks[i]), markImage);
        }

        setCalendarDate();
    }

    /**
     * 添加标记（多个）
     *
     * @param marks
     */
    public void addMarks(List<String> marks, int markImage)
    {
        for (int i = 0; i < marks.size(); i++)
            marksMap.put(marks.get(i), markImage);
        setCalendarDate();
    }

    /**
     * 清除所有日期的背景以及标记
     */
    public void clearAll()
    {
        // Unlike removeAllMarks and removeAllBgColor, this does not call setCalendarDate, so cells
        // keep their current markers and backgrounds until the next redraw.
        marksMap.clear();
        dayBgColorMap.clear();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Every touch goes to the gesture detector first. The listener methods here all return
        // false, so the detector normally reports the event as unhandled, and it still reaches the
        // day cells for click handling.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev))
        {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取当前月份
     */
    public int getCalendarMonth()
    {

        // Derived from calendarday, so it returns 1 to 12 regardless of calendarMonth.
        return calendarday.getMonth() + 1;
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public int getCalendarYear()
    {
        return calendarday.getYear() + 1900;
    }

    /**
     * 获取日历某个日期数据
     *
     * @param row
     * @param col
     * @return
     */
    public String getDate(int row, int col)
    {
        // row must be 0 to 5 and col 0 to 6; the array is indexed with no bounds check.
        return dates[row][col];
    }

    public Map<String, Integer> getDayBgColorMap()
    {
        // Returns the live map. Changes made through it do not redraw until something calls
        // setCalendarDate.
        return dayBgColorMap;
    }

    public OnCalendarClickListener getOnCalendarClickListener()
    {
        return onCalendarClickListener;
    }

    public OnCalendarDateChangedListener getOnCalendarDateChangedListener()
    {
        return onCalendarDateChangedListener;
    }

    /**
     * 获取今天的日期
     *
     * @return
     */
    public Date getThisday()
    {
        return thisday;
    }

    /**
     * 当日期是否有标记
     *
     * @param str
     * @return
     */
    public boolean hasMarked(String str)
    {
        // Expects the yyyy-MM-dd key form produced by format.
        return marksMap.get(str) != null;
    }

    /**
     * 上月
     */
    public synchronized void lastMonth()
    {
        // Switching the current grid before drawing makes setCalendarDate fill the hidden grid.
        // Because the flipper has only two children, showPrevious then reveals that grid using the
        // right-slide animations.
        if (currentCalendar == firstCalendar)
        {
            currentCalendar = secondCalendar;
        }
        else
        {
            currentCalendar = firstCalendar;
        }

        setInAnimation(push_right_in);
        setOutAnimation(push_right_out);

        // January wraps back to December of the previous year.
        if (calendarMonth == 0)
        {
            calendarYear--;
            calendarMonth = 11;
        }
        else
        {
            calendarMonth -= 1;
        }

        calendarday = new Date(calendarYear - 1900, calendarMonth, 1);

        setCalendarDate();
        this.showPrevious();

        if (onCalendarDateChangedListener != null)
        {
            // Fires after the flip has started, so listeners see the new year and a 1-based month.
            onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth + 1);// 回调函数
        }
    }

    /**
     * 下月
     */
    public synchronized void nextMonth()
    {

        // Uses the same grid swap as lastMonth, but reveals the new grid with showNext and the
        // left-slide animations.
        if (currentCalendar == firstCalendar)
        {
            currentCalendar = secondCalendar;
        }
        else
        {
            currentCalendar = firstCalendar;
        }

        setInAnimation(push_left_in);
        setOutAnimation(push_left_out);

        // December wraps to January of the following year.
        if (calendarMonth == 11)
        {
            calendarYear++;
            calendarMonth = 0;
        }
        else
        {
            calendarMonth += 1;
        }

        calendarday = new Date(calendarYear - 1900, calendarMonth, 1);

        setCalendarDate();
        this.showNext();

        if (onCalendarDateChangedListener != null)
        {
            onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth + 1);
        }
    }

    @Override
    public boolean onDown(MotionEvent e)
    {

        return false;
    }

    //设置监听
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY)
    {
        // Only the horizontal distance matters; velocity and vertical movement are ignored. For
        // example, a finger moving from x 300 to 250 gives a difference of 50, which is over 20,
        // so the next month is shown. Moving from 250 to 300 gives -50, which shows the previous
        // month.
        if (e1.getX() - e2.getX() > 20)
        {
            // 向左滑动
            nextMonth();
        }
        else if (e1.getX() - e2.getX() < -20)
        {
            // 向右滑动
            lastMonth();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY)
    {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {

        return false;
    }

    /**
     * 绘制日历里的日期
     */
    private void setCalendarDate()
    {
        int calendarField = 0;
        // startDayOfWeek (0 is Sunday) is the column of day 1. calendarField counts the days of
        // the shown month placed so far, and nextMonth numbers the overflow cells starting at 1.
        int startDayOfWeek = this.calendarday.getDay();
        int dateNumOfMonth = getDateNum(this.calendarday.getYear(),
                this.calendarday.getMonth());// 当月日期数
        int nextMonth = 1;
        for (int row = 0; row < ROWS_TOTAL; row++)
        {
            for (int col = 0; col < COLS_TOTAL; col++)
            {
                // This branch fills all leading cells of row 0 at once. For example, if the month
                // starts on a Wednesday (3) and the previous month has 30 days, lastMonthDate
                // starts at 30 - 3 + 1 = 28, and cells 0 to 2 show 28, 29 and 30.
                if (row == 0 && col == 0 && startDayOfWeek != 0)
                { // 如果这个月的第一天不是星期日，则绘制最上面星期的上个月的日期。
                    int lastMonthDate = 1;
                    int lastYear = this.calendarday.getYear();
                    // The default of 11 handles January, whose previous month is December of the
                    // prior year.
                    int startMonth = 11;
                    if (this.calendarday.getMonth() == 0)
                    {
                        lastYear = this.calendarday.getYear() - 1;
                    }
                    else
                    {
                        lastYear = this.calendarday.getYear();
                        startMonth = this.calendarday.getMonth() - 1;
                    }
                    lastMonthDate = getDateNum(lastYear, startMonth)
                            - startDayOfWeek + 1;
                    for (int i = 0; i < startDayOfWeek; i++)
                    {
                        RelativeLayout dateView = getDateView(row, i);
                        dateView.setGravity(Gravity.CENTER);

                        TextView textView = null;
                        // One child means the cell has only its text. More than one means
                        // setMarker put a marker image at index 0 with the text at index 1. No
                        // children means this is the first draw, so a TextView is created.
                        if (dateView.getChildCount() == 1)
                        { //只有日期文字
                            textView = (TextView) dateView.getChildAt(0);
                        }
                        else if (dateView.getChildCount() > 1)
                        { //如果之前包含标记点标示
                            textView = (TextView) dateView.getChildAt(1);
                        }
                        else
                        {
                            RelativeLayout.LayoutParams params
                                    = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                    LayoutParams.WRAP_CONTENT);
                            textView = new TextView(getContext());
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            textView.setLayoutParams(params);
                            textView.setGravity(Gravity.CENTER);
                            dateView.addView(textView);
                        }

                        textView.setText(Integer.toString(lastMonthDate));
                        textView.setTextColor(COLOR_TX_OTHER_MONTH_DAY);// 上个月或者下个月的文字显示颜色

                        // lastYear is already the 1900-based offset that the Date constructor
                        // expects, so no adjustment is needed here.
                        dates[0][i] = format(new Date(lastYear,
                                startMonth, lastMonthDate));

                        if (dayBgColorMap.get(dates[0][i]) != null)
                        {
                            textView.setBackgroundResource(dayBgColorMap.get(dates[0][i]));
                            textView.setTextColor(COLOR_TX_OTHER_MONTH_DAY);

                        }
                        else
                        {
                            textView.setBackgroundColor(Color.TRANSPARENT);
                        }

                        setMarker(dateView, 0, i); //设置自定义标记

                        lastMonthDate++;
                    }
                    // The loop increment then moves to column startDayOfWeek, where day 1 of the
                    // shown month goes.
                    col = startDayOfWeek - 1;
                }
                else
                { //绘制当月的天数
                    RelativeLayout dateView = getDateView(row, col);
                    dateView.setGravity(Gravity.CENTER);

                    TextView textView = null;
                    if (dateView.getChildCount() == 1)
                    {
                        textView = (TextView) dateView.getChildAt(0);
                    }
                    else if (dateView.getChildCount() > 1)
                    {
                        textView = (TextView) dateView.getChildAt(1);
                    }
                    else
                    {
                        RelativeLayout.LayoutParams params
                                = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        textView = new TextView(getContext());
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        textView.setLayoutParams(params);
                        textView.setGravity(Gravity.CENTER);

                        dateView.addView(textView);
                    }

                    // Once every day of the month is placed, the remaining cells of the 42 show
                    // the next month.
                    if (calendarField < dateNumOfMonth)
                    {
                        // 为日历填充天数
                        calendarField++;
                        dates[row][col] = format(new Date(this.calendarday.getYear(),
                                this.calendarday.getMonth(), calendarField));
                        textView.setText(Integer.toString(calendarField));
                        // Today's cell shows a text label in COLOR_TX_THIS_DAY instead of its
                        // number. This needs day, month and year of thisday to all match the cell.
                        if (this.thisday.getDate() == calendarField
                                && this.thisday.getMonth() == this.calendarday.getMonth()
                                && this.thisday.getYear() == this.calendarday.getYear())
                        { // 如果是系统的今天，显示"今天"
                            textView.setText("今天");
                            textView.setTextColor(COLOR_TX_THIS_DAY);  //今天日期的文字颜色
                        }
                        else if (this.thisday.getMonth() == this.calendarday.getMonth()
                                && this.thisday.getYear() == this.calendarday.getYear())
                        { // 不是今天
                            textView.setTextColor(COLOR_TX_THIS_MONTH_DAY);

                        }
                        else
                        {
                            //不是本月
                            textView.setTextColor(COLOR_TX_OTHER_MONTH_DAY);

                        }
                         if (dayBgColorMap.get(dates[row][col]) != null)
                        {
                        }

                        setMarker(dateView, row, col); //设置自定义标记
                    }
                    else
                    { //绘制下个月的天数
                        // December's overflow cells belong to January of the next year.
                        if (this.calendarday.getMonth() == 11)
                        {
                            dates[row][col] = format(new Date(this.calendarday.getYear() + 1,
                                    0, nextMonth));
                        }
                        else
                        {
                            dates[row][col] = format(new Date(this.calendarday.getYear(),
                                    this.calendarday.getMonth() + 1, nextMonth));
                        }
                        textView.setText(Integer.toString(nextMonth));
                        textView.setTextColor(COLOR_TX_OTHER_MONTH_DAY); // 上个月或者下个月的文字显示颜色

                        if(dayBgColorMap.get(dates[row][col])==null) {
                             textView.setBackgroundColor(Color.TRANSPARENT);
                     } else {
                             textView.setBackgroundResource(dayBgColorMap.get(dates[row][col]));
                     }

                        setMarker(dateView, row, col); //设置自定义标记
                        nextMonth++;

                    }
                }
            }
        }
    }

    /**
     * 为日历添加自定义标记
     *
     * @param dateView 某一天的视图
     * @param row      某一天的行数
     * @param col      某一天的列数
     */
    private void setMarker(RelativeLayout dateView, int row, int col)
    {
        // For a marked date, the marker image is inserted at index 0 and the text is removed and
        // re-added at the end, so it draws on top of the image. A cell that already has a marker
        // only has its text moved to the end again. For an unmarked cell with an image, the child
        // at index 0 is removed.
        int sizeCount = dateView.getChildCount();
        if (marksMap.get(dates[row][col]) != null)
        { // 标记日期
            if (sizeCount < 2)
            {//先添加标记点
                TextView textView = (TextView) dateView.getChildAt(0);
                textView.setTextColor(COLOR_TX_SEL_DAY);

                RelativeLayout.LayoutParams lv = new RelativeLayout.LayoutParams(
                        (int) (markerUnit * 2), (int) (markerUnit * 2));
                lv.setMargins(0, 5, 0, 5);
                lv.addRule(RelativeLayout.CENTER_IN_PARENT);
                // These assignments set the final marker size to 100 by 100 pixels, replacing the
                // markerUnit-based size given to the constructor.
                lv.height=100;
                lv.width=100;
                ImageView img = new ImageView(getContext());
                img.setImageResource(marksMap.get(dates[row][col]));
                img.setLayoutParams(lv);
                img.setImageResource(R.mipmap.tu_qiandaojilu_yuan);
                dateView.addView(img, 0);

                dateView.removeView(dateView.getChildAt(1));
                dateView.addView(textView);
            }
            else
            {
                TextView textView = (TextView) dateView.getChildAt(1);

                textView.setTextColor(COLOR_TX_SEL_DAY);
                dateView.removeView(dateView.getChildAt(1));
                dateView.addView(textView);
            }
        }
        else
        { //不标记
            if (sizeCount > 1)
                dateView.removeView(dateView.getChildAt(0));
        }
    }

    //清除所有日期的背景色
    public void removeAllBgColor()
    {
        // Clears the map and redraws so the change shows immediately.
        dayBgColorMap.clear();
        setCalendarDate();
    }


    //删除所有标记
    public void removeAllMarks()
    {
        marksMap.clear();
        setCalendarDate();
    }

    /**
     * 删除某天背景色
     *
     * @param date
     */
    public void removeCalendarDayBgColor(Date date)
    {
        removeCalendarDayBgColor(format(date));
    }

    /**
     * 删除某天标记点
     *
     * @param date
     */
    public void removeMark(Date date)
    {
        removeMark(format(date));
    }


    /**
     * 给某天设置背景色
     *
     * @param date
     * @param color
     */
    public void setCalendarDayBgColor(Date date, int color)
    {
        setCalendarDayBgColor(format(date), color);
    }

    /**
     * 给某些天设置背景色
     *
     * @param dates
     * @param color
     */
    public void setCalendarDaysBgColor(List<String> dates, int color)
    {
        for (int i = 0; i < dates.size(); i++)
        {
            dayBgColorMap.put(dates.get(i), color);
        }
        setCalendarDate();
    }

    public void setDayBgColorMap(Map<String, Integer> dayBgColorMap)
    {
        // Keeps the caller's map by reference, so later changes on either side are shared. It does
        // not redraw.
        this.dayBgColorMap = dayBgColorMap;
    }

    /**
     * 设置日历点击事件
     */
    public void setOnCalendarClickListener(
            OnCalendarClickListener onCalendarClickListener)
    {
        this.onCalendarClickListener = onCalendarClickListener;
    }

    /**
     * 设置日历月份改变事件
     */
    public void setOnCalendarDateChangedListener(
            OnCalendarDateChangedListener onCalendarDateChangedListener)
    {
        this.onCalendarDateChangedListener = onCalendarDateChangedListener;
    }

    /*
     * 设置今天的日期
     * @param thisday
     */
    public void setThisday(Date thisday)
    {
        // Takes effect only at the next setCalendarDate call.
        this.thisday = thisday;
    }

    /**
     * 显示指定年月的日历
     *
     * @param year
     * @param month
     */
    public void showCalendar(int year, int month)
    {
        calendarYear = year;
        // month is 1 to 12. The grid is redrawn in place, without a flip and without calling
        // onCalendarDateChanged.
        calendarMonth = month - 1; // 月份从0开始，0~11
        calendarday = new Date(calendarYear - 1900, calendarMonth, 1);
        setCalendarDate();
    }


    //删除某天背景色
    public void removeCalendarDayBgColor(String date)
    {
        dayBgColorMap.remove(date);
        setCalendarDate();
    }

    //删除某天标记
    public void removeMark(String date)
    {
        marksMap.remove(date);
        setCalendarDate();
    }

    //给某天设置背景色
    public void setCalendarDayBgColor(String date, int color)
    {
        dayBgColorMap.put(date, color);
        setCalendarDate();
    }


    //添加标记
    public void addMark(String date, int markImage)
    {
        marksMap.put(date, markImage);
        setCalendarDate();
    }


    //给某些天设置背景色
    public void setCalendarDayBgColor(String dates[], int color)
    {
        // Stores every date first and then redraws once.
        for (int i = 0; i < dates.length; i++)
        {
            dayBgColorMap.put(dates[i], color);
        }
        setCalendarDate();
    }


    /**
     * 显示当前月的日历
     */
    public void showCalendar()
    {
        // Returns the view to the current month, drawn into the current grid with no animation or
        // listener call. thisday is not updated here.
        Date date = new Date();
        calendarYear = date.getYear() + 1900;
        calendarMonth = date.getMonth();
        calendarday = new Date(calendarYear - 1900, calendarMonth, 1); // 初始化日历日期
        setCalendarDate();
    }


}
