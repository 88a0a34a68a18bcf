/*
 * One shared instance, EMPTY, stands for a value with no content, and the private constructor
 * blocks any other instance.
 */
package com.zennovo.velnolix.common.net.model;

public final class Empty {
    public static final Empty EMPTY = new Empty();

    private Empty() {
    }
}
