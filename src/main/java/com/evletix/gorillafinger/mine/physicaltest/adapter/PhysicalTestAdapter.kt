/*
 * Binds physical-test rows into item_physical_test, showing each row's title beside its value and
 * unit.
 */
package com.evletix.gorillafinger.mine.physicaltest.adapter

import com.evletix.maibu.R
import com.evletix.maibu.mine.physicaltest.bean.InfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PhysicalTestAdapter(items: List<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_physical_test, items) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items arrive typed Any, and an element that is not InfoBean.pData makes this cast throw
        // ClassCastException.
        showItem(helper, item as InfoBean.pData)
    }

    protected fun showItem(helper: BaseViewHolder, item: InfoBean.pData) {
        helper.setText(R.id.tv_key, item.title)
        // Value and unit are joined by one space, so value 65 with unit kg shows as "65 kg".
        helper.setText(R.id.tv_value, item.physical_value + " " + item.unit)
    }

    fun sum(a: Int, b: Int): Int {
        return a + b
    }

    fun sum1(a: Int, b: Int) = a + b

    fun sum2(a: Int, b: Int) {
        // Prints the sum to standard output instead of returning it.
        print(a + b)
    }

    fun main(args: Array<String>) {
        val sumLambda: (Int, Int) -> Int = { x, y -> x + y }
        println(sumLambda(1, 2))
    }
}
