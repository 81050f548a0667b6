/*
 * Holds a user's profile and login result: ids, contact and card details, region ids and names,
 * address, location and token. Ids start null, and most strings start empty.
 */
package com.example.wwwholesale.bean

class LoginBean {
    var id:Int?=null
    var name:String?=""
    var avatar:String?=""
    var mobile:String?=""
    var card_no:String?=""
    var province_id:Int?=null
    var city_id:Int?=null
    var district_id:Int?=null
    var province_name:String?=""
    var city_name:String?=""
    var district_name:String?=""
    var address:String?=""
    var location:String?=null
    var token_type:String?=""
    var token:String? =""
}
