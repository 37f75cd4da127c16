/*
 * Hosts a two-tab screen whose home and class pages share one container, R.id.frameLayout.
 * bindViews collects the two tab TextViews, selects the first and shows the home page. Later taps
 * go through onClick, which switches the page first and then the tab highlight. Each page fragment
 * is built on first use from the intent's productType and title, and afterwards is only hidden or
 * shown, so its state survives tab switches. currentTabIndex and currentFragmnet together track
 * which tab and which page are active.
 */
package com.gl.srpb.ui.course.activity

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.util.LogUtils
import app.util.StatusBarUtils
import com.gl.srpb.R
import com.gl.srpb.base.BaseActivityMvp
import com.gl.srpb.ui.course.fragment.PwtcClassFragment
import com.gl.srpb.ui.course.fragment.PwtcHomeFragment
import com.gl.srpb.ui.course.presenter.PwtcMainPresenter
import com.gl.srpb.ui.course.view.PwtcMainView
import io.reactivex.disposables.Disposable

/**
 * 主页，包含首页和分类两个tab
 */
class PwtcMainActivity : BaseActivityMvp<PwtcMainPresenter>(), PwtcMainView,View.OnClickListener {

    /** 当前选中tab */
    private var currentTabIndex: Int=0
    /**
     * The fragment now visible in R.id.frameLayout; null until the first page is shown.
     */
    private var currentFragmnet: Fragment? = null
    private var classFragment: PwtcClassFragment? = null
    private var homeFragment: PwtcHomeFragment? = null

    /**
     * Tab views in index order: 0 is home and 1 is class, matching the values currentTabIndex
     * takes.
     */
    private var mTabs: MutableList<TextView> = mutableListOf()
    /**
     * Read in showHomeFragment and showClassFragment, so getIntentDate must have set them first or
     * the lateinit access throws.
     */
    private lateinit var productType:String
    private lateinit var title:String


    override fun createPresenter(): PwtcMainPresenter {
        return PwtcMainPresenter()
    }



    override fun initViews() {

    }

    override fun bindViews() {
        mTabs.add(findViewById(R.id.btn_tab_home))
        mTabs.add(findViewById(R.id.btn_tab_class))

        mTabs[0].isSelected =true
        showHomeFragment()

    }

    override fun getIntentDate() {
        super.getIntentDate()
        try {
            // A missing extra becomes the text "null" through Kotlin's nullable toString, not a
            // null value.
            productType = intent.getStringExtra("productType").toString()
            title = intent.getStringExtra("title").toString()
            LogUtils.e("pwtc_8",productType+"//")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    override fun getContentViewResId(): Int {
        return R.layout.activity_pwtc_main
    }

    override fun initListeners() {
        findViewById<TextView>(R.id.btn_tab_home).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_tab_class).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_tab_home->{
                // Tapping the tab that is already selected does nothing.
                if (currentTabIndex != 0) {
                    showHomeFragment()
                    setSelectTab(0)
                }
            }
            R.id.btn_tab_class->{
                if (currentTabIndex != 1) {
                    showClassFragment()
                    setSelectTab(1)
                }
            }
        }
    }


    private fun setSelectTab(index: Int) {
        // Unselects the old tab and drops its bold, then selects and bolds the new one. For
        // example, going from 0 to 1 sets home to normal and class to bold.
        var txtView = mTabs[currentTabIndex]
        txtView.isSelected = false
        txtView.setTypeface(Typeface.create(txtView.typeface, Typeface.NORMAL))
        currentTabIndex = index
        txtView = mTabs[index]
        txtView.isSelected =true
        txtView.setTypeface(txtView.typeface, Typeface.BOLD)
    }


    private fun showHomeFragment() {
        // Created once and reused, so later calls only show it again.
        if (homeFragment == null) {
            homeFragment = PwtcHomeFragment.newInstance(productType,title)
        }
        val ft = supportFragmentManager.beginTransaction()
        addOrShowFragment(ft, homeFragment!!)
    }

    private fun showClassFragment() {
        if (classFragment == null) {
            classFragment = PwtcClassFragment.newInstance(productType)
        }
        val ft = supportFragmentManager.beginTransaction()
        addOrShowFragment(ft, classFragment!!)
    }

    private fun addOrShowFragment(ft: FragmentTransaction, fragment: Fragment) {
        // On the first call there is nothing to hide, so the fragment is just added or shown.
        if (currentFragmnet == null) {
            if (fragment.isAdded) {
                ft.show(fragment).commit()
            } else {
                ft.add(R.id.frameLayout, fragment).commit()
            }
            currentFragmnet = fragment
            return
        }
        // The same page is already visible, so the opened transaction is left uncommitted.
        if (currentFragmnet === fragment) {
            return
        }
        // Example: with home visible and class tapped for the first time, home is hidden and class
        // is added. Tapping home again hides class and shows home without re-adding it.
        if (fragment.isAdded) {
            ft.hide(currentFragmnet!!).show(fragment).commit()
        } else {
            ft.hide(currentFragmnet!!).add(R.id.frameLayout, fragment).commit()
        }
        currentFragmnet = fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nubia devices get a translucent status bar; all others get the light status bar call
        // with false.
        if (Build.BRAND=="nubia"){
            StatusBarUtils.setTranslucentStatus(this)
        }else{
            StatusBarUtils.setLightStatusBar(this, false)
        }
    }
    override fun showMsg(msg: String?) {
    }

    override fun returnMsg(code: String?, message: String?) {}
    override fun returnDisposable(d: Disposable?) {}

}
