/*
 * Shows one course's lesson list under a header with the course name and learned and total lesson
 * counts, and plays a lesson's audio inline. Presenter callbacks replace or patch mList, which is
 * also the adapter's data, and each patch ends with notifyDataSetChanged. Tapping a lesson opens a
 * video or PDF screen, or queues its courseware as audio in one lazily created MediaPlayer.
 * EventBus messages, handled on the main thread, fetch sublessons, reload the list or move the
 * selected index. A Handler loop redraws the round progress view every second, and finishing the
 * last audio item reports the chapter as studied.
 */
package com.gl.srpb.ui.course.activity

import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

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
import com.gl.srpb.ui.bean.VideoResouceListBean
import com.gl.srpb.ui.course.adapter.BasicCourseListAdapter
import com.gl.srpb.ui.course.presenter.CoursePresenter
import com.gl.srpb.ui.course.view.CourseView
import com.gl.srpb.ui.dialog.SingleDialogFragment
import com.gl.srpb.ui.recymanager.LinearLayoutTryCManager
import com.gl.srpb.widget.MusicRoundProgressView
import com.google.android.material.textview.MaterialTextView

import app.util.LogUtils
import app.util.SpanTextUtils

import io.reactivex.disposables.Disposable

import java.io.IOException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 基本目录
 */
class BasicCourseListActivity : BaseActivityMvp<CoursePresenter>(), CourseView, MediaPlayer.OnCompletionListener {

    /**
     * Both come from intent extras in getIntentDate; toString() on a missing extra yields the text
     * "null", which is then sent to the presenter and to started screens.
     */
    private var title: String = ""
    private var courseId: String = ""

    /**
     * These three live in the inflated header, not in the activity layout, and are assigned in
     * bindViews; presenter callbacks write them, so they need bindViews to have run first.
     */
    private lateinit var tvCourseCount: TextView

    private lateinit var tvCourseTotal: TextView

    private lateinit var tvCourseGrade: TextView


    private var adapter: BasicCourseListAdapter? = null

    /**
     * newCurrentPosition is the mList index of the lesson last chosen, which is the adapter
     * position minus one for the header; currentPosition is the lesson that was last marked
     * current with lessonLocation 1.
     */
    private var currentPosition: Int = 0
    private var newCurrentPosition: Int = 0


    /**
     * Replaced wholesale by courseList and handed to the adapter, so changes to its items appear
     * after notifyDataSetChanged.
     */
    private var mList: MutableList<LessionDataBean> = ArrayList()

    /**
     * Audio queue for play(index); onCompletion walks it from index 0 to its last index.
     */
    private var courseResourcewareList: MutableList<VideoResouceListBean> = ArrayList()

    var mediaPlayer: MediaPlayer? = null

    /**
     * playPosition is the queue index now loaded; prepared is false from each reset until the
     * prepared callback, and gates the play/pause button.
     */
    private var playPosition = 0
    private var prepared = false

    // Refreshes the round progress view and schedules the next refresh
    private var mHandler: Handler? = Handler { msg ->
        try {
            // The player is read directly here rather than through arg1; each message redraws the
            // ring, then updateProgress posts the next one a second later.
            mediaPlayer?.let {
                val round = findViewById<MusicRoundProgressView>(R.id.music_progress)
                round.updateProgress(it.currentPosition, it.duration)
                updateProgress()
            }
        } catch (e: Exception) {
        }
        // Returning true marks the message handled.
        true
    }

