/*
 * Lifecycle states of a Resource, where SUCCESS and ERROR count as completed.
 */
package com.obvono.www.webtool;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
