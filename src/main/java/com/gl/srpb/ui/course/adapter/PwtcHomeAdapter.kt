/*
 * Binds each PwtcHomeWorkData into an item_pwtc_home_works row. Glide loads the work and avatar
 * images, and the row also shows the title, name, practice count, praise count and praise
 * highlight. Taps on the praise area and on the whole row go to the OnItemClickListenerCustom
 * given through setOnClickListener, together with the row's current position. The adapter itself
 * never changes the item's data.
 */
package com.gl.srpb.ui.course.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gl.srpb.R
import com.gl.srpb.ui.bean.PwtcHomeWorkData
import com.gl.srpb.ui.course.PraiseAnimateHelper
import com.gl.srpb.widget.CircleImageView
import com.gl.srpb.widget.CustomRoundAngleImageView

class PwtcHomeAdapter(data: MutableList<PwtcHomeWorkData>) :
    BaseQuickAdapter<PwtcHomeWorkData, BaseViewHolder>(
        R.layout.item_pwtc_home_works,
        data
    ) {
    private var clickListener: OnItemClickListenerCustom? = null
    override fun convert(helper: BaseViewHolder, item: PwtcHomeWorkData) {

        val ivWorks = helper.getView<CustomRoundAngleImageView>(R.id.iv_works)
        val ivHead = helper.getView<CircleImageView>(R.id.iv_head)
        val tvPraiseNum = helper.getView<TextView>(R.id.tv_praise_num)
        val rlPraise = helper.getView<RelativeLayout>(R.id.rl_praise)
        val ivPraise = helper.getView<ImageView>(R.id.iv_praise)
        val ivStar = helper.getView<ImageView>(R.id.iv_star)

        // The tags store the position at bind time, while the click lambdas read
        // helper.layoutPosition at the moment of the tap.
        ivPraise.tag = helper.layoutPosition
        ivStar.tag = helper.layoutPosition

        // Only the first work image is shown, so workImg must hold at least one entry.
        Glide.with(context)
            .load(item.workImg[0])
            .error(R.mipmap.tu_weijiazai_jingpinke)
            .placeholder(R.mipmap.tu_weijiazai_jingpinke)
            .dontAnimate()
            .into(ivWorks)
        Glide.with(context)
            .load(item.headPic)
            .error(R.mipmap.tu_zhanweitu_houzi_gray)
            .placeholder(R.mipmap.tu_zhanweitu_houzi_gray)
            .dontAnimate()
            .into(ivHead)
        helper.setText(R.id.tv_title, item.practiseTitle)
        helper.setText(R.id.tv_name, item.nickName)
        helper.setText(R.id.tv_learn_num, "练笔${item.practiseNum}次")
        tvPraiseNum.text = item.workPraiseNum

        // 是否点赞
        val isPraiseState = "1"==item.isPraise
        tvPraiseNum.isSelected = isPraiseState
        ivPraise.isSelected = isPraiseState

        rlPraise.setOnClickListener {
            // Sends the opposite of the state read at bind time. Until the item is updated and
            // rebound, every tap sends the same value.
            clickListener?.clickPraiseWorks(!isPraiseState,helper.layoutPosition)

            handlePraiseView(!isPraiseState, ivPraise, ivStar)
        }

        rlPraise.tag = helper.layoutPosition

        helper.itemView.setOnClickListener {
            clickListener?.clickItem(helper.layoutPosition)
        }


    }

    /**
     * 处理点赞UI，点赞时播放动画
     * @param isPraise 点赞状态
     * @param iv_praise
     * @param iv_star
     */
    fun handlePraiseView(
        isPraise: Boolean, iv_praise: ImageView,
        iv_star: ImageView
    ) {
        // The animation plays only when praising; un-praising leaves the views as they are.
        if (isPraise) {
            PraiseAnimateHelper.showPraiseAnimate(iv_praise, iv_star,null)
        }
    }

    /**
     * With no listener set, praise and row taps are ignored, though the praise animation still
     * runs.
     */
    fun setOnClickListener(clickListener: OnItemClickListenerCustom?) {
        this.clickListener = clickListener
    }
    /** 点击监听事件 */
    interface OnItemClickListenerCustom {
        /**
         * 点赞、取消点赞
         * @param isClickPraise 是否要点赞
         */
        fun clickPraiseWorks(isClickPraise: Boolean, pos: Int)

        /**
         * 点击整个item
         */
        fun clickItem(pos: Int)
    }
}
