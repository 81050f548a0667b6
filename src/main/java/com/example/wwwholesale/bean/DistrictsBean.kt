/*
 * Holds a district's numeric id and its name, which defaults to empty.
 */
package com.example.wwwholesale.bean

class DistrictsBean {
    var id = 0
    var name: String = ""
}
