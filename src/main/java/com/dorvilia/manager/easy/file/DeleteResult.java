/*
 * Immutable value holding a deletion's total size, its item count and its path list, with
 * equality, hashing and text all built from those three fields.
 */
package com.dorvilia.manager.easy.file;

import java.util.ArrayList;

public final class DeleteResult {
   public final long deleteSize;
   public final int deleteCount;
   public final ArrayList deletePathList;

   public DeleteResult(long deleteSize, int deleteCount, ArrayList deletePathList) {
      super();
      this.deleteSize = deleteSize;
      this.deleteCount = deleteCount;
      this.deletePathList = deletePathList;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeleteResult)) {
         return false;
      } else {
         DeleteResult result = (DeleteResult)other;
         long size = this.deleteSize;
         long otherSize = result.deleteSize;
         // Fields are compared cheapest first, size then count, so the list comparison runs only
         // when both numbers already match.
         if (size != otherSize) {
            return false;
         } else if (this.deleteCount != result.deleteCount) {
            return false;
         } else {
            return this.deletePathList.equals(result.deletePathList);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds the same three fields as equals with multiplier 31, so equal results hash equally;
      // for size 0, count 2 and an empty list: (0*31+2)*31=62, plus the empty ArrayList's hash 1,
      // gives 63.
      return ((Long.hashCode(this.deleteSize) * 31 + this.deleteCount) * 31) + this.deletePathList.hashCode();
   }

   @Override
   public final String toString() {
      long size = this.deleteSize;
      int count = this.deleteCount;
      ArrayList paths = this.deletePathList;
      StringBuilder builder = new StringBuilder("DeleteResult(deleteSize=");
      builder.append(size);
      builder.append(", deleteCount=");
      builder.append(count);
      builder.append(", deletePathList=");
      builder.append(paths);
      builder.append(")");
      return builder.toString();
   }
}