    private fun updateProgress() {
        val message = Message.obtain()
        try {
            mediaPlayer?.let {
                message.arg1 = it.currentPosition
                // After onDestroy sets mHandler to null, this !! throws, the catch prints it and
                // the refresh chain stops.
                mHandler!!.sendMessageDelayed(message, 1000L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun assemblyFinishData() {
        // Same reload with the second argument true as event 4002; the first load in
        // getDateForService passes false.
        mPresenter!!.getCourselist(courseId, true)
    }

    override fun bindViews() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.main_top_title)!!.text = title
        val headView = LayoutInflater.from(context).inflate(R.layout.include_basic_course_header, null) as RelativeLayout


        findViewById<RelativeLayout>(R.id.rel_title_all).setBackgroundColor(Color.TRANSPARENT)
        tvCourseCount = headView.findViewById(R.id.tvCourseCount)

        tvCourseTotal = headView.findViewById(R.id.tvCourseTotal)

        tvCourseGrade = headView.findViewById(R.id.tvCourseGrade)


        val layoutManager = LinearLayoutTryCManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = layoutManager
        // Starts with no data; courseList supplies mList, and the header then takes adapter
        // position 0.
        adapter = BasicCourseListAdapter(null, courseId)
        adapter!!.addHeaderView(headView)
        findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = adapter
    }

    override fun createPresenter(): CoursePresenter {
        return CoursePresenter()
    }


    /**
     * Attaches the fetched sublessons to the lesson at newCurrentPosition and makes it current, so
     * newCurrentPosition must already be set by a tap or by event 4003.
     */
    override fun courseLessionList(data: LessionDataBean) {

        mList[newCurrentPosition].lessonLocation = 1
        mList[newCurrentPosition].list = data.list
        currentPosition = newCurrentPosition
        adapter?.notifyDataSetChanged()


    }

    override fun courseList(data: BasicCourseListBean) {

        val totalCount = data.taskNum

        // For finshTaskNum 3 and taskNum 10, the header reads 已学3节 with the 3 highlighted, then
        // /共10节.
        val builder = SpanTextUtils.highlight("已学", data.finshTaskNum.toString(), "节", resources.getColor(R.color.main_color_1))
        tvCourseGrade.text = data.courseName
        tvCourseCount.text = builder
        tvCourseTotal.text = "/共" + totalCount + "节"





        mList = data.list
        try {
            adapter?.setNewData(mList)
            // If several lessons have lessonLocation 1, the last one wins; if none does, both
            // positions keep their earlier values, 0 at first.
            for (i in 0..(data.list.size - 1)) {
                if (1 == data.list[i].lessonLocation) {
                    currentPosition = i
                    newCurrentPosition = i
                }
            }
            adapter?.notifyDataSetChanged()
            LogUtils.e("dddddddd", currentPosition.toString())
            // Plus one skips the header row, so list index 4 scrolls to adapter position 5.
            findViewById<RecyclerView>(R.id.recyclerView)!!.scrollToPosition(currentPosition + 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Updates the counts but not the course name, then marks the chosen lesson with lessonStatus 2
     * only when its index is inside mList.
     */
    override fun courseRefreshList(data: BasicCourseListBean) {
        val totalCount = data.taskNum
        val builder = SpanTextUtils.highlight("已学", data.finshTaskNum.toString(), "节", resources.getColor(R.color.main_color_1))
        tvCourseCount.text = builder
        tvCourseTotal.text = "/共" + totalCount + "节"
        LogUtils.e("dddddddd", "$newCurrentPosition//$currentPosition")
        if (newCurrentPosition<mList.size){
            mList[newCurrentPosition].lessonStatus = 2
            adapter?.notifyDataSetChanged()
        }


    }

    override fun studyComponentData(data: BasicCourseDetailBean) {

    }

    override fun audioList(data: BasicCourseListBean) {
    }

    override fun audioDetail(data: AudioCourseDetailBean) {

    }

    override fun returnMsg(code: String, message: String) {
    }

    override fun showMsg(msg: String) {
        // The text -1 means no viewing permission: the dialog cannot be cancelled and its button
        // closes the screen; any other text, such as the completion message from onCompletion,
        // becomes a toast.
        if ("-1" == msg) {
            SingleDialogFragment.newInstance("暂无课程观看权限，请联系客服开通", "知道了", "温馨提示") { view ->
                finish()
            }.setCanCancel(false)
                .show(this)
        } else
            showToast(msg)
    }

    override fun returnDisposable(d: Disposable) {
    }

    override fun getIntentDate() {
        super.getIntentDate()

        title = intent.getStringExtra("title").toString()
        courseId = intent.getStringExtra("courseId").toString()
    }

    override fun getDateForService() {
        super.getDateForService()

        mPresenter!!.getCourselist(courseId, false)

    }

    override fun initViews() {
    }

    override fun initListeners() {
        // Uses adapter?. so no listener is attached if bindViews has not yet created the adapter.
        adapter?.setListener(object : BasicCourseListAdapter.OnItemClickListener {
            override fun itemExcand(text: String?, pos: Int) {
                // Removes the header offset: pos 3 selects mList[2].
                newCurrentPosition = pos - 1
                LogUtils.e("dddddddddd", "$text//$pos")
                val bean = mList[newCurrentPosition]
                val resourceType = bean.resourceType
                val coursewareList = bean.coursewareList

                // A null or empty courseware list shows the not-open toast; type 1 opens the video
                // screen with the first item, type 2 queues every item as audio, types 3 and 4
                // open the PDF screen with the first item's URL, and other types do nothing.
                if (coursewareList != null && coursewareList.size > 0) {
                    if (1 == resourceType) {
                        val videoBaseCourceBean = coursewareList[0]
                        context.startActivity(Intent(context, BasicCourseVideoDetailActivity::class.java)
                            .putExtra("baseCourceBean", videoBaseCourceBean)
                            .putExtra("courseId", courseId)
                            .putExtra("chapterId", bean.chapterId.toString()))
                    } else if (2 == resourceType) {
                        courseResourcewareList = coursewareList
                        findViewById<View>(R.id.play_control_layout).visibility = View.VISIBLE
                        play(0)
                    } else if (3 == resourceType || 4 == resourceType) {
                        val path = coursewareList[0].resourceUrl
                        context.startActivity(
                            Intent(
                                context, BasicCoursePdfViewDetailActivity
                                ::class.java
                            ).putExtra("path", path)
                                .putExtra("courseId", courseId)
                                .putExtra("chapterId", bean.chapterId.toString())
                                .putExtra("title", bean.chapterName)
                        )
                    }

                } else {
                    Toast.makeText(context, "课节还没有开放", Toast.LENGTH_SHORT).show()
                }


            }

            override fun itemStudyClick(bean: LessionDataBean.LinkListBean?) {
                // A sublesson's courseware becomes the whole audio queue, replacing any earlier
                // one, and plays from its first item.
                courseResourcewareList = bean!!.coursewareList
                findViewById<View>(R.id.play_control_layout).visibility = View.VISIBLE
                play(0)
            }

        })

        findViewById<ImageView>(R.id.btn_play)!!.setOnClickListener {
            pauseOrContinueMusic()
        }

    }

    override fun onCompletion(mp: MediaPlayer?) {
        // With a queue of 3, completion at index 0 plays 1, at 1 plays 2, and at 2 ends: the icon
        // resets, one message redraws the ring, and the finished item's chapter is reported with
        // type 2.
        if (playPosition >= courseResourcewareList.size - 1) {
            showMsg("完成学习")
            findViewById<ImageView>(R.id.btn_play).setImageResource(R.mipmap.icon_play)
            mHandler!!.sendEmptyMessage(0)
            val finishedItem = courseResourcewareList.getOrNull(playPosition)
            if (finishedItem != null) {
                val chapterId = finishedItem.chapterId.toString()
                mPresenter!!.assemblyFinishStudy(courseId, chapterId, "2")
            }


        } else {
            play(playPosition + 1)
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_basic_course
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(event: EventMessage) {
        LogUtils.e("dddddddddd", event.code.toString())
        // Code 4001 carries a chapter id and fetches its sublessons, which come back through
        // courseLessionList; 4002 reloads the list; 4003 stores a position, minus one for the
        // header.
        if (4001 == event.code) {
            val chapterId = event.data.toString()
            mPresenter!!.getCourseLessonList(courseId, chapterId)
        } else if (4002 == event.code) {
            mPresenter!!.getCourselist(courseId, true)
        }else if (4003 == event.code) {
            newCurrentPosition= event.position -1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        // Nulling the handler ends the refresh loop at its next post; releasing the player frees
        // its audio resources.
        if (mHandler != null) {
            mHandler = null
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null;
        }
    }

    @OnClick(R.id.md_tv_main_left)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.md_tv_main_left -> {
                finish()
            }
        }
    }

    fun pauseOrContinueMusic() {
        // Taps before the current item is prepared are ignored.
        if (!prepared) return
        // The icon shows the next action: play while paused, pause while playing.
        mediaPlayer!!.let {
            if (it.isPlaying) {//如果正在播放，设置暂停
                it.pause()
                findViewById<ImageView>(R.id.btn_play).setImageResource(R.mipmap.icon_play)
            } else {//否则就开始播放音乐
                it.start();
                findViewById<ImageView>(R.id.btn_play).setImageResource(R.mipmap.icon_pause)
            }

        }
    }

    /**
     * Used by both the player's error listener and the IOException catch in play; it hides the
     * whole play control bar.
     */
    private fun onAudioLoadFailed() {
        showToast("音频加载失败")
        findViewById<View>(R.id.play_control_layout).visibility = View.GONE
    }

    fun play(playPosition: Int) {
        // The player and its listeners are created once and reused for every later item.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setOnCompletionListener(this)
            mediaPlayer!!.setOnErrorListener { _, _, _ ->
                onAudioLoadFailed()
                true
            }
        }


        // An empty queue returns here, after the player may already have been created.
        if (courseResourcewareList.size <= 0) return

        try {
            mediaPlayer?.let {
                // Reset is needed before each new data source, and clears prepared so button taps
                // are ignored while loading.
                it.reset()
                prepared = false
                this.playPosition = playPosition
                LogUtils.e("MainActivity1111", "${playPosition}////")
                it.setDataSource(courseResourcewareList.get(playPosition).resourceUrl)
                // prepareAsync() returns at once, and playback starts when the source is ready.
                // Load errors arrive through the error listener; IOException is caught here.
                it.setOnPreparedListener { mp ->
                    prepared = true
                    mp.start()
                    updateProgress()
                }
                it.prepareAsync()

                // The title changes at once, before the new item finishes preparing.
                findViewById<MaterialTextView>(R.id.tv_default_name)!!.text =
                    courseResourcewareList.get(playPosition).title
            }

        } catch (e: IOException) {
            e.printStackTrace()
            onAudioLoadFailed()
        }
    }
}
