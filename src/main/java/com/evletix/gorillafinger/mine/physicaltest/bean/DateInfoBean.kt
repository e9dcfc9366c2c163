package com.evletix.gorillafinger.mine.physicaltest.bean

import com.evletix.maibu.base.BaseBean

/**
 * Response whose data is a list (the history screen reads its items as objects). It stays null
 * when the field is absent.
 */
class DateInfoBean : BaseBean() {
    var data: List<Any>? = null
}
