package com.daltalin.blbl.model

/**
 * The body of a billed call; nothing reads its fields.
 */
class EndCallModel
