/*
 * Callback interface that receives one untyped list of paths when invoked.
 */
package com.dorvilia.manager.easy.file;

import java.util.ArrayList;

public interface DeletePathsListener {
   void onPathsDeleted(ArrayList paths);
}
