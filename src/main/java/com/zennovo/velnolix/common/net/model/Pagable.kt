package com.zennovo.velnolix.common.net.model

interface Pagable<T> {

    /**
     * @return 总条数
     */
    val total: Int

    /**
     * @return 当前页
     */
    val current: Int

    /**
     * @return 每页条目大小
     */
    val size: Int

    /**
     * @return 页面大小
     */
    val page: Int

    /**
     * Only the items on this page; total counts across all pages.
     */
    val records: List<T>
}
