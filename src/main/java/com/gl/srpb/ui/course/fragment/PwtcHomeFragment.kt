/*
 * Shows a two-column, paged grid of works for one product type, with a header that holds a banner
 * carousel and an empty-state hint. newInstance puts the product type and title in the arguments,
 * getIntentDate reads them back, and getDateForService asks the presenter for the notice data and
 * the first page. The presenter answers through setWorksListData, setBannerData and
 * loadWorksDataFinish. workList is edited in place and each change is followed by an adapter
 * notify. Praise counts change on tap before the request is sent, and are also synced from an
 * EventBus event.
 */
package com.gl.srpb.ui.course.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.mvp.BaseMvpFragment
import app.util.LogUtils
import com.gl.srpb.R
import com.gl.srpb.noticeDialog.BannerDataBean
import com.gl.srpb.ui.JSWebViewActivity
import com.gl.srpb.ui.bean.PwtcHomeWorkData
import com.gl.srpb.ui.bean.PwtcHomeWorkDataPraiseEvent
import com.gl.srpb.ui.bean.PwtcHomeWorksList
import com.gl.srpb.ui.course.adapter.PwtcBannerAdapter
import com.gl.srpb.ui.course.adapter.PwtcHomeAdapter
import com.gl.srpb.ui.course.constant.PwtcEventBusBean
import com.gl.srpb.ui.course.presenter.PwtcHomeFragPresenter
import com.gl.srpb.ui.course.view.PwtcHomeFragView
import com.gl.srpb.ui.recymanager.MyGridLayoutManager
import com.gl.srpb.ui.recymanager.PwtcHomeListDivider
import com.gl.srpb.widget.bannerLayout.BannerLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PwtcHomeFragment : BaseMvpFragment<PwtcHomeFragPresenter>(), PwtcHomeFragView {

    /**
     * Set from the host activity in onCreateCustomerView; createPresenter and the banner adapter
     * read it, so it must be assigned before either runs.
     */
    private lateinit var mContext: Context
    private lateinit var bannerLayout: BannerLayout
    /**
     * Handed to PwtcHomeAdapter in bindViews; the list is changed in place and then the adapter is
     * notified, instead of being replaced.
     */
    private var workList: MutableList<PwtcHomeWorkData> = mutableListOf()
    /**
     * Holds the banners shown by the carousel, which may be the server list twice over (see
     * setBannerData).
     */
    private val bannerListNew: MutableList<BannerDataBean> = mutableListOf()
    private lateinit var worksAdapter: PwtcHomeAdapter
    private lateinit var llEmptyView: LinearLayout
    private var productType: String = ""
    private var title: String = ""
    /**
     * page is the last page loaded, overwritten by the server's value; pageCount is the server's
     * total, and load-more only asks for a page while page < pageCount.
     */
    private var page = 1
    private var pageCount = 1

    companion object {
        @JvmStatic
        fun newInstance(productType: String, title: String): PwtcHomeFragment {
            val fragment = PwtcHomeFragment()
            val bundle = Bundle()
            bundle.putString("productType", productType)
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reads mContext, so this depends on onCreateCustomerView having already run.
     */
    override fun createPresenter(): PwtcHomeFragPresenter {
        return PwtcHomeFragPresenter(mContext)
    }

    @SuppressLint("InflateParams")
    override fun bindViews(view: View?) {
        // Registered here and unregistered in onDestroy, so praise events arrive for the whole
        // life of the fragment.
        EventBus.getDefault().register(this)
        // The header is added to the adapter as its first row, which shifts every work by one:
        // work i sits at adapter position i + 1.
        val homeHeadView: View = LayoutInflater.from(context).inflate(R.layout.head_pwtc_home, null)
        bannerLayout = homeHeadView.findViewById(R.id.bannerLayout)
        llEmptyView = homeHeadView.findViewById(R.id.ll_empty)
        worksAdapter = PwtcHomeAdapter(workList).apply {
            addHeaderView(homeHeadView)
        }
    }

    override fun getIntentDate() {
        super.getIntentDate()
        productType = arguments?.getString("productType").toString()
        title = arguments?.getString("title").toString()
    }

    override fun getDateForService() {
        super.getDateForService()
        //公告popID 134 FnrNQZnI 142 RGdQ9azC 151 QzrxtdXv 158 Lny9qopo
        val bannerType = when (productType) {
            "134" -> "FnrNQZnI"
            "141" -> "mqQ4kJra"
            "142" -> "RGdQ9azC"
            "151" -> "QzrxtdXv"
            "158" -> "Lny9qopo"
            else -> ""
        }
        mPresenter.initNoticeDialogManager(bannerType)
        // isRefresh is false here, so when this load finishes, loadWorksDataFinish stops the
        // load-more footer rather than the refresh header.
        mPresenter.getWorksDataFromService(productType, page, false)
    }

    override fun initListeners() {
        worksAdapter.setOnClickListener(object : PwtcHomeAdapter.OnItemClickListenerCustom {
            override fun clickPraiseWorks(isPraise: Boolean, position: Int) {
                // Position 0 is the header row, so taps there are ignored; tapping position 3
                // edits workList[2].
                if (position <= 0) {
                    return
                }
                // The card is updated at once, before the server call. For example, a count of "5"
                // becomes "6" on praise and "4" on unpraise.
                var praise = workList[position - 1].workPraiseNum.toInt()
                if (isPraise) {
                    workList[position - 1].praise = "1"
                    workList[position - 1].workPraiseNum = (praise + 1).toString()
                    mPresenter.praiseWorkService(workList[position - 1].workId, productType)
                } else {
                    // Unpraise only acts while the count is above zero, so the shown count never
                    // drops below zero.
                    if (praise > 0) {
                        workList[position - 1].praise = "0"
                        workList[position - 1].workPraiseNum = (praise - 1).toString()
                        mPresenter.cancelPraiseWorkService(
                            workList[position - 1].workId, productType
                        )
                    }
                }
                // Uses the adapter position, which already counts the header, so no offset is
                // needed.
                worksAdapter.notifyItemChanged(position)
            }

            override fun clickItem(position: Int) {
            }
        })
    }

    override fun initViews() {
        view!!.findViewById<TextView>(R.id.main_top_title).text = title
        view!!.findViewById<ImageButton>(R.id.main_top_left).visibility = View.VISIBLE
        view!!.findViewById<ImageButton>(R.id.main_top_left).setOnClickListener {
            activity?.finish()
        }

        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let { layout ->
            layout.setEnableRefresh(true)
            layout.setEnableLoadMore(true)
            // Resets to page 1 and passes true, so setWorksListData clears the list and
            // loadWorksDataFinish stops the refresh spinner.
            layout.setOnRefreshListener {
                page = 1
                mPresenter.getWorksDataFromService(productType, page, true)
            }
            layout.setOnLoadMoreListener {
                // With page 2 of 3, the next request is page 3; at page 3 of 3 the footer shows
                // that there is no more data.
                if (page < pageCount) {
                    page++
                    mPresenter.getWorksDataFromService(productType, page, false)
                } else {
                    layout.finishLoadMoreWithNoMoreData()
                }
            }
        }
        val layoutManager = MyGridLayoutManager(context, 2)
        view?.findViewById<RecyclerView>(R.id.recyclerview)?.apply {
            (this.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            addItemDecoration(PwtcHomeListDivider(context))
            adapter = worksAdapter
        }
    }

    /**
     * The empty hint lives in the header, so the banner stays visible while the hint is shown.
     */
    override fun isShowEmptyLayout() {
        if (workList.size > 0) {
            llEmptyView.visibility = View.GONE
        } else {
            llEmptyView.visibility = View.VISIBLE
        }
    }

    /**
     * The flag given to getWorksDataFromService decides which indicator is stopped.
     */
    override fun loadWorksDataFinish(isRefresh: Boolean) {
        if (isRefresh) {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
    }

    override fun onCreateCustomerView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mContext = activity as Context
        return inflater.inflate(R.layout.fragment_pwtc_home, container, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDateSynEvent(event: PwtcEventBusBean<PwtcHomeWorkDataPraiseEvent?>) {
        // Applies a praise change made on another screen. Each entry with a matching workId takes
        // the event's praise state and count.
        if (event.type == "WORK_DETAIL_PRAISE_SUCCESS") {
            event.data?.let {
                for ((i, value) in workList.withIndex()) {
                    if (value.workId == it.workId) {
                        workList[i].praise = it.isPraise
                        workList[i].workPraiseNum = it.workPraiseNum
                        this.worksAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Banner autoplay is paused while the fragment is hidden and resumed when it is shown
        // again.
        bannerLayout.setPlaying(!hidden)
    }

    override fun setBannerData(bannerList: List<BannerDataBean>) {
        LogUtils.e("pwtc", "bannerList = " + bannerList.size)
        bannerListNew.clear()
        bannerListNew.addAll(bannerList)
        //只有2个数据时再添加一遍
        if (bannerList.size == 2) {
            bannerListNew.addAll(bannerList)
        }
        val bannerAdapter = PwtcBannerAdapter(mContext, bannerListNew)
        bannerAdapter.setOnBannerItemClickListener { position ->
            val bean = bannerList[position % bannerList.size]
            this.context?.startActivity(
                Intent(getContext(), JSWebViewActivity::class.java).
                    putExtra("url",bean.url)
            )
        }
        bannerLayout.adapter = bannerAdapter
    }

    override fun setWorksListData(worksData: PwtcHomeWorksList) {
        // The server's page replaces the local counter, so later load-more checks use the page the
        // server actually returned.
        page = worksData.page.toInt()
        pageCount = worksData.pageCount.toInt()
        // Page 1 replaces the list, which covers both the first load and pull-to-refresh; later
        // pages are appended.
        if (page == 1) {
            workList.clear()
        }
        // When there is only one page (1 of 1), the no-more-data footer is set on the first load.
        if (page == pageCount) {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
        }
        LogUtils.e("home_xun", "$pageCount//$page")
        workList.addAll(worksData.list)
        worksAdapter.notifyDataSetChanged()
        // Runs after the append, so the hint reflects the combined list.
        isShowEmptyLayout()
    }

    /**
     * The praise count was already changed on the card before the request, so nothing here updates
     * the list.
     */
    override fun praiseSuccess(isOk: Boolean) {

    }

    override fun cancelPraiseSuccess(isOk: Boolean) {

    }

    override fun onClick(view: View?) {
    }

    override fun showMsg(msg: String?) {

    }

    override fun returnDisposable(d: Disposable?) {

    }

    override fun returnMsg(code: String?, message: String?) {

    }

}
