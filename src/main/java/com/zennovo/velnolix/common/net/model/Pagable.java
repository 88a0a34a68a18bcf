package com.zennovo.velnolix.common.net.model;

import java.util.List;

public interface Pagable<T> {

    /**
     * @return 总条数
     */
    public int getTotal();

    /**
     * @return 当前页
     */
    public int getCurrent();

    /**
     * @return 每页条目大小
     */
    public int getSize();

    /**
     * @return 页面大小
     */
    public int getPage();

    /**
     * Only the items on this page; getTotal counts across all pages.
     */
    public List<T> getRecords();
}
