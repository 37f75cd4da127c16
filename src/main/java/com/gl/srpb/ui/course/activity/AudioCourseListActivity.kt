/*
 * An activity that lists a course's audio lessons and drives playback through a bound music
 * service. The intent supplies the title and course id, the presenter loads the chapter list, and
 * audioList turns that list into adapter rows. Tapping an unlocked row asks the presenter for that
 * lesson's audio. audioDetail converts the reply into AudioListBean entries and passes them to the
 * service. Playback events return as strings on the "activity_control" bus channel, and every
 * service call uses a safe call, so nothing happens until the asynchronous binding has connected.
 */
package com.gl.srpb.ui.course.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.gl.srpb.R
import com.gl.srpb.base.BaseActivityMvp
import com.gl.srpb.ui.bean.AudioCourseDetailBean
import com.gl.srpb.ui.bean.AudioListBean
import com.gl.srpb.ui.bean.BasicCourseDetailBean
import com.gl.srpb.ui.bean.BasicCourseListBean
import com.gl.srpb.ui.bean.ItemModel
import com.gl.srpb.ui.bean.LessionDataBean
import com.gl.srpb.ui.course.LiveDataBus
import com.gl.srpb.ui.course.MusicService
import com.gl.srpb.ui.course.adapter.AudioListAdapter
import com.gl.srpb.ui.course.presenter.CoursePresenter
import com.gl.srpb.ui.course.view.CourseView
import com.gl.srpb.ui.recymanager.LinearLayoutTryCManager
import com.gl.srpb.widget.MusicRoundProgressView
import com.google.android.material.textview.MaterialTextView

import io.reactivex.disposables.Disposable

import app.util.LogUtils

/**
 * 音乐播放页面
 */
class AudioCourseListActivity : BaseActivityMvp<CoursePresenter>(), CourseView {
    private val TAG = "MainActivity"
    /**
     * Adapter rows: one header row of type 1 followed by one type 3 row per lesson, so four
     * lessons give five rows.
     */
    private val audioList: MutableList<ItemModel> = arrayListOf()

    private var audioListAdapter: AudioListAdapter? = null// 音乐列表
    /**
     * Entries handed to the service; while it is empty, the play button only shows a message.
     */
    private val audioBeanList: MutableList<AudioListBean> = arrayListOf()
    private var courseId = ""
    /**
     * Set in getIntentDate; a missing extra becomes the text "null" because a null String plus ""
     * is concatenated as "null".
     */
    private var title = ""
    private var notificationLiveData: LiveDataBus.BusMutableLiveData<String>? = null//上一首,下一首,播放暂停事件
    /**
     * Index passed to play when the service has no MediaPlayer yet.
     */
    private var listPosition: Int = 0//当前索引

    private var activityLiveData: LiveDataBus.BusMutableLiveData<String>? = null// 获取服务状态
    private var musicBinder: MusicService.MusicBinder? = null
    private var musicService: MusicService? = null
    /**
     * Until onServiceConnected runs, musicService is null, so every musicService?. call in this
     * class is skipped.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast throws ClassCastException if the bound service returns a binder of another
            // type.
            musicBinder = (service as MusicService.MusicBinder)
            musicService = musicBinder!!.service
            LogUtils.log("cxzcxzcxzcx", "Service与Activity已连接")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            musicBinder = null
        }
    }

    override fun createPresenter(): CoursePresenter = CoursePresenter()

    override fun getContentViewResId(): Int = R.layout.activity_audio_course

    override fun initViews() {
    }

    @OnClick(
        R.id.md_tv_main_left
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.md_tv_main_left -> {
                finish()
            }
        }
    }

    /**
     * audioListAdapter is created here and dereferenced with !! in initListeners and audioList, so
     * both must run after this method.
     */
    override fun bindViews() {
        findViewById<TextView>(R.id.main_top_title)!!.text = title
        val layoutManager = LinearLayoutTryCManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = layoutManager
        audioListAdapter = AudioListAdapter(context)
        findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = audioListAdapter
        val intent = Intent(context, MusicService::class.java)
        // BIND_AUTO_CREATE starts the service if needed; the connection callback arrives later,
        // not during this call.
        bindService(intent, connection, Context.BIND_AUTO_CREATE)// 绑定服务
        notificationObserver()
        // The play button dereferences this with !!, so it must be assigned before the button can
        // be tapped.
        notificationLiveData = LiveDataBus.getInstance().with("notification_control", String::class.java) as LiveDataBus.BusMutableLiveData<String>?
    }

