/*
 * Shows one practice question as a page with its title, an optional image, and its answer options
 * in a list or a two-column grid. Once the question is answered, it also shows a footer with the
 * answer and its explanation. The question bean comes in through the arguments bundle that
 * getInstance builds, and initData reads it and wires the buttons and option taps. Choosing
 * options changes the bean itself (the choose flags, userAnswer and isItemChoose), and initData
 * redraws the answered state whenever isItemChoose is already true. Answers go to the hosting
 * PracticesActivity through saveAnswer, and page moves go through its itemLastClick and
 * itemNextClick.
 */
package com.gl.srpb.ui.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gl.srpb.R
import app.mvp.BaseFragment
import com.gl.srpb.ui.adapter.AnswerItemAdapter
import com.gl.srpb.ui.bean.PracticesQuestionListBean
import com.gl.srpb.ui.course.activity.PracticesActivity

class QuestionPageFragment : BaseFragment() {

    private var practicesQuestionListBean: PracticesQuestionListBean? = null

    private lateinit var answerItemAdapter: AnswerItemAdapter

    /**
     * Option ids the user ticked on a multi-select question, joined with commas for saveAnswer;
     * the list is cleared before each fill.
     */
    private var userAnswerIdList: MutableList<String> = mutableListOf()
    /**
     * Answer and explanation footer. bindViews inflates it with no parent, and it is attached to
     * the adapter as a footer only once the question counts as answered.
     */
    private lateinit var rlAnswerResolve: RelativeLayout
    private lateinit var tvCurrentAnswer: TextView
    private lateinit var tvMyAnswer: TextView
    private lateinit var tvAnswerType: TextView
    private lateinit var tvResolveContent: TextView
    private lateinit var ivPlayResolve: ImageView
    private lateinit var ivResolve: ImageView
    private lateinit var rlPicVideoResolve: RelativeLayout
    /**
     * Host activity captured in onCreateCustomerView; every answer save and page move goes through
     * it, and those calls are skipped while it is null.
     */
    private var practicesActivity: PracticesActivity? = null

