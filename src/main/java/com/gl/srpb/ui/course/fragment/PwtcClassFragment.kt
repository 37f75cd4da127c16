/*
 * Shows the user's course list. The presenter fetches class data whenever the fragment resumes or
 * the user pulls to refresh, and `setClassData` receives the result. That callback flattens
 * courses and their chapters into a typed item list for the adapter, then uses `courseStatus` to
 * switch between the empty view and the refreshable list. `recordLink` from the latest response
 * drives both the top-right image and its click, and `productType` from the arguments goes into
 * every fetch and the study screen intent.
 */
package com.gl.srpb.ui.course.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.gl.srpb.R
import com.gl.srpb.base.BaseFragmentMvp
import com.gl.srpb.listener.CourseHelper
import com.gl.srpb.listener.CourseListImplNbc
import com.gl.srpb.ui.bean.Chapter
import com.gl.srpb.ui.bean.ClassBean
import com.gl.srpb.ui.bean.Course
import com.gl.srpb.ui.bean.ItemModel
import com.gl.srpb.ui.course.activity.PwtcStudyActivity
import com.gl.srpb.ui.course.adapter.PwctClasAdapter
import com.gl.srpb.ui.course.presenter.PwtcClassFragPresenter
import com.gl.srpb.ui.course.view.PwtcClassFragView
import io.reactivex.disposables.Disposable

