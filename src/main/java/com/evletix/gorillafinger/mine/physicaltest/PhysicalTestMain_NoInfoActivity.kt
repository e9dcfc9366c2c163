/*
 * Lets a member who has no physical-test record book one. Tapping the booking button posts the
 * member id stored in SpUtils as a form to the server. analyseResult passes the raw response
 * string straight to onSuccess, which parses it as a BaseBean. A code of 1 shows a one-button
 * confirmation dialog, and any other code shows the server's message in a short toast.
 */
package com.evletix.gorillafinger.mine.physicaltest

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import com.evletix.maibu.R
import com.evletix.maibu.base.BaseActivity
import com.evletix.maibu.base.BaseBean
import com.evletix.maibu.http.OkHttpManager
import com.evletix.maibu.utils.SpUtils
import com.evletix.maibu.view.MAlertDialog
import com.google.gson.Gson

class PhysicalTestMain_NoInfoActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_physicaltestmain_noinfo
    }

    override fun initAllMembersView(savedInstanceState: Bundle?) {


        findViewById<Button>(R.id.btn_yuyue).setOnClickListener {
            postData()
        }
    }

    private fun postData() {
        val map = HashMap<String, String>()
        // The id is read from SpUtils under key "id", and the empty default given here is sent
        // when nothing is stored.
        map.put("memberId", SpUtils.getInstance().getString("id", ""))
        OkHttpManager.postForm(
                "http://svideo.gym.example/v1/member-physical-test-record/set-member-physical-test",
                map,
                this,
                object : OkHttpManager.OnResponse<String>() {
                    override fun analyseResult(result: String?): String? {
                        // Returning the body unchanged means onSuccess receives the unparsed JSON
                        // text and does its own parsing.
                        return result
                    }

                    override fun onSuccess(t: String?) {
                        var bean = Gson().fromJson(t, BaseBean::class.java)
                        // Only code 1 counts as success, so every other code the server returns
                        // goes to the toast branch with its message.
                        if (bean.code == 1) {
                            MAlertDialog.showOne(this@PhysicalTestMain_NoInfoActivity
                                    , ""
                                    , "预约成功！我们将与您联系，请耐心等待。"
                                    , "确定"
                                    , object : MAlertDialog.OnConfirmListener {
                                // Both callbacks are empty, so the dialog only informs the user
                                // and triggers no follow-up action.
                                override fun onConfirmClick(msg: String) {
                                }

                                override fun onCancelClick() {
                                }
                            }, false)
                        } else {
                            Toast.makeText(this@PhysicalTestMain_NoInfoActivity, bean.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
        )
    }

}
