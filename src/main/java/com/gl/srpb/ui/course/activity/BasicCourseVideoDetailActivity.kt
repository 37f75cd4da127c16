/*
 * Plays one course video in a header player and reports study progress through CoursePresenter.
 * getIntentDate reads the launch extras, turns on video mode and builds the TencentVideoView;
 * bindViews then inflates the header that holds it, and getDateForService puts that header on
 * screen using the VideoResouceListBean passed in. When an assemblyId is passed, the presenter
 * also fetches course details, and studyComponentData takes the first video of that result. Player
 * callbacks report study start on the first play and study finish on completion, and store the
 * playback position per video in SpUtils so the next opening resumes there.
 */
package com.gl.srpb.ui.course.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.gl.srpb.R
import com.gl.srpb.base.BaseActivityMvp
import com.gl.srpb.ui.bean.AudioCourseDetailBean
import com.gl.srpb.ui.bean.BasicAssemblyFinishBean
import com.gl.srpb.ui.bean.BasicCourseDetailBean
import com.gl.srpb.ui.bean.BasicCourseListBean
import com.gl.srpb.ui.bean.EventMessage
import com.gl.srpb.ui.bean.LessionDataBean
import com.gl.srpb.ui.bean.VideoResouceListBean
import com.gl.srpb.ui.course.fragment.BasicStudyFinishedDialog
import com.gl.srpb.ui.course.presenter.CoursePresenter
import com.gl.srpb.ui.course.view.CourseView
import com.gl.srpb.video.TencentVideoView
import com.gl.srpb.video.bean.TencentVideoData
import app.mvp.BaseDialog
import app.util.LogUtils
import app.util.NetworkUtils
import app.util.SpUtils
import app.util.StatusBarUtils
import app.video.listener.PlayerEventListener
import app.video.listener.VideoPlayer
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class BasicCourseVideoDetailActivity : BaseActivityMvp<CoursePresenter>(), CourseView {
    private val TAG = "BasicCourseDetailActivity"
    /**
     * Playback settings the presenter builds for the current video; null until
     * setHeadVideoDataAndView runs, in which case playItemVideo falls back to an empty
     * TencentVideoData.
     */
    private var headVideoData: TencentVideoData? = null
    private var videoView: TencentVideoView? = null
    /**
     * Control handle taken from videoView in addVideoPlayer; the callbacks read the total length,
     * current position, vid and orientation from it.
     */
    private var videoManipulator: VideoPlayer? = null
    private var isLandscape = false
    /**
     * Position in whole seconds, taken when the player is detached from the header; integer
     * division turns 95400 into 95.
     */
    private var headVideoStartPlayTime = 0
    /**
     * Set true only by getIntentDate; bindViews inflates the header only when this is already
     * true.
     */
    private var isVideoMode = false
    /**
     * Total study duration from the service, 0 until studyComponentData stores it; it is passed to
     * the presenter whenever the video data is built.
     */
    private var studyStudyTotalTime = 0

    private lateinit var rootView: RelativeLayout
    private var baseCourceBean:VideoResouceListBean? = null
    private var chapterId: String = ""
    private lateinit var headerVideo:ConstraintLayout
    private var ivPlayBtn: ImageView? = null
    private var ivVideoImg: ImageView? = null
    private var courseId: String = ""
    /** A live lesson's video handout names its item by these ids (LiveCourseDetailActivity); null otherwise. */
    private var assemblyId: String? = null
    private var specificationId: String = ""
    private var lessonId: String = ""
    private var linkId: String = ""
    private var titleName: String? = null
    override fun getContentViewResId(): Int {
        return R.layout.activity_course_detail
    }

    override fun createPresenter(): CoursePresenter {
        return CoursePresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this, false)
    }

    override fun initViews() {
        com.zzhoujay.richtext.RichText.initCacheDir(this)
    }

    override fun showMsg(msg: String?) {
        showToast(msg)
    }

    override fun bindViews() {
        // The first child of the content frame is the root of activity_course_detail, and the cast
        // requires that root to be a RelativeLayout.
        rootView = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as RelativeLayout
        if (isVideoMode) {
            // headerVideo is assigned only here, and later code uses it. getIntentDate must
            // therefore set isVideoMode before this runs, or those uses hit an uninitialised
            // lateinit.
            headerVideo = LayoutInflater.from(context).inflate(R.layout.header_study_video_player, null) as ConstraintLayout
            ivVideoImg = headerVideo.findViewById<ImageView>(R.id.ivVideoImg)
            ivPlayBtn = headerVideo.findViewById<ImageView>(R.id.ivPlayBtn)
        }
    }

    override fun getIntentDate() {
        super.getIntentDate()
        baseCourceBean =intent.getParcelableExtra<VideoResouceListBean>("baseCourceBean")
        // Calling toString() on a missing extra gives the text "null", so these String fields
        // never hold a Kotlin null.
        chapterId = intent.extras?.getString("chapterId").toString()
        courseId = intent.extras?.getString("courseId").toString()
        // assemblyId and titleName stay null when their extras are absent; getDateForService uses
        // that null to decide whether to fetch details from the service.
        assemblyId = intent.getStringExtra("assemblyId")
        specificationId = intent.extras?.getString("specificationId").toString()
        lessonId = intent.extras?.getString("lessonId").toString()
        linkId = intent.extras?.getString("linkId").toString()
        titleName = intent.getStringExtra("titleName")
        // Video mode is switched on unconditionally, so the player is always created while the
        // intent is read.
        isVideoMode = true
        LogUtils.e("dddddddd",baseCourceBean.toString())
        if (isVideoMode) {
           addVideoPlayer()
        }
    }

    override fun initListeners() {
        findViewById<ImageButton>(R.id.main_top_left).setOnClickListener {
            finish()
        }
        //播放视频
        ivPlayBtn?.setOnClickListener { v -> handleHeadVideoPlayBtnClick() }
    }

    /**
     * Shows a toast and stops when there is no network; otherwise it hands the current video data
     * to the player.
     */
    private fun handleHeadVideoPlayBtnClick() {
        if (!NetworkUtils.isNetworkConnected(context)) {
            showToast("网络异常，请检查您的网络设置")
            return
        }
        playItemVideo()
    }
    private fun playItemVideo() {
        //播放课程头部信息
        var data = TencentVideoData()
        if (headVideoData != null) {
            data = headVideoData!!
        }
        videoView?.setTencentVideoData(data)
    }
    /**
     * Makes onPlay report study start only on the first play in this activity, not again after
     * each pause and resume.
     */
    private var isFirstPlay = true

    //视频播放器初始化
    private fun addVideoPlayer() {
        videoView = TencentVideoView(context)
        videoView?.setOnVedioCallbackImpl(object : PlayerEventListener {
            override fun changeToLandscape() {
                LogUtils.e("TAG", "OnVideoCallbackImpl changeToLandscape ")
                handleVideoLandscape()
            }

            override fun changeToPortrait() {
                LogUtils.e("TAG", "OnVideoCallbackImpl changeToPortrait ")
                finish()
            }

            override fun onLockClick() {

            }

            override fun goBack() {
                LogUtils.e("TAG", "OnVideoCallbackImpl goBack ")
            }

            override fun onHomeClick() {
            }

            override fun onPlay(startPlayPosion: Int, maxPlayPosion: Int) {
                LogUtils.e("TAG", "OnVideoCallbackImpl onPlay  startplayPosion = $startPlayPosion")
                if (isFirstPlay) {
                    isFirstPlay = false
                    //开始学习
                    mPresenter.assemblyBeginStudy(courseId, chapterId, "1")
                }
                // The cover image and play button hide once playback starts;
                // videoViewRemoveFromParent makes them visible again.
                ivPlayBtn?.visibility = View.GONE
                ivVideoImg?.visibility = View.GONE
            }

            override fun onPause(videoPlayPostion: Int) {
                LogUtils.e("TAG", "OnVideoCallbackImpl onPause videoPlayPostion = $videoPlayPostion")
                if (videoView?.videoData != null) {
                    // A pause exactly at the end stores 0, so the next opening starts over. For
                    // example, with a total of 60000, pausing at 60000 saves 0 and pausing at
                    // 30000 saves 30000. A total of 0 always saves the raw position.
                    if (videoPlayPostion != 0 && videoManipulator?.allTimeMillis != 0 && videoPlayPostion == videoManipulator?.allTimeMillis
                    ) {
                        SpUtils.saveVideoProgress(context, videoManipulator?.getVideoVid(), 0)
                    } else {
                        SpUtils.saveVideoProgress(context, videoManipulator?.getVideoVid(), videoPlayPostion)
                    }
                }
            }

            override fun onPlaySpecifiedProgress() {
                // Sets the complete and fast-forward flags on the stored data, then plays that
                // data again.
                headVideoData?.isVedioComplete = true
                headVideoData?.setCanFastForward(true)
                videoView!!.playTencentVideo(headVideoData)
                LogUtils.e("TAG", "OnVideoCallbackImpl onPlaySpecifiedProgress ")
            }

            override fun onInitStartPlay() {
            }

            override fun onPrepared() {
                LogUtils.e("TAG", "OnVideoCallbackImpl onPrepared ")
            }

            override fun onCompletion() {
                LogUtils.e("TAG", "OnVideoCallbackImpl onCompletion ")
                // The finish report and the progress reset run only when the total length is
                // non-zero or no manipulator exists, so a video that reports zero length is never
                // marked finished.
                if (videoManipulator == null || videoManipulator!!.allTimeMillis != 0) {
                    SpUtils.saveVideoProgress(context, videoManipulator?.getVideoVid(), 0)
                    //assemblyFinishStudy
                    mPresenter.assemblyFinishStudy(courseId, chapterId, "2")
                }
            }

            override fun onHeadsetPlug(isHeadSetPlugged: Boolean) {

            }
        })
        // The upload callback only logs its values; nothing is sent from here.
        videoView?.setUploadStudyDataListener { isAudio,  coursewareId,  maxProgress,  watchTime,  totalTime ->
            LogUtils.e(TAG, "uploadStudyDataToService  isAudio = " + isAudio + "  / coursewareId = " + coursewareId
                    + " / maxProgress = " + maxProgress + " / watchTime = " + watchTime + " / totalTime = " + totalTime)
        }
        // This is read after the listener is attached, and the callbacks above look it up at call
        // time, not when they are created.
        videoManipulator = videoView?.videoManipulator
    }

    private fun handleVideoLandscape() {
        // A View can have only one parent, so the player is detached from the header before it is
        // added on top of the whole activity layout.
        videoViewRemoveFromParent()
        rootView.addView(videoView)
        LogUtils.e("TAG", "handleVideoLandscape: parent>>>>>" + videoView?.parent)
    }

    private var lastAssembly = false
    private fun handleVideoPortrait() {
        rootView.removeView(videoView)
        if (videoView != null) {
            headerVideo.addView(videoView)
        }
    }

    private var playItemViewPos = -1

    private fun videoViewRemoveFromParent() {
        LogUtils.e(TAG, "videoViewRemoveFromParent playItemViewPos = $playItemViewPos")
        // This runs only while the player is attached somewhere; before detaching, it saves the
        // position in seconds and shows the cover and play button again.
        if (videoView?.parent != null && isVideoMode) {
            if (videoManipulator != null) {
                headVideoStartPlayTime = videoManipulator!!.currentTimeMillis / 1000
            }
            ivPlayBtn?.visibility = View.VISIBLE
            ivVideoImg?.visibility = View.VISIBLE
            headerVideo.removeView(videoView)
        }
    }
    private fun  showStudyFinishedDialog(integralList: List<BasicAssemblyFinishBean.IntegralListBean>){
        //当前视频播放是否在横屏
        isLandscape = if (isVideoMode) {
            // In video mode this needs videoManipulator set by addVideoPlayer, because the !!
            // throws on null.
            videoManipulator?.getIsLandscape()!!
        } else {
            false
        }
        var top = 0
        // The dialog sits 10 pixels down in landscape and 110 pixels up in portrait.
        top = if (isLandscape) {
            10
        } else {
            -110
        }
        // Both button callbacks are empty, and setCanCancel(false) is applied before showing.
        BasicStudyFinishedDialog.newInstance(isLandscape, integralList, object : BaseDialog.DualButtonListener {
            override fun OnLeftClicked(dialog: BaseDialog?) {
            }

            override fun OnRightClicked(dialog: BaseDialog?, value: String?) {
            }
        }).setCanCancel(false).setY(top).show(this)

    }

    override  fun assemblyFinishData(){
        showMsg("完成学习")
        // The event carries code 4002 and the literal text "lessonId", not the value of the
        // lessonId field.
        EventBus.getDefault().post(EventMessage(4002,"lessonId"))
    }

    override fun getDateForService() {
        findViewById<TextView>(R.id.tvNnum).setText(baseCourceBean?.title)
        findViewById<TextView>(R.id.main_top_title).setText(baseCourceBean?.title)

        // Builds the player data from the intent's bean. When that bean is null, headVideoData
        // stays null and the flag lines below do nothing.
        baseCourceBean?.let { setHeadVideoDataAndView(it) }
        headVideoData?.isVedioComplete = true
        headVideoData?.setCanFastForward(true)
        headVideoData?.isLandscapeInit = true
        val rlContainer:RelativeLayout = findViewById(R.id.rlContainer)
        // The header, with the player already inserted, is placed on screen only here.
        rlContainer.addView(headerVideo)
        // A video handout is loaded by its ids; studyComponentData shows it.
        assemblyId?.let {
            findViewById<TextView>(R.id.main_top_title).setText(titleName)
            mPresenter.getStudyDataFromService(specificationId, lessonId, linkId, it)
        }
    }

    private fun setHeadVideoDataAndView(videoCourceBean:VideoResouceListBean) {
        // The saved position is read under the video's fileId (resourceId), the key onPause and
        // onCompletion write it under through getVideoVid().
        val SpStartPlayPostion: Int = SpUtils.getVideoProgress(context, videoCourceBean.resourceId)
        // The cover is loaded into the header's image view, which stays visible until onPlay hides
        // it.
        if (ivVideoImg != null) {
            Glide.with(context).load(videoCourceBean.resourceCover)
                    .into(ivVideoImg!!)
        }
        // Index 0 puts the player first among the header's children, so the cover and play button
        // draw on top of it.
        headerVideo.addView(videoView, 0)
        // The presenter combines the bean, the stored total study time and the saved position into
        // the data the player will use.
        headVideoData = mPresenter.getPlayTencentVideoData(videoCourceBean,studyStudyTotalTime, SpStartPlayPostion)
    }
    private var isInitOnResume = true

    override fun onResume() {
        super.onResume()
        // The first onResume happens at launch and is skipped; later resumes restart the player
        // only if video data has been set on it.
        if (isInitOnResume) {
            isInitOnResume = false
        } else {
            if (videoView != null && videoView!!.videoData != null) {
                videoView!!.onActivityResume()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The player is paused with the activity so it does not keep playing in the background.
        videoView?.onActivityPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and clears the rich-text state bound to this activity in bind(this).
        videoView?.releasePlayer()
        com.zzhoujay.richtext.RichText.clear(this)
    }

    override fun studyComponentData(data: BasicCourseDetailBean) {
        findViewById<TextView>(R.id.main_top_title).setText(data.name)
        // This is stored before setHeadVideoDataAndView runs below, so the presenter receives the
        // service's duration rather than 0.
        studyStudyTotalTime = data.studyTotalDuration
        // Only the first video resource is used. An empty or null list keeps the bean and player
        // data from the intent.
        data.videoResouceList?.firstOrNull()?.let {
            baseCourceBean = it
            setHeadVideoDataAndView(it)
            headVideoData?.isVedioComplete = true
            headVideoData?.setCanFastForward(true)
            headVideoData?.isLandscapeInit = true
        }
        findViewById<TextView>(R.id.tvC).setText("位同学已学过")
        findViewById<TextView>(R.id.tvContentTitle).setText("内容介绍")
        findViewById<LinearLayout>(R.id.llSeeNum).setBackgroundResource(R.drawable.bg_base_course_finish_num)

        val introduce: String = data.introduce
        // A non-empty introduction is rendered as rich text into tvContent; an empty one hides the
        // whole detail block.
        if (introduce.length > 0) {
            com.zzhoujay.richtext.RichText.from(data.introduce).autoFix(false).bind(this).size(Integer.MAX_VALUE, Integer.MAX_VALUE)
                    .into(findViewById(R.id.tvContent))
        } else {
            findViewById<LinearLayout>(R.id.llCourseDetail).visibility = View.GONE
        }
    }

    /**
     * These remaining CourseView callbacks have empty bodies and do no work on this screen.
     */
    override fun audioDetail(data: AudioCourseDetailBean) {
    }

    override fun audioList(data: BasicCourseListBean) {
    }

    override fun courseLessionList(data: LessionDataBean) {
    }

    override fun courseList(data: BasicCourseListBean) {
    }

    override fun courseRefreshList(data: BasicCourseListBean) {
    }

    override fun returnDisposable(d: Disposable?) {
    }

    override fun returnMsg(code: String?, message: String?) {
    }

}
