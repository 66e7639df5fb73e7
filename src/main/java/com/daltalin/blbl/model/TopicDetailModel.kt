/*
 * A topic's string id, name and cover, plus its read and discussion counts.
 */
package com.daltalin.blbl.model

data class TopicDetailModel(
    val id: String = "",
    val topicName: String = "",
    val coverImg: String = "",
    val readNum: Int = 0,
    val discussNum: Int = 0
)