// 我的课程列表
class PwtcClassFragment : BaseFragmentMvp<PwtcClassFragPresenter?>(), PwtcClassFragView,
    CourseListImplNbc {
    /**
     * Set from the host activity in `onCreateCustomerView`; `lateinit`, so any read before that
     * throws.
     */
    private lateinit var mContext: Context
    private var pwtcFragClassAdapter: PwctClasAdapter? = null
    private val data = mutableListOf<Course>()
    private var productType: String? = ""
    private var recordLink: String? = ""
    /**
     * Only `recycler` uses a safe call; the other lookups use `view!!` and throw if read while the
     * fragment has no view.
     */
    private val recycler get() = view?.findViewById<RecyclerView>(R.id.recycler)
    private val refreshLayout get() = view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    private val main_img_right get() = view!!.findViewById<ImageView>(R.id.main_img_right)
    private val main_top_title get() = view!!.findViewById<TextView>(R.id.main_top_title)
    private val main_top_left get() = view!!.findViewById<View>(R.id.main_top_left)
    private val llEmpty get() = view!!.findViewById<View>(R.id.llEmpty)
    private val tvClassTime get() = view!!.findViewById<TextView>(R.id.tvClassTime)
    override fun createPresenter(): PwtcClassFragPresenter {
        return PwtcClassFragPresenter()
    }

    override fun onCreateCustomerView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The `as Context` cast throws if the fragment is not attached to an activity at this
        // point.
        mContext = activity as Context
        return inflater.inflate(R.layout.fragment_pwtc_class, container, false)
    }

    override fun bindViews(view: View?) {

        recycler?.apply {
            setHasFixedSize(true)
            // 创建一个线性布局管理器并设置
            layoutManager = LinearLayoutManager(this@PwtcClassFragment.mContext, LinearLayoutManager.VERTICAL, false)
            // The adapter exists only after this runs, so `setListener` in `initListeners` reaches
            // it only if `bindViews` ran first; otherwise the safe call silently skips it.
            pwtcFragClassAdapter = PwctClasAdapter(this@PwtcClassFragment.activity)
            adapter = pwtcFragClassAdapter
        }
    }

    override fun getIntentDate() {
        super.getIntentDate()
        // A missing key sets `productType` to null, replacing the empty-string default.
        productType = arguments?.getString("productType")
    }

    override fun initViews() {
        showProgress()

    }

    override fun handleInCashbackActivityHint(show: String) {
        CourseHelper.showCashbackHint(show, context as FragmentActivity)
    }

    override fun handleIsshowLearnRecordsEntry() {
        CourseHelper.loadRecordImage(recordLink, main_img_right)
    }

    override fun handleLearnRecordsClick() {
        CourseHelper.openRecordLink(context, recordLink)
    }

    override fun initListeners() {

        main_top_title.text = "我的课程"
        main_top_left.visibility = View.VISIBLE
        main_top_left.setOnClickListener {
            activity?.finish()
        }

        // `recordLink` is read at click time, so the link comes from the most recent response.
        main_img_right.setOnClickListener { handleLearnRecordsClick() }

        refreshLayout?.apply {
            setEnableRefresh(true)
            // Load-more is off because every refresh reloads the whole list.
            setEnableLoadMore(false)
            setOnRefreshListener {
                showProgressDialog()
                // Uses the same fetch as `onResume`; the dialog is dismissed in `setClassData` or
                // `showMsg`.
                mPresenter?.getWorksDataFromService(productType)
            }
        }
        pwtcFragClassAdapter?.setListener(object : PwctClasAdapter.OnItemClickListener {
            override fun itemStudyClick(productChapterId: String?, isFinished: Boolean) {
                mContext.startActivity(
                    Intent(mContext, PwtcStudyActivity::class.java)
                        .putExtra("productChapterId", productChapterId)
                        .putExtra("productType", productType)
                        .putExtra("isFinished", isFinished)
                )
            }

            override fun itemPracticeClick(productChapterId: String?) {
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun showMsg(msg: String?) {
        dismissProgressDialog()
        // Ends both the dialog and the refresh spinner; the message text itself is not displayed.
        refreshLayout.finishRefresh(true)
    }

    override fun returnMsg(code: String?, message: String?) {
    }

    override fun onClick(v: View?) {
    }

    private val list = mutableListOf<ItemModel>()
    private var isFirstLoadData = true
    override fun setClassData(bean: ClassBean) {
        refreshLayout.finishRefresh(true)
        dismissProgressDialog()
        recordLink = bean.recordLink
        // The cashback hint and record image load only on the first response; later responses
        // update `recordLink` but do not reload the image.
        if (isFirstLoadData) {
            isFirstLoadData = false
            handleInCashbackActivityHint(bean.show)
            handleIsshowLearnRecordsEntry()
        }

        // When `courses` is empty, the previous data and adapter contents stay as they were.
        if (bean.courses.isNotEmpty()) {
            data.clear()
            data.addAll(bean.courses)
            list.clear()
            // Type 1 is a single leading item, and each course adds a type-3 item followed by one
            // type-2 item per chapter. For example, two courses with 2 and 1 chapters give
            // 1+(1+2)+(1+1)=6 items.
            list.add(ItemModel(1, null))
            for (i in data.indices) {
                val course = data[i]
                list.add(ItemModel(3, course))

                for (j in 0..course.chapterList.size - 1) {
                    // Throws `ClassCastException` if a chapter list entry is not a `Chapter`.
                    val chapter = course.chapterList[j] as Chapter
                    list.add(ItemModel(2, chapter))
                }
            }

            // The same `list` instance is handed over on every load.
            pwtcFragClassAdapter?.setNewData(list)
        }

        // "0"：显示空视图；"1"：显示课程列表；"2"：显示空视图及开课时间
        when (bean.courseStatus) {
            "0" -> {
                llEmpty.visibility = View.VISIBLE
                refreshLayout.visibility = View.GONE
            }
            "1" -> {
                llEmpty.visibility = View.GONE
                refreshLayout.visibility = View.VISIBLE
            }
            "2" -> {
                llEmpty.visibility = View.VISIBLE
                refreshLayout.visibility = View.GONE
                tvClassTime.text = "您报名的课程将于${bean.courseDate}开课"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first display, so the list is reloaded after
        // returning from the study screen.
        mPresenter?.getWorksDataFromService(productType)

    }


    override fun returnDisposable(d: Disposable?) {
    }

    companion object {
        @JvmStatic
        fun newInstance(productType: String) =
            PwtcClassFragment().apply {
                // This bundle is read back in `getIntentDate`.
                arguments = Bundle().apply {
                    putString("productType", productType)
                }
            }
    }
}
