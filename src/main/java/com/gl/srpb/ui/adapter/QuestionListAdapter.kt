/*
 * Renders each question as a row with an optional rounded image, a title, previous/next buttons
 * and a nested option list driven by AnswerItemAdapter. Mode 2 gives a two-column image grid, and
 * any other mode gives a single text column. Tapping an option flips its choose flag, allowing
 * several choices when types is 2 and at most one otherwise, then redraws the options. Button taps
 * are forwarded to the listener set through setListener.
 */
package com.gl.srpb.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gl.srpb.R
import com.gl.srpb.ui.bean.PracticesQuestionListBean

class QuestionListAdapter(data: MutableList<PracticesQuestionListBean>) : BaseQuickAdapter<PracticesQuestionListBean, BaseViewHolder>(R.layout.item_question_list, data) {


    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: PracticesQuestionListBean) {

        // This position is captured once per bind and reused by both button handlers below.
        val position = helper.adapterPosition

        val lastView = helper.getView<TextView>(R.id.preview_tv)

        val nextView = helper.getView<TextView>(R.id.next_tv)
        // The next button calls back with position - 1, so hiding it on row 0 keeps -1 from being
        // sent.
        if (position == 0) {
            nextView.visibility = View.GONE
        } else {
            nextView.visibility = View.VISIBLE
        }

        val questionImage = helper.getView<ImageView>(R.id.ivQuestion)
        if (!TextUtils.isEmpty(item.questionImg)) {
            questionImage.visibility = View.VISIBLE
            // 使用圆角边
            Glide.with(context)
                .load(item.questionImg)
                .transform(RoundedCorners(24))
                .error(R.mipmap.tu_weijiazai_wodekecheng)
                .placeholder(R.mipmap.tu_weijiazai_wodekecheng)
                .into(questionImage)
        } else {
            questionImage.visibility = View.GONE
        }
        helper.setText(R.id.tvQuestionTitle, item.questionName)
        // The callbacks receive neighbour positions. For row 3, preview_tv reports 4 and next_tv
        // reports 2.
        lastView.setOnClickListener {
            listener?.itemLastClick(position + 1)
        }
        nextView.setOnClickListener {
            listener?.itemNextClick(position - 1)
        }
        val optionList = helper.getView<RecyclerView>(R.id.optionList)
        val answerAdapter: AnswerItemAdapter
        // A new adapter is built on every bind, and it shares the item's option bean list. The
        // choose state therefore lives in the beans and survives rebinding.
        if (2 == item.mode) {
            val layoutManager = GridLayoutManager(context, 2)
            layoutManager.orientation = GridLayoutManager.VERTICAL
            optionList.layoutManager = layoutManager
            answerAdapter = AnswerItemAdapter(item.optionInfoList, true, item.answerList)
        } else {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            optionList.layoutManager = layoutManager
            answerAdapter = AnswerItemAdapter(item.optionInfoList, false, item.answerList)
        }
        optionList.adapter = answerAdapter
        // Inside this lambda, position is the index of the tapped option, not the row position.
        answerAdapter.setOnItemClickListener { adapter, view, position ->
            if (2 == item.types) {
                val bean = item.optionInfoList[position]
                bean.choose = !bean.choose
            } else {
                // For single choice with options A, B and C where A is chosen, tapping C clears A
                // and B and sets C. Tapping C again clears all three.
                var index = 0
                item.optionInfoList.forEach {
                    if (position == index) {
                        it.choose = !it.choose
                    } else {
                        it.choose = false
                    }
                    index++
                }
            }
            // The whole option list is redrawn because single-choice taps can change options other
            // than the tapped one.
            answerAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Each method receives the target row position, already derived from the tapped row's own
     * position.
     */
    interface OnItemClickListener{
        fun itemLastClick(position:Int)
        fun itemNextClick(position:Int)
    }
}
