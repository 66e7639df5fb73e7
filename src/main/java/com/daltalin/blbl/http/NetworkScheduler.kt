package com.daltalin.blbl.http

import g0.a.d_2
import g0.a.h
import g0.a.l.a.a_2

/**
 * 网络请求调度器
 */
object NetworkScheduler {

    fun <T> compose(): h<T, T> {
        return h { observable: d_2<T> ->
            observable
                .k(g0.a.s.a_2.b_4)
                .h(a_2.a())
        }
    }
}
