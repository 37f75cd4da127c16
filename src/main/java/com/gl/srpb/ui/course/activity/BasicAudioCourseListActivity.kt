/*
 * Lists a course's lessons under a header of progress counts and plays the lessons' courseware
 * audio through a bound MusicService. The presenter's courseList result fills the list and marks
 * the lesson whose lessonLocation is 1 as current. It scrolls to that lesson and flattens the
 * lessons' courseware into one playlist that is handed to the service. A tap on a lesson turns its
 * lesson index into a playlist index with trackIndexOf before playing. Commands travel as strings
 * on two LiveDataBus channels: "activity_control" is observed to update the play icon, progress
 * ring and track, and "play" is posted on "notification_control". EventBus codes 4001 to 4003
 * trigger reloads or move the pending lesson index.
 */
package com.gl.srpb.ui.course.activity

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gl.srpb.R
import com.gl.srpb.base.BaseActivityMvp
import com.gl.srpb.ui.bean.AudioCourseDetailBean
import com.gl.srpb.ui.bean.AudioListBean
import com.gl.srpb.ui.bean.BasicCourseDetailBean
import com.gl.srpb.ui.bean.BasicCourseListBean
import com.gl.srpb.ui.bean.EventMessage
import com.gl.srpb.ui.bean.LessionDataBean
import com.gl.srpb.ui.course.LiveDataBus
import com.gl.srpb.ui.course.MusicService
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NonConstantResourceId")
class BasicAudioCourseListActivity : BaseActivityMvp<CoursePresenter?>(), CourseView {
    private val TAG = "MainActivity"
    /**
     * Lessons from the last courseList result, replaced as a whole there and indexed by
     * newCurrentPosition.
     */
    private var mList: MutableList<LessionDataBean> = ArrayList()
    private var adapter: BasicCourseListAdapter? = null
    /**
     * Flattened playlist in lesson order; its indices, not lesson indices, are what
     * musicService.play receives.
     */
    private val audioBeanList: MutableList<AudioListBean> = ArrayList()
    /**
     * currentPosition is the lesson shown as current; newCurrentPosition is the lesson that the
     * next sublist load or refresh applies to, set by a tap, by event 4003 or by courseList.
     */
    private var currentPosition = 0
    private var newCurrentPosition = 0
    /**
     * Nothing here assigns it, so the play button passes playlist index 0.
     */
    private var listPosition = 0
    private var specificationId = ""
    private var title = ""
    private var courseId = ""
    /**
     * Holds a directly constructed instance until onServiceConnected swaps in the bound service's
     * instance; calls made before that go to this first object.
     */
    private var musicService: MusicService = MusicService()
    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            musicBinder = service as MusicService.MusicBinder
            musicService = musicBinder!!.service
            LogUtils.d("dddddddddddd", "Service与Activity已连接")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Only the binder is cleared; musicService keeps the last instance it was given.
            musicBinder = null
        }
    }
    private var musicBinder: MusicService.MusicBinder? = null
    private var notificationLiveData: LiveDataBus.BusMutableLiveData<String>? = null
    private var activityLiveData: LiveDataBus.BusMutableLiveData<String>? = null

    private lateinit var tvCourseGrade: TextView
    private lateinit var tvCourseCount: TextView
    private lateinit var tvCourseTotal: TextView


    /**
     * Steps one track from index i, clamped to the playlist bounds: with 5 tracks, "next" at i=4
     * replays 4 and "prev" at i=0 replays 0. Any other state plays nothing.
     */
    private fun changeUI(i: Int, state: String) {
        LogUtils.d(TAG, musicService.playPosition.toString() + "//" + i)
        if ("prev" == state) {
            if (i == 0) {
                musicService.play(i)
            } else {
                musicService.play(i - 1)
            }
        } else if ("next" == state) {
            LogUtils.d(TAG, "下一曲")
            if (i == audioBeanList.size - 1) {
                musicService.play(audioBeanList.size - 1)
            } else {
                musicService.play(i + 1)
            }
        }
    }

    private fun notificationObserver() {
        activityLiveData = LiveDataBus.getInstance().with("activity_control", String::class.java)
        activityLiveData!!.observe(this, true, Observer { s: String? ->
            if (s != null) {
                when (s) {
                    "prev" -> {
                        LogUtils.d(TAG, "上一曲")
                        val playPosition = musicService.playPosition
                        changeUI(playPosition, s)
                    }
                    "next" -> {
                        LogUtils.d(TAG, "下一曲")
                        val playPosition = musicService.playPosition
                        changeUI(playPosition, s)
                    }
                    "pause", "close" -> {
                        // changeUI ignores "pause" and "close", so this branch only swaps the icon
                        // back to play.
                        findViewById<ImageView>(R.id.btn_play).setImageResource(
                                R.mipmap.icon_play)
                        LogUtils.d(TAG, s)
                        val playPosition = musicService.playPosition
                        changeUI(playPosition, s)
                    }
                    "play" -> {
                        // Same here: "play" only changes the icon to pause, because changeUI does
                        // nothing for it.
                        findViewById<ImageView>(R.id.btn_play).setImageResource(
                                R.mipmap.icon_pause)
                        LogUtils.d(TAG, s)
                        val playPosition = musicService.playPosition
                        changeUI(playPosition, s)
                    }
                    "progress" -> {
                        val musicRoundProgressView = findViewById<MusicRoundProgressView>(
                                R.id.music_progress)
                        // Progress is drawn only while the service has a media player; otherwise
                        // the tick is skipped.
                        musicService.mediaPlayer?.let { musicRoundProgressView.updateProgress(it.currentPosition, it.duration) }
                    }
                }
            }
        })
    }

    /**
     * position is a playlist index. The first play starts the service at that track; once a player
     * exists, position is ignored and a "play" command is posted on the notification channel.
     */
    private fun playAudio(position: Int) {
        if (audioBeanList.size == 0) {
            showMsg("没有可播放的音乐,请到 “本地音乐” 进行扫描")
            return
        }
        findViewById<MaterialTextView>(R.id.tv_default_name).visibility = View.GONE
        if (musicService.mediaPlayer == null) {
            musicService.play(position)
        } else {
            // Relies on bindViews having set notificationLiveData.
            notificationLiveData!!.postValue("play")
        }
    }

    /**
     * Each lesson's courseware items are appended in order, and lessons with a null or empty list
     * add nothing. Lessons with 2, 0 and 3 items fill playlist indices 0-1 and 2-4.
     */
    private fun setAudioDetail(list: List<LessionDataBean>) {
        for (index in list.indices) {
            if (list[index].coursewareList != null && list[index].coursewareList.size > 0) {
                for (i in 0 until list[index].coursewareList.size) {
                    val audioBean = AudioListBean()
                    audioBean.audioCover = list[index].coursewareList[i].resourceCover
                    audioBean.audioUrl = list[index].coursewareList[i].resourceUrl
                    audioBean.canDrop = 1
                    audioBean.title = list[index].coursewareList[i].title
                    audioBeanList.add(audioBean)
                }
            }
        }
        if (musicService != null) {
            musicService.setmList(audioBeanList)
        }
    }

    /**
     * Sums the courseware counts of all lessons before `lesson`, treating a null list as 0 to
     * match setAudioDetail. With counts 2, 0 and 3, lesson 2 maps to track 2. `lesson` must not
     * exceed mList.size.
     */
    private fun trackIndexOf(lesson: Int): Int {
        var index = 0
        for (i in 0 until lesson) {
            index += mList[i].coursewareList?.size ?: 0
        }
        return index
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_audio_course
    }

    override fun initViews() {}
    @SuppressLint("MissingInflatedId")
    override fun bindViews() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this)

        //声明顶部返回 标题头信息
        val tvTitle = findViewById<TextView>(R.id.main_top_title)
        tvTitle.text = title

        // The header is inflated without a parent; its three TextViews are lateinit and are read
        // by courseList and courseRefreshList, so this must run before those results arrive.
        val header = LayoutInflater.from(context).inflate(
                R.layout.include_basic_course_header,
                null) as RelativeLayout

        tvCourseCount = header.findViewById(R.id.tvCourseCount)
        tvCourseTotal = header.findViewById(R.id.tvCourseTotal)
        tvCourseGrade = header.findViewById(R.id.tvCourseGrade)

        val mLayoutManager2 = LinearLayoutTryCManager(context)
        mLayoutManager2.orientation = RecyclerView.VERTICAL
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = mLayoutManager2
        // Starts with no data; setNewData in courseList supplies the lessons.
        adapter = BasicCourseListAdapter(null, specificationId)
        adapter!!.addHeaderView(header)
        recyclerView.adapter = adapter

        // Binding is asynchronous, so musicService is replaced only later, in onServiceConnected.
        bindService(Intent(context, MusicService::class.java), connection, BIND_AUTO_CREATE)
        notificationObserver()
        notificationLiveData = LiveDataBus.getInstance().with("notification_control", String::class.java)
    }

    override fun getIntentDate() {
        super.getIntentDate()
        // A missing extra becomes the literal text "null" through toString.
        title = intent.getStringExtra("title").toString()
        courseId = intent.getStringExtra("courseId").toString()
    }

    override fun assemblyFinishData() {}

    //重置当前小节列表
    override fun courseLessionList(data: LessionDataBean) {
        // Makes the pending lesson current and gives it its loaded sublist; lessonLocation 1 is
        // the same marker courseList looks for.
        mList[newCurrentPosition].lessonLocation = 1
        mList[newCurrentPosition].list = data.list
        currentPosition = newCurrentPosition
        adapter?.notifyDataSetChanged()
    }

    /**
     * 课程列表
     */
    override fun courseList(data: BasicCourseListBean) {
        //已学节
        val finishNum = data.finshTaskNum
        val taskNum = data.taskNum
        val mFinishTime = SpanTextUtils.buildSpannable("已学",
                finishNum.toString(), "节", resources.getColor(R.color.main_color_1))

        tvCourseGrade.text = data.courseName

        tvCourseCount.text = mFinishTime
        tvCourseTotal.text = "/共" + taskNum + "节"

        // mList and the adapter now share this list, so changes made through mList show after
        // notifyDataSetChanged.
        mList = data.list
        try {
            adapter?.setNewData(mList)
            for (i in data.list.indices) {
                // If several lessons carry lessonLocation 1, the last one wins. If none does, both
                // positions keep their previous values.
                if (1 == data.list[i].lessonLocation) {
                    currentPosition = i
                    newCurrentPosition = i
                }
            }
            adapter?.notifyDataSetChanged()
            LogUtils.e("dddddddd",
                    currentPosition.toString())
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
            // The +1 skips the header view, which sits at adapter position 0.
            recyclerView.scrollToPosition(currentPosition + 1)
            // The playlist is built last, so an exception thrown earlier in this block leaves it
            // unbuilt; the catch only prints the stack trace.
            setAudioDetail(data.list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //刷新
    @SuppressLint("SetTextI18n", "StringFormatMatches")
    override fun courseRefreshList(data: BasicCourseListBean) {
        //已学节
        val finishNum = data.finshTaskNum
        val taskNum = data.taskNum
        val mFinishTime = SpanTextUtils.buildSpannable("已学",
                finishNum.toString(), "节", resources.getColor(R.color.main_color_1))

        tvCourseCount.text = mFinishTime
        tvCourseTotal.text = "/共" + taskNum + "节"
        LogUtils.e("dddddddd",
                newCurrentPosition.toString() + "//" + currentPosition)
        // The check keeps newCurrentPosition from going past the end of mList before that lesson
        // is marked with lessonStatus 2.
        if (newCurrentPosition < mList.size) {
            mList[newCurrentPosition].lessonStatus = 2
            adapter?.notifyDataSetChanged()
        }
    }

    override fun returnMsg(code: String, message: String) {}
    override fun returnDisposable(d: Disposable) {}
    override fun studyComponentData(data: BasicCourseDetailBean) {}
    override fun audioDetail(data: AudioCourseDetailBean) {}
    override fun audioList(data: BasicCourseListBean) {}
    override fun initListeners() {
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The tapped index becomes the pending lesson for later sublist loads and
                // refreshes.
                newCurrentPosition = position
                LogUtils.e("dddddddddd",
                        mList[newCurrentPosition].coursewareList?.size.toString() + "//" + position)
                playAudio(trackIndexOf(position))
            }
        })
        val playMusic = findViewById<ImageView>(R.id.btn_play)
        playMusic.setOnClickListener { playAudio(listPosition) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(event: EventMessage) {
        LogUtils.e("dddddddddd", event.code.toString())
        // 4001 loads the sublist for the lesson state in event.data, and courseLessionList applies
        // it to newCurrentPosition. 4002 reloads the course list with the flag true. 4003 moves
        // the pending lesson to event.position - 1.
        if (4001 == event.code) {
            val stateId = event.data.toString()
            mPresenter!!.getCourseLessonList(specificationId, stateId)
        } else if (4002 == event.code) {
            mPresenter!!.getCourselist(courseId, true)
        } else if (4003 == event.code) {
            newCurrentPosition = event.position - 1
        }
    }

    override fun getDateForService() {
        super.getDateForService()
        // Initial load, with the flag false.
        mPresenter!!.getCourselist(courseId, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances bindService from bindViews.
        unbindService(connection)
        EventBus.getDefault().unregister(this)
    }

    override fun showMsg(msg: String) {
        // "-1" opens a dialog that cannot be cancelled and closes the screen when confirmed; any
        // other text is shown as a toast.
        if ("-1" == msg) {
            SingleDialogFragment.newInstance("暂无课程观看权限，请联系客服开通", "知道了",
                    "温馨提示") { finish() }.setCanCancel(false).show(this)
        } else {
            showToast(msg)
        }
    }

    override fun createPresenter(): CoursePresenter {
        return CoursePresenter()
    }

    @OnClick(R.id.md_tv_main_left)
    fun onViewClicked(view: View) {
        if (view.id == R.id.md_tv_main_left) {
            finish()
            // Playback is closed after finish, so the audio stops when the user leaves this screen
            // by the top-left control.
            musicService.closeMusic()
        }
    }
}
