package com.daltalin.blbl.utils

/**
 * Sensitive-word filter over a DFA: the words are kept as a tree of characters, and a text is
 * scanned from each position for the longest word that starts there.
 */
object SensitiveWordUtil {

    private class Node {
        val next = HashMap<Char, Node>()
        var end = false
    }

    private var root = Node()

    fun init(words: Set<String>) {
        val tree = Node()
        for (word in words) {
            if (word.isEmpty()) continue
            var node = tree
            for (c in word) node = node.next.getOrPut(c) { Node() }
            node.end = true
        }
        root = tree
    }

    /** The length of the longest word starting at [begin], or 0. */
    private fun matchLength(text: String, begin: Int): Int {
        var node = root
        var length = 0
        for (i in begin until text.length) {
            node = node.next[text[i]] ?: break
            if (node.end) length = i - begin + 1
        }
        return length
    }

    fun contains(text: String): Boolean = text.indices.any { matchLength(text, it) > 0 }

    /** Replaces every character of each sensitive word in [text] with [replaceChar]. */
    fun replaceSensitiveWord(text: String, replaceChar: Char): String {
        val result = StringBuilder(text)
        var i = 0
        while (i < text.length) {
            val length = matchLength(text, i)
            if (length > 0) {
                for (j in i until i + length) result.setCharAt(j, replaceChar)
                i += length
            } else {
                i++
            }
        }
        return result.toString()
    }
}