    companion object {
        /**
         * Packs the question bean with its zero-based position and the page total; initData reads
         * them back under the same keys.
         */
        fun getInstance(practicesQuestionListBean: PracticesQuestionListBean?, position: Int, total: Int): QuestionPageFragment {
            val args = Bundle()
            args.putParcelable("item", practicesQuestionListBean)
            args.putInt("position", position)
            args.putInt("total", total)
            val fragment = QuestionPageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun bindViews(view: View) {
        // Inflated without a parent so that AnswerItemAdapter.addFooterView can take it later.
        // setResolveData writes into these views, so they must exist before initData runs.
        rlAnswerResolve = LayoutInflater.from(context).inflate(R.layout.include_live_answer_resolve, null) as RelativeLayout
        tvCurrentAnswer = rlAnswerResolve.findViewById(R.id.tvCurrentAnswer)
        tvMyAnswer = rlAnswerResolve.findViewById(R.id.tvMyAnswer)
        tvAnswerType = rlAnswerResolve.findViewById(R.id.tvAnswerType)
        tvResolveContent = rlAnswerResolve.findViewById(R.id.tvResolveContent)
        ivPlayResolve = rlAnswerResolve.findViewById(R.id.ivPlayResolve)
        ivResolve = rlAnswerResolve.findViewById(R.id.ivResolve)
        rlPicVideoResolve = rlAnswerResolve.findViewById(R.id.rlPicVideoResolve)
    }

    override fun initViews() {
        initData()
    }

    override fun initListeners() {
    }

    override fun onClick(v: View) {
    }

    override fun onCreateCustomerView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // The cast requires the host to be a PracticesActivity; a different host type would throw
        // here rather than leave the field null.
        practicesActivity = activity as PracticesActivity?
        return inflater.inflate(R.layout.item_question_list, container, false)
    }

    private fun initData() {
        // position and total fall back to 0 when the bundle lacks them, so pages should be created
        // through getInstance.
        practicesQuestionListBean = requireArguments().getParcelable("item")
        val position = requireArguments().getInt("position")
        val total = requireArguments().getInt("total")
        // The previous-page button is hidden on the first page, since position 0 has nothing
        // before it.
        if (position == 0) {
            view!!.findViewById<TextView>(R.id.tvNext).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.tvNext).visibility = View.VISIBLE
        }
        // Chooses the tvLast label. An unanswered multi-select question (types 2) shows "提交"
        // because its first tap submits. Otherwise the last page (position == total - 1, e.g. 4 of
        // 5) shows "交卷" and every other page shows "下一题".
        if (2 == practicesQuestionListBean!!.types) {
            if (practicesQuestionListBean!!.isItemChoose) {
                view!!.findViewById<TextView>(R.id.tvLast).text = if (position == total - 1) "交卷" else "下一题"
            } else {
                view!!.findViewById<TextView>(R.id.tvLast).text = "提交"
            }
        } else {
            if (position == total - 1) {
                view!!.findViewById<TextView>(R.id.tvLast).text = "交卷"
            } else {
                view!!.findViewById<TextView>(R.id.tvLast).text = "下一题"
            }
        }
        // The title image is shown only when questionImg is non-empty; Glide loading is skipped
        // while the fragment has no activity.
        if (!TextUtils.isEmpty(practicesQuestionListBean!!.questionImg)) {
            view!!.findViewById<ImageView>(R.id.ivTitle).visibility = View.VISIBLE
            val activityNonNull = activity
            if (activityNonNull != null) {
                Glide.with(activityNonNull).load(practicesQuestionListBean!!.questionImg)
                    .transform(RoundedCorners(24)).error(R.mipmap.tu_weijiazai_wodekecheng)
                    .placeholder(R.mipmap.tu_weijiazai_wodekecheng)
                    .into(view!!.findViewById<ImageView>(R.id.ivTitle))
            }
        } else {
            view!!.findViewById<ImageView>(R.id.ivTitle).visibility = View.GONE
        }
        view!!.findViewById<TextView>(R.id.tvTitle).text = practicesQuestionListBean!!.questionName
        view!!.findViewById<TextView>(R.id.tvLast).setOnClickListener {
            // Multi-select questions are submitted on the first click, before moving on
            if (2 == practicesQuestionListBean!!.types && !practicesQuestionListBean!!.isItemChoose) {
                answerItemAdapter.setChooseType(true)
                // Rebuilt from the current choose flags so the saved id string holds exactly the
                // ticked options, in option-list order.
                userAnswerIdList.clear()
                practicesQuestionListBean!!.isItemChoose = true
                // userAnswer receives optionNum values in option order. For example, ticking the
                // first and third of options A to D gives A then C, which setResolveData joins to
                // "A,C".
                for (optionInfoListDTO in practicesQuestionListBean!!.optionInfoList) {
                    if (optionInfoListDTO.choose) {
                        practicesQuestionListBean!!.userAnswer.add(optionInfoListDTO.optionNum)
                        userAnswerIdList.add(optionInfoListDTO.id.toString())
                    }
                }
                // The footer and the label change happen in the same tap, so the next tap on
                // tvLast takes the else branch and moves on.
                answerItemAdapter.addFooterView(rlAnswerResolve)
                setResolveData()
                if (position == total - 1) {
                    view!!.findViewById<TextView>(R.id.tvLast).text = "交卷"
                } else {
                    view!!.findViewById<TextView>(R.id.tvLast).text = "下一题"
                }
                practicesActivity?.saveAnswer(practicesQuestionListBean!!.id, TextUtils.join(",", userAnswerIdList))
                answerItemAdapter.notifyDataSetChanged()
            } else {
                // Answered questions, and any question that is not multi-select, simply ask the
                // activity for the next index.
                practicesActivity?.itemLastClick(position + 1)
            }
        }
        view!!.findViewById<TextView>(R.id.tvNext).setOnClickListener {
            val activity : PracticesActivity? = (activity as PracticesActivity?)
            // Asks the activity for the previous index; this button is visible only from position
            // 1 upward.
            activity?.itemNextClick(position - 1)
        }
        // mode 2 lays the options out in a two-column grid, and any other mode uses a single
        // vertical list. The boolean passed to the adapter follows the same choice.
        if (2 == practicesQuestionListBean!!.mode) {
            val layoutManager = GridLayoutManager(context, 2)
            layoutManager.orientation = GridLayoutManager.VERTICAL
            view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
            answerItemAdapter = AnswerItemAdapter(practicesQuestionListBean!!.optionInfoList, true, practicesQuestionListBean!!.answerList)
        } else {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = GridLayoutManager.VERTICAL
            view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
            answerItemAdapter = AnswerItemAdapter(practicesQuestionListBean!!.optionInfoList, false, practicesQuestionListBean!!.answerList)
        }
        // A question that is already answered is redrawn locked with its footer, so revisiting the
        // page shows the result rather than fresh options.
        if (practicesQuestionListBean!!.isItemChoose) {
            answerItemAdapter.setChooseType(true)
            answerItemAdapter.addFooterView(rlAnswerResolve)
            setResolveData()
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = answerItemAdapter
        // Option taps do nothing once the question is answered. position1 is used directly as the
        // index into optionInfoList.
        answerItemAdapter.setOnItemClickListener { _, _, position1 ->
            if (practicesQuestionListBean!!.isItemChoose) {
                return@setOnItemClickListener
            }
            val itemChooseListDTO = practicesQuestionListBean!!.optionInfoList[position1]
            // Multi-select only toggles the tick and waits for tvLast; every other type is
            // answered and locked on its first tap.
            if (2 == practicesQuestionListBean!!.types) {
                itemChooseListDTO.choose = !itemChooseListDTO.choose
            } else {
                itemChooseListDTO.choose = true
                answerItemAdapter.setChooseType(true)
                // Options whose subject is "对" or "错" record that subject text as the answer, and
                // every other option records its optionNum. The recorded form must match
                // answerOption for the answer to count as right.
                when (itemChooseListDTO.subject) {
                    "对" -> practicesQuestionListBean!!.userAnswer.add(itemChooseListDTO.subject)
                    "错" -> practicesQuestionListBean!!.userAnswer.add(itemChooseListDTO.subject)
                    else -> practicesQuestionListBean!!.userAnswer.add(itemChooseListDTO.optionNum)
                }
                practicesQuestionListBean!!.isItemChoose = true
                answerItemAdapter.addFooterView(rlAnswerResolve)
                setResolveData()
                // Single-choice saves only the tapped option's id, not a joined list.
                practicesActivity?.saveAnswer(practicesQuestionListBean!!.id, itemChooseListDTO.id.toString())
            }
            // Refreshes the rows in both branches so that toggled ticks or the locked state are
            // drawn.
            answerItemAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Fills the footer from the bean's answer fields; every caller attaches the footer just before
     * calling this.
     */
    private fun setResolveData() {
        tvCurrentAnswer.text = practicesQuestionListBean!!.answerOption
        val myAnswer = TextUtils.join(",", practicesQuestionListBean!!.userAnswer)
        tvMyAnswer.text = myAnswer
        val drawable: Drawable
        // Correctness is an exact string match. userAnswer ["A","C"] joins to "A,C", which counts
        // as right only if answerOption is exactly "A,C", not "C,A" or "A, C".
        if (myAnswer == practicesQuestionListBean!!.answerOption) {
            drawable = resources.getDrawable(R.mipmap.ic_liveanswer_right)
            tvAnswerType.text = "回答正确"
            tvAnswerType.setBackgroundResource(R.drawable.bg_practices_item_right)
            tvMyAnswer.setTextColor(Color.parseColor("#48BA75"))
        } else {
            drawable = resources.getDrawable(R.mipmap.ic_liveanswer_wrong)
            tvAnswerType.text = "回答错误"
            tvAnswerType.setBackgroundResource(R.drawable.bg_practices_item_wrong)
            tvMyAnswer.setTextColor(Color.parseColor("#FF6B6B"))
        }
        // setCompoundDrawables draws nothing without explicit bounds, so the icon is sized to 24
        // by 24 pixels and placed left of the label.
        drawable.setBounds(0, 0, 24, 24)
        tvAnswerType.setCompoundDrawables(drawable, null, null, null)
        tvAnswerType.compoundDrawablePadding = 8
        // parseType picks how the explanation is shown. Type 1 treats parse as an image to load,
        // type 3 shows optional text plus a video cover with a play icon, and any other value
        // shows parse as plain text.
        when (practicesQuestionListBean!!.parseType) {
            1 -> {
                tvResolveContent.visibility = View.GONE
                ivPlayResolve.visibility = View.GONE
                rlPicVideoResolve.visibility = View.VISIBLE
                ivResolve.visibility = View.VISIBLE
                val activityNonNull = activity
                if (activityNonNull != null) {
                    Glide.with(activityNonNull).load(practicesQuestionListBean!!.parse)
                        .transform(RoundedCorners(24)).error(R.mipmap.tu_weijiazai_wodekecheng)
                        .placeholder(R.mipmap.tu_weijiazai_wodekecheng).into(ivResolve)
                }
            }

            3 -> {
                if (practicesQuestionListBean!!.parse.isNotEmpty()) {
                    tvResolveContent.text = practicesQuestionListBean!!.parse
                    tvResolveContent.visibility = View.VISIBLE
                } else { tvResolveContent.visibility = View.GONE }
                ivPlayResolve.visibility = View.VISIBLE
                rlPicVideoResolve.visibility = View.VISIBLE
                val activityNonNull = activity
                if (activityNonNull != null) {
                    // Only the first entry of parseVideoList is used, and only for its cover
                    // image.
                    val parseVideoListDTO: PracticesQuestionListBean.ParseVideoListBean = practicesQuestionListBean!!.parseVideoList[0] as PracticesQuestionListBean.ParseVideoListBean
                    Glide.with(activityNonNull).load(parseVideoListDTO.videoImage)
                        .transform(RoundedCorners(24)).error(R.mipmap.tu_weijiazai_wodekecheng)
                        .placeholder(R.mipmap.tu_weijiazai_wodekecheng).into(ivResolve)
                }
            }

            else -> {
                // A text-only explanation hides the whole image and video area.
                ivResolve.visibility = View.GONE
                rlPicVideoResolve.visibility = View.GONE
                tvResolveContent.text = practicesQuestionListBean!!.parse
                tvResolveContent.visibility = View.VISIBLE
            }
        }
    }
}
