/*
 * Shows a course's lessons in a RecyclerView under a header with learned and total lesson counts,
 * loading data through CoursePresenter and receiving results through the CourseView callbacks.
 * Intent extras read in getIntentDate supply courseId and specificationId, getDateForService
 * requests the list, and courseList fills the adapter and scrolls to the lesson marked as current.
 * Expanding an item, or an EventBus message, requests one lesson's detail, which courseLessionList
 * writes into the entry at newCurrentPosition. The two position fields are shared by these
 * callbacks and hold list indexes, one less than adapter positions because the header takes
 * position 0.
 */
package com.gl.srpb.ui.course.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gl.srpb.R
import com.gl.srpb.base.BaseActivityMvp
import com.gl.srpb.ui.bean.AudioCourseDetailBean
import com.gl.srpb.ui.bean.BasicCourseDetailBean
import com.gl.srpb.ui.bean.BasicCourseListBean
import com.gl.srpb.ui.bean.EventMessage
import com.gl.srpb.ui.bean.LessionDataBean
import com.gl.srpb.ui.course.adapter.BasicPdfCourseListAdapter
import com.gl.srpb.ui.course.presenter.CoursePresenter
import com.gl.srpb.ui.course.view.CourseView
import com.gl.srpb.ui.dialog.SingleDialogFragment
import com.gl.srpb.ui.recymanager.LinearLayoutTryCManager
import app.util.LogUtils
import app.util.SpanTextUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BasicPdfCourseListActivity : BaseActivityMvp<CoursePresenter>(), CourseView {

    private var specificationId: String = ""
    private var title: String = ""
    private var courseId = ""
    private var mList: MutableList<LessionDataBean> = ArrayList()
    private var adapter: BasicPdfCourseListAdapter? = null
    override fun getContentViewResId(): Int {
        return R.layout.activity_basic_course
    }

    /**
     * List index of the lesson last marked current; stays 0 when no entry carries lessonLocation
     * 1.
     */
    private var currentPosition = 0//当前播放的(完成学习以后)
    /**
     * Index that courseLessionList and courseRefreshList write to, so it must be set before the
     * matching request is made.
     */
    private var newCurrentPosition = 0//播放的

    override fun bindViews() {
        EventBus.getDefault().register(this)
        val top_title = findViewById<TextView>(R.id.main_top_title)
        top_title.text = title
        val headerView = LayoutInflater.from(context)
            .inflate(R.layout.include_basic_course_header, null) as RelativeLayout
        // These lateinit header fields are only assigned here, so courseList and courseRefreshList
        // depend on bindViews having run first.
        tvCourseCount = headerView.findViewById(R.id.tvCourseCount)
        tvCourseTotal = headerView.findViewById(R.id.tvCourseTotal)
        val layoutManager = LinearLayoutTryCManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = layoutManager
        // The adapter starts with no data and is filled later by setNewData in courseList.
        adapter = BasicPdfCourseListAdapter(null, specificationId)
        adapter!!.addHeaderView(headerView)
        recyclerView.adapter = adapter
    }

    override fun initViews() {

    }

    override fun initListeners() {
        adapter?.setListener(object : BasicPdfCourseListAdapter.OnItemClickListener {

            override fun itemStudyClick(title: String?, type: String?) {

            }


            override fun itemExcand(contentId: String?, newposition: Int) {
                // Converts the adapter position to a list index by skipping the header, e.g.
                // tapping position 3 targets mList[2].
                newCurrentPosition = newposition - 1//点击展开
                LogUtils.e("dddddddddd", contentId + "//" + newposition)
                mPresenter!!.getCourseLessonList(specificationId, contentId)
            }

        })
    }

    override fun courseList(data: BasicCourseListBean) {
        val totalNum = data.taskNum
        val spannableBuilder = SpanTextUtils.join(
            "已学", data.finshTaskNum.toString(), "节",
            resources.getColor(R.color.main_color_1)
        )
        tvCourseCount.setText(spannableBuilder)
        tvCourseTotal.setText("/共" + totalNum + "节")

        mList = data.list
        LogUtils.e("dddddddd", mList.size.toString() + "//" + totalNum)
        // Any exception from the adapter update or the scroll is printed and dropped, while the
        // header text set above stays updated.
        try {
            adapter?.setNewData(mList)

            //将上次学习的加入到当前播放位置,普通的课程，分配当前任务position
            for (i in 0..data.list.size - 1) {
                // If several entries carry lessonLocation 1 the last one wins; if none do, both
                // positions keep their earlier values.
                if (1 == data.list[i].lessonLocation) {
                    currentPosition = i
                    newCurrentPosition = i
                }
            }

            adapter?.notifyDataSetChanged()

            LogUtils.e("dddddddd", currentPosition.toString() + "")
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
            // Adds one for the header, so list index 4 scrolls to adapter position 5.
            recyclerView.scrollToPosition(currentPosition + 1)

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    private lateinit var tvCourseCount: TextView
    private lateinit var tvCourseTotal: TextView
    override fun assemblyFinishData() {

    }

    override fun studyComponentData(data: BasicCourseDetailBean) {

    }

    override fun audioList(data: BasicCourseListBean) {

    }

    override fun audioDetail(data: AudioCourseDetailBean) {

    }

    override fun courseLessionList(data: LessionDataBean) {
        // Marks the requested entry as current and attaches the returned assembly list before
        // redrawing.
        mList[newCurrentPosition].lessonLocation = 1
        mList[newCurrentPosition].assemblyList = data.assemblyList

        currentPosition = newCurrentPosition//实际播放的位置
        adapter?.notifyDataSetChanged()
    }

    override fun returnMsg(code: String, message: String) {

    }

    /**
     * Updates the header counts like courseList but keeps the existing list, only setting
     * lessonStatus 2 on the entry at newCurrentPosition when that index is inside the list.
     */
    override fun courseRefreshList(data: BasicCourseListBean) {
        val totalNum = data.taskNum
        val spannableBuilder = SpanTextUtils.join(
            "已学", data.finshTaskNum.toString(), "节",
            resources.getColor(R.color.main_color_1)
        )
        tvCourseCount.setText(spannableBuilder)
        tvCourseTotal.setText("/共" + totalNum + "节")
        LogUtils.e("dddddddd", newCurrentPosition.toString() + "//" + currentPosition.toString())
        if (newCurrentPosition < mList.size) {
            mList[newCurrentPosition].lessonStatus = 2
            adapter?.notifyDataSetChanged()
        }

    }

    override fun getDateForService() {
        super.getDateForService()
        mPresenter!!.getCourselist(courseId, false)
    }


    override fun getIntentDate() {
        super.getIntentDate()
        // Kotlin's toString on a missing extra yields the text "null" instead of throwing.
        title = intent.getStringExtra("title").toString()//标题
        courseId = intent.getStringExtra("courseId").toString()//课程id
        specificationId = intent.getStringExtra("specificationId").toString()
    }


    override fun returnDisposable(d: Disposable) {

    }


    /**
     * 接收学习完成后的状态同步
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(event: EventMessage) {
        LogUtils.e("dddddddddd", event.code.toString() + "")
        // Code 4001 carries the finished lesson id in data and reloads that lesson, 4002 reloads
        // the course list with true instead of the false used on first load, and 4003 only moves
        // newCurrentPosition.
        if (4001 == event.code) {
            val lessionId = event.data.toString()//完成的lessionId
            mPresenter!!.getCourseLessonList(specificationId, lessionId)
        } else if (4002 == event.code) {//普通课程播放完毕后刷新已学习数据
            mPresenter!!.getCourselist(courseId, true)
        } else if (4003 == event.code) {//普通课程播放完毕后刷新新的位置
             // Same header offset as itemExcand: position 5 becomes list index 4.
             newCurrentPosition = event.position - 1
        }
    }

    override fun createPresenter(): CoursePresenter {
        return CoursePresenter()
    }

    override fun showMsg(msg: String) {
        // The message "-1" opens a dialog that cannot be cancelled and whose button closes this
        // screen; any other message is shown as a toast.
        if ("-1" == msg) {
            SingleDialogFragment.newInstance("暂无课程观看权限，请联系客服开通", "知道了", "温馨提示") {
                finish()
            }
                .setCanCancel(false)
                .show(this)
        } else {
            showToast(msg)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in bindViews so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this)
    }

    @OnClick(R.id.md_tv_main_left)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.md_tv_main_left -> finish()
        }
    }
}
