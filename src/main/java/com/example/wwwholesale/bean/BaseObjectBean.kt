/*
 * Generic response wrapper holding a code, a message and typed payload data.
 */
package com.example.wwwholesale.bean

class BaseObjectBean<T> {
    private var status: String? = null
    var code = 0
    var message: String? = null
    var data: T? = null
}