    /**
     * 监听Notification的按钮点击更新UI
     */
    private fun notificationObserver() {
        activityLiveData = LiveDataBus.getInstance().with("activity_control", String::class.java) as LiveDataBus.BusMutableLiveData<String>?

        activityLiveData!!.observe(this, true, Observer<String?> {
            // "pause" and "close" both restore the play icon; "progress" feeds the MediaPlayer's
            // currentPosition and duration, both in milliseconds, to the round progress view.
            when (it) {
                "play" -> {
                    findViewById<ImageView>(R.id.btn_play).setImageResource(R.mipmap.icon_pause)
                    LogUtils.log(TAG, it)
                    musicService?.let { service -> changeUI(service.getPlayPosition()) }
                }
                "pause", "close" -> {
                    findViewById<ImageView>(R.id.btn_play).setImageResource(R.mipmap.icon_play)
                    musicService?.let { service -> changeUI(service.getPlayPosition()) }
                }
                "next" -> {
                    LogUtils.log(TAG, "下一曲")
                    musicService?.let { service -> changeUI(service.getPlayPosition()) }
                }
                "prev" -> {
                    LogUtils.log(TAG, "上一曲")
                    musicService?.let { service -> changeUI(service.getPlayPosition()) }
                }
                "progress" -> {
                    musicService?.let { service -> findViewById<MusicRoundProgressView>(R.id.music_progress).updateProgress(service.mediaPlayer.currentPosition, service.mediaPlayer.duration) }
                }
            }
        })
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.btn_play)!!.setOnClickListener {
            // The message guards against starting playback before audioDetail has filled the list.
            if (audioBeanList.size == 0) {
                showMsg("没有可播放的音乐,请到 “本地音乐” 进行扫描")
            } else {
                findViewById<MaterialTextView>(R.id.tv_default_name).visibility = View.GONE
                // With no MediaPlayer yet, the service is asked to start at listPosition directly;
                // otherwise "play" is posted on "notification_control" for its listener to handle.
                if (musicService?.mediaPlayer == null) {
                    musicService?.play(listPosition)
                } else {
                    notificationLiveData!!.postValue("play")
                }
            }
        }
        // A lock flag of "1" blocks the row; calling equals on the literal also tolerates a null
        // flag.
        audioListAdapter!!.setListener({ position, isLock ->
            if ("1".equals(isLock)) {
                showToast("课程还未解锁")
            } else {
                //开启播放
                mPresenter!!.getAudioDataFromService("$position", "$courseId")
            }
        })
    }

    /**
     * 改变UI
     */
    private fun changeUI(position: Int) {
        if (audioBeanList != null) {
            audioBeanList.size
        }
    }

    override fun studyComponentData(data: BasicCourseDetailBean) {
    }

    /**
     * The list is rebuilt from scratch on each call; an exception is only printed, leaving
     * whatever rows were added so far.
     */
    override fun audioList(data: BasicCourseListBean) {
        try {
            audioList.clear()
            audioList.add(ItemModel(1, null))
            val lessionBeanList = data.list
            lessionBeanList.forEach {
                audioList.add(ItemModel(3, it))
            }
            // Passes the course name plus finished and total task counts for the header row.
            audioListAdapter!!.setNewData(audioList, data.courseName, data.finshTaskNum, data.taskNum, 0)
            findViewById<RecyclerView>(R.id.recyclerView)!!.scrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun courseLessionList(data: LessionDataBean) {
    }

    override fun courseList(data: BasicCourseListBean) {
    }

    override fun audioDetail(data: AudioCourseDetailBean) {
        // audioBeanList is cleared, then filled with this lesson's entries for the service.
        audioBeanList.clear()
        // Every entry gets canDrop = 1; timing and id fields are converted to Int from the lesson
        // file data.
        data.files.forEach {
            val audioListBean = AudioListBean()
            audioListBean.audioCover = it.img
            audioListBean.audioUrl = it.audio
            audioListBean.canDrop = 1
            audioListBean.studyTotalTime = it.deltaTime.toInt()
            audioListBean.coursewareId = it.fileId.toInt()
            audioListBean.studyMaxDuration = it.endPlayTime.toInt()
            audioBeanList.add(audioListBean)
        }
        // If the service is not connected yet, the built list stays local and the service is not
        // updated.
        musicService?.setmList(audioBeanList)
    }


    override fun assemblyFinishData() {
    }

    override fun courseRefreshList(data: BasicCourseListBean) {
    }

    override fun returnMsg(code: String, message: String) {
    }

    override fun returnDisposable(d: Disposable) {
    }

    override fun showMsg(msg: String) {
    }

    override fun getIntentDate() {
        super.getIntentDate()
        // Read before getDateForService uses courseId.
        title = intent.getStringExtra("title") + ""
        courseId = intent.getStringExtra("courseId") + ""
    }

    override fun getDateForService() {
        super.getDateForService()
        // Requests the chapter list for this course; the adapter is filled when the presenter
        // calls back.
        mPresenter!!.getChapterlist("$courseId")
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding made in bindViews.
        unbindService(connection)
    }
}
