/*
 * Binds one answer option of a question into a row, shown either as a text line or as an image
 * tile depending on isPic. Each bind first picks the visible layout, then styles it as highlighted
 * or normal from the option's choose flag, and finally sets a right or wrong icon by checking
 * whether the option id is in rigthAnswer. The icons stay hidden until setChooseType(true) is
 * called. Toggling choose and redrawing is left to the code that owns the option list.
 */
package com.gl.srpb.ui.adapter

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.util.DensityUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gl.srpb.R
import com.gl.srpb.ui.bean.PracticesQuestionListBean

class AnswerItemAdapter(data: MutableList<PracticesQuestionListBean.OptionListBean>, private val isPic: Boolean, private val rigthAnswer:MutableList<Int>) :
    BaseQuickAdapter<PracticesQuestionListBean.OptionListBean, BaseViewHolder>(R.layout.item_answer_list, data) {


    /**
     * When true, every bound row shows its right/wrong icon. setChooseType does not refresh rows,
     * so a change only appears on the next bind.
     */
    private var itemChoose = false

    fun setChooseType(choose: Boolean) {
        this.itemChoose = choose
    }

    override fun convert(helper: BaseViewHolder, item: PracticesQuestionListBean.OptionListBean) {
        // 是否是图片选项数据
        val textOption = helper.getView<LinearLayout>(R.id.ll_text)
        val picOption = helper.getView<RelativeLayout>(R.id.rl_pic)

        val typeIcon=helper.getView<ImageView>(R.id.ivType)
        val picTypeIcon=helper.getView<ImageView>(R.id.ivPicType)
        val optionImage = helper.getView<ImageView>(R.id.ivOption)
        if (isPic) {
            textOption.visibility = View.GONE
            picOption.visibility = View.VISIBLE
            val layoutParams = picOption.layoutParams
            // Sizes the tile for a two-column grid, taking the screen width minus 70dp, halving it
            // and scaling by 1.07. For example, with a width of 1080 and 70dp at 210px, (1080 -
            // 210) / 2 = 435, and 435 * 1.07 = 465.45, which truncates to 465.
            layoutParams.height =
                ((DensityUtil.getScreenWidth(context as Activity) - DensityUtil.dp2px(context, 70F)) / 2 * 1.07).toInt()
            picOption.layoutParams = layoutParams
            helper.setText(R.id.tv_pic_option, item.optionNum)

            // The context must be an Activity or the cast fails. The same image is used as
            // placeholder and error fallback, and corners are rounded by 12.5dp.
            Glide.with(context as Activity)
                .load(item.subject)
                .transform(RoundedCorners(DensityUtil.dp2px(context, 12.5F)))
                .error(R.mipmap.tu_weijiazai_wodekecheng)
                .placeholder(R.mipmap.tu_weijiazai_wodekecheng)
                .into(optionImage)
        } else {
            textOption.visibility = View.VISIBLE
            picOption.visibility = View.GONE
            helper.setText(R.id.tv_option, item.optionNum + ". " + item.subject)
        }

        // Both branches set every color and background. Rows are recycled, so a reused view would
        // otherwise keep the previous option's styling.
        if (item.choose) {
            if (isPic) {
                helper.setTextColor(R.id.tv_pic_option, Color.parseColor("#FFFFFFFF"))
                helper.setBackgroundResource(R.id.viewBg, R.drawable.bg_question_item_bg_pic_right)
                    .setBackgroundResource(R.id.rlBg, R.drawable.bg_question_item_write_pic_right)
                    .setBackgroundResource(R.id.tv_pic_option, R.drawable.bg_question_item_right_pic)
            } else {
                helper.setTextColor(R.id.tv_option, Color.parseColor("#FFFFFFFF"))
                textOption.setBackgroundResource(R.drawable.bg_question_item_right)
            }
        } else {
            if (isPic) {
                helper.setTextColor(R.id.tv_pic_option, Color.parseColor("#FF171921"))
                helper.setBackgroundResource(R.id.viewBg, R.drawable.bg_question_item_bg_pic_nomal)
                    .setBackgroundResource(R.id.rlBg, R.drawable.bg_question_item_write_pic_nomal)
                    .setBackgroundResource(R.id.tv_pic_option, R.drawable.bg_question_item_nomal_pic)
            } else {
                helper.setTextColor(R.id.tv_option, Color.parseColor("#FF171921"))
                textOption.setBackgroundResource(R.drawable.bg_question_item_nomal)
            }
        }

        // Both icons are toggled together. The one inside the hidden layout has no visible effect
        // because its parent is GONE.
        if (itemChoose) {
            picTypeIcon.visibility = View.VISIBLE
            typeIcon.visibility = View.VISIBLE
        } else {
            picTypeIcon.visibility = View.GONE
            typeIcon.visibility = View.GONE
        }


        // The image is set even while the icon is hidden, so it is already correct when itemChoose
        // later turns on.
        if (rigthAnswer.contains(item.id)) {
            if (isPic) {
                picTypeIcon.setImageResource(R.mipmap.ic_liveanswer_right)
            }else{
                typeIcon.setImageResource(R.mipmap.ic_liveanswer_right)
            }
        }else{

            if (isPic) {
                picTypeIcon.setImageResource(R.mipmap.ic_liveanswer_wrong)
            }else{
                typeIcon.setImageResource(R.mipmap.ic_liveanswer_wrong)
            }
        }



    }

}
