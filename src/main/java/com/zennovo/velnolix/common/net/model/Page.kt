/*
 * Mutable page holder implementing Pagable, starting with every counter at zero and an empty
 * record list.
 */
package com.zennovo.velnolix.common.net.model

/**
 * 分页
 */
class Page<T> : Pagable<T> {
    override var current: Int = 0
    override var page: Int = 0
    override var total: Int = 0
    override var size: Int = 0
    override var records: List<T> = mutableListOf()
}
