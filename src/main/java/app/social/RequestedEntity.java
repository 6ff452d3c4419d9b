package app.social;

/**
 * One row of table_requested, as written by InsertRequestedAdapter.
 */
public final class RequestedEntity {
   public final long pk;
   public final String userRaw;

   public RequestedEntity(long pk, String userRaw) {
      this.pk = pk;
      this.userRaw = userRaw;
   }
}
