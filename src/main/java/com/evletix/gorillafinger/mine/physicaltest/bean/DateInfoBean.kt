package com.evletix.gorillafinger.mine.physicaltest.bean

import com.evletix.maibu.base.BaseBean

/**
 * Response whose data is a list of strings. It stays null when the field is absent.
 */
class DateInfoBean : BaseBean() {
    var data: List<String>? = null
}
