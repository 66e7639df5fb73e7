/*
 * Server address constants; FileDownLoad uses BASE_URL as its default base URL.
 */
package com.daltalin.blbl.http

class ServiceConfig {
    companion object {
        /**
         * 测试地址
         */
        const val TEST_URL = "http://192.168.10.222:8088"

        /**
         * 正式地址
         */
        const val BASE_URL = "https://api.service.example"
    }
}
