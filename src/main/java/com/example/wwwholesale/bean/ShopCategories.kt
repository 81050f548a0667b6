/*
 * Holds a shop category's id and name, both null until set.
 */
package com.example.wwwholesale.bean

class ShopCategories {
    var id:Int? = null
    var name:String? = null
}
