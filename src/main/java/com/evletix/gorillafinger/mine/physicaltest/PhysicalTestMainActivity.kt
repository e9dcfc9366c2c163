/*
 * Shows a member's physical test results and offers booking a new test. The radio group picks type
 * "1" (chart shown) or "2" (chart hidden), and each pick calls getPhysicalInfo, which posts the
 * account id and type, then fills the date, the list, the two progress rings and one tab per
 * title. Tabs later swap the list among the groups kept in infoBean, so onTabSelected relies on a
 * stored response. At start, postPhysicalData also checks for test dates: with none it opens
 * PhysicalTestMain_NoInfoActivity and finishes, otherwise getPhysicalRecord may offer a booking
 * dialog that leads to postData.
 */
package com.evletix.gorillafinger.mine.physicaltest

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import butterknife.ButterKnife

import com.evletix.gorillafinger.mine.physicaltest.adapter.PhysicalTestAdapter
import com.evletix.gorillafinger.mine.physicaltest.bean.DateInfoBean
import com.evletix.maibu.R
import com.evletix.maibu.base.BaseActivity
import com.evletix.maibu.base.BaseBean
import com.evletix.maibu.http.OkHttpManager
import com.evletix.maibu.mine.physicaltest.bean.InfoBean
import com.evletix.maibu.utils.SpUtils
import com.evletix.maibu.view.MAlertDialog
import com.google.gson.Gson
import com.white.progressview.CircleProgressView

import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as its own tab listener, which swaps the list data, and click listener, where only
 * iv_toolbarBack does anything.
 */
class PhysicalTestMainActivity:BaseActivity(), TabLayout.OnTabSelectedListener,View.OnClickListener {




    override fun getContentViewId(): Int {

        return R.layout.activity_physicaltestmain
    }

    override fun initAllMembersView(savedInstanceState: Bundle?) {
        bindEvents()

    }

