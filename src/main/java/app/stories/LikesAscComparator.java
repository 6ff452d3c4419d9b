package app.stories;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import app.models.Edge;
import app.models.Likes;
import app.models.Node;

// Orders edges by like count, lowest first
public final class LikesAscComparator<T> implements Comparator {
   /**
    * A missing node or likes object passes null to compareValues. Non-Edge elements throw
    * ClassCastException.
    */
   @Override
   public final int compare(Object first, Object second) {
      Node firstNode = ((Edge)first).getNode();
      Integer secondCount = null;
      Likes likes;
      Integer firstCount;
      if(firstNode != null && (likes = firstNode.getLikes()) != null) {
         firstCount = likes.getCount();
      } else {
         firstCount = null;
      }

      Node secondNode = ((Edge)second).getNode();
      if(secondNode != null) {
         Likes otherLikes = secondNode.getLikes();
         if(otherLikes != null) {
            secondCount = otherLikes.getCount();
         }
      }

      return ComparisonsKt.compareValues(firstCount, secondCount);
   }
}
