/*
 * Immutable visitor row holding pk, user_raw text and an optional timestamp; its equality and hash
 * cover all three fields.
 */
package app.social;

public final class VisitorEntity {
   public final long pk;
   public final String userRaw;
   public final Long timestamp;

   public VisitorEntity(long pk, String userRaw, Long timestamp) {
      this.pk = pk;
      this.userRaw = userRaw;
      this.timestamp = timestamp;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof VisitorEntity)) {
         return false;
      }
      VisitorEntity that = (VisitorEntity) other;
      if (this.pk != that.pk) {
         return false;
      }
      // areEqual is null-safe, so two null userRaw values count as equal, and the Long timestamps
      // are compared by value rather than by reference.
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userRaw, that.userRaw)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.timestamp, that.timestamp)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // For pk 1 with both other fields null, (1 * 31 + 0) * 31 = 961, plus 0, gives 961.
      int result = (Long.hashCode(this.pk) * 31 + (this.userRaw == null ? 0 : this.userRaw.hashCode())) * 31;
      return result + (this.timestamp != null ? this.timestamp.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "VisitorsAttributes(pk=" + this.pk + ", userRaw=" + this.userRaw + ", timestamp=" + this.timestamp + ")";
   }
}