    private fun bindEvents() {
        (findViewById<View>(R.id.rg_main) as RadioGroup).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {

            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // Any checked id other than rb_tice1 falls to type "2", including -1 when the
                // group has no checked button.
                val id = group.checkedRadioButtonId
                val rb1 = findViewById<View>(R.id.rb_tice1) as RadioButton
                if (id == rb1.id) {
                    // getPhysicalInfo only appends tabs, so the old type's tabs are cleared first
                    // to keep them from piling up.
                    findViewById<TabLayout>(R.id.tl_bar).removeAllTabs()
                    val linearLayout = findViewById<View>(R.id.ll_chart) as LinearLayout
                    linearLayout.visibility = View.VISIBLE
                    getPhysicalInfo("1")

                } else {
                    findViewById<TabLayout>(R.id.tl_bar).removeAllTabs()
                    val linearLayout = findViewById<View>(R.id.ll_chart) as LinearLayout
                    linearLayout.visibility = View.GONE
                    getPhysicalInfo("2")
                }
            }
        })

        val rv = findViewById<RecyclerView>(R.id.rv_view)
        rv.layoutManager = LinearLayoutManager(this)
        val tl = findViewById<TabLayout>(R.id.tl_bar)
        // TabLayout selects the first tab added to an empty bar, so this listener also fires while
        // getPhysicalInfo adds tabs and loads group 0's list again.
        tl.setOnTabSelectedListener(this)
        // The first load shows type "1" with the chart visible. postPhysicalData may still finish
        // this screen if no test dates exist.
        getPhysicalInfo("1")
        postPhysicalData()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)


    }
    override fun onClick(view: View) {
        val id = view.id

        when (id) {

            R.id.iv_toolbarMenu -> {

            }
            // The iv_toolbarMenu branch is empty, so only back has an effect.
            R.id.iv_toolbarBack -> finish()

        }
    }

    fun postPhysicalData() {
        val map = HashMap<String, String>()
        // The account id comes from SpUtils key "member_account_id" and is sent as an empty string
        // when nothing is stored.
        map.put("accountId", SpUtils.getInstance().getString("member_account_id", ""))
        OkHttpManager.postForm("https://api.gym.example/v1/member-physical-test/get-member-physical-test-date", map, this, object : OkHttpManager.OnResponse<String>() {

            override fun analyseResult(result: String?): String {
                return result.toString()
            }

            override fun onSuccess(t: String?) {
                // Kept in the dateInfoBean field; code 1 means test dates exist and the record
                // check runs, and any other code replaces this screen with the no-info screen.
                dateInfoBean = Gson().fromJson(t, DateInfoBean::class.java)
                if (dateInfoBean.code == 1)
                    getPhysicalRecord()
                else {
                    val intent = Intent(this@PhysicalTestMainActivity, PhysicalTestMain_NoInfoActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }

        })

    }

    /**
     * Sends the same account id as a query parameter and reads the reply as a DateInfoBean only
     * for its code.
     */
    fun getPhysicalRecord() {
        OkHttpManager.get("https://api.gym.example/v1/member-physical-test-record/get-member-physical-test-record?accountId=" + SpUtils.getInstance().getString("member_account_id", ""), this, object : OkHttpManager.OnResponse<String>() {

            override fun analyseResult(result: String?): String {
                return result.toString()
            }

            override fun onSuccess(t: String?) {
                // Any code other than 1 shows the reminder dialog; confirming it books a test
                // through postData, and cancelling does nothing.
                if (Gson().fromJson(t, DateInfoBean::class.java).code != 1)
                    MAlertDialog.show(this@PhysicalTestMainActivity, "温馨提示", false, "体测信息已有一个月未更新了哦～", "预约体测", "不再提示", object : MAlertDialog.OnConfirmListener {
                        override fun onConfirmClick(msg: String) = postData()

                        override fun onCancelClick() {}
                    },true)
            }

        })
    }

    private fun postData() {
        val map = HashMap<String, String>()
        // Reads the stored key "id", not "member_account_id" as the other requests do, and sends
        // it as memberId.
        map.put("memberId", SpUtils.getInstance().getString("id", ""))
        OkHttpManager.postForm("https://api.gym.example/v1/member-physical-test-record/set-member-physical-test", map, this, object : OkHttpManager.OnResponse<String>() {

            override fun analyseResult(result: String?): String? {
                return result
            }

            override fun onSuccess(t: String?) {
                val baseBean = Gson().fromJson(t, BaseBean::class.java)
                // Code 1 gives a one-button confirmation with no action, and any other code shows
                // the server's message in a toast.
                if (baseBean.code == 1)
                    MAlertDialog.showOne(this@PhysicalTestMainActivity, "", "预约成功！我们将与您联系，请耐心等待。", "确定", object : MAlertDialog.OnConfirmListener {
                        override fun onConfirmClick(msg: String) {}

                        override fun onCancelClick() {}
                    },false)
                else
                    Toast.makeText(this@PhysicalTestMainActivity, baseBean.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Holds the latest info response; onTabSelected reads its physicalValue groups by tab
     * position.
     */
    var infoBean = InfoBean()
    var dateInfoBean = DateInfoBean()
    var infoBeans: List<InfoBean.pData> = ArrayList()
    /**
     * Rebuilt with each new list and set on the RecyclerView again, rather than updated in place.
     */
    var adapter: PhysicalTestAdapter? = null
    fun getPhysicalInfo(type: String) {
        // The progress dialog opened here is closed by cancelDia in onCompleted below.
        showDia()
        var map = HashMap<String, String>()
        map.put("accountId", SpUtils.getInstance().getString("member_account_id", ""))
        map.put("type", type)
        OkHttpManager.postForm("https://api.gym.example/v1/member-physical-test/get-member-physical-test-info", map, this, object : OkHttpManager.OnResponse<String>() {
            override fun analyseResult(result: String?): String {
                return result.toString()
            }

            override fun onSuccess(t: String?) {
                infoBean = Gson().fromJson(t, InfoBean::class.java)
                if (infoBean.code == 1) {


                    // The outer try hides the whole ll_main block if the date or list data can't
                    // be read, while the inner try hides only the chart.
                    try {
                        val date = findViewById<TextView>(R.id.tv_date)
                        date.text = infoBean.data.testDate
                        val ll_main = findViewById<LinearLayout>(R.id.ll_main)
                        ll_main.visibility = View.VISIBLE
                        // The first physicalValue group is shown at once, matching tab 0.
                        infoBeans = infoBean.data.physicalValue.get(0).data
                        adapter = PhysicalTestAdapter(infoBeans)
                        val rv = findViewById<RecyclerView>(R.id.rv_view)
                        rv.adapter = adapter
                        try {
                            val progressView = findViewById<CircleProgressView>(R.id.cpv_1)
                            // Multiplying by 100 before integer division gives a whole percent,
                            // e.g. value "45" with range "60" gives 4500 / 60 = 75. A non-integer
                            // string, a range of "0" or fewer than two chart entries throws, and
                            // the catch hides the chart.
                            val value = (infoBean.data.chart.get(0).physical_value.toInt() * 100)
                            val max = infoBean.data.chart.get(0).normal_range.toInt()
                            progressView.setProgress(value / max)
                            val progressView2 = findViewById<CircleProgressView>(R.id.cpv_2)
                            val value2 = (infoBean.data.chart.get(1).physical_value.toInt() * 100)
                            val max2 = infoBean.data.chart.get(1).normal_range.toInt()
                            progressView2.setProgress(value2 / max2)

                            val tv1 = findViewById<TextView>(R.id.tv_1)
                            tv1.text = infoBean.data.chart.get(0).physical_value
                            val tv2 = findViewById<TextView>(R.id.tv_2)
                            tv2.text = infoBean.data.chart.get(1).physical_value
                            val tv11 = findViewById<TextView>(R.id.tv_11)
                            tv11.text = infoBean.data.chart.get(0).title
                            val tv22 = findViewById<TextView>(R.id.tv_22)
                            tv22.text = infoBean.data.chart.get(1).title
                        } catch (ex: Exception) {
                            // This hides the chart even for type "1", overriding the VISIBLE set
                            // by the radio handler.
                            val ll_chart = findViewById<LinearLayout>(R.id.ll_chart)
                            ll_chart.visibility = View.GONE
                        }

                    } catch (ex: Exception) {
                        val ll_main = findViewById<LinearLayout>(R.id.ll_main)
                        ll_main.visibility = View.GONE
                    }
                    // Runs after both try blocks, so tabs are added even when the list or chart
                    // failed; one tab per ptTitle entry, appended to whatever tabs already exist.
                    for (i in infoBean.data.ptTitle) {
                        findViewById<TabLayout>(R.id.tl_bar).addTab(findViewById<TabLayout>(R.id.tl_bar).newTab().setText(i))
                    }
                } else {
                    // On a failure code only the list is cleared; the date, chart, ll_main
                    // visibility and tabs stay as they were.
                    infoBeans = ArrayList()
                    adapter = PhysicalTestAdapter(infoBeans)
                    val rv = findViewById<RecyclerView>(R.id.rv_view)
                    rv.adapter = adapter
                }
            }

            // cancelDia runs here, after super.onCompleted(), so the progress dialog from showDia
            // is dismissed once the request completes.
            override fun onCompleted() {
                super.onCompleted()
                cancelDia()
            }
        })
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {

        try {

            // Tab position indexes physicalValue directly; a null tab, missing data or an
            // out-of-range position throws, and the empty catch leaves the current list unchanged.
            infoBeans = infoBean.data.physicalValue.get(tab!!.position).data
            adapter = PhysicalTestAdapter(infoBeans)
            val rv = findViewById<RecyclerView>(R.id.rv_view)
            rv.adapter = adapter
        } catch (e: Exception) {
        }
    }


}
