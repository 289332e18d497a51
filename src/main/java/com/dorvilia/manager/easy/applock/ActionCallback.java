/*
 * Single action with no arguments and no result, run through execute.
 */
package com.dorvilia.manager.easy.applock;

public interface ActionCallback {
    void execute();
}
