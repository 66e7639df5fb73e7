package com.daltalin.blbl.model

/**
 * The unread notice counts; nothing reads its fields.
 */
class UnreadModel
