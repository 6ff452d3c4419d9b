/*
 * Supplies a DELETE on table_followings for one pk, which SocialDaoImpl.deleteFollowing binds at
 * placeholder 1.
 */
package app.social;

import w0.r;
import w0.v_2;

public final class DeleteFollowingsStatement extends v_2 {
   public DeleteFollowingsStatement(r db) {
      super(db);
   }

   @Override
   public final String b() {
      return "DELETE FROM table_followings WHERE pk = ?";
   }
}
