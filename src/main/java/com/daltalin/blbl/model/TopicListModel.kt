package com.daltalin.blbl.model

/**
 * topicName comes with its # marks, e.g. "#name#".
 */
data class TopicListModel(
    val topicName: String = "",
    val coverImg: String = "",
    val readNum: Int = 0,
    val discussNum: Int = 0
)
